package org.d2002.swt.widget.steelseries4rap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TypedListener;

/**
 * Button made of one SteelLCDLabel filling it. A click (see MouseDownHandler) fires Selection:
 * a SWT.TOGGLE button flips its state, another one is selected during its event. The label is
 * shown inverted while the button is selected.
 */
public class SteelButton extends Composite {

	private final SteelLCDLabel label;
	private final boolean toggle;
	private boolean selected;

	public SteelButton(Composite parent, int style) {
		super(parent, style & ~SWT.TOGGLE);
		toggle = (style & SWT.TOGGLE) != 0;
		setLayout(new FillLayout());
		label = new SteelLCDLabel(this, SWT.NONE);
		label.addMouseListener(new MouseDownHandler(label, this));
	}

	public void setText(String text) {
		checkWidget();
		label.setText(text);
	}

	@Override
	public void setFont(Font font) {
		super.setFont(font);
		label.setFont(font);
	}

	@Override
	public void setForeground(Color color) {
		super.setForeground(color);
		label.setForeground(color);
	}

	public boolean isToggle() {
		return toggle;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		checkWidget();
		this.selected = selected;
		label.setInverted(selected);
	}

	/**
	 * The same TypedListener is registered for Selection and DefaultSelection, as SteelThrottle
	 * does.
	 */
	public void addSelectionListener(SelectionListener listener) {
		checkWidget();
		if (listener == null) SWT.error(SWT.ERROR_NULL_ARGUMENT);
		TypedListener typedListener = new TypedListener(listener);
		addListener(SWT.Selection, typedListener);
		addListener(SWT.DefaultSelection, typedListener);
	}

}
