package org.d2002.crossplatform.eclipse.swt.widgets;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Lets the user pick a file; in RAP the file is uploaded from the browser to a temporary file
 * on the server.
 */
public class FileDialogHelper {

	private Shell shell;

	public FileDialogHelper(Shell shell) {
		this.shell = shell;
	}

	/**
	 * The chosen file, or null when the dialog is cancelled
	 */
	public File openFileDialog(String title, String[] filterExtensions) {
		FileDialog dialog = new FileDialog(shell, SWT.OPEN | SWT.SINGLE);
		dialog.setText(title);
		dialog.setFilterExtensions(filterExtensions);
		String fileName = dialog.open();
		return fileName == null ? null : new File(fileName);
	}
}
