package org.d2002.mytrain.core.manager.platform;

/**
 * Hardware the program runs on: power button, power LED, USB serial devices and power-off. Built
 * by the IHWPlatformFactory that supports the type named in platform.txt.
 */
public interface IHWPlatform
{
	void turnOutput(EHWPlatformOutput output, boolean on);

	/**
	 * @param periode Blink time in ms (on and off)
	 */
	void blinkOutput(EHWPlatformOutput output, long periode);

	boolean getInputState(EHWPlatformInput input);

	String getSerial();

	/**
	 * Exposes a USB serial device as a TCP server on the given port.
	 * @return 0 when the relay is built, else an error code
	 */
	int buildUSBDeviceIPRelay(int port, String usbDeviceId) throws Exception;

	String[] getConnectedUSBDeviceIds();

	void addListener(IHWPlatformListener listener);

	/**
	 * Powers the hardware down. Throws when the platform cannot do it.
	 */
	void shutdown(boolean b) throws Exception;
}
