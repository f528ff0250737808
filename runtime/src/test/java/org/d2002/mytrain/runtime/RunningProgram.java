/*
 * Runs the assembled program through bash and the launcher script named by the "launcher" system
 * property, passing the port, home, console mode and plugins in its environment. A daemon thread
 * copies the merged stdout and stderr into one shared buffer, which waitForOutput and console
 * poll; console also writes commands to the program's stdin. start makes a fresh temporary home
 * and waits until HTTP answers, while the bare constructor does not wait, so a caller reusing a
 * home calls waitForHttp itself. close sends a normal termination and waits, killing the process
 * only after 40 s.
 */
package org.d2002.mytrain.runtime;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The assembled program started by runtime/launch.sh, with its OSGi console on stdin and its output collected. */
public class RunningProgram implements AutoCloseable {
	public final int port;
	public final File home;
	private final Process process;
	/**
	 * StringBuffer is synchronized, since the reader thread appends while test threads read and
	 * search it.
	 */
	private final StringBuffer output = new StringBuffer();

	public RunningProgram(int port, File home) throws IOException {
		this.port = port;
		this.home = home;
		ProcessBuilder pb = new ProcessBuilder("bash", System.getProperty("launcher"));
		pb.environment().put("PORT", String.valueOf(port));
		pb.environment().put("MYTRAIN_HOME", home.getAbsolutePath());
		pb.environment().put("CONSOLE_PORT", "stdin");
		pb.environment().put("PLUGINS", System.getProperty("plugins"));
		// One stream carries both outputs, so a single reader drains the process and the output
		// keeps their interleaving.
		pb.redirectErrorStream(true);
		process = pb.start();
		Thread reader = new Thread(() -> {
			try (BufferedReader r = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
				String line;
				// The loop ends at end of stream, when the process exits; a read error just stops
				// collecting.
				while ((line = r.readLine()) != null)
					output.append(line).append('\n');
			} catch (IOException e) {
			}
		});
		// Daemon, so the reader never keeps the test JVM alive.
		reader.setDaemon(true);
		reader.start();
	}

	public static RunningProgram start(int port) throws Exception {
		// Each start gets a new empty home, so tests share no saved data.
		RunningProgram p = new RunningProgram(port, Files.createTempDirectory("mytrain").toFile());
		p.waitForHttp(60000);
		return p;
	}

	public String output() {
		return output.toString();
	}

	public int httpStatus(String path) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
		try {
			// Any status counts as an answer; only an IOException, such as a refused connection,
			// means the server is not up yet.
			return c.getResponseCode();
		} finally {
			c.disconnect();
		}
	}

	public void waitForHttp(long timeoutMs) throws Exception {
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			try {
				httpStatus("/");
				return;
			} catch (IOException e) {
				// A dead process fails at once instead of waiting out the timeout, and the message
				// holds everything it printed.
				if (System.currentTimeMillis() > end || !process.isAlive())
					throw new IllegalStateException("the program did not start:\n" + output());
				Thread.sleep(200);
			}
		}
	}

	/**
	 * Opens a RAP entry point as a browser does (the startup page, then the first UI request) and
	 * returns the answer of that request: the JSON of the widgets the page creates.
	 */
	public String openPage(String path, String startupParameters) throws IOException {
		String query = startupParameters == null ? "" : "?" + startupParameters;
		HttpURLConnection get = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path + query).openConnection();
		// The startup page must set a session cookie; attributes are cut at the first ';', e.g.
		// "JSESSIONID=abc; Path=/" becomes "JSESSIONID=abc", which ties the POST to the same
		// session.
		String cookie = get.getHeaderField("Set-Cookie").replaceAll(";.*", "");
		get.getInputStream().readAllBytes();
		StringBuilder parameters = new StringBuilder();
		// Turns "a=1&b=2" into "a":["1"],"b":["2"]: the key is the pair up to the first '=', the
		// value what follows it; a pair without '=' gives the whole pair as both.
		if (startupParameters != null)
			for (String pair : startupParameters.split("&"))
				parameters.append(parameters.length() == 0 ? "" : ",").append("\"").append(pair.replaceAll("=.*", "")).append("\":[\"")
						.append(pair.replaceAll("^[^=]*=", "")).append("\"]");
		HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
		post.setRequestMethod("POST");
		post.setDoOutput(true);
		post.setRequestProperty("Cookie", cookie);
		post.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
		post.getOutputStream().write(("{\"head\":{\"requestCounter\":0},\"operations\":[[\"set\",\"w1\",{\"bounds\":[0,0,1280,800],\"dpi\":[96,96],\"colorDepth\":24}],"
				+ "[\"set\",\"rwt.client.StartupParameters\",{\"parameters\":{" + parameters + "}}]]}").getBytes(StandardCharsets.UTF_8));
		return new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** Waits until the output holds text, or fails after timeoutMs. */
	public void waitForOutput(String text, long timeoutMs) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMs;
		while (output.indexOf(text) < 0) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("no '" + text + "' in:\n" + output());
			Thread.sleep(100);
		}
	}

	/** Runs an OSGi console command and returns the lines it printed. */
	public List<String> console(String command, String lastLineRegex, long timeoutMs) throws Exception {
		// Output before the command is skipped, so only what the command prints is searched and
		// returned.
		int from = output.length();
		OutputStream in = process.getOutputStream();
		in.write((command + "\n").getBytes(StandardCharsets.UTF_8));
		in.flush();
		long end = System.currentTimeMillis() + timeoutMs;
		List<String> lines = new ArrayList<>();
		while (System.currentTimeMillis() < end) {
			lines.clear();
			for (String l : output.substring(from).split("\n"))
				lines.add(l);
			if (lines.stream().anyMatch(l -> l.matches(lastLineRegex)))
				break;
			Thread.sleep(100);
		}
		// On timeout the lines seen so far are returned, without failing.
		return lines;
	}

	@Override
	public void close() throws Exception {
		// SIGTERM, as Ctrl-C: the program stops, saving its data (its output is still read, where
		// Process.destroy would close it)
		process.toHandle().destroy();
		// After 40 s without exit the process is killed, and that wait has no limit.
		if (!process.waitFor(40, java.util.concurrent.TimeUnit.SECONDS))
			process.destroyForcibly().waitFor();
	}
}
