/*
 * Root model type that gives each EObject extending it a settable string id.
 */
package org.d2002.mytrain.core.model.MyTrain;

import org.eclipse.emf.ecore.EObject;

public interface IdentifiableItem extends EObject {
	String getId();

	void setId(String value);
}
