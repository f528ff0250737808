/*
 * Stand-in for the SDMU wagon (a speed measuring wagon reached over the Bluetooth serial port), on
 * BlueCove's emulated Bluetooth stack (net.sf.bluecove:bluecove-emu). It starts the emulator's server
 * (its RMI registry on 127.0.0.1, port 8090 or bluecove.emu.rmiRegistryPort, which the program's
 * emulated stack joins), then is the device 000195000001, of class Uncategorized (0x1F00),
 * discoverable, offering the serial port service (0x1101). Once the program is connected it sends
 * the line "E=<hex>;D=<hex>;T=<hex>;V=<text>" every second for its simulated speed: E the error
 * code, D the wheel turns since power-up or the last distance reset, T the 34.5 µs tick counter
 * (16 bits) at the last wheel turn, V its firmware. It takes the lines "RE" (error code back to 0)
 * and "RD" (wheel turns back to 0).
 *
 *   java -cp stubs/target/classes:$HOME/.m2/repository/net/sf/bluecove/bluecove/2.1.0/bluecove-2.1.0.jar:$HOME/.m2/repository/net/sf/bluecove/bluecove-emu/2.1.0/bluecove-emu-2.1.0.jar \
 *     stubs.sdmu.SdmuWagonStandIn [speed km/h, default 60] [wheel diameter mm, default 920]
 *
 * and the program with the emulated stack:
 *   JAVA_OPTS="-Dbluecove.stack=emulator -Dbluecove.emu.rmiRegistryHost=localhost" runtime/launch.sh
 *
 * Lines typed on its standard input: a number (the new speed in km/h), "error N" (error code N),
 * "quit".
 */
package stubs.sdmu;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.rmi.server.RMISocketFactory;

import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.UUID;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.io.StreamConnectionNotifier;

public class SdmuWagonStandIn implements AutoCloseable {

	public static final String ADDRESS = "000195000001";
	public static final String FIRMWARE = "1.0";
	/** Major device class Uncategorized */
	public static final int DEVICE_CLASS = 0x1F00;
	public static final double USEC_PER_TICK = 34.5;

	private final double wheelTurnMeter;
	private double speedKmh;
	private int errorCode = 0;

	/** simulated run: time, distance, wheel turns and time of the last turn */
	private double elapsedS = 0;
	private double distanceM = 0;
	private long turns = 0;
	private double lastTurnS = 0;

	private StreamConnectionNotifier notifier;
	private volatile StreamConnection connection;
	private volatile boolean closed = false;
	private volatile boolean listening = false;

	/**
	 * @param wheelDiameterMm
	 *            the diameter the program's SDMU is set with, so that it reads the speed back
	 */
	public SdmuWagonStandIn(double speedKmh, double wheelDiameterMm) {
		this.speedKmh = speedKmh;
		this.wheelTurnMeter = Math.PI * wheelDiameterMm / 1000.0;
	}

	/**
	 * The emulator's server, its RMI registry and service on 127.0.0.1 only, with the device's
	 * class.
	 */
	public static void startEmulatorServer() throws IOException {
		File properties = File.createTempFile("bluecove", ".emulator.properties");
		properties.deleteOnExit();
		// a 3 s search instead of the 11 s the emulator takes by default
		Files.writeString(properties.toPath(), ADDRESS + ".deviceClass=" + DEVICE_CLASS + "\n" + ADDRESS + ".deviceName=SDMU " + ADDRESS.substring(6)
				+ "\ndeviceInquiryDuration=3\ndeviceInquiryRandomDelay=false\n");
		System.setProperty("bluecove.emulator.properties", properties.getAbsolutePath());
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		RMISocketFactory.setSocketFactory(new LoopbackSocketFactory());
		// on bluecove.emu.rmiRegistryPort when set, else 8090
		com.intel.bluetooth.rmi.Server.start(System.getProperty("bluecove.emu.rmiRegistryPort"));
	}

	/**
	 * Becomes the device on the emulated stack of this JVM, and serves the program's connections
	 * until closed (blocks).
	 */
	public void serve() throws IOException {
		System.setProperty("bluecove.stack", "emulator");
		System.setProperty("bluecove.emu.rmiRegistryHost", "localhost");
		System.setProperty("bluecove.deviceAddress", ADDRESS);
		LocalDevice.getLocalDevice().setDiscoverable(DiscoveryAgent.GIAC);
		notifier = (StreamConnectionNotifier) Connector.open("btspp://localhost:" + new UUID(0x1101) + ";name=SDMU");
		log("device " + LocalDevice.getLocalDevice().getBluetoothAddress() + " waiting for the program");
		listening = true;
		while (!closed) {
			StreamConnection accepted;
			try {
				accepted = notifier.acceptAndOpen();
			} catch (IOException e) {
				if (closed) {
					return;
				}
				throw e;
			}
			connection = accepted;
			log("connected");
			try {
				talk(accepted);
			} catch (IOException e) {
				log("connection ended: " + e.getMessage());
			} finally {
				connection = null;
				try {
					accepted.close();
				} catch (IOException e) {
					// already gone
				}
			}
		}
	}

	/**
	 * A frame a second, and the commands read meanwhile.
	 */
	private void talk(StreamConnection accepted) throws IOException {
		final OutputStream out = accepted.openOutputStream();
		final BufferedReader in = new BufferedReader(new InputStreamReader(accepted.openInputStream(), StandardCharsets.US_ASCII));
		Thread reader = new Thread("SDMU stand-in commands") {
			@Override
			public void run() {
				try {
					String line;
					while ((line = in.readLine()) != null) {
						command(line.trim());
					}
				} catch (IOException e) {
					// the connection ended
				}
			}
		};
		reader.setDaemon(true);
		reader.start();
		while (!closed && reader.isAlive()) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
			out.write((nextFrame(1.0) + "\n").getBytes(StandardCharsets.US_ASCII));
			out.flush();
		}
	}

	synchronized void command(String command) {
		if (command.equals("RE")) {
			errorCode = 0;
			log("error code reset");
		} else if (command.equals("RD")) {
			distanceM = 0;
			turns = 0;
			log("distance reset");
		} else {
			log("unknown command " + command);
		}
	}

	/**
	 * Runs dt seconds at the current speed and gives the frame the wagon sends then.
	 */
	public synchronized String nextFrame(double dt) {
		double speedMps = speedKmh / 3.6;
		double distance = distanceM + speedMps * dt;
		long total = (long) Math.floor(distance / wheelTurnMeter);
		if (total > turns && speedMps > 0) {
			// time at which the last whole turn was done
			lastTurnS = elapsedS + (total * wheelTurnMeter - distanceM) / speedMps;
			turns = total;
		}
		distanceM = distance;
		elapsedS += dt;
		long ticks = ((long) (lastTurnS * 1000000.0 / USEC_PER_TICK)) & 0xFFFF;
		return String.format("E=%02X;D=%X;T=%X;V=%s", errorCode, turns, ticks, FIRMWARE);
	}

	public synchronized void setSpeed(double speedKmh) {
		this.speedKmh = speedKmh;
	}

	public synchronized void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public synchronized long getTurns() {
		return turns;
	}

	public synchronized int getErrorCode() {
		return errorCode;
	}

	/** Discoverable and offering its service */
	public boolean isListening() {
		return listening;
	}

	public boolean isConnected() {
		return connection != null;
	}

	@Override
	public void close() throws IOException {
		closed = true;
		StreamConnection current = connection;
		if (current != null) {
			current.close();
		}
		if (notifier != null) {
			notifier.close();
		}
	}

	private static void log(String text) {
		System.out.println("[SDMU stand-in] " + text);
	}

	/**
	 * RMI sockets that listen on 127.0.0.1 only.
	 */
	static class LoopbackSocketFactory extends RMISocketFactory implements Serializable {
		private static final long serialVersionUID = 1L;

		@Override
		public Socket createSocket(String host, int port) throws IOException {
			return new Socket(host, port);
		}

		@Override
		public ServerSocket createServerSocket(int port) throws IOException {
			return new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		}
	}

	public static void main(String[] args) throws Exception {
		double speed = args.length > 0 ? Double.parseDouble(args[0]) : 60;
		double wheel = args.length > 1 ? Double.parseDouble(args[1]) : 920;
		startEmulatorServer();
		final SdmuWagonStandIn wagon = new SdmuWagonStandIn(speed, wheel);
		Thread console = new Thread("SDMU stand-in console") {
			@Override
			public void run() {
				BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
				try {
					String line;
					while ((line = in.readLine()) != null) {
						line = line.trim();
						if (line.equals("quit")) {
							System.exit(0);
						} else if (line.startsWith("error ")) {
							wagon.setErrorCode(Integer.parseInt(line.substring(6).trim()));
						} else if (line.length() > 0) {
							wagon.setSpeed(Double.parseDouble(line));
							log("speed " + line + " km/h");
						}
					}
				} catch (Exception e) {
					log(e.toString());
				}
			}
		};
		console.setDaemon(true);
		console.start();
		log("speed " + speed + " km/h, wheel " + wheel + " mm; type a speed, \"error N\" or \"quit\"");
		wagon.serve();
	}
}
