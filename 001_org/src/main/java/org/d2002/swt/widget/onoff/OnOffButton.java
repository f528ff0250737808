/*
 * Draws a two-state switch on a Canvas: a rounded track in the state's colour, a knob at one end
 * and the state's label centred in the rest. A mouse-up on an enabled widget flips the state and
 * fires SWT.Selection to listeners added through addSelectionListener. Setters store a value and
 * redraw; setSelection fires no event.
 */
package org.d2002.swt.widget.onoff;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.TypedListener;
import org.eclipse.wb.swt.SWTResourceManager;

/**
 * A switch: a coloured track with the label of the current state beside a knob. A click swaps
 * the state, then the selection listeners are told.
 */
public class OnOffButton extends Canvas {

	private boolean selection = false;

	private String checkedLabel = "ON";
	private String uncheckedLabel = "OFF";

	private Color checkedColor = SWTResourceManager.getColor(0, 160, 0);
	private Color checkedLabelColor = SWTResourceManager.getColor(255, 255, 255);
	private Color uncheckedColor = SWTResourceManager.getColor(160, 160, 160);
	private Color uncheckedLabelColor = SWTResourceManager.getColor(255, 255, 255);
	private Color knobColor = SWTResourceManager.getColor(250, 250, 250);
	private Color borderColor = SWTResourceManager.getColor(120, 120, 120);

	public OnOffButton(Composite parent, int style) {
		super(parent, style);
		addPaintListener(new PaintListener() {
			@Override
			public void paintControl(PaintEvent e) {
				paint(e.gc);
			}
		});
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				// The state changes before the event is sent, so listeners read the new value
				// through getSelection.
				if (isEnabled()) {
					setSelection(!selection);
					notifyListeners(SWT.Selection, new Event());
				}
			}
		});
	}

	private void paint(GC gc) {
		Rectangle area = getClientArea();
		// An arc equal to the height makes the ends semicircular; width and height minus one keep
		// the outline inside the client area.
		int arc = area.height;
		gc.setBackground(selection ? checkedColor : uncheckedColor);
		gc.fillRoundRectangle(area.x, area.y, area.width - 1, area.height - 1, arc, arc);
		gc.setForeground(borderColor);
		gc.drawRoundRectangle(area.x, area.y, area.width - 1, area.height - 1, arc, arc);

		// The knob sits on the right when checked, on the left otherwise; the label fills the rest
		int knobWidth = Math.min(area.height, area.width / 2);
		// knobWidth is the height capped at half the width: in an 80x24 area it is 24, so a
		// checked knob starts at x 56.
		int knobX = selection ? area.x + area.width - knobWidth : area.x;
		gc.setBackground(knobColor);
		gc.fillRoundRectangle(knobX + 2, area.y + 2, knobWidth - 5, area.height - 5, arc, arc);
		gc.drawRoundRectangle(knobX + 2, area.y + 2, knobWidth - 5, area.height - 5, arc, arc);

		String label = selection ? checkedLabel : uncheckedLabel;
		Point extent = gc.textExtent(label);
		int labelX = selection ? area.x : area.x + knobWidth;
		int labelWidth = area.width - knobWidth;
		gc.setForeground(selection ? checkedLabelColor : uncheckedLabelColor);
		// Centres the label in the part the knob leaves free; at 80x24 a 20-pixel-wide checked
		// label starts at (56-20)/2 = 18.
		gc.drawText(label, labelX + (labelWidth - extent.x) / 2, area.y + (area.height - extent.y) / 2, true);
	}

	@Override
	public Point computeSize(int wHint, int hHint, boolean changed) {
		GC gc = new GC(this);
		Point checked = gc.textExtent(checkedLabel);
		Point unchecked = gc.textExtent(uncheckedLabel);
		gc.dispose();
		// Height is the taller label plus 8; width is the wider label plus 16 plus a knob as wide
		// as that height, so 20x16 labels give 60x24. A hint other than SWT.DEFAULT replaces the
		// computed value.
		int height = Math.max(checked.y, unchecked.y) + 8;
		int width = Math.max(checked.x, unchecked.x) + 16 + height;
		return new Point(wHint == SWT.DEFAULT ? width : wHint, hHint == SWT.DEFAULT ? height : hHint);
	}

	public boolean getSelection() {
		return selection;
	}

	/**
	 * Changes the state without telling the listeners
	 */
	public void setSelection(boolean selection) {
		this.selection = selection;
		redraw();
	}

	public void addSelectionListener(SelectionListener listener) {
		addListener(SWT.Selection, new TypedListener(listener));
	}

	public void setCheckedLabel(String checkedLabel) {
		this.checkedLabel = checkedLabel;
		redraw();
	}

	public void setUncheckedLabel(String uncheckedLabel) {
		this.uncheckedLabel = uncheckedLabel;
		redraw();
	}

	public Color getCheckedColor() {
		return checkedColor;
	}

	public Color getCheckedLabelColor() {
		return checkedLabelColor;
	}

	public void setUncheckedColor(Color uncheckedColor) {
		this.uncheckedColor = uncheckedColor;
		redraw();
	}

	public void setUncheckedLabelColor(Color uncheckedLabelColor) {
		this.uncheckedLabelColor = uncheckedLabelColor;
		redraw();
	}
}
