/*
 * Connects a SocketController to a loopback ServerSocket and records each listener callback as a
 * string in a queue. The tests check that data is delivered and that a peer close, a user close
 * and a reset each end the connection with exactly one event. They also check that a connection to
 * a closed port throws.
 */
package org.d2002.util.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * SpeedOMeterConnector reads ":4000100;" frames through a SocketController and treats every
 * close but its own (user) as a lost connection, as is any onException: so each way a
 * connection ends must give exactly one event.
 */
public class SocketControllerTest {

	private ServerSocket server;
	private SocketController controller;
	/**
	 * A blocking queue hands callbacks to the test thread, which waits on it with timeouts.
	 */
	private BlockingQueue<String> events = new LinkedBlockingQueue<String>();

	@Before
	public void setUp() throws Exception {
		// Port 0 picks a free port, with a backlog of 1, bound to loopback only.
		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		controller = new SocketController("127.0.0.1", server.getLocalPort(), false, 0);
		controller.addListener(new ISocketControllerListener() {
			public void onOpen(SocketController socket, boolean reopening) {
				events.add("open " + reopening);
			}

			public void onException(SocketController socket, Exception e) {
				events.add("exception");
			}

			public void onDataAvailable(SocketController socket, byte[] data) {
				events.add("data " + new String(data, StandardCharsets.US_ASCII));
			}

			public void onClose(SocketController socket, ECloseRaison raison) {
				events.add("close " + raison);
			}
		});
	}

	@After
	public void tearDown() throws Exception {
		controller.close();
		server.close();
	}

	private String next() throws InterruptedException {
		// Returns null if no event comes within five seconds.
		return events.poll(5, TimeUnit.SECONDS);
	}

	@Test
	public void dataThenPeerCloseGivesRemoteClose() throws Exception {
		controller.open(true);
		try (Socket peer = server.accept()) {
			// The first open reports reopening as false.
			assertEquals("open false", next());
			assertTrue(controller.isOpen());
			OutputStream out = peer.getOutputStream();
			out.write(":4000100;".getBytes(StandardCharsets.US_ASCII));
			out.flush();
			assertEquals("data :4000100;", next());
		}
		// Closing the peer at the end of the try block ends the stream, which gives a remote
		// close.
		assertEquals("close remote", next());
		assertFalse(controller.isOpen());
		// A 200 ms wait with no event shows no second event follows the close.
		assertNull(events.poll(200, TimeUnit.MILLISECONDS));
	}

	@Test
	public void userCloseGivesOnlyUserClose() throws Exception {
		controller.open(true);
		try (Socket peer = server.accept()) {
			assertEquals("open false", next());
			controller.close();
			assertEquals("close user", next());
			assertFalse(controller.isOpen());
			assertNull(events.poll(200, TimeUnit.MILLISECONDS));
		}
	}

	@Test
	public void resetGivesOnlyException() throws Exception {
		controller.open(true);
		Socket peer = server.accept();
		assertEquals("open false", next());
		// A linger of 0 makes close send a TCP reset instead of a normal end of stream.
		peer.setSoLinger(true, 0);
		peer.close();
		// A reset gives only the exception event, with no close event after it.
		assertEquals("exception", next());
		assertNull(events.poll(200, TimeUnit.MILLISECONDS));
		assertFalse(controller.isOpen());
	}

	@Test(expected = java.io.IOException.class)
	public void refusedConnectionIsThrown() throws Exception {
		int port = server.getLocalPort();
		// With the server closed, its port refuses connections, and open throws IOException.
		server.close();
		new SocketController("127.0.0.1", port, false, 0).open(true);
	}
}
