package org.d2002.mytrain.cube.dcc.preferences;

import org.d2002.mytrain.cube.dcc.Activator;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStationStatus;
import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Defaults for the keys declared in PreferenceConstants.
 */
public class PreferenceInitializer extends AbstractPreferenceInitializer {

	@Override
	public void initializeDefaultPreferences() {
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		// At start the active station is activated, its power left off.
		store.setDefault(PreferenceConstants.P_DCC_AUTOSTARTCOMMANDSTATIONSTATUS, CommandStationStatus.POWER_OFF.getName());
		store.setDefault(PreferenceConstants.P_DCC_VISIBLEFUNCTIONCOUNT, 8);
		// A decoder has 29 function descriptions, F0 to F28.
		store.setDefault(PreferenceConstants.P_DCC_MAXFUNCTIONCOUNT, 29);
	}
}
