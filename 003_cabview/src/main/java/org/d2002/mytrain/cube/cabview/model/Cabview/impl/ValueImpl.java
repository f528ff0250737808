/*
 * Pairs an int frame with a float value, both defaulting to zero, reachable through typed
 * accessors or by feature IDs 0 (frame) and 1 (value). The code does not relate the two numbers or
 * check their ranges. Each setter notifies any attached listeners with the old and new number.
 */
package org.d2002.mytrain.cube.cabview.model.Cabview.impl;

import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewPackage;
import org.d2002.mytrain.cube.cabview.model.Cabview.Value;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>Value</b></em>'.
 */
public class ValueImpl extends MinimalEObjectImpl.Container implements Value {
	protected static final int FRAME_EDEFAULT = 0;

	protected int frame = FRAME_EDEFAULT;

	protected static final float VALUE_EDEFAULT = 0.0F;

	protected float value = VALUE_EDEFAULT;

	protected ValueImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CabviewPackage.Literals.VALUE;
	}

	public int getFrame() {
		return frame;
	}

	public void setFrame(int newFrame) {
		int oldFrame = frame;
		frame = newFrame;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldFrame, frame));
	}

	public float getValue() {
		return value;
	}

	public void setValue(float newValue) {
		float oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldValue, value));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getFrame();
			case 1:
				return getValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// Frame needs a non-null Integer and value a non-null Float; any other boxed type
				// fails the cast.
				setFrame((Integer)newValue);
				return;
			case 1:
				setValue((Float)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setFrame(FRAME_EDEFAULT);
				return;
			case 1:
				setValue(VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return frame != FRAME_EDEFAULT;
			case 1:
				// As with min in a range, 0.0 or -0.0 reads as unset and NaN reads as set, because
				// the test is float inequality with the default.
				return value != VALUE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// E.g. frame 3 and value 1.5 print " (frame: 3, value: 1.5)".
		result.append(" (frame: ");
		result.append(frame);
		result.append(", value: ");
		result.append(value);
		result.append(')');
		return result.toString();
	}

} //ValueImpl
