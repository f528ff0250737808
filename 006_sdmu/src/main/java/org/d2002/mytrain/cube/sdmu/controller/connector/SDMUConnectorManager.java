package org.d2002.mytrain.cube.sdmu.controller.connector;

import java.net.URI;
import java.util.List;

import org.d2002.mytrain.core.manager.factory.FactoryManager;

/**
 * The connector factories are factories of the core (extension org.d2002.mytrain.core.factory),
 * in the order of the factory manager.
 */
public class SDMUConnectorManager {

	private static SDMUConnectorManager instance;

	public static synchronized SDMUConnectorManager getInstance() {
		if (instance == null) {
			instance = new SDMUConnectorManager();
		}
		return instance;
	}

	private SDMUConnectorManager() {
	}

	public List<ISDMUConnectorFactory> getConnectorFactories() {
		return FactoryManager.getInstance().getFactoriesByFactoryInterface(ISDMUConnectorFactory.class);
	}

	/**
	 * The first factory whose scheme is the URI's, or null.
	 */
	public ISDMUConnectorFactory getConnectorFactory(URI uri) {
		for (ISDMUConnectorFactory factory : getConnectorFactories()) {
			if (factory.getScheme().equals(uri.getScheme())) {
				return factory;
			}
		}
		return null;
	}
}
