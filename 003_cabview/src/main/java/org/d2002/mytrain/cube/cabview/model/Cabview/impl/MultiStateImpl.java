/*
 * Control that adds one integer, stateCount, to ControlImpl under feature ID 13; each reflective
 * method passes any other ID to ControlImpl. The count defaults to 0 and is stored unchecked, so
 * zero or negative counts are accepted.
 */
package org.d2002.mytrain.cube.cabview.model.Cabview.impl;

import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewPackage;
import org.d2002.mytrain.cube.cabview.model.Cabview.MultiState;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Multi State</b></em>'.
 */
public class MultiStateImpl extends ControlImpl implements MultiState {
	protected static final int STATE_COUNT_EDEFAULT = 0;

	protected int stateCount = STATE_COUNT_EDEFAULT;

	protected MultiStateImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CabviewPackage.Literals.MULTI_STATE;
	}

	public int getStateCount() {
		return stateCount;
	}

	/**
	 * Sends a SET notification with the old and new count whenever listeners are attached, even
	 * when the count is unchanged.
	 */
	public void setStateCount(int newStateCount) {
		int oldStateCount = stateCount;
		stateCount = newStateCount;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldStateCount, stateCount));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 13:
				return getStateCount();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 13:
				// Unboxes newValue, so it must be a non-null Integer.
				setStateCount((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 13:
				setStateCount(STATE_COUNT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 13:
				// A count of 0 reads as unset, whether it was never set or was set to 0.
				return stateCount != STATE_COUNT_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (stateCount: ");
		result.append(stateCount);
		result.append(')');
		return result.toString();
	}

} //MultiStateImpl
