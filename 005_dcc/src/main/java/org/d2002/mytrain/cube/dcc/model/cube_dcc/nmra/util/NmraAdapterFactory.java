/*
 * Maps nmra model objects to adapters by walking their type hierarchy with NmraSwitch. Every
 * create method here returns null, and subclasses override the ones they serve. The switch falls
 * back from CommandStationNMRA to CommandStation, then IdentifiableItem, then the EObject default,
 * until one of them gives a non-null adapter.
 */
package org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra.util;

import org.d2002.mytrain.core.model.MyTrain.IdentifiableItem;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStation;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra.CommandStationNMRA;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra.NmraPackage;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model.
 */
public class NmraAdapterFactory extends AdapterFactoryImpl
{
	/**
	 * This field is static and shared by every instance; the first constructor call fills it from
	 * NmraPackage.eINSTANCE.
	 */
	protected static NmraPackage modelPackage;

	public NmraAdapterFactory()
	{
		if (modelPackage == null)
		{
			modelPackage = NmraPackage.eINSTANCE;
		}
	}

	@Override
	public boolean isFactoryForType(Object object)
	{
		if (object == modelPackage)
		{
			return true;
		}
		if (object instanceof EObject)
		{
			// An object counts only if its own class belongs to the nmra package, so a plain
			// CommandStation from cube_dcc does not.
			return ((EObject) object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	protected NmraSwitch<Adapter> modelSwitch = new NmraSwitch<Adapter>()
	{
		@Override
		public Adapter caseCommandStationNMRA(CommandStationNMRA object)
		{
			return createCommandStationNMRAAdapter();
		}

		@Override
		public Adapter caseIdentifiableItem(IdentifiableItem object)
		{
			return createIdentifiableItemAdapter();
		}

		@Override
		public Adapter caseCommandStation(CommandStation object)
		{
			return createCommandStationAdapter();
		}

		@Override
		public Adapter defaultCase(EObject object)
		{
			return createEObjectAdapter();
		}
	};

	@Override
	public Adapter createAdapter(Notifier target)
	{
		// The target must be an EObject, because it is cast before the switch runs.
		return modelSwitch.doSwitch((EObject) target);
	}

	public Adapter createCommandStationNMRAAdapter()
	{
		return null;
	}

	public Adapter createIdentifiableItemAdapter()
	{
		return null;
	}

	public Adapter createCommandStationAdapter()
	{
		return null;
	}

	public Adapter createEObjectAdapter()
	{
		return null;
	}

} // NmraAdapterFactory
