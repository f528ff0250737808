package org.d2002.crossplatform;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.osgi.framework.wiring.BundleWire;
import org.osgi.framework.wiring.BundleWiring;

/**
 * What differs between the web (RAP) and desktop (RCP) builds of the library; this is the RAP
 * one.
 */
public class CrossPlatformHelper {

	public static boolean isRAP() {
		return true;
	}

	public static boolean isRCP() {
		return false;
	}

	/**
	 * The operating system the server runs on (Platform.getOS(): linux, win32, macosx...)
	 */
	public static String getSystem() {
		return Platform.getOS();
	}

	/**
	 * The bundles wired to bundle (through Require-Bundle or Import-Package), each once and
	 * without bundle itself; empty when bundle is not resolved.
	 */
	public static List<Bundle> getProvidedBundle(Bundle bundle) {
		List<Bundle> res = new ArrayList<Bundle>();
		BundleWiring wiring = bundle.adapt(BundleWiring.class);
		if (wiring == null) {
			return res;
		}
		for (BundleWire wire : wiring.getProvidedWires(null)) {
			Bundle requirer = wire.getRequirer().getBundle();
			if (requirer != bundle && !res.contains(requirer)) {
				res.add(requirer);
			}
		}
		return res;
	}
}
