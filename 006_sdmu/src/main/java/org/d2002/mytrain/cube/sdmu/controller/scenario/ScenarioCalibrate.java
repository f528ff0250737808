/*
 * Calibrates a DCC decoder's speed curve so that its top step reaches the user's maximum speed, by
 * writing CVs, driving the train and sampling its measured speed. execute first checks that every
 * CV is synchronised and asks the user to confirm, then saves the CVs it will overwrite. It probes
 * whether the decoder honours its speed table, whether it needs a power-cycle reset before new CVs
 * take effect, and whether it reacts to VHigh. It then builds an interpolated 28-step table from
 * measured speeds and measures it again. Any exception restores the saved CVs, and the user either
 * keeps the calibration or gets the saved CVs back, while resetRequired, set by the probes,
 * decides whether resetController power-cycles after each write.
 */
package org.d2002.mytrain.cube.sdmu.controller.scenario;

import org.d2002.mytrain.cube.dcc.model.cube_dcc.ConfigurationVariableStatus;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DccDirection;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DecoderActionType;
import org.d2002.mytrain.cube.sdmu.controller.DecoderMesuredItemController;
import org.d2002.mytrain.cube.sdmu.controller.SdmuScenarioController;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.KphMode;

public class ScenarioCalibrate extends SdmuScenarioController {
	/**
	 * Used only in the progress total passed to super, 4 * 7 + 3 = 31 units.
	 */
	private final static int MINSTEP = 4;
	private int cvAcceletation;
	private int cvDeceletation;
	private int cv29;
	private int cvVmid;
	private int cvVhight;
	/**
	 * Sized 29 so that steps 1 to 28 index it directly; slot 0 stays unused.
	 */
	private int[] cvST = new int[29];
	/**
	 * Read by resetController; the probes in execute set it to whether the decoder needs a power
	 * cycle before new CVs apply.
	 */
	private boolean resetRequired = true;

	private boolean speedTableSupported = false;

	public ScenarioCalibrate(DecoderMesuredItemController controller) {
		super(controller, "Calibration", "Calibration de la machine en fonction de la vitesse maximum definie par l'utilisateur", MINSTEP * 7 + 3, true);
	}


	/**
	 * Copies acceleration, deceleration, CV29, Vmid, VHigh and the 28 speed-table steps, which are
	 * the values execute overwrites, so that restoreCVs can put them back.
	 */
	private void saveCVs() {
		logln("Sauvegarde des CVs");
		cvAcceletation = getDecoderModel().getAcceleration();
		cvDeceletation = getDecoderModel().getDeceleration();
		cv29 = getCV(29);
		cvVmid = getDecoderModel().getVmid();
		cvVhight = getDecoderModel().getVhigh();

		for (int i = 1; i <= 28; i++)
			cvST[i] = getSpeedTableStep(i);
	}

	private void restoreCVs() {
		System.out.flush();
		System.err.flush();
		System.err.println("RESTAURATION DES CVS");
		System.out.flush();
		System.err.flush();

		// Puts the saved values back into the model, then sends them all to the decoder with one
		// writeCVs.
		logln("Restauration des CVs");
		getDecoderModel().setAcceleration(cvAcceletation);
		getDecoderModel().setDeceleration(cvDeceletation);
		setCV(29, cv29);
		getDecoderModel().setVmid(cvVmid);
		getDecoderModel().setVhigh(cvVhight);

		for (int i = 1; i <= 28; i++)
			setSpeedTableStep(i, cvST[i]);

		writeCVs();
	}

	@Override
	protected KphMode execute() throws InterruptedException {
		// Precondition: no CV may be unread, in conflict or locally modified, because overwriting
		// and later restoring CVs would otherwise lose values the tool does not hold.
		if (getDecoderController().getCVByStatus(ConfigurationVariableStatus.NOT_READ).size() + getDecoderController().getCVByStatus(ConfigurationVariableStatus.CONFLICT).size() + getDecoderController().getCVByStatus(ConfigurationVariableStatus.MODIFIED).size() != 0) {
			throw new RuntimeException("Certain CV's de cette machine ne sont pas synchronisés avec <i>MyCube</i>. Il est donc impossible d'en modifier les champs sans perte d'information.<br/>Veuillez utiliser la voie de programmation pour les synchroniser.");
		}

		double maxSpeed = getDecoderMesuredItemModel().getMaxKph();

		// Declining returns null before any CV is saved or changed.
		if (!showDialog("Vitesse max : " + maxSpeed, "OUI", "NON").equals("OUI")) {
			return null;
		}

		// Called before the try, so the catch below always has saved values to restore.
		this.saveCVs();
		try {

		double speed50A;
		double speed25B;
		getDecoderController().turnOffAction(DecoderActionType.SHUNTING);

		startTask("Arret du train", "<i>MyCube</i> attend que la machine s'arrete.");

		setSpeedStep(DccDirection.UNDEFINED, 0);
		waitForTrainAtStandstill(standstillSampleCount);
		worked(1);

		// These flags are reset on every run, so the first resetController call below always
		// power-cycles during detection.
		resetRequired = true;
		speedTableSupported = false;

		// ECHELLE 14 50%
		startTask("Detection capacités décodeur", "<i>MyCube</i> va opérer differents essais afin de valider le bon fonctionnement du décodeur");
		logln("SPEED=50%, RESET");
		// Probe setup: VHigh at full, speed table on, and step 14 mapped to 128 of 255.
		// Acceleration and deceleration use calibrationGamma until the apply path puts the saved
		// values back.
		getDecoderModel().setVhigh(255);
		getDecoderModel().setAcceleration(calibrationGamma);
		getDecoderModel().setDeceleration(calibrationGamma);
		getDecoderModel().setSpeedTableEnabled(true);
		setSpeedTableStep(14, 128);
		writeCVs();
		resetController();
		setSpeedStep(DccDirection.UNDEFINED, 14);
		speed50A = sampleSpeed(steadySampleCount, steadyThreshold, speedSampleCount);
		setSpeedStep(DccDirection.UNDEFINED, 0);
		waitForTrainAtStandstill(standstillSampleCount);
		worked(1);

		// ECHELLE 14 25%
		logln("SPEED=25%");
		setSpeedTableStep(14, 64);
		writeCVs();
		setSpeedStep(DccDirection.UNDEFINED, 14);
		speed25B = sampleSpeed(steadySampleCount, steadyThreshold, speedSampleCount);
		setSpeedStep(DccDirection.UNDEFINED, 0);
		waitForTrainAtStandstill(standstillSampleCount);
		worked(1);

		// RESULTAT
		logln("RESULT 50%-25% : " + Math.abs(speed50A - speed25B) / speed50A * 100 + "%");
		// Relative change between the two samples. For example, 40 and 38 give 5%, which is not
		// above 10%, so the table edit had no visible effect without a reset and the reset branch
		// is tried.
		if (Math.abs(speed50A - speed25B) / speed50A > 0.1) {
			// Reset non nécessaire, ST fonctionnelle
			speedTableSupported = true;
			resetRequired = false;
			// Each branch adds enough progress to reach 7 units by the log below; this one adds 1
			// + 1 + 1 + 4.
			worked(4);
		} else {
			// RESET
			logln("RESET");
			resetController();
			setSpeedStep(DccDirection.UNDEFINED, 14);
			double speed25C = sampleSpeed(steadySampleCount, steadyThreshold, speedSampleCount);
			setSpeedStep(DccDirection.UNDEFINED, 0);
			waitForTrainAtStandstill(standstillSampleCount);
			worked(1);

			// RESULTAT
			logln("RESULT 50%-25% : " + Math.abs(speed50A - speed25C) / speed50A * 100 + "%");
			if (Math.abs(speed50A - speed25C) / speed50A > 0.1) {
				// Reset requis, ST fonctionnelle
				speedTableSupported = true;
				resetRequired = true;
				worked(3);

			} else {
				// Pas de speed table
				speedTableSupported = false;
				// Neither the write nor a reset changed the speed, so the speed table is switched
				// off and Vmid/VHigh are probed the same way, halved from 64/128 to 32/64.
				logln("TURN OFF SPEED TABLE");
				getDecoderModel().setSpeedTableEnabled(false);

				// ECHELLE 14 FORCE 50%
				logln("SPEED=50%, RESET");
				getDecoderModel().setVmid(64);
				getDecoderModel().setVhigh(128);
				writeCVs();
				resetController();
				setSpeedStep(DccDirection.UNDEFINED, 14);
				double speed50D = sampleSpeed(steadySampleCount, steadyThreshold, speedSampleCount);
				setSpeedStep(DccDirection.UNDEFINED, 0);
				waitForTrainAtStandstill(standstillSampleCount);
				worked(1);

				// ECHELLE 14 FORCE 25%
				logln("SPEED=25%");
				getDecoderModel().setVmid(32);
				getDecoderModel().setVhigh(64);
				writeCVs();
				setSpeedStep(DccDirection.UNDEFINED, 14);
				double speed25E = sampleSpeed(steadySampleCount, steadyThreshold, speedSampleCount);
				setSpeedStep(DccDirection.UNDEFINED, 0);
				waitForTrainAtStandstill(standstillSampleCount);
				worked(1);

				// RESULTAT
				logln("RESULT 50%-25% : " + Math.abs(speed50D - speed25E) / speed50D * 100 + "%");
				if (Math.abs(speed50D - speed25E) / speed50D > 0.1) {
					// Reset non requis, Vmid operationel
					resetRequired = false;
					worked(1);

				} else {
					// RESET
					logln("RESET");
					resetController();
					setSpeedStep(DccDirection.UNDEFINED, 14);
					double speed25F = sampleSpeed(steadySampleCount, steadyThreshold, speedSampleCount);
					setSpeedStep(DccDirection.UNDEFINED, 0);
					waitForTrainAtStandstill(standstillSampleCount);
					worked(1);

					// RESULTAT
					logln("RESULT 50%-25% : " + Math.abs(speed50D - speed25F) / speed50D * 100 + "%");
					if (Math.abs(speed50D - speed25F) / speed50D > 0.1) {
						// Reset requis, Vmid operationel
						resetRequired = true;

					} else {
						// Both Vmid probes also showed less than 10% change, so the decoder is
						// treated as ignoring CV writes.
						throw new RuntimeException("Le decoder ne réagit pas à la reprogrammation des CV's");
					}
				}
			}
		}

		logln("Reset required: " + resetRequired);
		logln("Speed Table support: " + speedTableSupported);

		if (speedTableSupported) {
			// correction VHigh
			boolean useVHigh = false;
			// With step 14 back at 128, halving VHigh to 128 is compared against speed50A to see
			// whether the decoder scales the table by VHigh.
			logln("SPEED=50%, VHigh=50%");
			getDecoderModel().setVhigh(128);
			setSpeedTableStep(14, 128);
			writeCVs();
			resetController();
			setSpeedStep(DccDirection.UNDEFINED, 14);
			double speed25G = sampleSpeed(steadySampleCount, steadyThreshold, speedSampleCount);
			setSpeedStep(DccDirection.UNDEFINED, 0);
			waitForTrainAtStandstill(standstillSampleCount);
			worked(1);

			logln("RESULT 50%-25% : " + Math.abs(speed50A - speed25G) / speed50A * 100 + "%");
			if (Math.abs(speed50A - speed25G) / speed50A > 0.1) {
				// VHigh pris en compte par le décodeur
				useVHigh = true;
			}
			logln("Update VHigh: " + useVHigh);

			startTask("Calibration table des vitesse", "<i>MyCube</i> va evaluer la vitesse de la machine pour les crans de tractions 4,8,12,16,20,24,28");
			for (int step = 1; step <= 28; step++) {
				// Linear starting table with integer division; for example, step 14 gives 14 * 255
				// / 28 = 127 and step 28 gives 255.
				setSpeedTableStep(step, (int) (step * 255 / 28));
			}
			getDecoderModel().setVhigh(255);
			writeCVs();
			resetController();

			// speeds holds one value per step at index step - 1, as the loops below read it.
			double[] speeds = evaluateSpeeds(2, maxSpeed, 3, 6, 9, 12, 15, 18, 21, 24, 28);
			int correctedST[] = new int[28];

			for (int step = 1; step <= 28; step++) {
				int targetStep = 28;
				// Target speeds rise linearly to maxSpeed at step 28; for example, maxSpeed 84
				// gives 3 per step.
				double targetSpeed = (maxSpeed / 28) * step;
				double modifiedCV = 0;

				// Finds the first step whose measured speed exceeds the target. targetStep is the
				// step before it, so the target lies between targetStep and targetStep + 1. If no
				// step exceeds it, targetStep stays 28 and the entry is 255.
				for (int cran = 1; cran <= 28; cran++) {
					if (speeds[cran - 1] > targetSpeed) {
						targetStep = cran - 1;
						break;
					}
				}

				switch (targetStep) {
					case 28:
						correctedST[step - 1] = 255;
						break;
					default:
						// Linear interpolation between table values. For example, target 2 with
						// speed 1.5 at step 1 and 2.5 at step 2 gives targetStep 1, cv1 9.107 and
						// ratio 0.5, so 9.107 + 4.554 = 13.66, stored as 13. For targetStep 0 the
						// lower point is speed 0 at value 0.
						double cv1 = targetStep * 255.0 / 28;

						double speed1 = 0;
						if (targetStep > 0)
							speed1 = speeds[targetStep - 1];
						double speed2 = speeds[targetStep];
						double dspeed12 = speed2 - speed1;
						double dspeed1T = targetSpeed - speed1;
						double ratio = dspeed1T / dspeed12;

						double cv = (ratio * 255 / 28);
						modifiedCV = cv1 + cv;
						correctedST[step - 1] = (int) (modifiedCV);
						break;

				}
			}

			double errorMax = 0;
			if (useVHigh)
				correctedST = correctionVhigh(correctedST);
			for (int step = 1; step <= 28; step++)
				setSpeedTableStep(step, correctedST[step - 1]);
			writeCVs();
			resetController();

			startTask("Calibration table des vitesse", "<i>MyCube</i> evaluation final de la vitesse de la machine pour les crans de tractions paires");
			speeds = evaluateSpeeds(1, Double.MAX_VALUE, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28);
			worked(-13);
			correctedST = new int[28];

			errorMax = 0;

			for (int step = 1; step <= 28; step++) {
				double targetSpeed = (maxSpeed / 28) * step;
				double evaluatedSpeed = speeds[step - 1];

				// Relative shortfall per step; for example, target 30 and measured 27 give 0.1, so
				// the current table value is scaled by 1.1.
				double error = (targetSpeed - evaluatedSpeed) / targetSpeed;
				errorMax = Math.max(errorMax, Math.abs(error));

				correctedST[step - 1] = (int) (getSpeedTableStep(step) * (1 + error));
			}
		}
		if (!speedTableSupported)
			throw new Error("Calibration en utilisant Vmid non implémenté");
		if (showDialog("Voulez-vous appliquer cette calibration", "OUI", "NON").equals("OUI")) {
			// Keeping the calibration leaves the new table and VHigh on the decoder and puts back
			// only the saved acceleration and deceleration, replacing calibrationGamma.
			getDecoderModel().setAcceleration(cvAcceletation);
			getDecoderModel().setDeceleration(cvDeceletation);

			writeCVs();
			resetController();

			return KphMode.CALIBRATION;
		} else {
			// Declining rolls back every saved CV, and execution falls through to return null.
			restoreCVs();
		}
		} catch (InterruptedException | RuntimeException | Error e) {
			// On interruption or failure the saved CVs are rewritten. A failure during that
			// restore is attached as suppressed, so the original exception is the one rethrown.
			try {
				restoreCVs();
			} catch (RuntimeException | Error restoreError) {
				e.addSuppressed(restoreError);
			}
			throw e;
		}
		return null;
	}

	private void resetController() throws InterruptedException {
		// Power-cycles only when the probes found it necessary: pause(500), cut power,
		// pause(resetTimeout), then power on again.
		if (resetRequired) {
			pause(500);
			logln("Reset decodeur");
			setPower(false);
			pause(resetTimeout);
			setPower(true);
		}
	}

	/**
	 * Rescales the table so its last entry becomes 255 and sets VHigh to the former last entry;
	 * for example, last 200 and an entry of 100 give 100 * 255 / 200 = 127. Index 27 is rewritten
	 * last in the loop, so every earlier division uses its original value. A table already ending
	 * at 255 is returned unchanged.
	 */
	private int[] correctionVhigh(int[] correctedST) {
		if (correctedST[27] != 255) {
			log("VHigh set to " + correctedST[27]);
			getDecoderModel().setVhigh(correctedST[27]);
			for (int step = 1; step <= 28; step++)
				correctedST[step - 1] = correctedST[step - 1] * 255 / correctedST[27];
		}
		return correctedST;
	}
}
