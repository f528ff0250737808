package org.d2002.swt.job;

/**
 * Base class for runnables executed by {@link JobAnyWhere}; gives access to the running job.
 */
public abstract class IJobRunnableWithException implements IProgressMonitorRunnableWithException {
	public JobAnyWhere job;

	public JobAnyWhere getJob() {
		return job;
	}

	/**
	 * Called by JobAnyWhere.runAsJob just before run, so getJob() returns null until the runnable
	 * is started.
	 */
	void setJob(JobAnyWhere job) {
		this.job = job;
	}
}
