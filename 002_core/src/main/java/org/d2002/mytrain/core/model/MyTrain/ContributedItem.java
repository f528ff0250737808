/*
 * Model type that adds a list of ContributorItem entries, read through getContributor, to an
 * identifiable item.
 */
package org.d2002.mytrain.core.model.MyTrain;

import org.eclipse.emf.common.util.EList;

public interface ContributedItem extends IdentifiableItem {
	EList<ContributorItem> getContributor();
}
