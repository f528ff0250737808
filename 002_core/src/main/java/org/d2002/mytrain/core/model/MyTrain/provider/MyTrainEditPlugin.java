package org.d2002.mytrain.core.model.MyTrain.provider;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * Resource locator of the MyTrain edit layer: the strings of the bundle's plugin.properties and the
 * images under its icons/ folder. The bundle's activator (org.d2002.mytrain.core.Activator) is not
 * an implementation of this class, so no plugin locator is given: the bundle root is found from
 * the location of this class, inside OSGi (bundle entry) as well as on a plain class path.
 */
public final class MyTrainEditPlugin extends EMFPlugin {
	public static final MyTrainEditPlugin INSTANCE = new MyTrainEditPlugin();

	public MyTrainEditPlugin() {
		super(new ResourceLocator [] {});
	}

	@Override
	public ResourceLocator getPluginResourceLocator() {
		return null;
	}
}
