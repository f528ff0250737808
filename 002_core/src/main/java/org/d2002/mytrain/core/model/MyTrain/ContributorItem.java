/*
 * Identifiable model item that also holds a settable contribution ID string.
 */
package org.d2002.mytrain.core.model.MyTrain;

public interface ContributorItem extends IdentifiableItem {
	String getContributionID();

	void setContributionID(String value);
}
