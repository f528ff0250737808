/*
 * Declares how CommandStationNMRA objects are created; eINSTANCE comes from NmraFactoryImpl.init.
 */
package org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra;

import org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra.impl.NmraFactoryImpl;
import org.eclipse.emf.ecore.EFactory;

public interface NmraFactory extends EFactory
{
	NmraFactory eINSTANCE = NmraFactoryImpl.init();

	CommandStationNMRA createCommandStationNMRA();

	NmraPackage getNmraPackage();

} // NmraFactory
