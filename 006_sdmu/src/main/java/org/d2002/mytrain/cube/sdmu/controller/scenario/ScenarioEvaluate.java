/*
 * Measures the train's speed at the even steps with the SDMU, stores the speed found for step 28
 * as the item's maximum speed, and returns EVALUATION.
 */
package org.d2002.mytrain.cube.sdmu.controller.scenario;

import org.d2002.mytrain.cube.dcc.model.cube_dcc.DccDirection;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DecoderActionType;
import org.d2002.mytrain.cube.sdmu.controller.DecoderMesuredItemController;
import org.d2002.mytrain.cube.sdmu.controller.SdmuScenarioController;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.KphMode;

public class ScenarioEvaluate extends SdmuScenarioController {
	public ScenarioEvaluate(DecoderMesuredItemController controler) {
		super(controler, "Evaluation", "Evaluation de la vitesse des crans de traction 7,14,21 et 28 grace à l'utilisation d'un SDMU, puis extrapolation des autres crans", 14, true);
	}

	@Override
	protected KphMode execute() throws InterruptedException {
		double[] speed = new double[28];

		getDecoderController().turnOffAction(DecoderActionType.SHUNTING);

		startTask("Arret du train", "MyCube attend que la machine s'arrete.");

		// Stops the train and waits for standstill, so that measuring starts from rest.
		setSpeedStep(DccDirection.NORMAL,0);
		waitForTrainAtStandstill(standstillSampleCount);
		worked(1);

		startTask("Calibration table des vitesse", "<i>MyCube</i> evaluation de la vitesse de la machine pour les crans de tractions paires");
		speed = evaluateSpeeds(1, Double.MAX_VALUE, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28);

		// Index 27 holds step 28, the highest step, so its measured speed becomes the maximum.
		getDecoderMesuredItemModel().setMaxKph(speed[27]);
		return KphMode.EVALUATION;
	}
}
