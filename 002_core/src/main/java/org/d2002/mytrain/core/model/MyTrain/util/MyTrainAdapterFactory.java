/*
 * Creates adapters for objects of the MyTrain model package by handing each target to a model
 * switch. The switch calls the create method for the object's class. In the switch, a null result
 * falls back to the create methods of the class's supertypes and finally to the EObject one. Every
 * create method here returns null, so this base factory makes no adapters itself. A subclass
 * overrides only the create methods it needs and inherits the fallback chain.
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
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class MyTrainAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The package is static and shared by all instances. The first constructor run stores the
	 * package singleton.
	 */
	protected static MyTrainPackage modelPackage;

	public MyTrainAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = MyTrainPackage.eINSTANCE;
		}
	}

	@Override
	public boolean isFactoryForType(Object object) {
		// The factory accepts the package object itself and any model object whose class belongs
		// to this package. Any other object, including a non-EObject, is rejected.
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * Each case returns its create method's result. A null result makes the switch try the
	 * supertype cases. For a FileResourceDescriptor, the switch tries the FileResourceDescriptor,
	 * then ExternalResourceDescriptor, then IdentifiableItem create methods, then
	 * createEObjectAdapter. It stops at the first non-null adapter.
	 */
	protected MyTrainSwitch<Adapter> modelSwitch =
		new MyTrainSwitch<Adapter>() {
			@Override
			public Adapter caseIdentifiableItem(IdentifiableItem object) {
				return createIdentifiableItemAdapter();
			}
			@Override
			public Adapter caseContributedItem(ContributedItem object) {
				return createContributedItemAdapter();
			}
			@Override
			public Adapter caseContributorItem(ContributorItem object) {
				return createContributorItemAdapter();
			}
			@Override
			public Adapter caseObjectFolder(ObjectFolder object) {
				return createObjectFolderAdapter();
			}
			@Override
			public Adapter caseObjectContainerDescriptor(ObjectContainerDescriptor object) {
				return createObjectContainerDescriptorAdapter();
			}
			@Override
			public Adapter caseFolderedObjectContainerDescriptor(FolderedObjectContainerDescriptor object) {
				return createFolderedObjectContainerDescriptorAdapter();
			}
			@Override
			public Adapter caseObjectReferenceList(ObjectReferenceList object) {
				return createObjectReferenceListAdapter();
			}
			@Override
			public Adapter caseExternalResourceDescriptor(ExternalResourceDescriptor object) {
				return createExternalResourceDescriptorAdapter();
			}
			@Override
			public Adapter caseFileResourceDescriptor(FileResourceDescriptor object) {
				return createFileResourceDescriptorAdapter();
			}
			@Override
			public Adapter caseMyNetDevice(MyNetDevice object) {
				return createMyNetDeviceAdapter();
			}
			@Override
			public Adapter caseMyNetBasicDevice(MyNetBasicDevice object) {
				return createMyNetBasicDeviceAdapter();
			}
			@Override
			public Adapter caseMyNetPreferences(MyNetPreferences object) {
				return createMyNetPreferencesAdapter();
			}
			@Override
			public Adapter caseReport(Report object) {
				return createReportAdapter();
			}
			@Override
			public Adapter caseReportEntry(ReportEntry object) {
				return createReportEntryAdapter();
			}
			@Override
			public Adapter caseAlarmCollector(AlarmCollector object) {
				return createAlarmCollectorAdapter();
			}
			@Override
			public Adapter caseAlarm(Alarm object) {
				return createAlarmAdapter();
			}
			@Override
			public Adapter caseAlarmOccurence(AlarmOccurence object) {
				return createAlarmOccurenceAdapter();
			}
			@Override
			public Adapter caseAlarmInstance(AlarmInstance object) {
				return createAlarmInstanceAdapter();
			}
			@Override
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	@Override
	public Adapter createAdapter(Notifier target) {
		// The target is cast to EObject, so a Notifier that is not an EObject causes a
		// ClassCastException here.
		return modelSwitch.doSwitch((EObject)target);
	}

	/**
	 * A null result means this type has no adapter of its own and lets the switch fall back to a
	 * supertype. Every create method in this class follows the same rule.
	 */
	public Adapter createIdentifiableItemAdapter() {
		return null;
	}

	public Adapter createContributedItemAdapter() {
		return null;
	}

	public Adapter createContributorItemAdapter() {
		return null;
	}

	public Adapter createObjectFolderAdapter() {
		return null;
	}

	public Adapter createObjectContainerDescriptorAdapter() {
		return null;
	}

	public Adapter createFolderedObjectContainerDescriptorAdapter() {
		return null;
	}

	public Adapter createObjectReferenceListAdapter() {
		return null;
	}

	public Adapter createExternalResourceDescriptorAdapter() {
		return null;
	}

	public Adapter createFileResourceDescriptorAdapter() {
		return null;
	}

	public Adapter createMyNetDeviceAdapter() {
		return null;
	}

	public Adapter createMyNetBasicDeviceAdapter() {
		return null;
	}

	public Adapter createMyNetPreferencesAdapter() {
		return null;
	}

	public Adapter createReportAdapter() {
		return null;
	}

	public Adapter createReportEntryAdapter() {
		return null;
	}

	public Adapter createAlarmCollectorAdapter() {
		return null;
	}

	public Adapter createAlarmAdapter() {
		return null;
	}

	public Adapter createAlarmOccurenceAdapter() {
		return null;
	}

	public Adapter createAlarmInstanceAdapter() {
		return null;
	}

	/**
	 * This is the last fallback for every model class and for objects whose class has no case.
	 * Returning null means no adapter is created.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}
}
