/*
 * Registers the default value for each key in PreferenceConstants, grouped the same way as in that
 * class. The Eclipse runtime calls initializeDefaultPreferences, and these defaults are what the
 * PreferenceConstants getters return when no explicit value has been stored.
 */
package org.d2002.mytrain.core.preferences;

import org.d2002.mytrain.core.Activator;
import org.d2002.mytrain.core.manager.model.preference.PreferenceStore;
import org.d2002.mytrain.core.model.MyTrain.MyTrainFactory;
import org.d2002.mytrain.core.mynet.IPRelayManager;
import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;

public class PreferenceInitializer extends AbstractPreferenceInitializer {

	@Override
	public void initializeDefaultPreferences() {


		final PreferenceStore store = Activator.getDefault().getPreferenceStore();

		// -----------------------------------------------------------------------
		// General
		// -----------------------------------------------------------------------
		store.setDefault(PreferenceConstants.P_MYTRAIN_DESIGNER, false);
		store.setDefault(PreferenceConstants.P_MYTRAIN_LEDINDICATOR_READYDELAY, 5);
		// The value is in seconds; getNotificationDisplayTime turns 10 into 10000 ms.
		store.setDefault(PreferenceConstants.P_MYTRAIN_NOTIFICATION_DISPLAY_TIME, 10);


		// -----------------------------------------------------------------------
		// My Net Management
		// -----------------------------------------------------------------------
		MyTrainFactory.eINSTANCE.createMyNetPreferences();
		// With an empty default, getMyNetBlackList returns an empty list rather than a list
		// holding one blank entry.
		store.setDefault(PreferenceConstants.P_MYTRAIN_MYNET_BLACKLIST, "");
		store.setDefault(PreferenceConstants.P_MYTRAIN_MYNET_ALLOWFILESYSTEMEUPDATE, true);
		store.setDefault(PreferenceConstants.P_MYTRAIN_MYNET_ALLOWFIRMWAREUPDATE, true);
		// The value is in seconds; getNetworkScanPeriodeMS turns 600 into 600000 ms.
		store.setDefault(PreferenceConstants.P_MYTRAIN_MYNET_NETWORKSCANPERIODE, 600);
		// The default relay definitions text comes from IPRelayManager rather than from a literal
		// here.
		store.setDefault(PreferenceConstants.P_MYTRAIN_MYNET_IPRELAYS, IPRelayManager.getPreferenceIniatialization());

		// -----------------------------------------------------------------------
		// My Network Management
		// -----------------------------------------------------------------------
		store.setDefault(PreferenceConstants.P_MYTRAIN_NET_APCHANNEL, 8);
		store.setDefault(PreferenceConstants.P_MYTRAIN_NET_APKEY, "mycubewlan");
	}

}
