package org.d2002.mytrain.cube.sprog.controller.commandstation;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.d2002.messagemanager.messages.MessageException;
import org.d2002.mytrain.core.MyTrainIPPorts;
import org.d2002.mytrain.core.mynet.IPRelayManager;
import org.d2002.mytrain.core.mynet.IPRelayStatus;
import org.d2002.mytrain.core.preferences.PreferenceConstants;
import org.d2002.mytrain.cube.dcc.Activator;
import org.d2002.mytrain.cube.dcc.controller.commandstation.AbstractCommandStationController;
import org.d2002.mytrain.cube.dcc.controller.exception.CVNotSupportedDCCException;
import org.d2002.mytrain.cube.dcc.controller.exception.NoDecoderOnProgrammingTrackDCCException;
import org.d2002.mytrain.cube.dcc.controller.exception.OperationNotSupportedDCCException;
import org.d2002.mytrain.cube.dcc.controller.util.DccAddress;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStationStatus;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DccDirection;
import org.d2002.mytrain.cube.sprog.factory.SPROGFactory2;
import org.d2002.mytrain.cube.sprog.model.sprog.CommandStationSPROG2;
import org.d2002.swt.util.StatusException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * SPROG II command station, reached through the "SPROG" IP relay: the relay forwards the serial
 * text protocol of the SPROG on a TCP port of the local host. One command is outstanding at a time:
 * each command ends with CR and its reply ends with the prompt. DCC packets are sent with "O"; the
 * SPROG does not repeat them, so the speed and function packets of the decoders driven are sent
 * again and again by a refresh thread while the track is powered.
 */
public class CommandStationSPROG2Controller extends AbstractCommandStationController<CommandStationSPROG2> {

	/** The relay is local */
	private static final String HOST = "127.0.0.1";

	private static final int CONNECT_TIMEOUT = 3000;

	/** Reply to a command other than programming */
	private static final int REPLY_TIMEOUT = 3000;

	/** Reply to a programming track read or write */
	private static final int PROGRAMMING_TIMEOUT = 15000;

	/** Pause between two rounds of the refresh */
	private static final int REFRESH_PAUSE = 50;

	/** Mandatory CV (manufacturer), read again to tell a missing decoder from an unsupported CV */
	private static final int MANDATORY_CV = 8;

	/** The accessory and main track programming packets are sent several times */
	private static final int REPEAT = 3;

	static final String OVERLOAD = "Surcharge (court-circuit) sur la voie";

	/** parseReply: the decoder did not acknowledge */
	static final int NO_ACK = -1;

	/** parseReply: no value in the reply */
	static final int NO_VALUE = -2;

	private static final Pattern VALUE = Pattern.compile("= h([0-9A-Fa-f]{1,2})");

	private Socket socket;
	private InputStream in;
	private OutputStream out;
	private Thread refreshThread;

	/**
	 * Packets sent again while the track is powered ("O ..." commands), by address and kind
	 */
	private final Map<String, String> refreshTable = new LinkedHashMap<String, String>();

	public CommandStationSPROG2Controller(CommandStationSPROG2 model) {
		super(model);
	}

	// -------------------------------------------------------------------------------------
	// Life cycle
	// -------------------------------------------------------------------------------------

	@Override
	protected IStatus activateImpl(IProgressMonitor monitor) {
		commandStationStatusChanged(CommandStationStatus.ACTIVATING);
		stopRefresh();
		closeConnection();
		try {
			monitor.setTaskName("SPROG>> Detection du SPROG");
			IPRelayStatus relay = getRelayStatus();
			if (!relay.getStatus().isOK()) {
				throw new StatusException("Périphérique USB SPROG introuvable", relay.getStatus());
			}

			monitor.setTaskName("SPROG>> Connexion au SPROG sur le port " + relay.getPort());
			System.out.println("SPROG>> Connecting to " + HOST + ":" + relay.getPort());
			Socket newSocket = new Socket();
			try {
				newSocket.connect(new InetSocketAddress(HOST, relay.getPort()), CONNECT_TIMEOUT);
			} catch (IOException e) {
				newSocket.close();
				throw new MessageException("Pas de SPROG sur le port " + relay.getPort(), e);
			}
			synchronized (this) {
				socket = newSocket;
				in = new BufferedInputStream(socket.getInputStream());
				out = socket.getOutputStream();
			}

			// an empty command gives the prompt back: the exchange is in step
			command("");
			String reply = command("?");
			if (!reply.contains("SPROG")) {
				throw new MessageException("Le périphérique du port " + relay.getPort() + " n'est pas un SPROG: "
						+ reply.trim());
			}
			String version = reply.replace("P> ", "").trim();
			System.out.println("SPROG>> " + version);
			command("-");

			startRefresh();
			commandStationStatusChanged(CommandStationStatus.POWER_OFF);
			return Activator.logger.createOKStatus("%s connecté sur le port %d", version, relay.getPort());
		} catch (Exception e) {
			closeConnection();
			commandStationStatusChanged(CommandStationStatus.DEACTIVATED);
			return Activator.logger.createERRORStatus("Activation du SPROG impossible", e);
		}
	}

	@Override
	protected IStatus deactivateImpl(IProgressMonitor monitor) {
		monitor.setTaskName("SPROG>> Deactivation");
		stopRefresh();
		try {
			if (isConnected()) {
				command("-");
			}
		} catch (MessageException e) {
			Activator.logger.warn("SPROG>> power off before closing: %s", e.getMessage());
		}
		closeConnection();
		synchronized (refreshTable) {
			refreshTable.clear();
		}
		commandStationStatusChanged(CommandStationStatus.DEACTIVATED);
		return Activator.logger.createOKStatus("SPROG déconnecté");
	}

	@Override
	protected IStatus powerSwitchImpl(IProgressMonitor monitor, boolean on) {
		monitor.setTaskName(on ? "SPROG>> Mise sous tension" : "SPROG>> Mise hors tension");
		try {
			command(on ? "+" : "-");
		} catch (MessageException e) {
			return Activator.logger.createERRORStatus(on ? "Mise sous tension impossible" : "Mise hors tension impossible",
					e);
		}
		commandStationStatusChanged(on ? CommandStationStatus.POWER_ON : CommandStationStatus.POWER_OFF);
		return Activator.logger.createOKStatus(on ? "Voie sous tension" : "Voie hors tension");
	}

	/**
	 * The relay of the SPROG: among the relays named "SPROG" in the relay preferences, the first one
	 * that is up (port 2002 unless the preferences say otherwise).
	 */
	public static IPRelayStatus getRelayStatus() {
		IPRelayStatus found = null;
		for (String definition : PreferenceConstants.getIPRelaysDefinitions().split("\n")) {
			IPRelayStatus relay = new IPRelayStatus(definition);
			if (relay.getRelayName().equals(SPROGFactory2.SPROG_RELAY)) {
				IPRelayStatus status = IPRelayManager.getInstance().getIPRelayStatus(SPROGFactory2.SPROG_RELAY,
						relay.getPort());
				if (status.getStatus().isOK()) {
					return status;
				}
				if (found == null) {
					found = status;
				}
			}
		}
		if (found == null) {
			found = IPRelayManager.getInstance().getIPRelayStatus(SPROGFactory2.SPROG_RELAY, MyTrainIPPorts.SPROG);
		}
		return found;
	}

	// -------------------------------------------------------------------------------------
	// Driving
	// -------------------------------------------------------------------------------------

	public void setSpeedAndDirection(DccAddress address, int stepSpeed, DccDirection direction) {
		String packet = packetCommand(speedPacket(address, stepSpeed, direction));
		System.out.println(String.format("SPROG>> Set speed of %s to %d %s", address, stepSpeed, direction));
		try {
			command(packet);
		} catch (MessageException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
		refresh(address + " speed", packet);
	}

	public int setFunctionState(DccAddress address, int stateMask, int functionsMask) {
		System.out.println(String.format("SPROG>> Set function of %s to %x (mask %x)", address, stateMask, functionsMask));
		try {
			for (int group = 0; group < FUNCTION_GROUPS.length; group++) {
				if ((functionsMask & FUNCTION_GROUPS[group]) != 0) {
					String packet = packetCommand(functionPacket(address, group, stateMask));
					command(packet);
					refresh(address + " functions " + group, packet);
				}
			}
		} catch (MessageException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
		// F0 to F28 are all sent
		return 0x1FFFFFFF;
	}

	@Override
	public void setAccessoryFunctionState(DccAddress address, int functionNb, boolean functionState)
			throws OperationNotSupportedDCCException {
		if (address.getType() != DccAddress.Type.BASIC_ACCESSORY) {
			throw new OperationNotSupportedDCCException("Adresse d'accessoire attendue: " + address);
		}
		System.out.println(String.format("SPROG>> Set accessory of %s to %d %s", address, functionNb, functionState));
		String packet = packetCommand(accessoryPacket(address, functionNb, functionState));
		try {
			synchronized (this) {
				for (int i = 0; i < REPEAT; i++) {
					command(packet);
				}
			}
		} catch (MessageException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	// -------------------------------------------------------------------------------------
	// Programming
	// -------------------------------------------------------------------------------------

	@Override
	public int readCV(DccAddress address, int cv, IProgressMonitor monitor)
			throws CVNotSupportedDCCException, NoDecoderOnProgrammingTrackDCCException, OperationNotSupportedDCCException,
			MessageException {
		if (address != null) {
			throw new OperationNotSupportedDCCException("Le SPROG II ne lit pas les CV sur la voie principale");
		}
		monitor.subTask("Lecture CV " + cv);
		enterServiceMode();

		int value = parseReply(command(String.format("C %04d", cv), PROGRAMMING_TIMEOUT));
		if (value == NO_ACK) {
			noAck(cv);
		}
		if (value == NO_VALUE) {
			throw new MessageException("Pas de valeur dans la réponse du SPROG à la lecture du CV " + cv);
		}
		return value;
	}

	@Override
	public int writeCV(DccAddress address, int cv, int value, boolean verify, IProgressMonitor monitor)
			throws CVNotSupportedDCCException, NoDecoderOnProgrammingTrackDCCException, OperationNotSupportedDCCException,
			MessageException {
		monitor.subTask("Ecriture CV " + cv);
		if (address != null) {
			// main track: no read back
			String packet = packetCommand(pomPacket(address, cv, value));
			synchronized (this) {
				for (int i = 0; i < REPEAT; i++) {
					command(packet);
				}
			}
			return value;
		}

		enterServiceMode();
		if (parseReply(command(String.format("C %04d %03d", cv, value), PROGRAMMING_TIMEOUT)) == NO_ACK) {
			noAck(cv);
		}
		if (verify) {
			return readCV(null, cv, monitor);
		}
		return value;
	}

	/**
	 * Programming track: the station is in SERVICE (no refresh) as long as no power switch ends it.
	 */
	private void enterServiceMode() throws MessageException {
		if (!isConnected()) {
			throw new MessageException("Le SPROG n'est pas connecté");
		}
		commandStationStatusChanged(CommandStationStatus.SERVICE);
	}

	/**
	 * A CV not acknowledged: without acknowledge of the mandatory CV8 either, there is no decoder.
	 */
	private void noAck(int cv) throws CVNotSupportedDCCException, NoDecoderOnProgrammingTrackDCCException,
			MessageException {
		if (cv != MANDATORY_CV && parseReply(command(String.format("C %04d", MANDATORY_CV), PROGRAMMING_TIMEOUT)) >= 0) {
			throw new CVNotSupportedDCCException();
		}
		throw new NoDecoderOnProgrammingTrackDCCException();
	}

	// -------------------------------------------------------------------------------------
	// Exchange with the SPROG
	// -------------------------------------------------------------------------------------

	private synchronized boolean isConnected() {
		return socket != null;
	}

	private String command(String command) throws MessageException {
		return command(command, REPLY_TIMEOUT);
	}

	/**
	 * Sends one command and waits for its reply, up to the prompt. An overload ("!O", also when it
	 * came unasked before the command) puts the station in OVERLOAD, a lost connection deactivates
	 * it.
	 * 
	 * @return the reply, prompt included
	 */
	private String command(String command, int timeout) throws MessageException {
		String reply;
		IOException lost = null;
		synchronized (this) {
			if (socket == null) {
				throw new MessageException("Le SPROG n'est pas connecté");
			}
			StringBuilder buffer = new StringBuilder();
			try {
				// what came since the last reply: an overload, or the late reply of a command given up
				StringBuilder unasked = new StringBuilder();
				while (in.available() > 0) {
					unasked.append((char) in.read());
				}
				out.write((command + "\r").getBytes(StandardCharsets.US_ASCII));
				out.flush();
				long end = System.currentTimeMillis() + timeout;
				while (!(buffer.toString().endsWith("P> ") || buffer.toString().endsWith("R> "))) {
					long remaining = end - System.currentTimeMillis();
					if (remaining <= 0) {
						throw new SocketTimeoutException();
					}
					socket.setSoTimeout((int) remaining);
					int c = in.read();
					if (c < 0) {
						throw new IOException("Connexion fermée par le SPROG");
					}
					buffer.append((char) c);
				}
				if (unasked.indexOf("!O") >= 0) {
					buffer.insert(0, "!O");
				}
			} catch (SocketTimeoutException e) {
				throw new MessageException("Pas de réponse du SPROG à la commande [" + command + "]", e);
			} catch (IOException e) {
				lost = e;
				closeConnection();
			}
			reply = buffer.toString();
		}
		if (lost != null) {
			stopRefresh();
			commandStationStatusChanged(CommandStationStatus.DEACTIVATED);
			throw new MessageException("Connexion au SPROG perdue", lost);
		}
		try {
			parseReply(reply);
		} catch (MessageException e) {
			if (e.getMessage().equals(OVERLOAD)) {
				commandStationStatusChanged(CommandStationStatus.OVERLOAD);
			}
			throw e;
		}
		return reply;
	}

	/**
	 * Reply of the SPROG to a command
	 * 
	 * @return the value given ("= hXX"), NO_ACK ("No Ack") or NO_VALUE
	 * @throws MessageException
	 *             overload ("!O", message OVERLOAD) or error ("!E")
	 */
	static int parseReply(String reply) throws MessageException {
		if (reply.contains("!O")) {
			throw new MessageException(OVERLOAD);
		}
		if (reply.contains("!E")) {
			throw new MessageException("Commande refusée par le SPROG");
		}
		if (reply.contains("No Ack")) {
			return NO_ACK;
		}
		Matcher matcher = VALUE.matcher(reply);
		if (matcher.find()) {
			return Integer.parseInt(matcher.group(1), 16);
		}
		return NO_VALUE;
	}

	private synchronized void closeConnection() {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				// closed anyway
			}
			socket = null;
			in = null;
			out = null;
		}
	}

	// -------------------------------------------------------------------------------------
	// Refresh of the packets
	// -------------------------------------------------------------------------------------

	private void refresh(String key, String packet) {
		synchronized (refreshTable) {
			refreshTable.put(key, packet);
		}
	}

	private void startRefresh() {
		final Thread thread = new Thread("SPROG refresh") {
			@Override
			public void run() {
				while (refreshThread == this) {
					if (getModel().getStatus().equals(CommandStationStatus.POWER_ON)) {
						List<String> packets;
						synchronized (refreshTable) {
							packets = new ArrayList<String>(refreshTable.values());
						}
						for (String packet : packets) {
							if (refreshThread != this || !getModel().getStatus().equals(CommandStationStatus.POWER_ON)) {
								break;
							}
							try {
								command(packet);
							} catch (MessageException e) {
								Activator.logger.warn("SPROG>> refresh: %s", e.getMessage());
							}
						}
					}
					try {
						Thread.sleep(REFRESH_PAUSE);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		thread.setDaemon(true);
		refreshThread = thread;
		thread.start();
	}

	private void stopRefresh() {
		Thread thread = refreshThread;
		refreshThread = null;
		if (thread != null && thread != Thread.currentThread()) {
			thread.interrupt();
		}
	}

	// -------------------------------------------------------------------------------------
	// DCC packets
	// -------------------------------------------------------------------------------------

	/** Functions of each group: F0-F4, F5-F8, F9-F12, F13-F20, F21-F28 */
	static final int[] FUNCTION_GROUPS = { 0x1F, 0x1E0, 0x1E00, 0x1FE000, 0x1FE00000 };

	/**
	 * "O" command of a packet: its bytes in hexadecimal, the error byte added
	 */
	static String packetCommand(int[] bytes) {
		StringBuilder command = new StringBuilder("O");
		int xor = 0;
		for (int b : bytes) {
			command.append(String.format(" %02X", b));
			xor ^= b;
		}
		return command.append(String.format(" %02X", xor)).toString();
	}

	/**
	 * Address bytes of a decoder: 0AAAAAAA (short), 11AAAAAA AAAAAAAA (long)
	 */
	static int[] addressBytes(DccAddress address) {
		if (address.getType() == DccAddress.Type.LONG) {
			return new int[] { 0xC0 | (address.getAddress() >> 8), address.getAddress() & 0xFF };
		}
		return new int[] { address.getAddress() };
	}

	private static int[] packet(DccAddress address, int... instruction) {
		int[] head = addressBytes(address);
		int[] bytes = new int[head.length + instruction.length];
		System.arraycopy(head, 0, bytes, 0, head.length);
		System.arraycopy(instruction, 0, bytes, head.length, instruction.length);
		return bytes;
	}

	/**
	 * 28 steps speed and direction: 01DCSSSS, D set forward (NORMAL). Step 0 stops, -1 is the
	 * emergency stop, step n from 1 to 28 is CSSSS = n + 3 with C as its lowest bit.
	 */
	static int[] speedPacket(DccAddress address, int step, DccDirection direction) {
		int speed;
		if (step < 0) {
			speed = 0x01;
		} else if (step == 0) {
			speed = 0x00;
		} else {
			int k = Math.min(step, 28) + 3;
			speed = ((k & 1) << 4) | (k >> 1);
		}
		int forward = direction.equals(DccDirection.REVERSE) ? 0 : 0x20;
		return packet(address, 0x40 | forward | speed);
	}

	/**
	 * Function group packet, from the state of all functions (bit n for Fn)
	 * 
	 * @param group
	 *            index in FUNCTION_GROUPS
	 */
	static int[] functionPacket(DccAddress address, int group, int state) {
		switch (group) {
		case 0:
			return packet(address, 0x80 | ((state & 1) << 4) | ((state >> 1) & 0x0F));
		case 1:
			return packet(address, 0xB0 | ((state >> 5) & 0x0F));
		case 2:
			return packet(address, 0xA0 | ((state >> 9) & 0x0F));
		case 3:
			return packet(address, 0xDE, (state >> 13) & 0xFF);
		default:
			return packet(address, 0xDF, (state >> 21) & 0xFF);
		}
	}

	/**
	 * Basic accessory packet: 10AAAAAA 1aaaCDDD, aaa being the complement of the address bits 6 to
	 * 8, C the activation and DDD the output.
	 */
	static int[] accessoryPacket(DccAddress address, int output, boolean on) {
		int a = address.getAddress();
		return new int[] { 0x80 | (a & 0x3F), 0x80 | ((~(a >> 6) & 0x07) << 4) | (on ? 0x08 : 0) | (output & 0x07) };
	}

	/**
	 * Main track write of a CV (operations mode): 111011VV VVVVVVVV DDDDDDDD, V being CV - 1
	 */
	static int[] pomPacket(DccAddress address, int cv, int value) {
		return packet(address, 0xEC | (((cv - 1) >> 8) & 0x03), (cv - 1) & 0xFF, value & 0xFF);
	}
}
