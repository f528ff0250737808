/*
 * Builds the objects of the sprog model for EMF. init returns the factory the package registry
 * holds for the sprog namespace and otherwise a new one; create maps an EClass to a new instance
 * by its classifier ID. SprogPackageImpl hands SprogFactory.eINSTANCE to its constructor, so the
 * package singleton carries this factory.
 */
package org.d2002.mytrain.cube.sprog.model.sprog.impl;

import org.d2002.mytrain.cube.sprog.model.sprog.CommandStationSPROG2;
import org.d2002.mytrain.cube.sprog.model.sprog.SprogFactory;
import org.d2002.mytrain.cube.sprog.model.sprog.SprogPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class SprogFactoryImpl extends EFactoryImpl implements SprogFactory
{
	/**
	 * Returns the factory registered for the namespace URI, or a new one.
	 */
	public static SprogFactory init()
	{
		try
		{
			// If the registry holds a factory of another type, the cast throws ClassCastException;
			// the catch logs it and a fresh factory is returned.
			SprogFactory theSprogFactory = (SprogFactory) EPackage.Registry.INSTANCE.getEFactory(SprogPackage.eNS_URI);
			if (theSprogFactory != null)
			{
				return theSprogFactory;
			}
		}
		catch (Exception exception)
		{
			EcorePlugin.INSTANCE.log(exception);
		}
		return new SprogFactoryImpl();
	}

	public SprogFactoryImpl()
	{
		super();
	}

	@Override
	public EObject create(EClass eClass)
	{
		switch (eClass.getClassifierID())
		{
			// Dispatch uses only the classifier ID; any ID other than COMMAND_STATION_SPROG2
			// throws IllegalArgumentException naming the class.
			case SprogPackage.COMMAND_STATION_SPROG2: return createCommandStationSPROG2();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public CommandStationSPROG2 createCommandStationSPROG2()
	{
		CommandStationSPROG2Impl commandStationSPROG2 = new CommandStationSPROG2Impl();
		return commandStationSPROG2;
	}

	public SprogPackage getSprogPackage()
	{
		return (SprogPackage) getEPackage();
	}

	/**
	 * Returns the static package singleton, whereas getSprogPackage returns the package this
	 * factory instance is attached to.
	 */
	@Deprecated
	public static SprogPackage getPackage()
	{
		return SprogPackage.eINSTANCE;
	}

} // SprogFactoryImpl
