/*
 * Runs the in-program checks inside a started program and fails on any failed or skipped check. It
 * writes a temporary home holding d2002/platform.txt and points user.home at it. It then starts an
 * embedded program with two bundles built in memory: the checks, and the RAP test context. It
 * starts the DCC bundle, loads each check through the checks bundle and runs them all with
 * JUnitCore. Afterwards it restores user.home and deletes the temporary tree.
 */
package org.d2002.mytrain.cube.dcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import org.d2002.mytrain.core.EmbeddedProgram;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the program with the DCC bundle in an embedded Equinox and runs the checks of the
 * inprogram package inside it, from a bundle that requires the DCC bundle.
 */
public class DccProgramTest {

	/**
	 * Used both as the symbolic name of the built bundle and to look that bundle up when loading
	 * the checks.
	 */
	private static final String TESTS = "org.d2002.mytrain.cube.dcc.tests";

	/**
	 * Each name must be a class under the inprogram directory that checksBundle packs, or
	 * loadClass fails.
	 */
	private static final String[] CHECKS = { "org.d2002.mytrain.cube.dcc.inprogram.CommandStationCheck",
			"org.d2002.mytrain.cube.dcc.inprogram.DecoderControllerCheck", "org.d2002.mytrain.cube.dcc.inprogram.HandlerPageCheck", "org.d2002.mytrain.cube.dcc.inprogram.FormPageCheck" };

	@Test
	public void checksPassInsideTheStartedProgram() throws Exception {
		File home = Files.createTempDirectory("mytrain").toFile();
		File d2002 = new File(home, "d2002");
		d2002.mkdirs();
		// Written before the program is constructed, so the file is already in place when it
		// starts.
		Files.writeString(new File(d2002, "platform.txt").toPath(),
				"type=basic\nmycube.properties=mycube.properties\ndatabase=database\ncatalina.out=catalina.out\n");
		String userHome = System.getProperty("user.home");
		// The previous value is kept and restored in the finally block, even when the run fails.
		System.setProperty("user.home", home.getAbsolutePath());
		try (EmbeddedProgram program = new EmbeddedProgram(home, List.of(checksBundle(), testContextBundle()))) {
			// Started explicitly before any check class is loaded.
			program.getBundle("org.d2002.mytrain.cube.dcc").start();
			Class<?>[] classes = new Class<?>[CHECKS.length];
			for (int i = 0; i < CHECKS.length; i++) {
				// Loaded through the bundle's class loader, so FrameworkUtil.getBundle finds a
				// bundle; otherwise each check's assumption would skip it.
				classes[i] = program.getBundle(TESTS).loadClass(CHECKS[i]);
			}
			Result result = new JUnitCore().run(classes);
			StringBuilder failures = new StringBuilder();
			for (Failure failure : result.getFailures()) {
				failures.append(failure.getTestHeader()).append(": ").append(failure.getTrace()).append('\n');
			}
			assertTrue(failures.toString(), result.wasSuccessful());
			// wasSuccessful ignores assumption failures, so this separately fails when checks were
			// skipped instead of run.
			assertEquals("checks skipped", 0, result.getAssumptionFailureCount());
		} finally {
			System.setProperty("user.home", userHome);
			try (Stream<Path> files = Files.walk(home.toPath())) {
				// Reverse order deletes children before their directories, since File.delete does
				// not remove a non-empty directory.
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
	}

	/**
	 * The RAP test context (the testfixture jar beside rwt's in the Maven repository), as a fragment
	 * of rwt: its classes share rwt's packages.
	 */
	private static byte[] testContextBundle() throws Exception {
		// In the Maven layout group/artifact/version/file, going up three parents from the jface
		// jar leaves the group directory, and the testfixture path is resolved from there.
		File jface = new File(org.eclipse.jface.window.Window.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		File jar = new File(jface.getParentFile().getParentFile().getParentFile(),
				"org.eclipse.rap.rwt.testfixture/3.21.0/org.eclipse.rap.rwt.testfixture-3.21.0.jar");
		Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();
		try (JarFile file = new JarFile(jar)) {
			for (JarEntry entry : Collections.list(file.entries())) {
				// META-INF entries are left out, so the jar's own manifest is replaced by the one
				// built below.
				if (!entry.isDirectory() && !entry.getName().startsWith("META-INF/")) {
					entries.put(entry.getName(), file.getInputStream(entry).readAllBytes());
				}
			}
		}
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().putValue("Bundle-SymbolicName", "org.eclipse.rap.rwt.testfixture");
		manifest.getMainAttributes().putValue("Fragment-Host", "org.eclipse.rap.rwt");
		manifest.getMainAttributes().putValue("Export-Package", "org.eclipse.rap.rwt.testfixture,org.eclipse.rap.rwt.testfixture.internal");
		return EmbeddedProgram.jar(manifest, entries);
	}

	/**
	 * The checks, in a bundle of their own that sees the DCC bundle.
	 */
	private static byte[] checksBundle() throws Exception {
		// The test classes directory, from which only the inprogram entries are packed.
		File classes = new File(DccProgramTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		String prefix = "org/d2002/mytrain/cube/dcc/inprogram/";
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().putValue("Bundle-SymbolicName", TESTS);
		// Gives the checks the DCC bundle, the core bundle and the runtime, EMF and RAP bundles
		// that they import classes from.
		manifest.getMainAttributes().putValue("Require-Bundle", "org.d2002.mytrain.cube.dcc,org.d2002.mytrain.core,org.eclipse.core.runtime,"
				+ "org.eclipse.emf.ecore,org.eclipse.emf.databinding,org.eclipse.rap.jface.databinding,org.eclipse.rap.ui,org.eclipse.rap.ui.forms,org.eclipse.rap.rwt");
		return EmbeddedProgram.jar(manifest, EmbeddedProgram.entries(new File(classes, prefix), prefix));
	}
}
