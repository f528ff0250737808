package org.d2002.mytrain.core.manager.platform;

/**
 * Listener of one platform input (HWPlatformManager.addInputListener).
 */
public interface IHWPlatformInputListener
{
	void onInputStateChange(EHWPlatformInput input, boolean on);
}
