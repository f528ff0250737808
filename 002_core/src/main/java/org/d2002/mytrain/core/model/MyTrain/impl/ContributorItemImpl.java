/*
 * Abstract base for identifiable items that carry one string, contributionID, with a notifying
 * setter and reflective get, set, unset and is-set support for it. Every other feature ID is
 * passed to IdentifiableItemImpl. Its toString appends the contribution ID to the superclass text.
 */
package org.d2002.mytrain.core.model.MyTrain.impl;

import org.d2002.mytrain.core.model.MyTrain.ContributorItem;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public abstract class ContributorItemImpl extends IdentifiableItemImpl implements ContributorItem {
	/**
	 * Null default: eUnset writes null back through the setter, and eIsSet reports the feature as
	 * set only while the value is non-null.
	 */
	protected static final String CONTRIBUTION_ID_EDEFAULT = null;

	protected String contributionID = CONTRIBUTION_ID_EDEFAULT;

	protected ContributorItemImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MyTrainPackage.Literals.CONTRIBUTOR_ITEM;
	}

	@Override
	public String getContributionID() {
		return contributionID;
	}

	@Override
	public void setContributionID(String newContributionID) {
		String oldContributionID = contributionID;
		contributionID = newContributionID;
		// Listeners get the previous and the new value; when none are attached, no event is built.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MyTrainPackage.CONTRIBUTOR_ITEM__CONTRIBUTION_ID, oldContributionID, contributionID));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case MyTrainPackage.CONTRIBUTOR_ITEM__CONTRIBUTION_ID:
				return getContributionID();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case MyTrainPackage.CONTRIBUTOR_ITEM__CONTRIBUTION_ID:
				// newValue must be a String or null; any other type throws ClassCastException.
				setContributionID((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case MyTrainPackage.CONTRIBUTOR_ITEM__CONTRIBUTION_ID:
				setContributionID(CONTRIBUTION_ID_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case MyTrainPackage.CONTRIBUTOR_ITEM__CONTRIBUTION_ID:
				return CONTRIBUTION_ID_EDEFAULT == null ? contributionID != null : !CONTRIBUTION_ID_EDEFAULT.equals(contributionID);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies fall back to the superclass text without the contribution ID.
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (contributionID: ");
		result.append(contributionID);
		result.append(')');
		return result.toString();
	}
}
