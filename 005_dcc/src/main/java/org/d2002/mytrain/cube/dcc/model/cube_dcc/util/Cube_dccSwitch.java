/*
 * Dispatches an object of the DCC model package to typed case methods chosen by its classifier ID.
 * For each class it tries the methods of that class and its supertypes in a fixed order, and stops
 * at the first non-null result. A subclass handles a type by overriding its case method to return
 * a value. Every method here returns null, so an unextended switch gives null for every object.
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
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy: {@link #doSwitch(EObject)} calls the
 * caseXXX method of the object's class, then those of its supertypes, until one returns non-null.
 */
public class Cube_dccSwitch<T> extends Switch<T>
{
	/**
	 * Static, so it is shared by every instance; the first constructor call sets it, and later
	 * calls find it already set.
	 */
	protected static Cube_dccPackage modelPackage;

	public Cube_dccSwitch()
	{
		if (modelPackage == null)
		{
			modelPackage = Cube_dccPackage.eINSTANCE;
		}
	}

	@Override
	protected boolean isSwitchFor(EPackage ePackage)
	{
		// Compared by identity with the package instance. Objects of any other package are not
		// handled by the classifier switch below; the base Switch deals with them.
		return ePackage == modelPackage;
	}

	@Override
	protected T doSwitch(int classifierID, EObject theEObject)
	{
		// Example: a Decoder goes through caseDecoder, caseFolderItem, caseContributedItem and
		// caseIdentifiableItem, then defaultCase. It never reaches caseFolder.
		switch (classifierID)
		{
			case Cube_dccPackage.COMMAND_STATION:
			{
				CommandStation commandStation = (CommandStation) theEObject;
				T result = caseCommandStation(commandStation);
				if (result == null) result = caseIdentifiableItem(commandStation);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case Cube_dccPackage.DECODER:
			{
				Decoder decoder = (Decoder) theEObject;
				T result = caseDecoder(decoder);
				if (result == null) result = caseFolderItem(decoder);
				// FolderItem is tried before ContributedItem. A subclass that overrides both gets
				// the FolderItem result for a decoder.
				if (result == null) result = caseContributedItem(decoder);
				if (result == null) result = caseIdentifiableItem(decoder);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case Cube_dccPackage.FOLDER:
			{
				Folder folder = (Folder) theEObject;
				T result = caseFolder(folder);
				if (result == null) result = caseFolderItem(folder);
				// Unlike Decoder, Folder skips caseContributedItem and goes from FolderItem
				// straight to IdentifiableItem.
				if (result == null) result = caseIdentifiableItem(folder);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case Cube_dccPackage.FOLDER_ITEM:
			{
				FolderItem folderItem = (FolderItem) theEObject;
				T result = caseFolderItem(folderItem);
				if (result == null) result = caseIdentifiableItem(folderItem);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION:
			{
				DecoderFunctionDescription decoderFunctionDescription = (DecoderFunctionDescription) theEObject;
				T result = caseDecoderFunctionDescription(decoderFunctionDescription);
				// This class has no supertype case, so only its own method or defaultCase can
				// answer.
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case Cube_dccPackage.CONFIGURATION_VARIABLE:
			{
				ConfigurationVariable configurationVariable = (ConfigurationVariable) theEObject;
				T result = caseConfigurationVariable(configurationVariable);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default:
				// An ID with no case above goes straight to defaultCase, without any typed method.
				return defaultCase(theEObject);
		}
	}

	/**
	 * Returning null here means "not handled", which lets the dispatch above fall through to the
	 * next supertype.
	 */
	public T caseCommandStation(CommandStation object)
	{
		return null;
	}

	public T caseDecoder(Decoder object)
	{
		return null;
	}

	public T caseFolder(Folder object)
	{
		return null;
	}

	public T caseFolderItem(FolderItem object)
	{
		return null;
	}

	public T caseDecoderFunctionDescription(DecoderFunctionDescription object)
	{
		return null;
	}

	public T caseConfigurationVariable(ConfigurationVariable object)
	{
		return null;
	}

	public T caseIdentifiableItem(IdentifiableItem object)
	{
		return null;
	}

	public T caseContributedItem(ContributedItem object)
	{
		return null;
	}

	@Override
	public T defaultCase(EObject object)
	{
		// When nothing is overridden, this null is what doSwitch returns.
		return null;
	}

} // Cube_dccSwitch
