/*
 * Describes the MyTrain model to EMF: its name, namespace URI and prefix, an integer id for each
 * class, enum and feature, accessors for the matching metadata objects, and the Literals
 * shortcuts. The int ids are compile-time constants, so implementation classes such as
 * AlarmCollectorImpl can switch on them in eGet, eSet, eUnset and eIsSet. The EClass, EAttribute
 * and EReference objects serve reflective access instead. eINSTANCE must exist before Literals can
 * be read, because every Literals field calls a getter on it.
 */
package org.d2002.mytrain.core.model.MyTrain;

import org.d2002.mytrain.core.model.MyTrain.impl.MyTrainPackageImpl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface MyTrainPackage extends EPackage {
	String eNAME = "MyTrain";

	/**
	 * Namespace URI by which EMF identifies this package, for example in saved XMI, so changing it
	 * changes how saved models name their types.
	 */
	String eNS_URI = "http://www.d2002.org/MYTRAIN";

	/**
	 * Prefix EMF uses for this namespace when it writes XML.
	 */
	String eNS_PREFIX = "mytrain";

	/**
	 * Reading this field or any Literals field first runs MyTrainPackageImpl.init(), and the
	 * Literals fields rely on it being non-null at that point.
	 */
	MyTrainPackage eINSTANCE = MyTrainPackageImpl.init();

	/**
	 * Classes have classifier ids 0-17, enums 18-21. Feature ids count the inherited features first,
	 * in the order of the supertypes: other packages extend IdentifiableItem (one feature, id 0),
	 * ContributorItem (id 0, contributionID 1) and MyNetDevice (id 0, then 1-8) and rely on them.
	 */
	int IDENTIFIABLE_ITEM = 0;
	int IDENTIFIABLE_ITEM__ID = 0;
	/**
	 * The single inherited attribute gives a count of 1, and each IdentifiableItem subtype numbers
	 * its own features from there.
	 */
	int IDENTIFIABLE_ITEM_FEATURE_COUNT = 1;

	int CONTRIBUTED_ITEM = 1;
	/**
	 * Inherited features reuse the parent's constant, so the id attribute is 0 in each class that
	 * extends IdentifiableItem.
	 */
	int CONTRIBUTED_ITEM__ID = IDENTIFIABLE_ITEM__ID;
	/**
	 * A class's first own feature comes right after the inherited count, so here it is 1 + 0 = 1.
	 */
	int CONTRIBUTED_ITEM__CONTRIBUTOR = IDENTIFIABLE_ITEM_FEATURE_COUNT + 0;
	int CONTRIBUTED_ITEM_FEATURE_COUNT = IDENTIFIABLE_ITEM_FEATURE_COUNT + 1;

	int CONTRIBUTOR_ITEM = 2;
	int CONTRIBUTOR_ITEM__ID = IDENTIFIABLE_ITEM__ID;
	int CONTRIBUTOR_ITEM__CONTRIBUTION_ID = IDENTIFIABLE_ITEM_FEATURE_COUNT + 0;
	/**
	 * The count of 2 is where a subtype's first own feature would start.
	 */
	int CONTRIBUTOR_ITEM_FEATURE_COUNT = IDENTIFIABLE_ITEM_FEATURE_COUNT + 1;

	int OBJECT_FOLDER = 3;
	int OBJECT_FOLDER__ID = IDENTIFIABLE_ITEM__ID;
	/**
	 * The name attribute gets 1 and the items reference gets 2, giving a count of 3 that
	 * FOLDERED_OBJECT_CONTAINER_DESCRIPTOR builds on.
	 */
	int OBJECT_FOLDER__NAME = IDENTIFIABLE_ITEM_FEATURE_COUNT + 0;
	int OBJECT_FOLDER__ITEMS = IDENTIFIABLE_ITEM_FEATURE_COUNT + 1;
	int OBJECT_FOLDER_FEATURE_COUNT = IDENTIFIABLE_ITEM_FEATURE_COUNT + 2;

	int OBJECT_CONTAINER_DESCRIPTOR = 4;
	int OBJECT_CONTAINER_DESCRIPTOR__ID = IDENTIFIABLE_ITEM__ID;
	/**
	 * Author through controller take ids 1 to 5 here, for a count of 6.
	 */
	int OBJECT_CONTAINER_DESCRIPTOR__AUTHOR = IDENTIFIABLE_ITEM_FEATURE_COUNT + 0;
	int OBJECT_CONTAINER_DESCRIPTOR__VERSION = IDENTIFIABLE_ITEM_FEATURE_COUNT + 1;
	int OBJECT_CONTAINER_DESCRIPTOR__CREATION = IDENTIFIABLE_ITEM_FEATURE_COUNT + 2;
	int OBJECT_CONTAINER_DESCRIPTOR__DELETED = IDENTIFIABLE_ITEM_FEATURE_COUNT + 3;
	int OBJECT_CONTAINER_DESCRIPTOR__CONTROLLER = IDENTIFIABLE_ITEM_FEATURE_COUNT + 4;
	int OBJECT_CONTAINER_DESCRIPTOR_FEATURE_COUNT = IDENTIFIABLE_ITEM_FEATURE_COUNT + 5;

	int FOLDERED_OBJECT_CONTAINER_DESCRIPTOR = 5;
	/**
	 * ObjectFolder is listed as the first supertype, so id, name and items keep the ids 0, 1 and 2
	 * here.
	 */
	int FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__ID = OBJECT_FOLDER__ID;
	int FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__NAME = OBJECT_FOLDER__NAME;
	int FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__ITEMS = OBJECT_FOLDER__ITEMS;
	/**
	 * The descriptor attributes come after the folder ones, so author is 3 + 0 = 3 here and not 1
	 * as in ObjectContainerDescriptor. Code working on this class must use these constants and not
	 * the OBJECT_CONTAINER_DESCRIPTOR ones.
	 */
	int FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__AUTHOR = OBJECT_FOLDER_FEATURE_COUNT + 0;
	int FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__VERSION = OBJECT_FOLDER_FEATURE_COUNT + 1;
	int FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__CREATION = OBJECT_FOLDER_FEATURE_COUNT + 2;
	int FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__DELETED = OBJECT_FOLDER_FEATURE_COUNT + 3;
	int FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__CONTROLLER = OBJECT_FOLDER_FEATURE_COUNT + 4;
	/**
	 * 3 + 5 gives 8 features in all.
	 */
	int FOLDERED_OBJECT_CONTAINER_DESCRIPTOR_FEATURE_COUNT = OBJECT_FOLDER_FEATURE_COUNT + 5;

	int OBJECT_REFERENCE_LIST = 6;
	/**
	 * This class extends only EObject, so its objects reference starts at 0 with nothing
	 * inherited.
	 */
	int OBJECT_REFERENCE_LIST__OBJECTS = 0;
	int OBJECT_REFERENCE_LIST_FEATURE_COUNT = 1;

	int EXTERNAL_RESOURCE_DESCRIPTOR = 7;
	int EXTERNAL_RESOURCE_DESCRIPTOR__ID = IDENTIFIABLE_ITEM__ID;
	/**
	 * The attributes from category to date take ids 1 to 6, for a count of 7.
	 */
	int EXTERNAL_RESOURCE_DESCRIPTOR__CATEGORY = IDENTIFIABLE_ITEM_FEATURE_COUNT + 0;
	int EXTERNAL_RESOURCE_DESCRIPTOR__NAME = IDENTIFIABLE_ITEM_FEATURE_COUNT + 1;
	int EXTERNAL_RESOURCE_DESCRIPTOR__PATH = IDENTIFIABLE_ITEM_FEATURE_COUNT + 2;
	int EXTERNAL_RESOURCE_DESCRIPTOR__WIDTH = IDENTIFIABLE_ITEM_FEATURE_COUNT + 3;
	int EXTERNAL_RESOURCE_DESCRIPTOR__HEIGHT = IDENTIFIABLE_ITEM_FEATURE_COUNT + 4;
	int EXTERNAL_RESOURCE_DESCRIPTOR__DATE = IDENTIFIABLE_ITEM_FEATURE_COUNT + 5;
	int EXTERNAL_RESOURCE_DESCRIPTOR_FEATURE_COUNT = IDENTIFIABLE_ITEM_FEATURE_COUNT + 6;

	int FILE_RESOURCE_DESCRIPTOR = 8;
	int FILE_RESOURCE_DESCRIPTOR__ID = EXTERNAL_RESOURCE_DESCRIPTOR__ID;
	int FILE_RESOURCE_DESCRIPTOR__CATEGORY = EXTERNAL_RESOURCE_DESCRIPTOR__CATEGORY;
	int FILE_RESOURCE_DESCRIPTOR__NAME = EXTERNAL_RESOURCE_DESCRIPTOR__NAME;
	int FILE_RESOURCE_DESCRIPTOR__PATH = EXTERNAL_RESOURCE_DESCRIPTOR__PATH;
	int FILE_RESOURCE_DESCRIPTOR__WIDTH = EXTERNAL_RESOURCE_DESCRIPTOR__WIDTH;
	int FILE_RESOURCE_DESCRIPTOR__HEIGHT = EXTERNAL_RESOURCE_DESCRIPTOR__HEIGHT;
	int FILE_RESOURCE_DESCRIPTOR__DATE = EXTERNAL_RESOURCE_DESCRIPTOR__DATE;
	/**
	 * FileResourceDescriptor adds nothing, so the count stays at 7 and each of its ids is an alias
	 * of the parent's.
	 */
	int FILE_RESOURCE_DESCRIPTOR_FEATURE_COUNT = EXTERNAL_RESOURCE_DESCRIPTOR_FEATURE_COUNT + 0;

	int MY_NET_DEVICE = 9;
	int MY_NET_DEVICE__ID = IDENTIFIABLE_ITEM__ID;
	/**
	 * The attributes from deviceID to url4 take ids 1 to 1 + 7 = 8, for a count of 9.
	 */
	int MY_NET_DEVICE__DEVICE_ID = IDENTIFIABLE_ITEM_FEATURE_COUNT + 0;
	int MY_NET_DEVICE__DEVICE_NAME = IDENTIFIABLE_ITEM_FEATURE_COUNT + 1;
	int MY_NET_DEVICE__DEVICE_STATUS = IDENTIFIABLE_ITEM_FEATURE_COUNT + 2;
	int MY_NET_DEVICE__UPDATE_REPORT = IDENTIFIABLE_ITEM_FEATURE_COUNT + 3;
	int MY_NET_DEVICE__URL1 = IDENTIFIABLE_ITEM_FEATURE_COUNT + 4;
	int MY_NET_DEVICE__URL2 = IDENTIFIABLE_ITEM_FEATURE_COUNT + 5;
	int MY_NET_DEVICE__URL3 = IDENTIFIABLE_ITEM_FEATURE_COUNT + 6;
	int MY_NET_DEVICE__URL4 = IDENTIFIABLE_ITEM_FEATURE_COUNT + 7;
	int MY_NET_DEVICE_FEATURE_COUNT = IDENTIFIABLE_ITEM_FEATURE_COUNT + 8;

	int MY_NET_BASIC_DEVICE = 10;
	int MY_NET_BASIC_DEVICE__ID = MY_NET_DEVICE__ID;
	int MY_NET_BASIC_DEVICE__DEVICE_ID = MY_NET_DEVICE__DEVICE_ID;
	int MY_NET_BASIC_DEVICE__DEVICE_NAME = MY_NET_DEVICE__DEVICE_NAME;
	int MY_NET_BASIC_DEVICE__DEVICE_STATUS = MY_NET_DEVICE__DEVICE_STATUS;
	int MY_NET_BASIC_DEVICE__UPDATE_REPORT = MY_NET_DEVICE__UPDATE_REPORT;
	int MY_NET_BASIC_DEVICE__URL1 = MY_NET_DEVICE__URL1;
	int MY_NET_BASIC_DEVICE__URL2 = MY_NET_DEVICE__URL2;
	int MY_NET_BASIC_DEVICE__URL3 = MY_NET_DEVICE__URL3;
	int MY_NET_BASIC_DEVICE__URL4 = MY_NET_DEVICE__URL4;
	/**
	 * The count stays at 9 because the subtype adds no features.
	 */
	int MY_NET_BASIC_DEVICE_FEATURE_COUNT = MY_NET_DEVICE_FEATURE_COUNT + 0;

	int MY_NET_PREFERENCES = 11;
	/**
	 * The count is zero because this class has no features at all.
	 */
	int MY_NET_PREFERENCES_FEATURE_COUNT = 0;

	int REPORT = 12;
	/**
	 * From REPORT onward each class numbers its features from 0, so none of them counts an
	 * inherited feature.
	 */
	int REPORT__ENTRY = 0;
	int REPORT_FEATURE_COUNT = 1;

	int REPORT_ENTRY = 13;
	int REPORT_ENTRY__TEXT = 0;
	int REPORT_ENTRY__DATE = 1;
	int REPORT_ENTRY__TYPE = 2;
	/**
	 * Text, date and type take ids 0, 1 and 2, for a count of 3.
	 */
	int REPORT_ENTRY_FEATURE_COUNT = 3;

	int ALARM_COLLECTOR = 14;
	int ALARM_COLLECTOR__NAME = 0;
	int ALARM_COLLECTOR__IMAGE = 1;
	int ALARM_COLLECTOR__COLLECTORS = 2;
	int ALARM_COLLECTOR__ALARMS = 3;
	/**
	 * Collectors and alarms follow name and image, with ids 2 and 3; AlarmCollectorImpl switches
	 * on these exact numbers.
	 */
	int ALARM_COLLECTOR_FEATURE_COUNT = 4;

	int ALARM = 15;
	int ALARM__NAME = 0;
	int ALARM__GROUP_NAME = 1;
	int ALARM__TYPE = 2;
	int ALARM__CATEGORY = 3;
	int ALARM__OCCURENCES = 4;
	/**
	 * The category reference at 4 is the inverse that AlarmCollectorImpl passes when it builds its
	 * alarms list.
	 */
	int ALARM_FEATURE_COUNT = 5;

	int ALARM_OCCURENCE = 16;
	int ALARM_OCCURENCE__NAME = 0;
	int ALARM_OCCURENCE__SOURCE = 1;
	int ALARM_OCCURENCE__ACTIVE = 2;
	int ALARM_OCCURENCE__COUNT = 3;
	int ALARM_OCCURENCE__LAST = 4;
	int ALARM_OCCURENCE__ACTIONS = 5;
	/**
	 * Six attributes, from name to actions, take ids 0 to 5.
	 */
	int ALARM_OCCURENCE_FEATURE_COUNT = 6;

	int ALARM_INSTANCE = 17;
	/**
	 * AlarmInstance declares no features, so its count is 0.
	 */
	int ALARM_INSTANCE_FEATURE_COUNT = 0;

	/**
	 * Enums get only a classifier id, because they have no features to number.
	 */
	int REPORT_ENTRY_TYPE = 18;

	int MY_NET_DEVICE_STATUS = 19;

	int ALARM_INSTANCE_STATE = 20;

	int SCALE = 21;

	/**
	 * Each EClass getter returns the metadata for one class, and each Class_Feature getter returns
	 * the attribute or reference with the matching feature id.
	 */
	EClass getIdentifiableItem();

	EAttribute getIdentifiableItem_Id();

	EClass getContributedItem();

	/**
	 * It returns an EReference and not an EAttribute because contributor points to other model
	 * objects.
	 */
	EReference getContributedItem_Contributor();

	EClass getContributorItem();

	EAttribute getContributorItem_ContributionID();

	EClass getObjectFolder();

	EAttribute getObjectFolder_Name();

	EReference getObjectFolder_Items();

	EClass getObjectContainerDescriptor();

	EAttribute getObjectContainerDescriptor_Author();

	EAttribute getObjectContainerDescriptor_Version();

	EAttribute getObjectContainerDescriptor_Creation();

	EAttribute getObjectContainerDescriptor_Deleted();

	EAttribute getObjectContainerDescriptor_Controller();

	/**
	 * Classes that add no features, such as this one, FileResourceDescriptor and MyNetBasicDevice,
	 * have only a class getter.
	 */
	EClass getFolderedObjectContainerDescriptor();

	EClass getObjectReferenceList();

	EReference getObjectReferenceList_Objects();

	EClass getExternalResourceDescriptor();

	EAttribute getExternalResourceDescriptor_Category();

	EAttribute getExternalResourceDescriptor_Name();

	EAttribute getExternalResourceDescriptor_Path();

	EAttribute getExternalResourceDescriptor_Width();

	EAttribute getExternalResourceDescriptor_Height();

	EAttribute getExternalResourceDescriptor_Date();

	EClass getFileResourceDescriptor();

	EClass getMyNetDevice();

	EAttribute getMyNetDevice_DeviceID();

	EAttribute getMyNetDevice_DeviceName();

	EAttribute getMyNetDevice_DeviceStatus();

	EReference getMyNetDevice_UpdateReport();

	EAttribute getMyNetDevice_Url1();

	EAttribute getMyNetDevice_Url2();

	EAttribute getMyNetDevice_Url3();

	EAttribute getMyNetDevice_Url4();

	EClass getMyNetBasicDevice();

	EClass getMyNetPreferences();

	EClass getReport();

	EReference getReport_Entry();

	EClass getReportEntry();

	EAttribute getReportEntry_Text();

	EAttribute getReportEntry_Date();

	EAttribute getReportEntry_Type();

	EClass getAlarmCollector();

	EAttribute getAlarmCollector_Name();

	EAttribute getAlarmCollector_Image();

	EReference getAlarmCollector_Collectors();

	EReference getAlarmCollector_Alarms();

	EClass getAlarm();

	EAttribute getAlarm_Name();

	EAttribute getAlarm_GroupName();

	EAttribute getAlarm_Type();

	EReference getAlarm_Category();

	EReference getAlarm_Occurences();

	EClass getAlarmOccurence();

	EAttribute getAlarmOccurence_Name();

	EAttribute getAlarmOccurence_Source();

	EAttribute getAlarmOccurence_Active();

	EAttribute getAlarmOccurence_Count();

	EAttribute getAlarmOccurence_Last();

	EAttribute getAlarmOccurence_Actions();

	EClass getAlarmInstance();

	/**
	 * These getters return the metadata side of the enums, while Java enums such as
	 * MyNetDeviceStatus hold the values themselves.
	 */
	EEnum getReportEntryType();

	EEnum getMyNetDeviceStatus();

	EEnum getAlarmInstanceState();

	EEnum getScale();

	/**
	 * Returns the factory paired with this package, which creates instances of its classes.
	 */
	MyTrainFactory getMyTrainFactory();

	/**
	 * Each constant here is filled from eINSTANCE the first time Literals is used, so it holds the
	 * same object the matching getter returns, without a call.
	 */
	interface Literals {
		EClass IDENTIFIABLE_ITEM = eINSTANCE.getIdentifiableItem();
		EAttribute IDENTIFIABLE_ITEM__ID = eINSTANCE.getIdentifiableItem_Id();

		EClass CONTRIBUTED_ITEM = eINSTANCE.getContributedItem();
		EReference CONTRIBUTED_ITEM__CONTRIBUTOR = eINSTANCE.getContributedItem_Contributor();

		EClass CONTRIBUTOR_ITEM = eINSTANCE.getContributorItem();
		EAttribute CONTRIBUTOR_ITEM__CONTRIBUTION_ID = eINSTANCE.getContributorItem_ContributionID();

		EClass OBJECT_FOLDER = eINSTANCE.getObjectFolder();
		EAttribute OBJECT_FOLDER__NAME = eINSTANCE.getObjectFolder_Name();
		EReference OBJECT_FOLDER__ITEMS = eINSTANCE.getObjectFolder_Items();

		EClass OBJECT_CONTAINER_DESCRIPTOR = eINSTANCE.getObjectContainerDescriptor();
		EAttribute OBJECT_CONTAINER_DESCRIPTOR__AUTHOR = eINSTANCE.getObjectContainerDescriptor_Author();
		EAttribute OBJECT_CONTAINER_DESCRIPTOR__VERSION = eINSTANCE.getObjectContainerDescriptor_Version();
		EAttribute OBJECT_CONTAINER_DESCRIPTOR__CREATION = eINSTANCE.getObjectContainerDescriptor_Creation();
		EAttribute OBJECT_CONTAINER_DESCRIPTOR__DELETED = eINSTANCE.getObjectContainerDescriptor_Deleted();
		EAttribute OBJECT_CONTAINER_DESCRIPTOR__CONTROLLER = eINSTANCE.getObjectContainerDescriptor_Controller();

		EClass FOLDERED_OBJECT_CONTAINER_DESCRIPTOR = eINSTANCE.getFolderedObjectContainerDescriptor();

		EClass OBJECT_REFERENCE_LIST = eINSTANCE.getObjectReferenceList();
		EReference OBJECT_REFERENCE_LIST__OBJECTS = eINSTANCE.getObjectReferenceList_Objects();

		EClass EXTERNAL_RESOURCE_DESCRIPTOR = eINSTANCE.getExternalResourceDescriptor();
		EAttribute EXTERNAL_RESOURCE_DESCRIPTOR__CATEGORY = eINSTANCE.getExternalResourceDescriptor_Category();
		EAttribute EXTERNAL_RESOURCE_DESCRIPTOR__NAME = eINSTANCE.getExternalResourceDescriptor_Name();
		EAttribute EXTERNAL_RESOURCE_DESCRIPTOR__PATH = eINSTANCE.getExternalResourceDescriptor_Path();
		EAttribute EXTERNAL_RESOURCE_DESCRIPTOR__WIDTH = eINSTANCE.getExternalResourceDescriptor_Width();
		EAttribute EXTERNAL_RESOURCE_DESCRIPTOR__HEIGHT = eINSTANCE.getExternalResourceDescriptor_Height();
		EAttribute EXTERNAL_RESOURCE_DESCRIPTOR__DATE = eINSTANCE.getExternalResourceDescriptor_Date();

		EClass FILE_RESOURCE_DESCRIPTOR = eINSTANCE.getFileResourceDescriptor();

		EClass MY_NET_DEVICE = eINSTANCE.getMyNetDevice();
		EAttribute MY_NET_DEVICE__DEVICE_ID = eINSTANCE.getMyNetDevice_DeviceID();
		EAttribute MY_NET_DEVICE__DEVICE_NAME = eINSTANCE.getMyNetDevice_DeviceName();
		EAttribute MY_NET_DEVICE__DEVICE_STATUS = eINSTANCE.getMyNetDevice_DeviceStatus();
		EReference MY_NET_DEVICE__UPDATE_REPORT = eINSTANCE.getMyNetDevice_UpdateReport();
		EAttribute MY_NET_DEVICE__URL1 = eINSTANCE.getMyNetDevice_Url1();
		EAttribute MY_NET_DEVICE__URL2 = eINSTANCE.getMyNetDevice_Url2();
		EAttribute MY_NET_DEVICE__URL3 = eINSTANCE.getMyNetDevice_Url3();
		EAttribute MY_NET_DEVICE__URL4 = eINSTANCE.getMyNetDevice_Url4();

		EClass MY_NET_BASIC_DEVICE = eINSTANCE.getMyNetBasicDevice();

		EClass MY_NET_PREFERENCES = eINSTANCE.getMyNetPreferences();

		EClass REPORT = eINSTANCE.getReport();
		EReference REPORT__ENTRY = eINSTANCE.getReport_Entry();

		EClass REPORT_ENTRY = eINSTANCE.getReportEntry();
		EAttribute REPORT_ENTRY__TEXT = eINSTANCE.getReportEntry_Text();
		EAttribute REPORT_ENTRY__DATE = eINSTANCE.getReportEntry_Date();
		EAttribute REPORT_ENTRY__TYPE = eINSTANCE.getReportEntry_Type();

		EClass ALARM_COLLECTOR = eINSTANCE.getAlarmCollector();
		EAttribute ALARM_COLLECTOR__NAME = eINSTANCE.getAlarmCollector_Name();
		EAttribute ALARM_COLLECTOR__IMAGE = eINSTANCE.getAlarmCollector_Image();
		EReference ALARM_COLLECTOR__COLLECTORS = eINSTANCE.getAlarmCollector_Collectors();
		EReference ALARM_COLLECTOR__ALARMS = eINSTANCE.getAlarmCollector_Alarms();

		EClass ALARM = eINSTANCE.getAlarm();
		EAttribute ALARM__NAME = eINSTANCE.getAlarm_Name();
		EAttribute ALARM__GROUP_NAME = eINSTANCE.getAlarm_GroupName();
		EAttribute ALARM__TYPE = eINSTANCE.getAlarm_Type();
		EReference ALARM__CATEGORY = eINSTANCE.getAlarm_Category();
		EReference ALARM__OCCURENCES = eINSTANCE.getAlarm_Occurences();

		EClass ALARM_OCCURENCE = eINSTANCE.getAlarmOccurence();
		EAttribute ALARM_OCCURENCE__NAME = eINSTANCE.getAlarmOccurence_Name();
		EAttribute ALARM_OCCURENCE__SOURCE = eINSTANCE.getAlarmOccurence_Source();
		EAttribute ALARM_OCCURENCE__ACTIVE = eINSTANCE.getAlarmOccurence_Active();
		EAttribute ALARM_OCCURENCE__COUNT = eINSTANCE.getAlarmOccurence_Count();
		EAttribute ALARM_OCCURENCE__LAST = eINSTANCE.getAlarmOccurence_Last();
		EAttribute ALARM_OCCURENCE__ACTIONS = eINSTANCE.getAlarmOccurence_Actions();

		EClass ALARM_INSTANCE = eINSTANCE.getAlarmInstance();

		EEnum REPORT_ENTRY_TYPE = eINSTANCE.getReportEntryType();

		EEnum MY_NET_DEVICE_STATUS = eINSTANCE.getMyNetDeviceStatus();

		EEnum ALARM_INSTANCE_STATE = eINSTANCE.getAlarmInstanceState();

		EEnum SCALE = eINSTANCE.getScale();

	}
}
