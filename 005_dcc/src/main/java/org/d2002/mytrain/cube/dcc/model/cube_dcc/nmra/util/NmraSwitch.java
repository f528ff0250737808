/*
 * Dispatches on an nmra object's class and tries the case methods from the most to the least
 * specific. It returns the first non-null result.
 */
package org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra.util;

import org.d2002.mytrain.core.model.MyTrain.IdentifiableItem;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStation;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra.CommandStationNMRA;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra.NmraPackage;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy.
 */
public class NmraSwitch<T> extends Switch<T>
{
	protected static NmraPackage modelPackage;

	public NmraSwitch()
	{
		if (modelPackage == null)
		{
			modelPackage = NmraPackage.eINSTANCE;
		}
	}

	@Override
	protected boolean isSwitchFor(EPackage ePackage)
	{
		// Only objects of the nmra package reach the classifier-id switch below.
		return ePackage == modelPackage;
	}

	@Override
	protected T doSwitch(int classifierID, EObject theEObject)
	{
		switch (classifierID)
		{
			case NmraPackage.COMMAND_STATION_NMRA:
			{
				CommandStationNMRA commandStationNMRA = (CommandStationNMRA) theEObject;
				T result = caseCommandStationNMRA(commandStationNMRA);
				// Example: if caseCommandStationNMRA returns null but caseCommandStation returns
				// an adapter, that adapter is returned and the later cases are skipped.
				if (result == null) result = caseCommandStation(commandStationNMRA);
				if (result == null) result = caseIdentifiableItem(commandStationNMRA);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default:
				// Any other classifier id goes straight to the default case.
				return defaultCase(theEObject);
		}
	}

	public T caseCommandStationNMRA(CommandStationNMRA object)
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

} // NmraSwitch
