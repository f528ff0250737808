/*
 * Factory interface for building controls for a model at a UWL location;
 * FactoryManager.createSWTControl calls createGraphicalControl on each matching factory.
 */
package org.d2002.mytrain.core.manager.factory;

import org.eclipse.emf.ecore.EObject;

public interface ISWTControlFactory<M extends EObject> extends IFactoryClassSupport<M> {
	public static final String MB_EDIT = "edit"; //$NON-NLS-1$
	public static final String MB_ADDITIONS = "additions"; //$NON-NLS-1$
	public static final String MB_ADDITIONS_END = "additions-end"; //$NON-NLS-1$

	void createGraphicalControl(UWL location, M model, UWLInceptionManager manager);
}
