package org.d2002.mytrain.cube.sprog.model.sprog.provider;

import org.d2002.mytrain.cube.dcc.model.cube_dcc.provider.Cube_dccEditPlugin;
import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * The resource locator of the SPROG edit layer. The bundle has no activator, so the strings are
 * read from the plugin.properties found from the location of this class; the DCC edit locator
 * answers the keys of CommandStation.
 */
public final class SprogEditPlugin extends EMFPlugin
{
	public static final SprogEditPlugin INSTANCE = new SprogEditPlugin();

	public SprogEditPlugin()
	{
		super(new ResourceLocator[] { Cube_dccEditPlugin.INSTANCE });
	}

	@Override
	public ResourceLocator getPluginResourceLocator()
	{
		return null;
	}

}
