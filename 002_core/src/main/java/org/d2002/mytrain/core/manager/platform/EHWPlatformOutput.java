package org.d2002.mytrain.core.manager.platform;

/**
 * Digital outputs of the hardware platform.
 */
public enum EHWPlatformOutput
{
	POWERLED,		// Power LED: on while starting and shutting down, blinking when ready
}
