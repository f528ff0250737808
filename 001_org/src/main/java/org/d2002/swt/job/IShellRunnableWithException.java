package org.d2002.swt.job;

import org.eclipse.swt.widgets.Shell;

/**
 * Work run on the GUI thread (see JobAnyWhere.syncExec and asyncExec); its result, or its
 * exception, is handed back to the caller.
 */
public interface IShellRunnableWithException {
	/**
	 * @param shell the active shell of the display, may be null
	 */
	Object run(Shell shell) throws Exception;
}
