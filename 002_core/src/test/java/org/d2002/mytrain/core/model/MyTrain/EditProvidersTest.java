/*
 * Drives the MyTrain item providers the way a viewer would. Objects are adapted through a composed
 * adapter factory; tree children come from the ITreeItemContentProvider adapter, and texts and
 * images come from an AdapterFactoryItemDelegator over the same factory. The tests check which
 * features appear as tree children and in what order, how labels fall back to a text built from
 * the class, and where a provider gets its resource locator.
 */
package org.d2002.mytrain.core.model.MyTrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;

import org.d2002.mytrain.core.model.MyTrain.provider.ContributorItemItemProvider;
import org.d2002.mytrain.core.model.MyTrain.provider.MyTrainItemProviderAdapterFactory;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.EMFEditPlugin;
import org.eclipse.emf.edit.provider.AdapterFactoryItemDelegator;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.junit.Test;

/**
 * Trees and labels as the viewers get them: the MyTrain item providers inside a composed adapter
 * factory, as the model manager builds it.
 */
public class EditProvidersTest {

	/**
	 * The MyTrain factory is given first and a reflective factory is added after it, for objects
	 * the MyTrain factory does not adapt.
	 */
	private final ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(new MyTrainItemProviderAdapterFactory[] { new MyTrainItemProviderAdapterFactory() });
	{
		adapterFactory.addAdapterFactory(new ReflectiveItemProviderAdapterFactory());
	}

	/**
	 * Texts and images go through the same composed factory, so they come from the providers the
	 * tree uses.
	 */
	private final AdapterFactoryItemDelegator labels = new AdapterFactoryItemDelegator(adapterFactory);

	/**
	 * Adapts the object to a tree content provider of the composed factory and returns that
	 * provider's children.
	 */
	private Collection<?> children(Object object) {
		return ((ITreeItemContentProvider) adapterFactory.adapt(object, ITreeItemContentProvider.class)).getChildren(object);
	}

	@Test
	public void treeChildrenAreTheReferencedObjectsTheReportEntriesAndTheAlarms() {
		MyTrainFactory factory = MyTrainFactory.eINSTANCE;

		// A reference list shows the objects themselves, which live in other containers.
		FolderedObjectContainerDescriptor system = factory.createFolderedObjectContainerDescriptor();
		MyNetDevice device = factory.createMyNetDevice();
		system.getItems().add(device);
		ObjectReferenceList list = factory.createObjectReferenceList();
		list.getObjects().add(system);
		list.getObjects().add(device);
		// The list's children are the referenced objects in list order, even though the device is
		// contained by the descriptor, which lists it as its own item.
		assertEquals(Arrays.asList(system, device), children(list));
		assertEquals(Arrays.asList(device), children(system));
		// The device list of the MyNet view holds devices only: the update report is no child.
		device.setUpdateReport(factory.createReport());
		assertTrue(children(device).isEmpty());

		Report report = factory.createReport();
		ReportEntry first = factory.createReportEntry();
		ReportEntry second = factory.createReportEntry();
		report.getEntry().add(first);
		// Inserting at index 0 puts the second entry in front, and the children follow the stored
		// order: second, then first.
		report.getEntry().add(0, second);
		assertEquals(Arrays.asList(second, first), children(report));

		// An alarm is listed under its category while it has occurrences, and leaves it when the
		// category is cleared.
		AlarmCollector root = factory.createAlarmCollector();
		AlarmCollector category = factory.createAlarmCollector();
		root.getCollectors().add(category);
		Alarm alarm = factory.createAlarm();
		AlarmOccurence occurence = factory.createAlarmOccurence();
		alarm.getOccurences().add(occurence);
		alarm.setCategory(category);
		// Setting the category puts the alarm under it; the root shows its sub-collector, and the
		// alarm shows its occurrence.
		assertEquals(Arrays.asList(category), children(root));
		assertEquals(Arrays.asList(alarm), children(category));
		assertEquals(Arrays.asList(occurence), children(alarm));
		alarm.setCategory(null);
		assertTrue(children(category).isEmpty());
	}

	@Test
	public void labelsAndImagesComeFromTheItemProviders() {
		MyTrainFactory factory = MyTrainFactory.eINSTANCE;

		FolderedObjectContainerDescriptor container = factory.createFolderedObjectContainerDescriptor();
		container.setName("Temporaire");
		assertEquals("Temporaire", labels.getText(container));
		ObjectFolder folder = factory.createObjectFolder();
		// With no name set, the label is the class name split into words.
		assertEquals("Object Folder", labels.getText(folder));

		MyNetDevice device = factory.createMyNetDevice();
		assertEquals("My Net Device", labels.getText(device));
		device.setDeviceName("Signal_1");
		// Once a device name is set, it replaces the default label.
		assertEquals("Signal_1", labels.getText(device));

		IdentifiableItem item = factory.createIdentifiableItem();
		// An identifiable item without a name is labelled with its class words followed by its id.
		assertEquals("Identifiable Item " + item.getId(), labels.getText(item));

		ReportEntry entry = factory.createReportEntry();
		entry.setText("Connection acceptée");
		entry.setDate(new GregorianCalendar(2016, Calendar.DECEMBER, 25, 10, 30, 5).getTime());
		// An entry's label is its date as day/month/year hours:minutes:seconds, then " - ", then
		// its text.
		assertEquals("25/12/2016 10:30:05 - Connection acceptée", labels.getText(entry));

		Alarm alarm = factory.createAlarm();
		alarm.setName("MYNET - Perte de connection");
		assertEquals("MYNET - Perte de connection", labels.getText(alarm));

		// Each image resolves to the icon file named after the class under icons/full/obj16.
		assertTrue(String.valueOf(labels.getImage(folder)).endsWith("/icons/full/obj16/ObjectFolder.gif"));
		assertTrue(String.valueOf(labels.getImage(device)).endsWith("/icons/full/obj16/MyNetDevice.gif"));
	}

	@Test
	public void providersOfOtherBundlesUseTheLocatorOfTheirOwnAdapterFactory() {
		ResourceLocator otherBundle = EMFEditPlugin.INSTANCE;
		MyTrainItemProviderAdapterFactory otherFactory = new MyTrainItemProviderAdapterFactory() {
			@Override
			public ResourceLocator getResourceLocator() {
				return otherBundle;
			}
		};
		// A provider built for another factory asks that factory for its locator, so its strings
		// and icons are looked up wherever that factory points.
		assertSame(otherBundle, new ContributorItemItemProvider(otherFactory).getResourceLocator());
	}
}
