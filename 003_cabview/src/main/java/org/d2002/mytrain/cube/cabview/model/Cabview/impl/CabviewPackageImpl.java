/*
 * Holds and builds the Ecore metadata of the cab view model: its classes, features, supertypes and
 * enums. Building runs in two phases that must come in order. createPackageContents makes each
 * class, feature and enum with its id. initializePackageContents then names them and sets
 * supertypes, types, bounds and defaults, and adds the enum literals. The static init runs both
 * phases once, after loading the MyTrain package this model depends on, then freezes the result
 * and registers it under the namespace URI. The getters read handle fields filled in the first
 * phase.
 */
package org.d2002.mytrain.cube.cabview.model.Cabview.impl;

import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.d2002.mytrain.cube.cabview.model.Cabview.CabSignal;
import org.d2002.mytrain.cube.cabview.model.Cabview.CabType;
import org.d2002.mytrain.cube.cabview.model.Cabview.Cabview;
import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewFactory;
import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewPackage;
import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewStimuliOwner;
import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewStimulus;
import org.d2002.mytrain.cube.cabview.model.Cabview.CombinedControl;
import org.d2002.mytrain.cube.cabview.model.Cabview.Control;
import org.d2002.mytrain.cube.cabview.model.Cabview.ControlStyle;
import org.d2002.mytrain.cube.cabview.model.Cabview.ControlType;
import org.d2002.mytrain.cube.cabview.model.Cabview.ControlUnit;
import org.d2002.mytrain.cube.cabview.model.Cabview.DecoderCabviewContributor;
import org.d2002.mytrain.cube.cabview.model.Cabview.Dial;
import org.d2002.mytrain.cube.cabview.model.Cabview.DigitalClock;
import org.d2002.mytrain.cube.cabview.model.Cabview.Direction;
import org.d2002.mytrain.cube.cabview.model.Cabview.EngineDefinition;
import org.d2002.mytrain.cube.cabview.model.Cabview.Gauge;
import org.d2002.mytrain.cube.cabview.model.Cabview.ImageBound;
import org.d2002.mytrain.cube.cabview.model.Cabview.Lever;
import org.d2002.mytrain.cube.cabview.model.Cabview.Message;
import org.d2002.mytrain.cube.cabview.model.Cabview.MessageType;
import org.d2002.mytrain.cube.cabview.model.Cabview.MultiState;
import org.d2002.mytrain.cube.cabview.model.Cabview.NumberOfFrame;
import org.d2002.mytrain.cube.cabview.model.Cabview.Orientation;
import org.d2002.mytrain.cube.cabview.model.Cabview.Range;
import org.d2002.mytrain.cube.cabview.model.Cabview.Value;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Builds the metadata of the cab view model. The feature getters read positions in each class's own feature
 * list, so the order of the create calls below is part of the contract.
 */
public class CabviewPackageImpl extends EPackageImpl implements CabviewPackage {
	/**
	 * Class handles, one per model class. createPackageContents fills them; they stay null until
	 * then, and the getters return them as they stand.
	 */
	private EClass cabviewEClass = null;

	private EClass controlEClass = null;

	private EClass dialEClass = null;

	private EClass gaugeEClass = null;

	private EClass multiStateEClass = null;

	private EClass leverEClass = null;

	private EClass combinedControlEClass = null;

	private EClass digitalClockEClass = null;

	private EClass cabSignalEClass = null;

	private EClass imageBoundEClass = null;

	private EClass rangeEClass = null;

	private EClass numberOfFrameEClass = null;

	private EClass valueEClass = null;

	private EClass messageEClass = null;

	private EClass engineDefinitionEClass = null;

	private EClass cabviewStimuliOwnerEClass = null;

	private EClass cabviewStimulusEClass = null;

	private EClass decoderCabviewContributorEClass = null;

	/**
	 * Enum handles. They are created without literals; initializePackageContents adds the
	 * literals.
	 */
	private EEnum cabTypeEEnum = null;

	private EEnum messageTypeEEnum = null;

	private EEnum orientationEEnum = null;

	private EEnum directionEEnum = null;

	private EEnum controlStyleEEnum = null;

	private EEnum controlTypeEEnum = null;

	private EEnum controlUnitEEnum = null;

	/**
	 * Private, so instances come only from init. The superclass receives the namespace URI and the
	 * factory instance, which ties this package to the cab view factory.
	 */
	private CabviewPackageImpl() {
		super(eNS_URI, CabviewFactory.eINSTANCE);
	}

	/**
	 * Static, so it is shared by every call in the class loader. Once true, init builds nothing
	 * more and answers from the registry.
	 */
	private static boolean isInited = false;

	/**
	 * Returns the registered instance of this package, building and registering it on first use.
	 */
	public static CabviewPackage init() {
		// On a repeat call the package comes from the registry rather than a field. The registry
		// holds it once the first call has reached the put at the end; a call nested inside the
		// first one gets whatever the registry holds at that moment.
		if (isInited) return (CabviewPackage)EPackage.Registry.INSTANCE.getEPackage(CabviewPackage.eNS_URI);

		// The raw get may return a registered instance or some other registry entry. Only an
		// actual CabviewPackageImpl is reused; anything else leads to a new instance, which the
		// put below registers in that entry's place.
		Object registeredCabviewPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		CabviewPackageImpl theCabviewPackage = registeredCabviewPackage instanceof CabviewPackageImpl ? (CabviewPackageImpl)registeredCabviewPackage : new CabviewPackageImpl();

		// Set before the contents are built, so that an init call made while building returns
		// early instead of building a second package.
		isInited = true;

		// The MyTrain package provides the supertypes and the file descriptor type; it registers itself here.
		MyTrainPackage.eINSTANCE.eClass();

		// The order matters. The second phase finds features by position through the getters, and
		// those positions exist only after the first phase has created the features.
		theCabviewPackage.createPackageContents();
		theCabviewPackage.initializePackageContents();

		// Freezing marks the finished metadata as no longer under construction before other code
		// can reach it through the registry.
		theCabviewPackage.freeze();

		// Publishes the package under its namespace URI. Later init calls and the factory's init
		// find it there.
		EPackage.Registry.INSTANCE.put(CabviewPackage.eNS_URI, theCabviewPackage);
		return theCabviewPackage;
	}

	/**
	 * Returns the class handle, or null if createPackageContents has not run.
	 */
	public EClass getCabview() {
		return cabviewEClass;
	}

	/**
	 * Each feature getter indexes the class's own feature list. That list holds features in the
	 * order createPackageContents created them and leaves out inherited ones. name is the first
	 * feature created on the cab view class, so it sits at index 0.
	 */
	public EAttribute getCabview_Name() {
		return (EAttribute)cabviewEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getCabview_Author() {
		return (EAttribute)cabviewEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getCabview_ImportedBy() {
		return (EAttribute)cabviewEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getCabview_CVFName() {
		return (EAttribute)cabviewEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * bound is the fifth feature created on the cab view class, so it is at index 4. It was made
	 * with createEReference, so the cast to EReference holds; an attribute at that position would
	 * make the cast fail.
	 */
	public EReference getCabview_Bound() {
		return (EReference)cabviewEClass.getEStructuralFeatures().get(4);
	}

	public EReference getCabview_Control() {
		return (EReference)cabviewEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * type is created seventh, after the references bound and control, so its index is 6 although
	 * it is only the fifth attribute. Attributes and references share one numbering.
	 */
	public EAttribute getCabview_Type() {
		return (EAttribute)cabviewEClass.getEStructuralFeatures().get(6);
	}

	public EReference getCabview_ImportMessage() {
		return (EReference)cabviewEClass.getEStructuralFeatures().get(7);
	}

	public EReference getCabview_CVFFile() {
		return (EReference)cabviewEClass.getEStructuralFeatures().get(8);
	}

	public EReference getCabview_ACEFile() {
		return (EReference)cabviewEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getCabview_ImportDate() {
		return (EAttribute)cabviewEClass.getEStructuralFeatures().get(10);
	}

	public EReference getCabview_EngineDefinition() {
		return (EReference)cabviewEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * documentation is the last of thirteen features created on the cab view class, so index 12 is
	 * the highest valid position here.
	 */
	public EReference getCabview_Documentation() {
		return (EReference)cabviewEClass.getEStructuralFeatures().get(12);
	}

	public EClass getControl() {
		return controlEClass;
	}

	/**
	 * Control's list starts with unit at index 0. The features Control inherits from
	 * IdentifiableItem are not in its own list, so they do not shift these positions.
	 */
	public EAttribute getControl_Unit() {
		return (EAttribute)controlEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getControl_Type() {
		return (EAttribute)controlEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getControl_Style() {
		return (EAttribute)controlEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getControl_MouseControl() {
		return (EAttribute)controlEClass.getEStructuralFeatures().get(3);
	}

	public EReference getControl_Position() {
		return (EReference)controlEClass.getEStructuralFeatures().get(4);
	}

	public EReference getControl_ImageSize() {
		return (EReference)controlEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getControl_Orientation() {
		return (EAttribute)controlEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getControl_Direction() {
		return (EAttribute)controlEClass.getEStructuralFeatures().get(7);
	}

	public EReference getControl_Frame() {
		return (EReference)controlEClass.getEStructuralFeatures().get(8);
	}

	public EReference getControl_Value() {
		return (EReference)controlEClass.getEStructuralFeatures().get(9);
	}

	public EReference getControl_ImportMessage() {
		return (EReference)controlEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * ACEFile is Control's twelfth created feature, hence index 11. The cab view class has a
	 * feature of the same name at index 9; the two are separate features of separate classes.
	 */
	public EReference getControl_ACEFile() {
		return (EReference)controlEClass.getEStructuralFeatures().get(11);
	}

	public EClass getDial() {
		return dialEClass;
	}

	/**
	 * Dial's own list begins at index 0 with area, although a dial object also carries all of
	 * Control's features through its supertype.
	 */
	public EReference getDial_Area() {
		return (EReference)dialEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDial_ScaleRange() {
		return (EReference)dialEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDial_Pivot() {
		return (EAttribute)dialEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * scalePos comes after the pivot attribute, so it is at index 3. scaleRange, also a Range
	 * reference, is at index 1.
	 */
	public EReference getDial_ScalePos() {
		return (EReference)dialEClass.getEStructuralFeatures().get(3);
	}

	public EClass getGauge() {
		return gaugeEClass;
	}

	/**
	 * Gauge keeps its own positions, area 0, scaleRange 1 and zeroPos 2, independent of Dial's,
	 * because Gauge's only supertype is Control.
	 */
	public EReference getGauge_Area() {
		return (EReference)gaugeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getGauge_ScaleRange() {
		return (EReference)gaugeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getGauge_ZeroPos() {
		return (EAttribute)gaugeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getMultiState() {
		return multiStateEClass;
	}

	/**
	 * stateCount is the only feature created on MultiState, so it is at index 0.
	 */
	public EAttribute getMultiState_StateCount() {
		return (EAttribute)multiStateEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Lever, CombinedControl, DigitalClock and CabSignal get no features of their own in
	 * createPackageContents, so they have only class getters. All their state comes from Control
	 * and its supertype.
	 */
	public EClass getLever() {
		return leverEClass;
	}

	public EClass getCombinedControl() {
		return combinedControlEClass;
	}

	public EClass getDigitalClock() {
		return digitalClockEClass;
	}

	public EClass getCabSignal() {
		return cabSignalEClass;
	}

	public EClass getImageBound() {
		return imageBoundEClass;
	}

	/**
	 * ImageBound features in creation order: x at 0, y at 1, width at 2 and height at 3, all
	 * attributes.
	 */
	public EAttribute getImageBound_X() {
		return (EAttribute)imageBoundEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getImageBound_Y() {
		return (EAttribute)imageBoundEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getImageBound_Width() {
		return (EAttribute)imageBoundEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getImageBound_Height() {
		return (EAttribute)imageBoundEClass.getEStructuralFeatures().get(3);
	}

	public EClass getRange() {
		return rangeEClass;
	}

	/**
	 * Range has min at 0 and max at 1. The same class serves both Dial.scaleRange and
	 * Dial.scalePos.
	 */
	public EAttribute getRange_Min() {
		return (EAttribute)rangeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getRange_Max() {
		return (EAttribute)rangeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getNumberOfFrame() {
		return numberOfFrameEClass;
	}

	/**
	 * NumberOfFrame positions: total at 0, column at 1 and row at 2.
	 */
	public EAttribute getNumberOfFrame_Total() {
		return (EAttribute)numberOfFrameEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getNumberOfFrame_Column() {
		return (EAttribute)numberOfFrameEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getNumberOfFrame_Row() {
		return (EAttribute)numberOfFrameEClass.getEStructuralFeatures().get(2);
	}

	public EClass getValue() {
		return valueEClass;
	}

	/**
	 * Value positions: frame at 0 and value at 1.
	 */
	public EAttribute getValue_Frame() {
		return (EAttribute)valueEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getValue_Value() {
		return (EAttribute)valueEClass.getEStructuralFeatures().get(1);
	}

	public EClass getMessage() {
		return messageEClass;
	}

	/**
	 * Message positions: title at 0, description at 1 and type at 2.
	 */
	public EAttribute getMessage_Title() {
		return (EAttribute)messageEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMessage_Description() {
		return (EAttribute)messageEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getMessage_Type() {
		return (EAttribute)messageEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * EngineDefinition and CabviewStimulus have no own features, so only their class handles are
	 * exposed.
	 */
	public EClass getEngineDefinition() {
		return engineDefinitionEClass;
	}

	public EClass getCabviewStimuliOwner() {
		return cabviewStimuliOwnerEClass;
	}

	/**
	 * CabviewStimuliOwner holds ten own features, from cabview at 0 to displayDoc at 9. A class
	 * that takes it as a supertype reaches them through its full feature list, not through these
	 * indexes on its own list.
	 */
	public EReference getCabviewStimuliOwner_Cabview() {
		return (EReference)cabviewStimuliOwnerEClass.getEStructuralFeatures().get(0);
	}

	public EReference getCabviewStimuliOwner_Stimuli() {
		return (EReference)cabviewStimuliOwnerEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getCabviewStimuliOwner_ModificationDate() {
		return (EAttribute)cabviewStimuliOwnerEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getCabviewStimuliOwner_DisplayBorder() {
		return (EAttribute)cabviewStimuliOwnerEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getCabviewStimuliOwner_SeatHeight() {
		return (EAttribute)cabviewStimuliOwnerEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getCabviewStimuliOwner_DisplayInfo() {
		return (EAttribute)cabviewStimuliOwnerEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getCabviewStimuliOwner_InfoShort() {
		return (EAttribute)cabviewStimuliOwnerEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getCabviewStimuliOwner_InfoDebug() {
		return (EAttribute)cabviewStimuliOwnerEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getCabviewStimuliOwner_Activated() {
		return (EAttribute)cabviewStimuliOwnerEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getCabviewStimuliOwner_DisplayDoc() {
		return (EAttribute)cabviewStimuliOwnerEClass.getEStructuralFeatures().get(9);
	}

	public EClass getCabviewStimulus() {
		return cabviewStimulusEClass;
	}

	public EClass getDecoderCabviewContributor() {
		return decoderCabviewContributorEClass;
	}

	/**
	 * cancelInertia is the only feature created on this class, so it is at index 0, even though
	 * the class also inherits from two supertypes.
	 */
	public EAttribute getDecoderCabviewContributor_CancelInertia() {
		return (EAttribute)decoderCabviewContributorEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Enum getters return handles created in the first phase. Their literals are present only
	 * after initializePackageContents has run.
	 */
	public EEnum getCabType() {
		return cabTypeEEnum;
	}

	public EEnum getMessageType() {
		return messageTypeEEnum;
	}

	public EEnum getOrientation() {
		return orientationEEnum;
	}

	public EEnum getDirection() {
		return directionEEnum;
	}

	public EEnum getControlStyle() {
		return controlStyleEEnum;
	}

	public EEnum getControlType() {
		return controlTypeEEnum;
	}

	public EEnum getControlUnit() {
		return controlUnitEEnum;
	}

	/**
	 * Returns the factory set on the package, cast to the cab view factory type.
	 */
	public CabviewFactory getCabviewFactory() {
		return (CabviewFactory)getEFactoryInstance();
	}

	/**
	 * Guard for the first phase. Without it, a second call would add a second set of classes to
	 * the package and replace the handle fields.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the classes with their feature ids, and the enums. Names and types come in
	 * initializePackageContents.
	 */
	public void createPackageContents() {
		// A repeat call returns at once and leaves the handles from the first call in place.
		if (isCreated) return;
		isCreated = true;

		// createEClass gives the new class the classifier id passed in. The create calls that
		// follow append that class's features in order, and that order fixes the positions the
		// getters read.
		cabviewEClass = createEClass(CABVIEW);
		createEAttribute(cabviewEClass, CABVIEW__NAME);
		createEAttribute(cabviewEClass, CABVIEW__AUTHOR);
		createEAttribute(cabviewEClass, CABVIEW__IMPORTED_BY);
		createEAttribute(cabviewEClass, CABVIEW__CVF_NAME);
		createEReference(cabviewEClass, CABVIEW__BOUND);
		createEReference(cabviewEClass, CABVIEW__CONTROL);
		createEAttribute(cabviewEClass, CABVIEW__TYPE);
		createEReference(cabviewEClass, CABVIEW__IMPORT_MESSAGE);
		createEReference(cabviewEClass, CABVIEW__CVF_FILE);
		createEReference(cabviewEClass, CABVIEW__ACE_FILE);
		createEAttribute(cabviewEClass, CABVIEW__IMPORT_DATE);
		createEReference(cabviewEClass, CABVIEW__ENGINE_DEFINITION);
		createEReference(cabviewEClass, CABVIEW__DOCUMENTATION);

		// Control gets twelve features here. In a subclass's full feature list, that subclass's
		// own features follow these.
		controlEClass = createEClass(CONTROL);
		createEAttribute(controlEClass, CONTROL__UNIT);
		createEAttribute(controlEClass, CONTROL__TYPE);
		createEAttribute(controlEClass, CONTROL__STYLE);
		createEAttribute(controlEClass, CONTROL__MOUSE_CONTROL);
		createEReference(controlEClass, CONTROL__POSITION);
		createEReference(controlEClass, CONTROL__IMAGE_SIZE);
		createEAttribute(controlEClass, CONTROL__ORIENTATION);
		createEAttribute(controlEClass, CONTROL__DIRECTION);
		createEReference(controlEClass, CONTROL__FRAME);
		createEReference(controlEClass, CONTROL__VALUE);
		createEReference(controlEClass, CONTROL__IMPORT_MESSAGE);
		createEReference(controlEClass, CONTROL__ACE_FILE);

		// Dial gets four features: area, scaleRange, pivot and scalePos, in the order getDial_*
		// expects.
		dialEClass = createEClass(DIAL);
		createEReference(dialEClass, DIAL__AREA);
		createEReference(dialEClass, DIAL__SCALE_RANGE);
		createEAttribute(dialEClass, DIAL__PIVOT);
		createEReference(dialEClass, DIAL__SCALE_POS);

		// Gauge gets three features: area, scaleRange and zeroPos.
		gaugeEClass = createEClass(GAUGE);
		createEReference(gaugeEClass, GAUGE__AREA);
		createEReference(gaugeEClass, GAUGE__SCALE_RANGE);
		createEAttribute(gaugeEClass, GAUGE__ZERO_POS);

		multiStateEClass = createEClass(MULTI_STATE);
		createEAttribute(multiStateEClass, MULTI_STATE__STATE_COUNT);

		// These four control classes are created with no features; initializePackageContents still
		// names them and links them to Control.
		leverEClass = createEClass(LEVER);

		combinedControlEClass = createEClass(COMBINED_CONTROL);

		digitalClockEClass = createEClass(DIGITAL_CLOCK);

		cabSignalEClass = createEClass(CAB_SIGNAL);

		// ImageBound gets four int attributes, read back at positions 0 to 3.
		imageBoundEClass = createEClass(IMAGE_BOUND);
		createEAttribute(imageBoundEClass, IMAGE_BOUND__X);
		createEAttribute(imageBoundEClass, IMAGE_BOUND__Y);
		createEAttribute(imageBoundEClass, IMAGE_BOUND__WIDTH);
		createEAttribute(imageBoundEClass, IMAGE_BOUND__HEIGHT);

		rangeEClass = createEClass(RANGE);
		createEAttribute(rangeEClass, RANGE__MIN);
		createEAttribute(rangeEClass, RANGE__MAX);

		numberOfFrameEClass = createEClass(NUMBER_OF_FRAME);
		createEAttribute(numberOfFrameEClass, NUMBER_OF_FRAME__TOTAL);
		createEAttribute(numberOfFrameEClass, NUMBER_OF_FRAME__COLUMN);
		createEAttribute(numberOfFrameEClass, NUMBER_OF_FRAME__ROW);

		valueEClass = createEClass(VALUE);
		createEAttribute(valueEClass, VALUE__FRAME);
		createEAttribute(valueEClass, VALUE__VALUE);

		messageEClass = createEClass(MESSAGE);
		createEAttribute(messageEClass, MESSAGE__TITLE);
		createEAttribute(messageEClass, MESSAGE__DESCRIPTION);
		createEAttribute(messageEClass, MESSAGE__TYPE);

		// EngineDefinition is created with no features.
		engineDefinitionEClass = createEClass(ENGINE_DEFINITION);

		// Ten features for the stimuli owner: two references first, then eight attributes.
		cabviewStimuliOwnerEClass = createEClass(CABVIEW_STIMULI_OWNER);
		createEReference(cabviewStimuliOwnerEClass, CABVIEW_STIMULI_OWNER__CABVIEW);
		createEReference(cabviewStimuliOwnerEClass, CABVIEW_STIMULI_OWNER__STIMULI);
		createEAttribute(cabviewStimuliOwnerEClass, CABVIEW_STIMULI_OWNER__MODIFICATION_DATE);
		createEAttribute(cabviewStimuliOwnerEClass, CABVIEW_STIMULI_OWNER__DISPLAY_BORDER);
		createEAttribute(cabviewStimuliOwnerEClass, CABVIEW_STIMULI_OWNER__SEAT_HEIGHT);
		createEAttribute(cabviewStimuliOwnerEClass, CABVIEW_STIMULI_OWNER__DISPLAY_INFO);
		createEAttribute(cabviewStimuliOwnerEClass, CABVIEW_STIMULI_OWNER__INFO_SHORT);
		createEAttribute(cabviewStimuliOwnerEClass, CABVIEW_STIMULI_OWNER__INFO_DEBUG);
		createEAttribute(cabviewStimuliOwnerEClass, CABVIEW_STIMULI_OWNER__ACTIVATED);
		createEAttribute(cabviewStimuliOwnerEClass, CABVIEW_STIMULI_OWNER__DISPLAY_DOC);

		cabviewStimulusEClass = createEClass(CABVIEW_STIMULUS);

		// The decoder contributor gets a single feature of its own.
		decoderCabviewContributorEClass = createEClass(DECODER_CABVIEW_CONTRIBUTOR);
		createEAttribute(decoderCabviewContributorEClass, DECODER_CABVIEW_CONTRIBUTOR__CANCEL_INERTIA);

		// Enums are created empty here, with their ids only. The literals are added in
		// initializePackageContents.
		cabTypeEEnum = createEEnum(CAB_TYPE);
		messageTypeEEnum = createEEnum(MESSAGE_TYPE);
		orientationEEnum = createEEnum(ORIENTATION);
		directionEEnum = createEEnum(DIRECTION);
		controlStyleEEnum = createEEnum(CONTROL_STYLE);
		controlTypeEEnum = createEEnum(CONTROL_TYPE);
		controlUnitEEnum = createEEnum(CONTROL_UNIT);
	}

	/**
	 * Guard for the second phase, so that supertypes and literals are not added twice.
	 */
	private boolean isInitialized = false;

	/**
	 * Names the classes, features and enums, and sets their supertypes and types.
	 */
	public void initializePackageContents() {
		// A repeat call returns at once.
		if (isInitialized) return;
		isInitialized = true;

		// The name, namespace prefix and namespace URI come from constants of the package
		// interface. The URI is the same one init registers under.
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// init loads the MyTrain package before this phase, so this lookup finds it. If this
		// method were called on its own before that, the lookup could return null and the
		// supertype additions below would fail.
		MyTrainPackage theMyTrainPackage = (MyTrainPackage)EPackage.Registry.INSTANCE.getEPackage(MyTrainPackage.eNS_URI);

		// The order of the supertypes fixes the inherited feature ids.
		cabviewEClass.getESuperTypes().add(theMyTrainPackage.getIdentifiableItem());
		// Cabview and Control both extend IdentifiableItem from the MyTrain package, so every cab
		// view and control also carries that class's features.
		controlEClass.getESuperTypes().add(theMyTrainPackage.getIdentifiableItem());
		// Each concrete control class takes Control as its single supertype. Control is abstract,
		// so the factory has no case for it.
		dialEClass.getESuperTypes().add(this.getControl());
		gaugeEClass.getESuperTypes().add(this.getControl());
		multiStateEClass.getESuperTypes().add(this.getControl());
		leverEClass.getESuperTypes().add(this.getControl());
		combinedControlEClass.getESuperTypes().add(this.getControl());
		digitalClockEClass.getESuperTypes().add(this.getControl());
		cabSignalEClass.getESuperTypes().add(this.getControl());
		// The decoder contributor takes two supertypes: the MyTrain contributor item first, then
		// the stimuli owner. The stimuli owner is an interface class, so the contributor gets its
		// ten features alongside those of the contributor item.
		decoderCabviewContributorEClass.getESuperTypes().add(theMyTrainPackage.getContributorItem());
		decoderCabviewContributorEClass.getESuperTypes().add(this.getCabviewStimuliOwner());

		// initEClass binds each class handle to its Java interface and name, and states whether it
		// is abstract or an interface. Cabview is neither, so the factory can build it.
		initEClass(cabviewEClass, Cabview.class, "Cabview", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Each attribute is given its type, feature name, default literal and bounds. Here it is a
		// String with no default, lower bound 0 and upper bound 1, so the value is optional and
		// single.
		initEAttribute(getCabview_Name(), ecorePackage.getEString(), "name", null, 0, 1, Cabview.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCabview_Author(), ecorePackage.getEString(), "author", null, 0, 1, Cabview.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCabview_ImportedBy(), ecorePackage.getEString(), "importedBy", null, 0, 1, Cabview.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCabview_CVFName(), ecorePackage.getEString(), "CVFName", null, 0, 1, Cabview.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// bound contains at most one ImageBound and does not resolve proxies. The cab view owns
		// the rectangle, so the rectangle is in the cab view's containment tree.
		initEReference(getCabview_Bound(), this.getImageBound(), null, "bound", null, 0, 1, Cabview.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// An upper bound of -1 makes control a many-valued list. Because it is a containment,
		// adding a control that another cab view already holds moves it out of that cab view,
		// since an object has only one container.
		initEReference(getCabview_Control(), this.getControl(), null, "control", null, 0, -1, Cabview.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The default literal is turned into a value through the factory's createFromString, so it
		// must match a CabType literal. A cab view whose type was never set reads as ELECTRIQUE.
		initEAttribute(getCabview_Type(), this.getCabType(), "type", "ELECTRIQUE", 0, 1, Cabview.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Import messages are owned by the cab view in an ordered list of Message objects.
		initEReference(getCabview_ImportMessage(), this.getMessage(), null, "importMessage", null, 0, -1, Cabview.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// CVFFile is a plain cross-reference with proxy resolution. The file descriptor is owned
		// elsewhere, possibly in another resource, and is resolved when first accessed.
		initEReference(getCabview_CVFFile(), theMyTrainPackage.getFileResourceDescriptor(), null, "CVFFile", null, 0, 1, Cabview.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getCabview_ACEFile(), theMyTrainPackage.getFileResourceDescriptor(), null, "ACEFile", null, 0, 1, Cabview.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// importDate is typed with Ecore's date type, which maps to java.util.Date, and has no
		// default.
		initEAttribute(getCabview_ImportDate(), ecorePackage.getEDate(), "importDate", null, 0, 1, Cabview.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The cab view contains at most one engine definition.
		initEReference(getCabview_EngineDefinition(), this.getEngineDefinition(), null, "engineDefinition", null, 0, 1, Cabview.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// documentation, like CVFFile and ACEFile, points at a file descriptor it does not own.
		initEReference(getCabview_Documentation(), theMyTrainPackage.getFileResourceDescriptor(), null, "documentation", null, 0, 1, Cabview.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Control is marked abstract, so only its subclasses are built.
		initEClass(controlEClass, Control.class, "Control", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// unit, type and style each default to the literal NONE of their enum, so a new control
		// starts with those values.
		initEAttribute(getControl_Unit(), this.getControlUnit(), "unit", "NONE", 0, 1, Control.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getControl_Type(), this.getControlType(), "type", "NONE", 0, 1, Control.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getControl_Style(), this.getControlStyle(), "style", "NONE", 0, 1, Control.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// mouseControl is an int with no default literal, so it reads 0 until set.
		initEAttribute(getControl_MouseControl(), ecorePackage.getEInt(), "mouseControl", null, 0, 1, Control.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// position and imageSize each contain their own ImageBound. One rectangle object cannot
		// sit in both at once.
		initEReference(getControl_Position(), this.getImageBound(), null, "position", null, 0, 1, Control.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getControl_ImageSize(), this.getImageBound(), null, "imageSize", null, 0, 1, Control.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The default "HORIZONTAL" is parsed by Orientation.get to HORIZONTAL, whose value is 0.
		initEAttribute(getControl_Orientation(), this.getOrientation(), "orientation", "HORIZONTAL", 0, 1, Control.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Direction defaults to the literal NORMAL.
		initEAttribute(getControl_Direction(), this.getDirection(), "direction", "NORMAL", 0, 1, Control.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// frame contains at most one NumberOfFrame describing the control picture's grid.
		initEReference(getControl_Frame(), this.getNumberOfFrame(), null, "frame", null, 0, 1, Control.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// value holds a contained, ordered list of Value objects, each pairing a frame with a
		// number.
		initEReference(getControl_Value(), this.getValue(), null, "value", null, 0, -1, Control.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A control's import messages are a separate list from the cab view's own import messages.
		initEReference(getControl_ImportMessage(), this.getMessage(), null, "importMessage", null, 0, -1, Control.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Control.ACEFile is a cross-reference, not a containment, and resolves proxies like the
		// cab view's ACEFile.
		initEReference(getControl_ACEFile(), theMyTrainPackage.getFileResourceDescriptor(), null, "ACEFile", null, 0, 1, Control.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Dial is concrete, so create builds it through createDial.
		initEClass(dialEClass, Dial.class, "Dial", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDial_Area(), this.getImageBound(), null, "area", null, 0, 1, Dial.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// scaleRange and scalePos are both of type Range but are separate containments. Setting
		// the same Range object into both moves it from one to the other.
		initEReference(getDial_ScaleRange(), this.getRange(), null, "scaleRange", null, 0, 1, Dial.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// pivot is an int that reads 0 until set.
		initEAttribute(getDial_Pivot(), ecorePackage.getEInt(), "pivot", null, 0, 1, Dial.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDial_ScalePos(), this.getRange(), null, "scalePos", null, 0, 1, Dial.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Gauge is concrete and declares an area and scaleRange of its own, not shared with Dial's
		// features of the same names.
		initEClass(gaugeEClass, Gauge.class, "Gauge", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getGauge_Area(), this.getImageBound(), null, "area", null, 0, 1, Gauge.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getGauge_ScaleRange(), this.getRange(), null, "scaleRange", null, 0, 1, Gauge.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// zeroPos is an int that reads 0 until set.
		initEAttribute(getGauge_ZeroPos(), ecorePackage.getEInt(), "zeroPos", null, 0, 1, Gauge.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// MultiState adds only stateCount, an int that reads 0 until set.
		initEClass(multiStateEClass, MultiState.class, "MultiState", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMultiState_StateCount(), ecorePackage.getEInt(), "stateCount", null, 0, 1, MultiState.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// A class with no own features still needs initEClass so that it gets its name and Java
		// interface.
		initEClass(leverEClass, Lever.class, "Lever", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(combinedControlEClass, CombinedControl.class, "CombinedControl", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(digitalClockEClass, DigitalClock.class, "DigitalClock", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(cabSignalEClass, CabSignal.class, "CabSignal", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// x, y, width and height are ints that read 0 until set.
		initEClass(imageBoundEClass, ImageBound.class, "ImageBound", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getImageBound_X(), ecorePackage.getEInt(), "x", null, 0, 1, ImageBound.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getImageBound_Y(), ecorePackage.getEInt(), "y", null, 0, 1, ImageBound.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getImageBound_Width(), ecorePackage.getEInt(), "width", null, 0, 1, ImageBound.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getImageBound_Height(), ecorePackage.getEInt(), "height", null, 0, 1, ImageBound.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// min and max are floats with no default literal, so they read 0.0 until set.
		initEClass(rangeEClass, Range.class, "Range", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRange_Min(), ecorePackage.getEFloat(), "min", null, 0, 1, Range.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRange_Max(), ecorePackage.getEFloat(), "max", null, 0, 1, Range.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// NumberOfFrame holds three ints, each reading 0 until set.
		initEClass(numberOfFrameEClass, NumberOfFrame.class, "NumberOfFrame", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getNumberOfFrame_Total(), ecorePackage.getEInt(), "total", null, 0, 1, NumberOfFrame.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNumberOfFrame_Column(), ecorePackage.getEInt(), "column", null, 0, 1, NumberOfFrame.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNumberOfFrame_Row(), ecorePackage.getEInt(), "row", null, 0, 1, NumberOfFrame.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Value pairs an int frame with a float value.
		initEClass(valueEClass, Value.class, "Value", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getValue_Frame(), ecorePackage.getEInt(), "frame", null, 0, 1, Value.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getValue_Value(), ecorePackage.getEFloat(), "value", null, 0, 1, Value.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Message holds two optional strings and a severity.
		initEClass(messageEClass, Message.class, "Message", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMessage_Title(), ecorePackage.getEString(), "title", null, 0, 1, Message.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMessage_Description(), ecorePackage.getEString(), "description", null, 0, 1, Message.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The default literal "INFO" goes through createMessageTypeFromString and MessageType.get,
		// which return INFO, value 0.
		initEAttribute(getMessage_Type(), this.getMessageType(), "type", "INFO", 0, 1, Message.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// EngineDefinition is concrete but has no features.
		initEClass(engineDefinitionEClass, EngineDefinition.class, "EngineDefinition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// CabviewStimuliOwner is marked both abstract and interface, so the factory builds no
		// objects of this class alone. Its features reach objects through subclasses such as the
		// decoder contributor.
		initEClass(cabviewStimuliOwnerEClass, CabviewStimuliOwner.class, "CabviewStimuliOwner", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// cabview points at a cab view held elsewhere, without containing it, and resolves
		// proxies.
		initEReference(getCabviewStimuliOwner_Cabview(), this.getCabview(), null, "cabview", null, 0, 1, CabviewStimuliOwner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The owner contains its stimuli as an ordered, many-valued list.
		initEReference(getCabviewStimuliOwner_Stimuli(), this.getCabviewStimulus(), null, "stimuli", null, 0, -1, CabviewStimuliOwner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// modificationDate is a Date with no default.
		initEAttribute(getCabviewStimuliOwner_ModificationDate(), ecorePackage.getEDate(), "modificationDate", null, 0, 1, CabviewStimuliOwner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The boolean flags displayBorder, displayInfo, activated and displayDoc have no default
		// literal and read false until set.
		initEAttribute(getCabviewStimuliOwner_DisplayBorder(), ecorePackage.getEBoolean(), "displayBorder", null, 0, 1, CabviewStimuliOwner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// seatHeight is an int that reads 0 until set.
		initEAttribute(getCabviewStimuliOwner_SeatHeight(), ecorePackage.getEInt(), "seatHeight", null, 0, 1, CabviewStimuliOwner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCabviewStimuliOwner_DisplayInfo(), ecorePackage.getEBoolean(), "displayInfo", null, 0, 1, CabviewStimuliOwner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// infoShort and infoDebug are optional strings.
		initEAttribute(getCabviewStimuliOwner_InfoShort(), ecorePackage.getEString(), "infoShort", null, 0, 1, CabviewStimuliOwner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCabviewStimuliOwner_InfoDebug(), ecorePackage.getEString(), "infoDebug", null, 0, 1, CabviewStimuliOwner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCabviewStimuliOwner_Activated(), ecorePackage.getEBoolean(), "activated", null, 0, 1, CabviewStimuliOwner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCabviewStimuliOwner_DisplayDoc(), ecorePackage.getEBoolean(), "displayDoc", null, 0, 1, CabviewStimuliOwner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// CabviewStimulus is concrete with no own features; objects of it are held in a stimuli
		// owner's list.
		initEClass(cabviewStimulusEClass, CabviewStimulus.class, "CabviewStimulus", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(decoderCabviewContributorEClass, DecoderCabviewContributor.class, "DecoderCabviewContributor", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// cancelInertia is a boolean that reads false until set.
		initEAttribute(getDecoderCabviewContributor_CancelInertia(), ecorePackage.getEBoolean(), "cancelInertia", null, 0, 1, DecoderCabviewContributor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Literals are added in order, which becomes their order in the enum's literal list. Each
		// call takes the Java enum constant, so the metadata literal and the constant share name,
		// value and literal text.
		initEEnum(cabTypeEEnum, CabType.class, "CabType");
		addEEnumLiteral(cabTypeEEnum, CabType.ELECTRIQUE);
		addEEnumLiteral(cabTypeEEnum, CabType.DIESEL);
		addEEnumLiteral(cabTypeEEnum, CabType.VAPEUR);

		// The MessageType literals are added in the order of their values, INFO 0 through
		// EXCEPTION 3.
		initEEnum(messageTypeEEnum, MessageType.class, "MessageType");
		addEEnumLiteral(messageTypeEEnum, MessageType.INFO);
		addEEnumLiteral(messageTypeEEnum, MessageType.WARNING);
		addEEnumLiteral(messageTypeEEnum, MessageType.ERROR);
		addEEnumLiteral(messageTypeEEnum, MessageType.EXCEPTION);

		// Orientation has two literals: HORIZONTAL with value 0 and VERTICAL with value 1.
		initEEnum(orientationEEnum, Orientation.class, "Orientation");
		addEEnumLiteral(orientationEEnum, Orientation.HORIZONTAL);
		addEEnumLiteral(orientationEEnum, Orientation.VERTICAL);

		// Direction has two literals; NORMAL, added first, is Control's default.
		initEEnum(directionEEnum, Direction.class, "Direction");
		addEEnumLiteral(directionEEnum, Direction.NORMAL);
		addEEnumLiteral(directionEEnum, Direction.REVERSED);

		// ControlStyle gets twelve literals, beginning with NONE, the default that the package
		// gives Control.style.
		initEEnum(controlStyleEEnum, ControlStyle.class, "ControlStyle");
		addEEnumLiteral(controlStyleEEnum, ControlStyle.NONE);
		addEEnumLiteral(controlStyleEEnum, ControlStyle.NEEDLE);
		addEEnumLiteral(controlStyleEEnum, ControlStyle.POINTER);
		addEEnumLiteral(controlStyleEEnum, ControlStyle.SOLID);
		addEEnumLiteral(controlStyleEEnum, ControlStyle.LIQUID);
		addEEnumLiteral(controlStyleEEnum, ControlStyle.SPRUNG);
		addEEnumLiteral(controlStyleEEnum, ControlStyle.NOT_SPRUNG);
		addEEnumLiteral(controlStyleEEnum, ControlStyle.WHILE_PRESSED);
		addEEnumLiteral(controlStyleEEnum, ControlStyle.PRESSED);
		addEEnumLiteral(controlStyleEEnum, ControlStyle.ONOFF);
		addEEnumLiteral(controlStyleEEnum, ControlStyle._24HOUR);
		addEEnumLiteral(controlStyleEEnum, ControlStyle._12HOUR);

		// ControlType gets seventy-one literals, one per call, beginning with NONE, Control's
		// default type.
		initEEnum(controlTypeEEnum, ControlType.class, "ControlType");
		addEEnumLiteral(controlTypeEEnum, ControlType.NONE);
		addEEnumLiteral(controlTypeEEnum, ControlType.SPEEDOMETER);
		addEEnumLiteral(controlTypeEEnum, ControlType.MAIN_RES);
		addEEnumLiteral(controlTypeEEnum, ControlType.EQ_RES);
		addEEnumLiteral(controlTypeEEnum, ControlType.BRAKE_CYL);
		addEEnumLiteral(controlTypeEEnum, ControlType.BRAKE_PIPE);
		addEEnumLiteral(controlTypeEEnum, ControlType.LINE_VOLTAGE);
		addEEnumLiteral(controlTypeEEnum, ControlType.AMMETER);
		addEEnumLiteral(controlTypeEEnum, ControlType.AMMETER_ABS);
		addEEnumLiteral(controlTypeEEnum, ControlType.LOAD_METER);
		addEEnumLiteral(controlTypeEEnum, ControlType.THROTTLE);
		addEEnumLiteral(controlTypeEEnum, ControlType.PANTOGRAPH);
		addEEnumLiteral(controlTypeEEnum, ControlType.TRAIN_BRAKE);
		addEEnumLiteral(controlTypeEEnum, ControlType.FRICTION_BRAKE);
		addEEnumLiteral(controlTypeEEnum, ControlType.ENGINE_BRAKE);
		addEEnumLiteral(controlTypeEEnum, ControlType.DYNAMIC_BRAKE);
		addEEnumLiteral(controlTypeEEnum, ControlType.DYNAMIC_BRAKE_DISPLAY);
		addEEnumLiteral(controlTypeEEnum, ControlType.SANDERS);
		addEEnumLiteral(controlTypeEEnum, ControlType.WIPERS);
		addEEnumLiteral(controlTypeEEnum, ControlType.HORN);
		addEEnumLiteral(controlTypeEEnum, ControlType.BELL);
		addEEnumLiteral(controlTypeEEnum, ControlType.FRONT_HLIGHT);
		addEEnumLiteral(controlTypeEEnum, ControlType.DIRECTION);
		addEEnumLiteral(controlTypeEEnum, ControlType.ASPECT_DISPLAY);
		addEEnumLiteral(controlTypeEEnum, ControlType.THROTTLE_DISPLAY);
		addEEnumLiteral(controlTypeEEnum, ControlType.CPH_DISPLAY);
		addEEnumLiteral(controlTypeEEnum, ControlType.PANTO_DISPLAY);
		addEEnumLiteral(controlTypeEEnum, ControlType.DIRECTION_DISPLAY);
		addEEnumLiteral(controlTypeEEnum, ControlType.CP_HANDLE);
		addEEnumLiteral(controlTypeEEnum, ControlType.PANTOGRAPH2);
		addEEnumLiteral(controlTypeEEnum, ControlType.CLOCK);
		addEEnumLiteral(controlTypeEEnum, ControlType.SANDING);
		addEEnumLiteral(controlTypeEEnum, ControlType.ALERTER_DISPLAY);
		addEEnumLiteral(controlTypeEEnum, ControlType.TRACTION_BRAKING);
		addEEnumLiteral(controlTypeEEnum, ControlType.ACCELEROMETER);
		addEEnumLiteral(controlTypeEEnum, ControlType.WHEELSLIP);
		addEEnumLiteral(controlTypeEEnum, ControlType.FRICTION_BRAKING);
		addEEnumLiteral(controlTypeEEnum, ControlType.PENALTY_APP);
		addEEnumLiteral(controlTypeEEnum, ControlType.EMERGENCY_BRAKE);
		addEEnumLiteral(controlTypeEEnum, ControlType.RESET);
		addEEnumLiteral(controlTypeEEnum, ControlType.CAB_RADIO);
		addEEnumLiteral(controlTypeEEnum, ControlType.OVERSPEED);
		addEEnumLiteral(controlTypeEEnum, ControlType.SPEEDLIM_DISPLAY);
		addEEnumLiteral(controlTypeEEnum, ControlType.FUEL_GAUGE);
		addEEnumLiteral(controlTypeEEnum, ControlType.WHISTLE);
		addEEnumLiteral(controlTypeEEnum, ControlType.REGULATOR);
		addEEnumLiteral(controlTypeEEnum, ControlType.CYL_COCKS);
		addEEnumLiteral(controlTypeEEnum, ControlType.BLOWER);
		addEEnumLiteral(controlTypeEEnum, ControlType.STEAM_INJ1);
		addEEnumLiteral(controlTypeEEnum, ControlType.STEAM_INJ2);
		addEEnumLiteral(controlTypeEEnum, ControlType.DAMPERS_FRONT);
		addEEnumLiteral(controlTypeEEnum, ControlType.DAMPERS_BACK);
		addEEnumLiteral(controlTypeEEnum, ControlType.STEAM_HEAT);
		addEEnumLiteral(controlTypeEEnum, ControlType.WATER_INJECTOR1);
		addEEnumLiteral(controlTypeEEnum, ControlType.WATER_INJECTOR2);
		addEEnumLiteral(controlTypeEEnum, ControlType.SMALL_EJECTOR);
		addEEnumLiteral(controlTypeEEnum, ControlType.STEAM_PR);
		addEEnumLiteral(controlTypeEEnum, ControlType.STEAMCHEST_PR);
		addEEnumLiteral(controlTypeEEnum, ControlType.TENDER_WATER);
		addEEnumLiteral(controlTypeEEnum, ControlType.BOILER_WATER);
		addEEnumLiteral(controlTypeEEnum, ControlType.REVERSER_PLATE);
		addEEnumLiteral(controlTypeEEnum, ControlType.STEAMHEAT_PRESSURE);
		addEEnumLiteral(controlTypeEEnum, ControlType.FIREBOX);
		addEEnumLiteral(controlTypeEEnum, ControlType.RPM);
		addEEnumLiteral(controlTypeEEnum, ControlType.FIREHOLE);
		addEEnumLiteral(controlTypeEEnum, ControlType.CUTOFF);
		addEEnumLiteral(controlTypeEEnum, ControlType.VACUUM_RESERVOIR_PRESSURE);
		addEEnumLiteral(controlTypeEEnum, ControlType.GEARS);
		addEEnumLiteral(controlTypeEEnum, ControlType.DOORS_DISPLAY);
		addEEnumLiteral(controlTypeEEnum, ControlType.SPEED_PROJECTED);
		addEEnumLiteral(controlTypeEEnum, ControlType.SPEEDLIMIT);

		// ControlUnit gets twenty-six literals, beginning with NONE, Control's default unit.
		initEEnum(controlUnitEEnum, ControlUnit.class, "ControlUnit");
		addEEnumLiteral(controlUnitEEnum, ControlUnit.NONE);
		addEEnumLiteral(controlUnitEEnum, ControlUnit.BAR);
		addEEnumLiteral(controlUnitEEnum, ControlUnit.PSI);
		addEEnumLiteral(controlUnitEEnum, ControlUnit.KILOPASCALS);
		addEEnumLiteral(controlUnitEEnum, ControlUnit.KGS_PER_SQUARE_CM);
		addEEnumLiteral(controlUnitEEnum, ControlUnit.AMPS);
		addEEnumLiteral(controlUnitEEnum, ControlUnit.VOLTS);
		addEEnumLiteral(controlUnitEEnum, ControlUnit.KILOVOLTS);
		addEEnumLiteral(controlUnitEEnum, ControlUnit.KM_PER_HOUR);
		addEEnumLiteral(controlUnitEEnum, ControlUnit.MILES_PER_HOUR);
		addEEnumLiteral(controlUnitEEnum, ControlUnit.METRES_SEC_SEC);
		addEEnumLiteral(controlUnitEEnum, ControlUnit.KM_HOUR_HOUR);
		addEEnumLiteral(controlUnitEEnum, ControlUnit.KM_HOUR_SEC);
		addEEnumLiteral(controlUnitEEnum, ControlUnit.METRES_SEC_HOUR);
		addEEnumLiteral(controlUnitEEnum, ControlUnit.MILES_HOUR_MIN);
		addEEnumLiteral(controlUnitEEnum, ControlUnit.MILES_HOUR_HOUR);
		addEEnumLiteral(controlUnitEEnum, ControlUnit.NEWTONS);
		addEEnumLiteral(controlUnitEEnum, ControlUnit.KILO_NEWTONS);
		addEEnumLiteral(controlUnitEEnum, ControlUnit.KILO_LBS);
		addEEnumLiteral(controlUnitEEnum, ControlUnit.METRES_PER_SEC);
		addEEnumLiteral(controlUnitEEnum, ControlUnit.LITRES);
		addEEnumLiteral(controlUnitEEnum, ControlUnit.GALLONS);
		addEEnumLiteral(controlUnitEEnum, ControlUnit.INCHES_OF_MERCURY);
		addEEnumLiteral(controlUnitEEnum, ControlUnit.MILI_AMPS);
		addEEnumLiteral(controlUnitEEnum, ControlUnit.RPM);
		addEEnumLiteral(controlUnitEEnum, ControlUnit.LBS);

		// Places the package in a resource under its namespace URI, so model objects that refer to
		// these classes are saved with that URI.
		createResource(eNS_URI);
	}

} //CabviewPackageImpl
