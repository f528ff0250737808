package org.d2002.mytrain.cube.dcc;

import org.d2002.mytrain.core.emf.MyTrainEMFPlugin;
import org.d2002.mytrain.core.manager.factory.UWL;
import org.d2002.mytrain.cube.dcc.controller.commandstation.CommandStationManager;
import org.d2002.mytrain.cube.dcc.gui.emfformpages.DecoderFormPage;
import org.d2002.mytrain.cube.dcc.gui.ewidget.handler.DecoderHandlerSteel;
import org.d2002.mytrain.cube.dcc.gui.wizard.decoder.DecoderWizard;
import org.d2002.util.misc.Logger;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends MyTrainEMFPlugin {

	// UWL universal widget identifier. One per user interface element
	public static final UWL UWL_DECODERPANEL = new UWL(DecoderHandlerSteel.class, UWL.UWLType.COMPOSITE,
			"panel");

	public static final UWL UWL_DECODERPANELMINI = new UWL(DecoderHandlerSteel.class, UWL.UWLType.COMPOSITE,
			"minipanel");

	public static final UWL UWL_DECODERFORM_HEADER = new UWL(DecoderFormPage.class, UWL.UWLType.COMPOSITE,
			"header");

	public static final UWL UWL_DECODERFORM_CONFIGURATION = new UWL(DecoderFormPage.class, UWL.UWLType.COMPOSITE,
			"config");

	public static final UWL UWL_DECODERFORM_FOOTER = new UWL(DecoderFormPage.class, UWL.UWLType.COMPOSITE,
			"footer");

	public static final UWL UWL_DECODERFORM_ACTION = new UWL(DecoderFormPage.class, UWL.UWLType.COMPOSITE,
			"action");

	public static final UWL UWL_DECODERFORM_RIGHT = new UWL(DecoderFormPage.class, UWL.UWLType.COMPOSITE,
			"right");
	public static final UWL UWL_DECODERWIZARD_EXTENSION = new UWL(DecoderWizard.class, UWL.UWLType.WIZARD,
			"extension");

	// The plug-in ID
	public static final String PLUGIN_ID = "org.d2002.mytrain.cube.dcc";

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
		// Set only after super.start succeeds, so getDefault() stays null if startup throws. It is
		// set before the command station manager is created below, so code run from that creation
		// sees a non-null getDefault().
		plugin = this;

		// Initialize the commandstation manager
		CommandStationManager.getInstance();
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop, so getDefault() already returns null while the rest of
		// shutdown runs.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 * 
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		return plugin;
	}

	/**
	 * Prefixes the plug-in id and a slash. For example "img/a.png" becomes
	 * "org.d2002.mytrain.cube.dcc/img/a.png". A leading slash in relURL produces a double slash.
	 */
	public static String getRelativeResourceURL(String relURL) {
		return PLUGIN_ID + '/' + relURL;
	}

	/**
	 * The path is relative to this bundle's root. Returns null when no image can be found there.
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, path);
	}

	public static final Logger logger = Logger.getInstance(PLUGIN_ID);
	{
		// This is an instance initializer, not a static block. It runs on every Activator
		// construction, right after super(), and not when the class loads.
		logger.setDebugLevel(100);
	}

}
