package org.d2002.mytrain.cube.product.rap;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * Activator of the product bundle. The core reads the product's version from this bundle and its
 * build number from here.
 */
public class Activator implements BundleActivator {

	public static final String PLUGIN_ID = "org.d2002.mytrain.cube.product.rap";

	private static final String BUILD_VERSION = "1";

	public static String getBuildVersion() {
		return BUILD_VERSION;
	}

	@Override
	public void start(BundleContext context) throws Exception {
	}

	@Override
	public void stop(BundleContext context) throws Exception {
	}
}
