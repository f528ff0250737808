/*
 * Runs the InProgram check classes inside a started program and fails if any of them fails or is
 * skipped. It builds two small bundles on the fly, points the user.home property at a new
 * temporary folder that holds d2002/platform.txt, and starts EmbeddedProgram with those bundles.
 * Then it runs CHECKS through the core bundle. The finally block restores user.home and deletes
 * the temporary tree, whether or not the checks passed.
 */
package org.d2002.mytrain.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the core bundle in an embedded Equinox (the program's start: factories, platform, model
 * on a database in a temporary folder) and runs the InProgram test classes inside it.
 */
public class CoreBundleTest {

	/**
	 * These are names rather than class literals because EmbeddedProgram.run loads them through
	 * the core bundle, which hosts the test classes as its fragment; each named class extends
	 * InProgram.
	 */
	private static final String[] CHECKS = { "org.d2002.mytrain.core.manager.factory.FactoryManagerTest",
			"org.d2002.mytrain.core.manager.platform.LifeCycleTest", "org.d2002.mytrain.core.manager.model.ModelStorageTest",
			"org.d2002.mytrain.core.alarm.AlarmTest" };

	/**
	 * A bundle contributing factories of the testbundle package.
	 */
	private static byte[] testBundle(String name, String requires, String... factories) throws Exception {
		// This is the location of the compiled test classes; it must be a folder, because the
		// testbundle classes are copied out of its subfolder.
		File classes = new File(CoreBundleTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		String prefix = "org/d2002/mytrain/core/testbundle/";
		Map<String, byte[]> entries = EmbeddedProgram.entries(new File(classes, prefix), prefix);
		// One factory element is written per name, so "SupportFactory" becomes
		// factory="org.d2002.mytrain.core.testbundle.SupportFactory".
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><plugin><extension point=\"org.d2002.mytrain.core.factory\">");
		for (String factory : factories) {
			xml.append("<factory factory=\"org.d2002.mytrain.core.testbundle.").append(factory).append("\"/>");
		}
		entries.put("plugin.xml", xml.append("</extension></plugin>").toString().getBytes(StandardCharsets.UTF_8));
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().putValue("Bundle-SymbolicName", name + ";singleton:=true");
		// test.b is given the core and test.a here, and FactoryManagerTest relies on that order of
		// dependency.
		manifest.getMainAttributes().putValue("Require-Bundle", requires);
		return EmbeddedProgram.jar(manifest, entries);
	}

	@Test
	public void checksPassInsideTheStartedProgram() throws Exception {
		File home = Files.createTempDirectory("mytrain").toFile();
		File d2002 = new File(home, "d2002");
		d2002.mkdirs();
		Files.writeString(new File(d2002, "platform.txt").toPath(),
				"type=basic\nmycube.properties=mycube.properties\ndatabase=database\ncatalina.out=catalina.out\n");
		String userHome = System.getProperty("user.home");
		// The system property is global to the JVM, so it is put back in the finally block even
		// when the program fails to start.
		System.setProperty("user.home", home.getAbsolutePath());
		try (EmbeddedProgram program = new EmbeddedProgram(home,
				List.of(testBundle("test.a", EmbeddedProgram.CORE, "SupportFactory", "SampleContributionFactory"),
						testBundle("test.b", EmbeddedProgram.CORE + ",test.a", "ExactSupportFactory")))) {
			Result result = program.run(CHECKS);
			StringBuilder failures = new StringBuilder();
			for (Failure failure : result.getFailures()) {
				// Each failure adds its header and stack trace, so the assertion message shows
				// every failing check.
				failures.append(failure.getTestHeader()).append(": ").append(failure.getTrace()).append('\n');
			}
			assertTrue(failures.toString(), result.wasSuccessful());
			// A class run outside the framework is skipped by InProgram's assumption and counts
			// here, so a nonzero count means the checks did not run inside the program.
			assertEquals("checks skipped", 0, result.getAssumptionFailureCount());
		} finally {
			System.setProperty("user.home", userHome);
			try (Stream<Path> files = Files.walk(home.toPath())) {
				// Sorting in reverse puts every path after its descendants, so files are deleted
				// before the folders that hold them.
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
	}
}
