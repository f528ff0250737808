package org.d2002.mytrain.core.manager.model.contributor;

import org.d2002.mytrain.core.manager.factory.IFactoryClassSupport;
import org.d2002.mytrain.core.model.MyTrain.ContributedItem;
import org.d2002.mytrain.core.model.MyTrain.ContributorItem;

/**
 * Adds a contributor item (and its controller) to the contributed items of the supported classes.
 * @see org.d2002.mytrain.core.manager.factory.FactoryManager#contributeToContributedItem(ContributedItem)
 */
public interface IContributionFactory<M extends ContributedItem, C, CI extends ContributorItem, CC extends AbstractContributorController<M, C, CI>>
		extends IFactoryClassSupport<M> {

	/**
	 * A new contributor for the item. It is dropped when the item already holds one with the same
	 * contribution ID.
	 */
	CI createContributor(M item);

	/**
	 * May return null when the contributor needs no controller.
	 */
	CC createContributorController(CI model) throws Exception;
}
