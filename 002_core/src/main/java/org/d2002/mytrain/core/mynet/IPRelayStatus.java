package org.d2002.mytrain.core.mynet;

import org.d2002.mytrain.core.Activator;
import org.d2002.mytrain.core.manager.platform.HWPlatformManager;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IStatus;

/**
 * Binds a USB device ID to an IP port under a relay name. status stays null until connect() or a
 * preset status fills it.
 */
public class IPRelayStatus {

	private String relayName;
	private IStatus status;
	private int port;
	private String usbDeviceId;

	public static final String ONPORT = " sur le port ";
	public static final String USEDAS = " utilisé en ";

	/**
	 * Create a relay status from definition
	 * 
	 * @param relayDefinition
	 */
	public IPRelayStatus(String relayDefinition) {
		// Expected form: "<usbId> utilisé en <relayName> sur le port <port>".
		decode(relayDefinition);
	}

	/**
	 * Create a relay from given parameters, don't try to connect to the board
	 * 
	 * @param relayName
	 * @param port
	 * @param usbDeviceId
	 */
	public IPRelayStatus(String relayName, int port, String usbDeviceId) {
		this.relayName = relayName;
		this.port = port;
		this.usbDeviceId = usbDeviceId;
	}

	/**
	 * Create a relay with an attached connection status
	 * @param relayName
	 * @param port
	 * @param usbDeviceId
	 * @param status
	 */
	IPRelayStatus(String relayName, int port, String usbDeviceId, IStatus status) {
		this.status = status;
		this.relayName = relayName;
		this.port = port;
		this.usbDeviceId = usbDeviceId;
	}

	/**
	 * Check if the relay contains valid information (relay and usb id are not
	 * empty, port number is positive)
	 * 
	 * @return
	 */
	public boolean isValid() {
		try {
			checkParameters();
			return true;
		} catch (Exception e) {
			return false; // One field is not correctly filled
		}
	}

	/**
	 * If one parameter is not set thrown an exception
	 */
	private void checkParameters() {
		// Throws on empty fields or a non-positive port. A null field throws NullPointerException
		// here instead.
		Assert.isTrue(relayName.length() > 0, "Relay name not defined");
		Assert.isTrue(usbDeviceId.length() > 0, "USB device ID not defined");
		Assert.isTrue((port > 0), "Port not valid");
	}

	/**
	 * Encode the relay status to textual form
	 * 
	 * @return
	 */
	private String encode() {
		return String.format("%s%s%s%s%d", usbDeviceId, USEDAS, relayName, ONPORT, port);
	}

	/**
	 * Decode the textual form into relay information
	 * 
	 * @param definition
	 */
	private void decode(String definition) {
		try {
			// Both separators become ";" before splitting. For example, "X utilisé en Y sur le
			// port 5" gives ["X", "Y", "5"]. A ';' inside a name shifts the tokens.
			String[] token = definition.replace(ONPORT, ";").replace(USEDAS, ";").split(";");
			usbDeviceId = token[0];
			relayName = token[1];
			port = Integer.valueOf(token[2]);
		} catch (Exception e) {
			// Any parse failure leaves empty fields and port 0, which isValid() and connect()
			// reject.
			relayName = "";
			port = 0;
			usbDeviceId = "";
		}
	}

	public String getRelayName() {
		return relayName;
	}

	public IStatus getStatus() {
		return status;
	}

	public int getPort() {
		return port;
	}

	public String getUsbDeviceId() {
		return usbDeviceId;
	}

	/**
	 * Throws if any field is invalid, so only complete relays produce a definition.
	 */
	public String getDefinition() {
		checkParameters();
		return encode();
	}

	public void setRelayName(String relayName) {
		this.relayName = relayName;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setUsbDeviceId(String usbDeviceId) {
		this.usbDeviceId = usbDeviceId;
	}

	void setStatus(IStatus status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return encode();
	}

	/**
	 * Perform connection
	 * 
	 * @return
	 */
	public IStatus connect() {
		// The status is computed once and then reused, including a preset error status.
		if (status != null)
			return status;
		try {
			checkParameters();
			int errorCode = HWPlatformManager.getInstance().buildUSBDeviceIPRelay(port, usbDeviceId);
			// Only 0 counts as connected. Other codes give a warning, and exceptions give an
			// error.
			if (errorCode == 0)
			{

				System.out.println("PLATFORM > BUILD SERIAL IP RELAY " + toString() + " [DONE]");
				status = Activator.logger.createOKStatus("%s connecté à %s via le port %d ", relayName, usbDeviceId, port);
			} else {
				System.out.println("PLATFORM > BUILD SERIAL IP RELAY " + toString() + " [ERROR " + errorCode + "]");
				status = Activator.logger.createWARNINGStatus(
						"Impossible de connecter %s à %s via le port %d. Erreur numero %d", relayName, usbDeviceId,
						port, errorCode);
			}
		} catch (Throwable e) {
			System.out.println("RASPBERRY > BUILD SERIAL IP RELAY " + toString() + " [EXCEPTION " + e.toString() + "]");
			status = Activator.logger.createERRORStatus("Erreur lors de la creation du relai [%s] : %s", toString(),
					e.toString());
		}
		return status;
	}

}
