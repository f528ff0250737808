package org.d2002.mytrain.core.manager.model.contributor;

import org.d2002.mytrain.core.manager.factory.AbstractController;
import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.mytrain.core.manager.factory.IController;
import org.d2002.mytrain.core.model.MyTrain.ContributedItem;
import org.d2002.mytrain.core.model.MyTrain.ContributorItem;

/**
 * Controller of a contributor item; C is the controller of the contributed item that holds it.
 */
public abstract class AbstractContributorController<M extends ContributedItem, C, CI extends ContributorItem>
		extends AbstractController<CI> implements IController<CI> {

	public AbstractContributorController(CI model) {
		super(model);
	}

	/**
	 * Controller of the contributed item, created if needed.
	 */
	public C getContributedController() {
		return FactoryManager.getInstance().getController(ContributionHelper.getContributedItem(getModel()), true);
	}
}
