/*
 * Owns an ordered list of report entries through a containment reference, so entries added here
 * get this report as their container. The list is created on first access. eInverseRemove lets EMF
 * detach an entry that is moved to another container. The reflective switches route the entry
 * feature to that same list.
 */
package org.d2002.mytrain.core.model.MyTrain.impl;

import java.util.Collection;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.d2002.mytrain.core.model.MyTrain.Report;
import org.d2002.mytrain.core.model.MyTrain.ReportEntry;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class ReportImpl extends EObjectImpl implements Report {
	protected EList<ReportEntry> entry;

	protected ReportImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MyTrainPackage.Literals.REPORT;
	}

	@Override
	public EList<ReportEntry> getEntry() {
		if (entry == null) {
			// Containment list: adding an entry that already sits in another container removes it
			// from there first.
			entry = new EObjectContainmentEList<ReportEntry>(ReportEntry.class, this, MyTrainPackage.REPORT__ENTRY);
		}
		return entry;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case MyTrainPackage.REPORT__ENTRY:
				// basicRemove drops the entry without sending the inverse call back to it, because
				// EMF is already handling that end of the move.
				return ((InternalEList<?>)getEntry()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case MyTrainPackage.REPORT__ENTRY:
				return getEntry();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case MyTrainPackage.REPORT__ENTRY:
				// Replaces the whole content; newValue must be a Collection of entries or the cast
				// fails.
				getEntry().clear();
				getEntry().addAll((Collection<? extends ReportEntry>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case MyTrainPackage.REPORT__ENTRY:
				getEntry().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case MyTrainPackage.REPORT__ENTRY:
				// A list that was never created and a list that was emptied both read as unset.
				return entry != null && !entry.isEmpty();
		}
		return super.eIsSet(featureID);
	}
}
