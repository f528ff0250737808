/*
 * Holds the namespace constants of the nmra package, the feature ids of CommandStationNMRA, and
 * accessors for its Ecore metadata. Delay comes after the four inherited features as id 4, which
 * makes the feature count 5. Literals reads eINSTANCE when first touched, and that runs
 * NmraPackageImpl.init.
 */
package org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra;

import org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra.impl.NmraPackageImpl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The NMRA sub-package of cube_dcc. Feature ids 0 to 3 are those of CommandStation.
 */
public interface NmraPackage extends EPackage
{
	String eNAME = "nmra";

	String eNS_URI = "http://www.d2002.org/MYTRAIN/CUBE/DCC/NMRA";

	String eNS_PREFIX = "nmra";

	NmraPackage eINSTANCE = NmraPackageImpl.init();

	int COMMAND_STATION_NMRA = 0;

	int COMMAND_STATION_NMRA__ID = 0;

	int COMMAND_STATION_NMRA__STATUS = 1;

	int COMMAND_STATION_NMRA__NAME = 2;

	int COMMAND_STATION_NMRA__DECODER_ON_PROGRAMMING_TRACK = 3;

	int COMMAND_STATION_NMRA__DELAY = 4;

	int COMMAND_STATION_NMRA_FEATURE_COUNT = 5;

	EClass getCommandStationNMRA();

	EAttribute getCommandStationNMRA_Delay();

	NmraFactory getNmraFactory();

	interface Literals
	{
		EClass COMMAND_STATION_NMRA = eINSTANCE.getCommandStationNMRA();

		EAttribute COMMAND_STATION_NMRA__DELAY = eINSTANCE.getCommandStationNMRA_Delay();
	}

} // NmraPackage
