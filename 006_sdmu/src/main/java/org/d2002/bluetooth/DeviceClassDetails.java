package org.d2002.bluetooth;

import javax.bluetooth.DeviceClass;

/**
 * The major device classes of the Bluetooth assigned numbers.
 */
public enum DeviceClassDetails {
	Miscellaneous(0x0000),
	Computer(0x0100),
	Phone(0x0200),
	LAN(0x0300),
	AudioVideo(0x0400),
	Peripheral(0x0500),
	Imaging(0x0600),
	Wearable(0x0700),
	Toy(0x0800),
	Health(0x0900),
	Uncategorized(0x1F00),
	/**
	 * A major class not listed above, or no class known for the device.
	 */
	Unknown(-1);

	private final int majorDeviceClass;

	private DeviceClassDetails(int majorDeviceClass) {
		this.majorDeviceClass = majorDeviceClass;
	}

	public static DeviceClassDetails fromDeviceClass(DeviceClass deviceClass) {
		if (deviceClass != null) {
			for (DeviceClassDetails details : values()) {
				if (details.majorDeviceClass == deviceClass.getMajorDeviceClass()) {
					return details;
				}
			}
		}
		return Unknown;
	}
}
