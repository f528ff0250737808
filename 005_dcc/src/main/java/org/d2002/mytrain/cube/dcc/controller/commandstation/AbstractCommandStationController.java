/*
 * Base controller that holds a command station model and turns its status into enabled or disabled
 * user actions. Subclasses supply activateImpl, deactivateImpl and powerSwitchImpl, and the final
 * activate, deactivate and powerSwitch wrap them, turning any exception into an error status from
 * the plug-in logger. State changes are meant to go through commandStationStatusChanged, which
 * writes the model status, drops the programming-track decoder outside SERVICE and refreshes the
 * actions built in makeActions. Each action runs as a JobAction and shows its resulting status to
 * the user through JobAnyWhere.openActionStatus.
 */
package org.d2002.mytrain.cube.dcc.controller.commandstation;

import java.lang.ref.WeakReference;

import org.d2002.mytrain.core.alarm.AlarmManager2;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.rwt.ResourceManager;
import org.d2002.mytrain.cube.dcc.Activator;
import org.d2002.mytrain.cube.dcc.controller.decoder.DecoderController;
import org.d2002.mytrain.cube.dcc.controller.util.DccAddress;
import org.d2002.mytrain.cube.dcc.gui.wizard.decoder.DecoderWizard;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStation;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStationStatus;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.swt.action.ActionProvider;
import org.d2002.swt.action.IActionProvider;
import org.d2002.swt.job.IShellRunnableWithException;
import org.d2002.swt.job.JobAction;
import org.d2002.swt.job.JobAnyWhere;
import org.d2002.util.misc.InvisibleException;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;

/**
 * Abstract controller class for command station
 * 
 * @param <T>
 *            Type of associated model
 */
public abstract class AbstractCommandStationController<T extends CommandStation> extends ActionProvider
		implements ICommandStationController<T>, IActionProvider {

	/**
	 * Associated model (weak reference)
	 */
	private WeakReference<T> modelWR;

	/**
	 * Action ids built from the interface class plus a suffix; makeActions registers actions under
	 * them and updateActionsState looks them up by the same constants.
	 */
	public static final String ACTION_ACTIVATE = ActionProvider.createId(ICommandStationController.class,
			"activate");

	public static final String ACTION_DEACTIVATE = ActionProvider.createId(ICommandStationController.class,
			"deactivate");

	public static final String ACTION_POWERON = ActionProvider.createId(ICommandStationController.class,
			"poweron");

	public static final String ACTION_POWEROFF = ActionProvider.createId(ICommandStationController.class,
			"poweroff");

	public static final String ACTION_DETECTDECODER = ActionProvider.createId(ICommandStationController.class,
			"detectDecoder");

	/**
	 * Life cycle
	 */
	protected abstract IStatus activateImpl(IProgressMonitor monitor);

	/**
	 * Invoked by deactivate after it has powered the station off when it was POWER_ON.
	 */
	protected abstract IStatus deactivateImpl(IProgressMonitor monitor);

	/**
	 * Invoked by powerSwitch, which notifies the alarm manager only when the returned status is
	 * OK.
	 */
	protected abstract IStatus powerSwitchImpl(IProgressMonitor monitor, boolean on);

	/**
	 * Constructor
	 * 
	 * @param model
	 */
	public AbstractCommandStationController(T model) {
		super();

		// The model is held only through a weak reference, so the controller does not keep it
		// alive; the model must be non-null, because the assertion below calls equals on whatever
		// the reference returns.
		if (modelWR == null) {
			modelWR = new WeakReference<T>(model);
		}
		Assert.isTrue(modelWR.get().equals(model));

		// Sets the initial enablement from the model's current status, so the model must already
		// carry a status; a null status would fail the switch in updateActionsState.
		updateActionsState();
	}

	/**
	 * @return the associated model
	 */
	@SuppressWarnings("unchecked")
	public T getModel() {
		// Returns null once the model has been garbage collected, and callers in this class
		// dereference the result directly.
		return modelWR.get();
	}

	/**
	 * Set a new status for command station
	 * 
	 * @param status
	 */
	protected void commandStationStatusChanged(CommandStationStatus status) {
		// The status is written first so that updateActionsState at the end reads the new value.
		getModel().setStatus(status);

		// Clear decoder on programming track if modified
		if (!status.equals(CommandStationStatus.SERVICE) && (getModel().getDecoderOnProgrammingTrack() != null)) {
			// Any status other than SERVICE drops the recorded decoder: moving from SERVICE to
			// POWER_ON clears it, while a repeated SERVICE keeps it.
			getModel().setDecoderOnProgrammingTrack(null);
		}

		updateActionsState();
	}

	/**
	 * Build actions
	 */
	protected void makeActions() {

		// One base icon is shared by all five actions, and each gets a different overlay: play,
		// stop, on, off and conf.
		ImageDescriptor image = ResourceManager.getPluginImageDescriptor(
				"org.d2002.mytrain.cube.dcc",
				"/resources/ocimages/CommandStation.png");

		Action action;

		// Action : activate
		action = new JobAction() {
			public IStatus run(IProgressMonitor monitor) throws Exception {
				// Activation is routed through CommandStationManager with this controller instead
				// of calling activate here.
				IStatus res = CommandStationManager.getInstance().activateCommandStation(monitor,
						AbstractCommandStationController.this);
				JobAnyWhere.openActionStatus(monitor, getText(), res, false);
				// The outcome reaches the user through openActionStatus; this job returns OK
				// whatever res holds, unlike the detection action below, which returns res.
				return Status.OK_STATUS;
			}
		};
		action.setText("Activation");
		action.setImageDescriptor(ResourceManager.getOverlayImageDescriptor(image, null,
				ResourceManager.Overlay.OVL_PLAY, null, null));
		addAction(action, ACTION_ACTIVATE);

		// Action : deactivate
		action = new JobAction() {
			public IStatus run(IProgressMonitor monitor) throws Exception {
				IStatus res = deactivate(monitor);
				JobAnyWhere.openActionStatus(monitor, getText(), res, false);
				return Status.OK_STATUS;
			}
		};
		action.setText("Deactivation");
		action.setImageDescriptor(ResourceManager.getOverlayImageDescriptor(image, null,
				ResourceManager.Overlay.OVL_STOP, null, null));
		addAction(action, ACTION_DEACTIVATE);

		// Action : power on
		action = new JobAction() {
			public IStatus run(IProgressMonitor monitor) throws Exception {
				IStatus res = powerSwitch(monitor, true);
				JobAnyWhere.openActionStatus(monitor, getText(), res, false);
				return Status.OK_STATUS;
			}
		};
		action.setText("Mise sous tension");
		action.setImageDescriptor(ResourceManager.getOverlayImageDescriptor(image, null,
				ResourceManager.Overlay.OVL_ON, null, null));
		addAction(action, ACTION_POWERON);

		// Action : power off
		action = new JobAction() {
			public IStatus run(IProgressMonitor monitor) throws Exception {
				IStatus res = powerSwitch(monitor, false);
				JobAnyWhere.openActionStatus(monitor, getText(), res, false);
				return Status.OK_STATUS;
			}
		};
		action.setText("Mise hors tension");
		action.setImageDescriptor(ResourceManager.getOverlayImageDescriptor(image, null,
				ResourceManager.Overlay.OVL_OFF, null, null));
		addAction(action, ACTION_POWEROFF);

		// Action : detect decoder on programming track
		String txtAction = "Detection du decodeur sur la voie de service";

		action = new JobAction() {
			public IStatus run(IProgressMonitor monitor) throws Exception {
				IStatus res = detectDecoderOnProgrammingTrack(monitor, false);
				JobAnyWhere.openActionStatus(monitor, getText(), res, false);
				// This job both displays the detection status and returns it as its own result.
				return res;
			}
		};
		action.setText(txtAction);
		action.setImageDescriptor(ResourceManager.getOverlayImageDescriptor(image, null,
				ResourceManager.Overlay.OVL_CONF, null, null));
		addAction(action, ACTION_DETECTDECODER);

	}

	/**
	 * Update action state
	 */
	protected void updateActionsState() {

		// Enablement table keyed by status; for example, POWER_OFF enables deactivate, power on
		// and detection but not activate or power off. A status without a case leaves every action
		// as it was.
		switch (getModel().getStatus()) {
			case DEACTIVATED:
				getAction(ACTION_ACTIVATE).setEnabled(true);
				getAction(ACTION_DEACTIVATE).setEnabled(false);
				getAction(ACTION_POWERON).setEnabled(false);
				getAction(ACTION_POWEROFF).setEnabled(false);
				getAction(ACTION_DETECTDECODER).setEnabled(false);
				break;
			case POWER_OFF:
				getAction(ACTION_ACTIVATE).setEnabled(false);
				getAction(ACTION_DEACTIVATE).setEnabled(true);
				getAction(ACTION_POWERON).setEnabled(true);
				getAction(ACTION_POWEROFF).setEnabled(false);
				getAction(ACTION_DETECTDECODER).setEnabled(true);
				break;
			case POWER_ON:
				getAction(ACTION_ACTIVATE).setEnabled(false);
				getAction(ACTION_DEACTIVATE).setEnabled(true);
				getAction(ACTION_POWERON).setEnabled(false);
				getAction(ACTION_POWEROFF).setEnabled(true);
				getAction(ACTION_DETECTDECODER).setEnabled(true);
				break;
			// In OVERLOAD both power on and power off are enabled, but detection is not.
			case OVERLOAD:
				getAction(ACTION_ACTIVATE).setEnabled(false);
				getAction(ACTION_DEACTIVATE).setEnabled(true);
				getAction(ACTION_POWERON).setEnabled(true);
				getAction(ACTION_POWEROFF).setEnabled(true);
				getAction(ACTION_DETECTDECODER).setEnabled(false);
				break;
			case SERVICE:
				getAction(ACTION_ACTIVATE).setEnabled(false);
				getAction(ACTION_DEACTIVATE).setEnabled(true);
				getAction(ACTION_POWERON).setEnabled(true);
				getAction(ACTION_POWEROFF).setEnabled(true);
				getAction(ACTION_DETECTDECODER).setEnabled(true);
				break;
			// While ACTIVATING, deactivate is the only enabled action.
			case ACTIVATING:
				getAction(ACTION_ACTIVATE).setEnabled(false);
				getAction(ACTION_DEACTIVATE).setEnabled(true);
				getAction(ACTION_POWERON).setEnabled(false);
				getAction(ACTION_POWEROFF).setEnabled(false);
				getAction(ACTION_DETECTDECODER).setEnabled(false);
				break;
		}
	}

	/**
	 * @see org.d2002.mytrain.cube.dcc.controller.commandstation.ICommandStationController#activate(org.eclipse.core.runtime.IProgressMonitor)
	 */
	final public IStatus activate(IProgressMonitor monitor) {
		// Any exception from the implementation becomes an error status instead of propagating to
		// the calling job.
		try {
			IStatus res = activateImpl(monitor);

			return res;
		} catch (Exception e) {
			return Activator.logger.createERRORStatus(e);
		}
	}

	/**
	 * @see org.d2002.mytrain.cube.dcc.controller.commandstation.ICommandStationController#deactivate(org.eclipse.core.runtime.IProgressMonitor)
	 */
	final public IStatus deactivate(IProgressMonitor monitor) {
		try {
			// A powered station is switched off first; a failed power-off is only logged, and
			// deactivateImpl still runs.
			if (getModel().getStatus().equals(CommandStationStatus.POWER_ON)) {
				System.out.println("Turn off command station");
				IStatus res1 = powerSwitch(monitor, false);
				if (!res1.isOK()) {
					Activator.logger.log(res1);
				}
			}

			IStatus res = deactivateImpl(monitor);

			return res;
		} catch (Exception e) {
			return Activator.logger.createERRORStatus(e);
		}
	}

	/**
	 * @see org.d2002.mytrain.cube.dcc.controller.commandstation.ICommandStationController#powerSwitch(org.eclipse.core.runtime.IProgressMonitor,
	 *      boolean)
	 */
	final public IStatus powerSwitch(IProgressMonitor monitor, boolean on) {
		try {
			IStatus res = powerSwitchImpl(monitor, on);
			// Only a successful switch is reported to AlarmManager2, with the same French label as
			// the action text; a failing status is just returned.
			if (res.isOK()) {
				AlarmManager2.getInstance().notifyActionResult(
						on ? "Mise sous tension" : "Mise hors tension",
						getModel(),
						res);
			}

			return res;
		} catch (Exception e) {
			return Activator.logger.createERRORStatus(e);
		}
	}

	/**
	 * Set decoder currently present on programming track
	 * 
	 * @param decoder
	 *            Controller of decoder
	 */
	@SuppressWarnings("unchecked")
	private void setDecoderOnProgrammingTrack(DecoderController decoder) {
		// Null clears the model's decoder; otherwise the controller's model is cast to Decoder and
		// stored.
		if (decoder == null) {
			getModel().setDecoderOnProgrammingTrack(null);
		} else {
			getModel().setDecoderOnProgrammingTrack((Decoder) decoder.getModel());
		}
	}

	/**
	 * @see org.d2002.mytrain.cube.dcc.controller.commandstation.ICommandStationController#detectDecoderOnProgrammingTrack(org.eclipse.core.runtime.IProgressMonitor,
	 *      boolean)
	 */
	final public IStatus detectDecoderOnProgrammingTrack(IProgressMonitor monitor, boolean silent) {

		// Check that the command station is the active one
		if (!getModel().equals(CommandStationManager.getInstance().getActiveCommandStation())) {
			// Detection is refused for any station other than the one CommandStationManager
			// reports as active.
			return Activator.logger.createERRORStatus(
					"La centrale %s n'est pas la centrale active",
					new Object[] { getModel().getName() });
		}

		// Reset the variable
		if (getModel().getDecoderOnProgrammingTrack() != null) {
			// The previous decoder is cleared before detection starts, so a run that fails leaves
			// none recorded.
			setDecoderOnProgrammingTrack(null);
		}

		try {
			monitor.setTaskName("Detection du decodeur sur la voie de programmation de la centrale "
					+ ModelManager.getInstance().getLabelProvider().getText(getModel()));
			// The wizard's detection is handed to JobAnyWhere.asyncExec in a shell runnable that
			// returns null, so the OK returned at the end only means the hand-off did not throw,
			// not that a decoder was found.
			JobAnyWhere.asyncExec(monitor,
					new IShellRunnableWithException() {

						public Object run(Shell shell) throws Exception {
							DecoderWizard.detectDecoderOnProgrammingTrack();
							return null;
						}
					});
		} catch (Exception e) {
			// On failure the decoder is cleared again before the error status is returned.
			setDecoderOnProgrammingTrack(null);
			return Activator.logger.createERRORStatus(e);
		}

		return Status.OK_STATUS;
	}

	/**
	 * Points are numbered 1 to 2048 and packed four per accessory address, each point using a pair
	 * of function outputs. For example, address 6 gives BA9 address ((5 >> 2) + 1) = 2 and
	 * function ((5 & 3) << 1) = 2; with strait true, output 3 is switched off and then output 2
	 * on.
	 */
	public void throwPoint(int address, boolean strait) {

		System.out.println("throwPoint " + address + " " + (strait ? "normal" : "devié"));

		Assert.isTrue(address >= 1);
		Assert.isTrue(address <= 2048);

		try {
			DccAddress addr = DccAddress.getBA9Address(((address - 1) >> 2) + 1);
			int function = ((address - 1) & 3) << 1;

			// The other output of the pair is switched off before the chosen one is switched on;
			// at the top of the range, address 2048 maps to BA9 address 512 with outputs 6 and 7.
			this.setAccessoryFunctionState(addr, function + (strait ? 1 : 0), false);
			this.setAccessoryFunctionState(addr, function + (strait ? 0 : 1), true);

		} catch (Exception e) {
			// Failures are rethrown wrapped in InvisibleException because this method declares no
			// checked exceptions.
			throw new InvisibleException(e);
		}

	}

}
