package org.d2002.mytrain.core.manager.model;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.d2002.mytrain.core.Activator;
import org.d2002.mytrain.core.InProgram;
import org.d2002.mytrain.core.manager.model.externalresourcecontainer.ERegistrationPolicy;
import org.d2002.mytrain.core.manager.model.externalresourcecontainer.ExternalResourceManager;
import org.d2002.mytrain.core.manager.model.externalresourcecontainer.RegistrationPolicy;
import org.d2002.mytrain.core.model.MyTrain.ExternalResourceDescriptor;
import org.d2002.mytrain.core.model.MyTrain.MyNetBasicDevice;
import org.d2002.mytrain.core.model.MyTrain.MyNetDevice;
import org.d2002.mytrain.core.model.MyTrain.MyTrainFactory;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.eclipse.emf.ecore.EObject;
import org.junit.Test;

public class ModelStorageTest extends InProgram {

	private static ResourceManager resources() {
		return ModelManager.getInstance().getResourceManager();
	}

	@Test
	public void objectsSavedAtShutdownAreLoadedAtRestartAndFoundByTheirSuperclass() throws Exception {
		MyNetBasicDevice device = MyTrainFactory.eINSTANCE.createMyNetBasicDevice();
		device.setDeviceID("test-device");
		resources().getObjectContainerManager2().getSystemObjectContainer().getModel().getItems().add(device);

		saveAtShutdown();
		restart();

		// MyNetManager finds its devices this way
		List<String> ids = new ArrayList<String>();
		for (EObject eObject : resources().getObjectByClass(MyTrainPackage.eINSTANCE.getMyNetDevice())) {
			ids.add(((MyNetDevice) eObject).getDeviceID());
		}
		assertEquals(List.of("test-device"), ids);
	}

	@Test
	public void preferenceSetIsKeptAfterRestart() throws Exception {
		// the default comes from the bundle's preference initializer
		assertEquals(8, Activator.getDefault().getPreferenceStore().getInt("APChannel"));
		Activator.getDefault().getPreferenceStore().setValue("APChannel", 3);

		saveAtShutdown();
		restart();

		assertEquals(3, Activator.getDefault().getPreferenceStore().getInt("APChannel"));
	}

	@Test
	public void imageRegisteredByUrlIsScaledAndListedAfterRestartAndReusedByName() throws Exception {
		File png = File.createTempFile("picture", ".png");
		png.deleteOnExit();
		ImageIO.write(new BufferedImage(600, 300, BufferedImage.TYPE_INT_ARGB), "png", png);
		ExternalResourceManager manager = resources().getExternalResourceManager();
		ExternalResourceDescriptor descriptor = manager.registerFromURL(png.toURI().toURL(), "test", new Dimension(200, 200),
				new RegistrationPolicy(ERegistrationPolicy.REPLACE)).getDescriptor();
		assertEquals(List.of(200, 100), List.of(descriptor.getWidth(), descriptor.getHeight()));

		saveAtShutdown();
		restart();

		manager = resources().getExternalResourceManager();
		List<ExternalResourceDescriptor> listed = manager.getExternalResourceDescriptors("test");
		assertEquals(1, listed.size());
		assertEquals(descriptor.getId(), listed.get(0).getId());
		assertEquals(200, ImageIO.read(manager.getFile(listed.get(0))).getWidth());
		// the same name again, with REUSE: the registered resource is kept
		ImageIO.write(new BufferedImage(50, 50, BufferedImage.TYPE_INT_ARGB), "png", png);
		assertEquals(listed.get(0), manager.registeFromFile(png, "test", null, new RegistrationPolicy(ERegistrationPolicy.REUSE)).getDescriptor());
		assertEquals(200, ImageIO.read(manager.getFile(listed.get(0))).getWidth());
	}
}
