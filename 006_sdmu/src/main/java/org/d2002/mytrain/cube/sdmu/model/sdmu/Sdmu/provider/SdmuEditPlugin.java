package org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.provider;

import org.d2002.mytrain.core.model.MyTrain.provider.MyTrainEditPlugin;
import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.EMFEditPlugin;

/**
 * Resource locator of the SDMU edit layer: the strings of the SDMU bundle's plugin.properties and
 * the images under its icons/ folder. As for MyTrainEditPlugin, no plugin locator is given: the
 * bundle root is found from the location of this class, inside OSGi as well as on a plain class
 * path. Keys it does not hold (the MyNetDevice, IdentifiableItem and ContributorItem ones) come
 * from the MyTrain edit layer, then from EMF.Edit.
 */
public final class SdmuEditPlugin extends EMFPlugin {
	public static final SdmuEditPlugin INSTANCE = new SdmuEditPlugin();

	public SdmuEditPlugin() {
		super(new ResourceLocator [] { MyTrainEditPlugin.INSTANCE, EMFEditPlugin.INSTANCE });
	}

	@Override
	public ResourceLocator getPluginResourceLocator() {
		return null;
	}

}
