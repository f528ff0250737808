package org.d2002.mytrain.cube.sprog.model.sprog.provider;

import org.d2002.mytrain.cube.dcc.model.cube_dcc.provider.CommandStationItemProvider;
import org.eclipse.emf.common.notify.AdapterFactory;

/**
 * This is the item provider adapter for a
 * {@link org.d2002.mytrain.cube.sprog.model.sprog.CommandStationSPROG2} object. Properties, text and
 * image are those of {@link CommandStationItemProvider}; strings come from the locator of the
 * adapter factory, that of {@link SprogEditPlugin}.
 */
public class CommandStationSPROG2ItemProvider extends CommandStationItemProvider
{
	public CommandStationSPROG2ItemProvider(AdapterFactory adapterFactory)
	{
		super(adapterFactory);
	}

}
