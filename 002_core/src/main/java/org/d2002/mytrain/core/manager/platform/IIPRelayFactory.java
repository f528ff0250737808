package org.d2002.mytrain.core.manager.platform;

import org.d2002.mytrain.core.manager.factory.IFactory;

/**
 * Declares a USB device that is exposed as a TCP relay (IPRelayManager builds the default relay
 * list of the preferences from these factories).
 */
public interface IIPRelayFactory extends IFactory
{
	String getRelayName();

	/**
	 * TCP port of the relay (the sign is ignored).
	 */
	int getRelayPort();

	/**
	 * USB device IDs this relay may use.
	 */
	String[] getPreferredUSBDeviceId();
}
