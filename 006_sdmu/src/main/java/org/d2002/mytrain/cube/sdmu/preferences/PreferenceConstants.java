/*
 * Reads the SDMU calibration settings from the bundle's preference store. Each getter reads the
 * store again on every call and keeps nothing, so a value set on the store is returned by the next
 * call. The key strings are private, so other code reaches these settings only through the
 * getters.
 */
package org.d2002.mytrain.cube.sdmu.preferences;

import org.d2002.mytrain.cube.sdmu.Activator;

/**
 * The calibration settings, read from the SDMU preference store (keys of PreferenceInitializer
 * and DecoderCalibrationPreferencePage).
 */
public class PreferenceConstants {

	/**
	 * The keys must match the names under which the store's values and defaults are set. JFace's
	 * getInt returns 0 for a key that has neither a value nor a default.
	 */
	private static final String STANDSTILL_SAMPLE_COUNT = "standstillSampleCount";
	private static final String STEADY_SAMPLE_COUNT = "steadySampleCount";
	private static final String STEADY_THRESHOLD = "steadyThreshold";
	private static final String SPEED_SAMPLE_COUNT = "speedSampleCount";
	private static final String CALIBRATION_RETRY = "calibrationRetry";
	private static final String CALIBRATION_PRECISION = "calibrationPrecision";
	private static final String CALIBRATION_GAMMA = "calibrationGamma";
	private static final String RESET_DURATION = "resetDuration";

	public static int getStandstillSampleCount() {
		return Activator.getDefault().getPreferenceStore().getInt(STANDSTILL_SAMPLE_COUNT);
	}

	public static int getSteadySampleCount() {
		return Activator.getDefault().getPreferenceStore().getInt(STEADY_SAMPLE_COUNT);
	}

	/**
	 * km/h
	 */
	public static double getSteadyThreshold() {
		// The value is read with getInt and widened to double, so only whole numbers come back.
		return Activator.getDefault().getPreferenceStore().getInt(STEADY_THRESHOLD);
	}

	public static int getSpeedSampleCount() {
		return Activator.getDefault().getPreferenceStore().getInt(SPEED_SAMPLE_COUNT);
	}

	public static int getCalibrationRetry() {
		return Activator.getDefault().getPreferenceStore().getInt(CALIBRATION_RETRY);
	}

	/**
	 * %
	 */
	public static double getCalibrationPrecision() {
		// The value is read with getInt and widened to double, as for the steady threshold.
		return Activator.getDefault().getPreferenceStore().getInt(CALIBRATION_PRECISION);
	}

	/**
	 * CV3 / CV4 value during the calibration
	 */
	public static int getCalibrationGamma() {
		return Activator.getDefault().getPreferenceStore().getInt(CALIBRATION_GAMMA);
	}

	/**
	 * Length of the power cut that resets the decoder (ms)
	 */
	public static int getResetDuration() {
		return Activator.getDefault().getPreferenceStore().getInt(RESET_DURATION);
	}
}
