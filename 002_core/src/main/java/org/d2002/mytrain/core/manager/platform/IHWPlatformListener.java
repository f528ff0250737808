package org.d2002.mytrain.core.manager.platform;

/**
 * Events of the hardware platform.
 */
public interface IHWPlatformListener
{
	void onInputStateChange(EHWPlatformInput input, boolean on);

	void onHardwareReady();

	/**
	 * The hardware is going down by itself.
	 */
	void onHardwareShutdown();
}
