package org.d2002.swt.job;

import org.d2002.swt.widget.ControlDecoration2;
import org.d2002.swt.widget.ExtendedActionContributionItem;
import org.d2002.util.Activator;
import org.d2002.util.misc.InvisibleException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public abstract class JobAction extends Action {
	public JobAction() {
		super();
	}

	public JobAction(String text) {
		super(text);
	}

	public JobAction(String text, ImageDescriptor image) {
		super(text, image);
	}

	public JobAction(String text, int style) {
		super(text, style);
	}

	@Override
	public final void run() {
		run((IJobRunnableWithException) null);
	}

	private void run(final IJobRunnableWithException callback) {
		// Display.getCurrent() is only non-null on the UI thread, so this must be called there.
		if (!isEnabled()) {
			MessageDialog.openWarning(Display.getCurrent().getActiveShell(), getText(),
					"Execution non autorisée actuellement");
			return;
		}
		boolean run = false;

		try {
			// prerun runs on the calling thread before any job is created. Returning false cancels
			// silently, and an exception is rethrown as InvisibleException.
			run = prerun();
		} catch (Exception e) {
			System.out.println("*********** JOBACTION PRERUN EXCEPTION ************");
			System.out.println("Name: " + getText());
			System.out.flush();
			System.err.flush();
			e.printStackTrace();
			System.out.flush();
			System.err.flush();
			throw new InvisibleException(e);
		}

		if (run) {
			JobAnyWhere.runAsJob(getText(), new IJobRunnableWithException() {
				@Override
				public IStatus run(IProgressMonitor monitor) throws Exception {
					// -1 equals IProgressMonitor.UNKNOWN, so no amount of work is reported.
					monitor.beginTask(getText(), -1);
					IStatus res = null;
					try {
						res = JobAction.this.run(monitor);
					} catch (Exception e) {
						res = Activator.logger.createERRORStatus(e);
					}
					// A run that returns null ends with OK_STATUS, and one that throws ends with
					// the error status of its exception, unless a callback follows.
					if (res == null)
						res = Status.OK_STATUS;
					// The callback runs in the same job after the action body, and its status
					// replaces the action's.
					if (callback != null) {
						callback.setJob(getJob());
						return callback.run(monitor);
					}
					else
						return res;
				}
			});
		}
	}

	protected boolean prerun() {
		return true;
	}

	/**
	 * Executes this action on the specified progress monitor.
	 * <p>
	 * Important note: 'run' is called from a job separate from the display's thread. So any call
	 * to {@link Display} must be done through
	 * {@link JobAnyWhere#syncExec(IProgressMonitor, IShellRunnableWithException)} or
	 * {@link JobAnyWhere#asyncExec(IProgressMonitor, IShellRunnableWithException)}, so it will happen on the GUI thread.
	 * </p>
	 */
	protected abstract IStatus run(IProgressMonitor monitor) throws Exception;

	public static Button createButton(Composite parent, IAction action) {
		// A null action still yields a control, so the parent layout keeps its slot.
		if (action == null)
			return createDummyButton(parent, "Action non supportée");

		try {
			ExtendedActionContributionItem aci = new ExtendedActionContributionItem(action);
			aci.fill(parent);
			return (Button) aci.getWidget();
		} catch (Exception e) {
			// If the contribution item cannot build its widget, the dummy button shows the error
			// text.
			return createDummyButton(parent, Activator.logger.toString(e));
		}
	}

	private static Button createDummyButton(Composite parent, String text) {
		Button button = new Button(parent, SWT.NONE);
		button.setText(text);
		button.setToolTipText(text);
		ControlDecoration2 deco = new ControlDecoration2(button, SWT.RIGHT);
		deco.setType(1);
		deco.setDescriptionText("Button for action was not created due to :\n" + text);
		deco.show();
		return button;
	}

	public static void runActionWithCallback(final IAction action, final IJobRunnableWithException callback) {
		// A JobAction runs the callback inside its own job. Any other action runs synchronously
		// here, and the callback then runs in a separate job. action must not be null.
		if (action instanceof JobAction)
			((JobAction) action).run(callback);
		else {
			action.run();
			JobAnyWhere.runAsJob(action.getText(), callback);
		}
	}
}
