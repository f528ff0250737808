package org.d2002.bluetooth;

import javax.bluetooth.UUID;

/**
 * Bluetooth service classes, by their short UUID.
 */
public enum ServiceClassDetails {
	/**
	 * The serial port profile (RFCOMM, btspp:// URLs).
	 */
	SerialPort(0x1101);

	private final UUID uuid;

	private ServiceClassDetails(long shortUUID) {
		this.uuid = new UUID(shortUUID);
	}

	public UUID getUUID() {
		return uuid;
	}
}
