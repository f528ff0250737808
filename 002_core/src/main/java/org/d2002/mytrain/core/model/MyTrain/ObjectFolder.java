/*
 * Named identifiable item that holds a list of IdentifiableItem entries, so a folder can hold
 * other folders.
 */
package org.d2002.mytrain.core.model.MyTrain;

import org.eclipse.emf.common.util.EList;

public interface ObjectFolder extends IdentifiableItem {
	String getName();

	void setName(String value);

	EList<IdentifiableItem> getItems();
}
