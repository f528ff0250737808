/*
 * Turns a mouse press on a SteelLCDLabel into Selection events on a SteelButton. The label is
 * inverted at once as press feedback, and a runnable handed to SWTHelper.runInsideGUI with the
 * value 200 restores it and fires the events. For a toggle button the runnable flips the selection
 * and fires one event. For any other button it fires two events, first while the button is
 * selected and then while it is deselected, so listeners see a press and then a release.
 */
package org.d2002.swt.widget.steelseries4rap;

import org.d2002.swt.util.SWTHelper;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.widgets.Event;

class MouseDownHandler implements MouseListener {
	
	private final SteelLCDLabel label;
	private final SteelButton button;
	
	MouseDownHandler(SteelLCDLabel label, SteelButton button) {
		this.label = label;
		this.button = button;
	}

	@Override
	public void mouseDoubleClick(MouseEvent e) {
	}

	@Override
	public void mouseDown(MouseEvent e) {
		try {
			label.setInverted(true);
			SWTHelper.runInsideGUI(200, label, new Runnable() {
				@Override
				public void run() {
					label.setInverted(false);
					if (button.isToggle()) {
						button.setSelected(!button.isSelected());
				        Event newEvent = new Event();
				        newEvent.widget = button;
				        newEvent.type = SWT.Selection;
				        newEvent.display = button.getDisplay();
				        button.notifyListeners(SWT.Selection, newEvent);
					} else {
						// A non-toggle button always ends deselected; a listener reading
						// isSelected sees true on the first event and false on the second.
						button.setSelected(true);
				        Event newEvent = new Event();
				        newEvent.widget = button;
				        newEvent.type = SWT.Selection;
				        newEvent.display = button.getDisplay();
				        button.notifyListeners(SWT.Selection, newEvent);
				        button.setSelected(false);
				        Event newEvent2 = new Event();
				        newEvent2.widget = button;
				        newEvent2.type = SWT.Selection;
				        newEvent2.display = button.getDisplay();
				        button.notifyListeners(SWT.Selection, newEvent2);
					}
					
				}				
			});
		} catch (Exception e1) {
			// Only exceptions from inverting the label or scheduling the runnable are caught here;
			// they are printed and not passed on to the caller.
			e1.printStackTrace();
		}
		
	}

	@Override
	public void mouseUp(MouseEvent e) {
	}

}
