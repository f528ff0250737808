package org.d2002.mytrain.cube.cabview.model.Cabview.provider;

import org.d2002.mytrain.core.model.MyTrain.provider.MyTrainEditPlugin;
import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.EMFEditPlugin;

/**
 * Resource locator of the cab view edit layer: the strings of the bundle's plugin.properties and the images under
 * its icons/ folder. Keys it does not hold (those of the MyTrain supertypes, EMF.Edit's own) are looked up in the
 * MyTrain and EMF.Edit locators. The bundle has no activator, so the bundle root is found from the location of
 * this class, as for MyTrainEditPlugin.
 */
public final class CabviewEditPlugin extends EMFPlugin {
	public static final CabviewEditPlugin INSTANCE = new CabviewEditPlugin();

	public CabviewEditPlugin() {
		super
			(new ResourceLocator [] {
				MyTrainEditPlugin.INSTANCE,
				EMFEditPlugin.INSTANCE,
			});
	}

	@Override
	public ResourceLocator getPluginResourceLocator() {
		return null;
	}

}
