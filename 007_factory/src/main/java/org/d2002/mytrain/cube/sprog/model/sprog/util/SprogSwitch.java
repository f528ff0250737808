/*
 * Dispatches on the class of a sprog model object, calling case methods from the object's own
 * class up through its supertypes until one returns a non-null result. Every case returns null
 * here, so subclasses such as the switch in SprogAdapterFactory override the cases they handle.
 * The Switch base class uses isSwitchFor to decide whether a classifier ID belongs to this
 * package.
 */
package org.d2002.mytrain.cube.sprog.model.sprog.util;

import org.d2002.mytrain.core.model.MyTrain.IdentifiableItem;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStation;
import org.d2002.mytrain.cube.sprog.model.sprog.CommandStationSPROG2;
import org.d2002.mytrain.cube.sprog.model.sprog.SprogPackage;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy.
 */
public class SprogSwitch<T> extends Switch<T>
{
	protected static SprogPackage modelPackage;

	public SprogSwitch()
	{
		if (modelPackage == null)
		{
			modelPackage = SprogPackage.eINSTANCE;
		}
	}

	@Override
	protected boolean isSwitchFor(EPackage ePackage)
	{
		return ePackage == modelPackage;
	}

	@Override
	protected T doSwitch(int classifierID, EObject theEObject)
	{
		switch (classifierID)
		{
			case SprogPackage.COMMAND_STATION_SPROG2:
			{
				CommandStationSPROG2 commandStationSPROG2 = (CommandStationSPROG2) theEObject;
				T result = caseCommandStationSPROG2(commandStationSPROG2);
				// The order is fixed: own case, then CommandStation, then IdentifiableItem, then
				// defaultCase; the first non-null result wins.
				if (result == null) result = caseCommandStation(commandStationSPROG2);
				if (result == null) result = caseIdentifiableItem(commandStationSPROG2);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default:
				// Any other classifier ID of this package goes straight to defaultCase.
				return defaultCase(theEObject);
		}
	}

	public T caseCommandStationSPROG2(CommandStationSPROG2 object)
	{
		return null;
	}

	public T caseIdentifiableItem(IdentifiableItem object)
	{
		return null;
	}

	public T caseCommandStation(CommandStation object)
	{
		return null;
	}

	@Override
	public T defaultCase(EObject object)
	{
		return null;
	}

} // SprogSwitch
