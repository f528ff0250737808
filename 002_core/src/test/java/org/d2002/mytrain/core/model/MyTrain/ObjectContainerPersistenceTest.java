/*
 * Saves a container descriptor holding a folder, a file descriptor and a device to one XMI file,
 * and saves an ObjectReferenceList that points at two of those items to a second file. It then
 * loads the list through a fresh resource set. The test checks that references are written with
 * the items' ids, that resolving them brings the container file into the same set, that ids and
 * attributes come back, and that the controller is not stored.
 */
package org.d2002.mytrain.core.model.MyTrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Date;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A container file holds one descriptor whose folders hold the items, as the object containers
 * store them; other files reference those items.
 */
public class ObjectContainerPersistenceTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Builds a resource set that creates XMI resources for the "xmi" extension; saving and loading
	 * use separate sets, so the loaded objects are parsed from disk rather than taken from memory.
	 */
	private static ResourceSet newResourceSet() {
		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xmi", new XMIResourceFactoryImpl());
		return resourceSet;
	}

	@Test
	public void containerSavedToXmiLoadsBackWithIdsAndCrossFileReferences() throws Exception {
		MyTrainFactory factory = MyTrainFactory.eINSTANCE;
		// The container sits two folders below the list, so the saved reference has to cross
		// directories.
		URI containerURI = URI.createFileURI(new File(folder.getRoot(), "cube/_System/container.xmi").getAbsolutePath());
		URI listURI = URI.createFileURI(new File(folder.getRoot(), "list.xmi").getAbsolutePath());

		FolderedObjectContainerDescriptor descriptor = factory.createFolderedObjectContainerDescriptor();
		descriptor.setName("SYSTEM");
		descriptor.setAuthor("anonymous");
		descriptor.setVersion(0);
		descriptor.setCreation(new Date(1000000L));
		descriptor.setDeleted(false);
		// The controller is set only to show that it is not persisted: the loaded descriptor has
		// none.
		descriptor.setController(this);
		ObjectFolder images = factory.createObjectFolder();
		images.setName("Images");
		descriptor.getItems().add(images);
		FileResourceDescriptor image = factory.createFileResourceDescriptor();
		image.setName("loco.png");
		image.setPath("resources/loco.png");
		images.getItems().add(image);
		MyNetDevice device = factory.createMyNetDevice();
		device.setDeviceID("mynet.cube.1");
		device.setUpdateReport(factory.createReport());
		descriptor.getItems().add(device);

		// Ids exist as soon as the items are created, before any save, and they differ between
		// items.
		assertNotNull(image.getId());
		assertNotEquals(image.getId(), device.getId());

		ResourceSet resourceSet = newResourceSet();
		Resource container = resourceSet.createResource(containerURI);
		container.getContents().add(descriptor);
		container.save(Collections.emptyMap());
		ObjectReferenceList list = factory.createObjectReferenceList();
		list.getObjects().add(image);
		list.getObjects().add(device);
		// The list is a separate resource in the same set, so its references to the image and the
		// device are saved as references into the container file.
		Resource listResource = resourceSet.createResource(listURI);
		listResource.getContents().add(list);
		listResource.save(Collections.emptyMap());

		// References name the id, so they survive items moving inside their file.
		String listXml = new String(Files.readAllBytes(new File(listURI.toFileString()).toPath()), "UTF-8");
		assertTrue(listXml, listXml.contains("container.xmi#" + image.getId()));

		ResourceSet loaded = newResourceSet();
		// Only the list is loaded here; reading its first reference resolves it, and that loads
		// the container into this set.
		ObjectReferenceList loadedList = (ObjectReferenceList) loaded.getResource(listURI, true).getContents().get(0);
		EObject loadedImage = loadedList.getObjects().get(0);
		assertFalse(loadedImage.eIsProxy());

		// Passing false means the container is not loaded again; it must already be in the set
		// from resolving the reference.
		Resource loadedContainer = loaded.getResource(containerURI, false);
		FolderedObjectContainerDescriptor loadedDescriptor = (FolderedObjectContainerDescriptor) loadedContainer.getContents().get(0);
		assertEquals(descriptor.getId(), loadedDescriptor.getId());
		assertEquals("SYSTEM", loadedDescriptor.getName());
		assertEquals("anonymous", loadedDescriptor.getAuthor());
		assertEquals(new Date(1000000L), loadedDescriptor.getCreation());
		assertNull(loadedDescriptor.getController());

		ObjectFolder loadedImages = (ObjectFolder) loadedDescriptor.getItems().get(0);
		assertEquals(images.getId(), loadedImages.getId());
		FileResourceDescriptor loadedFile = (FileResourceDescriptor) loadedImages.getItems().get(0);
		// The resolved reference and the item reached through containment are one object.
		assertSame(loadedFile, loadedImage);
		assertEquals(image.getId(), loadedFile.getId());
		assertEquals("resources/loco.png", loadedFile.getPath());
		// The container resource can also find the item by its id.
		assertSame(loadedContainer.getEObject(image.getId()), loadedFile);

		MyNetDevice loadedDevice = (MyNetDevice) loadedList.getObjects().get(1);
		assertSame(loadedDescriptor.getItems().get(1), loadedDevice);
		assertEquals(device.getId(), loadedDevice.getId());
		assertEquals("mynet.cube.1", loadedDevice.getDeviceID());
		// The status was never set, so the loaded device has the default.
		assertEquals(MyNetDeviceStatus.UNPAIRED, loadedDevice.getDeviceStatus());
		// The update report is saved inside the device and comes back with it.
		assertNotNull(loadedDevice.getUpdateReport());
	}
}
