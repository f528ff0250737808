/*
 * When run on the GUI thread, opens a JFace message dialog of the stored kind, title, message and
 * style, returning its boolean answer boxed as an Object.
 */
package org.d2002.swt.job;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

class MessageDialogShellRunnableWithException implements IShellRunnableWithException {
	private int kind;
	private String title;
	private String message;
	private Display display;
	private int style;

	MessageDialogShellRunnableWithException(int kind, Display display, String title, String message, int style) {
		this.kind = kind;
		this.display = display;
		this.title = title;
		this.message = message;
		this.style = style;
	}

	@Override
	public Object run(Shell shell) throws Exception {
		// The parent is the stored display's active shell at run time, not the shell argument.
		return MessageDialog.open(kind, display.getActiveShell(), title, message, style);
	}
}
