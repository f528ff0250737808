/*
 * Base UI plug-in class. On start it logs the bundle's information, and it takes its preference
 * store from ModelManager's preference manager instead of the one AbstractUIPlugin would create.
 * It also publishes class-path resources through the RWT resource manager and returns their public
 * location.
 */
package org.d2002.mytrain.core.rwt;

import java.io.IOException;
import java.io.InputStream;

import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.manager.model.preference.PreferenceStore;
import org.d2002.util.misc.Logger;
import org.eclipse.core.runtime.Assert;
import org.eclipse.rap.rwt.RWT;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class MyTrainUIPlugin extends AbstractUIPlugin {
	
	private static final String RESPATH = "/mytrain";
	
	@Override
	public void start(final BundleContext context) throws Exception {
		super.start(context);
		Logger.printBundelInformation(context);
	}

	@Override
	public final PreferenceStore getPreferenceStore() {
		return ModelManager.getInstance().getResourceManager().getPreferenceManager().getPreferenceStore(this);
	}

	
	/**
	 * The path gets a leading slash if it lacks one and is registered under RESPATH followed by
	 * the class's canonical name and the path. For example, class a.B with "img.png" gives
	 * "/mytraina.B/img.png". The stream is opened only when that path is not yet registered, so
	 * later calls just return the existing location.
	 */
	public String registerPluginResource(String path) {
		Assert.isTrue(path != null);
		if (!path.startsWith("/"))
			path = "/" + path;
		
		
		final String rwtPath = MyTrainUIPlugin.RESPATH + this.getClass().getCanonicalName() + path;
		final org.eclipse.rap.rwt.service.ResourceManager resourceManager = RWT.getResourceManager();
		if (!resourceManager.isRegistered(rwtPath)) {
			try (InputStream stream = this.getClass().getResourceAsStream(path)) {
				resourceManager.register(rwtPath, stream);
			} catch (final IOException e) {
				// closing the stream failed; the resource content has already been read
			}
			System.out.println("Plugin resource registered under " + resourceManager.getLocation(rwtPath));
		}
		return resourceManager.getLocation(rwtPath);
	}

}
