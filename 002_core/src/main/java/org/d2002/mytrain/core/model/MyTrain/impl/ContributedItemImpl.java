/*
 * Abstract base for identifiable items that own a list of ContributorItem children, held in a
 * containment list so that each contributor has this item as its container. It adds one reflective
 * feature for that list on top of IdentifiableItemImpl and delegates every other feature ID to the
 * superclass.
 */
package org.d2002.mytrain.core.model.MyTrain.impl;

import java.util.Collection;
import org.d2002.mytrain.core.model.MyTrain.ContributedItem;
import org.d2002.mytrain.core.model.MyTrain.ContributorItem;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public abstract class ContributedItemImpl extends IdentifiableItemImpl implements ContributedItem {
	/**
	 * Null until getContributor first runs; eIsSet reads the field, so checking never creates the
	 * list.
	 */
	protected EList<ContributorItem> contributor;

	protected ContributedItemImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MyTrainPackage.Literals.CONTRIBUTED_ITEM;
	}

	@Override
	public EList<ContributorItem> getContributor() {
		if (contributor == null) {
			contributor = new EObjectContainmentEList<ContributorItem>(ContributorItem.class, this, MyTrainPackage.CONTRIBUTED_ITEM__CONTRIBUTOR);
		}
		return contributor;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case MyTrainPackage.CONTRIBUTED_ITEM__CONTRIBUTOR:
				// Runs when a contributor is removed from its own side, for example when it moves
				// to another container; basicRemove drops it without calling back into it.
				return ((InternalEList<?>)getContributor()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case MyTrainPackage.CONTRIBUTED_ITEM__CONTRIBUTOR:
				return getContributor();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case MyTrainPackage.CONTRIBUTED_ITEM__CONTRIBUTOR:
				// Clearing detaches the existing contributors before the new collection is added;
				// newValue must be a Collection.
				getContributor().clear();
				getContributor().addAll((Collection<? extends ContributorItem>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case MyTrainPackage.CONTRIBUTED_ITEM__CONTRIBUTOR:
				getContributor().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case MyTrainPackage.CONTRIBUTED_ITEM__CONTRIBUTOR:
				// Empty and never-created lists both read as unset.
				return contributor != null && !contributor.isEmpty();
		}
		return super.eIsSet(featureID);
	}
}
