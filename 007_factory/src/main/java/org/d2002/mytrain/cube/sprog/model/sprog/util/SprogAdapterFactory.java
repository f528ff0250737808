/*
 * Maps sprog model objects to adapters by running SprogSwitch over them: a CommandStationSPROG2
 * asks for its own adapter first, then those for CommandStation, IdentifiableItem and EObject, and
 * keeps the first that is not null. Every create method here returns null, so this class alone
 * makes no adapters and subclasses override the ones they support.
 */
package org.d2002.mytrain.cube.sprog.model.sprog.util;

import org.d2002.mytrain.core.model.MyTrain.IdentifiableItem;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStation;
import org.d2002.mytrain.cube.sprog.model.sprog.CommandStationSPROG2;
import org.d2002.mytrain.cube.sprog.model.sprog.SprogPackage;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model.
 */
public class SprogAdapterFactory extends AdapterFactoryImpl
{
	/**
	 * Static and shared by all instances; filled from the package singleton by the first
	 * constructor call.
	 */
	protected static SprogPackage modelPackage;

	public SprogAdapterFactory()
	{
		if (modelPackage == null)
		{
			modelPackage = SprogPackage.eINSTANCE;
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
			// An object counts only if its EClass belongs to the sprog package; a plain cube_dcc
			// CommandStation does not.
			return ((EObject) object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	protected SprogSwitch<Adapter> modelSwitch = new SprogSwitch<Adapter>()
	{
		@Override
		public Adapter caseCommandStationSPROG2(CommandStationSPROG2 object)
		{
			return createCommandStationSPROG2Adapter();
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
		// Targets are cast to EObject, so any other Notifier fails with ClassCastException.
		return modelSwitch.doSwitch((EObject) target);
	}

	public Adapter createCommandStationSPROG2Adapter()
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

} // SprogAdapterFactory
