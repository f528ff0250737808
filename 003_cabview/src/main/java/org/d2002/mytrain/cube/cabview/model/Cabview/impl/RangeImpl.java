/*
 * Pair of floats, min and max, both defaulting to 0.0, reachable through typed methods or by
 * feature IDs 0 and 1. Nothing ties them together: min may exceed max, and either may be NaN or
 * infinite. Setters notify any attached listeners with old and new values.
 */
package org.d2002.mytrain.cube.cabview.model.Cabview.impl;

import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewPackage;
import org.d2002.mytrain.cube.cabview.model.Cabview.Range;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>Range</b></em>'.
 */
public class RangeImpl extends MinimalEObjectImpl.Container implements Range {
	protected static final float MIN_EDEFAULT = 0.0F;

	protected float min = MIN_EDEFAULT;

	protected static final float MAX_EDEFAULT = 0.0F;

	protected float max = MAX_EDEFAULT;

	protected RangeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CabviewPackage.Literals.RANGE;
	}

	public float getMin() {
		return min;
	}

	public void setMin(float newMin) {
		float oldMin = min;
		min = newMin;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldMin, min));
	}

	public float getMax() {
		return max;
	}

	public void setMax(float newMax) {
		float oldMax = max;
		max = newMax;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldMax, max));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getMin();
			case 1:
				return getMax();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// Casts to Float and unboxes, so newValue must be a non-null Float; an Integer or
				// Double here throws ClassCastException.
				setMin((Float)newValue);
				return;
			case 1:
				setMax((Float)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setMin(MIN_EDEFAULT);
				return;
			case 1:
				setMax(MAX_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Float inequality decides: -0.0 equals 0.0 and reads as unset, while NaN never
				// equals 0.0 and always reads as set.
				return min != MIN_EDEFAULT;
			case 1:
				return max != MAX_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (min: ");
		// Floats print in Java's default form, e.g. min 0.5 and max 120 give " (min: 0.5, max:
		// 120.0)".
		result.append(min);
		result.append(", max: ");
		result.append(max);
		result.append(')');
		return result.toString();
	}

} //RangeImpl
