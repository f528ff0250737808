/*
 * Stand-in for a Bachrus MTS-DCC SpeedOMeter (a rolling road measuring a model's speed) behind its
 * USB-to-TCP relay: a TCP server on a loopback address (127.0.0.2:2005 by default) that sends the
 * speedometer's frames ":4CCCCCC;" (series 4 roller, CCCCCC the hex count of its 1.5 MHz timer
 * between two of the 24 pulses of a roller turn) for a simulated full-scale speed, three frames in
 * each write, ten frames a second. The program's SDMU is paired as "som://127.0.0.2:2005": the
 * connector checks the USB relay only for localhost and 127.0.0.1.
 *
 *   java -cp stubs/target/classes stubs.sdmu.SpeedOMeterStandIn [speed km/h, default 80] [scale, default 87] [host] [port]
 *
 * Lines typed on its standard input: a number (the new speed in km/h), "quit".
 */
package stubs.sdmu;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class SpeedOMeterStandIn implements AutoCloseable {

	public static final String DEFAULT_HOST = "127.0.0.2";
	public static final int DEFAULT_PORT = 2005;
	/** circumference of the series 4 roller (mm) */
	public static final double ROLLER_MM = 12.566399574279785;
	public static final int TIMER_HZ = 1500000;
	public static final int PULSES_PER_TURN = 24;

	private final ServerSocket server;
	private final Thread thread;
	private final int scale;
	private volatile double speedKmh;
	private volatile Socket client;

	/**
	 * Starts listening.
	 * 
	 * @param port
	 *            0 for any free port
	 */
	public SpeedOMeterStandIn(String host, int port, double speedKmh, int scale) throws IOException {
		this.speedKmh = speedKmh;
		this.scale = scale;
		server = new ServerSocket(port, 1, InetAddress.getByName(host));
		thread = new Thread(this::serve, "SpeedOMeter stand-in " + getPort());
		thread.setDaemon(true);
		thread.start();
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public void setSpeed(double speedKmh) {
		this.speedKmh = speedKmh;
	}

	/**
	 * The frame for a full-scale speed: the model runs at speed / scale on the roller.
	 */
	public static String frame(double speedKmh, int scale) {
		double modelMmPerS = speedKmh / 3.6 * 1000.0 / scale;
		long count = 0xFFFFFF;
		if (modelMmPerS > 0) {
			double pulsesPerS = modelMmPerS / ROLLER_MM * PULSES_PER_TURN;
			count = Math.max(1, Math.min(0xFFFFFF, Math.round(TIMER_HZ / pulsesPerS)));
		}
		return String.format(":4%06X;", count);
	}

	private void serve() {
		while (!server.isClosed()) {
			try (Socket socket = server.accept()) {
				client = socket;
				log("connected " + socket.getRemoteSocketAddress());
				OutputStream out = socket.getOutputStream();
				while (true) {
					String three = frame(speedKmh, scale);
					out.write((three + three + three).getBytes(StandardCharsets.US_ASCII));
					out.flush();
					Thread.sleep(300);
				}
			} catch (IOException e) {
				if (!server.isClosed()) {
					log("connection ended: " + e.getMessage());
				}
			} catch (InterruptedException e) {
				return;
			} finally {
				client = null;
			}
		}
	}

	@Override
	public void close() throws IOException {
		server.close();
		Socket socket = client;
		if (socket != null) {
			socket.close();
		}
	}

	private static void log(String text) {
		System.out.println("[SpeedOMeter stand-in] " + text);
	}

	public static void main(String[] args) throws Exception {
		double speed = args.length > 0 ? Double.parseDouble(args[0]) : 80;
		int scale = args.length > 1 ? Integer.parseInt(args[1]) : 87;
		String host = args.length > 2 ? args[2] : DEFAULT_HOST;
		int port = args.length > 3 ? Integer.parseInt(args[3]) : DEFAULT_PORT;
		SpeedOMeterStandIn standIn = new SpeedOMeterStandIn(host, port, speed, scale);
		log("listening on " + host + ":" + standIn.getPort() + ", speed " + speed + " km/h at scale 1/" + scale
				+ "; type a speed or \"quit\"");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null) {
			line = line.trim();
			if (line.equals("quit")) {
				standIn.close();
				return;
			} else if (line.length() > 0) {
				standIn.setSpeed(Double.parseDouble(line));
				log("speed " + line + " km/h");
			}
		}
		// no console: serve until killed
		Thread.currentThread().join();
	}
}
