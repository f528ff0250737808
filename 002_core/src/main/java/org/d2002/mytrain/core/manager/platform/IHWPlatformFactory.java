package org.d2002.mytrain.core.manager.platform;

import org.d2002.mytrain.core.manager.factory.IFactory;

/**
 * Builds the hardware platform of a type (the "type" key of platform.txt). Exactly one factory
 * must support the configured type.
 */
public interface IHWPlatformFactory extends IFactory
{
	boolean supportHWPlatformType(String type);

	IHWPlatform buildHWPlatform();
}
