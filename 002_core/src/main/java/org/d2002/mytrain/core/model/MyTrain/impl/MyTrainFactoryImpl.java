/*
 * Creates instances of the model's concrete classes and converts the four enumerated data types to
 * and from text. Reflective code calls create with a metaclass, and a switch on its classifier id
 * picks the matching typed method, which only constructs the implementation class.
 * createFromString and convertToString dispatch the same way to per-enum helpers; EMF also uses
 * createFromString to turn declared default literals, such as the device status default, into
 * values. init obtains the shared instance from the global package registry and builds a fresh
 * factory only when none is registered.
 */
package org.d2002.mytrain.core.model.MyTrain.impl;

import org.d2002.mytrain.core.model.MyTrain.Alarm;
import org.d2002.mytrain.core.model.MyTrain.AlarmCollector;
import org.d2002.mytrain.core.model.MyTrain.AlarmInstance;
import org.d2002.mytrain.core.model.MyTrain.AlarmInstanceState;
import org.d2002.mytrain.core.model.MyTrain.AlarmOccurence;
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
import org.d2002.mytrain.core.model.MyTrain.ObjectFolder;
import org.d2002.mytrain.core.model.MyTrain.ObjectReferenceList;
import org.d2002.mytrain.core.model.MyTrain.Report;
import org.d2002.mytrain.core.model.MyTrain.ReportEntry;
import org.d2002.mytrain.core.model.MyTrain.ReportEntryType;
import org.d2002.mytrain.core.model.MyTrain.Scale;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class MyTrainFactoryImpl extends EFactoryImpl implements MyTrainFactory {
	/**
	 * Prefers whatever factory the registry holds under the namespace URI, so callers share one
	 * instance with the package. A failed lookup is logged and treated like a missing entry. The
	 * fallback is a new factory that this method does not register.
	 */
	public static MyTrainFactory init() {
		try {
			// If the registered factory has another type, the cast throws inside the try, which
			// also leads to the fallback.
			MyTrainFactory theMyTrainFactory = (MyTrainFactory)EPackage.Registry.INSTANCE.getEFactory(MyTrainPackage.eNS_URI);
			if (theMyTrainFactory != null) {
				return theMyTrainFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new MyTrainFactoryImpl();
	}

	public MyTrainFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Only the classifier id is compared, so the caller must pass an EClass from this package.
		// The three abstract classes (ContributedItem, ContributorItem, ObjectContainerDescriptor)
		// have no case, so create(getContributedItem()) throws IllegalArgumentException with "The
		// class 'ContributedItem' is not a valid classifier", and so does any unlisted id.
		switch (eClass.getClassifierID()) {
			case MyTrainPackage.IDENTIFIABLE_ITEM: return createIdentifiableItem();
			case MyTrainPackage.OBJECT_FOLDER: return createObjectFolder();
			case MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR: return createFolderedObjectContainerDescriptor();
			case MyTrainPackage.OBJECT_REFERENCE_LIST: return createObjectReferenceList();
			case MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR: return createExternalResourceDescriptor();
			case MyTrainPackage.FILE_RESOURCE_DESCRIPTOR: return createFileResourceDescriptor();
			case MyTrainPackage.MY_NET_DEVICE: return createMyNetDevice();
			case MyTrainPackage.MY_NET_BASIC_DEVICE: return createMyNetBasicDevice();
			case MyTrainPackage.MY_NET_PREFERENCES: return createMyNetPreferences();
			case MyTrainPackage.REPORT: return createReport();
			case MyTrainPackage.REPORT_ENTRY: return createReportEntry();
			case MyTrainPackage.ALARM_COLLECTOR: return createAlarmCollector();
			case MyTrainPackage.ALARM: return createAlarm();
			case MyTrainPackage.ALARM_OCCURENCE: return createAlarmOccurence();
			case MyTrainPackage.ALARM_INSTANCE: return createAlarmInstance();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		// Only the four enum data types parse from text here; every other data type id throws
		// IllegalArgumentException.
		switch (eDataType.getClassifierID()) {
			case MyTrainPackage.REPORT_ENTRY_TYPE:
				return createReportEntryTypeFromString(eDataType, initialValue);
			case MyTrainPackage.MY_NET_DEVICE_STATUS:
				return createMyNetDeviceStatusFromString(eDataType, initialValue);
			case MyTrainPackage.ALARM_INSTANCE_STATE:
				return createAlarmInstanceStateFromString(eDataType, initialValue);
			case MyTrainPackage.SCALE:
				return createScaleFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		// Uses the same four-way dispatch as createFromString; any other data type throws.
		switch (eDataType.getClassifierID()) {
			case MyTrainPackage.REPORT_ENTRY_TYPE:
				return convertReportEntryTypeToString(eDataType, instanceValue);
			case MyTrainPackage.MY_NET_DEVICE_STATUS:
				return convertMyNetDeviceStatusToString(eDataType, instanceValue);
			case MyTrainPackage.ALARM_INSTANCE_STATE:
				return convertAlarmInstanceStateToString(eDataType, instanceValue);
			case MyTrainPackage.SCALE:
				return convertScaleToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public IdentifiableItem createIdentifiableItem() {
		// Each typed create method only constructs the object. The implementation constructor does
		// any setup, such as the random id that IdentifiableItemImpl assigns.
		IdentifiableItemImpl identifiableItem = new IdentifiableItemImpl();
		return identifiableItem;
	}

	@Override
	public ObjectFolder createObjectFolder() {
		ObjectFolderImpl objectFolder = new ObjectFolderImpl();
		return objectFolder;
	}

	@Override
	public FolderedObjectContainerDescriptor createFolderedObjectContainerDescriptor() {
		FolderedObjectContainerDescriptorImpl folderedObjectContainerDescriptor = new FolderedObjectContainerDescriptorImpl();
		return folderedObjectContainerDescriptor;
	}

	@Override
	public ObjectReferenceList createObjectReferenceList() {
		ObjectReferenceListImpl objectReferenceList = new ObjectReferenceListImpl();
		return objectReferenceList;
	}

	@Override
	public ExternalResourceDescriptor createExternalResourceDescriptor() {
		ExternalResourceDescriptorImpl externalResourceDescriptor = new ExternalResourceDescriptorImpl();
		return externalResourceDescriptor;
	}

	@Override
	public FileResourceDescriptor createFileResourceDescriptor() {
		FileResourceDescriptorImpl fileResourceDescriptor = new FileResourceDescriptorImpl();
		return fileResourceDescriptor;
	}

	@Override
	public MyNetDevice createMyNetDevice() {
		// Both device kinds are created here. They share the device fields, and the basic kind
		// differs only in its metaclass.
		MyNetDeviceImpl myNetDevice = new MyNetDeviceImpl();
		return myNetDevice;
	}

	@Override
	public MyNetBasicDevice createMyNetBasicDevice() {
		MyNetBasicDeviceImpl myNetBasicDevice = new MyNetBasicDeviceImpl();
		return myNetBasicDevice;
	}

	@Override
	public MyNetPreferences createMyNetPreferences() {
		MyNetPreferencesImpl myNetPreferences = new MyNetPreferencesImpl();
		return myNetPreferences;
	}

	@Override
	public Report createReport() {
		ReportImpl report = new ReportImpl();
		return report;
	}

	@Override
	public ReportEntry createReportEntry() {
		ReportEntryImpl reportEntry = new ReportEntryImpl();
		return reportEntry;
	}

	@Override
	public AlarmCollector createAlarmCollector() {
		AlarmCollectorImpl alarmCollector = new AlarmCollectorImpl();
		return alarmCollector;
	}

	@Override
	public Alarm createAlarm() {
		AlarmImpl alarm = new AlarmImpl();
		return alarm;
	}

	@Override
	public AlarmOccurence createAlarmOccurence() {
		AlarmOccurenceImpl alarmOccurence = new AlarmOccurenceImpl();
		return alarmOccurence;
	}

	@Override
	public AlarmInstance createAlarmInstance() {
		AlarmInstanceImpl alarmInstance = new AlarmInstanceImpl();
		return alarmInstance;
	}

	public ReportEntryType createReportEntryTypeFromString(EDataType eDataType, String initialValue) {
		// The lookup goes through the enum's get method, and a null result becomes an exception,
		// so unknown text never yields null. For example, 'XYZ' gives "The value 'XYZ' is not a
		// valid enumerator of 'ReportEntryType'".
		ReportEntryType result = ReportEntryType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertReportEntryTypeToString(EDataType eDataType, Object instanceValue) {
		// Null stays null, so unset values convert without error. Any other value is converted
		// through its toString alone.
		return instanceValue == null ? null : instanceValue.toString();
	}

	public MyNetDeviceStatus createMyNetDeviceStatusFromString(EDataType eDataType, String initialValue) {
		// This helper also parses the default literal 'UNPAIRED' that the package declares for a
		// device's status, so that literal must stay a valid value for this enum.
		MyNetDeviceStatus result = MyNetDeviceStatus.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertMyNetDeviceStatusToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public AlarmInstanceState createAlarmInstanceStateFromString(EDataType eDataType, String initialValue) {
		// Follows the same rule as the other enum helpers: unknown text throws rather than
		// returning null.
		AlarmInstanceState result = AlarmInstanceState.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertAlarmInstanceStateToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public Scale createScaleFromString(EDataType eDataType, String initialValue) {
		// Uses the same parse rule for the scale enum; unknown scale text throws
		// IllegalArgumentException.
		Scale result = Scale.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertScaleToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	@Override
	public MyTrainPackage getMyTrainPackage() {
		// getEPackage returns the package this factory was attached to. The cast assumes it is the
		// MyTrain package, which holds when that package was built with this factory.
		return (MyTrainPackage)getEPackage();
	}

	@Deprecated
	public static MyTrainPackage getPackage() {
		return MyTrainPackage.eINSTANCE;
	}
}
