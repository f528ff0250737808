package org.d2002.mytrain.cube.product.rap;

import org.d2002.mytrain.core.manager.platform.EHWPlatformShutdownReason;
import org.d2002.mytrain.core.manager.platform.HWPlatformManager;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.osgi.framework.launch.Framework;

/**
 * Activator of the product bundle. The core reads the product's version from this bundle and its
 * build number from here.
 */
public class Activator implements BundleActivator {

	public static final String PLUGIN_ID = "org.d2002.mytrain.cube.product.rap";

	private static final String BUILD_VERSION = "1";

	private Thread shutdownHook;

	public static String getBuildVersion() {
		return BUILD_VERSION;
	}

	@Override
	public void start(final BundleContext context) throws Exception {
		// The host's stop (SIGTERM, Ctrl-C) ends the RAP application first, as a servlet container
		// does, so that the core's own stop path (HWPlatformManager's TOMCAT SHUTDOWN, which saves
		// the data) runs while the core still works; then the framework stops.
		shutdownHook = new Thread(() -> {
			try {
				Thread application = new Thread(() -> {
					try {
						Platform.getBundle("org.eclipse.rap.ui.workbench").stop(Bundle.STOP_TRANSIENT);
					} catch (BundleException e) {
						e.printStackTrace();
					}
				});
				application.start();
				application.join(10000);
				// A UI session that one of its dialogs holds keeps the application from ending: the
				// path runs anyway (after the application's end, it only logs).
				HWPlatformManager.getInstance().shutdown(EHWPlatformShutdownReason.Tomcat);
				Framework framework = (Framework) context.getBundle(0);
				framework.stop();
				framework.waitForStop(10000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}, "MyTrain shutdown");
		Runtime.getRuntime().addShutdownHook(shutdownHook);
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		if (shutdownHook != null) {
			try {
				Runtime.getRuntime().removeShutdownHook(shutdownHook);
			} catch (IllegalStateException e) {
				// the VM is already shutting down: the hook is running or has run
			}
			shutdownHook = null;
		}
	}
}
