package org.d2002.mytrain.cube.dcc.inprogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.d2002.mytrain.cube.dcc.controller.commandstation.AbstractCommandStationController;
import org.d2002.mytrain.cube.dcc.controller.commandstation.CommandStationManager;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStation;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStationStatus;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccFactory;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra.CommandStationNMRA;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.FrameworkUtil;

/**
 * The command station of a new database, the NMRA demonstrator, as the command station view and the
 * handler drive it (run inside the program by DccProgramTest).
 */
public class CommandStationCheck {

	@BeforeClass
	public static void insideTheProgram() {
		Assume.assumeTrue("runs inside the program (DccProgramTest)", FrameworkUtil.getBundle(CommandStationCheck.class) != null);
	}

	/**
	 * The demonstrator without delay, in the given status (DEACTIVATED, POWER_OFF or POWER_ON).
	 */
	static AbstractCommandStationController<?> station(CommandStationStatus status) {
		CommandStationManager manager = CommandStationManager.getInstance();
		((CommandStationNMRA) manager.getActiveCommandStation()).setDelay(0);
		AbstractCommandStationController<?> controller = manager.getActiveCommandStationController();
		NullProgressMonitor monitor = new NullProgressMonitor();
		if (status == CommandStationStatus.DEACTIVATED) {
			controller.deactivate(monitor);
		} else {
			if (controller.getModel().getStatus() == CommandStationStatus.DEACTIVATED) {
				manager.activateCommandStation(monitor, controller);
			}
			controller.powerSwitch(monitor, status == CommandStationStatus.POWER_ON);
		}
		assertEquals(status, controller.getModel().getStatus());
		return controller;
	}

	private static void assertActions(AbstractCommandStationController<?> controller, boolean activate, boolean deactivate, boolean powerOn,
			boolean powerOff) {
		assertEquals("activate", activate, controller.getAction(AbstractCommandStationController.ACTION_ACTIVATE).isEnabled());
		assertEquals("deactivate", deactivate, controller.getAction(AbstractCommandStationController.ACTION_DEACTIVATE).isEnabled());
		assertEquals("power on", powerOn, controller.getAction(AbstractCommandStationController.ACTION_POWERON).isEnabled());
		assertEquals("power off", powerOff, controller.getAction(AbstractCommandStationController.ACTION_POWEROFF).isEnabled());
	}

	/**
	 * Job: in the command station view, the demonstrator is activated, powered on and off, and
	 * deactivated; the actions offered follow its status.
	 */
	@Test
	public void demonstratorIsActivatedPoweredAndDeactivated() {
		CommandStationManager manager = CommandStationManager.getInstance();
		CommandStation demonstrator = manager.getActiveCommandStation();
		assertEquals("D\u00E9monstrateur", demonstrator.getName());
		// stored in the "CommandStation" container: found again, not created twice
		assertEquals(1, manager.getCommandStationList().size());
		assertSame(demonstrator, manager.getCommandStationList().get(0));

		AbstractCommandStationController<?> controller = station(CommandStationStatus.DEACTIVATED);
		assertActions(controller, true, false, false, false);

		NullProgressMonitor monitor = new NullProgressMonitor();
		assertTrue(manager.activateCommandStation(monitor, controller).isOK());
		assertEquals(CommandStationStatus.POWER_OFF, demonstrator.getStatus());
		assertActions(controller, false, true, true, false);

		assertTrue(controller.powerSwitch(monitor, true).isOK());
		assertEquals(CommandStationStatus.POWER_ON, demonstrator.getStatus());
		assertActions(controller, false, true, false, true);

		// deactivated while powered: switched off first
		assertTrue(controller.deactivate(monitor).isOK());
		assertEquals(CommandStationStatus.DEACTIVATED, demonstrator.getStatus());
		assertActions(controller, true, false, false, false);
	}

	/**
	 * Reading on the programming track puts the station in SERVICE; leaving SERVICE frees the
	 * decoder bound to the programming track, on both sides of the reference.
	 */
	@Test
	public void decoderOnProgrammingTrackIsFreedWhenTheStationLeavesService() throws Exception {
		AbstractCommandStationController<?> controller = station(CommandStationStatus.POWER_ON);
		CommandStation commandStation = controller.getModel();
		Decoder decoder = Cube_dccFactory.eINSTANCE.createDecoder();
		commandStation.setDecoderOnProgrammingTrack(decoder);
		assertSame(commandStation, decoder.getProgrammingCommandStation());

		NullProgressMonitor monitor = new NullProgressMonitor();
		assertEquals(151, controller.readCV(null, 8, monitor));
		assertEquals(CommandStationStatus.SERVICE, commandStation.getStatus());
		assertSame(decoder, commandStation.getDecoderOnProgrammingTrack());

		controller.powerSwitch(monitor, false);
		assertEquals(CommandStationStatus.POWER_OFF, commandStation.getStatus());
		assertNull(commandStation.getDecoderOnProgrammingTrack());
		assertNull(decoder.getProgrammingCommandStation());
	}
}
