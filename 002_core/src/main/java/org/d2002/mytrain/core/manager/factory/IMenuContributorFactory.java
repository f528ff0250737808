/*
 * Package-private factory interface that adds three menu group name constants to
 * IFactoryClassSupport and declares no methods.
 */
package org.d2002.mytrain.core.manager.factory;

import org.eclipse.emf.ecore.EObject;

interface IMenuContributorFactory<M extends EObject> extends IFactoryClassSupport<M> {
	public static final String MB_EDIT = "edit"; //$NON-NLS-1$
	public static final String MB_ADDITIONS = "additions"; //$NON-NLS-1$
	public static final String MB_ADDITIONS_END = "additions-end"; //$NON-NLS-1$

}
