/*
 * Maps model objects of this package to adapters according to their class. createAdapter runs the
 * object through a switch whose case methods each call the matching create method, and defaultCase
 * calls createEObjectAdapter. Every create method here returns null, so a subclass overrides the
 * ones it needs, and null means no adapter. isFactoryForType limits the factory to this package
 * and the objects of its classes.
 */
package org.d2002.mytrain.cube.dcc.model.cube_dcc.util;

import org.d2002.mytrain.core.model.MyTrain.ContributedItem;
import org.d2002.mytrain.core.model.MyTrain.IdentifiableItem;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStation;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.ConfigurationVariable;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DecoderFunctionDescription;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Folder;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.FolderItem;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model: a createXXX method for each class.
 */
public class Cube_dccAdapterFactory extends AdapterFactoryImpl
{
	/**
	 * Static and shared by all instances; the first constructor call sets it to the package
	 * singleton, and later calls leave it unchanged.
	 */
	protected static Cube_dccPackage modelPackage;

	public Cube_dccAdapterFactory()
	{
		if (modelPackage == null)
		{
			modelPackage = Cube_dccPackage.eINSTANCE;
		}
	}

	/**
	 * True for the package itself and for the objects of its classes.
	 */
	@Override
	public boolean isFactoryForType(Object object)
	{
		if (object == modelPackage)
		{
			return true;
		}
		if (object instanceof EObject)
		{
			// The package is compared by identity. A Decoder passes, while an object whose own
			// class lies in the core MyTrain package does not, even though the switch has cases
			// for core types.
			return ((EObject) object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * Each case returns whatever its create method gives, so a subclass that overrides one create
	 * method changes the adapter for that class.
	 */
	protected Cube_dccSwitch<Adapter> modelSwitch = new Cube_dccSwitch<Adapter>()
	{
		@Override
		public Adapter caseCommandStation(CommandStation object)
		{
			return createCommandStationAdapter();
		}

		@Override
		public Adapter caseDecoder(Decoder object)
		{
			return createDecoderAdapter();
		}

		@Override
		public Adapter caseFolder(Folder object)
		{
			return createFolderAdapter();
		}

		@Override
		public Adapter caseFolderItem(FolderItem object)
		{
			return createFolderItemAdapter();
		}

		@Override
		public Adapter caseDecoderFunctionDescription(DecoderFunctionDescription object)
		{
			return createDecoderFunctionDescriptionAdapter();
		}

		@Override
		public Adapter caseConfigurationVariable(ConfigurationVariable object)
		{
			return createConfigurationVariableAdapter();
		}

		@Override
		public Adapter caseIdentifiableItem(IdentifiableItem object)
		{
			return createIdentifiableItemAdapter();
		}

		@Override
		public Adapter caseContributedItem(ContributedItem object)
		{
			return createContributedItemAdapter();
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
		// The target must be an EObject, or this cast throws ClassCastException.
		return modelSwitch.doSwitch((EObject) target);
	}

	public Adapter createCommandStationAdapter()
	{
		return null;
	}

	public Adapter createDecoderAdapter()
	{
		return null;
	}

	public Adapter createFolderAdapter()
	{
		return null;
	}

	public Adapter createFolderItemAdapter()
	{
		return null;
	}

	public Adapter createDecoderFunctionDescriptionAdapter()
	{
		return null;
	}

	public Adapter createConfigurationVariableAdapter()
	{
		return null;
	}

	public Adapter createIdentifiableItemAdapter()
	{
		return null;
	}

	public Adapter createContributedItemAdapter()
	{
		return null;
	}

	public Adapter createEObjectAdapter()
	{
		return null;
	}

} // Cube_dccAdapterFactory
