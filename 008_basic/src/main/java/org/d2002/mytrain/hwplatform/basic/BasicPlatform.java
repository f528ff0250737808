/*
 * Implements the platform hooks by printing each request to standard output rather than driving
 * devices; button reads always return false and USB queries return fixed values.
 */
package org.d2002.mytrain.hwplatform.basic;

import org.d2002.mytrain.core.manager.platform.AbstractHWPlatform;
import org.d2002.mytrain.core.manager.platform.EHWPlatformInput;
import org.d2002.mytrain.core.manager.platform.EHWPlatformOutput;
import org.d2002.util.misc.Misc;

public class BasicPlatform  extends AbstractHWPlatform{

	public BasicPlatform() {
		super();
		// Readiness is signalled during construction, before the log line.
		notifyReady();
		System.out.println("BASIC PLATFORM > Initialize");
	}

	/**
	 * The flag is ignored; only a message is printed.
	 */
	protected void haltImpl(boolean b) {
		System.out.println("BASIC PLATFORM > SHUTING DOWN .......");
	}

	
	protected void turnOutputImpl(EHWPlatformOutput led, boolean on) {
		System.out.println("BASIC PLATFORM > TURN LED "+led+" "+(on?"on":"off"));

	}

	
	protected void blinkOutputImpl(EHWPlatformOutput led, long d) {
		System.out.println("BASIC PLATFORM > BLINK LED "+led+ " at "+d);
	}

	
	protected boolean getInputStateImpl(EHWPlatformInput button) {
		System.out.println("BASIC PLATFORM > GET BUTTON STATE "+button + " = "+false);
		return false;
	}

	
	public int buildUSBDeviceIPRelay(int port, String usbDevId) throws Exception {
		Misc.waitTimeout(1000);
			// Returns 0 only for this exact id and 2 for any other; port is unused, and a null id
			// throws NullPointerException.
			if (usbDevId.equals("usb-SPROG_DCC_SPROG_IIv3_DCC_Programmer-if00")){
				return 0;
			}
			else{
				return 2;
			}
	}

	
	public String getSerial() {
		return "0000000000020020";
	}

	
	public String[] getConnectedUSBDeviceIds() {
		// This id differs from the one matched above, so passing it to buildUSBDeviceIPRelay
		// yields 2.
		return new String[]{"usb-SPROG_DCC_SPROG_<GENENERIC>"};
	}

}
