package org.d2002.mytrain.core;

import java.lang.reflect.Field;

import org.d2002.mytrain.core.manager.model.ModelManager;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.osgi.framework.FrameworkUtil;

/**
 * Base of the test classes that run inside the started program (CoreBundleTest runs them);
 * elsewhere they are skipped.
 */
public abstract class InProgram {

	@BeforeClass
	public static void insideTheProgram() {
		Assume.assumeTrue("runs inside the program (CoreBundleTest)", FrameworkUtil.getBundle(InProgram.class) != null);
	}

	/**
	 * What the program does at shutdown (ModelManager's SHUTINGDOWN runnable).
	 */
	protected static void saveAtShutdown() {
		ModelManager.getInstance().getResourceManager().save(new NullProgressMonitor(), false, true);
	}

	/**
	 * A new model manager, which loads the database as at a start of the program.
	 */
	protected static void restart() throws Exception {
		Field instance = ModelManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		ModelManager.createInstance();
	}
}
