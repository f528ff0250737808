/*
 * Runs the in-program test classes inside a started embedded program and fails if any of them
 * fails or is skipped. The Bluetooth emulator and the wagon's serving thread are set up first.
 * Then a temporary user home holding a platform file is created. Next a fragment jar built from
 * this module's classes is handed to the program, and the classes named in IN_PROGRAM are loaded
 * through the SDMU bundle and run with JUnitCore. The finally block closes the wagon, restores
 * user.home and deletes the temporary home.
 */
package org.d2002.mytrain.cube.sdmu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import org.d2002.mytrain.core.EmbeddedProgram;
import org.d2002.mytrain.cube.sdmu.controller.ScenarioStepsInProgram;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import stubs.sdmu.SdmuWagonStandIn;

/**
 * Starts the program in an embedded Equinox, with the stand-in SDMU wagon on the emulated
 * Bluetooth stack (its server on a free port), and runs SdmuJobsInProgram and
 * ScenarioStepsInProgram inside it, from a fragment of the SDMU bundle.
 */
public class SdmuBundleTest {

	private static final String SDMU = "org.d2002.mytrain.cube.sdmu";
	private static final String[] IN_PROGRAM = { SdmuJobsInProgram.class.getName(), ScenarioStepsInProgram.class.getName() };

	private static byte[] testFragment() throws Exception {
		File classes = new File(SdmuBundleTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		Map<String, byte[]> entries = EmbeddedProgram.entries(classes, "");
		entries.keySet().removeIf(name -> !name.contains("InProgram") && !name.contains("DemoFeeder"));
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().putValue("Bundle-SymbolicName", SDMU + ".tests");
		manifest.getMainAttributes().putValue("Fragment-Host", SDMU);
		manifest.getMainAttributes().putValue("Require-Bundle", "stubs");
		return EmbeddedProgram.jar(manifest, entries);
	}

	@Test
	public void jobsPassInsideTheStartedProgram() throws Exception {
		int rmiPort;
		// Port 0 asks the system for a free loopback port. The socket is closed at once so the
		// emulator's registry can bind that port.
		try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			rmiPort = free.getLocalPort();
		}
		// the emulated stack that the wagon and the program join
		System.setProperty("bluecove.emu.rmiRegistryPort", Integer.toString(rmiPort));
		SdmuWagonStandIn.startEmulatorServer();
		// These numbers give the speed and wheel that SdmuJobsInProgram expects: 60 km/h with a
		// 920 mm wheel.
		SdmuWagonStandIn wagon = new SdmuWagonStandIn(60, 920);
		Thread device = new Thread(() -> {
			try {
				wagon.serve();
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		// A daemon thread does not keep the JVM alive if serve never returns.
		device.setDaemon(true);
		device.start();
		// The loop waits for the wagon at most 100 times 100 ms, which is about 10 s.
		for (int i = 0; i < 100 && !wagon.isListening(); i++) {
			Thread.sleep(100);
		}
		assertTrue("the wagon is not there", wagon.isListening());
		// the program's local device gets its own address
		System.clearProperty("bluecove.deviceAddress");

		File home = Files.createTempDirectory("mytrain").toFile();
		File d2002 = new File(home, "d2002");
		d2002.mkdirs();
		Files.writeString(new File(d2002, "platform.txt").toPath(),
				"type=basic\nmycube.properties=mycube.properties\ndatabase=database\ncatalina.out=catalina.out\n");
		String userHome = System.getProperty("user.home");
		// The program reads d2002/platform.txt under user.home, so the temporary home must be in
		// place before the program starts.
		System.setProperty("user.home", home.getAbsolutePath());
		try (EmbeddedProgram program = new EmbeddedProgram(home, List.of(testFragment()))) {
			// The DCC bundle is started before the SDMU bundle. The in-program tests use its
			// command-station manager and decoders.
			program.getBundle("org.d2002.mytrain.cube.dcc").start();
			program.getBundle(SDMU).start();
			Class<?>[] classes = new Class<?>[IN_PROGRAM.length];
			for (int i = 0; i < classes.length; i++) {
				classes[i] = program.getBundle(SDMU).loadClass(IN_PROGRAM[i]);
			}
			Result result = new JUnitCore().run(classes);
			StringBuilder failures = new StringBuilder();
			for (Failure failure : result.getFailures()) {
				failures.append(failure.getTestHeader()).append(": ").append(failure.getTrace()).append('\n');
			}
			assertTrue(failures.toString(), result.wasSuccessful());
			// A skipped test would count as a success, so any ignored test is made to fail here.
			assertEquals("jobs skipped", 0, result.getIgnoreCount());
		} finally {
			wagon.close();
			System.setProperty("user.home", userHome);
			try (Stream<Path> files = Files.walk(home.toPath())) {
				// Reverse order deletes children before their directories, because File.delete
				// does not remove a non-empty directory.
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
	}
}
