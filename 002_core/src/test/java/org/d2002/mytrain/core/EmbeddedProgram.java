package org.d2002.mytrain.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarInputStream;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;
import org.osgi.framework.wiring.FrameworkWiring;

/**
 * Test support: the program's OSGi world in an embedded Equinox, so that test classes run against
 * the bundles as the program joins them. Installed: every bundle of the test class path, the
 * modules' target/classes (with their META-INF/MANIFEST.MF), the test classes as a fragment of the
 * core bundle, and the bundles given by the test. The runtime bundles are started as
 * runtime/launch.sh does, then the core bundle, whose Activator starts the program.
 */
public class EmbeddedProgram implements AutoCloseable {

	public static final String CORE = "org.d2002.mytrain.core";
	private static final String[] STARTED = { "org.eclipse.equinox.common", "org.eclipse.equinox.registry", "org.eclipse.core.jobs",
			"org.eclipse.equinox.preferences", "org.eclipse.core.runtime" };

	private final Framework framework;
	private final Map<String, Bundle> bundles = new HashMap<String, Bundle>();

	/**
	 * @param extraBundles jar contents of more bundles to install
	 */
	public EmbeddedProgram(File storage, List<byte[]> extraBundles) throws Exception {
		Map<String, String> config = new HashMap<String, String>();
		config.put(Constants.FRAMEWORK_STORAGE, new File(storage, "osgi").getAbsolutePath());
		config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
		config.put("osgi.framework.useSystemProperties", "false");
		config.put("osgi.instance.area", new File(storage, "workspace").toURI().toString());
		// JUnit is shared with the test runner outside the framework.
		config.put("osgi.parentClassloader", "app");
		config.put(Constants.FRAMEWORK_BOOTDELEGATION, "org.junit,org.junit.*,junit.*,org.hamcrest,org.hamcrest.*");
		framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		try {
			List<byte[]> jars = new ArrayList<byte[]>(extraBundles);
			// surefire may start the JVM on a manifest-only jar; the test class path is in its own property
			String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
			for (String entry : classPath.split(File.pathSeparator)) {
				File file = new File(entry);
				if (file.isDirectory() && file.getName().equals("test-classes")) {
					Manifest manifest = new Manifest();
					manifest.getMainAttributes().putValue("Bundle-SymbolicName", CORE + ".tests");
					manifest.getMainAttributes().putValue("Fragment-Host", CORE);
					jars.add(jar(manifest, entries(file, "")));
				} else if (file.isDirectory() && file.getName().equals("classes")) {
					File manifest = new File(file.getParentFile().getParentFile(), "META-INF/MANIFEST.MF");
					if (manifest.isFile()) {
						try (FileInputStream in = new FileInputStream(manifest)) {
							jars.add(jar(new Manifest(in), entries(file, "")));
						}
					}
				} else if (file.getName().endsWith(".jar")) {
					install(file.toURI().toString(), null);
				}
			}
			for (byte[] jar : jars) {
				install("bytes:" + bundles.size(), jar);
			}
			if (!bundles.containsKey("org.eclipse.rap.rwt")) {
				// Under surefire the class path holds an unsigned copy of rwt merged with its test
				// fixture (see the pom); the bundle is the rwt jar beside jface in the Maven repository.
				File jface = new File(org.eclipse.jface.window.Window.class.getProtectionDomain().getCodeSource().getLocation().toURI());
				String version = jface.getParentFile().getName();
				install(new File(jface.getParentFile().getParentFile().getParentFile(),
						"org.eclipse.rap.rwt/" + version + "/org.eclipse.rap.rwt-" + version + ".jar").toURI().toString(), null);
			}
			framework.adapt(FrameworkWiring.class).resolveBundles(null);
			for (String name : STARTED) {
				bundles.get(name).start();
			}
			for (Bundle bundle : bundles.values()) {
				if (bundle.getHeaders().get(Constants.BUNDLE_ACTIVATIONPOLICY) != null) {
					bundle.start(Bundle.START_ACTIVATION_POLICY);
				}
			}
			bundles.get("org.d2002.util").start();
			bundles.get(CORE).start();
		} catch (Exception e) {
			close();
			throw e;
		}
	}

	private void install(String location, byte[] jar) throws IOException {
		String name;
		if (jar == null) {
			try (JarFile file = new JarFile(location.substring("file:".length()))) {
				name = file.getManifest() == null ? null : file.getManifest().getMainAttributes().getValue(Constants.BUNDLE_SYMBOLICNAME);
			}
		} else {
			try (JarInputStream in = new JarInputStream(new ByteArrayInputStream(jar))) {
				name = in.getManifest().getMainAttributes().getValue(Constants.BUNDLE_SYMBOLICNAME);
			}
		}
		if (name == null) {
			return;
		}
		name = name.replaceAll(";.*", "").trim();
		if (name.equals("org.eclipse.osgi") || name.equals("javax.xml") || name.startsWith("osgi.") || bundles.containsKey(name)) {
			return;
		}
		try {
			Bundle bundle = jar == null ? framework.getBundleContext().installBundle(location)
					: framework.getBundleContext().installBundle(location, new ByteArrayInputStream(jar));
			bundles.put(name, bundle);
		} catch (Exception e) {
			System.out.println("EmbeddedProgram: " + location + " not installed: " + e);
		}
	}

	public Bundle getBundle(String symbolicName) {
		return bundles.get(symbolicName);
	}

	/**
	 * Runs the test classes, loaded by the core bundle (the test classes are its fragment).
	 */
	public Result run(String... classNames) throws Exception {
		Class<?>[] classes = new Class<?>[classNames.length];
		for (int i = 0; i < classNames.length; i++) {
			classes[i] = bundles.get(CORE).loadClass(classNames[i]);
		}
		return new JUnitCore().run(classes);
	}

	@Override
	public void close() throws Exception {
		framework.stop();
		framework.waitForStop(20000);
	}

	/**
	 * Files of the folder, by jar path under prefix.
	 */
	public static Map<String, byte[]> entries(File folder, String prefix) throws IOException {
		Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();
		for (File file : folder.listFiles()) {
			if (file.isDirectory()) {
				entries.putAll(entries(file, prefix + file.getName() + "/"));
			} else if (!(prefix + file.getName()).equals("META-INF/MANIFEST.MF")) {
				entries.put(prefix + file.getName(), Files.readAllBytes(file.toPath()));
			}
		}
		return entries;
	}

	/**
	 * A bundle jar.
	 */
	public static byte[] jar(Manifest manifest, Map<String, byte[]> entries) throws IOException {
		Attributes attributes = manifest.getMainAttributes();
		attributes.putIfAbsent(Attributes.Name.MANIFEST_VERSION, "1.0");
		attributes.putValue(Constants.BUNDLE_MANIFESTVERSION, "2");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (JarOutputStream out = new JarOutputStream(bytes, manifest)) {
			for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
				out.putNextEntry(new JarEntry(entry.getKey()));
				out.write(entry.getValue());
			}
		}
		return bytes.toByteArray();
	}
}
