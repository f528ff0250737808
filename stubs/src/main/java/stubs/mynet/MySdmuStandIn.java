/*
 * Stand-in for a MySDMU, the speed measuring unit on Wi-Fi (an ESP8266) that speaks the MyNet UDP
 * protocol, to try the program's MyNet part without the device. Plain Java, not used by the bundles.
 * It knocks on the MyNet multicast group (224.20.02.251:2001, or the system property
 * mytrain.mynet.group) through the loopback interface until the user accepts or rejects it. Once
 * accepted it answers the PINGs (and knocks again after 15 s without one), sends its URL (a small
 * web page it serves on 127.0.0.1), then every second the application messages of a simulated run.
 * On request it runs the update flow: it reads the version list from the program's update service,
 * downloads each file, checks its size and CRC-32, reports UPDATE progress, then "reboots" and
 * knocks again. Run it in the program's network namespace (see README):
 *     java -cp stubs/target/classes stubs.mynet.MySdmuStandIn [deviceID [name]]
 * (mysdmu.TEST01 and StandIn by default); type "update" then Enter to update it, "quit" to stop it.
 */
package stubs.mynet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.zip.CRC32;

import com.sun.net.httpserver.HttpServer;

public class MySdmuStandIn implements AutoCloseable {

	public static final int PORT = 2001;
	private static final long KNOCK_PERIOD = 5000;

	private final String id;
	private final String name;
	private final InetSocketAddress group;
	private final MulticastSocket socket;
	private final HttpServer web;
	private final long start = System.currentTimeMillis();
	/** KNOCKING (until accepted or rejected), RUNNING, UPDATING, REJECTED or CLOSED */
	private volatile String state = "KNOCKING";
	/** the program's socket for this device: the source of its WAIT, ACCEPTED and PING */
	private volatile InetSocketAddress server;
	/** http://host:port/path of the program, from ACCEPTED */
	private volatile String baseUrl;
	private long lastKnock;
	/** time of the last PING from the program: without one for 15 s, the device knocks again */
	private volatile long lastPing;
	/** every datagram received, without the device ID */
	public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
	/** the simulated run */
	private double speed, gamma, odometer, battery = 4.2;

	public MySdmuStandIn(String id, String name) throws IOException {
		this.id = id;
		this.name = name;
		group = new InetSocketAddress(InetAddress.getByName(System.getProperty("mytrain.mynet.group", "224.20.02.251")), PORT);
		socket = new MulticastSocket();
		// the knocks leave through the loopback interface only
		socket.setNetworkInterface(NetworkInterface.getByInetAddress(InetAddress.getLoopbackAddress()));
		web = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		web.createContext("/", exchange -> {
			byte[] page = String.format(Locale.ROOT, "<html><body><h1>%s (%s)</h1><p>%.1f km/h, %.1f m, %.2f V</p></body></html>",
					name, id, speed, odometer, battery).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		web.start();
		daemon(this::receive, "receive");
		daemon(this::tick, "tick");
	}

	private static void daemon(Runnable r, String name) {
		Thread t = new Thread(r, "MySdmuStandIn." + name);
		t.setDaemon(true);
		t.start();
	}

	public String getState() {
		return state;
	}

	/** The program's socket for this device (null until the device is accepted). */
	public InetSocketAddress getServer() {
		return server;
	}

	private synchronized void send(InetSocketAddress to, String command, Object... params) throws IOException {
		StringBuilder sb = new StringBuilder(id).append(';').append(command);
		for (Object p : params)
			sb.append(';').append(p);
		byte[] b = sb.toString().getBytes(StandardCharsets.UTF_8);
		socket.send(new DatagramPacket(b, b.length, to));
		if (!command.equals("MSG") && !command.equals("PING"))
			System.out.println("stand-in " + id + " > " + sb);
	}

	private void knock() throws IOException {
		lastKnock = System.currentTimeMillis();
		send(group, "KNOCK", "?", name);
	}

	/** Every second: knocks while not accepted, sends the measures of the simulated run while running. */
	private void tick() {
		while (!state.equals("CLOSED")) {
			try {
				double t = (System.currentTimeMillis() - start) / 1000.0, cycle = t % 40;
				// 40 s cycle: 10 s accelerating to 60 km/h, 10 s at 60 km/h, 10 s braking, 10 s stopped
				gamma = cycle < 10 ? 60 / 3.6 / 10 : cycle < 20 ? 0 : cycle < 30 ? -60 / 3.6 / 10 : 0;
				speed = cycle < 10 ? 6 * cycle : cycle < 20 ? 60 : cycle < 30 ? 6 * (30 - cycle) : 0;
				odometer += speed / 3.6;
				battery = Math.max(3.5, 4.2 - t / 2000);
				if (state.equals("RUNNING") && System.currentTimeMillis() - lastPing > 15000)
					state = "KNOCKING";
				if (state.equals("KNOCKING") && System.currentTimeMillis() - lastKnock >= KNOCK_PERIOD)
					knock();
				else if (state.equals("RUNNING"))
					send(server, "MSG", String.format(Locale.ROOT, "sdmu.setSpeed(%.2f)", speed),
							String.format(Locale.ROOT, "sdmu.setGamma(%.3f)", gamma),
							String.format(Locale.ROOT, "sdmu.setBatteryVoltage(%.2f)", battery),
							String.format(Locale.ROOT, "sdmu.setOdometer(%.1f)", odometer));
				Thread.sleep(1000);
			} catch (Exception e) {
				if (!state.equals("CLOSED"))
					System.out.println("stand-in " + id + ": " + e);
			}
		}
	}

	private void receive() {
		while (!state.equals("CLOSED")) {
			try {
				DatagramPacket p = new DatagramPacket(new byte[255], 255);
				socket.receive(p);
				String message = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8).trim();
				String[] tokens = message.split(";");
				if (tokens.length < 2 || !tokens[0].equals(id) || state.equals("UPDATING"))
					continue;
				received.add(message.substring(id.length() + 1));
				if (!tokens[1].equals("PING"))
					System.out.println("stand-in " + id + " < " + message);
				InetSocketAddress from = (InetSocketAddress) p.getSocketAddress();
				switch (tokens[1]) {
				case "WAIT":
					System.out.println("stand-in " + id + ": waiting for the user's decision");
					break;
				case "ACCEPTED":
					server = from;
					lastPing = System.currentTimeMillis();
					baseUrl = "http://" + from.getAddress().getHostAddress() + ":" + tokens[3] + tokens[4];
					send(server, "URL", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + web.getAddress().getPort() + "/");
					state = "RUNNING";
					break;
				case "PING":
					lastPing = System.currentTimeMillis();
					if (state.equals("RUNNING"))
						send(from, "PING");
					break;
				case "CLOSE":
					state = "KNOCKING";
					lastKnock = 0;
					break;
				case "REJECTED":
					state = "REJECTED";
					System.out.println("stand-in " + id + ": rejected, it knocks no more (start it again to knock again)");
					break;
				default: // ACCEPTABLE, MSG: only shown
				}
			} catch (IOException e) {
				if (!state.equals("CLOSED"))
					System.out.println("stand-in " + id + ": " + e);
			}
		}
	}

	/**
	 * The update flow: version list, each file checked (size and CRC-32 of the bytes received),
	 * progress in UPDATE messages, then a reboot (a new knock). Returns false if a check failed.
	 */
	public boolean update() throws IOException, InterruptedException {
		if (!state.equals("RUNNING"))
			throw new IllegalStateException("not connected: " + state);
		state = "UPDATING";
		boolean ok = true;
		try {
			send(server, "UPDATE", "Lecture de la liste des versions", "INFORMATION");
			String type = id.substring(0, id.indexOf('.'));
			String list = new String(get(baseUrl + "?servicehandler=MyNetUpdate&device=" + type + "&data=version"), StandardCharsets.UTF_8);
			for (String line : list.split("\n")) {
				String[] f = line.split(";", 6);
				if (f.length < 6 || !(f[0].equals("file") || f[0].equals("firmware")))
					continue;
				byte[] data = get(f[5]);
				CRC32 crc = new CRC32();
				crc.update(data);
				boolean good = data.length == Integer.parseInt(f[2]) && Integer.toHexString((int) crc.getValue()).equals(f[3]);
				ok &= good;
				send(server, "UPDATE", f[0] + " " + f[1] + " : " + data.length + " octets, CRC " + Integer.toHexString((int) crc.getValue())
						+ (good ? " correct" : " incorrect (attendu " + f[2] + " octets, CRC " + f[3] + ")"), good ? "INFORMATION" : "ERROR");
			}
			send(server, "UPDATE", ok ? "Fichiers recus, redemarrage" : "Mise a jour abandonnee, redemarrage", ok ? "INFORMATION" : "ERROR");
		} catch (IOException e) {
			send(server, "UPDATE", "Echec : " + e.getMessage(), "ERROR");
			ok = false;
		}
		Thread.sleep(2000); // reboot
		state = "KNOCKING";
		lastKnock = 0;
		return ok;
	}

	private static byte[] get(String url) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		if (c.getResponseCode() != 200)
			throw new IOException(url + " : HTTP " + c.getResponseCode());
		try (InputStream in = c.getInputStream()) {
			return in.readAllBytes();
		}
	}

	@Override
	public void close() {
		state = "CLOSED";
		socket.close();
		web.stop(0);
	}

	public static void main(String[] args) throws Exception {
		MySdmuStandIn device = new MySdmuStandIn(args.length > 0 ? args[0] : "mysdmu.TEST01", args.length > 1 ? args[1] : "StandIn");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
			if (line.trim().equals("update"))
				daemon(() -> {
					try {
						System.out.println("stand-in: update " + (device.update() ? "done" : "failed"));
					} catch (Exception e) {
						System.out.println("stand-in: " + e);
					}
				}, "update");
		}
		if (line == null) // no input: runs until it is killed
			Thread.currentThread().join();
		device.close();
	}
}
