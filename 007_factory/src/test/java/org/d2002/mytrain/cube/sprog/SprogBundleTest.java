/*
 * Runs SprogJobsInProgram inside an embedded program and reports its outcome as one JUnit test. It
 * reserves a free local port, writes a temporary home holding the platform file and relay
 * preferences that name that port, points user.home there, then packs the jobs class into a bundle
 * and loads it through the program. Afterwards it restores user.home and deletes the temporary
 * home.
 */
package org.d2002.mytrain.cube.sprog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import org.d2002.mytrain.core.EmbeddedProgram;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the program in an embedded Equinox (basic platform, the SPROG relay on a free port set in
 * the relay preferences) and runs SprogJobsInProgram inside it, from a bundle that sees the DCC and
 * SPROG bundles.
 */
public class SprogBundleTest {

	/**
	 * Symbolic name of the generated bundle, used again to fetch it from the program.
	 */
	private static final String TESTS = "org.d2002.mytrain.cube.sprog.tests";

	private static byte[] testBundle() throws Exception {
		File classes = new File(SprogBundleTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		String prefix = "org/d2002/mytrain/cube/sprog/";
		Map<String, byte[]> entries = EmbeddedProgram.entries(new File(classes, prefix), prefix);
		// Keeps only paths that start with the jobs class name, so SprogJobsInProgram and its
		// nested classes are packed and this test class is not.
		entries.keySet().removeIf(name -> !name.startsWith(prefix + SprogJobsInProgram.class.getSimpleName()));
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().putValue("Bundle-SymbolicName", TESTS);
		// The jobs class sees other bundles' classes only through this Require-Bundle list.
		manifest.getMainAttributes().putValue("Require-Bundle", "org.eclipse.core.runtime,org.eclipse.emf.ecore,"
				+ "org.d2002.mytrain.core,org.d2002.mytrain.cube.dcc,org.d2002.mytrain.cube.sprog,stubs");
		return EmbeddedProgram.jar(manifest, entries);
	}

	@Test
	public void jobsPassInsideTheStartedProgram() throws Exception {
		int port;
		// Port 0 makes the system pick a free loopback port; the socket is closed so that port can
		// be bound again when the jobs run.
		try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			port = free.getLocalPort();
		}
		File home = Files.createTempDirectory("mytrain").toFile();
		File d2002 = new File(home, "d2002");
		d2002.mkdirs();
		// Written under the temporary home before EmbeddedProgram is created with that home.
		Files.writeString(new File(d2002, "platform.txt").toPath(),
				"type=basic\nmycube.properties=mycube.properties\ndatabase=database\ncatalina.out=catalina.out\n");
		// the relay the basic platform reports, on the free port
		File settings = new File(d2002, "database/preferences");
		settings.mkdirs();
		Properties preferences = new Properties();
		// The same port also goes into sprog.port, so the jobs listen where this relay line
		// points.
		preferences.setProperty("ipRelays",
				"usb-SPROG_DCC_SPROG_IIv3_DCC_Programmer-if00 utilisé en SPROG sur le port " + port + "\n");
		try (OutputStream out = new FileOutputStream(new File(settings, "org.d2002.mytrain.core.prefs"))) {
			preferences.store(out, null);
		}
		String userHome = System.getProperty("user.home");
		// user.home is changed for the whole JVM, hence the restore in finally even if the program
		// fails.
		System.setProperty("user.home", home.getAbsolutePath());
		System.setProperty("sprog.port", Integer.toString(port));
		try (EmbeddedProgram program = new EmbeddedProgram(home, List.of(testBundle()))) {
			program.getBundle("org.d2002.mytrain.cube.dcc").start();
			// Loaded through the test bundle, so the class links against the program's bundles
			// rather than the test class path.
			Result result = new JUnitCore().run(program.getBundle(TESTS).loadClass(SprogJobsInProgram.class.getName()));
			StringBuilder failures = new StringBuilder();
			for (Failure failure : result.getFailures()) {
				failures.append(failure.getTestHeader()).append(": ").append(failure.getTrace()).append('\n');
			}
			// The message joins every failing test with its trace, so one assertion reports them
			// all.
			assertTrue(failures.toString(), result.wasSuccessful());
			// An ignored job counts as a failure too.
			assertEquals("jobs skipped", 0, result.getIgnoreCount());
		} finally {
			System.setProperty("user.home", userHome);
			try (Stream<Path> files = Files.walk(home.toPath())) {
				// Reverse order deletes files before their folders, since File.delete does not
				// remove a non-empty directory.
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
	}
}
