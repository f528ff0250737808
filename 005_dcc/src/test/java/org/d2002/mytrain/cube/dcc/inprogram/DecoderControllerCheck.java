package org.d2002.mytrain.cube.dcc.inprogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.d2002.mytrain.cube.dcc.controller.commandstation.AbstractCommandStationController;
import org.d2002.mytrain.cube.dcc.controller.commandstation.CommandStationManager;
import org.d2002.mytrain.cube.dcc.controller.decoder.DecoderController;
import org.d2002.mytrain.cube.dcc.controller.exception.NoDecoderOnProgrammingTrackDCCException;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStationStatus;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.ConfigurationVariable;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.ConfigurationVariableStatus;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccFactory;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DccDirection;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.FrameworkUtil;

/**
 * The decoder controller as the wizard, the handler and the CV page use it, on the NMRA
 * demonstrator (run inside the program by DccProgramTest).
 */
public class DecoderControllerCheck {

	private final NullProgressMonitor monitor = new NullProgressMonitor();

	@BeforeClass
	public static void insideTheProgram() {
		Assume.assumeTrue("runs inside the program (DccProgramTest)", FrameworkUtil.getBundle(DecoderControllerCheck.class) != null);
	}

	/**
	 * A new decoder and its controller, as the program's factories give it.
	 */
	private static DecoderController newDecoder() {
		return CommandStationManager.getInstance().getController(Cube_dccFactory.eINSTANCE.createDecoder());
	}

	/**
	 * Job: the decoder finished by the wizard is stored (a permanent one in the "Decoder" container)
	 * and found by its id, as /dcchandler?id= does; a transient one stored twice (by the wizard,
	 * then by the factory) is listed once.
	 */
	@Test
	public void newDecoderIsStoredAndFoundByItsId() {
		CommandStationManager manager = CommandStationManager.getInstance();
		DecoderController controller = newDecoder();
		controller.setAddress("2002L", true);
		Decoder decoder = controller.getModel();
		manager.addDecoderToDatabase(decoder);
		assertNotNull(decoder.eContainer());
		assertSame(decoder, manager.getDecoderID(decoder.getId()));
		assertEquals(Arrays.asList(decoder), manager.getDecoderByAddress("2002L"));

		Decoder transientDecoder = newDecoder().getModel();
		transientDecoder.setTranscient(true);
		manager.addDecoderToDatabase(transientDecoder);
		manager.addDecoderToDatabase(transientDecoder);
		assertEquals(1, Collections.frequency(manager.getDecoderList(true), transientDecoder));
		assertTrue(!manager.getDecoderList(false).contains(transientDecoder));
	}

	/**
	 * Job: the throttle sends speed and direction to the active station; an undefined direction
	 * keeps the decoder's, NORMAL when it has none; the emergency stop (-1) is stored as speed 0.
	 * Function buttons toggle their bit.
	 */
	@Test
	public void throttleSpeedDirectionAndFunctionsReachTheStation() {
		CommandStationCheck.station(CommandStationStatus.POWER_ON);
		DecoderController controller = newDecoder();
		controller.setAddress("3", false);
		Decoder decoder = controller.getModel();

		controller.setDecoderSpeedAndDirection(12, DccDirection.UNDEFINED);
		assertEquals(12, decoder.getSpeed());
		assertEquals(DccDirection.NORMAL, decoder.getDirection());
		controller.setDecoderSpeedAndDirection(20, DccDirection.REVERSE);
		assertEquals(DccDirection.REVERSE, decoder.getDirection());
		controller.setDecoderSpeedAndDirection(-1, DccDirection.UNDEFINED);
		assertEquals(0, decoder.getSpeed());
		assertEquals(DccDirection.REVERSE, decoder.getDirection());

		controller.toggleFunction(5);
		assertEquals(1 << 5, decoder.getFunctionState());
		controller.toggleFunction(5);
		assertEquals(0, decoder.getFunctionState());
	}

	/**
	 * Reading CVs on the programming track: a CV the decoder does not support is an error of that
	 * CV only, the loop goes on; no decoder on the track stops the loop.
	 */
	@Test
	public void cvReadLoopKeepsCVErrorsAndStopsWithoutDecoder() throws Exception {
		AbstractCommandStationController<?> station = CommandStationCheck.station(CommandStationStatus.POWER_ON);
		DecoderController controller = newDecoder();

		List<ConfigurationVariable> errors = controller.readCV(monitor, station.getModel(), controller.getCVs(1, 6, 17));
		assertEquals(Arrays.asList(controller.getCV(6)), errors);
		assertNotNull(controller.getCV(6).getRWException());
		assertEquals(2, controller.getCV(1).getDecoderValue());
		assertEquals(ConfigurationVariableStatus.SYNCHRONIZED, controller.getCV(1).getStatus());
		assertEquals(199, controller.getCVValue(17));

		// the demonstrator answers "no decoder" for CV18 from now on
		station.writeCV(null, 18, -2, false, monitor);
		try {
			controller.readCV(monitor, station.getModel(), controller.getCVs(1, 18, 29));
			fail("no decoder on the programming track");
		} catch (NoDecoderOnProgrammingTrackDCCException e) {
			assertEquals(-1, controller.getCVProgrammedValue(29));
		} finally {
			station.writeCV(null, 18, 210, false, monitor);
		}
	}

	/**
	 * Reading CVs on the main track (no programming station): every CV is read or reported, not
	 * only the first.
	 */
	@Test
	public void mainTrackReadGoesThroughEveryCV() throws Exception {
		CommandStationCheck.station(CommandStationStatus.POWER_ON);
		DecoderController controller = newDecoder();
		controller.setAddress("3", true);

		List<ConfigurationVariable> errors = controller.readCV(monitor, null, controller.getCVs(1, 17));
		assertTrue(controller.getCV(1).isRead());
		assertTrue(errors.toString(), controller.getCV(17).isRead() || errors.contains(controller.getCV(17)));
	}

	/**
	 * Writing CVs: only CVs read or set and different from the decoder are written, then verified;
	 * an unsupported CV is an error of that CV only; a value out of 0..255 stops the loop.
	 */
	@Test
	public void cvWriteLoopWritesChangedCVsAndStopsOnAnInvalidValue() throws Exception {
		AbstractCommandStationController<?> station = CommandStationCheck.station(CommandStationStatus.POWER_ON);
		DecoderController controller = newDecoder();
		controller.getModel().setProgrammingCommandStation(station.getModel());
		controller.getCV(3).setValue(5);
		controller.getCV(6).setValue(7);

		List<ConfigurationVariable> errors = controller.writeCV(true, monitor, controller.getCVs(2, 3, 6));
		assertEquals(Arrays.asList(controller.getCV(6)), errors);
		assertEquals(ConfigurationVariableStatus.SYNCHRONIZED, controller.getCV(3).getStatus());
		assertEquals(5, station.readCV(null, 3, monitor));
		// CV2 neither read nor set: not written
		assertEquals(-1, controller.getCVProgrammedValue(2));
		assertNull(controller.getCV(2).getRWException());

		controller.getCV(4).setValue(300);
		controller.getCV(5).setValue(9);
		try {
			controller.writeCV(true, monitor, controller.getCVs(4, 5));
			fail("invalid value");
		} catch (IllegalArgumentException e) {
			assertEquals(-1, controller.getCVProgrammedValue(5));
		}
	}
}
