/*
 * Builds the Ecore metadata of the Sdmu model and puts it in the global package registry. init
 * makes or reuses one instance, then runs createPackageContents, which makes the bare classes,
 * features and enums with their ids, and then initializePackageContents, which adds names,
 * supertypes, types, bounds and literals. After that it freezes the package and registers it. The
 * getters return the cached classifier fields or index into a class's local feature list, so they
 * are meaningful only once createPackageContents has run. Three flags, one static and two per
 * instance, make each phase run at most once.
 */
package org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.impl;

import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.DMIReporting;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.DMIState;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.DecoderMesuredItem;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.KphMode;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.MesuredItem;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.Sdmu;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.Sdmu2;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.SdmuFactory;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.SdmuPackage;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Ecore metadata for the Sdmu model: five classes and two enums under one namespace URI. Every
 * feature getter reads a position in its class's own feature list, so the order of the create
 * calls in createPackageContents is part of this class's contract.
 */
public class SdmuPackageImpl extends EPackageImpl implements SdmuPackage {
	/**
	 * Like the other classifier fields, stays null until createPackageContents assigns it, so a
	 * getter called earlier returns null or throws NullPointerException.
	 */
	private EClass sdmuEClass = null;

	private EClass mesuredItemEClass = null;

	private EClass decoderMesuredItemEClass = null;

	private EClass dmiReportingEClass = null;

	private EClass sdmu2EClass = null;

	private EEnum kphModeEEnum = null;

	private EEnum dmiStateEEnum = null;

	/**
	 * Private, so instances come only from init or from an instance already registered.
	 */
	private SdmuPackageImpl() {
		// Binds the namespace URI and the factory singleton; getSdmuFactory later returns this
		// factory, cast back to SdmuFactory.
		super(eNS_URI, SdmuFactory.eINSTANCE);
	}

	/**
	 * Static, so the guard spans instances. init sets it before the contents are built, so a call
	 * to init that arrives during the build takes the early return instead of building a second
	 * time.
	 */
	private static boolean isInited = false;

	/**
	 * Returns the single registered instance of this package and builds it on first use. Later
	 * calls return whatever the global registry holds for the namespace URI.
	 */
	public static SdmuPackage init() {
		// On every call after the first, the result is whatever the registry resolves for the URI,
		// cast to SdmuPackage.
		if (isInited) return (SdmuPackage)EPackage.Registry.INSTANCE.getEPackage(SdmuPackage.eNS_URI);

		// Reads the registry entry without resolving it: under OSGi it is the descriptor of the
		// generated_package extension, whose resolution would come back here.
		Object registeredSdmuPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		// An instance already in the registry is reused rather than replaced; any other entry,
		// such as a descriptor or nothing, leads to a fresh instance.
		SdmuPackageImpl theSdmuPackage = registeredSdmuPackage instanceof SdmuPackageImpl ? (SdmuPackageImpl)registeredSdmuPackage : new SdmuPackageImpl();

		isInited = true;

		// The MyTrain package must be registered first: its classes are supertypes and types here.
		MyTrainPackage.eINSTANCE.eClass();

		// The order is required: initializePackageContents indexes into the feature lists that
		// createPackageContents builds.
		theSdmuPackage.createPackageContents();
		theSdmuPackage.initializePackageContents();

		// Freezing marks the metadata as complete, so EMF may cache what it derives from it;
		// nothing should be changed after this point.
		theSdmuPackage.freeze();

		// Replaces any descriptor entry with the built instance, so later registry lookups return
		// it without resolving.
		EPackage.Registry.INSTANCE.put(SdmuPackage.eNS_URI, theSdmuPackage);
		return theSdmuPackage;
	}

	public EClass getSdmu() {
		return sdmuEClass;
	}

	/**
	 * getEStructuralFeatures lists only the features this class declares, not inherited ones, so
	 * local index 0 is the first feature created for sdmuEClass (name) whatever its feature id is.
	 */
	public EAttribute getSdmu_Name() {
		return (EAttribute)sdmuEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSdmu_Reconnect() {
		return (EAttribute)sdmuEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getSdmu_Address() {
		return (EAttribute)sdmuEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getSdmu_WheelDiameter() {
		return (EAttribute)sdmuEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getSdmu_Scale() {
		return (EAttribute)sdmuEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getSdmu_Firmware() {
		return (EAttribute)sdmuEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getSdmu_Mileage() {
		return (EAttribute)sdmuEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getSdmu_Speed() {
		return (EAttribute)sdmuEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getSdmu_Acceleration() {
		return (EAttribute)sdmuEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getSdmu_Connected() {
		return (EAttribute)sdmuEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getSdmu_DemoSpeed() {
		return (EAttribute)sdmuEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getSdmu_DemoAcceleration() {
		return (EAttribute)sdmuEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getSdmu_DemoConnectionLost() {
		return (EAttribute)sdmuEClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getSdmu_ErrorCode() {
		return (EAttribute)sdmuEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * The one reference among Sdmu's attributes sits at local index 14, matching the
	 * createEReference between errorCode and sampleCount; moving that create call makes this cast
	 * fail with ClassCastException.
	 */
	public EReference getSdmu_MesuredItem() {
		return (EReference)sdmuEClass.getEStructuralFeatures().get(14);
	}

	public EAttribute getSdmu_SampleCount() {
		return (EAttribute)sdmuEClass.getEStructuralFeatures().get(15);
	}

	public EClass getMesuredItem() {
		return mesuredItemEClass;
	}

	/**
	 * MesuredItem declares a single feature, the back-reference to the unit, so it is at index 0.
	 */
	public EReference getMesuredItem_Sdmu() {
		return (EReference)mesuredItemEClass.getEStructuralFeatures().get(0);
	}

	public EClass getDecoderMesuredItem() {
		return decoderMesuredItemEClass;
	}

	/**
	 * Local index 0 even though mode's feature id comes after the three inherited features.
	 */
	public EAttribute getDecoderMesuredItem_Mode() {
		return (EAttribute)decoderMesuredItemEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDecoderMesuredItem_FallbackMode() {
		return (EAttribute)decoderMesuredItemEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDecoderMesuredItem_KphTableMain() {
		return (EAttribute)decoderMesuredItemEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getDecoderMesuredItem_KphTableShunting() {
		return (EAttribute)decoderMesuredItemEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Index 4 is the containment reference to the report, created between kphTableShunting and
	 * maxKph.
	 */
	public EReference getDecoderMesuredItem_Report() {
		return (EReference)decoderMesuredItemEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getDecoderMesuredItem_MaxKph() {
		return (EAttribute)decoderMesuredItemEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getDecoderMesuredItem_State() {
		return (EAttribute)decoderMesuredItemEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getDecoderMesuredItem_LastTableUpdate() {
		return (EAttribute)decoderMesuredItemEClass.getEStructuralFeatures().get(7);
	}

	public EClass getDMIReporting() {
		return dmiReportingEClass;
	}

	public EAttribute getDMIReporting_SdmuAttached() {
		return (EAttribute)dmiReportingEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDMIReporting_SdmuConnected() {
		return (EAttribute)dmiReportingEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDMIReporting_EngineAbormalStop() {
		return (EAttribute)dmiReportingEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getDMIReporting_SdmuSpeed() {
		return (EAttribute)dmiReportingEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getDMIReporting_SpeedStep() {
		return (EAttribute)dmiReportingEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getDMIReporting_Report() {
		return (EAttribute)dmiReportingEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getDMIReporting_ScenarioInProgress() {
		return (EAttribute)dmiReportingEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getDMIReporting_Actions() {
		return (EAttribute)dmiReportingEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getDMIReporting_Progress() {
		return (EAttribute)dmiReportingEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getDMIReporting_Exception() {
		return (EAttribute)dmiReportingEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getDMIReporting_SampleData() {
		return (EAttribute)dmiReportingEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getDMIReporting_SamplingInProgress() {
		return (EAttribute)dmiReportingEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getDMIReporting_Logs() {
		return (EAttribute)dmiReportingEClass.getEStructuralFeatures().get(12);
	}

	public EClass getSdmu2() {
		return sdmu2EClass;
	}

	/**
	 * Sdmu2 inherits Sdmu's and MyNetDevice's features but declares only batteryVoltage, so its
	 * local list has this one entry at index 0.
	 */
	public EAttribute getSdmu2_BatteryVoltage() {
		return (EAttribute)sdmu2EClass.getEStructuralFeatures().get(0);
	}

	public EEnum getKphMode() {
		return kphModeEEnum;
	}

	public EEnum getDMIState() {
		return dmiStateEEnum;
	}

	public SdmuFactory getSdmuFactory() {
		return (SdmuFactory)getEFactoryInstance();
	}

	/**
	 * Per-instance guard; together with the early return below it makes a repeated call harmless.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the bare classes, features and enums with their ids only. A second call does nothing.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Feature ids include the features inherited from the supertypes.
		sdmuEClass = createEClass(SDMU);
		// The creation order here fixes the local indices the getters read: name is 0, reconnect
		// 1, up to sampleCount at 15.
		createEAttribute(sdmuEClass, SDMU__NAME);
		createEAttribute(sdmuEClass, SDMU__RECONNECT);
		createEAttribute(sdmuEClass, SDMU__ADDRESS);
		createEAttribute(sdmuEClass, SDMU__WHEEL_DIAMETER);
		createEAttribute(sdmuEClass, SDMU__SCALE);
		createEAttribute(sdmuEClass, SDMU__FIRMWARE);
		createEAttribute(sdmuEClass, SDMU__MILEAGE);
		createEAttribute(sdmuEClass, SDMU__SPEED);
		createEAttribute(sdmuEClass, SDMU__ACCELERATION);
		createEAttribute(sdmuEClass, SDMU__CONNECTED);
		createEAttribute(sdmuEClass, SDMU__DEMO_SPEED);
		createEAttribute(sdmuEClass, SDMU__DEMO_ACCELERATION);
		createEAttribute(sdmuEClass, SDMU__DEMO_CONNECTION_LOST);
		createEAttribute(sdmuEClass, SDMU__ERROR_CODE);
		createEReference(sdmuEClass, SDMU__MESURED_ITEM);
		createEAttribute(sdmuEClass, SDMU__SAMPLE_COUNT);

		// Created before DecoderMesuredItem is set up, so initializePackageContents can add it as
		// a supertype.
		mesuredItemEClass = createEClass(MESURED_ITEM);
		createEReference(mesuredItemEClass, MESURED_ITEM__SDMU);

		// Ids 0 and 1 come from ContributorItem and 2 (sdmu) from MesuredItem.
		decoderMesuredItemEClass = createEClass(DECODER_MESURED_ITEM);
		createEAttribute(decoderMesuredItemEClass, DECODER_MESURED_ITEM__MODE);
		createEAttribute(decoderMesuredItemEClass, DECODER_MESURED_ITEM__FALLBACK_MODE);
		createEAttribute(decoderMesuredItemEClass, DECODER_MESURED_ITEM__KPH_TABLE_MAIN);
		createEAttribute(decoderMesuredItemEClass, DECODER_MESURED_ITEM__KPH_TABLE_SHUNTING);
		createEReference(decoderMesuredItemEClass, DECODER_MESURED_ITEM__REPORT);
		createEAttribute(decoderMesuredItemEClass, DECODER_MESURED_ITEM__MAX_KPH);
		createEAttribute(decoderMesuredItemEClass, DECODER_MESURED_ITEM__STATE);
		createEAttribute(decoderMesuredItemEClass, DECODER_MESURED_ITEM__LAST_TABLE_UPDATE);

		// initializePackageContents adds no supertype to this class.
		dmiReportingEClass = createEClass(DMI_REPORTING);
		createEAttribute(dmiReportingEClass, DMI_REPORTING__SDMU_ATTACHED);
		createEAttribute(dmiReportingEClass, DMI_REPORTING__SDMU_CONNECTED);
		createEAttribute(dmiReportingEClass, DMI_REPORTING__ENGINE_ABORMAL_STOP);
		createEAttribute(dmiReportingEClass, DMI_REPORTING__SDMU_SPEED);
		createEAttribute(dmiReportingEClass, DMI_REPORTING__SPEED_STEP);
		createEAttribute(dmiReportingEClass, DMI_REPORTING__REPORT);
		createEAttribute(dmiReportingEClass, DMI_REPORTING__SCENARIO_IN_PROGRESS);
		createEAttribute(dmiReportingEClass, DMI_REPORTING__ACTIONS);
		createEAttribute(dmiReportingEClass, DMI_REPORTING__PROGRESS);
		createEAttribute(dmiReportingEClass, DMI_REPORTING__EXCEPTION);
		createEAttribute(dmiReportingEClass, DMI_REPORTING__SAMPLE_DATA);
		createEAttribute(dmiReportingEClass, DMI_REPORTING__SAMPLING_IN_PROGRESS);
		createEAttribute(dmiReportingEClass, DMI_REPORTING__LOGS);

		// Ids 0 to 16 come from Sdmu and 17 to 24 from MyNetDevice.
		sdmu2EClass = createEClass(SDMU2);
		createEAttribute(sdmu2EClass, SDMU2__BATTERY_VOLTAGE);

		// Enums are created empty; their literals are added in initializePackageContents.
		kphModeEEnum = createEEnum(KPH_MODE);
		dmiStateEEnum = createEEnum(DMI_STATE);
	}

	private boolean isInitialized = false;

	/**
	 * Fills in names, supertypes, types, bounds and enum literals. It requires
	 * createPackageContents to have run first, and the MyTrain package to be in the registry.
	 */
	public void initializePackageContents() {
		// Without the guard, a second call would add the supertypes and enum literals again.
		if (isInitialized) return;
		isInitialized = true;

		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Looked up by its literal URI; init forces the MyTrain package to register first, and if
		// it is absent here the null result throws NullPointerException at the first supertype add
		// below.
		MyTrainPackage theMyTrainPackage = (MyTrainPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.d2002.org/MYTRAIN");

		// The supertype order sets the inherited feature layout (see SdmuPackage).
		sdmuEClass.getESuperTypes().add(theMyTrainPackage.getIdentifiableItem());
		decoderMesuredItemEClass.getESuperTypes().add(theMyTrainPackage.getContributorItem());
		// DecoderMesuredItem takes ContributorItem first and MesuredItem second, which gives the
		// id layout noted in createPackageContents: ContributorItem's two features, then sdmu.
		decoderMesuredItemEClass.getESuperTypes().add(this.getMesuredItem());
		// Sdmu comes before MyNetDevice, so Sdmu's features take ids 0 to 16 in Sdmu2 and
		// MyNetDevice's follow.
		sdmu2EClass.getESuperTypes().add(this.getSdmu());
		sdmu2EClass.getESuperTypes().add(theMyTrainPackage.getMyNetDevice());

		// Concrete classes whose instance class is the generated Sdmu interface, so the factory
		// can create them.
		initEClass(sdmuEClass, Sdmu.class, "Sdmu", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The measured values, the connection state and the firmware come from the device and are
		// not saved.
		initEAttribute(getSdmu_Name(), ecorePackage.getEString(), "name", null, 0, 1, Sdmu.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSdmu_Reconnect(), ecorePackage.getEBoolean(), "reconnect", null, 0, 1, Sdmu.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSdmu_Address(), ecorePackage.getEString(), "address", null, 0, 1, Sdmu.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The default is given as a literal, "920.0", and converted to a double; bounds 0..1 make
		// the attribute single-valued.
		initEAttribute(getSdmu_WheelDiameter(), ecorePackage.getEDouble(), "wheelDiameter", "920.0", 0, 1, Sdmu.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Typed by the MyTrain package's Scale; the default literal "H0" has to match a value that
		// type accepts.
		initEAttribute(getSdmu_Scale(), theMyTrainPackage.getScale(), "scale", "H0", 0, 1, Sdmu.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSdmu_Firmware(), ecorePackage.getEString(), "firmware", null, 0, 1, Sdmu.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSdmu_Mileage(), ecorePackage.getEDouble(), "mileage", null, 0, 1, Sdmu.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSdmu_Speed(), ecorePackage.getEDouble(), "speed", null, 0, 1, Sdmu.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSdmu_Acceleration(), ecorePackage.getEDouble(), "acceleration", null, 0, 1, Sdmu.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSdmu_Connected(), ecorePackage.getEBoolean(), "connected", null, 0, 1, Sdmu.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// demoSpeed has no default literal, so a new unit starts at the primitive default 0.0,
		// while demoAcceleration starts at 10.0.
		initEAttribute(getSdmu_DemoSpeed(), ecorePackage.getEDouble(), "demoSpeed", null, 0, 1, Sdmu.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSdmu_DemoAcceleration(), ecorePackage.getEDouble(), "demoAcceleration", "10.0", 0, 1, Sdmu.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Unlike the other two demo settings, demoConnectionLost is transient, so it is never
		// saved.
		initEAttribute(getSdmu_DemoConnectionLost(), ecorePackage.getEBoolean(), "demoConnectionLost", null, 0, 1, Sdmu.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSdmu_ErrorCode(), ecorePackage.getEInt(), "errorCode", null, 0, 1, Sdmu.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Transient: a unit never saves references into the decoders' files. The list is filled as
		// items set their sdmu.
		initEReference(getSdmu_MesuredItem(), this.getMesuredItem(), this.getMesuredItem_Sdmu(), "mesuredItem", null, 0, -1, Sdmu.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSdmu_SampleCount(), ecorePackage.getEInt(), "sampleCount", null, 0, 1, Sdmu.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mesuredItemEClass, MesuredItem.class, "MesuredItem", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Not transient, so the item side saves its link to the unit; proxies are resolved, so the
		// unit may live in another resource.
		initEReference(getMesuredItem_Sdmu(), this.getSdmu(), this.getSdmu_MesuredItem(), "sdmu", null, 0, 1, MesuredItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(decoderMesuredItemEClass, DecoderMesuredItem.class, "DecoderMesuredItem", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The current mode is transient, but fallbackMode, both kph tables, maxKph and
		// lastTableUpdate are saved with the item.
		initEAttribute(getDecoderMesuredItem_Mode(), this.getKphMode(), "mode", null, 0, 1, DecoderMesuredItem.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDecoderMesuredItem_FallbackMode(), this.getKphMode(), "fallbackMode", null, 0, 1, DecoderMesuredItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDecoderMesuredItem_KphTableMain(), ecorePackage.getEString(), "kphTableMain", null, 0, 1, DecoderMesuredItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDecoderMesuredItem_KphTableShunting(), ecorePackage.getEString(), "kphTableShunting", null, 0, 1, DecoderMesuredItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The report only mirrors a running scenario, so it is contained but not saved.
		initEReference(getDecoderMesuredItem_Report(), this.getDMIReporting(), null, "report", null, 0, 1, DecoderMesuredItem.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDecoderMesuredItem_MaxKph(), ecorePackage.getEDouble(), "maxKph", null, 0, 1, DecoderMesuredItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The state, typed by the DMIState enum, is transient and is not saved.
		initEAttribute(getDecoderMesuredItem_State(), this.getDMIState(), "state", null, 0, 1, DecoderMesuredItem.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDecoderMesuredItem_LastTableUpdate(), ecorePackage.getEDate(), "lastTableUpdate", null, 0, 1, DecoderMesuredItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Every DMIReporting attribute below is transient, so nothing of a report is saved.
		initEClass(dmiReportingEClass, DMIReporting.class, "DMIReporting", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDMIReporting_SdmuAttached(), ecorePackage.getEBoolean(), "sdmuAttached", null, 0, 1, DMIReporting.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDMIReporting_SdmuConnected(), ecorePackage.getEBoolean(), "sdmuConnected", null, 0, 1, DMIReporting.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDMIReporting_EngineAbormalStop(), ecorePackage.getEBoolean(), "engineAbormalStop", null, 0, 1, DMIReporting.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDMIReporting_SdmuSpeed(), ecorePackage.getEDouble(), "sdmuSpeed", null, 0, 1, DMIReporting.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDMIReporting_SpeedStep(), ecorePackage.getEInt(), "speedStep", null, 0, 1, DMIReporting.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDMIReporting_Report(), ecorePackage.getEString(), "report", null, 0, 1, DMIReporting.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDMIReporting_ScenarioInProgress(), ecorePackage.getEBoolean(), "scenarioInProgress", null, 0, 1, DMIReporting.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDMIReporting_Actions(), ecorePackage.getEString(), "actions", null, 0, 1, DMIReporting.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The default literal "-1.0" makes a new report start at -1.0 rather than 0.0.
		initEAttribute(getDMIReporting_Progress(), ecorePackage.getEDouble(), "progress", "-1.0", 0, 1, DMIReporting.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDMIReporting_Exception(), ecorePackage.getEString(), "exception", null, 0, 1, DMIReporting.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDMIReporting_SampleData(), ecorePackage.getEString(), "sampleData", null, 0, 1, DMIReporting.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDMIReporting_SamplingInProgress(), ecorePackage.getEBoolean(), "samplingInProgress", null, 0, 1, DMIReporting.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDMIReporting_Logs(), ecorePackage.getEString(), "logs", null, 0, 1, DMIReporting.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(sdmu2EClass, Sdmu2.class, "Sdmu2", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Battery voltage is transient, like the other values Sdmu marks transient.
		initEAttribute(getSdmu2_BatteryVoltage(), ecorePackage.getEDouble(), "batteryVoltage", null, 0, 1, Sdmu2.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// The order of the addEEnumLiteral calls sets the order of the enum's literals in its
		// metadata.
		initEEnum(kphModeEEnum, KphMode.class, "KphMode");
		addEEnumLiteral(kphModeEEnum, KphMode.EXTRAPOLATION);
		addEEnumLiteral(kphModeEEnum, KphMode.EVALUATION);
		addEEnumLiteral(kphModeEEnum, KphMode.CALIBRATION);

		initEEnum(dmiStateEEnum, DMIState.class, "DMIState");
		// DMIState gets eight literals, added in the order listed here.
		addEEnumLiteral(dmiStateEEnum, DMIState.IDLE);
		addEEnumLiteral(dmiStateEEnum, DMIState.DIALOG);
		addEEnumLiteral(dmiStateEEnum, DMIState.SCENARIO_USER_ACK);
		addEEnumLiteral(dmiStateEEnum, DMIState.SCENARIO_RUNNING);
		addEEnumLiteral(dmiStateEEnum, DMIState.SCENARIO_SAMPLING_STABILIZATION);
		addEEnumLiteral(dmiStateEEnum, DMIState.SCENARIO_SAMPLING_ACQUISITION);
		addEEnumLiteral(dmiStateEEnum, DMIState.SCENARIO_CONNECTION_LOST);
		addEEnumLiteral(dmiStateEEnum, DMIState.SCENARIO_ENGINE_STOPPED);

		// Places the package in a resource under its namespace URI, so other models can refer to
		// its classes by that URI.
		createResource(eNS_URI);
	}

} //SdmuPackageImpl
