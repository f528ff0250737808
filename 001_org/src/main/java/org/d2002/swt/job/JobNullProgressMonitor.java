package org.d2002.swt.job;

import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Monitor of a JobAnyWhere run outside the workbench. JobAnyWhere.getDisplay finds the job
 * through this class's simple name and its field "job", so neither may be renamed.
 */
class JobNullProgressMonitor extends NullProgressMonitor {

	private JobAnyWhere job;

	JobNullProgressMonitor(JobAnyWhere job) {
		this.job = job;
	}
}
