/*
 * Checks what survives a simulated stop and start of the program. Each test changes the running
 * model, its preferences or its external resources, then calls saveAtShutdown and restart. It then
 * checks what the new ModelManager loads from the database in the temporary folder. The image test
 * adds a one-shot local http server so that registration from a URL is exercised.
 */
package org.d2002.mytrain.core.manager.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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

	/**
	 * The resource manager is looked up on each call because restart replaces the ModelManager,
	 * and a reference kept from before would belong to the old one.
	 */
	private static ResourceManager resources() {
		return ModelManager.getInstance().getResourceManager();
	}

	@Test
	public void objectsSavedAtShutdownAreLoadedAtRestartAndFoundByTheirSuperclass() throws Exception {
		MyNetBasicDevice device = MyTrainFactory.eINSTANCE.createMyNetBasicDevice();
		device.setDeviceID("test-device");
		// Adding the device to the system container's items puts it in the model that is saved at
		// shutdown.
		resources().getObjectContainerManager2().getSystemObjectContainer().getModel().getItems().add(device);

		saveAtShutdown();
		restart();

		// MyNetManager finds its devices this way
		List<String> ids = new ArrayList<String>();
		// The lookup uses the MyNetDevice class while the stored object is a MyNetBasicDevice, so
		// a subclass must be found through its superclass.
		for (EObject eObject : resources().getObjectByClass(MyTrainPackage.eINSTANCE.getMyNetDevice())) {
			ids.add(((MyNetDevice) eObject).getDeviceID());
		}
		// Exactly one ID is expected, since the database starts empty in the new temporary folder.
		assertEquals(List.of("test-device"), ids);
	}

	@Test
	public void preferenceSetIsKeptAfterRestart() throws Exception {
		// the default comes from the bundle's preference initializer
		assertEquals(8, Activator.getDefault().getPreferenceStore().getInt("APChannel"));
		// The value is changed from its default of 8, so reading 3 after the restart shows the
		// stored value and not the default.
		Activator.getDefault().getPreferenceStore().setValue("APChannel", 3);

		saveAtShutdown();
		restart();

		assertEquals(3, Activator.getDefault().getPreferenceStore().getInt("APChannel"));
	}

	/**
	 * Serves the file once over http on this machine, as a picture on the internet is.
	 */
	private static URL serveOnce(File file) throws Exception {
		// Port 0 takes any free port, and the socket listens on loopback only, with a backlog of
		// one connection.
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		new Thread(() -> {
			// Both the client socket and the server close after this one exchange, so the URL
			// answers a single request.
			try (server; Socket socket = server.accept()) {
				BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII));
				// Lines are read up to the blank line that ends the headers; their content is
				// ignored.
				for (String line = request.readLine(); line != null && !line.isEmpty(); line = request.readLine()) {
					// request line and headers
				}
				byte[] content = Files.readAllBytes(file.toPath());
				OutputStream out = socket.getOutputStream();
				// An HTTP/1.0 reply with Content-Length is sent, and closing the socket ends the
				// response.
				out.write(("HTTP/1.0 200 OK\r\nContent-Length: " + content.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
				out.write(content);
			} catch (IOException e) {
				// the registration fails
			}
		}).start();
		// The URL is built while the thread may still be waiting; the socket already listens, so a
		// connection made now is queued.
		return new URL("http://127.0.0.1:" + server.getLocalPort() + "/" + file.getName());
	}

	@Test
	public void imageRegisteredByUrlIsScaledAndListedAfterRestartAndReusedByName() throws Exception {
		File png = File.createTempFile("picture", ".png");
		png.deleteOnExit();
		// The image is 600 by 300 and transparent, so it is wider than the 200 by 200 bound given
		// below.
		ImageIO.write(new BufferedImage(600, 300, BufferedImage.TYPE_INT_ARGB), "png", png);
		ExternalResourceManager manager = resources().getExternalResourceManager();
		ExternalResourceDescriptor descriptor = manager.registerFromURL(serveOnce(png), "test", new Dimension(200, 200),
				new RegistrationPolicy(ERegistrationPolicy.REPLACE)).getDescriptor();
		// Scaling into a 200 by 200 box keeps the aspect ratio: 600 × 1/3 = 200 and 300 × 1/3 =
		// 100.
		assertEquals(List.of(200, 100), List.of(descriptor.getWidth(), descriptor.getHeight()));
		// an address that is not an internet one is refused: the server's own files stay its own
		File local = File.createTempFile("local", ".png");
		local.deleteOnExit();
		try {
			// A file: URL points at the server's own disk, and the call is expected to throw.
			manager.registerFromURL(local.toURI().toURL(), "test", null, new RegistrationPolicy(ERegistrationPolicy.REPLACE));
			fail("file address registered");
		} catch (Exception e) {
			// After the refusal only the descriptor registered over http is listed under "test".
			assertEquals(1, manager.getExternalResourceDescriptors("test").size());
		}

		saveAtShutdown();
		restart();

		// The manager is fetched again because restart created a new ModelManager.
		manager = resources().getExternalResourceManager();
		List<ExternalResourceDescriptor> listed = manager.getExternalResourceDescriptors("test");
		assertEquals(1, listed.size());
		// The ID matches, so the listing after restart is the same resource and not a new
		// registration.
		assertEquals(descriptor.getId(), listed.get(0).getId());
		// The stored file is the scaled image, 200 pixels wide, not the 600-pixel original.
		assertEquals(200, ImageIO.read(manager.getFile(listed.get(0))).getWidth());
		// the same name again, with REUSE: the registered resource is kept
		ImageIO.write(new BufferedImage(50, 50, BufferedImage.TYPE_INT_ARGB), "png", png);
		// The 50 by 50 picture is registered under the same name with REUSE, and the call returns
		// the descriptor already listed.
		assertEquals(listed.get(0), manager.registeFromFile(png, "test", null, new RegistrationPolicy(ERegistrationPolicy.REUSE)).getDescriptor());
		// The stored file is still 200 wide, so REUSE did not overwrite it with the new picture.
		assertEquals(200, ImageIO.read(manager.getFile(listed.get(0))).getWidth());
	}
}
