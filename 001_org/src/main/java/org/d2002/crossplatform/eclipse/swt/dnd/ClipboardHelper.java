/*
 * Copies a string to the clipboard of the given display through a Clipboard that lives only for
 * the call.
 */
package org.d2002.crossplatform.eclipse.swt.dnd;

import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Display;

/**
 * Puts text on the clipboard
 */
public class ClipboardHelper {

	private Display display;

	public ClipboardHelper(Display display) {
		this.display = display;
	}

	public void setTextContent(String text) {
		Clipboard clipboard = new Clipboard(display);
		try {
			clipboard.setContents(new Object[] { text }, new Transfer[] { TextTransfer.getInstance() });
		} finally {
			// Runs even when setContents throws, so the Clipboard is released in every case.
			clipboard.dispose();
		}
	}
}
