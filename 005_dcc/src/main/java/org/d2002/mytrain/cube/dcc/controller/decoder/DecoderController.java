/*
 * Binds a DCC decoder model to the command stations that drive it, turning address, CV, speed,
 * direction and function requests into calls on a command station controller and writing the
 * results back into the model. Reads and writes of CVs go to the decoder's programming command
 * station when one is set, and otherwise to the active command station on the main track, which
 * must then be POWER_ON. UI actions for programming mode, CV transfer, the throttle page and the
 * speed table are registered here and re-enabled whenever the model's programming command station
 * or any command station changes. Per-CV failures are recorded on the CV and returned in a list
 * rather than ending the whole batch.
 */
package org.d2002.mytrain.cube.dcc.controller.decoder;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.d2002.messagemanager.messages.MessageException;
import org.d2002.mytrain.core.manager.factory.AbstractController;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.rwt.ResourceManager;
import org.d2002.mytrain.cube.dcc.Activator;
import org.d2002.mytrain.cube.dcc.Strings;
import org.d2002.mytrain.cube.dcc.controller.commandstation.AbstractCommandStationController;
import org.d2002.mytrain.cube.dcc.controller.commandstation.CommandStationManager;
import org.d2002.mytrain.cube.dcc.controller.commandstation.ICommandStationController;
import org.d2002.mytrain.cube.dcc.controller.commandstation.ICommandStationListener;
import org.d2002.mytrain.cube.dcc.controller.exception.AdressAlreadyInUsedDCCException;
import org.d2002.mytrain.cube.dcc.controller.exception.InvalidCommandStationStatusForThisOperationDCCException;
import org.d2002.mytrain.cube.dcc.controller.exception.NoActiveCommandStationDCCException;
import org.d2002.mytrain.cube.dcc.controller.exception.NoDecoderOnProgrammingTrackDCCException;
import org.d2002.mytrain.cube.dcc.controller.exception.NonAbortingDCCException;
import org.d2002.mytrain.cube.dcc.controller.util.DccAddress;
import org.d2002.mytrain.cube.dcc.controller.util.DccHelper;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStation;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStationStatus;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.ConfigurationVariable;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.ConfigurationVariableStatus;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccFactory;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DccDirection;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DccFunctionType;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DecoderActionType;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DecoderFunctionDescription;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.impl.DecoderImpl;
import org.d2002.mytrain.cube.dcc.preferences.PreferenceConstants;
import org.d2002.swt.action.ActionProvider;
import org.d2002.swt.job.JobAction;
import org.d2002.swt.job.JobAnyWhere;
import org.d2002.util.misc.Misc;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.rap.rwt.RWT;
import org.eclipse.rap.rwt.client.service.UrlLauncher;

/**
 * Controller for one Decoder; its enabled actions follow the model's programming command station,
 * and its function descriptions are normalised once at construction.
 */
@SuppressWarnings("nls")
public class DecoderController extends AbstractController<Decoder> implements IDecoderController {

	/**
	 * Fills in the function descriptions before the listeners are attached, so the adapter is not
	 * fired by that setup; the final updateActionsState call sets the initial enablement, which
	 * relies on getAction already returning the registered actions.
	 */
	public DecoderController(Decoder model) {
		super(model);
		this.createDecoderFunction();

		model.getFunctionDescription().get(0).getType();
		ModelManager.getInstance().getLabelProvider();

		((Decoder)model).eAdapters().add(new AdapterImpl() {
			@Override
			public synchronized void notifyChanged(Notification notification) {
				// Only a change of the programming command station alters which actions apply, so
				// other model notifications are ignored.
				if (notification.getFeature().equals(Cube_dccPackage.Literals.DECODER__PROGRAMMING_COMMAND_STATION)) {
					updateActionsState();
				}
			}
		});
		// Any command station change, such as power state or which one is active, can enable or
		// disable main-track writing, so the action states are recomputed each time.
		CommandStationManager.getInstance().addListener(new ICommandStationListener() {
			
			public void notifyCommandStationChange(CommandStation commandStation) {
				updateActionsState();
			}
		});
		this.updateActionsState();

	}

	public String getAddress() {
		return this.getModel().getAddress();
	}

	/**
	 * Building a DccAddress is used only as a validity check; any failure in it, or in the lookup,
	 * becomes an InvalidParameterException, while an address conflict is rethrown unchanged so
	 * callers can tell the two apart.
	 */
	public void setAddress(String value, boolean checkUsage) {
		try {
			new DccAddress(value);

			if (checkUsage) {
				// With checkUsage set, any decoder already known under this address blocks the
				// change, and the first match is reported in the exception; the model is left
				// unchanged in both failure cases.
				List<Decoder> list = CommandStationManager.getInstance().getDecoderByAddress(value);
				if (list.size() > 0) {
					throw new AdressAlreadyInUsedDCCException(list.get(0));
				}
			}

			this.getModel().setAddress(value);
		} catch (AdressAlreadyInUsedDCCException e) {
			throw e;
		} catch (Throwable e) {
			throw new InvalidParameterException(e.toString());
		}
	}

	public String getProgrammedAddress() {
		return this.getModel().getProgrammedAddress();
	}

	/**
	 * The programmed address wins whenever it is non-null; the configured address is used only
	 * before the decoder has been given one, so all main-track traffic targets what the decoder
	 * actually answers to.
	 */
	public DccAddress getDccAddress() {
		if (this.getModel().getProgrammedAddress() == null) {
			return new DccAddress(this.getModel().getAddress());
		}
		return new DccAddress(this.getModel().getProgrammedAddress());
	}

	public int getUserID() {
		return this.getModel().getUserID();
	}

	public void setUserID(int value) {
		this.getModel().setUserID(value);
	}

	public int getCVValue(int number) {
		return getCV(number).getValue();
	}

	/**
	 * True when the CV's status equals any of the given values; with no values given it returns
	 * false.
	 */
	public boolean isCVStatus(int number, ConfigurationVariableStatus... status) {
		for (ConfigurationVariableStatus element : status) {
			if (this.getCV(number).getStatus().equals(element)) {
				return true;
			}
		}
		return false;
	}

	public void setCVValue(int cvNumber, int cvValue) {
		this.getCV(cvNumber).setValue(cvValue);
	}

	public int getCVProgrammedValue(int cvNumber) {
		return this.getCV(cvNumber).getDecoderValue();
	}

	public ConfigurationVariable getCV(int number) {
		return ((DecoderImpl) this.getModel()).getCV(number);
	}

	/**
	 * Returns the CVs in comparator order, not argument order, and a number passed twice yields
	 * two entries.
	 */
	public List<ConfigurationVariable> getCVs(int... values) {
		List<ConfigurationVariable> list = new ArrayList<ConfigurationVariable>();
		for (int element : values) {
			ConfigurationVariable cv = this.getCV(element);
			list.add(cv);
		}
		this.sortCVList(list);
		return list;
	}

	/**
	 * Each CV advances the monitor by one before it is tried, so the caller's task size should
	 * equal the list size. A NonAbortingDCCException only marks that CV and moves on to the next;
	 * any other exception ends the loop, leaving the remaining CVs untouched. The returned list
	 * holds the failed CVs and is empty when all reads succeeded.
	 */
	public List<ConfigurationVariable> readCV(IProgressMonitor monitor, CommandStation programmingTrack, List<ConfigurationVariable> list)
			throws NoDecoderOnProgrammingTrackDCCException, UnsupportedOperationException, MessageException {

		List<ConfigurationVariable> errorList = new ArrayList<ConfigurationVariable>();
		for (ConfigurationVariable cv : list) {
			monitor.worked(1);
			try {
				// A null programmingTrack is replaced by the model's programming station on the
				// first pass and keeps that value for the rest of the loop.
				if (programmingTrack == null) {
					programmingTrack = getModel().getProgrammingCommandStation();
				}

				// Clearing the previous error first means a CV read successfully now carries no
				// stale message.
				cv.setRWException(null);

				if (programmingTrack != null) {
					ICommandStationController<?> csController = CommandStationManager.getInstance().getController(programmingTrack);
					// On the programming track the decoder is addressed with null (service mode),
					// so whatever decoder sits on that track answers.
					int value = csController.readCV(null, cv.getNumber(), monitor);
					cv.setRead(true);
					// Setting value and decoderValue to the same number marks the CV as matching
					// the decoder.
					cv.setValue(value);
					cv.setDecoderValue(value);
				} else {
					CommandStation commandStation = CommandStationManager.getInstance().getActiveCommandStation();
					if (commandStation != null) {
						if (commandStation.getStatus().equals(CommandStationStatus.POWER_ON)) {
							ICommandStationController<?> csController = CommandStationManager.getInstance().getController(commandStation);
							// Without a programming station the read goes over the main track to
							// this decoder's address, which needs the active station to be
							// powered.
							int value = csController.readCV(this.getDccAddress(), cv.getNumber(), monitor);
							cv.setRead(true);
							cv.setValue(value);
							cv.setDecoderValue(value);
						} else {
							throw new InvalidCommandStationStatusForThisOperationDCCException(commandStation.getStatus(),
									CommandStationStatus.POWER_ON);
						}
					} else {
						throw new NoActiveCommandStationDCCException();
					}
				}
			} catch (NonAbortingDCCException e) {
				// The stored message falls back from the localized message to the plain message to
				// toString, so a CV in the error list always has some text.
				if (e.getLocalizedMessage() != null) {
					cv.setRWException(e.getLocalizedMessage());
				} else if (e.getMessage() != null) {
					cv.setRWException(e.getMessage());
				} else {
					cv.setRWException(e.toString());
				}
				errorList.add(cv);
			}
		}
		return errorList;
	}

	/**
	 * Works like readCV, with the same monitor, error and abort rules, but sends values instead of
	 * reading them; verify is handed to the command station controller on each write.
	 */
	public List<ConfigurationVariable> writeCV(boolean verify, IProgressMonitor monitor, List<ConfigurationVariable> list)
			throws NoDecoderOnProgrammingTrackDCCException, UnsupportedOperationException, MessageException {

		List<ConfigurationVariable> errorList = new ArrayList<ConfigurationVariable>();
		for (ConfigurationVariable cv : list) {
			monitor.worked(1);
			try {
				cv.setRWException(null);
				// A CV is sent only if it was read before or holds a positive value, and its value
				// differs from the last known decoder value. Example: an unread CV with value 0 is
				// skipped, and a CV with value 3 and decoderValue 3 is skipped, while value 3 with
				// decoderValue 5 is written.
				if (((cv.isRead() || (cv.getValue() > 0)) && (cv.getDecoderValue() != cv.getValue()))) {
					// The value is checked before anything is sent, so an out-of-range value fails
					// this CV without reaching the command station.
					DccHelper.assertCVValue(cv.getValue());

					if (this.getModel().getProgrammingCommandStation() != null) {

						ICommandStationController<?> csController = CommandStationManager.getInstance().getController(
								this.getModel().getProgrammingCommandStation());
						int value = csController.writeCV(null, cv.getNumber(), cv.getValue(), verify, monitor);

						cv.setRead(true);
						// The number returned by the station is taken as the decoder's content;
						// when it differs from the requested value it is logged and also copied
						// into value, so the CV does not keep showing a value the decoder refused.
						cv.setDecoderValue(value);
						if (cv.getValue() != value) {
							Activator.logger.warn("Invalid readback of CV %d via command station %s %d instead of %d",
									new Object[] { cv.getNumber(), this.getModel().getProgrammingCommandStation().getName(), value,
											cv.getValue() });
							cv.setValue(value);
						}

					} else {
						int value = 0;
						CommandStation commandStation = CommandStationManager.getInstance().getActiveCommandStation();
						if (commandStation != null) {
							if (commandStation.getStatus().equals(CommandStationStatus.POWER_ON)) {
								@SuppressWarnings("unchecked")
								ICommandStationController<CommandStation> csController = (ICommandStationController<CommandStation>) CommandStationManager
										.getInstance().getController(commandStation);

								value = csController.writeCV(this.getDccAddress(), cv.getNumber(), cv.getValue(), verify, monitor);

								cv.setRead(true);
								cv.setDecoderValue(value);
								if (cv.getValue() != value) {
									Activator.logger.warn("Invalid readback of CV %d of @%s via command station %s %d instead of %d",
											new Object[] { cv.getNumber(), this.getDccAddress(), csController.getModel().getName(), value,
													cv.getValue() });
									cv.setValue(value);
								}
							} else {
								throw new InvalidCommandStationStatusForThisOperationDCCException(commandStation.getStatus(),
										CommandStationStatus.POWER_ON);
							}
						} else {
							throw new NoActiveCommandStationDCCException();
						}
					}
				}
			} catch (NonAbortingDCCException e) {
				if (e.getLocalizedMessage() != null) {
					cv.setRWException(e.getLocalizedMessage());
				} else if (e.getMessage() != null) {
					cv.setRWException(e.getMessage());
				} else {
					cv.setRWException(e.toString());
				}
				errorList.add(cv);
			}
		}
		return errorList;
	}

	/**
	 * Marks the CVs as in sync with their current values without any command station traffic.
	 */
	public void dummyWriteCV(List<ConfigurationVariable> list) {
		for (ConfigurationVariable cv : list) {
			cv.setDecoderValue(cv.getValue());
			cv.setRead(true);
		}
	}

	/**
	 * Setting decoderValue to -1 makes it differ from any non-negative value, so the next writeCV
	 * sends these CVs even if they look unchanged.
	 */
	public void forcePerformingWriteCV(List<ConfigurationVariable> list) {
		for (ConfigurationVariable cv : list) {
			cv.setDecoderValue(-1);
		}
	}

	/**
	 * Reverts pending edits to the last known decoder value; a decoderValue of -1 means that value
	 * is unknown, so those CVs keep their edited value.
	 */
	public void cancelWriteCV(List<ConfigurationVariable> list) {
		for (ConfigurationVariable cv : list) {
			if (cv.getDecoderValue() != -1) {
				cv.setValue(cv.getDecoderValue());
			}
		}
	}

	/**
	 * CVs are gathered status by status and then sorted; since each CV has one status, a status
	 * repeated in the arguments adds its CVs twice.
	 */
	public List<ConfigurationVariable> getCVByStatus(ConfigurationVariableStatus... status) {
		List<ConfigurationVariable> list = new ArrayList<ConfigurationVariable>();
		for (int i = 0; i < status.length; i++) {
			for (ConfigurationVariable cv : this.getModel().getCV()) {
				if (cv.getStatus().equals(status[i])) {
					list.add(cv);
				}
			}
		}
		this.sortCVList(list);
		return list;
	}

	private void sortCVList(List<ConfigurationVariable> list) {
		Collections.sort(list, DccHelper.cvComparator);
	}

	/**
	 * UNDEFINED is resolved to the model's current direction, and to NORMAL when that is UNDEFINED
	 * too, so the station never receives UNDEFINED.
	 */
	public void setDecoderSpeedAndDirection(int speed, DccDirection direction) {
		if (direction.equals(DccDirection.UNDEFINED)) {
			direction = this.getModel().getDirection();
			if (direction.equals(DccDirection.UNDEFINED)) {
				direction = DccDirection.NORMAL;
			}
		}
		try {
			// CommandStationController n'est pas obligatoirement actif

			AbstractCommandStationController<?> commandStationController = CommandStationManager.getInstance()
					.getActiveCommandStationController();
			if (commandStationController != null) {

				// The status checks run in sequence and each re-reads the status, so a DEACTIVATED
				// station is activated, then powered on if activation left it POWER_OFF, and the
				// speed is sent only if it ends up POWER_ON.
				if (commandStationController.getModel().getStatus().equals(CommandStationStatus.DEACTIVATED)) {
					commandStationController.getAction(AbstractCommandStationController.ACTION_ACTIVATE).run();
				}
				if (commandStationController.getModel().getStatus().equals(CommandStationStatus.POWER_OFF)) {
					commandStationController.getAction(AbstractCommandStationController.ACTION_POWERON).run();
				}
				if (commandStationController.getModel().getStatus().equals(CommandStationStatus.POWER_ON)) {
					DccDirection oldDirection = this.getModel().getDirection();
					int oldSpeed = this.getModel().getSpeed();
					try {
						// The model is updated only after the station accepted the command; a
						// negative speed is sent as given but stored as 0, so -1 leaves the model
						// at speed 0.
						commandStationController.setSpeedAndDirection(this.getDccAddress(), speed, direction);
						this.getModel().setSpeed(Math.max(0, speed));
						this.getModel().setDirection(direction);
					} catch (Exception e) {
						// Restoring the previous speed and direction keeps the model consistent if
						// the station call or a model update fails.
						this.getModel().setSpeed(oldSpeed);
						this.getModel().setDirection(oldDirection);
						throw e;
					}
				} else {
					throw new InvalidCommandStationStatusForThisOperationDCCException(commandStationController.getModel().getStatus(),
							CommandStationStatus.POWER_ON);
				}
			} else {
				throw new NoActiveCommandStationDCCException();
			}
		} catch (Exception e) {
			// Every failure, including a missing or unpowered station, reaches the caller as a
			// RuntimeException carrying the message from Strings.
			throw new RuntimeException(Strings.unableToSetDecoderSpeedAndDirection, e);
		}
	}

	/**
	 * Sends the frame even when the requested state equals the current one.
	 */
	public void setFunctionState(int functionState, int functionStateMask) {
		this.setFunctionState(functionState, functionStateMask, true);
	}

	/**
	 * Unlike speed control, this never activates or powers on the station; the active station must
	 * already be POWER_ON.
	 */
	public void setFunctionState(int functionState, int functionStateMask, boolean sendAllway) {
		try {
			ICommandStationController<?> commandStationController = CommandStationManager.getInstance().getActiveCommandStationController();
			if (commandStationController != null) {

				if (commandStationController.getModel().getStatus().equals(CommandStationStatus.POWER_ON)) {

					int initialState = this.getModel().getFunctionState();
					try {
						// Only bits inside functionStateMask are meant to change; the rest of the
						// model's state is kept from initialState.
						int realFunctionState = Misc.ModifiyBits(initialState, functionState, functionStateMask);
						// With sendAllway false a request that leaves the state unchanged sends
						// nothing, avoiding redundant frames.
						if ((realFunctionState != initialState) || sendAllway) {
							int realPowerMask = commandStationController.setFunctionState(this.getDccAddress(), realFunctionState,
									functionStateMask);
							// The station returns a mask, and only requested bits that are also
							// set in it are written to the model, so bits the station did not
							// handle keep their previous model value.
							this.getModel().setFunctionState(Misc.ModifiyBits(initialState, functionState, functionStateMask & realPowerMask));
						}
					} catch (Exception e) {
						this.getModel().setFunctionState(initialState);
						throw e;
					}

				} else {
					throw new InvalidCommandStationStatusForThisOperationDCCException(commandStationController.getModel().getStatus(),
							CommandStationStatus.POWER_ON);
				}
			} else {
				throw new NoActiveCommandStationDCCException();
			}
		} catch (Exception e) {
			throw new RuntimeException(Strings.unableToSetDecoderFunctionState, e);
		}
	}

	/**
	 * XOR flips exactly the masked bits: state 0b0101 with mask 0b0001 gives 0b0100, and only bit
	 * 0 is sent as changed.
	 */
	public void toggleFunctionState(int functionStateMask) {
		// TODO pour bien faire il faut s'assurer que le decodeur est synchronise
		int functionState = this.getModel().getFunctionState() ^ functionStateMask;
		this.setFunctionState(functionState, functionStateMask);
	}

	/**
	 * Function n maps to bit n of the function state, so F3 uses mask 8; negative numbers are
	 * ignored.
	 */
	public void turnOnFunction(int functionNumber) {
		if (functionNumber < 0) {
			return;
		}
		this.setFunctionState(1 << functionNumber, 1 << functionNumber);
	}

	public void turnOffFunction(int functionNumber) {
		if (functionNumber < 0) {
			return;
		}
		this.setFunctionState(0, 1 << functionNumber);
	}

	public void turnFunction(boolean on, int functionNumber) {
		if (on) {
			this.turnOnFunction(functionNumber);
		} else {
			this.turnOffFunction(functionNumber);
		}
	}

	public void toggleFunction(int functionNumber) {
		if (functionNumber < 0) {
			return;
		}
		this.toggleFunctionState(1 << functionNumber);
	}

	public void turnOnAction(DecoderActionType... actions) {
		this.turnAction(true, actions);
	}

	public void turnOffAction(DecoderActionType... actions) {
		this.turnAction(false, actions);
	}

	/**
	 * Passes sendAllway false, so switching an action to the state it already has sends nothing.
	 */
	public void turnAction(boolean on, DecoderActionType... actions) {
		int mask = this.getActionFunctionMask(actions);
		this.setFunctionState(on ? mask : 0, mask, false);
	}

	public void toggleAction(DecoderActionType... actions) {
		int mask = this.getActionFunctionMask(actions);
		this.toggleFunctionState(mask);
	}

	/**
	 * Actions are tried in the given order and the first one that matches any activated function
	 * description decides the result, so later actions act as fallbacks. Each match adds bit 1 <<
	 * number, so descriptions 0 and 3 give 9. Returns 0 when nothing matches, which makes
	 * turnAction and toggleAction change no bits.
	 */
	public int getActionFunctionMask(DecoderActionType... actions) {
		int mask = 0;
		for (DecoderActionType action : actions) {
			for (DecoderFunctionDescription fd : getModel().getFunctionDescription()) {
				if (fd.isActivated()) {
					if (action.equals(fd.getAction())) {
						mask |= (int) (1 << fd.getNumber());
					} else {
						// An action value of 1000 or more also matches descriptions carrying the
						// action whose value is that number modulo 1000, so 1005 matches both
						// itself and action 5.
						if (action.getValue() >= 1000) {
							DecoderActionType actionBidir = DecoderActionType.get(action.getValue() % 1000);
							if (fd.getAction().equals(actionBidir)) {
								mask |= (int) (1 << fd.getNumber());
							}
						}
					}
				}
			}
			if (mask > 0) {
				return mask;
			}
		}
		return 0;
	}

	/**
	 * Status of the active station when programming mode was entered, shared by the enter and exit
	 * actions so exit can restore it; null when entry found no active station.
	 */
	private CommandStationStatus commandStationStatusAtEntry;

	/**
	 * Registers every action under the ACTION_ ids below; the job actions run their work with a
	 * progress monitor and report problems through JobAnyWhere dialogs.
	 */
	protected void makeActions() {
		ImageDescriptor cv = ResourceManager.getPluginImageDescriptor("org.d2002.mytrain.cube.dcc", "/icons/dcc/CV32.PNG"); //$NON-NLS-1$ //$NON-NLS-2$
		ImageDescriptor cvs = ResourceManager.getPluginImageDescriptor("org.d2002.mytrain.cube.dcc", "/icons/dcc/CVS32.PNG"); //$NON-NLS-1$ //$NON-NLS-2$

		{
			// ENTERPROGRAMMINGMODE:Activation du mode programmation
			String text = "Entr\u00E9e en mode programmation";
			Action action = new JobAction() {
				@Override
				public IStatus run(IProgressMonitor monitor) throws Exception {
					// Without an active station the programming station is cleared so the model
					// cannot point at a stale one, and the adapter then refreshes the action
					// states.
					ICommandStationController<?> csc = CommandStationManager.getInstance().getActiveCommandStationController();
					if (csc == null) {
						JobAnyWhere.openError(monitor, "Activation de la voie de programmation", "Aucune centrale n'est active");
						DecoderController.this.getModel().setProgrammingCommandStation(null);
						commandStationStatusAtEntry = null;
					} else {
						try {
							commandStationStatusAtEntry = csc.getModel().getStatus();
							// A detection that does not return OK, or that throws, leaves the
							// decoder without a programming station; a thrown problem is then
							// rethrown wrapped in an Error.
							if (!csc.detectDecoderOnProgrammingTrack(monitor, false).isOK()) {
								DecoderController.this.getModel().setProgrammingCommandStation(null);
							}
						} catch (Throwable e) {
							DecoderController.this.getModel().setProgrammingCommandStation(null);
							throw new Error(e);
						}
					}
					return Status.OK_STATUS;
				}
			};
			action.setText(text);
			action.setDescription("Activation du mode 'Service' permetant la programmation du CV du d\u00E9codeur");
			action.setImageDescriptor(ResourceManager.getOverlayImageDescriptor(cvs, null, ResourceManager.Overlay.OVL_ON, null, null));
			this.addAction(action, ACTION_ENTERPROGRAMMINGMODE);
		}
		{
			// EXITPROGRAMMINGMODE: Desactivation du mode programmation
			String text = "Fermeture du mode programmation";
			Action action = new JobAction() {
				@Override
				public IStatus run(IProgressMonitor monitor) throws Exception {
					// The controller is looked up from the model's programming station; when none
					// is found nothing is switched.
					CommandStation cs = DecoderController.this.getModel().getProgrammingCommandStation();
					ICommandStationController<?> csc = CommandStationManager.getInstance().getController(cs);
					if (csc != null) {

						// Power is switched back on only if the station was POWER_ON at entry; for
						// any other or unknown entry status the station is switched off.
						if (commandStationStatusAtEntry != null) {
							switch (commandStationStatusAtEntry) {
							case POWER_ON:
								csc.powerSwitch(monitor, true);
								return Status.OK_STATUS;
							}
						}
						csc.powerSwitch(monitor, false);
					}
					return Status.OK_STATUS;
				}
			};
			action.setText(text);
			action.setDescription("D\u00E9sactivation du mode 'Service' permetant la programmation du CV du d\u00E9codeur");
			action.setImageDescriptor(ResourceManager.getOverlayImageDescriptor(cvs, null, ResourceManager.Overlay.OVL_OFF, null, null));
			this.addAction(action, ACTION_EXITPROGRAMMINGMODE);
		}
		{
			// READALLCV:Lecture de touts les CV
			String text = "Lire tous les CVs";
			Action action = new JobAction() {
				@Override
				public IStatus run(final IProgressMonitor monitor) throws Exception {
					// Passing null lets readCV fall back to the programming station, or to the
					// main track when none is set.
					readCV(monitor, null, getModel().getCV());
					return Status.OK_STATUS;
				}
			};
			action.setText(text);
			action.setDescription("Lectures de tous les CVs d\u00E9clar\u00E9s du d\u00E9codeur.");
			action.setImageDescriptor(ResourceManager.getOverlayImageDescriptor(cvs, null, ResourceManager.Overlay.OVL_READ, null, null));
			this.addAction(action, ACTION_READALLCV);
		}
		{
			// READCV: Lecture des CV non synchronises.
			String text = "Lire les CVs non synchronis\u00E9s";
			Action action = new JobAction() {
				@Override
				public IStatus run(IProgressMonitor monitor) throws Exception {
					// Only CVs whose status is MODIFIED, CONFLICT or NOT_READ are read.
					List<ConfigurationVariable> list = getCVByStatus(ConfigurationVariableStatus.MODIFIED,
							ConfigurationVariableStatus.CONFLICT, ConfigurationVariableStatus.NOT_READ);

					DecoderController.this.readCV(monitor, null, list);
					return Status.OK_STATUS;
				}
			};
			action.setText(text);
			action.setDescription("Lectures de tous les CVs modifi\u00E9s depuis la derni\u00E8re programmation ou lecture du d\u00E9codeur.");
			action.setImageDescriptor(ResourceManager.getOverlayImageDescriptor(cv, null, ResourceManager.Overlay.OVL_READ, null, null));
			this.addAction(action, ACTION_READCV);
		}
		{
			// WRITECV: Programmation CV
			String text = "Programmer les CVs modifi\u00E9s";
			Action action = new JobAction() {
				@Override
				public IStatus run(IProgressMonitor monitor) throws Exception {
					// Main-track programming reaches whatever decoder answers to this address, so
					// the user must confirm that the locomotive is on the main track, and the
					// station must be powered.
					if (DecoderController.this.getModel().getProgrammingCommandStation() == null) {
						CommandStation commandStation = CommandStationManager.getInstance().getActiveCommandStation();

						if (commandStation != null) {
							if (commandStation.getStatus().equals(CommandStationStatus.POWER_ON)) {

								if (JobAnyWhere.openConfirm(monitor, "Programmation sur voie principale",
										"ATTENTION. Verifier que la machine " + DecoderController.this.getModel().getName()
												+ " est bien pr\u00E9sente sur la voie principale.")) {

									// All CVs are passed; writeCV itself skips the ones whose
									// value already matches the decoder.
									DecoderController.this.writeCV(true, monitor, DecoderController.this.getModel().getCV());
								}
							} else {
								JobAnyWhere.openError(monitor,
										"Programmation sur voie principale",
										"La centrale doit \u00EAtre 'Sous Tension' afin de pourvoir programmer le decodeur sur voie principale.");
							}
						} else {
							JobAnyWhere.openError(monitor, "Programmation sur voie principale",
									"Pas de centrale active."
											+ "Impossible de programmer le decodeur sur voie principale.");
						}
					} else {
						DecoderController.this.writeCV(true, monitor, DecoderController.this.getModel().getCV());
					}
					return Status.OK_STATUS;
				}
			};
			action.setDescription("Programmation de tous les CVs modifi\u00E9s.");
			action.setText(text);
			action.setImageDescriptor(ResourceManager.getOverlayImageDescriptor(cvs, null, ResourceManager.Overlay.OVL_WRITE, null, null));
			this.addAction(action, ACTION_WRITECV);
		}
		{
			// OPENHANDLER: Ouverture du controlleur

			String text = "Ouvrir le contr\u00F4leur";
			Action action = new Action() {
				@Override
				public final void run() {

					// The URL is relative, so the throttle page opens from the same application
					// server, with the model id selecting the decoder.
					String url = "dcchandler?id=" + DecoderController.this.getModel().getId();

					final UrlLauncher launcher = RWT.getClient().getService(UrlLauncher.class);
					launcher.openURL(url);
				}
			};

			action.setText(text);
			action.setDescription("Ouverture du controlleur dans un nouvel onglet de votre navigator.");
			action.setImageDescriptor(ResourceManager.getPluginImageDescriptor("org.d2002.mytrain.cube.dcc", //$NON-NLS-1$
					"/resources/ocimages/THROTTLE32.PNG")); //$NON-NLS-1$
			this.addAction(action, ACTION_OPENHANDLER);
		}
		{
			// RESETSPEEDTABLECV: Reglage des crans de traction. OCI_SPEEDCURVE

			String text = "R\u00E9glage des crans de traction";
			Action action = new Action() {
				@Override
				public final void run() {

					// Fills CVs 67 to 94 (i + 66) with a linear ramp i * 255 / 28, truncated: i =
					// 1 gives 9, i = 14 gives 127, i = 28 gives 255. Only the model values change;
					// WRITECV sends them to the decoder.
					for (int i = 1; i <= 28; i++) {
						int cvValue = (int) (i * 255D / 28D);
						DecoderController.this.setCVValue(i + 66, cvValue);
					}

				}
			};

			action.setText(text);
			action.setDescription("R\u00E9glage des la puissance des crans de t"
					+ "raction par modication des CV 2,6 et 5 ou par modification de la SpeedTable CV 67 \u00E0 94.");
			action.setImageDescriptor(ResourceManager.getPluginImageDescriptor("org.d2002.mytrain.cube.dcc", //$NON-NLS-1$
					"/icons/dcc/SPEEDCURVE32.PNG")); //$NON-NLS-1$
			this.addAction(action, ACTION_RESETSPEEDTABLECV);
		}

	}

	/**
	 * With a programming station every CV action except entry is enabled. Without one, reads and
	 * exit are disabled, entry is enabled, and writing is allowed only on the main track through
	 * an active station that is POWER_ON.
	 */
	protected void updateActionsState() {
		if (this.getModel().getProgrammingCommandStation() == null) {
			this.getAction(ACTION_READALLCV).setEnabled(false);
			this.getAction(ACTION_READCV).setEnabled(false);
			this.getAction(ACTION_ENTERPROGRAMMINGMODE).setEnabled(true);
			this.getAction(ACTION_EXITPROGRAMMINGMODE).setEnabled(false);
			this.getAction(ACTION_WRITECV).setEnabled(false);

			CommandStation activeCommandStation = CommandStationManager.getInstance().getActiveCommandStation();
			this.getAction(ACTION_WRITECV).setEnabled(
					activeCommandStation != null && activeCommandStation.getStatus().equals(CommandStationStatus.POWER_ON));

		} else {
			this.getAction(ACTION_READALLCV).setEnabled(true);
			this.getAction(ACTION_READCV).setEnabled(true);
			this.getAction(ACTION_ENTERPROGRAMMINGMODE).setEnabled(false);
			this.getAction(ACTION_EXITPROGRAMMINGMODE).setEnabled(true);
			this.getAction(ACTION_WRITECV).setEnabled(true);
		}
	}

	/**
	 * At least five visible functions are kept so the fixed entries 0 to 4 exist, and the maximum
	 * is never below the visible count.
	 */
	private void createDecoderFunction() {

		int visibleFunctionCount = Math.max(PreferenceConstants.getVisibleFunctionCount(), 5);
		int maxFunctionCount = Math.max(PreferenceConstants.getMaxFunctionCount(), visibleFunctionCount);

		Map<DecoderActionType, DecoderFunctionDescription> map = new HashMap<DecoderActionType, DecoderFunctionDescription>();

		// supression des actions qui sont au dela de l'intervalle
		for (DecoderFunctionDescription fd : Misc.copyList(this.getModel().getFunctionDescription(), DecoderFunctionDescription.class)) {
			if ((fd.getNumber() < 0) || (fd.getNumber() >= maxFunctionCount)) {
				EcoreUtil.delete(fd);
			}
		}

		// New descriptions are numbered from the current list size up to maxFunctionCount - 1.
		// Example: 5 existing, visible 8 and maximum 12 add F5 to F11, with F5 to F7 activated and
		// F8 to F11 not.
		for (int i = this.getModel().getFunctionDescription().size(); i < maxFunctionCount; i++) {
			DecoderFunctionDescription fd = Cube_dccFactory.eINSTANCE.createDecoderFunctionDescription();
			fd.setNumber(i);

			switch (i) {

			case 0:
				fd.setName("Feux");
				fd.setActivated(true);
				fd.setAction(DecoderActionType.LIGHTS_WHITE_RED);
				break;
			case 1:
				fd.setName("AUX 1");
				fd.setActivated(true);
				fd.setType(DccFunctionType.MISC);
				break;
			case 2:
				fd.setName("AUX 2");
				fd.setActivated(true);
				fd.setType(DccFunctionType.MISC);
				break;

			case 3:

				fd.setName("Manoeuvre");
				fd.setActivated(true);
				fd.setAction(DecoderActionType.SHUNTING);
				break;
			case 4:

				fd.setName("Annulation d'inertie");

				fd.setActivated(true);

				fd.setAction(DecoderActionType.CANCEL_INERTIA);
				break;

			default:
				fd.setName("F" + i);
				fd.setActivated(i < visibleFunctionCount); // F0 est declare en premier.
				fd.setType(DccFunctionType.MISC);

			}

			this.getModel().getFunctionDescription().add(fd);
		}

		// Any description whose action is not UNKNOWN takes its name from that action, replacing
		// names set earlier, including the defaults given to entries 0, 3 and 4.
		for (DecoderFunctionDescription fd : this.getModel().getFunctionDescription()) {
			if (!fd.getAction().equals(DecoderActionType.UNKNOWN)) {
				fd.setName(fd.getAction().toString());

			}
		}
	}

	/**
	 * Joins CV numbers with ", " in list order, so CVs 1, 3 and 29 give "1, 3, 29"; an empty list
	 * gives an empty string.
	 */
	public static String generateCVList(List<ConfigurationVariable> list) {
		StringBuffer buffer = new StringBuffer();
		for (ConfigurationVariable cv : list) {
			if (buffer.length() == 0) {
				buffer.append(cv.getNumber());
			} else {
				buffer.append(", " + cv.getNumber());

			}
		}
		return buffer.toString();
	}
	/**
	 * Ids under which makeActions registers its actions and through which getAction and
	 * updateActionsState find them; each is built by ActionProvider.createId from this class and a
	 * short key.
	 */
	public static final String ACTION_ENTERPROGRAMMINGMODE = ActionProvider.createId(DecoderController.class, "enterProgrammingMode");

	public static final String ACTION_EXITPROGRAMMINGMODE = ActionProvider.createId(DecoderController.class, "exitProgrammingMode");

	public static final String ACTION_WRITECV = ActionProvider.createId(DecoderController.class, "writeCV");

	public static final String ACTION_READALLCV = ActionProvider.createId(DecoderController.class, "readAllCV");

	public static final String ACTION_READCV = ActionProvider.createId(DecoderController.class, "readCV");

	public static final String ACTION_OPENHANDLER = ActionProvider.createId(DecoderController.class, "openHandler");

	public static final String ACTION_RESETSPEEDTABLECV = ActionProvider.createId(DecoderController.class, "resetSpeedTableCV");
}
