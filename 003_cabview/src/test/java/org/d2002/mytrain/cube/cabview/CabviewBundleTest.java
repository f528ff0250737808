/*
 * Packs the CabviewJobsInProgram classes into a generated bundle, starts an embedded program with
 * that bundle under a temporary home directory, starts the DCC bundle and runs the job tests
 * through the bundle's class loader. The run must succeed with exactly three tests. The original
 * user.home is restored and the temporary tree deleted whatever the outcome.
 */
package org.d2002.mytrain.cube.cabview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import org.d2002.mytrain.core.EmbeddedProgram;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the program in an embedded Equinox and runs CabviewJobsInProgram inside it, from a bundle
 * that sees the DCC and cab-view bundles.
 */
public class CabviewBundleTest {

	private static final String TESTS = "org.d2002.mytrain.cube.cabview.tests";

	private static byte[] testBundle() throws Exception {
		// The compiled test classes are found through this class's code source location.
		File classes = new File(CabviewBundleTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		String prefix = "org/d2002/mytrain/cube/cabview/";
		Map<String, byte[]> entries = EmbeddedProgram.entries(new File(classes, prefix), prefix);
		// The prefix match keeps CabviewJobsInProgram and any class whose name begins with it, and
		// drops every other compiled class.
		entries.keySet().removeIf(name -> !name.startsWith(prefix + CabviewJobsInProgram.class.getSimpleName()));
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().putValue("Bundle-SymbolicName", TESTS);
		manifest.getMainAttributes().putValue("Require-Bundle", "org.eclipse.core.runtime,org.eclipse.emf.ecore,"
				+ "org.d2002.mytrain.core,org.d2002.mytrain.cube.dcc,org.d2002.mytrain.cube.cabview");
		return EmbeddedProgram.jar(manifest, entries);
	}

	@Test
	public void jobsPassInsideTheStartedProgram() throws Exception {
		File home = Files.createTempDirectory("mytrain").toFile();
		File d2002 = new File(home, "d2002");
		d2002.mkdirs();
		// The platform file is written before the program starts.
		Files.writeString(new File(d2002, "platform.txt").toPath(),
				"type=basic\nmycube.properties=mycube.properties\ndatabase=database\ncatalina.out=catalina.out\n");
		String userHome = System.getProperty("user.home");
		// Changed for the embedded program and put back in the finally block, so later tests see
		// the real value.
		System.setProperty("user.home", home.getAbsolutePath());
		try (EmbeddedProgram program = new EmbeddedProgram(home, List.of(testBundle()))) {
			program.getBundle("org.d2002.mytrain.cube.dcc").start();
			// Loading through the test bundle resolves the class against the bundles in
			// Require-Bundle rather than the test classpath.
			Result result = new JUnitCore().run(program.getBundle(TESTS).loadClass(CabviewJobsInProgram.class.getName()));
			StringBuilder failures = new StringBuilder();
			for (Failure failure : result.getFailures()) {
				failures.append(failure.getTestHeader()).append(": ").append(failure.getTrace()).append('\n');
			}
			assertTrue(failures.toString(), result.wasSuccessful());
			// A run with no tests would also count as successful; the exact count guards against
			// that.
			assertEquals(3, result.getRunCount());
		} finally {
			System.setProperty("user.home", userHome);
			try (Stream<Path> files = Files.walk(home.toPath())) {
				// Reverse order puts files before their parent directories, so each directory is
				// empty when it is deleted.
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
	}
}
