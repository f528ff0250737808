/*
 * Drives the running program through MyNet scenarios with MySdmuStandIn devices, sharing one
 * program and one Browser session across all tests. The scenarios cover pairing (accepted,
 * rejected, blacklisted and unlisted), a lost connection, a firmware update, malformed UDP
 * messages, and the version list served over HTTP. Browser speaks RAP's JSON protocol and mirrors
 * the created widgets, so the tests find buttons, links, tabs and grid items by type and text and
 * click them. Outcomes are checked in the program's console output and in each device's state,
 * with waitFor polling both.
 */
package org.d2002.mytrain.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPInputStream;

import org.d2002.mytrain.core.mynet.CRC32X;
import org.eclipse.rap.json.JsonArray;
import org.eclipse.rap.json.JsonObject;
import org.eclipse.rap.json.JsonValue;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.mynet.MySdmuStandIn;

/**
 * The MyNet jobs in the assembled program, as a user does them in the browser on /dcchandler, with
 * stand-in MySDMUs. The tests run in a network namespace of their own (see the parent pom's jvm),
 * so the multicast stays on its loopback interface.
 */
public class MyNetTest {

	private static RunningProgram program;
	private static Browser browser;

	@BeforeClass
	public static void start() throws Exception {
		program = RunningProgram.start(18190);
		program.waitForOutput("START DONE", 60000);
		browser = new Browser(program.port, "/dcchandler");
		// A null result means the offer did not appear, and the click is skipped.
		String cancel = browser.find("rwt.widgets.Button", "Cancel"); // the offer to activate the demonstrator
		if (cancel != null)
			browser.select(cancel);
		// The tests need the network to be up before any device announces itself.
		waitFor("MyNet ready", () -> program.output().contains("MYNET NETWORK READY"));
	}

	@AfterClass
	public static void stop() throws Exception {
		if (program != null)
			program.close();
	}

	@Test
	public void acceptedDeviceBecomesAnSdmu2AndConnects() throws Exception {
		try (MySdmuStandIn device = new MySdmuStandIn("mysdmu.JOB1", "Job1")) {
			// Waits for the link of a new pairing notification before the device's PAIRING line is
			// asserted.
			String accept = pairingLink("mysdmu.JOB1", "Accepter");
			assertTrue(program.output().contains("Job1(mysdmu.JOB1) [PAIRING]"));
			// The tab's badge counts pending actions; the notification just shown must make it
			// positive.
			String badge = browser.widgets.get(browser.find("rwt.widgets.TabItem", "Action requise")).get("badge").asString();
			assertTrue(badge, Integer.parseInt(badge) > 0);
			browser.select(accept);
			waitFor("connected", () -> program.output().contains("Job1(mysdmu.JOB1) [CONNECTED]") && device.getState().equals("RUNNING"));
			assertTrue(program.output().contains("Create Model & Controller Job1(mysdmu.JOB1)"));
			select("Connectés", "SDMU 2 Job1 (CONNECTED)");
		}
	}

	@Test
	public void sdmu2PagesShowTheLiveValuesTheDeviceAndItsReport() throws Exception {
		try (MySdmuStandIn device = connected("mysdmu.JOB2", "Job2")) {
			// the program answers every 10th application message
			waitFor("the program's answer", () -> device.received.contains("MSG;p1;p2;p3"));
			select("Connectés", "SDMU 2 Job2 (CONNECTED)");
			browser.select(browser.find("rwt.widgets.Button", "Editer"));
			// Pulls "eoeid=<id>" out of the call that opens /workbench for the edited device; (?s)
			// lets .* span the newline-separated calls.
			String url = browser.calls.toString().replaceAll("(?s).*\"url\":\"[^\"]*/workbench\\?(eoeid=[^&]*)&page=null\".*", "$1");
			// A fresh page request with page=null, which the entry point passes to the editor as
			// the page name.
			String sdmu2 = program.openPage("/workbench", url + "&page=null");
			// The gauge is the first widget that carries a batteryVoltage property.
			JsonObject gauge = Browser.widgets(sdmu2).values().stream().filter(w -> w.get("batteryVoltage") != null).findFirst().get();
			assertTrue(gauge.toString(), gauge.get("mileage").asDouble() > 0 && gauge.get("batteryVoltage").asDouble() > 3.5);
			// The same object opened on the MyNet page, which must show its id, name, state and
			// URL.
			String mynet = program.openPage("/workbench", url + "&page=MyNet");
			for (String text : new String[] { "\"mysdmu.JOB2\"", "\"Job2\"", "\"CONNECTED\"", "http://127.0.0.1:" })
				assertTrue(text, mynet.contains(text));
			assertTrue(report().contains("Connection applicative établie"));
		}
	}

	@Test
	public void rejectedThenBlacklistedThenUnlistedDevice() throws Exception {
		try (MySdmuStandIn device = new MySdmuStandIn("mysdmu.JOB3", "Job3")) {
			// The same id is used three times: first rejected, then blacklisted, then refused
			// without any notification.
			browser.select(pairingLink("mysdmu.JOB3", "Rejetter"));
			waitFor("rejected", () -> device.getState().equals("REJECTED"));
			assertTrue(program.output().contains("Job3(mysdmu.JOB3) [REJECTED]"));
		}
		try (MySdmuStandIn device = new MySdmuStandIn("mysdmu.JOB3", "Job3")) {
			browser.select(pairingLink("mysdmu.JOB3", "Mettre sur liste noire"));
			waitFor("blacklisted", () -> device.getState().equals("REJECTED") && program.output().contains("Job3(mysdmu.JOB3) [BLACK_LIST]"));
		}
		// The output length before the third device, so later indexOf calls only see lines written
		// after it.
		int from = program.output().length();
		try (MySdmuStandIn device = new MySdmuStandIn("mysdmu.JOB3", "Job3")) {
			waitFor("rejected at once", () -> device.getState().equals("REJECTED"));
			// A blacklisted id is refused without a new pairing request.
			assertTrue(program.output().indexOf("[PAIRING]", from) < 0);
		}
		select("Liste Noire", "Job3 (BLACK_LIST)");
		browser.select(browser.find("rwt.widgets.Button", "Supprimer de la liste noire"));
		// Unlisting from the Liste Noire tab puts the id back into pairing.
		waitFor("unlisted", () -> program.output().indexOf("Job3(mysdmu.JOB3) [PAIRING]", from) > 0);
		try (MySdmuStandIn device = new MySdmuStandIn("mysdmu.JOB3", "Job3")) {
			// The device hears WAIT while its pairing request is pending again.
			waitFor("a pairing request again", () -> device.received.contains("WAIT"));
		}
	}

	@Test
	public void stoppedDeviceIsLostThenReattaches() throws Exception {
		// Closing right after connecting stops the device, so the program's watchdog marks it
		// CONNECTION_LOST and raises the alarm label.
		connected("mysdmu.JOB4", "Job4").close();
		int from = program.output().length();
		waitFor("the watchdog", () -> program.output().indexOf("Job4(mysdmu.JOB4) [CONNECTION_LOST]", from) > 0);
		waitFor("its alarm", () -> browser.find("rwt.widgets.Label", "Perte de connection avec l'équipement") != null);
		// Only lines written after the loss count as the reattachment.
		int lost = program.output().length();
		try (MySdmuStandIn device = new MySdmuStandIn("mysdmu.JOB4", "Job4")) {
			waitFor("reattached", () -> program.output().indexOf("Job4(mysdmu.JOB4) [CONNECTED]", lost) > 0);
		}
	}

	@Test
	public void firmwareUpdateIsReported() throws Exception {
		try (MySdmuStandIn device = connected("mysdmu.JOB5", "Job5")) {
			int from = program.output().length();
			// update must return true, and the UPDATING line must already be in the output when it
			// returns.
			assertTrue(device.update());
			assertTrue(program.output().indexOf("Job5(mysdmu.JOB5) [UPDATING]", from) > 0);
			waitFor("back after the update", () -> program.output().indexOf("Job5(mysdmu.JOB5) [CONNECTED]", from) > 0);
			select("Connectés", "SDMU 2 Job5 (CONNECTED)");
			// The report must show the update steps, the firmware size and the reading of the
			// version list.
			String report = report();
			for (String text : new String[] { "Equipement mise à jour avec la nouvelle version", "firmware mysdmu.bin : 77 octets",
					"file www/index.html", "Lecture de la liste des versions" })
				assertTrue(text + " in " + report, report.contains(text));
		}
	}

	/** Messages the program refuses, each told to the user. */
	@Test
	public void wrongMessagesAreReported() throws Exception {
		// Datagrams are sent out on the loopback interface so that they reach the program in the
		// test's namespace.
		try (MySdmuStandIn device = connected("mysdmu.RULES", "Rules"); MulticastSocket socket = new MulticastSocket()) {
			socket.setNetworkInterface(NetworkInterface.getByInetAddress(InetAddress.getLoopbackAddress()));
			InetAddress group = InetAddress.getByName("224.20.02.251");
			// Messages to the group: one without a separator, one with an unknown command, and one
			// from a device type the program does not support.
			send(socket, group, 2001, "alone");
			send(socket, group, 2001, "mysdmu.RULES;HELLO");
			send(socket, group, 2001, "nodevice.X1;KNOCK");
			for (String text : new String[] { "Message trop court :\n[alone]", "Message inconnu :\n[mysdmu.RULES;HELLO]",
					"Equipment non supporté :\n[nodevice.X1]" })
				waitFor(text, () -> browser.find("rwt.widgets.Label", text) != null);
			// to the device's handler, from the device's address: a short message, another ID, a second URL, an unknown command
			for (String message : new String[] { "x", "mysdmu.OTHER;PING", "mysdmu.RULES;URL;http://127.0.0.1/", "mysdmu.RULES;BONJOUR" })
				send(socket, device.getServer().getAddress(), device.getServer().getPort(), message);
			// Errors from the device's handler start with a lowercase word, where the group's
			// start uppercase, except for the unknown command.
			for (String text : new String[] { "message trop court :\n[x]", "message mal adréssé :\n[mysdmu.OTHER;PING]",
					"Message reçu dans un mauvais état :\n[mysdmu.RULES;URL;http://127.0.0.1/]", "Message inconnu :\n[mysdmu.RULES;BONJOUR]" })
				waitFor(text, () -> browser.find("rwt.widgets.Label", text) != null);
			// None of these messages drops the device's connection.
			assertTrue(program.output().contains("Rules(mysdmu.RULES) [CONNECTED]"));
		}
	}

	/** The version list gives, for each file, the size and CRC of the bytes that are then sent. */
	@Test
	public void versionListSizesAndCrcs() throws Exception {
		// The base ends with device=, so the device type is appended to it.
		String base = "http://127.0.0.1:" + program.port + "/dcchandler?servicehandler=MyNetUpdate&device=";
		String list = new String(get(base + "mysdmu&data=version"), StandardCharsets.UTF_8);
		assertTrue(list, list.startsWith("deviceType;mysdmu\nversion;"));
		int files = 0;
		for (String line : list.split("\n")) {
			// The limit of 6 keeps any ';' of the URL in the last field; the fields are kind,
			// name, size, CRC in hex, gzip flag and URL.
			String[] f = line.split(";", 6);
			// Lines such as deviceType and version name no file.
			if (!f[0].equals("file") && !f[0].equals("firmware"))
				continue;
			files++;
			byte[] sent = get(f[5]);
			CRC32X crc = new CRC32X(0xedb88320);
			crc.update(sent);
			assertEquals(line, Integer.parseInt(f[2]), sent.length);
			// The CRC is compared as lowercase hex without leading zeros, as Integer.toHexString
			// prints it; the cast keeps the 32-bit value.
			assertEquals(line, f[3], Integer.toHexString((int) crc.getValue()));
			// The same files are on the test's class path, under spiffs/ for files and firmware/
			// for the firmware.
			String path = "/esp8266/mysdmu/" + (f[0].equals("file") ? "spiffs/" : "firmware/") + f[1];
			byte[] original;
			try (InputStream in = MyNetTest.class.getResourceAsStream(path)) {
				original = in.readAllBytes();
			}
			// files under www/ are sent gzip'ed
			byte[] content = f[4].equals("1") ? new GZIPInputStream(new ByteArrayInputStream(sent)).readAllBytes() : sent;
			// ISO-8859-1 maps each byte to one char, so any byte difference shows up in the
			// assertion message.
			assertEquals(f[1] + " " + f[4], new String(original, StandardCharsets.ISO_8859_1), new String(content, StandardCharsets.ISO_8859_1));
			// The gzip flag must be set for names under www, and only for them.
			assertEquals(f[1].startsWith("www"), f[4].equals("1"));
		}
		// The list must name exactly two files.
		assertEquals(list, 2, files);
		// An unknown device type must answer 404.
		assertEquals(404, ((HttpURLConnection) new URL(base + "unknown&data=version").openConnection()).getResponseCode());
	}

	// -------------------------------------------------------------------------------------------

	/** A stand-in that the user has accepted, once connected. */
	private static MySdmuStandIn connected(String id, String name) throws Exception {
		// The device is created before the link is awaited, so that its pairing request produces
		// the notification.
		MySdmuStandIn device = new MySdmuStandIn(id, name);
		browser.select(pairingLink(id, "Accepter"));
		// Both sides must agree: the program logs CONNECTED and the device reports RUNNING.
		waitFor(id + " connected", () -> program.output().contains(name + "(" + id + ") [CONNECTED]") && device.getState().equals("RUNNING"));
		return device;
	}

	/** The link of a pairing notification of that device shown from now on (older ones may be closing). */
	private static String pairingLink(String id, String action) throws Exception {
		// An array holder, because the lambda can only assign through an effectively final
		// reference.
		String[] link = new String[1];
		// The creation number of the newest widget; only links created after it count, since older
		// notifications may still be shown.
		int from = browser.created;
		waitFor("pairing notification of " + id, () -> {
			for (Map.Entry<String, JsonObject> w : browser.widgets.entrySet())
				if (w.getValue().get("type").asString().equals("rwt.widgets.Link") && w.getValue().get("text").toString().contains(action)
						&& w.getValue().get("created").asInt() > from) {
					// The link's parent's parent is the notification's canvas; a label under the
					// same canvas names the device, which ties the link to that id.
					String canvas = browser.widgets.get(w.getValue().get("parent").asString()).get("parent").asString();
					for (JsonObject label : browser.widgets.values())
						if (label.get("parent") != null && label.get("parent").asString().equals(canvas) && label.get("text") != null
								&& label.get("text").toString().contains("(" + id + ") a demandé"))
							link[0] = w.getKey();
				}
			return link[0] != null;
		});
		return link[0];
	}

	/** Selects the tab of the MyNet devices view, then the item of its tree. */
	private static void select(String tab, String text) throws Exception {
		browser.select(browser.find("rwt.widgets.TabItem", tab));
		// Grid items may arrive in a later answer, so the item is polled for first.
		waitFor(text, () -> browser.find("rwt.widgets.GridItem", text) != null);
		String item = browser.find("rwt.widgets.GridItem", text);
		String tree = browser.widgets.get(item).get("parent").asString();
		// Sets the tree's selection and sends the Selection event in one request, as a click on
		// the item does.
		browser.send("[\"set\",\"" + tree + "\",{\"selection\":[\"" + item + "\"]}]", "[\"notify\",\"" + tree + "\",\"Selection\",{\"item\":\"" + item + "\"}]");
	}

	/** The report dialog of the device selected in the view, then closed. */
	private static String report() throws Exception {
		browser.select(browser.find("rwt.widgets.Button", "Rapport de fonctionnement"));
		// The OK button is looked up while the dialog is open, and the texts are read before it is
		// clicked.
		String ok = browser.find("rwt.widgets.Button", "OK");
		StringBuilder texts = new StringBuilder();
		// Every grid item in the session is collected, not only those of the dialog.
		for (JsonObject w : browser.widgets.values())
			if (w.get("type").asString().equals("rwt.widgets.GridItem"))
				texts.append(w.get("texts")).append('\n');
		browser.select(ok);
		return texts.toString();
	}

	private static void send(DatagramSocket socket, InetAddress to, int port, String message) throws IOException {
		byte[] b = message.getBytes(StandardCharsets.UTF_8);
		socket.send(new DatagramPacket(b, b.length, to, port));
	}

	private static byte[] get(String url) throws IOException {
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	/** Polls the browser (as the page does) until the condition holds, 30 s at most. */
	private static void waitFor(String what, BooleanSupplier condition) throws Exception {
		// A 30 s deadline; on timeout, the assertion shows the whole output.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("no " + what + " in:\n" + program.output());
			Thread.sleep(300);
			// An empty request fetches whatever the server has changed since the last one.
			browser.send();
		}
	}

	/**
	 * A browser's UI session on an entry point, speaking RAP's JSON protocol: it keeps the widgets
	 * the program creates, with their properties, and the calls it makes.
	 */
	static class Browser {
		final String url;
		final String cookie;
		/**
		 * The connection id from the server's head, appended as ?cid= once it is known.
		 */
		String cid;
		/**
		 * The request counter sent in each head, one more for each request.
		 */
		int counter;
		/**
		 * The number of created widgets, which is also the creation number of the newest.
		 */
		int created;
		/**
		 * Insertion order is kept, so find returns the latest match.
		 */
		final Map<String, JsonObject> widgets = new LinkedHashMap<String, JsonObject>();
		final StringBuilder calls = new StringBuilder();

		Browser(int port, String path) throws IOException {
			url = "http://127.0.0.1:" + port + path;
			HttpURLConnection get = (HttpURLConnection) new URL(url).openConnection();
			// Keeps only the name=value part of the session cookie, without attributes such as
			// Path.
			cookie = get.getHeaderField("Set-Cookie").replaceAll(";.*", "");
			get.getInputStream().readAllBytes();
			// The first POST reports the client's window bounds, dpi and colour depth.
			send("[\"set\",\"w1\",{\"bounds\":[0,0,1280,800],\"dpi\":[96,96],\"colorDepth\":24}]");
		}

		/**
		 * Synchronized so that requests go out one at a time with increasing counters.
		 */
		synchronized void send(String... operations) throws IOException {
			HttpURLConnection post = (HttpURLConnection) new URL(url + (cid == null ? "" : "?cid=" + cid)).openConnection();
			post.setRequestMethod("POST");
			post.setDoOutput(true);
			post.setRequestProperty("Cookie", cookie);
			post.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			post.getOutputStream().write(("{\"head\":{\"requestCounter\":" + counter++ + "},\"operations\":[" + String.join(",", operations) + "]}")
					.getBytes(StandardCharsets.UTF_8));
			JsonObject answer = JsonObject.readFrom(new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
			if (answer.get("head").asObject().get("cid") != null)
				cid = answer.get("head").asObject().get("cid").asString();
			created = read(answer, widgets, calls, created);
		}

		/** Reads the operations of an answer; returns the number of widgets created so far. */
		static int read(JsonObject answer, Map<String, JsonObject> widgets, StringBuilder calls, int created) {
			for (JsonValue value : answer.get("operations").asArray()) {
				JsonArray op = value.asArray();
				String id = op.get(1).asString();
				switch (op.get(0).asString()) {
				case "create":
					// Stores the create properties together with the type and a creation number.
					widgets.put(id, op.get(3).asObject().add("type", op.get(2).asString()).add("created", ++created));
					break;
				case "set":
					// Sets for unknown widgets are dropped.
					if (widgets.containsKey(id))
						for (JsonObject.Member m : op.get(2).asObject())
							widgets.get(id).set(m.getName(), m.getValue());
					break;
				case "destroy":
					widgets.remove(id);
					break;
				case "call":
					// Calls are kept as raw JSON lines for regex searches, such as the one for the
					// workbench URL.
					calls.append(op).append('\n');
					break;
				default:
				}
			}
			return created;
		}

		/** The widgets of the answer to a page's first request (RunningProgram.openPage). */
		static Map<String, JsonObject> widgets(String answer) {
			Map<String, JsonObject> widgets = new LinkedHashMap<String, JsonObject>();
			// Numbering starts at 0, and the calls are discarded.
			read(JsonObject.readFrom(answer), widgets, new StringBuilder(), 0);
			return widgets;
		}

		/** The last created widget of that type whose text holds the text (null if none). */
		String find(String type, String text) {
			String found = null;
			for (Map.Entry<String, JsonObject> w : widgets.entrySet()) {
				// The text is taken from text, else from texts (grid items), else from toolTip
				// (tool items).
				JsonValue t = w.getValue().get("text") != null ? w.getValue().get("text")
					: w.getValue().get("texts") != null ? w.getValue().get("texts") : w.getValue().get("toolTip");
				// toString gives the JSON-escaped form, so a newline in the wanted text is matched
				// as the two characters \n.
				if (w.getValue().get("type").asString().equals(type) && t != null && t.toString().contains(text.replace("\n", "\\n")))
					found = w.getKey();
			}
			return found;
		}

		/** The widget of that type and text that the program creates after the from-th one, polled for as the page does (30 s at most). */
		String created(int from, String type, String text) throws Exception {
			// Each pass that finds nothing sleeps 200 ms and fetches updates with send().
			for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; send()) {
				String id = find(type, text);
				if (id != null && widgets.get(id).get("created").asInt() > from)
					return id;
				Thread.sleep(200);
			}
			throw new AssertionError("no " + type + " " + text);
		}

		/** A click on a button, link, tool item or tab. */
		void select(String id) throws IOException {
			// Fails at once when find has returned null.
			assertNotNull(id);
			JsonObject w = widgets.get(id);
			// A link gets a Selection with index 0, a tab item gets a selection set on its folder
			// plus the event, and anything else gets a plain Selection event.
			switch (w.get("type").asString()) {
			case "rwt.widgets.Link":
				send("[\"notify\",\"" + id + "\",\"Selection\",{\"index\":0}]");
				break;
			case "rwt.widgets.TabItem":
				String folder = w.get("parent").asString();
				send("[\"set\",\"" + folder + "\",{\"selection\":\"" + id + "\"}]", "[\"notify\",\"" + folder + "\",\"Selection\",{\"item\":\"" + id + "\"}]");
				break;
			default:
				send("[\"notify\",\"" + id + "\",\"Selection\",{}]");
			}
		}
	}
}
