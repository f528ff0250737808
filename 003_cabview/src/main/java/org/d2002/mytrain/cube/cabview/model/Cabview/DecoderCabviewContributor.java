package org.d2002.mytrain.cube.cabview.model.Cabview;

import org.d2002.mytrain.core.model.MyTrain.ContributorItem;

/**
 * The cab view settings contributed to a decoder. ContributorItem comes first, so its id and contributionID take
 * ids 0 and 1, the CabviewStimuliOwner features take 2 to 11 and cancelInertia takes 12.
 */
public interface DecoderCabviewContributor extends ContributorItem, CabviewStimuliOwner {
	boolean isCancelInertia();

	void setCancelInertia(boolean value);
} // DecoderCabviewContributor
