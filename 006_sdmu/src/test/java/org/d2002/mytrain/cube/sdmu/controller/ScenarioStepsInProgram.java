package org.d2002.mytrain.cube.sdmu.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.mytrain.core.manager.model.contributor.ContributionHelper;
import org.d2002.mytrain.cube.dcc.controller.commandstation.CommandStationManager;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccFactory;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.DecoderMesuredItem;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.KphMode;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.Sdmu;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.SdmuFactory;
import org.junit.Test;

/**
 * The measuring steps of the scenarios inside the started program (run by SdmuBundleTest, from a
 * fragment of the SDMU bundle): the samples of the SDMU attached to a running decoder.
 */
public class ScenarioStepsInProgram {

	@Test
	public void sampleSpeedWaitsForASteadySpeedAndRestartsAfterAStall() throws Exception {
		Decoder decoder = Cube_dccFactory.eINSTANCE.createDecoder();
		decoder.setAddress("4");
		CommandStationManager.getInstance().getController(decoder);
		DecoderMesuredItem dmi = ContributionHelper.getContributorByClass(decoder, DecoderMesuredItem.class);
		DecoderMesuredItemController controller = FactoryManager.getInstance().getController(dmi, false);
		final Sdmu sdmu = SdmuFactory.eINSTANCE.createSdmu();
		sdmu.setConnected(true);
		dmi.setSdmu(sdmu);
		// the decoder runs
		decoder.setSpeed(10);

		SdmuScenarioController scenario = new SdmuScenarioController(controller, "Mesure", "", 1, true) {
			@Override
			protected KphMode execute() {
				return null;
			}
		};
		controller.setCurrentScenario(scenario);
		// starting, steady at 50 km/h, a first measure, the train stalls twice, then 52 km/h
		final double[] speeds = { 0, 20, 40, 50, 50, 50, 50, 50, 50, 50, 50, 0, 0, 52 };
		Thread samples = new Thread() {
			@Override
			public void run() {
				try {
					for (int i = 0; !isInterrupted(); i++) {
						sdmu.setSpeed(speeds[Math.min(i, speeds.length - 1)]);
						sdmu.setSampleCount(sdmu.getSampleCount() + 1);
						Thread.sleep(150);
					}
				} catch (InterruptedException e) {
					// end of the measures
				}
			}
		};
		samples.start();
		try {
			// the stalled measure is started again
			assertEquals(52, scenario.sampleSpeed(2, 2.0, 2), 0);
			assertTrue(dmi.getReport().getLogs(), dmi.getReport().getLogs().contains("Speed]"));
		} finally {
			samples.interrupt();
			samples.join();
			controller.setCurrentScenario(null);
		}
	}
}
