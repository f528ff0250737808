/*
 * Registers default values in the plug-in's preference store for the nine integer keys that
 * DecoderCalibrationPreferencePage edits and getDefaultMaxSpeed reads, so each key string must
 * match the page exactly.
 */
package org.d2002.mytrain.cube.sdmu.preferences;

import org.d2002.mytrain.cube.sdmu.Activator;
import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Class used to initialize default preference values.
 */
public class PreferenceInitializer extends AbstractPreferenceInitializer {

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#initializeDefaultPreferences()
	 */
	public void initializeDefaultPreferences() {
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		// Every default here lies inside its editor's valid range, for example 140 within 10 to
		// 500 km/h.
		store.setDefault("defaultMaxSpeed", 140);
		store.setDefault("standstillSampleCount",2);
		store.setDefault("steadySampleCount", 2);
		store.setDefault("steadyThreshold", 2);
		store.setDefault("speedSampleCount", 5);
		store.setDefault("calibrationRetry", 2);
		store.setDefault("calibrationPrecision", 1);
		store.setDefault("calibrationGamma", 10);
		store.setDefault("resetDuration", 100);
	}
}
