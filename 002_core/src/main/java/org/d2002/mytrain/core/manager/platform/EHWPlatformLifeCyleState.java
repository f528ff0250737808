package org.d2002.mytrain.core.manager.platform;

/**
 * Order matters: the manager only ever moves to a state with a higher ordinal.
 */
public enum EHWPlatformLifeCyleState
{
	PLATFORM_BOOTING,			// Booting state
	PLATFORM_HARDWARE_READY,	// Hardware ready to be controlled
	PLATFORM_CORE_READY,		// Platform (application) core ready
	APPLICATIONCONTEXT_READY,	// Application context ready
	APPLICATIONWINDOW_READY,	// Application window ready
	SHUTINGDOWN,				// Platform shuting down
}
