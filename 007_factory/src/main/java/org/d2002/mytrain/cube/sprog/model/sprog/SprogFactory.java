/*
 * Creates SPROG II station objects and gives access to the sprog package; eINSTANCE comes from
 * SprogFactoryImpl.init, so a factory already registered for the namespace takes priority.
 */
package org.d2002.mytrain.cube.sprog.model.sprog;

import org.d2002.mytrain.cube.sprog.model.sprog.impl.SprogFactoryImpl;
import org.eclipse.emf.ecore.EFactory;

public interface SprogFactory extends EFactory
{
	SprogFactory eINSTANCE = SprogFactoryImpl.init();

	CommandStationSPROG2 createCommandStationSPROG2();

	SprogPackage getSprogPackage();

} // SprogFactory
