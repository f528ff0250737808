/*
 * Test contribution factory that declares ContributedItem as its only supported class, hands out a
 * new SampleContributor per call and wraps any contributor model in a SampleContributorController.
 */
package org.d2002.mytrain.core.testbundle;

import java.util.List;

import org.d2002.mytrain.core.manager.model.contributor.IContributionFactory;
import org.d2002.mytrain.core.model.MyTrain.ContributedItem;
import org.d2002.mytrain.core.model.MyTrain.ContributorItem;

/**
 * Contribution factory of the test bundles: a SampleContributor, without contribution ID, for
 * every contributed item.
 */
public class SampleContributionFactory
		implements IContributionFactory<ContributedItem, Object, ContributorItem, SampleContributorController> {

	@Override
	public List<Class<ContributedItem>> getClassSupported() {
		return List.of(ContributedItem.class);
	}

	@Override
	public ContributorItem createContributor(ContributedItem item) {
		// The item is not read, and each call returns a new contributor, so none is shared between
		// items.
		return new SampleContributor();
	}

	@Override
	public SampleContributorController createContributorController(ContributorItem model) throws Exception {
		// Any ContributorItem is accepted here, not only a SampleContributor.
		return new SampleContributorController(model);
	}
}
