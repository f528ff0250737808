package org.d2002.mytrain.cube.sdmu;

import org.d2002.mytrain.core.emf.MyTrainEMFPlugin;
import org.d2002.util.misc.Logger;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle. It is also the resource locator of the
 * SDMU model's edit support and the owner of the SDMU preferences.
 */
public class Activator extends MyTrainEMFPlugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "org.d2002.mytrain.cube.sdmu";

	// The shared instance
	private static Activator plugin;

	/**
	 * The constructor
	 */
	public Activator() {
		super();
	}

	/**
	 * This method is called upon plug-in activation
	 * 
	 * @param context
	 *            the OSGI bundle context
	 * @throws Exception
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 * 
	 * @return the shared instance, or null before the bundle is started
	 */
	public static Activator getDefault() {
		return plugin;
	}

	public static final Logger logger = Logger.getInstance(PLUGIN_ID);

}
