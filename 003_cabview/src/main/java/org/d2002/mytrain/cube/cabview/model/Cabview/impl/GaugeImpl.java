/*
 * Gauge control built on ControlImpl. It adds two contained objects, a screen area and a scale
 * range, plus an integer zero position, under feature IDs 13 to 15. setArea and setScaleRange keep
 * containment consistent: they detach the old child, attach the new one, then store it through the
 * basic setters. Every notification from those steps goes into one chain that is dispatched once
 * at the end. The reflective eGet, eSet, eUnset and eIsSet switch on those three IDs and hand any
 * other ID to ControlImpl.
 */
package org.d2002.mytrain.cube.cabview.model.Cabview.impl;

import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewPackage;
import org.d2002.mytrain.cube.cabview.model.Cabview.Gauge;
import org.d2002.mytrain.cube.cabview.model.Cabview.ImageBound;
import org.d2002.mytrain.cube.cabview.model.Cabview.Range;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Gauge</b></em>'.
 */
public class GaugeImpl extends ControlImpl implements Gauge {
	/**
	 * Contained screen bounds. Change it through setArea, or through basicSetArea when the child's
	 * side is already handled, so the child's container link stays in step with this field.
	 */
	protected ImageBound area;

	/**
	 * Contained scale range, kept in step with its child's container link the same way as area,
	 * under feature ID 14.
	 */
	protected Range scaleRange;

	protected static final int ZERO_POS_EDEFAULT = 0;

	protected int zeroPos = ZERO_POS_EDEFAULT;

	protected GaugeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CabviewPackage.Literals.GAUGE;
	}

	public ImageBound getArea() {
		return area;
	}

	/**
	 * Stores the new area with no inverse bookkeeping. When listeners exist, it appends a SET
	 * notification for ID 13 to msgs, creating the chain if msgs is null; the caller must dispatch
	 * the returned chain.
	 */
	public NotificationChain basicSetArea(ImageBound newArea, NotificationChain msgs) {
		ImageBound oldArea = area;
		area = newArea;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 13, oldArea, newArea);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setArea(ImageBound newArea) {
		// When newArea is already the current area, no inverse calls are made, but a SET with
		// equal old and new values is still sent if anyone listens.
		if (newArea != area) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE minus the feature ID tells the child it is held by this
			// object's containment feature 13, so the old area drops its container link and the
			// new one gains it.
			if (area != null)
				msgs = ((InternalEObject)area).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 13, null, msgs);
			if (newArea != null)
				msgs = ((InternalEObject)newArea).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 13, null, msgs);
			// The field is stored after the inverse calls so their notifications and this one
			// share one chain and reach listeners together.
			msgs = basicSetArea(newArea, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, newArea, newArea));
	}

	public Range getScaleRange() {
		return scaleRange;
	}

	public NotificationChain basicSetScaleRange(Range newScaleRange, NotificationChain msgs) {
		Range oldScaleRange = scaleRange;
		scaleRange = newScaleRange;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 14, oldScaleRange, newScaleRange);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same detach, attach, store and single-dispatch sequence as setArea, using feature ID 14 for
	 * the scale range.
	 */
	public void setScaleRange(Range newScaleRange) {
		if (newScaleRange != scaleRange) {
			NotificationChain msgs = null;
			if (scaleRange != null)
				msgs = ((InternalEObject)scaleRange).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 14, null, msgs);
			if (newScaleRange != null)
				msgs = ((InternalEObject)newScaleRange).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 14, null, msgs);
			msgs = basicSetScaleRange(newScaleRange, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, newScaleRange, newScaleRange));
	}

	public int getZeroPos() {
		return zeroPos;
	}

	/**
	 * Plain attribute setter with no equality check, so setting the same value still notifies with
	 * equal old and new values.
	 */
	public void setZeroPos(int newZeroPos) {
		int oldZeroPos = zeroPos;
		zeroPos = newZeroPos;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldZeroPos, zeroPos));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			// A contained area or scale range being removed or moved elsewhere calls back here;
			// clearing through the basic setter avoids calling back into the child's inverse
			// methods.
			case 13:
				return basicSetArea(null, msgs);
			case 14:
				return basicSetScaleRange(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 13:
				return getArea();
			case 14:
				return getScaleRange();
			case 15:
				return getZeroPos();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 13:
				setArea((ImageBound)newValue);
				return;
			case 14:
				setScaleRange((Range)newValue);
				return;
			case 15:
				// newValue must be a non-null Integer, since it is unboxed into an int.
				setZeroPos((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 13:
				setArea((ImageBound)null);
				return;
			case 14:
				setScaleRange((Range)null);
				return;
			case 15:
				// Unsetting writes 0 back through the setter, so listeners still get a SET, and
				// eIsSet(15) then reports false.
				setZeroPos(ZERO_POS_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 13:
				return area != null;
			case 14:
				return scaleRange != null;
			case 15:
				// Default-based test: a zero position set explicitly to 0 reads as unset, e.g.
				// setZeroPos(0) followed by eIsSet(15) gives false.
				return zeroPos != ZERO_POS_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the inherited form; otherwise the position is appended, e.g. zeroPos
		// 5 adds " (zeroPos: 5)".
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (zeroPos: ");
		result.append(zeroPos);
		result.append(')');
		return result.toString();
	}

} //GaugeImpl
