/*
 * A progress monitor that also exposes the shell it reports to.
 */
package org.d2002.swt.job;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Shell;

public interface IShellProgressMonitor extends IProgressMonitor {
	Shell getShell();
}
