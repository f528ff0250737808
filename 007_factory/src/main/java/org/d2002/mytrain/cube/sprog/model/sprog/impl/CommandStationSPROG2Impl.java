/*
 * Model object for a SPROG II station: all state and behaviour come from CommandStationImpl, and
 * only eStaticClass changes, so the object reports the sprog EClass that this package's switch and
 * factories dispatch on.
 */
package org.d2002.mytrain.cube.sprog.model.sprog.impl;

import org.d2002.mytrain.cube.dcc.model.cube_dcc.impl.CommandStationImpl;
import org.d2002.mytrain.cube.sprog.model.sprog.CommandStationSPROG2;
import org.d2002.mytrain.cube.sprog.model.sprog.SprogPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Command Station SPROG2</b></em>'.
 */
public class CommandStationSPROG2Impl extends CommandStationImpl implements CommandStationSPROG2
{
	/**
	 * Protected, so instances are made through SprogFactoryImpl.createCommandStationSPROG2.
	 */
	protected CommandStationSPROG2Impl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return SprogPackage.Literals.COMMAND_STATION_SPROG2;
	}

} // CommandStationSPROG2Impl
