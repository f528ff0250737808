/*
 * Work run against a progress monitor, returning a status and allowed to throw.
 */
package org.d2002.swt.job;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public interface IProgressMonitorRunnableWithException {
	IStatus run(IProgressMonitor monitor) throws Exception;
}
