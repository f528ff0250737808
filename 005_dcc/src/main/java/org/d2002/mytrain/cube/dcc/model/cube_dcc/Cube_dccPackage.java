/*
 * Describes the DCC model as integer ids plus metadata accessors. Each class and enum has a
 * classifier id, each class has one feature id per feature, and there is one getter per class,
 * enum and own feature. The nested Literals interface holds those same metadata objects as
 * constants. The ids are positions, not names, so inserting or removing a feature moves every
 * later id of that class and its FEATURE_COUNT together.
 */
package org.d2002.mytrain.cube.dcc.model.cube_dcc;

import org.d2002.mytrain.cube.dcc.model.cube_dcc.impl.Cube_dccPackageImpl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The package of the DCC model. Classifier and feature ids are those that Cube_dccPackageImpl
 * creates; feature ids count the inherited features first.
 */
public interface Cube_dccPackage extends EPackage
{
	/**
	 * eNAME and eNS_PREFIX share the text cube_dcc; eNS_URI is the namespace under which EMF
	 * identifies this package, so models saved under one URI no longer match a package that
	 * declares another.
	 */
	String eNAME = "cube_dcc";

	String eNS_URI = "http://www.d2002.org/MYTRAIN/CUBE/DCC";

	String eNS_PREFIX = "cube_dcc";

	/**
	 * Set by Cube_dccPackageImpl.init() when this interface is first initialised; every Literals
	 * constant is read through it, so it must be in place before Literals is touched.
	 */
	Cube_dccPackage eINSTANCE = Cube_dccPackageImpl.init();

	/**
	 * Classifier ids form one numbering across classes and enums: the classes take 0 to 5 and the
	 * enums continue at 6 to 12.
	 */
	int COMMAND_STATION = 0;

	/**
	 * ID sits at 0 without a getter or Literal of its own here, so the command station's own
	 * features start at STATUS = 1.
	 */
	int COMMAND_STATION__ID = 0;

	int COMMAND_STATION__STATUS = 1;

	int COMMAND_STATION__NAME = 2;

	int COMMAND_STATION__DECODER_ON_PROGRAMMING_TRACK = 3;

	/**
	 * Each FEATURE_COUNT is the last feature id plus one, here 3 + 1 = 4.
	 */
	int COMMAND_STATION_FEATURE_COUNT = 4;

	int DECODER = 1;

	/**
	 * Ids 0 to 3 are inherited: ID, NAME and PARENT match FOLDER_ITEM's 0 to 2, and CONTRIBUTOR
	 * comes from ContributedItem, which Decoder also extends. Decoder's own features therefore
	 * begin at ADDRESS = 4 and end at TRANSCIENT = 27.
	 */
	int DECODER__ID = 0;

	int DECODER__NAME = 1;

	int DECODER__PARENT = 2;

	int DECODER__CONTRIBUTOR = 3;

	int DECODER__ADDRESS = 4;

	int DECODER__SPEED = 5;

	int DECODER__DIRECTION = 6;

	int DECODER__FUNCTION_STATE = 7;

	int DECODER__FUNCTION_DESCRIPTION = 8;

	int DECODER__IMAGE = 9;

	int DECODER__PROGRAMMING_COMMAND_STATION = 10;

	int DECODER__CV = 11;

	int DECODER__USER_ID = 12;

	int DECODER__PROGRAMMED_ADDRESS = 13;

	int DECODER__ACCELERATION = 14;

	int DECODER__DECELERATION = 15;

	int DECODER__VSTART = 16;

	int DECODER__VMID = 17;

	int DECODER__VHIGH = 18;

	int DECODER__MANUFACTURER_VERSION = 19;

	int DECODER__MANUFACTURER_ID = 20;

	int DECODER__DC_ENABLED = 21;

	int DECODER__INVERTED_DIRECTION = 22;

	int DECODER__BIDIR_ENABLED = 23;

	int DECODER__SPEED_TABLE_ENABLED = 24;

	int DECODER__KPH = 25;

	int DECODER__LAST_MODIFIED_CV = 26;

	int DECODER__TRANSCIENT = 27;

	/**
	 * 28 = TRANSCIENT (27) + 1; a feature added in the middle of Decoder shifts every later id and
	 * this count.
	 */
	int DECODER_FEATURE_COUNT = 28;

	int FOLDER = 2;

	/**
	 * Folder uses the same ids 0 to 2 as FOLDER_ITEM, so FOLDER__NAME and FOLDER_ITEM__NAME are
	 * both index 1, and Folder's own ITEMS begins at FOLDER_ITEM_FEATURE_COUNT = 3.
	 */
	int FOLDER__ID = 0;

	int FOLDER__NAME = 1;

	int FOLDER__PARENT = 2;

	int FOLDER__ITEMS = 3;

	int FOLDER__DESCRIPTION = 4;

	int FOLDER__IMAGE = 5;

	int FOLDER_FEATURE_COUNT = 6;

	int FOLDER_ITEM = 3;

	/**
	 * ID has no getter or Literal here, unlike NAME and PARENT, which are declared by FolderItem
	 * itself.
	 */
	int FOLDER_ITEM__ID = 0;

	int FOLDER_ITEM__NAME = 1;

	int FOLDER_ITEM__PARENT = 2;

	int FOLDER_ITEM_FEATURE_COUNT = 3;

	int DECODER_FUNCTION_DESCRIPTION = 4;

	/**
	 * Function descriptions and configuration variables number their features from 0 with nothing
	 * inherited, so each of their six ids has a matching getter and Literal.
	 */
	int DECODER_FUNCTION_DESCRIPTION__NUMBER = 0;

	int DECODER_FUNCTION_DESCRIPTION__BEHAVIOR = 1;

	int DECODER_FUNCTION_DESCRIPTION__NAME = 2;

	int DECODER_FUNCTION_DESCRIPTION__TYPE = 3;

	int DECODER_FUNCTION_DESCRIPTION__ACTIVATED = 4;

	int DECODER_FUNCTION_DESCRIPTION__ACTION = 5;

	int DECODER_FUNCTION_DESCRIPTION_FEATURE_COUNT = 6;

	int CONFIGURATION_VARIABLE = 5;

	int CONFIGURATION_VARIABLE__NUMBER = 0;

	int CONFIGURATION_VARIABLE__VALUE = 1;

	int CONFIGURATION_VARIABLE__DECODER_VALUE = 2;

	int CONFIGURATION_VARIABLE__READ = 3;

	int CONFIGURATION_VARIABLE__STATUS = 4;

	int CONFIGURATION_VARIABLE__RW_EXCEPTION = 5;

	int CONFIGURATION_VARIABLE_FEATURE_COUNT = 6;

	/**
	 * The enum ids carry no feature constants; each enum is reached through its own EEnum getter.
	 */
	int COMMAND_STATION_STATUS = 6;

	int DCC_POINT_POSITION = 7;

	int DCC_DIRECTION = 8;

	int DCC_FUNCTION_BEHAVIOR = 9;

	int DCC_FUNCTION_TYPE = 10;

	int CONFIGURATION_VARIABLE_STATUS = 11;

	int DECODER_ACTION_TYPE = 12;

	/**
	 * The getters cover only the features a class declares itself, so inherited ids such as
	 * DECODER__NAME (1) have no getter of their own here.
	 */
	EClass getCommandStation();

	EAttribute getCommandStation_Status();

	EAttribute getCommandStation_Name();

	EReference getCommandStation_DecoderOnProgrammingTrack();

	EClass getDecoder();

	EAttribute getDecoder_Address();

	EAttribute getDecoder_Speed();

	EAttribute getDecoder_Direction();

	EAttribute getDecoder_FunctionState();

	EReference getDecoder_FunctionDescription();

	EReference getDecoder_Image();

	EReference getDecoder_ProgrammingCommandStation();

	EReference getDecoder_CV();

	EAttribute getDecoder_UserID();

	EAttribute getDecoder_ProgrammedAddress();

	EAttribute getDecoder_Acceleration();

	EAttribute getDecoder_Deceleration();

	EAttribute getDecoder_Vstart();

	EAttribute getDecoder_Vmid();

	EAttribute getDecoder_Vhigh();

	EAttribute getDecoder_ManufacturerVersion();

	EAttribute getDecoder_ManufacturerID();

	EAttribute getDecoder_DcEnabled();

	EAttribute getDecoder_InvertedDirection();

	EAttribute getDecoder_BidirEnabled();

	EAttribute getDecoder_SpeedTableEnabled();

	EAttribute getDecoder_Kph();

	EAttribute getDecoder_LastModifiedCV();

	EAttribute getDecoder_Transcient();

	EClass getFolder();

	EReference getFolder_Items();

	EAttribute getFolder_Description();

	EReference getFolder_Image();

	EClass getFolderItem();

	EAttribute getFolderItem_Name();

	EReference getFolderItem_Parent();

	EClass getDecoderFunctionDescription();

	EAttribute getDecoderFunctionDescription_Number();

	EAttribute getDecoderFunctionDescription_Behavior();

	EAttribute getDecoderFunctionDescription_Name();

	EAttribute getDecoderFunctionDescription_Type();

	EAttribute getDecoderFunctionDescription_Activated();

	EAttribute getDecoderFunctionDescription_Action();

	EClass getConfigurationVariable();

	EAttribute getConfigurationVariable_Number();

	EAttribute getConfigurationVariable_Value();

	EAttribute getConfigurationVariable_DecoderValue();

	EAttribute getConfigurationVariable_Read();

	EAttribute getConfigurationVariable_Status();

	EAttribute getConfigurationVariable_RWException();

	EEnum getCommandStationStatus();

	EEnum getDccPointPosition();

	EEnum getDccDirection();

	EEnum getDccFunctionBehavior();

	EEnum getDccFunctionType();

	EEnum getConfigurationVariableStatus();

	EEnum getDecoderActionType();

	Cube_dccFactory getCube_dccFactory();

	/**
	 * Each field is filled on first access to Literals by asking eINSTANCE, so it holds the same
	 * object the getter returns. A name here pairs with the outer constant of the same name, but
	 * the outer one is an int index while this one is the EClass, EAttribute, EReference or EEnum
	 * itself.
	 */
	interface Literals
	{
		EClass COMMAND_STATION = eINSTANCE.getCommandStation();

		EAttribute COMMAND_STATION__STATUS = eINSTANCE.getCommandStation_Status();

		EAttribute COMMAND_STATION__NAME = eINSTANCE.getCommandStation_Name();

		EReference COMMAND_STATION__DECODER_ON_PROGRAMMING_TRACK = eINSTANCE.getCommandStation_DecoderOnProgrammingTrack();

		EClass DECODER = eINSTANCE.getDecoder();

		EAttribute DECODER__ADDRESS = eINSTANCE.getDecoder_Address();

		EAttribute DECODER__SPEED = eINSTANCE.getDecoder_Speed();

		EAttribute DECODER__DIRECTION = eINSTANCE.getDecoder_Direction();

		EAttribute DECODER__FUNCTION_STATE = eINSTANCE.getDecoder_FunctionState();

		EReference DECODER__FUNCTION_DESCRIPTION = eINSTANCE.getDecoder_FunctionDescription();

		EReference DECODER__IMAGE = eINSTANCE.getDecoder_Image();

		EReference DECODER__PROGRAMMING_COMMAND_STATION = eINSTANCE.getDecoder_ProgrammingCommandStation();

		EReference DECODER__CV = eINSTANCE.getDecoder_CV();

		EAttribute DECODER__USER_ID = eINSTANCE.getDecoder_UserID();

		EAttribute DECODER__PROGRAMMED_ADDRESS = eINSTANCE.getDecoder_ProgrammedAddress();

		EAttribute DECODER__ACCELERATION = eINSTANCE.getDecoder_Acceleration();

		EAttribute DECODER__DECELERATION = eINSTANCE.getDecoder_Deceleration();

		EAttribute DECODER__VSTART = eINSTANCE.getDecoder_Vstart();

		EAttribute DECODER__VMID = eINSTANCE.getDecoder_Vmid();

		EAttribute DECODER__VHIGH = eINSTANCE.getDecoder_Vhigh();

		EAttribute DECODER__MANUFACTURER_VERSION = eINSTANCE.getDecoder_ManufacturerVersion();

		EAttribute DECODER__MANUFACTURER_ID = eINSTANCE.getDecoder_ManufacturerID();

		EAttribute DECODER__DC_ENABLED = eINSTANCE.getDecoder_DcEnabled();

		EAttribute DECODER__INVERTED_DIRECTION = eINSTANCE.getDecoder_InvertedDirection();

		EAttribute DECODER__BIDIR_ENABLED = eINSTANCE.getDecoder_BidirEnabled();

		EAttribute DECODER__SPEED_TABLE_ENABLED = eINSTANCE.getDecoder_SpeedTableEnabled();

		EAttribute DECODER__KPH = eINSTANCE.getDecoder_Kph();

		EAttribute DECODER__LAST_MODIFIED_CV = eINSTANCE.getDecoder_LastModifiedCV();

		EAttribute DECODER__TRANSCIENT = eINSTANCE.getDecoder_Transcient();

		EClass FOLDER = eINSTANCE.getFolder();

		EReference FOLDER__ITEMS = eINSTANCE.getFolder_Items();

		EAttribute FOLDER__DESCRIPTION = eINSTANCE.getFolder_Description();

		EReference FOLDER__IMAGE = eINSTANCE.getFolder_Image();

		EClass FOLDER_ITEM = eINSTANCE.getFolderItem();

		EAttribute FOLDER_ITEM__NAME = eINSTANCE.getFolderItem_Name();

		EReference FOLDER_ITEM__PARENT = eINSTANCE.getFolderItem_Parent();

		EClass DECODER_FUNCTION_DESCRIPTION = eINSTANCE.getDecoderFunctionDescription();

		EAttribute DECODER_FUNCTION_DESCRIPTION__NUMBER = eINSTANCE.getDecoderFunctionDescription_Number();

		EAttribute DECODER_FUNCTION_DESCRIPTION__BEHAVIOR = eINSTANCE.getDecoderFunctionDescription_Behavior();

		EAttribute DECODER_FUNCTION_DESCRIPTION__NAME = eINSTANCE.getDecoderFunctionDescription_Name();

		EAttribute DECODER_FUNCTION_DESCRIPTION__TYPE = eINSTANCE.getDecoderFunctionDescription_Type();

		EAttribute DECODER_FUNCTION_DESCRIPTION__ACTIVATED = eINSTANCE.getDecoderFunctionDescription_Activated();

		EAttribute DECODER_FUNCTION_DESCRIPTION__ACTION = eINSTANCE.getDecoderFunctionDescription_Action();

		EClass CONFIGURATION_VARIABLE = eINSTANCE.getConfigurationVariable();

		EAttribute CONFIGURATION_VARIABLE__NUMBER = eINSTANCE.getConfigurationVariable_Number();

		EAttribute CONFIGURATION_VARIABLE__VALUE = eINSTANCE.getConfigurationVariable_Value();

		EAttribute CONFIGURATION_VARIABLE__DECODER_VALUE = eINSTANCE.getConfigurationVariable_DecoderValue();

		EAttribute CONFIGURATION_VARIABLE__READ = eINSTANCE.getConfigurationVariable_Read();

		EAttribute CONFIGURATION_VARIABLE__STATUS = eINSTANCE.getConfigurationVariable_Status();

		EAttribute CONFIGURATION_VARIABLE__RW_EXCEPTION = eINSTANCE.getConfigurationVariable_RWException();

		EEnum COMMAND_STATION_STATUS = eINSTANCE.getCommandStationStatus();

		EEnum DCC_POINT_POSITION = eINSTANCE.getDccPointPosition();

		EEnum DCC_DIRECTION = eINSTANCE.getDccDirection();

		EEnum DCC_FUNCTION_BEHAVIOR = eINSTANCE.getDccFunctionBehavior();

		EEnum DCC_FUNCTION_TYPE = eINSTANCE.getDccFunctionType();

		EEnum CONFIGURATION_VARIABLE_STATUS = eINSTANCE.getConfigurationVariableStatus();

		EEnum DECODER_ACTION_TYPE = eINSTANCE.getDecoderActionType();
	}

} //Cube_dccPackage
