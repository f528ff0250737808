/*
 * Declares the Ecore constants of the sprog model: its name, namespace and prefix, the single
 * classifier ID, and the feature IDs of CommandStationSPROG2, all of which come from its
 * CommandStation supertype. Literals hands out the EClass built by SprogPackageImpl.
 */
package org.d2002.mytrain.cube.sprog.model.sprog;

import org.d2002.mytrain.cube.sprog.model.sprog.impl.SprogPackageImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The SPROG model. CommandStationSPROG2 has the features of CommandStation only.
 */
public interface SprogPackage extends EPackage
{
	String eNAME = "sprog";

	String eNS_URI = "http://www.d2002.org/MYTRAIN/CUBE/SPROG";

	String eNS_PREFIX = "sprog";

	SprogPackage eINSTANCE = SprogPackageImpl.init();

	int COMMAND_STATION_SPROG2 = 0;

	int COMMAND_STATION_SPROG2__ID = 0;

	int COMMAND_STATION_SPROG2__STATUS = 1;

	int COMMAND_STATION_SPROG2__NAME = 2;

	int COMMAND_STATION_SPROG2__DECODER_ON_PROGRAMMING_TRACK = 3;

	/**
	 * Feature IDs 0 to 3 above must stay in the order of the CommandStation features that
	 * initializePackageContents attaches as supertype.
	 */
	int COMMAND_STATION_SPROG2_FEATURE_COUNT = 4;

	EClass getCommandStationSPROG2();

	SprogFactory getSprogFactory();

	interface Literals
	{
		/**
		 * Reading any Literals field loads eINSTANCE and so runs SprogPackageImpl.init first.
		 */
		EClass COMMAND_STATION_SPROG2 = eINSTANCE.getCommandStationSPROG2();
	}

} // SprogPackage
