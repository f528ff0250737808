/*
 * Names the cab view model for EMF: its name, namespace URI and prefix, the package object, an int
 * id for every classifier and for every feature of each class, and an accessor for each class,
 * declared feature and enum. A Literals interface holds those same metadata objects as constants.
 * Seven classes, Dial to CabSignal, repeat Control's thirteen feature ids, and
 * DecoderCabviewContributor repeats the ten ids of CabviewStimuliOwner shifted by two. Each
 * class's ids run from 0 without gaps, and each FEATURE_COUNT is the last id plus one.
 */
package org.d2002.mytrain.cube.cabview.model.Cabview;

import org.d2002.mytrain.cube.cabview.model.Cabview.impl.CabviewPackageImpl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Metadata of the cab view model. Classes take classifier ids 0 to 17 and the enums 18 to 24. Feature ids count the
 * inherited features first, so a class's own features start after those of its supertypes.
 */
public interface CabviewPackage extends EPackage {
	String eNAME = "Cabview";

	/**
	 * Saved models and the registries find this package by its namespace URI.
	 */
	String eNS_URI = "http://www.d2002.org/MYTRAIN/CUBE/CABVIEW";

	/**
	 * The namespace prefix that EMF's XML serialization writes for elements of this package.
	 */
	String eNS_PREFIX = "cabview";

	/**
	 * The package object, from CabviewPackageImpl.init(); every Literals field is initialized from
	 * it, so using any Literals constant sets it up first.
	 */
	CabviewPackage eINSTANCE = CabviewPackageImpl.init();

	/**
	 * The int ids are compile-time constants, so Java copies them into the classes that use them;
	 * after one is changed, those classes must be recompiled or they keep the old number.
	 */
	int CABVIEW = 0;
	/**
	 * Feature 0 has no accessor below because ID comes from a supertype; Cabview's own thirteen
	 * features take ids 1 to 13, which gives the count of 14.
	 */
	int CABVIEW__ID = 0;
	int CABVIEW__NAME = 1;
	int CABVIEW__AUTHOR = 2;
	int CABVIEW__IMPORTED_BY = 3;
	int CABVIEW__CVF_NAME = 4;
	int CABVIEW__BOUND = 5;
	int CABVIEW__CONTROL = 6;
	int CABVIEW__TYPE = 7;
	int CABVIEW__IMPORT_MESSAGE = 8;
	int CABVIEW__CVF_FILE = 9;
	int CABVIEW__ACE_FILE = 10;
	int CABVIEW__IMPORT_DATE = 11;
	int CABVIEW__ENGINE_DEFINITION = 12;
	int CABVIEW__DOCUMENTATION = 13;
	int CABVIEW_FEATURE_COUNT = 14;

	/**
	 * Classifier id 1. Feature ids restart at 0 in each class, so CONTROL__ID and CABVIEW__ID are
	 * both 0 yet belong to different classes.
	 */
	int CONTROL = 1;
	/**
	 * ID at 0 is again inherited; Control declares the twelve features from Unit to ACEFile, with
	 * ids 1 to 12.
	 */
	int CONTROL__ID = 0;
	int CONTROL__UNIT = 1;
	int CONTROL__TYPE = 2;
	int CONTROL__STYLE = 3;
	int CONTROL__MOUSE_CONTROL = 4;
	int CONTROL__POSITION = 5;
	int CONTROL__IMAGE_SIZE = 6;
	int CONTROL__ORIENTATION = 7;
	int CONTROL__DIRECTION = 8;
	int CONTROL__FRAME = 9;
	int CONTROL__VALUE = 10;
	int CONTROL__IMPORT_MESSAGE = 11;
	int CONTROL__ACE_FILE = 12;
	int CONTROL_FEATURE_COUNT = 13;

	int DIAL = 2;
	/**
	 * Ids 0 to 12 repeat Control's one for one, before Dial's own features.
	 */
	int DIAL__ID = 0;
	int DIAL__UNIT = 1;
	int DIAL__TYPE = 2;
	int DIAL__STYLE = 3;
	int DIAL__MOUSE_CONTROL = 4;
	int DIAL__POSITION = 5;
	int DIAL__IMAGE_SIZE = 6;
	int DIAL__ORIENTATION = 7;
	int DIAL__DIRECTION = 8;
	int DIAL__FRAME = 9;
	int DIAL__VALUE = 10;
	int DIAL__IMPORT_MESSAGE = 11;
	int DIAL__ACE_FILE = 12;
	/**
	 * Dial's own four features take ids 13 to 16, so DIAL_FEATURE_COUNT is 13 + 4 = 17.
	 */
	int DIAL__AREA = 13;
	int DIAL__SCALE_RANGE = 14;
	int DIAL__PIVOT = 15;
	int DIAL__SCALE_POS = 16;
	int DIAL_FEATURE_COUNT = 17;

	int GAUGE = 3;
	int GAUGE__ID = 0;
	int GAUGE__UNIT = 1;
	int GAUGE__TYPE = 2;
	int GAUGE__STYLE = 3;
	int GAUGE__MOUSE_CONTROL = 4;
	int GAUGE__POSITION = 5;
	int GAUGE__IMAGE_SIZE = 6;
	int GAUGE__ORIENTATION = 7;
	int GAUGE__DIRECTION = 8;
	int GAUGE__FRAME = 9;
	int GAUGE__VALUE = 10;
	int GAUGE__IMPORT_MESSAGE = 11;
	int GAUGE__ACE_FILE = 12;
	int GAUGE__AREA = 13;
	/**
	 * GAUGE__AREA and DIAL__AREA share the value 13 but are separate features with separate
	 * accessors; an id only means something together with its class.
	 */
	int GAUGE__SCALE_RANGE = 14;
	int GAUGE__ZERO_POS = 15;
	/**
	 * 13 inherited features plus Area, ScaleRange and ZeroPos gives 16.
	 */
	int GAUGE_FEATURE_COUNT = 16;

	int MULTI_STATE = 4;
	int MULTI_STATE__ID = 0;
	int MULTI_STATE__UNIT = 1;
	int MULTI_STATE__TYPE = 2;
	int MULTI_STATE__STYLE = 3;
	int MULTI_STATE__MOUSE_CONTROL = 4;
	int MULTI_STATE__POSITION = 5;
	int MULTI_STATE__IMAGE_SIZE = 6;
	int MULTI_STATE__ORIENTATION = 7;
	int MULTI_STATE__DIRECTION = 8;
	int MULTI_STATE__FRAME = 9;
	int MULTI_STATE__VALUE = 10;
	int MULTI_STATE__IMPORT_MESSAGE = 11;
	int MULTI_STATE__ACE_FILE = 12;
	int MULTI_STATE__STATE_COUNT = 13;
	/**
	 * 13 inherited features plus StateCount gives 14.
	 */
	int MULTI_STATE_FEATURE_COUNT = 14;

	int LEVER = 5;
	int LEVER__ID = 0;
	int LEVER__UNIT = 1;
	int LEVER__TYPE = 2;
	int LEVER__STYLE = 3;
	int LEVER__MOUSE_CONTROL = 4;
	int LEVER__POSITION = 5;
	int LEVER__IMAGE_SIZE = 6;
	int LEVER__ORIENTATION = 7;
	int LEVER__DIRECTION = 8;
	int LEVER__FRAME = 9;
	int LEVER__VALUE = 10;
	int LEVER__IMPORT_MESSAGE = 11;
	int LEVER__ACE_FILE = 12;
	/**
	 * Lever adds no feature, so its count stays at Control's 13; CombinedControl, DigitalClock and
	 * CabSignal below are the same.
	 */
	int LEVER_FEATURE_COUNT = 13;

	int COMBINED_CONTROL = 6;
	int COMBINED_CONTROL__ID = 0;
	int COMBINED_CONTROL__UNIT = 1;
	int COMBINED_CONTROL__TYPE = 2;
	int COMBINED_CONTROL__STYLE = 3;
	int COMBINED_CONTROL__MOUSE_CONTROL = 4;
	int COMBINED_CONTROL__POSITION = 5;
	int COMBINED_CONTROL__IMAGE_SIZE = 6;
	int COMBINED_CONTROL__ORIENTATION = 7;
	int COMBINED_CONTROL__DIRECTION = 8;
	int COMBINED_CONTROL__FRAME = 9;
	int COMBINED_CONTROL__VALUE = 10;
	int COMBINED_CONTROL__IMPORT_MESSAGE = 11;
	int COMBINED_CONTROL__ACE_FILE = 12;
	int COMBINED_CONTROL_FEATURE_COUNT = 13;

	int DIGITAL_CLOCK = 7;
	int DIGITAL_CLOCK__ID = 0;
	int DIGITAL_CLOCK__UNIT = 1;
	int DIGITAL_CLOCK__TYPE = 2;
	int DIGITAL_CLOCK__STYLE = 3;
	int DIGITAL_CLOCK__MOUSE_CONTROL = 4;
	int DIGITAL_CLOCK__POSITION = 5;
	int DIGITAL_CLOCK__IMAGE_SIZE = 6;
	int DIGITAL_CLOCK__ORIENTATION = 7;
	int DIGITAL_CLOCK__DIRECTION = 8;
	int DIGITAL_CLOCK__FRAME = 9;
	int DIGITAL_CLOCK__VALUE = 10;
	int DIGITAL_CLOCK__IMPORT_MESSAGE = 11;
	int DIGITAL_CLOCK__ACE_FILE = 12;
	int DIGITAL_CLOCK_FEATURE_COUNT = 13;

	int CAB_SIGNAL = 8;
	int CAB_SIGNAL__ID = 0;
	int CAB_SIGNAL__UNIT = 1;
	int CAB_SIGNAL__TYPE = 2;
	int CAB_SIGNAL__STYLE = 3;
	int CAB_SIGNAL__MOUSE_CONTROL = 4;
	int CAB_SIGNAL__POSITION = 5;
	int CAB_SIGNAL__IMAGE_SIZE = 6;
	int CAB_SIGNAL__ORIENTATION = 7;
	int CAB_SIGNAL__DIRECTION = 8;
	int CAB_SIGNAL__FRAME = 9;
	int CAB_SIGNAL__VALUE = 10;
	int CAB_SIGNAL__IMPORT_MESSAGE = 11;
	int CAB_SIGNAL__ACE_FILE = 12;
	int CAB_SIGNAL_FEATURE_COUNT = 13;

	/**
	 * ImageBound and the classes after it up to Message inherit no features, so each starts at 0
	 * with its own first attribute.
	 */
	int IMAGE_BOUND = 9;
	int IMAGE_BOUND__X = 0;
	int IMAGE_BOUND__Y = 1;
	int IMAGE_BOUND__WIDTH = 2;
	int IMAGE_BOUND__HEIGHT = 3;
	int IMAGE_BOUND_FEATURE_COUNT = 4;

	int RANGE = 10;
	int RANGE__MIN = 0;
	int RANGE__MAX = 1;
	int RANGE_FEATURE_COUNT = 2;

	int NUMBER_OF_FRAME = 11;
	int NUMBER_OF_FRAME__TOTAL = 0;
	int NUMBER_OF_FRAME__COLUMN = 1;
	int NUMBER_OF_FRAME__ROW = 2;
	int NUMBER_OF_FRAME_FEATURE_COUNT = 3;

	int VALUE = 12;
	int VALUE__FRAME = 0;
	int VALUE__VALUE = 1;
	int VALUE_FEATURE_COUNT = 2;

	int MESSAGE = 13;
	int MESSAGE__TITLE = 0;
	int MESSAGE__DESCRIPTION = 1;
	int MESSAGE__TYPE = 2;
	int MESSAGE_FEATURE_COUNT = 3;

	int ENGINE_DEFINITION = 14;
	/**
	 * EngineDefinition has no features at all, and neither does CabviewStimulus below.
	 */
	int ENGINE_DEFINITION_FEATURE_COUNT = 0;

	/**
	 * Features 0 to 9 are all declared by CabviewStimuliOwner itself, and each has an accessor
	 * below.
	 */
	int CABVIEW_STIMULI_OWNER = 15;
	int CABVIEW_STIMULI_OWNER__CABVIEW = 0;
	int CABVIEW_STIMULI_OWNER__STIMULI = 1;
	int CABVIEW_STIMULI_OWNER__MODIFICATION_DATE = 2;
	int CABVIEW_STIMULI_OWNER__DISPLAY_BORDER = 3;
	int CABVIEW_STIMULI_OWNER__SEAT_HEIGHT = 4;
	int CABVIEW_STIMULI_OWNER__DISPLAY_INFO = 5;
	int CABVIEW_STIMULI_OWNER__INFO_SHORT = 6;
	int CABVIEW_STIMULI_OWNER__INFO_DEBUG = 7;
	int CABVIEW_STIMULI_OWNER__ACTIVATED = 8;
	int CABVIEW_STIMULI_OWNER__DISPLAY_DOC = 9;
	int CABVIEW_STIMULI_OWNER_FEATURE_COUNT = 10;

	int CABVIEW_STIMULUS = 16;
	int CABVIEW_STIMULUS_FEATURE_COUNT = 0;

	int DECODER_CABVIEW_CONTRIBUTOR = 17;
	/**
	 * Ids 0 and 1, ID and CONTRIBUTION_ID, have no accessor here and come from supertypes.
	 */
	int DECODER_CABVIEW_CONTRIBUTOR__ID = 0;
	int DECODER_CABVIEW_CONTRIBUTOR__CONTRIBUTION_ID = 1;
	/**
	 * The ten CabviewStimuliOwner features follow, each moved up by two: the cab view reference is
	 * 0 in the owner and 2 here, and DISPLAY_DOC is 9 there and 11 here.
	 */
	int DECODER_CABVIEW_CONTRIBUTOR__CABVIEW = 2;
	int DECODER_CABVIEW_CONTRIBUTOR__STIMULI = 3;
	int DECODER_CABVIEW_CONTRIBUTOR__MODIFICATION_DATE = 4;
	int DECODER_CABVIEW_CONTRIBUTOR__DISPLAY_BORDER = 5;
	int DECODER_CABVIEW_CONTRIBUTOR__SEAT_HEIGHT = 6;
	int DECODER_CABVIEW_CONTRIBUTOR__DISPLAY_INFO = 7;
	int DECODER_CABVIEW_CONTRIBUTOR__INFO_SHORT = 8;
	int DECODER_CABVIEW_CONTRIBUTOR__INFO_DEBUG = 9;
	int DECODER_CABVIEW_CONTRIBUTOR__ACTIVATED = 10;
	int DECODER_CABVIEW_CONTRIBUTOR__DISPLAY_DOC = 11;
	/**
	 * The only feature declared by the class itself, at 12, which makes the count 2 + 10 + 1 = 13.
	 */
	int DECODER_CABVIEW_CONTRIBUTOR__CANCEL_INERTIA = 12;
	int DECODER_CABVIEW_CONTRIBUTOR_FEATURE_COUNT = 13;

	/**
	 * Enums carry no features, only these classifier ids.
	 */
	int CAB_TYPE = 18;
	int MESSAGE_TYPE = 19;
	int ORIENTATION = 20;
	int DIRECTION = 21;
	int CONTROL_STYLE = 22;
	int CONTROL_TYPE = 23;
	int CONTROL_UNIT = 24;

	/**
	 * Each accessor returns the package's metadata object for one class, declared feature or enum;
	 * inherited features such as ID have none here.
	 */
	EClass getCabview();

	EAttribute getCabview_Name();

	EAttribute getCabview_Author();

	EAttribute getCabview_ImportedBy();

	EAttribute getCabview_CVFName();

	EReference getCabview_Bound();

	EReference getCabview_Control();

	EAttribute getCabview_Type();

	EReference getCabview_ImportMessage();

	EReference getCabview_CVFFile();

	EReference getCabview_ACEFile();

	EAttribute getCabview_ImportDate();

	EReference getCabview_EngineDefinition();

	EReference getCabview_Documentation();

	EClass getControl();

	EAttribute getControl_Unit();

	EAttribute getControl_Type();

	EAttribute getControl_Style();

	EAttribute getControl_MouseControl();

	EReference getControl_Position();

	EReference getControl_ImageSize();

	EAttribute getControl_Orientation();

	EAttribute getControl_Direction();

	EReference getControl_Frame();

	EReference getControl_Value();

	EReference getControl_ImportMessage();

	EReference getControl_ACEFile();

	EClass getDial();

	EReference getDial_Area();

	EReference getDial_ScaleRange();

	EAttribute getDial_Pivot();

	EReference getDial_ScalePos();

	EClass getGauge();

	EReference getGauge_Area();

	EReference getGauge_ScaleRange();

	EAttribute getGauge_ZeroPos();

	EClass getMultiState();

	EAttribute getMultiState_StateCount();

	EClass getLever();

	EClass getCombinedControl();

	EClass getDigitalClock();

	EClass getCabSignal();

	EClass getImageBound();

	EAttribute getImageBound_X();

	EAttribute getImageBound_Y();

	EAttribute getImageBound_Width();

	EAttribute getImageBound_Height();

	EClass getRange();

	EAttribute getRange_Min();

	EAttribute getRange_Max();

	EClass getNumberOfFrame();

	EAttribute getNumberOfFrame_Total();

	EAttribute getNumberOfFrame_Column();

	EAttribute getNumberOfFrame_Row();

	EClass getValue();

	EAttribute getValue_Frame();

	EAttribute getValue_Value();

	EClass getMessage();

	EAttribute getMessage_Title();

	EAttribute getMessage_Description();

	EAttribute getMessage_Type();

	EClass getEngineDefinition();

	EClass getCabviewStimuliOwner();

	/**
	 * DecoderCabviewContributor has no accessors for these features; they are looked up through
	 * the owner's accessors even though their ids in that class differ.
	 */
	EReference getCabviewStimuliOwner_Cabview();

	EReference getCabviewStimuliOwner_Stimuli();

	EAttribute getCabviewStimuliOwner_ModificationDate();

	EAttribute getCabviewStimuliOwner_DisplayBorder();

	EAttribute getCabviewStimuliOwner_SeatHeight();

	EAttribute getCabviewStimuliOwner_DisplayInfo();

	EAttribute getCabviewStimuliOwner_InfoShort();

	EAttribute getCabviewStimuliOwner_InfoDebug();

	EAttribute getCabviewStimuliOwner_Activated();

	EAttribute getCabviewStimuliOwner_DisplayDoc();

	EClass getCabviewStimulus();

	EClass getDecoderCabviewContributor();

	EAttribute getDecoderCabviewContributor_CancelInertia();

	EEnum getCabType();

	EEnum getMessageType();

	EEnum getOrientation();

	EEnum getDirection();

	EEnum getControlStyle();

	EEnum getControlType();

	EEnum getControlUnit();

	/**
	 * Returns this package's factory, typed as CabviewFactory.
	 */
	CabviewFactory getCabviewFactory();

	/**
	 * The metadata objects as constants. Each holds the same object as the matching get method, and only the
	 * features a class declares itself are listed.
	 */
	interface Literals {
		/**
		 * Each field is read once from eINSTANCE, when Literals is first initialized, and keeps
		 * that object.
		 */
		EClass CABVIEW = eINSTANCE.getCabview();
		EAttribute CABVIEW__NAME = eINSTANCE.getCabview_Name();
		EAttribute CABVIEW__AUTHOR = eINSTANCE.getCabview_Author();
		EAttribute CABVIEW__IMPORTED_BY = eINSTANCE.getCabview_ImportedBy();
		EAttribute CABVIEW__CVF_NAME = eINSTANCE.getCabview_CVFName();
		EReference CABVIEW__BOUND = eINSTANCE.getCabview_Bound();
		EReference CABVIEW__CONTROL = eINSTANCE.getCabview_Control();
		EAttribute CABVIEW__TYPE = eINSTANCE.getCabview_Type();
		EReference CABVIEW__IMPORT_MESSAGE = eINSTANCE.getCabview_ImportMessage();
		EReference CABVIEW__CVF_FILE = eINSTANCE.getCabview_CVFFile();
		EReference CABVIEW__ACE_FILE = eINSTANCE.getCabview_ACEFile();
		EAttribute CABVIEW__IMPORT_DATE = eINSTANCE.getCabview_ImportDate();
		EReference CABVIEW__ENGINE_DEFINITION = eINSTANCE.getCabview_EngineDefinition();
		EReference CABVIEW__DOCUMENTATION = eINSTANCE.getCabview_Documentation();
		EClass CONTROL = eINSTANCE.getControl();
		EAttribute CONTROL__UNIT = eINSTANCE.getControl_Unit();
		EAttribute CONTROL__TYPE = eINSTANCE.getControl_Type();
		EAttribute CONTROL__STYLE = eINSTANCE.getControl_Style();
		EAttribute CONTROL__MOUSE_CONTROL = eINSTANCE.getControl_MouseControl();
		EReference CONTROL__POSITION = eINSTANCE.getControl_Position();
		EReference CONTROL__IMAGE_SIZE = eINSTANCE.getControl_ImageSize();
		EAttribute CONTROL__ORIENTATION = eINSTANCE.getControl_Orientation();
		EAttribute CONTROL__DIRECTION = eINSTANCE.getControl_Direction();
		/**
		 * Control's Frame is a reference, unlike Value's Frame attribute further down; the names
		 * match, but the kinds and owners do not.
		 */
		EReference CONTROL__FRAME = eINSTANCE.getControl_Frame();
		EReference CONTROL__VALUE = eINSTANCE.getControl_Value();
		EReference CONTROL__IMPORT_MESSAGE = eINSTANCE.getControl_ImportMessage();
		EReference CONTROL__ACE_FILE = eINSTANCE.getControl_ACEFile();
		EClass DIAL = eINSTANCE.getDial();
		EReference DIAL__AREA = eINSTANCE.getDial_Area();
		EReference DIAL__SCALE_RANGE = eINSTANCE.getDial_ScaleRange();
		EAttribute DIAL__PIVOT = eINSTANCE.getDial_Pivot();
		EReference DIAL__SCALE_POS = eINSTANCE.getDial_ScalePos();
		EClass GAUGE = eINSTANCE.getGauge();
		EReference GAUGE__AREA = eINSTANCE.getGauge_Area();
		EReference GAUGE__SCALE_RANGE = eINSTANCE.getGauge_ScaleRange();
		EAttribute GAUGE__ZERO_POS = eINSTANCE.getGauge_ZeroPos();
		EClass MULTI_STATE = eINSTANCE.getMultiState();
		EAttribute MULTI_STATE__STATE_COUNT = eINSTANCE.getMultiState_StateCount();
		EClass LEVER = eINSTANCE.getLever();
		EClass COMBINED_CONTROL = eINSTANCE.getCombinedControl();
		EClass DIGITAL_CLOCK = eINSTANCE.getDigitalClock();
		EClass CAB_SIGNAL = eINSTANCE.getCabSignal();
		EClass IMAGE_BOUND = eINSTANCE.getImageBound();
		EAttribute IMAGE_BOUND__X = eINSTANCE.getImageBound_X();
		EAttribute IMAGE_BOUND__Y = eINSTANCE.getImageBound_Y();
		EAttribute IMAGE_BOUND__WIDTH = eINSTANCE.getImageBound_Width();
		EAttribute IMAGE_BOUND__HEIGHT = eINSTANCE.getImageBound_Height();
		EClass RANGE = eINSTANCE.getRange();
		EAttribute RANGE__MIN = eINSTANCE.getRange_Min();
		EAttribute RANGE__MAX = eINSTANCE.getRange_Max();
		EClass NUMBER_OF_FRAME = eINSTANCE.getNumberOfFrame();
		EAttribute NUMBER_OF_FRAME__TOTAL = eINSTANCE.getNumberOfFrame_Total();
		EAttribute NUMBER_OF_FRAME__COLUMN = eINSTANCE.getNumberOfFrame_Column();
		EAttribute NUMBER_OF_FRAME__ROW = eINSTANCE.getNumberOfFrame_Row();
		EClass VALUE = eINSTANCE.getValue();
		EAttribute VALUE__FRAME = eINSTANCE.getValue_Frame();
		EAttribute VALUE__VALUE = eINSTANCE.getValue_Value();
		EClass MESSAGE = eINSTANCE.getMessage();
		EAttribute MESSAGE__TITLE = eINSTANCE.getMessage_Title();
		EAttribute MESSAGE__DESCRIPTION = eINSTANCE.getMessage_Description();
		EAttribute MESSAGE__TYPE = eINSTANCE.getMessage_Type();
		EClass ENGINE_DEFINITION = eINSTANCE.getEngineDefinition();
		EClass CABVIEW_STIMULI_OWNER = eINSTANCE.getCabviewStimuliOwner();
		EReference CABVIEW_STIMULI_OWNER__CABVIEW = eINSTANCE.getCabviewStimuliOwner_Cabview();
		EReference CABVIEW_STIMULI_OWNER__STIMULI = eINSTANCE.getCabviewStimuliOwner_Stimuli();
		EAttribute CABVIEW_STIMULI_OWNER__MODIFICATION_DATE = eINSTANCE.getCabviewStimuliOwner_ModificationDate();
		EAttribute CABVIEW_STIMULI_OWNER__DISPLAY_BORDER = eINSTANCE.getCabviewStimuliOwner_DisplayBorder();
		EAttribute CABVIEW_STIMULI_OWNER__SEAT_HEIGHT = eINSTANCE.getCabviewStimuliOwner_SeatHeight();
		EAttribute CABVIEW_STIMULI_OWNER__DISPLAY_INFO = eINSTANCE.getCabviewStimuliOwner_DisplayInfo();
		EAttribute CABVIEW_STIMULI_OWNER__INFO_SHORT = eINSTANCE.getCabviewStimuliOwner_InfoShort();
		EAttribute CABVIEW_STIMULI_OWNER__INFO_DEBUG = eINSTANCE.getCabviewStimuliOwner_InfoDebug();
		EAttribute CABVIEW_STIMULI_OWNER__ACTIVATED = eINSTANCE.getCabviewStimuliOwner_Activated();
		EAttribute CABVIEW_STIMULI_OWNER__DISPLAY_DOC = eINSTANCE.getCabviewStimuliOwner_DisplayDoc();
		EClass CABVIEW_STIMULUS = eINSTANCE.getCabviewStimulus();
		EClass DECODER_CABVIEW_CONTRIBUTOR = eINSTANCE.getDecoderCabviewContributor();
		EAttribute DECODER_CABVIEW_CONTRIBUTOR__CANCEL_INERTIA = eINSTANCE.getDecoderCabviewContributor_CancelInertia();
		/**
		 * The enum metadata objects follow the classes, in the order of their ids.
		 */
		EEnum CAB_TYPE = eINSTANCE.getCabType();
		EEnum MESSAGE_TYPE = eINSTANCE.getMessageType();
		EEnum ORIENTATION = eINSTANCE.getOrientation();
		EEnum DIRECTION = eINSTANCE.getDirection();
		EEnum CONTROL_STYLE = eINSTANCE.getControlStyle();
		EEnum CONTROL_TYPE = eINSTANCE.getControlType();
		EEnum CONTROL_UNIT = eINSTANCE.getControlUnit();
	}

} //CabviewPackage
