package org.d2002.mytrain.core.manager.platform;

/**
 * Listener of the life cycle state of the platform (HWPlatformManager.addLifeCycleListener).
 */
public interface IHWPlatformLifeCycleListener
{
	void onStateChange(EHWPlatformLifeCyleState state);
}
