/*
 * Runs a piece of work as an Eclipse job and lets that work reach the GUI from its own thread.
 * runAsJob wraps an IJobRunnableWithException in an anonymous subclass that captures the calling
 * thread's active shell. schedule2 then either schedules it as a user job when a workbench window
 * is active, or runs it on the shell's GUI thread under a server push session. Inside the work,
 * getDisplay recovers the Display from the progress monitor by reflection, and syncExec, asyncExec
 * and the open helpers use it to run code or show dialogs on the GUI thread.
 */
package org.d2002.swt.job;

import java.lang.reflect.Field;

import org.d2002.swt.util.SWTHelper;
import org.d2002.swt.widget.ExtendedMessageDialog;
import org.d2002.swt.widget.QuestionCustomAreaAbstract;
import org.d2002.util.misc.InvisibleException;
import org.d2002.util.misc.Logger;
import org.d2002.util.rap.Activator;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.rap.rwt.service.ServerPushSession;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.internal.Workbench;

/**
 * <p>
 * Utility job: allow to execute a runnable with exception and to access the running GUI.
 * Supports 2 cases : A) inside Eclipse workbench, and B) inside orphan [Shell] (supposely the active one)
 * </p>
 * 
 */
public abstract class JobAnyWhere extends Job {
	public static JobAnyWhere runAsJob(final String text, int priority, final IJobRunnableWithException runnable) {
		try {
			// The constructor reads the current thread's Display, so this must run on a UI thread;
			// elsewhere the resulting exception lands in the catch below and the caller gets null.
			JobAnyWhere job = new JobAnyWhere(text) {
				@Override
				protected IStatus runJob(IProgressMonitor monitor) throws Exception {
					IStatus status = null;
					try {
						monitor.beginTask(text, IProgressMonitor.UNKNOWN);//default behavior
						// Set before run so the work can call getJob.
						runnable.setJob(this);
						status = runnable.run(monitor);
						return status;
					} catch (Exception e) {
						System.out.println("*********** JOBANYWHERE EXCEPTION ************");
						System.out.println("Name: " + text);
						System.out.flush();
						System.err.flush();
						e.printStackTrace();
						System.out.flush();
						System.err.flush();
						// In a scheduled job, run then wraps this again in an Error; on the
						// simple-shell path schedule2 catches it and shows it in a dialog.
						throw new InvisibleException(e);
					}
				}
			
			};
			// Only positive values are applied; the two-argument overload passes -1, which keeps
			// Job's default priority.
			if (priority > 0)
				job.setPriority(priority);
			job.schedule2();
			return job;
		} catch (Throwable ex) {
			// Any failure while creating or scheduling the job is printed, passed to openErrorBox,
			// and reported to the caller as a null job.
			ex.printStackTrace();
			Activator.logger.openErrorBox(ex);
			return null;
		}
	}

	public static JobAnyWhere runAsJob(final String text, final IJobRunnableWithException runnable) {
		return runAsJob(text, -1 /* system default */, runnable);
	}
	
	/**
	 * Carries the runnable's result or exception out of Display.syncExec, whose Runnable can
	 * neither return a value nor throw a checked exception.
	 */
	static class SyncRunnable implements Runnable {
		private IShellRunnableWithException runnable;
		private Display display;
		private Exception exception;
		private Object result;

		SyncRunnable(Display display, IShellRunnableWithException runnable) {
			this.runnable = runnable;
			this.display = display;
		}

		@Override
		public void run() {
			try {
				// The display can be disposed between the check in syncExec and this run; then
				// result stays null and only a warning is logged.
				if (display.isDisposed())
					Activator.logger.warn("JobAnyWhere.syncExec shell is disposed inside runnable");
				else
					result = runnable.run(display.getActiveShell());
			} catch (Exception e) {
				exception = e;
			}
		}
	}

	/**
	 * Returns false when no usable Display is found, and true once the runnable is handed to
	 * SWTHelper.runInsideGUI. Exceptions from the runnable are logged on the GUI thread, not
	 * returned.
	 */
	public static boolean asyncExec(IProgressMonitor monitor, final IShellRunnableWithException runnable) {
		final Display display = getDisplay(monitor);
		if (display == null) {
			Activator.logger.warn("JobAnyWhere.asyncExec cannot get Display");
			return false;
		} else if (display.isDisposed()) {
			Activator.logger.warn("JobAnyWhere.asyncExec display is disposed");
			return false;
		} else {
			SWTHelper.runInsideGUI(display, new Runnable() {
				@Override
				public void run() {
					try {
						if (display.isDisposed())
							Activator.logger.warn("JobAnyWhere.asyncExec shell is disposed inside runnable");
						else
							runnable.run(display.getActiveShell());
					} catch (Exception e) {
						Activator.logger.error(e);
					}
				}
			});
			return true;
		}
	}

	/**
	 * Blocks until the runnable has run on the GUI thread, then returns its result or rethrows its
	 * exception here. Without a usable Display it returns Boolean false instead of throwing.
	 */
	public static Object syncExec(IProgressMonitor monitor, final IShellRunnableWithException runnable) throws Exception {
		Display display = getDisplay(monitor);
		if (display == null) {
			Activator.logger.warn("JobAnyWhere.syncExec cannot get Display");
			return false;
		} else if (display.isDisposed()) {
			Activator.logger.warn("JobAnyWhere.syncExec display is disposed");
			return false;
		} else {
			SyncRunnable syncRunnable = new SyncRunnable(display, runnable);
			System.out.println("RUNNING syncExec from " + JobAnyWhere.class.getCanonicalName());
			display.syncExec(syncRunnable);
			System.out.println("DONE syncExec from " + JobAnyWhere.class.getCanonicalName());
			if (syncRunnable.exception != null)
				throw syncRunnable.exception;
			else
				return syncRunnable.result;
		}
	}

	/**
	 * Convenient method to get the display reference used by the progress monitor.
	 * Reflection is used to access
	 * <ul>
	 * <li>'display' field in 'AccumulatingProgressMonitor'</li>
	 * <li>'job' field in 'JobMonitor' or 'JobNullProgressMonitor'</li>
	 * </ul>
	 */
	@SuppressWarnings("rawtypes")
	public static Display getDisplay(IProgressMonitor monitor) {
		// Monitor classes are matched by simple name only. An AccumulatingProgressMonitor yields
		// its private display field; any failure there, including a non-Display value, is printed
		// and gives null. An unrecognised monitor class throws a RuntimeException instead.
		if (monitor.getClass().getSimpleName().equals("AccumulatingProgressMonitor")) {
			try {
				Field field = monitor.getClass().getDeclaredField("display");
				field.setAccessible(true);
				Object display = field.get(monitor);
				if (display instanceof Display)
					return (Display) display;
				else
					throw new RuntimeException("Display " + display.getClass() + " not supported.");
			} catch (Exception ex) {
				ex.printStackTrace();
				return null;
			}
		} else if (monitor.getClass().getSimpleName().equals("JobMonitor")
				|| monitor.getClass().getSimpleName().equals("JobNullProgressMonitor")) {
			try {
				// JobMonitor and JobNullProgressMonitor hold the job. Only a JobAnyWhere is
				// accepted, and the display of its captured shell is returned; a null job or shell
				// gives null through the catch.
				Field field = monitor.getClass().getDeclaredField("job");
				field.setAccessible(true);
				Object jobObject = field.get(monitor);
				if (jobObject instanceof JobAnyWhere) {
					Shell shell = ((JobAnyWhere) jobObject).getShell();
					return shell.getDisplay();
				} else
					throw new RuntimeException("Job " + jobObject.getClass() + " not supported.");
			} catch (Exception ex) {
				ex.printStackTrace();
				return null;
			}
		} else
			throw new RuntimeException("Progress monitor " + monitor.getClass().getSimpleName() + " not supported.");
	}

	public static IWorkbenchWindow getActiveWorkbenchWindow() {
		try {
			// Any exception from the workbench lookup gives null, which schedule2 treats as having
			// no workbench window.
			return Workbench.getInstance().getActiveWorkbenchWindow();
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * kind is a MessageDialog constant such as CONFIRM or ERROR. Returns the dialog's answer, true
	 * for OK or Yes. If the display is disposed before the dialog runs, syncExec yields null, and
	 * unboxing it throws into the catch, so the result is false.
	 */
	public static boolean open(IProgressMonitor monitor, int kind, final String title, final String message, final int style) {
		Display display = JobAnyWhere.getDisplay(monitor);
		if (display == null) {
			Activator.logger.warn("JobAnyWhere.open cannot get Display");
			return false;
		} else if (display.isDisposed()) {
			Activator.logger.warn("JobAnyWhere.open display is disposed");
			return false;
		} else {
			MessageDialogShellRunnableWithException runnable = new MessageDialogShellRunnableWithException(kind, display, title,
					message, style);
			try {
				return (Boolean) JobAnyWhere.syncExec(monitor, runnable);
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
	}
	
	public static boolean openConfirm(IProgressMonitor monitor,final String title, final String message,final Object... args) {
		// message is a String.format pattern filled from args, so a literal percent sign must be
		// written %%.
		return open(monitor, MessageDialog.CONFIRM, title, String.format(message, args), SWT.NONE);
	}
	
	public static void openError(final IProgressMonitor monitor, final String title, final String message, final Object... args) {
		open(monitor, MessageDialog.ERROR, title, String.format(message, args), SWT.NONE);
	}
	
	public static void openException(final IProgressMonitor monitor, final String title,final Exception exception, final String message,
			final Object... args) {
		// The exception text from Logger.toString follows the formatted message on a new line.
		open(monitor, MessageDialog.ERROR, title, String.format(message, args) + "\n"+ Logger.toString(exception, true), SWT.NONE);
	}
	
	public static void openInformation(IProgressMonitor monitor, final String title, final String message, final Object... args) {
		open(monitor, MessageDialog.INFORMATION, title, String.format(message, args), SWT.NONE);
	}
	
	public static boolean openQuestion(IProgressMonitor monitor, final String title, final String message,
			final Object... args) {
		return open(monitor, MessageDialog.QUESTION, title, String.format(message, args), SWT.NONE);
	}
	
	public static void openWarning(IProgressMonitor monitor,final String title, final String message, final Object... args) {
		open(monitor, MessageDialog.WARNING, title, String.format(message, args), SWT.NONE);
	}

	public static <I> I openQuestion(IProgressMonitor monitor, final String title, final String message,final int style, final QuestionCustomAreaAbstract<I> customArea) {
		try {
			// The result is cast unchecked to I; null is returned only when syncExec throws.
			return (I) syncExec(monitor, new IShellRunnableWithException() {
				@Override
				public Object run(Shell shell) throws Exception {
					return ExtendedMessageDialog.open(MessageDialog.CONFIRM, shell, title, message, style, customArea);	
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**Opens a dialog showing the given status of an action.
	 * @return  the dialog's return code, or <code>IDialogConstants.CANCEL_ID</code> on failure
	 */
	public static int openActionStatus(IProgressMonitor monitor, final String actionName, final IStatus status, final boolean showOKAlso) {
		try {
			// If syncExec finds no usable Display it returns Boolean false. The Integer cast then
			// throws ClassCastException inside this try, so the caller gets CANCEL_ID.
			return (Integer) syncExec(monitor, new IShellRunnableWithException() {
						@Override
						public Object run(Shell shell) throws Exception {
							return ExtendedMessageDialog.openActionStatus(shell, actionName, status, showOKAlso);
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
			return IDialogConstants.CANCEL_ID;			
		}
	}

	/**
	 * The returned JobAction shows the status dialog with showOKAlso true and then ends with
	 * OK_STATUS.
	 */
	public static Action createActionOpenActionStatus(final String actionName, final IStatus res) {
		Action showDialog = new JobAction() {
			@Override
			public IStatus run(IProgressMonitor monitor) throws Exception {
				JobAnyWhere.openActionStatus(monitor, actionName, res, true);
				return Status.OK_STATUS;
			}
		};
		showDialog.setText("+ d'infos");
		return showDialog;
	}
	
	private Shell shell;

	private JobAnyWhere(String name) {
		// The shell active at construction is the one later used by getDisplay and schedule2 to
		// reach the GUI.
		this(name, Display.getCurrent().getActiveShell());
	}

	private JobAnyWhere(String name, Shell shell) {
		super(name);
		this.shell = shell;
	}

	public Shell getShell() {
		return shell;
	}

	@Override
	protected final IStatus run(IProgressMonitor monitor) {
		// Job.run declares no checked exceptions, so any Throwable from runJob, checked ones
		// included, leaves as an Error.
		try {
			return runJob(monitor);
		} catch (Throwable ex) {
			throw new Error(ex);
		}
	}
	
	public final void schedule2() {
		// With no active workbench window the work is not scheduled as a job. It runs on the
		// captured shell's GUI thread under a ServerPushSession, started here and stopped in the
		// finally block.
		if (getActiveWorkbenchWindow() == null) {
			System.err.println("Running job inside simple Shell");
			ServerPushSession pushSession = new ServerPushSession();
			pushSession.start();
			final ServerPushSession finalPushSession = pushSession;
			SWTHelper.runInsideGUI(shell, new Runnable() {
				public void run() {
					try
					{
						// The null monitor is given this job so getDisplay can reach this job's
						// shell.
						IStatus status = runJob(new JobNullProgressMonitor(JobAnyWhere.this));
						// An ERROR status becomes a CoreException, so it reaches the same error
						// dialog as a thrown exception; other severities end silently.
						if (status != null && status.matches(IStatus.ERROR))
							throw new CoreException(status);
					}
					catch (final Throwable e)
					{
						System.out.println("RUNNING syncExec from " + getClass().getCanonicalName());
						getShell().getDisplay().syncExec(new Runnable() {
							public void run()
							{
								System.out.println("EXECUTING syncExec from " + getClass().getCanonicalName());
								MessageDialog.openError(getShell(), "MyTrain", Logger.toString(e, true));
								System.out.println("COMPLETING syncExec from " + getClass().getCanonicalName());
							}
						});
						System.out.println("DONE syncExec from " + getClass().getCanonicalName());
					}
					finally
					{
						try {
							// A failure while stopping the push session is only printed, so it
							// cannot replace an error shown above.
							finalPushSession.stop();							
						} catch (Throwable e1) {
							e1.printStackTrace();
						}
					}
				}});
			} else {
			System.err.println("Running job inside workbench");
			// With a workbench, the job is marked as user-started and handed to the Job scheduler,
			// which calls run and so runJob on a worker thread.
			setUser(true);
			schedule();
			}
	}

	/**
	 * Executes the job's work; called from {@link #run(IProgressMonitor)}.
	 * @param monitor the job's progress monitor
	 * @return the resulting status
	 * */
	protected abstract IStatus runJob(IProgressMonitor monitor) throws Exception;
	
}
