/*
 * Dispatches a MyTrain model object to a typed case method chosen by its class ID. The object is
 * offered first to the most specific case, then to each supertype case in turn, then to
 * defaultCase. The first non-null result is returned. Every case method here returns null, so a
 * subclass overrides just the cases it handles and inherits the fallback. Subclasses (the adapter
 * factory's switch) get their result type through the T parameter.
 */
package org.d2002.mytrain.core.model.MyTrain.util;

import org.d2002.mytrain.core.model.MyTrain.Alarm;
import org.d2002.mytrain.core.model.MyTrain.AlarmCollector;
import org.d2002.mytrain.core.model.MyTrain.AlarmInstance;
import org.d2002.mytrain.core.model.MyTrain.AlarmOccurence;
import org.d2002.mytrain.core.model.MyTrain.ContributedItem;
import org.d2002.mytrain.core.model.MyTrain.ContributorItem;
import org.d2002.mytrain.core.model.MyTrain.ExternalResourceDescriptor;
import org.d2002.mytrain.core.model.MyTrain.FileResourceDescriptor;
import org.d2002.mytrain.core.model.MyTrain.FolderedObjectContainerDescriptor;
import org.d2002.mytrain.core.model.MyTrain.IdentifiableItem;
import org.d2002.mytrain.core.model.MyTrain.MyNetBasicDevice;
import org.d2002.mytrain.core.model.MyTrain.MyNetDevice;
import org.d2002.mytrain.core.model.MyTrain.MyNetPreferences;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.d2002.mytrain.core.model.MyTrain.ObjectContainerDescriptor;
import org.d2002.mytrain.core.model.MyTrain.ObjectFolder;
import org.d2002.mytrain.core.model.MyTrain.ObjectReferenceList;
import org.d2002.mytrain.core.model.MyTrain.Report;
import org.d2002.mytrain.core.model.MyTrain.ReportEntry;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

public class MyTrainSwitch<T> extends Switch<T> {
	/**
	 * The package is static and shared by all switch instances. The first constructor run stores
	 * the package singleton.
	 */
	protected static MyTrainPackage modelPackage;

	public MyTrainSwitch() {
		if (modelPackage == null) {
			modelPackage = MyTrainPackage.eINSTANCE;
		}
	}

	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		// The EMF Switch base uses this test to decide whether a class's ID can be dispatched by
		// the int doSwitch below. Classes of other packages are not dispatched here by their ID.
		return ePackage == modelPackage;
	}

	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		// Every case has the same shape: cast, call the class's own case, then call each supertype
		// case while the result is still null, and finally defaultCase. Changing the order of the
		// calls changes which override wins.
		switch (classifierID) {
			case MyTrainPackage.IDENTIFIABLE_ITEM: {
				IdentifiableItem identifiableItem = (IdentifiableItem)theEObject;
				T result = caseIdentifiableItem(identifiableItem);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case MyTrainPackage.CONTRIBUTED_ITEM: {
				ContributedItem contributedItem = (ContributedItem)theEObject;
				T result = caseContributedItem(contributedItem);
				// A ContributedItem falls back to the IdentifiableItem case. ContributorItem,
				// ObjectFolder, ObjectContainerDescriptor, ExternalResourceDescriptor and
				// MyNetDevice have this same single-step fallback.
				if (result == null) result = caseIdentifiableItem(contributedItem);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case MyTrainPackage.CONTRIBUTOR_ITEM: {
				ContributorItem contributorItem = (ContributorItem)theEObject;
				T result = caseContributorItem(contributorItem);
				if (result == null) result = caseIdentifiableItem(contributorItem);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case MyTrainPackage.OBJECT_FOLDER: {
				ObjectFolder objectFolder = (ObjectFolder)theEObject;
				T result = caseObjectFolder(objectFolder);
				if (result == null) result = caseIdentifiableItem(objectFolder);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case MyTrainPackage.OBJECT_CONTAINER_DESCRIPTOR: {
				ObjectContainerDescriptor objectContainerDescriptor = (ObjectContainerDescriptor)theEObject;
				T result = caseObjectContainerDescriptor(objectContainerDescriptor);
				if (result == null) result = caseIdentifiableItem(objectContainerDescriptor);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR: {
				FolderedObjectContainerDescriptor folderedObjectContainerDescriptor = (FolderedObjectContainerDescriptor)theEObject;
				T result = caseFolderedObjectContainerDescriptor(folderedObjectContainerDescriptor);
				// This class has two supertype cases, and ObjectFolder is tried before
				// ObjectContainerDescriptor. If a subclass overrides both to return non-null, the
				// ObjectFolder result is used and the other is never called. Both come before
				// IdentifiableItem.
				if (result == null) result = caseObjectFolder(folderedObjectContainerDescriptor);
				if (result == null) result = caseObjectContainerDescriptor(folderedObjectContainerDescriptor);
				if (result == null) result = caseIdentifiableItem(folderedObjectContainerDescriptor);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case MyTrainPackage.OBJECT_REFERENCE_LIST: {
				ObjectReferenceList objectReferenceList = (ObjectReferenceList)theEObject;
				T result = caseObjectReferenceList(objectReferenceList);
				// ObjectReferenceList has no supertype case, so a null result goes straight to
				// defaultCase. MyNetPreferences, Report, ReportEntry and the four alarm classes
				// behave the same way.
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR: {
				ExternalResourceDescriptor externalResourceDescriptor = (ExternalResourceDescriptor)theEObject;
				T result = caseExternalResourceDescriptor(externalResourceDescriptor);
				if (result == null) result = caseIdentifiableItem(externalResourceDescriptor);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case MyTrainPackage.FILE_RESOURCE_DESCRIPTOR: {
				FileResourceDescriptor fileResourceDescriptor = (FileResourceDescriptor)theEObject;
				T result = caseFileResourceDescriptor(fileResourceDescriptor);
				// Fallback path: FileResourceDescriptor, then ExternalResourceDescriptor, then
				// IdentifiableItem, then defaultCase.
				if (result == null) result = caseExternalResourceDescriptor(fileResourceDescriptor);
				if (result == null) result = caseIdentifiableItem(fileResourceDescriptor);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case MyTrainPackage.MY_NET_DEVICE: {
				MyNetDevice myNetDevice = (MyNetDevice)theEObject;
				T result = caseMyNetDevice(myNetDevice);
				if (result == null) result = caseIdentifiableItem(myNetDevice);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case MyTrainPackage.MY_NET_BASIC_DEVICE: {
				MyNetBasicDevice myNetBasicDevice = (MyNetBasicDevice)theEObject;
				T result = caseMyNetBasicDevice(myNetBasicDevice);
				// Fallback path: MyNetBasicDevice, then MyNetDevice, then IdentifiableItem, then
				// defaultCase.
				if (result == null) result = caseMyNetDevice(myNetBasicDevice);
				if (result == null) result = caseIdentifiableItem(myNetBasicDevice);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case MyTrainPackage.MY_NET_PREFERENCES: {
				MyNetPreferences myNetPreferences = (MyNetPreferences)theEObject;
				T result = caseMyNetPreferences(myNetPreferences);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case MyTrainPackage.REPORT: {
				Report report = (Report)theEObject;
				T result = caseReport(report);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case MyTrainPackage.REPORT_ENTRY: {
				ReportEntry reportEntry = (ReportEntry)theEObject;
				T result = caseReportEntry(reportEntry);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case MyTrainPackage.ALARM_COLLECTOR: {
				AlarmCollector alarmCollector = (AlarmCollector)theEObject;
				T result = caseAlarmCollector(alarmCollector);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case MyTrainPackage.ALARM: {
				Alarm alarm = (Alarm)theEObject;
				T result = caseAlarm(alarm);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case MyTrainPackage.ALARM_OCCURENCE: {
				AlarmOccurence alarmOccurence = (AlarmOccurence)theEObject;
				T result = caseAlarmOccurence(alarmOccurence);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case MyTrainPackage.ALARM_INSTANCE: {
				AlarmInstance alarmInstance = (AlarmInstance)theEObject;
				T result = caseAlarmInstance(alarmInstance);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// A class ID with no case here goes straight to defaultCase.
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * A null return means "not handled here" and keeps the fallback chain going. Every case method
	 * in this class returns null, so nothing is handled until a subclass overrides a case.
	 */
	public T caseIdentifiableItem(IdentifiableItem object) {
		return null;
	}

	public T caseContributedItem(ContributedItem object) {
		return null;
	}

	public T caseContributorItem(ContributorItem object) {
		return null;
	}

	public T caseObjectFolder(ObjectFolder object) {
		return null;
	}

	public T caseObjectContainerDescriptor(ObjectContainerDescriptor object) {
		return null;
	}

	public T caseFolderedObjectContainerDescriptor(FolderedObjectContainerDescriptor object) {
		return null;
	}

	public T caseObjectReferenceList(ObjectReferenceList object) {
		return null;
	}

	public T caseExternalResourceDescriptor(ExternalResourceDescriptor object) {
		return null;
	}

	public T caseFileResourceDescriptor(FileResourceDescriptor object) {
		return null;
	}

	public T caseMyNetDevice(MyNetDevice object) {
		return null;
	}

	public T caseMyNetBasicDevice(MyNetBasicDevice object) {
		return null;
	}

	public T caseMyNetPreferences(MyNetPreferences object) {
		return null;
	}

	public T caseReport(Report object) {
		return null;
	}

	public T caseReportEntry(ReportEntry object) {
		return null;
	}

	public T caseAlarmCollector(AlarmCollector object) {
		return null;
	}

	public T caseAlarm(Alarm object) {
		return null;
	}

	public T caseAlarmOccurence(AlarmOccurence object) {
		return null;
	}

	public T caseAlarmInstance(AlarmInstance object) {
		return null;
	}

	@Override
	public T defaultCase(EObject object) {
		return null;
	}
}
