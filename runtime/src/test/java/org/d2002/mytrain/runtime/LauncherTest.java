/*
 * Starts the assembled program and checks that its platform.txt exists. For each org.d2002.* or
 * stubs bundle jar in the plugins directory, it finds that bundle in the OSGi console's "ss"
 * listing and requires it to be ACTIVE or RESOLVED, expecting ten such bundles.
 */
package org.d2002.mytrain.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;
import java.util.jar.JarFile;

import org.junit.Test;

public class LauncherTest {

	@Test
	public void launcherStartsTheRuntimeWithEveryProjectBundleResolved() throws Exception {
		try (RunningProgram program = RunningProgram.start(18181)) {
			assertTrue(new File(program.home, "d2002/platform.txt").isFile());
			// Reads the "ss" output until a line of the stubs bundle shows up, waiting 20 s at
			// most.
			List<String> states = program.console("ss", ".*\\sstubs_.*", 20000);
			int seen = 0;
			for (File jar : new File(System.getProperty("plugins")).listFiles()) {
				String bsn;
				try (JarFile j = new JarFile(jar)) {
					// Keeps the symbolic name without directives such as ";singleton"; a jar
					// without that header gives "null" and is skipped.
					bsn = String.valueOf(j.getManifest().getMainAttributes().getValue("Bundle-SymbolicName")).replaceAll(";.*", "");
				}
				if (!bsn.startsWith("org.d2002.") && !bsn.equals("stubs"))
					continue;
				seen++;
				// Dots are escaped so that the name matches literally before the "_version"
				// suffix.
				String line = states.stream().filter(l -> l.matches("\\d+\\s+\\S+\\s+" + bsn.replace(".", "\\.") + "_.*")).findFirst()
						.orElseThrow(() -> new AssertionError(bsn + " is not installed:\n" + program.output()));
				assertTrue(line, line.matches("\\d+\\s+(ACTIVE|RESOLVED)\\s+.*"));
			}
			assertEquals(10, seen);
		}
	}
}
