/*
 * Creates the concrete model objects of the cube_dcc package and converts its enumerated data
 * types to and from strings. EMF uses these when loading and saving resources. create,
 * createFromString and convertToString each dispatch on the classifier ID to one typed method per
 * class or enum, and an ID without a case raises IllegalArgumentException. init is the entry
 * point: it reuses the factory registered under the package namespace URI and builds a new
 * instance only when none is registered or the lookup fails.
 */
package org.d2002.mytrain.cube.dcc.model.cube_dcc.impl;

import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStationStatus;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.ConfigurationVariable;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.ConfigurationVariableStatus;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccFactory;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DccDirection;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DccFunctionBehavior;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DccFunctionType;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DccPointPosition;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DecoderActionType;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DecoderFunctionDescription;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Folder;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class Cube_dccFactoryImpl extends EFactoryImpl implements Cube_dccFactory
{
	/**
	 * Returns the factory registered for the namespace URI, or a new one.
	 */
	public static Cube_dccFactory init()
	{
		// If the lookup throws, for instance when a registered factory of another type fails the
		// cast, the exception is logged and a fresh factory is returned instead of propagating it.
		try
		{
			// Reusing the registered factory gives callers one shared instance per namespace URI
			// while the package is registered.
			Cube_dccFactory theCube_dccFactory = (Cube_dccFactory) EPackage.Registry.INSTANCE.getEFactory(Cube_dccPackage.eNS_URI);
			if (theCube_dccFactory != null)
			{
				return theCube_dccFactory;
			}
		}
		catch (Exception exception)
		{
			EcorePlugin.INSTANCE.log(exception);
		}
		// Fallback used when nothing is registered under the URI or the lookup failed.
		return new Cube_dccFactoryImpl();
	}

	public Cube_dccFactoryImpl()
	{
		super();
	}

	@Override
	public EObject create(EClass eClass)
	{
		// CommandStation and FolderItem are abstract.
		switch (eClass.getClassifierID())
		{
			// Each case returns a new object with every attribute at its default and no container.
			// The DecoderImpl and DecoderFunctionDescriptionImpl constructors are protected, so
			// code outside this package obtains those instances through the factory.
			case Cube_dccPackage.DECODER: return createDecoder();
			case Cube_dccPackage.FOLDER: return createFolder();
			case Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION: return createDecoderFunctionDescription();
			case Cube_dccPackage.CONFIGURATION_VARIABLE: return createConfigurationVariable();
			default:
				// Reached for the abstract classes, which have no case, and for any classifier ID
				// this package does not define.
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue)
	{
		// Handles only the enumerated data types. Each typed method looks the text up and rejects
		// text that matches no enumerator.
		switch (eDataType.getClassifierID())
		{
			case Cube_dccPackage.COMMAND_STATION_STATUS:
				return createCommandStationStatusFromString(eDataType, initialValue);
			case Cube_dccPackage.DCC_POINT_POSITION:
				return createDccPointPositionFromString(eDataType, initialValue);
			case Cube_dccPackage.DCC_DIRECTION:
				return createDccDirectionFromString(eDataType, initialValue);
			case Cube_dccPackage.DCC_FUNCTION_BEHAVIOR:
				return createDccFunctionBehaviorFromString(eDataType, initialValue);
			case Cube_dccPackage.DCC_FUNCTION_TYPE:
				return createDccFunctionTypeFromString(eDataType, initialValue);
			case Cube_dccPackage.CONFIGURATION_VARIABLE_STATUS:
				return createConfigurationVariableStatusFromString(eDataType, initialValue);
			case Cube_dccPackage.DECODER_ACTION_TYPE:
				return createDecoderActionTypeFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue)
	{
		// Counterpart of createFromString for the same data types; a null value converts to null.
		switch (eDataType.getClassifierID())
		{
			case Cube_dccPackage.COMMAND_STATION_STATUS:
				return convertCommandStationStatusToString(eDataType, instanceValue);
			case Cube_dccPackage.DCC_POINT_POSITION:
				return convertDccPointPositionToString(eDataType, instanceValue);
			case Cube_dccPackage.DCC_DIRECTION:
				return convertDccDirectionToString(eDataType, instanceValue);
			case Cube_dccPackage.DCC_FUNCTION_BEHAVIOR:
				return convertDccFunctionBehaviorToString(eDataType, instanceValue);
			case Cube_dccPackage.DCC_FUNCTION_TYPE:
				return convertDccFunctionTypeToString(eDataType, instanceValue);
			case Cube_dccPackage.CONFIGURATION_VARIABLE_STATUS:
				return convertConfigurationVariableStatusToString(eDataType, instanceValue);
			case Cube_dccPackage.DECODER_ACTION_TYPE:
				return convertDecoderActionTypeToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public Decoder createDecoder()
	{
		// Plain construction with no attribute set, so the object keeps every default until a
		// setter or eSet changes it.
		DecoderImpl decoder = new DecoderImpl();
		return decoder;
	}

	public Folder createFolder()
	{
		FolderImpl folder = new FolderImpl();
		return folder;
	}

	public DecoderFunctionDescription createDecoderFunctionDescription()
	{
		DecoderFunctionDescriptionImpl decoderFunctionDescription = new DecoderFunctionDescriptionImpl();
		return decoderFunctionDescription;
	}

	public ConfigurationVariable createConfigurationVariable()
	{
		ConfigurationVariableImpl configurationVariable = new ConfigurationVariableImpl();
		return configurationVariable;
	}

	public CommandStationStatus createCommandStationStatusFromString(EDataType eDataType, String initialValue)
	{
		// get returns null for text that matches no enumerator, and that null is turned into an
		// IllegalArgumentException naming the text and the type. Every enum below repeats this
		// pattern, and eDataType is used only in the message.
		CommandStationStatus result = CommandStationStatus.get(initialValue);
		if (result == null)
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertCommandStationStatusToString(EDataType eDataType, Object instanceValue)
	{
		// Uses the enumerator's toString; null stays null instead of becoming the text "null".
		return instanceValue == null ? null : instanceValue.toString();
	}

	public DccPointPosition createDccPointPositionFromString(EDataType eDataType, String initialValue)
	{
		DccPointPosition result = DccPointPosition.get(initialValue);
		if (result == null)
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertDccPointPositionToString(EDataType eDataType, Object instanceValue)
	{
		return instanceValue == null ? null : instanceValue.toString();
	}

	public DccDirection createDccDirectionFromString(EDataType eDataType, String initialValue)
	{
		DccDirection result = DccDirection.get(initialValue);
		if (result == null)
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertDccDirectionToString(EDataType eDataType, Object instanceValue)
	{
		return instanceValue == null ? null : instanceValue.toString();
	}

	public DccFunctionBehavior createDccFunctionBehaviorFromString(EDataType eDataType, String initialValue)
	{
		DccFunctionBehavior result = DccFunctionBehavior.get(initialValue);
		if (result == null)
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertDccFunctionBehaviorToString(EDataType eDataType, Object instanceValue)
	{
		return instanceValue == null ? null : instanceValue.toString();
	}

	public DccFunctionType createDccFunctionTypeFromString(EDataType eDataType, String initialValue)
	{
		DccFunctionType result = DccFunctionType.get(initialValue);
		if (result == null)
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertDccFunctionTypeToString(EDataType eDataType, Object instanceValue)
	{
		return instanceValue == null ? null : instanceValue.toString();
	}

	public ConfigurationVariableStatus createConfigurationVariableStatusFromString(EDataType eDataType, String initialValue)
	{
		ConfigurationVariableStatus result = ConfigurationVariableStatus.get(initialValue);
		if (result == null)
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertConfigurationVariableStatusToString(EDataType eDataType, Object instanceValue)
	{
		return instanceValue == null ? null : instanceValue.toString();
	}

	public DecoderActionType createDecoderActionTypeFromString(EDataType eDataType, String initialValue)
	{
		DecoderActionType result = DecoderActionType.get(initialValue);
		if (result == null)
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertDecoderActionTypeToString(EDataType eDataType, Object instanceValue)
	{
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Reads the package through the instance's getEPackage, unlike the static getPackage, which
	 * returns the singleton.
	 */
	public Cube_dccPackage getCube_dccPackage()
	{
		return (Cube_dccPackage) getEPackage();
	}

	/**
	 * Static access to the package singleton, kept alongside the instance method
	 * getCube_dccPackage.
	 */
	@Deprecated
	public static Cube_dccPackage getPackage()
	{
		return Cube_dccPackage.eINSTANCE;
	}

} // Cube_dccFactoryImpl
