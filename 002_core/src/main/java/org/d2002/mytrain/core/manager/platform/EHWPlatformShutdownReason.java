package org.d2002.mytrain.core.manager.platform;

/**
 * Why the platform shuts down. Tomcat and HardwarePlatform do not power the hardware down.
 */
public enum EHWPlatformShutdownReason
{
	HardwareButton,		// Power button released
	HardwarePlatform,	// The hardware itself goes down
	UserMenu,			// Shutdown command of the user interface
	Tomcat,				// The web application context is destroyed
}
