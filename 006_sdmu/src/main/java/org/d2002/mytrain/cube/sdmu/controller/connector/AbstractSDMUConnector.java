/*
 * Base class for connectors that link an SDMU controller to a measuring device. Subclasses
 * implement opening, closing, the open-state query and the two reset commands. The base keeps only
 * a weak reference to the controller it was built with and hands it back through
 * getSDMUController.
 */
package org.d2002.mytrain.cube.sdmu.controller.connector;

import java.lang.ref.WeakReference;

import org.d2002.mytrain.cube.sdmu.controller.ISdmuController;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.Sdmu;
import org.eclipse.core.runtime.IProgressMonitor;

public abstract class AbstractSDMUConnector {
	// ///////////////////////////////////////////////////////////////////
	// Constructor Functions
	// ///////////////////////////////////////////////////////////////////
	protected AbstractSDMUConnector(ISdmuController sdmu) {
		// Held weakly, so the connector does not keep the controller alive by itself.
		sdmuWR = new WeakReference<>(sdmu);
	}

	// ///////////////////////////////////////////////////////////////////
	// Public Functions
	// ///////////////////////////////////////////////////////////////////
	public abstract void open(IProgressMonitor pm) throws Exception;

	public abstract void close(IProgressMonitor pm);

	public abstract boolean isOpen();

	public abstract void resetError();

	public abstract void resetDistance();

	// ///////////////////////////////////////////////////////////////////
	// Internal Properties
	// ///////////////////////////////////////////////////////////////////
	private WeakReference<ISdmuController> sdmuWR = null;

	public ISdmuController<Sdmu> getSDMUController() {
		// Returns null once the controller is no longer strongly reachable from elsewhere, so
		// callers must handle null.
		return sdmuWR.get();
	}
}
