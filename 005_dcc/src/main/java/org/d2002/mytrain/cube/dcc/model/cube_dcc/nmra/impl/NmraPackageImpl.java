/*
 * Builds the Ecore metadata of the nmra package: one class, CommandStationNMRA, with a single int
 * attribute delay and CommandStation from cube_dcc as its supertype. The first call to init reuses
 * or creates the package and makes sure the MyTrain package exists. It then creates the contents
 * of both packages before initializing either one, freezes this package and registers it. The
 * isCreated and isInitialized flags mean that a second call to either build step does nothing.
 */
package org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra.impl;

import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.impl.Cube_dccPackageImpl;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra.CommandStationNMRA;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra.NmraFactory;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra.NmraPackage;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Ecore metadata of the NMRA sub-package. It and cube_dcc refer to each other, so each init builds
 * both, the same way as Cube_dccPackageImpl.init.
 */
public class NmraPackageImpl extends EPackageImpl implements NmraPackage
{
	/**
	 * Stays null until createPackageContents runs; the getters below depend on it.
	 */
	private EClass commandStationNMRAEClass = null;

	private NmraPackageImpl()
	{
		super(eNS_URI, NmraFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Returns the registered instance of this package, building it (with cube_dcc) on first use.
	 */
	public static NmraPackage init()
	{
		// Every call after the first reads the package back from the global registry.
		if (isInited)
			return (NmraPackage) EPackage.Registry.INSTANCE.getEPackage(NmraPackage.eNS_URI);

		NmraPackageImpl theNmraPackage = (NmraPackageImpl) (EPackage.Registry.INSTANCE.get(eNS_URI) instanceof NmraPackageImpl
				? EPackage.Registry.INSTANCE.get(eNS_URI) : new NmraPackageImpl());

		// This flag is set before the other packages are touched, so a nested call cannot start a
		// second build.
		isInited = true;

		// Calling eClass on eINSTANCE forces the MyTrain package to be built first.
		MyTrainPackage.eINSTANCE.eClass();

		Cube_dccPackageImpl theCube_dccPackage = (Cube_dccPackageImpl) (EPackage.Registry.INSTANCE.getEPackage(
				Cube_dccPackage.eNS_URI) instanceof Cube_dccPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(Cube_dccPackage.eNS_URI)
						: Cube_dccPackage.eINSTANCE);

		// Both packages must have all their classes created before either sets supertypes, because
		// CommandStationNMRA's supertype lives in cube_dcc.
		theNmraPackage.createPackageContents();
		theCube_dccPackage.createPackageContents();

		theNmraPackage.initializePackageContents();
		theCube_dccPackage.initializePackageContents();

		// Only this package is frozen here; cube_dcc is not frozen at this point.
		theNmraPackage.freeze();

		EPackage.Registry.INSTANCE.put(NmraPackage.eNS_URI, theNmraPackage);
		return theNmraPackage;
	}

	public EClass getCommandStationNMRA()
	{
		return commandStationNMRAEClass;
	}

	public EAttribute getCommandStationNMRA_Delay()
	{
		// Delay is the only feature declared by this class, so it sits at index 0 of the class's
		// own features rather than at the overall id 4.
		return (EAttribute) commandStationNMRAEClass.getEStructuralFeatures().get(0);
	}

	public NmraFactory getNmraFactory()
	{
		return (NmraFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;

	public void createPackageContents()
	{
		// A repeated call returns early instead of creating the class a second time.
		if (isCreated)
			return;
		isCreated = true;

		commandStationNMRAEClass = createEClass(COMMAND_STATION_NMRA);
		createEAttribute(commandStationNMRAEClass, COMMAND_STATION_NMRA__DELAY);
	}

	private boolean isInitialized = false;

	/**
	 * Needs cube_dcc to be registered and created: CommandStation is the supertype.
	 */
	public void initializePackageContents()
	{
		if (isInitialized)
			return;
		isInitialized = true;

		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// The supertype is taken from the package registered under the cube_dcc namespace.
		Cube_dccPackage theCube_dccPackage = (Cube_dccPackage) EPackage.Registry.INSTANCE.getEPackage(Cube_dccPackage.eNS_URI);

		commandStationNMRAEClass.getESuperTypes().add(theCube_dccPackage.getCommandStation());

		initEClass(commandStationNMRAEClass, CommandStationNMRA.class, "CommandStationNMRA", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Delay is an optional single int (bounds 0 to 1) that is stored, changeable and not
		// unsettable. That is why eIsSet simply compares it with the default 0.
		initEAttribute(getCommandStationNMRA_Delay(), ecorePackage.getEInt(), "delay", null, 0, 1, CommandStationNMRA.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	}

} // NmraPackageImpl
