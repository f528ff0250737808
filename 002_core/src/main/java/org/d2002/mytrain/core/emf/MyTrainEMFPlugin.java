package org.d2002.mytrain.core.emf;

import java.io.IOException;
import java.io.InputStream;

import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.manager.model.ResourceManager;
import org.d2002.mytrain.core.manager.model.preference.PreferenceManager;
import org.d2002.mytrain.core.manager.model.preference.PreferenceStore;
import org.d2002.util.misc.Logger;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.rap.rwt.RWT;
import org.osgi.framework.BundleContext;

/**
 * Plugin that reaches its preference store through the model manager and publishes its bundled
 * files as RWT resources.
 */
public class MyTrainEMFPlugin extends EMFPlugin.EclipsePlugin {
	/**
	 * All resources for eclipse plugin are referenced by org.eclipse.rap.rwt.service.ResourceManager under 
	 * the folder {@link #RESPATH}.
	 */
	private static final String RESPATH = "mytrain";

	@Override
	public void start(BundleContext context) throws Exception {

		super.start(context);

		Logger.printBundelInformation(context);
	}

	/**
	 * Returns the plugin preference store
	 */
	public final PreferenceStore getPreferenceStore() {
		ModelManager modelManager = ModelManager.getInstance();
		ResourceManager resourceManager = modelManager.getResourceManager();
		PreferenceManager preferenceManager = resourceManager.getPreferenceManager();
		// The store is looked up for this plugin instance on each call.
		PreferenceStore preferenceStore = preferenceManager.getPreferenceStore(this);
		return preferenceStore;

	}

	/**
	 * <p>
	 * Return the location of plugin resource which is registered on rwt resource manager.
	 * </p>
	 * 
	 * <p>
	 * Example of registerPluginResource( "/icons/full/ctool16/show_source.gif" ): 
	 * <tt>mytrain/org.eclipse.wst.sse.ui/icons/full/ctool16/show_source.gif</tt>
	 * </p>
	 * 
	 * @param path the path relative to the plugin root.
	 * @return location of plugin resource
	 */
	public String registerPluginResource(String path) {
		Assert.isTrue(path != null);

		// The leading slash gives exactly one separator after the symbolic name. It also makes
		// getResourceAsStream resolve from the classpath root, not from this class's package.
		if (!path.startsWith("/")) {
			path = "/" + path;
		}

		// For example, "icons/a.gif" becomes "mytrain/<symbolic name>/icons/a.gif".
		String rwtPath = MyTrainEMFPlugin.RESPATH + "/" + getSymbolicName() + path;

		org.eclipse.rap.rwt.service.ResourceManager resourceManager = RWT.getResourceManager();
		// A path is registered only once; later calls just return its location.
		if (!resourceManager.isRegistered(rwtPath)) {
			try (InputStream stream = MyTrainEMFPlugin.this.getClass().getResourceAsStream(path)) {
				resourceManager.register(rwtPath, stream);
			} catch (final IOException e) {
				// closing the stream failed; the resource content has already been read
			}
			System.out.println("Plugin resource registered under " + resourceManager.getLocation(rwtPath));
		}

		return resourceManager.getLocation(rwtPath);
	}

}
