/*
 * Decorates a control with an information, warning or error icon, and tints the control's
 * background to match. The type also chooses the dialog that opens when the icon is selected. show
 * saves the control's background before the first display and hide puts it back. updateType swaps
 * the icon and tint whenever the type or coloring changes. Images it creates are disposed once
 * replaced, or when the control is disposed, which disposes the decoration too.
 */
package org.d2002.swt.widget;

import org.d2002.util.Activator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.wb.swt.SWTResourceManager;

public class ControlDecoration2 extends ControlDecoration {
	
	/**
	 * Type and description are set before show, so the untinted background is saved before the
	 * first tint.
	 */
	public static ControlDecoration2 decorate(Control control, int position, int type, String description) {
		ControlDecoration2 dec = new ControlDecoration2(control, position);
		dec.setType(type);
		dec.setDescriptionText(description);
		dec.show();
		return dec;
	}
	
	public ControlDecoration2(Control control, int position, Composite cmp) {
		super(control, position, cmp);
		initialize();
	}

	public ControlDecoration2(Control control, int position) {
		super(control, position);
		initialize();
	}

	/**
	 * Saved by show while hidden; put back by hide, and by updateType when coloring is off.
	 */
	private Color controlBackgroundColor;
	private int type;
	// The image that updateType made last; the decoration's own getImage fails once the control is
	// disposed.
	private Image image;

	private void initialize() {
		// The decoration is disposed together with its control, and so is the image it made.
		getControl().addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent event) {
				if (image != null) {
					image.dispose();
				}
				dispose();
			}
		});
		addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Any type other than information or warning opens the error dialog, matching the
				// error icon.
				switch (type) {
				case SWT.ICON_INFORMATION:
					MessageDialog.openInformation(getControl().getShell(), "Information", getDescriptionText());
					break;
				case SWT.ICON_WARNING:
					MessageDialog.openWarning(getControl().getShell(), "Avertissement", getDescriptionText());
					break;
				case SWT.ICON_ERROR:
				default:
					MessageDialog.openError(getControl().getShell(), "Erreur", getDescriptionText());
					break;
				}
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
	}

	/**
	 * Tinting is on by default.
	 */
	private boolean colored = true;
	
	public boolean isColored() {
		return colored;
	}
	
	public void setColored(boolean colored) {
		this.colored = colored;
		// Applies the new setting at once through updateType.
		updateType();
	}
	
	@Override
	public void show() {
		// Saved only while hidden, so a repeated show does not record the tint as the original
		// color.
		if (!isVisible()) {
			controlBackgroundColor = getControl().getBackground();
		}
		updateType();
		super.show();
	}
	
	@Override
	public void hide() {
		// Restored only when shown, so hiding twice does not overwrite the background with a stale
		// value.
		if (isVisible()) {
			getControl().setBackground(controlBackgroundColor);
		}
		super.hide();
	}

	public void setType(int type) {
		this.type = type;
		// While hidden the type is only stored; the next show applies it.
		if (isVisible()) {
			updateType();
		}
	}

	public int getType() {
		return type;
	}

	/**
	 * With colored off, the saved background is put back. An unknown type gets the error icon and
	 * red tint. The image made for the previous call is disposed once replaced.
	 */
	private void updateType() {
		Image oldImage = image;
		if (!colored) {
			getControl().setBackground(controlBackgroundColor);
		}
		switch (type) {
		case SWT.ICON_INFORMATION:
			setImage(Activator.getResourceImageDescriptor("/resources/Information12.PNG").createImage());
			if (colored) {
				getControl().setBackground(SWTResourceManager.getColor(196, 196, 255));
			}
			break;
		case SWT.ICON_WARNING:
			setImage(Activator.getResourceImageDescriptor("/resources/Warning12.png").createImage());
			if (colored) {
				getControl().setBackground(SWTResourceManager.getColor(255, 255, 196));
			}
			break;
		case SWT.ICON_ERROR:
		default:
			setImage(Activator.getResourceImageDescriptor("/resources/Error12.png").createImage());
			if (colored) {
				getControl().setBackground(SWTResourceManager.getColor(255, 196, 196));
			}
			break;
		}
		// Read back from the decoration so the dispose listener can free it after the control is
		// gone.
		image = getImage();
		// The old image is disposed only after its replacement is set, so the decoration never
		// holds a disposed image.
		if (oldImage != null) {
			oldImage.dispose();
		}
	}
}
