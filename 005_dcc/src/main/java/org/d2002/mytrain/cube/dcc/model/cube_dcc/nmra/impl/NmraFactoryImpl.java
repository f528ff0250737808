/*
 * Creates nmra model objects for EMF. init prefers a factory already registered for the nmra
 * namespace and otherwise builds a new one. create dispatches on the classifier id, and
 * COMMAND_STATION_NMRA is the only id it accepts.
 */
package org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra.impl;

import org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra.CommandStationNMRA;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra.NmraFactory;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra.NmraPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class NmraFactoryImpl extends EFactoryImpl implements NmraFactory
{
	/**
	 * Returns the factory registered for the namespace URI, or a new one.
	 */
	public static NmraFactory init()
	{
		try
		{
			// A factory registered earlier under the namespace is reused. If the lookup throws,
			// the error is logged and a fresh factory is built instead.
			NmraFactory theNmraFactory = (NmraFactory) EPackage.Registry.INSTANCE.getEFactory(NmraPackage.eNS_URI);
			if (theNmraFactory != null)
			{
				return theNmraFactory;
			}
		}
		catch (Exception exception)
		{
			EcorePlugin.INSTANCE.log(exception);
		}
		return new NmraFactoryImpl();
	}

	public NmraFactoryImpl()
	{
		super();
	}

	@Override
	public EObject create(EClass eClass)
	{
		switch (eClass.getClassifierID())
		{
			case NmraPackage.COMMAND_STATION_NMRA: return createCommandStationNMRA();
			default:
				// Any other classifier, such as a class of cube_dcc, is rejected.
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public CommandStationNMRA createCommandStationNMRA()
	{
		CommandStationNMRAImpl commandStationNMRA = new CommandStationNMRAImpl();
		return commandStationNMRA;
	}

	public NmraPackage getNmraPackage()
	{
		return (NmraPackage) getEPackage();
	}

	@Deprecated
	public static NmraPackage getPackage()
	{
		// Gives the same object as NmraPackage.eINSTANCE.
		return NmraPackage.eINSTANCE;
	}

} // NmraFactoryImpl
