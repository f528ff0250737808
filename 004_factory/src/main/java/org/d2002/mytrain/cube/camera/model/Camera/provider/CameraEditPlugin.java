package org.d2002.mytrain.cube.camera.model.Camera.provider;

import org.d2002.mytrain.core.model.MyTrain.provider.MyTrainEditPlugin;
import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.EMFEditPlugin;

/**
 * Resource locator of the camera edit layer: the strings of the camera bundle's plugin.properties
 * and the images under its icons/ folder. As for MyTrainEditPlugin, no plugin locator is given: the
 * bundle root is found from the location of this class. Keys it does not hold (the
 * IdentifiableItem and ContributorItem ones) come from the MyTrain edit layer, then from EMF.Edit.
 */
public final class CameraEditPlugin extends EMFPlugin {
	public static final CameraEditPlugin INSTANCE = new CameraEditPlugin();

	public CameraEditPlugin() {
		super(new ResourceLocator [] { MyTrainEditPlugin.INSTANCE, EMFEditPlugin.INSTANCE });
	}

	@Override
	public ResourceLocator getPluginResourceLocator() {
		return null;
	}

}
