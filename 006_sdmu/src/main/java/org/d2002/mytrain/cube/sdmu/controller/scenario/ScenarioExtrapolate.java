/*
 * Builds the kph table from the user's maximum speed alone, without moving the train, and returns
 * EXTRAPOLATION.
 */
package org.d2002.mytrain.cube.sdmu.controller.scenario;

import org.d2002.mytrain.cube.sdmu.controller.DecoderMesuredItemController;
import org.d2002.mytrain.cube.sdmu.controller.SdmuScenarioController;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.KphMode;

public class ScenarioExtrapolate extends SdmuScenarioController {

	public ScenarioExtrapolate(DecoderMesuredItemController controller) {
		super(controller, "Extrapolation", "Extrapole la vitesse de chaque cran de traction en se basant sur la vitesse maximum definie par l'utilisateur", 1, false);
	}

	@Override
	protected KphMode execute() throws InterruptedException {
		startTask("Calcul table normale", "MyCube calcule la courbe de vitesse en mode normale");
		// The progress total is 1, so this single unit completes the task.
		worked(1);
		pause(1000);
		// The table built from getMaxKph replaces the controller's current kph table.
		getDecoderMesuredItemControler().setKphTable(getDecoderMesuredItemControler().buildKphTable(getDecoderMesuredItemModel().getMaxKph()));
		return KphMode.EXTRAPOLATION;
	}
}
