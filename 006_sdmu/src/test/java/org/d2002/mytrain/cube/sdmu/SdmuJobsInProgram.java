package org.d2002.mytrain.cube.sdmu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import javax.bluetooth.RemoteDevice;
import javax.bluetooth.UUID;

import org.d2002.bluetooth.BTManager;
import org.d2002.bluetooth.DeviceClassDetails;
import org.d2002.bluetooth.DeviceInquiry;
import org.d2002.bluetooth.ServiceClassDetails;
import org.d2002.bluetooth.ServiceSearch;
import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.manager.model.contributor.ContributionHelper;
import org.d2002.mytrain.cube.dcc.controller.commandstation.AbstractCommandStationController;
import org.d2002.mytrain.cube.dcc.controller.commandstation.CommandStationManager;
import org.d2002.mytrain.cube.dcc.controller.decoder.DecoderController;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccFactory;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DccDirection;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra.CommandStationNMRA;
import org.d2002.mytrain.cube.sdmu.controller.DecoderMesuredItemController;
import org.d2002.mytrain.cube.sdmu.controller.Sdmu1Controller;
import org.d2002.mytrain.cube.sdmu.controller.SdmuScenarioController;
import org.d2002.mytrain.cube.sdmu.controller.connector.demo.DemoFeeder;
import org.d2002.mytrain.cube.sdmu.controller.scenario.ScenarioCalibrate;
import org.d2002.mytrain.cube.sdmu.controller.scenario.ScenarioEvaluate;
import org.d2002.mytrain.cube.sdmu.controller.scenario.ScenarioExtrapolate;
import org.d2002.mytrain.cube.sdmu.factory.SdmuXFactory;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.DMIState;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.DecoderMesuredItem;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.KphMode;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.Sdmu;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.SdmuFactory;
import org.d2002.mytrain.cube.sdmu.preferences.DecoderCalibrationPreferencePage;
import org.d2002.mytrain.cube.sdmu.preferences.PreferenceConstants;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;
import org.junit.Test;

import stubs.sdmu.SpeedOMeterStandIn;

/**
 * The SDMU jobs inside the started program (run by SdmuBundleTest): SDMUs as the new-object view
 * creates them, paired as the wizard pairs them and connected, reset and disconnected by their
 * controller as its actions do, against the demo, the stand-in wagon on the emulated Bluetooth
 * stack and the stand-in SpeedOMeter; the scenarios of a decoder on the demonstrator station with
 * the demo SDMU, answered as on the calibration page; the SDMU settings.
 */
public class SdmuJobsInProgram {

	private static final IProgressMonitor MONITOR = new NullProgressMonitor();

	private static void waitFor(String what, long timeoutMs, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMs;
		while (!condition.getAsBoolean()) {
			assertTrue("waited for " + what, System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/**
	 * What the "Nouvel SDMU" button does, then the address the pairing wizard sets on Finish.
	 */
	private static Sdmu newSdmu(String address) {
		Sdmu sdmu = SdmuFactory.eINSTANCE.createSdmu();
		sdmu.setName("Nouvel SDMU");
		ModelManager.getInstance().getResourceManager().getObjectContainerManager2().getObjectContainerByName(SdmuXFactory.OBJECT_CONTAINER_ID)
				.getModel().getItems().add(sdmu);
		sdmu.setAddress(address);
		return sdmu;
	}

	/**
	 * Connects, waits for the speed, resets the distance when asked, disconnects.
	 */
	private static void measure(Sdmu sdmu, double speed, boolean resetDistance) throws Exception {
		Sdmu1Controller controller = FactoryManager.getInstance().getController(sdmu, true);
		assertTrue(controller.connect(MONITOR).isOK());
		assertTrue(sdmu.isConnected());
		assertFalse(controller.getAction(Sdmu1Controller.ACTION_CONNECT).isEnabled());
		waitFor("the speed of " + sdmu.getAddress(), 10000, () -> Math.abs(sdmu.getSpeed() - speed) < 0.5);
		// connecting again is refused and leaves the connection as it is
		assertFalse(controller.connect(MONITOR).isOK());
		assertTrue(sdmu.isConnected());
		waitFor("the distance", 10000, () -> sdmu.getMileage() > 40);
		if (resetDistance) {
			final double mileage = sdmu.getMileage();
			controller.resetDistance(MONITOR);
			waitFor("the distance reset", 3000, () -> sdmu.getMileage() < mileage);
		}
		assertTrue(controller.disconnect(MONITOR).isOK());
		assertFalse(sdmu.isConnected());
		assertTrue(controller.getAction(Sdmu1Controller.ACTION_CONNECT).isEnabled());
	}

	@Test
	public void demoSdmuMeasuresResetsAndDisconnects() throws Exception {
		Sdmu sdmu = newSdmu("demo://localhost");
		sdmu.setDemoSpeed(72);
		sdmu.setDemoAcceleration(36);
		measure(sdmu, 72, true);
	}

	@Test
	public void wagonFoundOnBluetoothIsPairedAndMeasured() throws Exception {
		// what the pairing pages do: Bluetooth on, the wagon found with its class, its serial port
		assertTrue(BTManager.getInstance().isBluetoothTurnedOn());
		DeviceInquiry inquiry = new DeviceInquiry("SDMU");
		BTManager.getInstance().addRequest(inquiry);
		inquiry.waitForCompletion();
		RemoteDevice wagon = null;
		for (RemoteDevice device : inquiry.getDevices()) {
			if (device.getBluetoothAddress().startsWith("000195")) {
				wagon = device;
			}
		}
		assertNotNull(wagon);
		assertEquals(DeviceClassDetails.Uncategorized, DeviceClassDetails.fromDeviceClass(BTManager.getInstance().getDeviceClass(wagon)));
		ServiceSearch search = new ServiceSearch("SDMU", wagon, new int[0], new UUID[] { ServiceClassDetails.SerialPort.getUUID() });
		BTManager.getInstance().addRequest(search);
		search.waitForCompletion();
		String url = search.getServices().get(0).getConnectionURL(0, false);
		assertTrue(url, url.startsWith("btspp://000195000001:"));

		// the stand-in runs at 60 km/h with the default 920 mm wheel
		measure(newSdmu(url), 60, true);
	}

	@Test
	public void speedOMeterOnItsRelayAddressIsMeasured() throws Exception {
		try (SpeedOMeterStandIn speedOMeter = new SpeedOMeterStandIn("127.0.0.2", 0, 80, 87)) {
			Sdmu sdmu = newSdmu("som://127.0.0.2:" + speedOMeter.getPort());
			measure(sdmu, 80, false);
			assertEquals("S40", sdmu.getFirmware());
		}
	}

	/**
	 * Waits for the scenario to be in that state, then answers as the calibration page's button.
	 */
	private static void answer(DecoderMesuredItemController controller, DMIState state, String answer) throws InterruptedException {
		DecoderMesuredItem dmi = controller.getModel();
		waitFor(state + " to answer " + answer, 120000, () -> dmi.getState() == state);
		assertTrue(dmi.getReport().getActions(), dmi.getReport().getActions().contains(answer));
		controller.answer(answer);
		waitFor("the answer to " + state + " taken", 5000, () -> dmi.getState() != state);
	}

	/**
	 * What the actions of the decoder's "Réglage de la vitesse" menu do (then they show the
	 * calibration page), and the operator's answers on that page.
	 */
	private static void runScenario(DecoderMesuredItemController controller, SdmuScenarioController scenario, String... dialogAnswers)
			throws InterruptedException {
		controller.startScenario(scenario);
		answer(controller, DMIState.SCENARIO_USER_ACK, DecoderMesuredItemController.ANSWER_START);
		for (String dialogAnswer : dialogAnswers) {
			answer(controller, DMIState.DIALOG, dialogAnswer);
		}
		waitFor("the end of " + scenario.getName(), 120000, () -> controller.getModel().getState() == DMIState.IDLE);
		assertEquals(null, controller.getReport().getException());
	}

	@Test
	public void scenariosOfADecoderOnTheDemonstratorMakeItsSpeedTable() throws Exception {
		// shorter measures
		IPreferenceStore settings = Activator.getDefault().getPreferenceStore();
		settings.setValue("speedSampleCount", 2);

		// the demonstrator station, powered
		CommandStationNMRA station = (CommandStationNMRA) CommandStationManager.getInstance().getCommandStationList().get(0);
		station.setDelay(10);
		AbstractCommandStationController<?> stationController = (AbstractCommandStationController<?>) CommandStationManager.getInstance()
				.getController(station);
		assertTrue(CommandStationManager.getInstance().activateCommandStation(MONITOR, stationController).isOK());
		assertTrue(stationController.powerSwitch(MONITOR, true).isOK());

		// a decoder whose CVs are read
		Decoder decoder = Cube_dccFactory.eINSTANCE.createDecoder();
		decoder.setName("Loco");
		decoder.setAddress("3");
		CommandStationManager.getInstance().addDecoderToDatabase(decoder);
		DecoderController decoderController = CommandStationManager.getInstance().getController(decoder);
		int[] numbers = new int[34];
		for (int i = 0; i < 6; i++) {
			numbers[i] = i + 1;
		}
		for (int i = 0; i < 28; i++) {
			numbers[6 + i] = 67 + i;
		}
		decoderController.getCVs(numbers);
		decoderController.getCVs(29);
		decoderController.dummyWriteCV(decoder.getCV());

		// its calibration, the new decoder's max speed taken from the settings, with the demo SDMU
		DecoderMesuredItem dmi = ContributionHelper.getContributorByClass(decoder, DecoderMesuredItem.class);
		DecoderMesuredItemController controller = FactoryManager.getInstance().getController(dmi, false);
		assertEquals(DecoderCalibrationPreferencePage.getDefaultMaxSpeed(), dmi.getMaxKph(), 0);
		Sdmu sdmu = newSdmu("demo://localhost");
		sdmu.setDemoSpeed(140);
		sdmu.setDemoAcceleration(60);
		dmi.setSdmu(sdmu);

		runScenario(controller, new ScenarioExtrapolate(controller), "OUI");
		assertEquals(KphMode.EXTRAPOLATION, dmi.getFallbackMode());
		assertEquals(140.0 * 14 / 28, controller.getKphTable()[13], 0.01);

		try (DemoFeeder demo = new DemoFeeder((Sdmu1Controller) FactoryManager.getInstance().getController(sdmu, true), 2)) {
			// the demo train runs at 140 km/h at step 28, linearly without a speed table
			dmi.setMaxKph(100);
			runScenario(controller, new ScenarioEvaluate(controller), "OUI");
			assertEquals(KphMode.EVALUATION, dmi.getFallbackMode());
			assertEquals(140, dmi.getMaxKph(), 0.5);
			assertEquals(70, controller.getKphTable()[13], 0.5);
			assertEquals(5, controller.getKphTable()[0], 0.5);

			// speed table for 100 km/h at step 28: "Vitesse max", the result, and the scenario's end
			dmi.setMaxKph(100);
			runScenario(controller, new ScenarioCalibrate(controller), "OUI", "OUI", "OUI");
			assertEquals(KphMode.CALIBRATION, dmi.getFallbackMode());
			assertTrue(decoder.isSpeedTableEnabled());
			for (int step = 1; step <= 28; step++) {
				assertEquals("CV" + (66 + step), 255.0 * 100 / 140 * step / 28, decoderController.getCVValue(66 + step), 3);
				assertEquals(decoderController.getCVValue(66 + step), decoderController.getCV(66 + step).getDecoderValue());
			}
			assertEquals(50, controller.getKphTable()[13], 1.5);

			// the throttle's km/h: measured while the SDMU is connected
			decoderController.setDecoderSpeedAndDirection(14, DccDirection.NORMAL);
			double measured = 140.0 * decoderController.getCVValue(80) / 255;
			waitFor("the measured km/h", 5000, () -> Math.abs(Double.parseDouble(decoder.getKph()) - measured) <= 1);
		}
		// then from the table
		decoderController.setDecoderSpeedAndDirection(7, DccDirection.NORMAL);
		assertEquals(String.format("%.0f", controller.getKphTable()[6]), decoder.getKph());
		decoderController.setDecoderSpeedAndDirection(0, DccDirection.NORMAL);
		assertEquals("0", decoder.getKph());
	}

	@Test
	public void preferencePageEditsTheSettingsOfTheScenarios() throws Exception {
		IConfigurationElement registered = null;
		for (IConfigurationElement page : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.preferencePages")) {
			if (DecoderCalibrationPreferencePage.ID.equals(page.getAttribute("id"))) {
				registered = page;
			}
		}
		assertNotNull(registered);
		DecoderCalibrationPreferencePage page = (DecoderCalibrationPreferencePage) registered.createExecutableExtension("class");
		assertSame(Activator.getDefault().getPreferenceStore(), page.getPreferenceStore());
		assertEquals(140, page.getPreferenceStore().getDefaultInt("defaultMaxSpeed"));
		assertEquals(100, PreferenceConstants.getResetDuration());
		page.getPreferenceStore().setValue("calibrationGamma", 20);
		assertEquals(20, PreferenceConstants.getCalibrationGamma());
	}
}
