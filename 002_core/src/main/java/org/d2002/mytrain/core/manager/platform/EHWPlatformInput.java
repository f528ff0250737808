package org.d2002.mytrain.core.manager.platform;

/**
 * Digital inputs of the hardware platform.
 */
public enum EHWPlatformInput
{
	POWERBUTTON,	// Power button: a press then a release shuts the platform down
}
