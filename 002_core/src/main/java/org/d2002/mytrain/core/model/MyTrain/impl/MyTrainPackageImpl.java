/*
 * Builds and holds the runtime metadata for the MyTrain model: metaclasses, their attributes and
 * references, four enumerations and the inheritance between them. init runs two building phases
 * once and registers the result under the namespace URI. createPackageContents makes each
 * metaclass and its features in a fixed order. initializePackageContents then links supertypes and
 * fills in names, types, bounds and flags. The typed getters read features back by position in
 * each class's own feature list, so they depend on that creation order. The implementation
 * classes, the factory and loaders all read metadata through these getters.
 */
package org.d2002.mytrain.core.model.MyTrain.impl;

import org.d2002.mytrain.core.model.MyTrain.Alarm;
import org.d2002.mytrain.core.model.MyTrain.AlarmCollector;
import org.d2002.mytrain.core.model.MyTrain.AlarmInstance;
import org.d2002.mytrain.core.model.MyTrain.AlarmInstanceState;
import org.d2002.mytrain.core.model.MyTrain.AlarmOccurence;
import org.d2002.mytrain.core.model.MyTrain.ContributedItem;
import org.d2002.mytrain.core.model.MyTrain.ContributorItem;
import org.d2002.mytrain.core.model.MyTrain.ExternalResourceDescriptor;
import org.d2002.mytrain.core.model.MyTrain.FileResourceDescriptor;
import org.d2002.mytrain.core.model.MyTrain.FolderedObjectContainerDescriptor;
import org.d2002.mytrain.core.model.MyTrain.IdentifiableItem;
import org.d2002.mytrain.core.model.MyTrain.MyNetBasicDevice;
import org.d2002.mytrain.core.model.MyTrain.MyNetDevice;
import org.d2002.mytrain.core.model.MyTrain.MyNetDeviceStatus;
import org.d2002.mytrain.core.model.MyTrain.MyNetPreferences;
import org.d2002.mytrain.core.model.MyTrain.MyTrainFactory;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.d2002.mytrain.core.model.MyTrain.ObjectContainerDescriptor;
import org.d2002.mytrain.core.model.MyTrain.ObjectFolder;
import org.d2002.mytrain.core.model.MyTrain.ObjectReferenceList;
import org.d2002.mytrain.core.model.MyTrain.Report;
import org.d2002.mytrain.core.model.MyTrain.ReportEntry;
import org.d2002.mytrain.core.model.MyTrain.ReportEntryType;
import org.d2002.mytrain.core.model.MyTrain.Scale;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class MyTrainPackageImpl extends EPackageImpl implements MyTrainPackage {
	/**
	 * All metaclass fields stay null until createPackageContents runs. Before init, the class
	 * getters return null and the feature getters fail.
	 */
	private EClass identifiableItemEClass = null;
	private EClass contributedItemEClass = null;
	private EClass contributorItemEClass = null;
	private EClass objectFolderEClass = null;
	private EClass objectContainerDescriptorEClass = null;
	private EClass folderedObjectContainerDescriptorEClass = null;
	private EClass objectReferenceListEClass = null;
	private EClass externalResourceDescriptorEClass = null;
	private EClass fileResourceDescriptorEClass = null;
	private EClass myNetDeviceEClass = null;
	private EClass myNetBasicDeviceEClass = null;
	private EClass myNetPreferencesEClass = null;
	private EClass reportEClass = null;
	private EClass reportEntryEClass = null;
	private EClass alarmCollectorEClass = null;
	private EClass alarmEClass = null;
	private EClass alarmOccurenceEClass = null;
	private EClass alarmInstanceEClass = null;

	/**
	 * Enumeration metadata, filled the same way and last in the creation order.
	 */
	private EEnum reportEntryTypeEEnum = null;
	private EEnum myNetDeviceStatusEEnum = null;
	private EEnum alarmInstanceStateEEnum = null;
	private EEnum scaleEEnum = null;

	/**
	 * Private, so instances come only from init. Passing the namespace URI and the factory
	 * instance ties that factory to this package.
	 */
	private MyTrainPackageImpl() {
		super(eNS_URI, MyTrainFactory.eINSTANCE);
	}

	/**
	 * Static guard shared by every call to init; it is only ever set to true.
	 */
	private static boolean isInited = false;

	/**
	 * Builds the package on first use and registers it under its namespace URI, where the packages
	 * of the other MyTrain bundles look it up.
	 */
	public static MyTrainPackage init() {
		// Repeat calls skip building and return whatever the registry maps to the URI; after a
		// completed first call, that is the package stored below.
		if (isInited) return (MyTrainPackage)EPackage.Registry.INSTANCE.getEPackage(MyTrainPackage.eNS_URI);

		// The entry may be something other than a built package, such as an EPackage.Descriptor.
		// In that case a new package is made, and the put below replaces the entry.
		Object registeredMyTrainPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		MyTrainPackageImpl theMyTrainPackage = registeredMyTrainPackage instanceof MyTrainPackageImpl ? (MyTrainPackageImpl)registeredMyTrainPackage : new MyTrainPackageImpl();

		// The flag is raised before building, so a nested call to init during building returns
		// early instead of starting a second build.
		isInited = true;

		// Creation must come before initialization, because initialization looks features up
		// through getters that index into the lists created here.
		theMyTrainPackage.createPackageContents();

		// Initialization fills in names, types, bounds, defaults and supertypes for what creation
		// made, and sets the package name and URI.
		theMyTrainPackage.initializePackageContents();

		// Freezing comes after both phases, so the metadata is complete when it is marked as
		// final.
		theMyTrainPackage.freeze();

		// Registration comes last, so code that looks the URI up through this path never finds a
		// half-built package.
		EPackage.Registry.INSTANCE.put(MyTrainPackage.eNS_URI, theMyTrainPackage);
		return theMyTrainPackage;
	}

	@Override
	public EClass getIdentifiableItem() {
		return identifiableItemEClass;
	}

	@Override
	public EAttribute getIdentifiableItem_Id() {
		// Each feature getter reads by position in the class's own feature list, which excludes
		// inherited features. The id is position 0 here because it is the first and only feature
		// created for this class.
		return (EAttribute)identifiableItemEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getContributedItem() {
		return contributedItemEClass;
	}

	@Override
	public EReference getContributedItem_Contributor() {
		// Position 0 holds the contributor reference. The EReference cast works only while the
		// creation call for this slot is createEReference.
		return (EReference)contributedItemEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getContributorItem() {
		return contributorItemEClass;
	}

	@Override
	public EAttribute getContributorItem_ContributionID() {
		// ContributorItem has a single attribute, at position 0.
		return (EAttribute)contributorItemEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getObjectFolder() {
		return objectFolderEClass;
	}

	@Override
	public EAttribute getObjectFolder_Name() {
		return (EAttribute)objectFolderEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getObjectFolder_Items() {
		// Index 1, because name is created first and items second. Swapping those creation calls
		// would make both casts fail with ClassCastException.
		return (EReference)objectFolderEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getObjectContainerDescriptor() {
		return objectContainerDescriptorEClass;
	}

	@Override
	public EAttribute getObjectContainerDescriptor_Author() {
		// ObjectContainerDescriptor has five attributes at positions 0 to 4: author, version,
		// creation, deleted and controller.
		return (EAttribute)objectContainerDescriptorEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getObjectContainerDescriptor_Version() {
		return (EAttribute)objectContainerDescriptorEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getObjectContainerDescriptor_Creation() {
		return (EAttribute)objectContainerDescriptorEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getObjectContainerDescriptor_Deleted() {
		return (EAttribute)objectContainerDescriptorEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getObjectContainerDescriptor_Controller() {
		return (EAttribute)objectContainerDescriptorEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EClass getFolderedObjectContainerDescriptor() {
		return folderedObjectContainerDescriptorEClass;
	}

	@Override
	public EClass getObjectReferenceList() {
		return objectReferenceListEClass;
	}

	@Override
	public EReference getObjectReferenceList_Objects() {
		return (EReference)objectReferenceListEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getExternalResourceDescriptor() {
		return externalResourceDescriptorEClass;
	}

	@Override
	public EAttribute getExternalResourceDescriptor_Category() {
		// Resource descriptor attributes occupy positions 0 to 5 in creation order: category,
		// name, path, width, height and date.
		return (EAttribute)externalResourceDescriptorEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getExternalResourceDescriptor_Name() {
		return (EAttribute)externalResourceDescriptorEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getExternalResourceDescriptor_Path() {
		return (EAttribute)externalResourceDescriptorEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getExternalResourceDescriptor_Width() {
		return (EAttribute)externalResourceDescriptorEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getExternalResourceDescriptor_Height() {
		return (EAttribute)externalResourceDescriptorEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getExternalResourceDescriptor_Date() {
		return (EAttribute)externalResourceDescriptorEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EClass getFileResourceDescriptor() {
		return fileResourceDescriptorEClass;
	}

	@Override
	public EClass getMyNetDevice() {
		return myNetDeviceEClass;
	}

	@Override
	public EAttribute getMyNetDevice_DeviceID() {
		// Device features are deviceID 0, deviceName 1, deviceStatus 2 and updateReport 3, then
		// url1 to url4 at 4 to 7. The reference sits among the attributes, which is why only
		// getMyNetDevice_UpdateReport casts to EReference.
		return (EAttribute)myNetDeviceEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getMyNetDevice_DeviceName() {
		return (EAttribute)myNetDeviceEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getMyNetDevice_DeviceStatus() {
		return (EAttribute)myNetDeviceEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getMyNetDevice_UpdateReport() {
		return (EReference)myNetDeviceEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getMyNetDevice_Url1() {
		return (EAttribute)myNetDeviceEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getMyNetDevice_Url2() {
		return (EAttribute)myNetDeviceEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getMyNetDevice_Url3() {
		return (EAttribute)myNetDeviceEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getMyNetDevice_Url4() {
		return (EAttribute)myNetDeviceEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EClass getMyNetBasicDevice() {
		return myNetBasicDeviceEClass;
	}

	@Override
	public EClass getMyNetPreferences() {
		return myNetPreferencesEClass;
	}

	@Override
	public EClass getReport() {
		return reportEClass;
	}

	@Override
	public EReference getReport_Entry() {
		// The entry list is the report's only own feature, at position 0.
		return (EReference)reportEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getReportEntry() {
		return reportEntryEClass;
	}

	@Override
	public EAttribute getReportEntry_Text() {
		// ReportEntry holds text at 0, date at 1 and type at 2.
		return (EAttribute)reportEntryEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getReportEntry_Date() {
		return (EAttribute)reportEntryEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getReportEntry_Type() {
		return (EAttribute)reportEntryEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getAlarmCollector() {
		return alarmCollectorEClass;
	}

	@Override
	public EAttribute getAlarmCollector_Name() {
		// AlarmCollector puts its attributes at 0 and 1 and its references at 2 and 3.
		return (EAttribute)alarmCollectorEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getAlarmCollector_Image() {
		return (EAttribute)alarmCollectorEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getAlarmCollector_Collectors() {
		return (EReference)alarmCollectorEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getAlarmCollector_Alarms() {
		return (EReference)alarmCollectorEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getAlarm() {
		return alarmEClass;
	}

	@Override
	public EAttribute getAlarm_Name() {
		// Alarm holds name at 0, groupName at 1 and type at 2, then the category and occurrence
		// references at 3 and 4.
		return (EAttribute)alarmEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getAlarm_GroupName() {
		return (EAttribute)alarmEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getAlarm_Type() {
		return (EAttribute)alarmEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getAlarm_Category() {
		return (EReference)alarmEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getAlarm_Occurences() {
		return (EReference)alarmEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EClass getAlarmOccurence() {
		return alarmOccurenceEClass;
	}

	@Override
	public EAttribute getAlarmOccurence_Name() {
		// AlarmOccurence has six attributes at positions 0 to 5 and no references.
		return (EAttribute)alarmOccurenceEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getAlarmOccurence_Source() {
		return (EAttribute)alarmOccurenceEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getAlarmOccurence_Active() {
		return (EAttribute)alarmOccurenceEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getAlarmOccurence_Count() {
		return (EAttribute)alarmOccurenceEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getAlarmOccurence_Last() {
		return (EAttribute)alarmOccurenceEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getAlarmOccurence_Actions() {
		return (EAttribute)alarmOccurenceEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EClass getAlarmInstance() {
		// AlarmInstance has no own features, so it has no feature getters.
		return alarmInstanceEClass;
	}

	@Override
	public EEnum getReportEntryType() {
		return reportEntryTypeEEnum;
	}

	@Override
	public EEnum getMyNetDeviceStatus() {
		return myNetDeviceStatusEEnum;
	}

	@Override
	public EEnum getAlarmInstanceState() {
		return alarmInstanceStateEEnum;
	}

	@Override
	public EEnum getScale() {
		return scaleEEnum;
	}

	@Override
	public MyTrainFactory getMyTrainFactory() {
		// getEFactoryInstance holds the factory passed to the constructor, so the cast holds while
		// that factory is a MyTrainFactory.
		return (MyTrainFactory)getEFactoryInstance();
	}

	/**
	 * Guard that makes creation run once per instance, so a package already found in the registry
	 * is not built twice.
	 */
	private boolean isCreated = false;

	/**
	 * First phase: makes bare metaclasses and features that carry only their ids, before any names
	 * or types exist.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// createEClass adds the class to this package's classifier list under the given classifier
		// id. createEAttribute and createEReference append to that class's feature list, so the
		// order of these calls fixes the positions the getters read.
		identifiableItemEClass = createEClass(IDENTIFIABLE_ITEM);
		createEAttribute(identifiableItemEClass, IDENTIFIABLE_ITEM__ID);

		contributedItemEClass = createEClass(CONTRIBUTED_ITEM);
		createEReference(contributedItemEClass, CONTRIBUTED_ITEM__CONTRIBUTOR);

		contributorItemEClass = createEClass(CONTRIBUTOR_ITEM);
		createEAttribute(contributorItemEClass, CONTRIBUTOR_ITEM__CONTRIBUTION_ID);

		objectFolderEClass = createEClass(OBJECT_FOLDER);
		createEAttribute(objectFolderEClass, OBJECT_FOLDER__NAME);
		createEReference(objectFolderEClass, OBJECT_FOLDER__ITEMS);

		objectContainerDescriptorEClass = createEClass(OBJECT_CONTAINER_DESCRIPTOR);
		createEAttribute(objectContainerDescriptorEClass, OBJECT_CONTAINER_DESCRIPTOR__AUTHOR);
		createEAttribute(objectContainerDescriptorEClass, OBJECT_CONTAINER_DESCRIPTOR__VERSION);
		createEAttribute(objectContainerDescriptorEClass, OBJECT_CONTAINER_DESCRIPTOR__CREATION);
		createEAttribute(objectContainerDescriptorEClass, OBJECT_CONTAINER_DESCRIPTOR__DELETED);
		createEAttribute(objectContainerDescriptorEClass, OBJECT_CONTAINER_DESCRIPTOR__CONTROLLER);

		// Classes with no own features still need their metaclass created here; their features
		// come only from supertypes linked later.
		folderedObjectContainerDescriptorEClass = createEClass(FOLDERED_OBJECT_CONTAINER_DESCRIPTOR);

		objectReferenceListEClass = createEClass(OBJECT_REFERENCE_LIST);
		createEReference(objectReferenceListEClass, OBJECT_REFERENCE_LIST__OBJECTS);

		externalResourceDescriptorEClass = createEClass(EXTERNAL_RESOURCE_DESCRIPTOR);
		createEAttribute(externalResourceDescriptorEClass, EXTERNAL_RESOURCE_DESCRIPTOR__CATEGORY);
		createEAttribute(externalResourceDescriptorEClass, EXTERNAL_RESOURCE_DESCRIPTOR__NAME);
		createEAttribute(externalResourceDescriptorEClass, EXTERNAL_RESOURCE_DESCRIPTOR__PATH);
		createEAttribute(externalResourceDescriptorEClass, EXTERNAL_RESOURCE_DESCRIPTOR__WIDTH);
		createEAttribute(externalResourceDescriptorEClass, EXTERNAL_RESOURCE_DESCRIPTOR__HEIGHT);
		createEAttribute(externalResourceDescriptorEClass, EXTERNAL_RESOURCE_DESCRIPTOR__DATE);

		fileResourceDescriptorEClass = createEClass(FILE_RESOURCE_DESCRIPTOR);

		myNetDeviceEClass = createEClass(MY_NET_DEVICE);
		createEAttribute(myNetDeviceEClass, MY_NET_DEVICE__DEVICE_ID);
		createEAttribute(myNetDeviceEClass, MY_NET_DEVICE__DEVICE_NAME);
		createEAttribute(myNetDeviceEClass, MY_NET_DEVICE__DEVICE_STATUS);
		createEReference(myNetDeviceEClass, MY_NET_DEVICE__UPDATE_REPORT);
		createEAttribute(myNetDeviceEClass, MY_NET_DEVICE__URL1);
		createEAttribute(myNetDeviceEClass, MY_NET_DEVICE__URL2);
		createEAttribute(myNetDeviceEClass, MY_NET_DEVICE__URL3);
		createEAttribute(myNetDeviceEClass, MY_NET_DEVICE__URL4);

		myNetBasicDeviceEClass = createEClass(MY_NET_BASIC_DEVICE);

		myNetPreferencesEClass = createEClass(MY_NET_PREFERENCES);

		reportEClass = createEClass(REPORT);
		createEReference(reportEClass, REPORT__ENTRY);

		reportEntryEClass = createEClass(REPORT_ENTRY);
		createEAttribute(reportEntryEClass, REPORT_ENTRY__TEXT);
		createEAttribute(reportEntryEClass, REPORT_ENTRY__DATE);
		createEAttribute(reportEntryEClass, REPORT_ENTRY__TYPE);

		alarmCollectorEClass = createEClass(ALARM_COLLECTOR);
		createEAttribute(alarmCollectorEClass, ALARM_COLLECTOR__NAME);
		createEAttribute(alarmCollectorEClass, ALARM_COLLECTOR__IMAGE);
		createEReference(alarmCollectorEClass, ALARM_COLLECTOR__COLLECTORS);
		createEReference(alarmCollectorEClass, ALARM_COLLECTOR__ALARMS);

		alarmEClass = createEClass(ALARM);
		createEAttribute(alarmEClass, ALARM__NAME);
		createEAttribute(alarmEClass, ALARM__GROUP_NAME);
		createEAttribute(alarmEClass, ALARM__TYPE);
		createEReference(alarmEClass, ALARM__CATEGORY);
		createEReference(alarmEClass, ALARM__OCCURENCES);

		alarmOccurenceEClass = createEClass(ALARM_OCCURENCE);
		createEAttribute(alarmOccurenceEClass, ALARM_OCCURENCE__NAME);
		createEAttribute(alarmOccurenceEClass, ALARM_OCCURENCE__SOURCE);
		createEAttribute(alarmOccurenceEClass, ALARM_OCCURENCE__ACTIVE);
		createEAttribute(alarmOccurenceEClass, ALARM_OCCURENCE__COUNT);
		createEAttribute(alarmOccurenceEClass, ALARM_OCCURENCE__LAST);
		createEAttribute(alarmOccurenceEClass, ALARM_OCCURENCE__ACTIONS);

		alarmInstanceEClass = createEClass(ALARM_INSTANCE);

		// Enumerations are created after all classes. Each gets its metadata object now and its
		// literals during initialization.
		reportEntryTypeEEnum = createEEnum(REPORT_ENTRY_TYPE);
		myNetDeviceStatusEEnum = createEEnum(MY_NET_DEVICE_STATUS);
		alarmInstanceStateEEnum = createEEnum(ALARM_INSTANCE_STATE);
		scaleEEnum = createEEnum(SCALE);
	}

	/**
	 * The same once-only guard, for the second phase.
	 */
	private boolean isInitialized = false;

	/**
	 * Second phase: turns the bare objects from createPackageContents into a complete model
	 * description.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// The name, prefix and URI identify the package in serialized files and in the registry.
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Inherited features and supertype checks come from these lists. Classes not linked here,
		// such as Report, Alarm and MyNetPreferences, do not inherit the id.
		contributedItemEClass.getESuperTypes().add(this.getIdentifiableItem());
		contributorItemEClass.getESuperTypes().add(this.getIdentifiableItem());
		objectFolderEClass.getESuperTypes().add(this.getIdentifiableItem());
		objectContainerDescriptorEClass.getESuperTypes().add(this.getIdentifiableItem());
		// FolderedObjectContainerDescriptor gets two supertypes, so it carries the folder name and
		// items plus the container descriptor attributes.
		folderedObjectContainerDescriptorEClass.getESuperTypes().add(this.getObjectFolder());
		folderedObjectContainerDescriptorEClass.getESuperTypes().add(this.getObjectContainerDescriptor());
		externalResourceDescriptorEClass.getESuperTypes().add(this.getIdentifiableItem());
		// FileResourceDescriptor inherits the six resource attributes and the id through
		// ExternalResourceDescriptor.
		fileResourceDescriptorEClass.getESuperTypes().add(this.getExternalResourceDescriptor());
		myNetDeviceEClass.getESuperTypes().add(this.getIdentifiableItem());
		// MyNetBasicDevice inherits every device feature, matching MyNetBasicDeviceImpl, which
		// extends MyNetDeviceImpl and adds nothing.
		myNetBasicDeviceEClass.getESuperTypes().add(this.getMyNetDevice());

		// The abstract flag must agree with the factory: each concrete class has a case in create,
		// and each class flagged IS_ABSTRACT has none.
		initEClass(identifiableItemEClass, IdentifiableItem.class, "IdentifiableItem", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The flags follow the order transient, volatile, changeable, unsettable, id, unique,
		// derived, ordered. Bounds 0 and 1 mean one optional value, and -1 as the upper bound
		// makes a list. This is the only attribute flagged IS_ID, so EcoreUtil.getID reads it for
		// every identifiable object.
		initEAttribute(getIdentifiableItem_Id(), ecorePackage.getEString(), "id", null, 0, 1, IdentifiableItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Abstract, so the factory's create has no case for it and throws when asked for it.
		initEClass(contributedItemEClass, ContributedItem.class, "ContributedItem", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Contributors are owned by the contributed item (IS_COMPOSITE), unbounded in number, and
		// have no opposite.
		initEReference(getContributedItem_Contributor(), this.getContributorItem(), null, "contributor", null, 0, -1, ContributedItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(contributorItemEClass, ContributorItem.class, "ContributorItem", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getContributorItem_ContributionID(), ecorePackage.getEString(), "contributionID", null, 0, 1, ContributorItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(objectFolderEClass, ObjectFolder.class, "ObjectFolder", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getObjectFolder_Name(), ecorePackage.getEString(), "name", null, 0, 1, ObjectFolder.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Items may be any identifiable object and are owned by the folder, so adding an item to
		// one folder removes it from its previous container.
		initEReference(getObjectFolder_Items(), this.getIdentifiableItem(), null, "items", null, 0, -1, ObjectFolder.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Also abstract; FolderedObjectContainerDescriptor is the concrete kind built on it.
		initEClass(objectContainerDescriptorEClass, ObjectContainerDescriptor.class, "ObjectContainerDescriptor", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getObjectContainerDescriptor_Author(), ecorePackage.getEString(), "author", null, 0, 1, ObjectContainerDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// ecorePackage supplies the built-in data types used here, such as EString, EInt, EDate
		// and EBoolean.
		initEAttribute(getObjectContainerDescriptor_Version(), ecorePackage.getEInt(), "version", null, 0, 1, ObjectContainerDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getObjectContainerDescriptor_Creation(), ecorePackage.getEDate(), "creation", null, 0, 1, ObjectContainerDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getObjectContainerDescriptor_Deleted(), ecorePackage.getEBoolean(), "deleted", null, 0, 1, ObjectContainerDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// controller is transient: it is kept in memory but not written when the model is saved.
		// The same holds for image, source and actions below.
		initEAttribute(getObjectContainerDescriptor_Controller(), ecorePackage.getEJavaObject(), "controller", null, 0, 1, ObjectContainerDescriptor.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(folderedObjectContainerDescriptorEClass, FolderedObjectContainerDescriptor.class, "FolderedObjectContainerDescriptor", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(objectReferenceListEClass, ObjectReferenceList.class, "ObjectReferenceList", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// objects is a plain reference list to any EObject and does not own its targets.
		// IS_RESOLVE_PROXIES lets targets in other resources load as proxies and resolve on
		// access.
		initEReference(getObjectReferenceList_Objects(), ecorePackage.getEObject(), null, "objects", null, 0, -1, ObjectReferenceList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(externalResourceDescriptorEClass, ExternalResourceDescriptor.class, "ExternalResourceDescriptor", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getExternalResourceDescriptor_Category(), ecorePackage.getEString(), "category", null, 0, 1, ExternalResourceDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getExternalResourceDescriptor_Name(), ecorePackage.getEString(), "name", null, 0, 1, ExternalResourceDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getExternalResourceDescriptor_Path(), ecorePackage.getEString(), "path", null, 0, 1, ExternalResourceDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getExternalResourceDescriptor_Width(), ecorePackage.getEInt(), "width", null, 0, 1, ExternalResourceDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getExternalResourceDescriptor_Height(), ecorePackage.getEInt(), "height", null, 0, 1, ExternalResourceDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getExternalResourceDescriptor_Date(), ecorePackage.getEDate(), "date", null, 0, 1, ExternalResourceDescriptor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(fileResourceDescriptorEClass, FileResourceDescriptor.class, "FileResourceDescriptor", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Concrete, with MyNetBasicDevice as its only subclass in this package.
		initEClass(myNetDeviceEClass, MyNetDevice.class, "MyNetDevice", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMyNetDevice_DeviceID(), ecorePackage.getEString(), "deviceID", null, 0, 1, MyNetDevice.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMyNetDevice_DeviceName(), ecorePackage.getEString(), "deviceName", null, 0, 1, MyNetDevice.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The default literal 'UNPAIRED' is parsed through the factory's enum helper. It must name
		// the same value as DEVICE_STATUS_EDEFAULT, because MyNetDeviceImpl judges whether the
		// status is set against that constant.
		initEAttribute(getMyNetDevice_DeviceStatus(), this.getMyNetDeviceStatus(), "deviceStatus", "UNPAIRED", 0, 1, MyNetDevice.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Composite with no opposite, which matches the EOPPOSITE_FEATURE_BASE offsets used in
		// MyNetDeviceImpl.setUpdateReport.
		initEReference(getMyNetDevice_UpdateReport(), this.getReport(), null, "updateReport", null, 0, 1, MyNetDevice.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMyNetDevice_Url1(), ecorePackage.getEString(), "url1", null, 0, 1, MyNetDevice.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMyNetDevice_Url2(), ecorePackage.getEString(), "url2", null, 0, 1, MyNetDevice.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMyNetDevice_Url3(), ecorePackage.getEString(), "url3", null, 0, 1, MyNetDevice.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMyNetDevice_Url4(), ecorePackage.getEString(), "url4", null, 0, 1, MyNetDevice.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(myNetBasicDeviceEClass, MyNetBasicDevice.class, "MyNetBasicDevice", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(myNetPreferencesEClass, MyNetPreferences.class, "MyNetPreferences", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(reportEClass, Report.class, "Report", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// A report owns its entries as an ordered, unbounded list.
		initEReference(getReport_Entry(), this.getReportEntry(), null, "entry", null, 0, -1, Report.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(reportEntryEClass, ReportEntry.class, "ReportEntry", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getReportEntry_Text(), ecorePackage.getEString(), "text", null, 0, 1, ReportEntry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getReportEntry_Date(), ecorePackage.getEDate(), "date", null, 0, 1, ReportEntry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// type uses this package's ReportEntryType enum, parsed and printed through the factory's
		// enum helpers.
		initEAttribute(getReportEntry_Type(), this.getReportEntryType(), "type", null, 0, 1, ReportEntry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(alarmCollectorEClass, AlarmCollector.class, "AlarmCollector", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAlarmCollector_Name(), ecorePackage.getEString(), "name", null, 0, 1, AlarmCollector.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// image holds an arbitrary Java object and is transient, so it is not saved.
		initEAttribute(getAlarmCollector_Image(), ecorePackage.getEJavaObject(), "image", null, 0, 1, AlarmCollector.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Collectors nest inside collectors by containment, forming a tree of collectors.
		initEReference(getAlarmCollector_Collectors(), this.getAlarmCollector(), null, "collectors", null, 0, -1, AlarmCollector.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// alarms and Alarm.category name each other as opposites. Adding an alarm to a collector
		// sets its category, and setting the category moves the alarm into that collector's list.
		initEReference(getAlarmCollector_Alarms(), this.getAlarm(), this.getAlarm_Category(), "alarms", null, 0, -1, AlarmCollector.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(alarmEClass, Alarm.class, "Alarm", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAlarm_Name(), ecorePackage.getEString(), "name", null, 0, 1, Alarm.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAlarm_GroupName(), ecorePackage.getEString(), "groupName", null, 0, 1, Alarm.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAlarm_Type(), ecorePackage.getEString(), "type", null, 0, 1, Alarm.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// category is the container side of alarms: not composite and transient, so it is not
		// written on its own; the nesting of alarms inside their collector records it.
		initEReference(getAlarm_Category(), this.getAlarmCollector(), this.getAlarmCollector_Alarms(), "category", null, 0, 1, Alarm.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAlarm_Occurences(), this.getAlarmOccurence(), null, "occurences", null, 0, -1, Alarm.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(alarmOccurenceEClass, AlarmOccurence.class, "AlarmOccurence", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAlarmOccurence_Name(), ecorePackage.getEString(), "name", null, 0, 1, AlarmOccurence.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAlarmOccurence_Source(), ecorePackage.getEJavaObject(), "source", null, 0, 1, AlarmOccurence.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAlarmOccurence_Active(), ecorePackage.getEBoolean(), "active", null, 0, 1, AlarmOccurence.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAlarmOccurence_Count(), ecorePackage.getEInt(), "count", null, 0, 1, AlarmOccurence.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAlarmOccurence_Last(), ecorePackage.getEDate(), "last", null, 0, 1, AlarmOccurence.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// actions is an unbounded list that allows duplicates (!IS_UNIQUE), unlike every other
		// list here, and it is transient.
		initEAttribute(getAlarmOccurence_Actions(), ecorePackage.getEJavaObject(), "actions", null, 0, -1, AlarmOccurence.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(alarmInstanceEClass, AlarmInstance.class, "AlarmInstance", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// initEEnum binds each metadata enum to its Java enum. Literals are added in the order
		// listed, which fixes their order in the EEnum.
		initEEnum(reportEntryTypeEEnum, ReportEntryType.class, "ReportEntryType");
		addEEnumLiteral(reportEntryTypeEEnum, ReportEntryType.DEFAULT);
		addEEnumLiteral(reportEntryTypeEEnum, ReportEntryType.INFORMATION);
		addEEnumLiteral(reportEntryTypeEEnum, ReportEntryType.SUCCESS);
		addEEnumLiteral(reportEntryTypeEEnum, ReportEntryType.WARNING);
		addEEnumLiteral(reportEntryTypeEEnum, ReportEntryType.ERROR);

		// Device status literals; UNPAIRED, added first, is also the device default.
		initEEnum(myNetDeviceStatusEEnum, MyNetDeviceStatus.class, "MyNetDeviceStatus");
		addEEnumLiteral(myNetDeviceStatusEEnum, MyNetDeviceStatus.UNPAIRED);
		addEEnumLiteral(myNetDeviceStatusEEnum, MyNetDeviceStatus.PAIRING);
		addEEnumLiteral(myNetDeviceStatusEEnum, MyNetDeviceStatus.PAIRED);
		addEEnumLiteral(myNetDeviceStatusEEnum, MyNetDeviceStatus.REJECTED);
		addEEnumLiteral(myNetDeviceStatusEEnum, MyNetDeviceStatus.BLACK_LIST);
		addEEnumLiteral(myNetDeviceStatusEEnum, MyNetDeviceStatus.ATTACHED);
		addEEnumLiteral(myNetDeviceStatusEEnum, MyNetDeviceStatus.CONNECTED);
		addEEnumLiteral(myNetDeviceStatusEEnum, MyNetDeviceStatus.CONNECTION_FAILED);
		addEEnumLiteral(myNetDeviceStatusEEnum, MyNetDeviceStatus.CONNECTION_LOST);
		addEEnumLiteral(myNetDeviceStatusEEnum, MyNetDeviceStatus.UPDATING);

		initEEnum(alarmInstanceStateEEnum, AlarmInstanceState.class, "AlarmInstanceState");

		initEEnum(scaleEEnum, Scale.class, "Scale");
		addEEnumLiteral(scaleEEnum, Scale.Z);
		addEEnumLiteral(scaleEEnum, Scale.N);
		addEEnumLiteral(scaleEEnum, Scale.TT);
		addEEnumLiteral(scaleEEnum, Scale.H0);
		addEEnumLiteral(scaleEEnum, Scale.S);
		addEEnumLiteral(scaleEEnum, Scale.O);
		addEEnumLiteral(scaleEEnum, Scale._1);
		addEEnumLiteral(scaleEEnum, Scale.G);

		// Places the package in a resource under its namespace URI, so references to these
		// metaclasses can be written and read by URI.
		createResource(eNS_URI);
	}
}
