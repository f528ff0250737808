/*
 * Drives a CommandStationSPROG2 through the program's own managers and checks each effect both on
 * the model station and on the SprogStandIn listening on sprog.port. The station and its
 * controller are made once and shared by all tests, while each test gets a new SprogStandIn in
 * startSprog. stopSprog deactivates the station if a test left it active, then closes the server,
 * so a test can end in any state.
 */
package org.d2002.mytrain.cube.sprog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.cube.dcc.controller.commandstation.CommandStationManager;
import org.d2002.mytrain.cube.dcc.controller.decoder.DecoderController;
import org.d2002.mytrain.cube.dcc.controller.exception.NoDecoderOnProgrammingTrackDCCException;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStationStatus;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.ConfigurationVariable;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccFactory;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DccDirection;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.mytrain.cube.sprog.controller.commandstation.CommandStationSPROG2Controller;
import org.d2002.mytrain.cube.sprog.model.sprog.CommandStationSPROG2;
import org.d2002.mytrain.cube.sprog.model.sprog.SprogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.sprog.SprogStandIn;

/**
 * The SPROG jobs inside the started program (run by SprogBundleTest): the station as the new-object
 * view creates it, its controller as the program builds it, driven as the station's actions, the
 * throttle and the decoder wizard drive it, against the stand-in SPROG on the relay port of the
 * preferences (system property sprog.port).
 */
public class SprogJobsInProgram {

	/**
	 * A NullProgressMonitor reports nothing and is not cancelled unless setCanceled is called, so
	 * no job stops early.
	 */
	private static final IProgressMonitor MONITOR = new NullProgressMonitor();

	/**
	 * Static: built once in newStation and shared, so status changes from one test carry into the
	 * next until stopSprog resets them.
	 */
	private static CommandStationSPROG2 station;
	private static CommandStationSPROG2Controller controller;

	private SprogStandIn sprog;

	@BeforeClass
	public static void newStation() {
		// what the "Nouvelle centrale SPROG" button does
		station = SprogFactory.eINSTANCE.createCommandStationSPROG2();
		station.setName("SPROG");
		// The station joins the model container named CommandStation before its controller is
		// asked for; the cast throws if the manager returns another controller type.
		ModelManager.getInstance().getResourceManager().getObjectContainerManager2().getObjectContainerByName("CommandStation")
				.getModel().getItems().add(station);
		controller = (CommandStationSPROG2Controller) CommandStationManager.getInstance().getController(station);
	}

	@Before
	public void startSprog() throws Exception {
		// sprog.port is set by SprogBundleTest to the port written in the relay preferences.
		sprog = new SprogStandIn(Integer.getInteger("sprog.port"));
	}

	@After
	public void stopSprog() throws Exception {
		// Skipped when the station is already DEACTIVATED, as after a failed activation.
		if (!station.getStatus().equals(CommandStationStatus.DEACTIVATED)) {
			controller.deactivate(MONITOR);
		}
		sprog.close();
	}

	private void activate() {
		// Goes through the manager rather than the controller, so the manager records the active
		// controller that the first test checks.
		IStatus status = CommandStationManager.getInstance().activateCommandStation(MONITOR, controller);
		assertTrue(status.toString(), status.isOK());
	}

	private void powerOn() {
		activate();
		assertTrue(controller.powerSwitch(MONITOR, true).isOK());
	}

	/**
	 * A new Decoder on each call, so CV values from one test do not carry into another.
	 */
	private static DecoderController decoder(String address) {
		Decoder decoder = Cube_dccFactory.eINSTANCE.createDecoder();
		decoder.setAddress(address);
		return CommandStationManager.getInstance().getController(decoder);
	}

	/**
	 * Counts exact matches among all packets received; with packets [a, b, a], count(a) is 2.
	 */
	private int count(int... packet) {
		int count = 0;
		for (int[] received : sprog.getPackets()) {
			count += Arrays.equals(packet, received) ? 1 : 0;
		}
		return count;
	}

	@Test
	public void activationMakesTheStationActiveWithThePowerOff() {
		activate();

		assertSame(controller, CommandStationManager.getInstance().getActiveCommandStationController());
		assertEquals(CommandStationStatus.POWER_OFF, station.getStatus());
		assertFalse(sprog.isPowerOn());
	}

	@Test
	public void powerSwitchesTheTrack() {
		powerOn();
		assertEquals(CommandStationStatus.POWER_ON, station.getStatus());
		assertTrue(sprog.isPowerOn());

		assertTrue(controller.powerSwitch(MONITOR, false).isOK());
		assertEquals(CommandStationStatus.POWER_OFF, station.getStatus());
		assertFalse(sprog.isPowerOn());
	}

	@Test
	public void throttleSendsSpeedAndFunctionsAndTheyAreRepeated() throws Exception {
		powerOn();
		DecoderController decoder = decoder("3");

		decoder.setDecoderSpeedAndDirection(10, DccDirection.NORMAL);
		decoder.setFunctionState(1, 1);

		// step 10: CSSSS = 13 = 0 0110 + C 1
		int[] speed = { 0x03, 0x76, 0x75 };
		// In both packets the last byte is the XOR of the first two: 0x03^0x76 = 0x75 and
		// 0x03^0x90 = 0x93.
		int[] f0 = { 0x03, 0x90, 0x93 };
		assertTrue(count(speed) >= 1);
		assertTrue(count(f0) >= 1);
		// Half a second with no new calls; a count above 1 shows the station repeated the packets
		// by itself.
		Thread.sleep(500);
		assertTrue("refreshed", count(speed) > 1 && count(f0) > 1);
	}

	@Test
	public void programmingTrackReadTellsUnsupportedCvFromMissingDecoder() throws Exception {
		activate();
		DecoderController decoder = decoder("3");
		// Read without powerOn; the test expects CV 6 to fail and the other four to return values.
		List<ConfigurationVariable> cvs = decoder.getCVs(1, 6, 17, 18, 29);

		// as the decoder wizard reads them
		List<ConfigurationVariable> errors = decoder.readCV(MONITOR, station, cvs);

		// A programming-track read leaves the station in SERVICE.
		assertEquals(CommandStationStatus.SERVICE, station.getStatus());
		// Failures come back as a list holding only CV 6, which keeps its read exception; the read
		// goes on for the rest.
		assertEquals(Arrays.asList(decoder.getCV(6)), errors);
		assertNotNull(decoder.getCV(6).getRWException());
		assertEquals(Arrays.asList(2, 199, 210, 54), Arrays.asList(decoder.getCVValue(1), decoder.getCVValue(17),
				decoder.getCVValue(18), decoder.getCVValue(29)));

		// With no decoder present the read throws NoDecoderOnProgrammingTrackDCCException instead
		// of returning an error list.
		sprog.setDecoderPresent(false);
		try {
			decoder.readCV(MONITOR, station, decoder.getCVs(1));
			fail("no decoder not reported");
		} catch (NoDecoderOnProgrammingTrackDCCException e) {
			// the read stops
		}
	}

	@Test
	public void mainTrackWriteReachesTheDecoder() throws Exception {
		powerOn();
		// the address of the stand-in's decoder
		DecoderController decoder = decoder("2002L");
		decoder.setCVValue(3, 7);

		// An empty error list means every CV was written; the server's own CV 3 must then hold 7.
		List<ConfigurationVariable> errors = decoder.writeCV(true, MONITOR, decoder.getCVs(3));

		assertEquals(0, errors.size());
		assertEquals(7, sprog.getCV(3));
	}

	@Test
	public void deactivationPowersOffAndDisconnects() throws Exception {
		powerOn();

		// Deactivation also cuts the track power on the server side.
		assertTrue(controller.deactivate(MONITOR).isOK());

		assertEquals(CommandStationStatus.DEACTIVATED, station.getStatus());
		assertFalse(sprog.isPowerOn());
	}

	@Test
	public void overloadStopsThePowerUntilSwitchedOnAgain() throws Exception {
		powerOn();

		// While overload is set, switching on fails and leaves OVERLOAD; once cleared, power comes
		// back only through a new powerSwitch call.
		sprog.setOverload(true);
		assertFalse(controller.powerSwitch(MONITOR, true).isOK());
		assertEquals(CommandStationStatus.OVERLOAD, station.getStatus());

		sprog.setOverload(false);
		assertTrue(controller.powerSwitch(MONITOR, true).isOK());
		assertEquals(CommandStationStatus.POWER_ON, station.getStatus());
	}

	@Test
	public void activationWithoutTheSprogFailsWithAMessage() throws Exception {
		// With the server closed nothing listens on the port, so activation must fail and the
		// station stay DEACTIVATED.
		sprog.close();

		long start = System.currentTimeMillis();
		IStatus status = CommandStationManager.getInstance().activateCommandStation(MONITOR, controller);

		assertFalse(status.isOK());
		assertTrue(status.getMessage(), status.getMessage().contains("SPROG"));
		assertEquals(CommandStationStatus.DEACTIVATED, station.getStatus());
		// The failure must come within 5000 ms, so the connection attempt may not block for long.
		assertTrue(System.currentTimeMillis() - start < 5000);
	}
}
