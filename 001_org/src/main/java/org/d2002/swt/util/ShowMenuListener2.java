package org.d2002.swt.util;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Shows the menu of the control the event comes from; shared, so it holds no state.
 */
class ShowMenuListener2 implements Listener {

	@Override
	public void handleEvent(Event event) {
		ShowMenuListener.showMenu((Control) event.widget);
	}
}
