/*
 * Controller of the test bundles' contributors; it adds nothing to AbstractContributorController.
 */
package org.d2002.mytrain.core.testbundle;

import org.d2002.mytrain.core.manager.model.contributor.AbstractContributorController;
import org.d2002.mytrain.core.model.MyTrain.ContributedItem;
import org.d2002.mytrain.core.model.MyTrain.ContributorItem;

public class SampleContributorController extends AbstractContributorController<ContributedItem, Object, ContributorItem> {

	/**
	 * The model is handed to the base class unchanged, and its type is not checked.
	 */
	public SampleContributorController(ContributorItem model) {
		super(model);
	}
}
