/*
 * Stand-in for an IP camera, to try the camera page of the program without a camera. An HTTP
 * server on 127.0.0.1 that serves a changing JPEG picture (a colour and the picture number, the
 * time) at /snapshot.jpg and an MJPEG stream of them (multipart/x-mixed-replace) at /video.mjpg.
 * Plain Java, not used by the bundles:
 *     java -cp stubs/target/classes stubs.camera.IPCameraStandIn [port]     (port 8081 by default)
 */
package stubs.camera;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class IPCameraStandIn {

	/** Paths served */
	public static final String SNAPSHOT = "/snapshot.jpg";
	public static final String VIDEO = "/video.mjpg";

	private static final String BOUNDARY = "frame";
	/** Time between two pictures of the stream, in ms */
	private static final long FRAME_PERIOD = 200;

	private final HttpServer server;
	private int pictureNumber = 0;

	/**
	 * Starts serving on 127.0.0.1 at the port (0: a free port, see getPort).
	 */
	public IPCameraStandIn(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread thread = new Thread(r, "IPCameraStandIn");
			thread.setDaemon(true);
			return thread;
		}));
		server.createContext("/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			if (SNAPSHOT.equals(path)) {
				byte[] jpeg = nextPicture();
				exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
				exchange.getResponseHeaders().set("Cache-Control", "no-cache");
				exchange.sendResponseHeaders(200, jpeg.length);
				exchange.getResponseBody().write(jpeg);
			} else if (VIDEO.equals(path)) {
				exchange.getResponseHeaders().set("Content-Type", "multipart/x-mixed-replace; boundary=" + BOUNDARY);
				exchange.getResponseHeaders().set("Cache-Control", "no-cache");
				exchange.sendResponseHeaders(200, 0);
				OutputStream out = exchange.getResponseBody();
				// Until the client goes away: writing then fails.
				while (true) {
					byte[] jpeg = nextPicture();
					out.write(("--" + BOUNDARY + "\r\nContent-Type: image/jpeg\r\nContent-Length: " + jpeg.length + "\r\n\r\n")
							.getBytes(StandardCharsets.US_ASCII));
					out.write(jpeg);
					out.write("\r\n".getBytes(StandardCharsets.US_ASCII));
					out.flush();
					Thread.sleep(FRAME_PERIOD);
				}
			} else {
				byte[] text = ("Not found. Pictures: " + SNAPSHOT + ", stream: " + VIDEO + "\n").getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
				exchange.sendResponseHeaders(404, text.length);
				exchange.getResponseBody().write(text);
			}
		} catch (IOException | InterruptedException e) {
			// the client went away
		} finally {
			exchange.close();
		}
	}

	/**
	 * A 320x240 picture whose colour turns with its number, showing that number and the time.
	 */
	private byte[] nextPicture() throws IOException {
		int number;
		synchronized (this) {
			number = ++pictureNumber;
		}
		BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		try {
			g.setColor(Color.getHSBColor((number % 50) / 50f, 0.6f, 0.8f));
			g.fillRect(0, 0, 320, 240);
			g.setColor(Color.WHITE);
			g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
			g.drawString("IP camera stand-in", 20, 60);
			g.drawString("#" + number, 20, 130);
			g.drawString(new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()), 20, 200);
		} finally {
			g.dispose();
		}
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		ImageIO.write(image, "jpg", jpeg);
		return jpeg.toByteArray();
	}

	public static void main(String[] args) throws IOException {
		System.setProperty("java.awt.headless", "true");
		IPCameraStandIn camera = new IPCameraStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
		System.out.println("IP camera stand-in: http://127.0.0.1:" + camera.getPort() + VIDEO + " (stream), http://127.0.0.1:"
				+ camera.getPort() + SNAPSHOT + " (picture); Ctrl-C stops it");
	}
}
