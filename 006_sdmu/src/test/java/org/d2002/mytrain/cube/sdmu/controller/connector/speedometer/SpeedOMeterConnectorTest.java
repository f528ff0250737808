package org.d2002.mytrain.cube.sdmu.controller.connector.speedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.d2002.mytrain.cube.sdmu.controller.Sdmu1Controller;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.Sdmu;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.SdmuFactory;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Test;

/**
 * The Bachrus SpeedOMeter's frames ":SCCCCCC;" as its connector reads them from the relay's
 * socket: all the frames of a period make its speed, however they arrive.
 */
public class SpeedOMeterConnectorTest {

	/**
	 * Full-scale speed (m/s) of a series 4 frame at H0: 24 pulses a turn of the 12.57 mm roller,
	 * the 1.5 MHz count divided in whole numbers.
	 */
	private static double rollerSpeed(int count) {
		return (1500000 / count) / 24.0 * 12.566399574279785 * 87 / 1000.0;
	}

	private static void waitForSamples(Sdmu sdmu, int count) throws InterruptedException {
		for (int i = 0; i < 50 && sdmu.getSampleCount() < count; i++) {
			Thread.sleep(100);
		}
		assertTrue("sample " + count + " not received", sdmu.getSampleCount() >= count);
	}

	@Test
	public void severalFramesInOneReadAreAllAveraged() throws Exception {
		final List<Exception> errors = new ArrayList<Exception>();
		Sdmu sdmu = SdmuFactory.eINSTANCE.createSdmu();
		Sdmu1Controller controller = new Sdmu1Controller(sdmu) {
			@Override
			public void processException(Exception e) {
				errors.add(e);
			}
		};
		// a loopback address other than 127.0.0.1: no USB relay to check
		try (ServerSocket relay = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.2"))) {
			SpeedOMeterConnector connector = new SpeedOMeterConnector(controller, new URI("som://127.0.0.2:" + relay.getLocalPort()));
			connector.open(new NullProgressMonitor());
			Socket device = relay.accept();
			try {
				// the first period has no speed
				waitForSamples(sdmu, 1);
				OutputStream out = device.getOutputStream();
				out.write(":4002000;:4001000;:4000800;".getBytes(StandardCharsets.US_ASCII));
				out.flush();
				waitForSamples(sdmu, 2);
				assertEquals((rollerSpeed(0x2000) + rollerSpeed(0x1000) + rollerSpeed(0x800)) / 3 * 3.6, sdmu.getSpeed(), 0.01);
				assertEquals("S40", sdmu.getFirmware());
			} finally {
				connector.close(new NullProgressMonitor());
				device.close();
			}
		}
		assertTrue(errors.toString(), errors.isEmpty());
	}
}
