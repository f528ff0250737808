package org.d2002.mytrain.cube.dcc.model.cube_dcc.provider;

import org.d2002.mytrain.core.model.MyTrain.provider.MyTrainEditPlugin;
import org.d2002.mytrain.cube.dcc.Activator;
import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * The resource locator of the DCC edit layer (strings of plugin.properties, icons under icons/).
 * Its plugin is the dcc {@link Activator}; the MyTrain edit locator answers the keys of the core
 * features.
 */
public final class Cube_dccEditPlugin extends EMFPlugin
{
	public static final Cube_dccEditPlugin INSTANCE = new Cube_dccEditPlugin();

	public Cube_dccEditPlugin()
	{
		super(new ResourceLocator[] { MyTrainEditPlugin.INSTANCE });
	}

	/**
	 * Null until the bundle is started (or outside OSGi): the locator then finds plugin.properties
	 * from the location of this class.
	 */
	@Override
	public ResourceLocator getPluginResourceLocator()
	{
		return Activator.getDefault();
	}

	public static Activator getPlugin()
	{
		return Activator.getDefault();
	}

}
