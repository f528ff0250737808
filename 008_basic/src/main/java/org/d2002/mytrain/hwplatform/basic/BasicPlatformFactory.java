/*
 * Lets the platform manager match the configured type "basic" and build a new BasicPlatform for
 * it.
 */
package org.d2002.mytrain.hwplatform.basic;

import org.d2002.mytrain.core.manager.platform.IHWPlatform;
import org.d2002.mytrain.core.manager.platform.IHWPlatformFactory;

/**
 * Builds the BasicPlatform for the platform type "basic" (platform.txt: type=basic).
 */
public class BasicPlatformFactory implements IHWPlatformFactory {

	public static final String TYPE = "basic";

	@Override
	public boolean supportHWPlatformType(String type) {
		// The comparison is made on the constant, so a null type gives false instead of an
		// exception.
		return TYPE.equals(type);
	}

	@Override
	public IHWPlatform buildHWPlatform() {
		return new BasicPlatform();
	}
}
