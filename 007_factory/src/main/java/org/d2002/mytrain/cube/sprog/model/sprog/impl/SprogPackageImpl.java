/*
 * Builds and registers the Ecore metadata of the sprog model. init runs its work once: it reuses a
 * package already registered under the namespace URI or creates one, initializes cube_dcc, creates
 * the EClass, links it to the CommandStation supertype, freezes the package and registers it. The
 * two content steps must run in that order, since initializePackageContents fills the EClass that
 * createPackageContents made.
 */
package org.d2002.mytrain.cube.sprog.model.sprog.impl;

import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccPackage;
import org.d2002.mytrain.cube.sprog.model.sprog.CommandStationSPROG2;
import org.d2002.mytrain.cube.sprog.model.sprog.SprogFactory;
import org.d2002.mytrain.cube.sprog.model.sprog.SprogPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Ecore metadata of the SPROG model: one class, a CommandStation of cube_dcc.
 */
public class SprogPackageImpl extends EPackageImpl implements SprogPackage
{
	/**
	 * Null until createPackageContents runs; getCommandStationSPROG2 returns null before that.
	 */
	private EClass commandStationSPROG2EClass = null;

	private SprogPackageImpl()
	{
		super(eNS_URI, SprogFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Returns the registered instance of this package, building it on first use after cube_dcc
	 * (and through it MyTrain and nmra).
	 */
	public static SprogPackage init()
	{
		// After the first call every later one just reads the registry.
		if (isInited)
			return (SprogPackage) EPackage.Registry.INSTANCE.getEPackage(SprogPackage.eNS_URI);

		SprogPackageImpl theSprogPackage = (SprogPackageImpl) (EPackage.Registry.INSTANCE.get(eNS_URI) instanceof SprogPackageImpl
				? EPackage.Registry.INSTANCE.get(eNS_URI) : new SprogPackageImpl());

		// Set before cube_dcc is touched, so a nested call to init during that step takes the
		// early return instead of building a second package.
		isInited = true;

		// Makes sure the cube_dcc package exists, since initializePackageContents fetches its
		// CommandStation EClass from the registry.
		Cube_dccPackage.eINSTANCE.eClass();

		theSprogPackage.createPackageContents();

		theSprogPackage.initializePackageContents();

		theSprogPackage.freeze();

		// Registered under the same URI that SprogFactoryImpl.init looks up.
		EPackage.Registry.INSTANCE.put(SprogPackage.eNS_URI, theSprogPackage);
		return theSprogPackage;
	}

	public EClass getCommandStationSPROG2()
	{
		return commandStationSPROG2EClass;
	}

	public SprogFactory getSprogFactory()
	{
		return (SprogFactory) getEFactoryInstance();
	}

	/**
	 * Guards make each of the two content steps run only once per package instance.
	 */
	private boolean isCreated = false;

	public void createPackageContents()
	{
		if (isCreated)
			return;
		isCreated = true;

		// Classifier ID 0, matching COMMAND_STATION_SPROG2; no features are created here because
		// all of them are inherited.
		commandStationSPROG2EClass = createEClass(COMMAND_STATION_SPROG2);
	}

	private boolean isInitialized = false;

	public void initializePackageContents()
	{
		if (isInitialized)
			return;
		isInitialized = true;

		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		Cube_dccPackage theCube_dccPackage = (Cube_dccPackage) EPackage.Registry.INSTANCE.getEPackage(Cube_dccPackage.eNS_URI);

		// CommandStation is the only supertype, which gives CommandStationSPROG2 the four features
		// numbered in SprogPackage.
		commandStationSPROG2EClass.getESuperTypes().add(theCube_dccPackage.getCommandStation());

		// Neither abstract nor an interface, so SprogFactoryImpl can instantiate it.
		initEClass(commandStationSPROG2EClass, CommandStationSPROG2.class, "CommandStationSPROG2", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		// Puts the package in a resource named by its namespace URI.
		createResource(eNS_URI);
	}

} // SprogPackageImpl
