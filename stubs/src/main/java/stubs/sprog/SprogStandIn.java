/*
 * Stand-in for a SPROG II DCC command station (USB serial device) behind its IP relay: a TCP server on
 * 127.0.0.1 (port 2002 by default) speaking the SPROG II text protocol as the program's SPROG
 * controller uses it. It keeps the track power, the CVs of one decoder on its programming track, and
 * records the DCC packets it receives ("O" commands), printing the new ones.
 *
 *   java -cp stubs/target/classes stubs.sprog.SprogStandIn [port]
 *
 * Lines typed on its standard input: "absent" / "present" (decoder on the programming track),
 * "overload" / "ok" (short circuit on the track), "quit".
 */
package stubs.sprog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SprogStandIn implements AutoCloseable {

	public static final int DEFAULT_PORT = 2002;

	public static final String VERSION = "SPROG II Ver 3.0";

	private static final String PROMPT = "\r\nP> ";

	/** CV that the decoder does not acknowledge */
	private static final int UNSUPPORTED_CV = 6;

	private final ServerSocket server;
	private final Thread thread;
	private volatile Socket client;

	private boolean power;
	private boolean overload;
	private boolean decoderPresent = true;
	private final Map<Integer, Integer> cvs = new TreeMap<Integer, Integer>();
	private final List<int[]> packets = new ArrayList<int[]>();
	/** last packet printed, by address and kind, so that refreshed packets are printed once */
	private final Map<String, String> shown = new HashMap<String, String>();
	private boolean verbose;

	/**
	 * Starts listening on 127.0.0.1.
	 * 
	 * @param port
	 *            0 for any free port
	 */
	public SprogStandIn(int port) throws IOException {
		server = new ServerSocket();
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 1);
		resetDecoder();
		thread = new Thread(this::serve, "SPROG stand-in " + getPort());
		thread.setDaemon(true);
		thread.start();
	}

	public int getPort() {
		return server.getLocalPort();
	}

	/** Print the commands and the packets received */
	public void setVerbose(boolean verbose) {
		this.verbose = verbose;
	}

	/** The CVs of the decoder on the programming track, as in the program's demonstrator station */
	public synchronized void resetDecoder() {
		cvs.clear();
		cvs.put(1, 2);
		cvs.put(17, 199);
		cvs.put(18, 210);
		cvs.put(29, 54);
		cvs.put(7, 55);
		cvs.put(8, 151);
		cvs.put(105, 20);
		cvs.put(106, 20);
	}

	public synchronized boolean isPowerOn() {
		return power;
	}

	public synchronized int getCV(int cv) {
		return cvs.getOrDefault(cv, 0);
	}

	public synchronized void setDecoderPresent(boolean present) {
		decoderPresent = present;
	}

	/**
	 * A short circuit on the track: the power goes off with "!O" sent at once, and "+" answers "!O"
	 * as long as it lasts.
	 */
	public synchronized void setOverload(boolean on) {
		overload = on;
		if (on && power) {
			power = false;
			log("court-circuit, voie hors tension");
			write("\r\n!O");
		}
	}

	/** Packets received, in order, each with its error byte */
	public synchronized List<int[]> getPackets() {
		return new ArrayList<int[]>(packets);
	}

	public synchronized void clearPackets() {
		packets.clear();
		shown.clear();
	}

	/**
	 * The decoder's address: "N" (CV1) or "NL" (CV17/CV18 when CV29 bit 5 is set).
	 */
	public synchronized String getDecoderAddress() {
		if ((getCV(29) & 0x20) != 0) {
			return (((getCV(17) & 0x3F) << 8) | getCV(18)) + "L";
		}
		return Integer.toString(getCV(1));
	}

	/**
	 * Stops listening; the port is free when it returns.
	 */
	@Override
	public void close() throws IOException {
		server.close();
		Socket socket = client;
		if (socket != null) {
			socket.close();
		}
		// the listening socket is released once the thread blocked in accept has left it
		try {
			thread.join(2000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private void serve() {
		while (!server.isClosed()) {
			try (Socket socket = server.accept()) {
				client = socket;
				log("connexion de " + socket.getRemoteSocketAddress());
				InputStream in = socket.getInputStream();
				StringBuilder line = new StringBuilder();
				int c;
				while ((c = in.read()) >= 0) {
					if (c == '\r') {
						String reply = answer(line.toString().trim());
						line.setLength(0);
						write(reply + PROMPT);
					} else if (c != '\n') {
						line.append((char) c);
					}
				}
				log("connexion fermée");
			} catch (IOException e) {
				if (!server.isClosed()) {
					log("connexion perdue: " + e);
				}
			} finally {
				client = null;
			}
		}
	}

	private synchronized void write(String text) {
		Socket socket = client;
		if (socket != null) {
			try {
				OutputStream out = socket.getOutputStream();
				out.write(text.getBytes(StandardCharsets.US_ASCII));
				out.flush();
			} catch (IOException e) {
				log("envoi impossible: " + e);
			}
		}
	}

	/**
	 * The reply to one command, without the prompt.
	 */
	synchronized String answer(String command) {
		if (verbose && !command.startsWith("O")) {
			log("<< " + command);
		}
		if (command.isEmpty()) {
			return "";
		}
		String[] words = command.split("\\s+");
		switch (words[0]) {
		case "?":
			return "\r\n" + VERSION;
		case "+":
			if (overload) {
				return "\r\n!O";
			}
			power = true;
			log("voie sous tension");
			return "";
		case "-":
			power = false;
			log("voie hors tension");
			return "";
		case "C":
		case "V":
			return program(words);
		case "O":
			return packet(words);
		default:
			return "\r\n!E";
		}
	}

	private String program(String[] words) {
		if (words.length < 2 || words.length > 3) {
			return "\r\n!E";
		}
		int cv = Integer.parseInt(words[1]);
		// the SPROG leaves the track power off after programming
		power = false;
		if (overload) {
			return "\r\n!O";
		}
		if (!decoderPresent || cv == UNSUPPORTED_CV) {
			log("CV " + cv + ": No Ack");
			return "\r\nNo Ack";
		}
		if (words.length == 3) {
			int value = Integer.parseInt(words[2]);
			cvs.put(cv, value);
			log("CV " + cv + " <- " + value);
			return "";
		}
		log("CV " + cv + " = " + getCV(cv));
		return String.format("\r\n= h%02X", getCV(cv));
	}

	private String packet(String[] words) {
		int[] bytes = new int[words.length - 1];
		int xor = 0;
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = Integer.parseInt(words[i + 1], 16);
			xor ^= bytes[i];
		}
		// at least an address, an instruction and the error byte, which makes the xor of all 0
		if (bytes.length < 3 || xor != 0) {
			log("paquet invalide: " + String.join(" ", words));
			return "\r\n!E";
		}
		if (overload && power) {
			power = false;
			return "\r\n!O";
		}
		packets.add(bytes);
		String[] described = describe(bytes);
		if (verbose || !described[1].equals(shown.get(described[0]))) {
			shown.put(described[0], described[1]);
			log("paquet " + described[0] + " " + described[1]);
		}
		// a write on the main track to the decoder's address changes its CVs
		if (described[0].equals("@" + getDecoderAddress() + " cv")) {
			int i = bytes.length - 4;
			int cv = (((bytes[i] & 3) << 8) | bytes[i + 1]) + 1;
			cvs.put(cv, bytes[i + 2]);
		}
		return "";
	}

	/**
	 * The address and kind of a packet ("@3 vitesse", "@2002L F0-F4", "accessoire 5 ...") and what it
	 * says.
	 */
	public static String[] describe(int[] bytes) {
		int i;
		String address;
		if (bytes[0] >= 0x80 && bytes[0] <= 0xBF) {
			int a = (bytes[0] & 0x3F) | ((~bytes[1] & 0x70) << 2);
			return new String[] { "accessoire " + a + " sortie " + (bytes[1] & 7),
					((bytes[1] & 8) != 0) ? "active" : "inactive" };
		} else if (bytes[0] >= 0xC0) {
			address = "@" + (((bytes[0] & 0x3F) << 8) | bytes[1]) + "L";
			i = 2;
		} else {
			address = "@" + bytes[0];
			i = 1;
		}
		int b = bytes[i];
		if ((b & 0xC0) == 0x40) {
			String direction = ((b & 0x20) != 0) ? "avant" : "arriere";
			int s = b & 0x0F;
			int step = ((s << 1) | ((b >> 4) & 1)) - 3;
			String speed = (s == 0) ? "arret" : (s == 1) ? "arret d'urgence" : ("cran " + step + "/28");
			return new String[] { address + " vitesse", speed + " " + direction };
		}
		if ((b & 0xE0) == 0x80) {
			return new String[] { address + " F0-F4", bits(((b & 0x0F) << 1) | ((b >> 4) & 1), 0, 5) };
		}
		if ((b & 0xF0) == 0xB0) {
			return new String[] { address + " F5-F8", bits(b & 0x0F, 5, 4) };
		}
		if ((b & 0xF0) == 0xA0) {
			return new String[] { address + " F9-F12", bits(b & 0x0F, 9, 4) };
		}
		if (b == 0xDE) {
			return new String[] { address + " F13-F20", bits(bytes[i + 1], 13, 8) };
		}
		if (b == 0xDF) {
			return new String[] { address + " F21-F28", bits(bytes[i + 1], 21, 8) };
		}
		if ((b & 0xFC) == 0xEC) {
			return new String[] { address + " cv",
					"ecriture CV " + ((((b & 3) << 8) | bytes[i + 1]) + 1) + " = " + bytes[i + 2] };
		}
		return new String[] { address + " ?", Integer.toHexString(b) };
	}

	private static String bits(int value, int first, int count) {
		StringBuilder text = new StringBuilder();
		for (int k = 0; k < count; k++) {
			text.append(" F").append(first + k).append(((value >> k) & 1) != 0 ? "=1" : "=0");
		}
		return text.toString().trim();
	}

	private void log(String text) {
		System.out.println("SPROG[" + getPort() + "] " + text);
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		try (SprogStandIn sprog = new SprogStandIn(port)) {
			sprog.log(VERSION + " (stand-in) sur 127.0.0.1:" + sprog.getPort() + ", decodeur @"
					+ sprog.getDecoderAddress() + " sur la voie de programmation");
			BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
			String line;
			while ((line = console.readLine()) != null) {
				switch (line.trim()) {
				case "absent":
					sprog.setDecoderPresent(false);
					break;
				case "present":
					sprog.setDecoderPresent(true);
					break;
				case "overload":
					sprog.setOverload(true);
					break;
				case "ok":
					sprog.setOverload(false);
					break;
				case "quit":
					return;
				default:
					break;
				}
			}
			// no console (started in the background): serve until killed
			Thread.currentThread().join();
		}
	}
}
