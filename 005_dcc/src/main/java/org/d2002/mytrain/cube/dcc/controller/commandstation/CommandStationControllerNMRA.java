/*
 * Simulated NMRA command station: each state change is printed, delayed by the model's delay and
 * reported through commandStationStatusChanged, and no hardware is addressed. CV reads and writes
 * work against an in-memory map seeded in the constructor, so a value stored by writeCV is what a
 * later readCV returns. Function, speed and accessory commands only print what would be sent.
 */
package org.d2002.mytrain.cube.dcc.controller.commandstation;

import java.util.HashMap;
import java.util.Map;

import org.d2002.messagemanager.messages.MessageException;
import org.d2002.mytrain.cube.dcc.controller.exception.CVNotSupportedDCCException;
import org.d2002.mytrain.cube.dcc.controller.exception.NoDecoderOnProgrammingTrackDCCException;
import org.d2002.mytrain.cube.dcc.controller.exception.OperationNotSupportedDCCException;
import org.d2002.mytrain.cube.dcc.controller.util.DccAddress;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStationStatus;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DccDirection;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra.CommandStationNMRA;
import org.d2002.util.misc.Misc;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A first implementation to be tested using a simulation of a command station
 * 
 */
public class CommandStationControllerNMRA extends AbstractCommandStationController<CommandStationNMRA> {

	/**
	 * Sentinels stored as map values: reading a CV whose value equals UNSUPPORTEDCV or NODECODER
	 * throws the matching exception instead of returning the value.
	 */
	private static final int UNSUPPORTEDCV = -1;
	private static final int NODECODER = -2;
	/**
	 * Per-instance CV table; a CV with no entry reads as 0.
	 */
	private Map<Integer, Integer> cvMap = new HashMap<Integer, Integer>();

	public CommandStationControllerNMRA(CommandStationNMRA model) {
		super(model);

		cvMap.put(1, 2);
		cvMap.put(17, 199);
		cvMap.put(18, 210);
		cvMap.put(29, 54);
		cvMap.put(7, 55);
		cvMap.put(8, 151);
		// CV 6 is marked unsupported, so both readCV and writeCV throw for it.
		cvMap.put(6, UNSUPPORTEDCV);
		cvMap.put(105, 20);
		cvMap.put(106, 20);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.d2002.mytrain.cube.dcc.controller.commandstation.AbstractCommandStationController
	 * #activateImpl(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	protected IStatus activateImpl(IProgressMonitor monitor) {
		// Goes to ACTIVATING, calls Misc.waitTimeout with the model delay twice, then ends in
		// POWER_OFF rather than POWER_ON.
		commandStationStatusChanged(CommandStationStatus.ACTIVATING);
		monitor.setTaskName("NMRA>> Activating command station");
		System.out.println("NMRA>> Activating command station");
		Misc.waitTimeout(getModel().getDelay());
		monitor.setTaskName("NMRA>> Activating command station");
		System.out.println("NMRA>> Activating command station");
		Misc.waitTimeout(getModel().getDelay());

		commandStationStatusChanged(CommandStationStatus.POWER_OFF);
		return Status.OK_STATUS;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.d2002.mytrain.cube.dcc.controller.commandstation.AbstractCommandStationController
	 * #deactivateImpl(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	protected IStatus deactivateImpl(IProgressMonitor monitor) {
		monitor.setTaskName("NMRA>> Command station deactivated");
		System.out.println("NMRA>> Command station deactivated");
		Misc.waitTimeout(getModel().getDelay());

		// The status goes straight to DEACTIVATED, because the base deactivate has already
		// switched a powered station off.
		commandStationStatusChanged(CommandStationStatus.DEACTIVATED);
		return Status.OK_STATUS;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.d2002.mytrain.cube.dcc.controller.commandstation.AbstractCommandStationController
	 * #powerSwitchImpl(org.eclipse.core.runtime.IProgressMonitor, boolean)
	 */
	@Override
	protected IStatus powerSwitchImpl(IProgressMonitor monitor, boolean on) {
		// Either branch waits one model delay and then reports POWER_ON or POWER_OFF.
		if (on) {
			monitor.setTaskName("NMRA>> Command station powered ON");
			System.out.println("NMRA>> Command station powered ON");
			Misc.waitTimeout(getModel().getDelay());

			commandStationStatusChanged(CommandStationStatus.POWER_ON);
			return Status.OK_STATUS;
		}
		monitor.setTaskName("NMRA>> Command station powered OFF");
		System.out.println("NMRA>> Command station powered OFF");
		Misc.waitTimeout(getModel().getDelay());

		commandStationStatusChanged(CommandStationStatus.POWER_OFF);
		return Status.OK_STATUS;
	}

	public int setFunctionState(DccAddress address, int stateMask, int functionsMask) {
		StringBuffer buffer = new StringBuffer();
		// Walks bits 0 to 31; for each k where Misc.Bit(functionsMask, k) holds, it appends "set
		// Fk" or "clear Fk" according to Misc.Bit(stateMask, k), followed by a comma.
		for (int k = 0; k < 32; k++) {
			if (Misc.Bit(functionsMask, k)) {
				buffer.append(((Misc.Bit(stateMask, k) ? "set F" : "clear F") + k) + ", ");
			}
		}

		System.out.println(String.format("NMRA>> Set function of %s to %s", address, buffer));
		return 536870911;
	}

	public void setSpeedAndDirection(DccAddress address, int stepSpeed, DccDirection direction) {
		System.out.println(String.format("NMRA>> Set speed of %s to %d %s", address, stepSpeed, direction));
	}

	@Override
	public int readCV(final DccAddress address, int cv, IProgressMonitor monitor)
			throws CVNotSupportedDCCException, NoDecoderOnProgrammingTrackDCCException, OperationNotSupportedDCCException, MessageException {

		monitor.subTask("Lecture CV " + cv);

		Misc.waitTimeout(500);

		Integer val = cvMap.get(cv);
		// SERVICE is set before the value is checked, so even a read that throws leaves the
		// station in SERVICE, which keeps the programming-track decoder.
		commandStationStatusChanged(CommandStationStatus.SERVICE);

		// Because writeCV stores any value, writing -1 or -2 to a CV makes later reads throw. For
		// example, CV 29 reads 54, CV 6 throws, and CV 3 reads 0.
		if (val != null) {
			if (val == UNSUPPORTEDCV) {
				throw new CVNotSupportedDCCException();
			}
			if (val == NODECODER) {
				throw new NoDecoderOnProgrammingTrackDCCException();
			}

			return val;
		}
		return 0;
	}

	@Override
	public int writeCV(final DccAddress address, int cv, int value, boolean check, IProgressMonitor monitor)
			throws CVNotSupportedDCCException, NoDecoderOnProgrammingTrackDCCException, OperationNotSupportedDCCException, MessageException {

		// Only a write with a null address switches the station to SERVICE.
		if (address == null) {
			commandStationStatusChanged(CommandStationStatus.SERVICE);
		}
		monitor.subTask("Ecriture CV " + cv);

		Integer val = cvMap.get(cv);
		// The unsupported check comes before storing, so CV 6 keeps its marker and is never
		// overwritten.
		if ((val != null) && (val == UNSUPPORTEDCV)) {
			throw new CVNotSupportedDCCException();
		}
		cvMap.put(cv, value);

		Misc.waitTimeout(500);

		// Read-back through readCV happens only when check is set and the address is null;
		// otherwise the value just stored is returned.
		if (check && (address == null)) {
			return readCV(address, cv, monitor);
		}

		return cvMap.get(cv);
	}

	@Override
	public void setAccessoryFunctionState(DccAddress address, int functionNb, boolean functionState) {
		System.out.println(String.format("NMRA>> Set accessory of %s to %d %s", address, functionNb, functionState));
	}
}
