/*
 * Creates model objects for this package through one create method per creatable class.
 * ContributedItem, ContributorItem and ObjectContainerDescriptor have no create method here.
 */
package org.d2002.mytrain.core.model.MyTrain;

import org.d2002.mytrain.core.model.MyTrain.impl.MyTrainFactoryImpl;
import org.eclipse.emf.ecore.EFactory;

public interface MyTrainFactory extends EFactory {
	/**
	 * Built by MyTrainFactoryImpl.init() when this interface is first initialized, so it already
	 * exists before any create call.
	 */
	MyTrainFactory eINSTANCE = MyTrainFactoryImpl.init();

	IdentifiableItem createIdentifiableItem();

	ObjectFolder createObjectFolder();

	FolderedObjectContainerDescriptor createFolderedObjectContainerDescriptor();

	ObjectReferenceList createObjectReferenceList();

	ExternalResourceDescriptor createExternalResourceDescriptor();

	FileResourceDescriptor createFileResourceDescriptor();

	MyNetDevice createMyNetDevice();

	MyNetBasicDevice createMyNetBasicDevice();

	MyNetPreferences createMyNetPreferences();

	Report createReport();

	ReportEntry createReportEntry();

	AlarmCollector createAlarmCollector();

	Alarm createAlarm();

	AlarmOccurence createAlarmOccurence();

	AlarmInstance createAlarmInstance();

	MyTrainPackage getMyTrainPackage();
}
