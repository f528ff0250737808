package org.d2002.swt.util;

import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;

/**
 * Shows the menu of the activated hyperlink; shared, so it holds no state.
 */
class ShowMenuHyperlinkListener implements IHyperlinkListener {

	@Override
	public void linkEntered(HyperlinkEvent e) {
	}

	@Override
	public void linkExited(HyperlinkEvent e) {
	}

	@Override
	public void linkActivated(HyperlinkEvent e) {
		ShowMenuListener.showMenu((Control) e.getSource());
	}
}
