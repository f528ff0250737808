/*
 * Defines the preference keys and typed accessors for general settings, equipment-network settings
 * and access-point settings. Every getter reads through
 * Activator.getDefault().getPreferenceStore() on each call, so it returns the stored value or,
 * failing that, the default that PreferenceInitializer registered; nothing is cached here. Setters
 * write straight back to the same store. The blacklist is kept as one newline-separated string: it
 * is read into a list, changed, and joined back into a single value.
 */
package org.d2002.mytrain.core.preferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.d2002.crossplatform.CrossPlatformHelper;
import org.d2002.mytrain.core.Activator;
import org.d2002.util.misc.Misc;

public class PreferenceConstants {
	// ---------------------------------------------------------------------
	// General
	// -----------------------------------------------------------------------
	public static final String P_MYTRAIN_LOGIN = "login";
	public static final String P_MYTRAIN_PASSWORD = "password";
	public static final String P_MYTRAIN_DESIGNER = "designer";
	public static final String P_MYTRAIN_LEDINDICATOR_READYDELAY = "ledIndicattorReadyDelay";
	public static final String P_MYTRAIN_NOTIFICATION_DISPLAY_TIME = "notificationDisplayTime";

	public static String getLogin() {
		return Activator.getDefault().getPreferenceStore().getString(P_MYTRAIN_LOGIN);
	}

	public static String getPassword() {
		return Activator.getDefault().getPreferenceStore().getString(P_MYTRAIN_PASSWORD);
	}

	/**
	 * The stored flag is consulted only when running under RAP; on any other platform every caller
	 * is treated as a designer, whatever the store holds.
	 */
	public static boolean isDesigner() {
		if (CrossPlatformHelper.isRAP())
			return Activator.getDefault().getPreferenceStore().getBoolean(P_MYTRAIN_DESIGNER);
		else
			return true;
	}

	public static int getLedIndicattorReadyDelay() {
		return Activator.getDefault().getPreferenceStore().getInt(P_MYTRAIN_LEDINDICATOR_READYDELAY);
	}

	/**
	 * The value is stored in seconds and returned in milliseconds: the default of 10 gives 10000.
	 */
	public static int getNotificationDisplayTime() {
		return Activator.getDefault().getPreferenceStore().getInt(P_MYTRAIN_NOTIFICATION_DISPLAY_TIME) * 1000;
	}



	// ---------------------------------------------------------------------
	// My Net
	// -----------------------------------------------------------------------
	public static final String P_MYTRAIN_MYNET_BLACKLIST = "myNetBlackList";
	public static final String P_MYTRAIN_MYNET_ALLOWFIRMWAREUPDATE = "allowFirmwareUpdate";
	public static final String P_MYTRAIN_MYNET_ALLOWFILESYSTEMEUPDATE = "allowFileSystemUpdate";
	public static final String P_MYTRAIN_MYNET_NETWORKSCANPERIODE = "networkScanPeriode";
	public static final String P_MYTRAIN_MYNET_IPRELAYS = "ipRelays";

	/**
	 * The empty case needs its own branch because "".split("\n") yields one empty element, not an
	 * empty array. Both branches return a new mutable ArrayList, so addMyNetBlackList and
	 * removeMyNetBlackList can edit the result before writing it back.
	 */
	public static List<String> getMyNetBlackList() {
		String list = Activator.getDefault().getPreferenceStore().getString(P_MYTRAIN_MYNET_BLACKLIST);
		if (list.length() == 0)
			return new ArrayList<String>();
		else
			return new ArrayList<String>(Arrays.asList(list.split("\n")));
	}

	/**
	 * This is a read-modify-write of the whole joined string. An entry already present is not
	 * added again, and the store is rewritten even when the list did not change.
	 */
	public static void addMyNetBlackList(final String equipment) {
		final List<String> uList = getMyNetBlackList();
		if (!uList.contains(equipment)) {
			uList.add(equipment);
		}
		Activator.getDefault().getPreferenceStore().setValue(P_MYTRAIN_MYNET_BLACKLIST, Misc.join("\n", uList.toArray(new String[0])));
	}

	/**
	 * List.remove drops only the first matching entry. The joined list is written back whether or
	 * not anything was removed.
	 */
	public static void removeMyNetBlackList(final String equipment) {
		final List<String> uList = getMyNetBlackList();
		if (uList.contains(equipment)) {
			uList.remove(equipment);
		}
		Activator.getDefault().getPreferenceStore().setValue(P_MYTRAIN_MYNET_BLACKLIST, Misc.join("\n", uList.toArray(new String[0])));
	}

	public static boolean isFileSystemUpdateAllowed() {
		return Activator.getDefault().getPreferenceStore().getBoolean(P_MYTRAIN_MYNET_ALLOWFILESYSTEMEUPDATE);
	}

	public static void setFileSystemUpdateAllowed(final boolean value) {
		Activator.getDefault().getPreferenceStore().setValue(P_MYTRAIN_MYNET_ALLOWFILESYSTEMEUPDATE, value);
	}

	public static boolean isFirmwareUpdateAllowed() {
		return Activator.getDefault().getPreferenceStore().getBoolean(P_MYTRAIN_MYNET_ALLOWFIRMWAREUPDATE);
	}

	public static void setFirmwareUpdateAllowed(final boolean value) {
		Activator.getDefault().getPreferenceStore().setValue(P_MYTRAIN_MYNET_ALLOWFIRMWAREUPDATE, value);
	}

	/**
	 * The 1000L literal makes the product a long; the default of 600 seconds gives 600000 ms.
	 */
	public static long getNetworkScanPeriodeMS() {
		return Activator.getDefault().getPreferenceStore().getInt(P_MYTRAIN_MYNET_NETWORKSCANPERIODE) * 1000L;
	}

	public static String getIPRelaysDefinitions() {
		return Activator.getDefault().getPreferenceStore().getString(P_MYTRAIN_MYNET_IPRELAYS);
	}




	// ---------------------------------------------------------------------
	// Net (access point)
	// -----------------------------------------------------------------------
	public static final String P_MYTRAIN_NET_APCHANNEL = "APChannel";
	public static final String P_MYTRAIN_NET_APKEY = "APKey";

	public static int getNetAPChannel() {
		return Activator.getDefault().getPreferenceStore().getInt(P_MYTRAIN_NET_APCHANNEL);
	}

	/**
	 * Only channels 1 to 11 inclusive are stored. Any other value, such as 12, is logged as a
	 * warning and the stored channel stays as it was.
	 */
	public static void setNetAPChannel(final int channel) {
		if (channel >= 1 && channel <= 11) {
			Activator.getDefault().getPreferenceStore().setValue(P_MYTRAIN_NET_APCHANNEL, channel);
		} else {
			Activator.logger.log(Activator.logger.createWARNINGStatus("AP Channel out of range [%d]", channel));
		}
	}

	public static String getNetAPKey() {
		return Activator.getDefault().getPreferenceStore().getString(P_MYTRAIN_NET_APKEY);
	}

	public static void setNetAPKey(final String key) {
		Activator.getDefault().getPreferenceStore().setValue(P_MYTRAIN_NET_APKEY, key);
	}

}
