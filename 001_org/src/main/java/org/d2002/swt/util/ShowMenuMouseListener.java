package org.d2002.swt.util;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.widgets.Control;

/**
 * Shows the menu of the clicked control on mouse down; shared, so it holds no state.
 */
class ShowMenuMouseListener implements MouseListener {

	@Override
	public void mouseDoubleClick(MouseEvent e) {
	}

	@Override
	public void mouseDown(MouseEvent e) {
		ShowMenuListener.showMenu((Control) e.widget);
	}

	@Override
	public void mouseUp(MouseEvent e) {
	}
}
