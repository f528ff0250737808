/*
 * Builds and keeps the list of IP relays defined in preferences, each tied to a USB device ID, and
 * answers lookups on them. The singleton constructor parses each preference line into an
 * IPRelayStatus, connects it and adds its status to a summary. It then sets loaded and schedules a
 * notification for when the application window is ready. Lookups by relay name and port wait for
 * loaded. The static helpers build default preference text and relay names from the registered
 * IIPRelayFactory instances.
 */
package org.d2002.mytrain.core.mynet;

import java.util.ArrayList;
import java.util.List;

import org.d2002.mytrain.core.Activator;
import org.d2002.mytrain.core.alarm.AlarmManager2;
import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.mytrain.core.manager.platform.EHWPlatformLifeCyleState;
import org.d2002.mytrain.core.manager.platform.HWPlatformManager;
import org.d2002.mytrain.core.manager.platform.IIPRelayFactory;
import org.d2002.mytrain.core.preferences.PreferenceConstants;
import org.d2002.swt.util.ComposedStatus;
import org.d2002.util.misc.Misc;
import org.ralrovex.swt.widget.notifier.NotificationType;

public class IPRelayManager {

	private static final String TITLE = "Détéction des péripheriques USB";

	private static IPRelayManager instance;

	public static synchronized IPRelayManager getInstance() {
		if (instance == null)
			new IPRelayManager();
		return instance;
	}

	private IPRelayManager() {
		// Set before the build, so a reentrant getInstance call on this thread during the build
		// returns this object instead of starting a second build.
		instance = this;
		buildUSBDeviceIPRelays();
	}

	/**
	 * Field initializers run before the constructor body, so this list and the summary exist when
	 * buildUSBDeviceIPRelays runs.
	 */
	private List<IPRelayStatus> relayList = new ArrayList<>();

	private ComposedStatus summaryStatus = new ComposedStatus(TITLE);

	/**
	 * Volatile, so threads waiting in getIPRelayStatus(String, int) see the flag that is set at
	 * the end of the build.
	 */
	private volatile boolean loaded = false;

	public ComposedStatus getSummaryStatus() {
		return summaryStatus;
	}

	/**
	 * List all USB devices
	 * 
	 * @return
	 */
	public String[] getConnectedUSBDeviceIds() {
		return HWPlatformManager.getInstance().getConnectedUSBDeviceIds();
	}

	/**
	 * Get status of relay based on its serial ID on onboard usb
	 * 
	 * @param usbDeviceId
	 * @return the relay or null if not found
	 */
	public IPRelayStatus getIPRelayStatus(String usbDeviceId) {
		for (IPRelayStatus relay : relayList) {
			if (relay.getUsbDeviceId().equals(usbDeviceId)) {
				return relay;
			}
		}
		return null;
	}

	/**
	 * Find a relay with the same USB device ID, relay name and port
	 * 
	 * @param relayToMatch
	 * @return the matching relay or null if not found
	 */
	public IPRelayStatus getSimilarIPRelayStatus(IPRelayStatus relayToMatch) {
		for (IPRelayStatus relay : relayList) {
			if (relay.getUsbDeviceId().equals(relayToMatch.getUsbDeviceId())
					&& relay.getRelayName().equals(relayToMatch.getRelayName())
					&& relay.getPort() == relayToMatch.getPort()) {
				return relay;
			}
		}
		return null;
	}

	/**
	 * Add new relay status to list
	 * 
	 * @param relay
	 */
	public void addIPRelayStatus(IPRelayStatus relay) {
		// A duplicate USB device ID gets an error status before connect, and connect returns an
		// existing status unchanged, so no second connection is attempted; the duplicate is still
		// listed.
		if (getIPRelayStatus(relay.getUsbDeviceId()) != null) {
			relay.setStatus(
					Activator.logger.createERRORStatus("Equipement USB [" + relay.getUsbDeviceId() + "] dejà  configuré"));
		}
		relayList.add(relay);
		summaryStatus.add(relay.connect());
	}

	/**
	 * Remove and returns the relay status if successful
	 * 
	 * @param usbDeviceId
	 * @return
	 */
	public IPRelayStatus removeIPRelayStatus(String usbDeviceId) {
		for (IPRelayStatus relay : relayList) {
			if (relay.getUsbDeviceId().equals(usbDeviceId)) {
				// The loop returns right after the removal, so iteration never continues over the
				// changed list.
				relayList.remove(relay);
				return relay;
			}
		}
		return null;
	}

	/**
	 * Get a relay status for a given port and relay name
	 * 
	 * @param relayName
	 * @param port
	 * @return the first connected match, otherwise a relay holding the error status
	 */
	public IPRelayStatus getIPRelayStatus(String relayName, int port) {
		// Polls in 5-second waits until the build has finished.
		while (!loaded) {
			Misc.waitTimeout(5000L);
		}

		ComposedStatus composedStatus = new ComposedStatus("Détection " + relayName + " sur le port " + port);
		List<String> usbDeviceIdList = new ArrayList<>();
		for (IPRelayStatus relay : relayList) {
			if (relay.getPort() == port && relay.getRelayName().equals(relayName)) {
				if (relay.getStatus().isOK())
					return relay; // first match
				composedStatus.add(relay.getStatus());
				usbDeviceIdList.add(relay.getUsbDeviceId());
			}
		}

		// Failing matches are merged into one relay: two failing relays with this name and port
		// and USB IDs A and B give a relay with ID "A, B" and the combined statuses.
		if (usbDeviceIdList.size() > 0)
			return new IPRelayStatus(relayName, port, Misc.join(", ", usbDeviceIdList.toArray(new String[0])),
					composedStatus);// Create a summary
		// No relay is defined for this name and port, so the result is an error relay with USB ID
		// ?.
		return new IPRelayStatus(relayName, port, "?",
				Activator.logger.createERRORStatus("Pas de relai defini dans les préférences"));

	}

	/**
	 * Connect relays one by one using preferences
	 */
	private void buildUSBDeviceIPRelays() {
		System.out.println("PLATFORM > BUILDING IP RELAYS");
		System.out.println(PreferenceConstants.getIPRelaysDefinitions());

		// One definition per line; a line that does not decode gets empty fields, so connect fails
		// its parameter check and records an error status instead of throwing here.
		for (String relayDefinition : PreferenceConstants.getIPRelaysDefinitions().split("\n")) {
			try {
				IPRelayStatus relay = new IPRelayStatus(relayDefinition);
				addIPRelayStatus(relay);
			} catch (Exception e) {
				summaryStatus.add(
						Activator.logger.createERRORStatus("Impossible de creer " + relayDefinition, e));
			}
		}

		System.out.println("PLATFORM > SUMMARY IP RELAYS: " + summaryStatus);
		// Set only after every definition has been processed, which releases the waiting lookups.
		loaded = true;

		// Runs when the application window is ready: it lists the connected relays in a
		// notification, or, when none connected, adds an error to the summary and reports the
		// summary.
		HWPlatformManager.addRunnableOnLifeCycleChange2(EHWPlatformLifeCyleState.APPLICATIONWINDOW_READY, 0,
				new Runnable() {

					@Override
					public void run() {
						String detectedEquipmentList = "";
						for (IPRelayStatus status : relayList) {
							if (status.getStatus().isOK()) {
								detectedEquipmentList = detectedEquipmentList + "\n- " + status.getRelayName()
										+ " sur le port " + status.getPort();
							}
						}
						if (detectedEquipmentList.length() > 0) {
							AlarmManager2.getInstance().displayNotification(TITLE,
									"Les périphériques suivants sont près à fonctionner:" + detectedEquipmentList,
									NotificationType.UNPLUGGED);
						} else {
							summaryStatus
									.add(Activator.logger.createERRORStatus("Aucun périphérique détécté"));
							AlarmManager2.getInstance().notifyActionResult(TITLE, summaryStatus);
						}
					}
				});
	}

	/**
	 * Get factories initialization
	 * 
	 * @return
	 */
	public static String getPreferenceIniatialization() {
		// Builds one definition line per preferred USB device ID of each relay factory, using the
		// absolute port; for ID U1, name R and port -3 the line is "U1 utilisé en R sur le port
		// 3".
		String ipRelays = "";

		for (IIPRelayFactory factory : FactoryManager.getInstance()
				.getFactoriesByFactoryInterface(IIPRelayFactory.class)) {
			for (String usbDeviceId : factory.getPreferredUSBDeviceId()) {
				try {
					ipRelays = ipRelays + new IPRelayStatus(factory.getRelayName(), Math.abs(factory.getRelayPort()),
							usbDeviceId).getDefinition() + "\n";
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

		return ipRelays;

	}

	/**
	 * Collects one name per registered relay factory, in the order the factory manager returns
	 * them, keeping duplicates.
	 */
	public static String[] getRegisteredRelayName() {
		List<String> relayNames = new ArrayList<>();
		for (IIPRelayFactory factory : FactoryManager.getInstance()
				.getFactoriesByFactoryInterface(IIPRelayFactory.class)) {
			relayNames.add(factory.getRelayName());
		}
		return relayNames.toArray(new String[0]);
	}

}
