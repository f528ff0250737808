/*
 * Extends the abstract control with dial data: a contained image area, two contained Range
 * children (a scale range and a scale position) and an int pivot. Its feature ids 13 to 16 follow
 * the inherited ids 1 to 12. Each reflective method handles these four ids and passes every other
 * id to ControlImpl.
 */
package org.d2002.mytrain.cube.cabview.model.Cabview.impl;

import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewPackage;
import org.d2002.mytrain.cube.cabview.model.Cabview.Dial;
import org.d2002.mytrain.cube.cabview.model.Cabview.ImageBound;
import org.d2002.mytrain.cube.cabview.model.Cabview.Range;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Dial</b></em>'.
 */
public class DialImpl extends ControlImpl implements Dial {
	/**
	 * Contained single child with feature id 13, changed through setArea or basicSetArea.
	 */
	protected ImageBound area;

	protected Range scaleRange;

	/**
	 * The pivot starts at 0, and eUnset returns it to 0.
	 */
	protected static final int PIVOT_EDEFAULT = 0;

	protected int pivot = PIVOT_EDEFAULT;

	protected Range scalePos;

	protected DialImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CabviewPackage.Literals.DIAL;
	}

	public ImageBound getArea() {
		return area;
	}

	/**
	 * Only updates the field and queues a notification. Container links are left to setArea or
	 * eInverseRemove.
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

	/**
	 * Detaches the old area and attaches the new one, then sends all queued notifications at once.
	 * Setting the same object again sends a notification in which the old and new values are
	 * identical.
	 */
	public void setArea(ImageBound newArea) {
		if (newArea != area) {
			NotificationChain msgs = null;
			if (area != null)
				msgs = ((InternalEObject)area).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 13, null, msgs);
			if (newArea != null)
				msgs = ((InternalEObject)newArea).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 13, null, msgs);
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
	 * Uses the same sequence as setArea, with feature id 14.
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

	public int getPivot() {
		return pivot;
	}

	public void setPivot(int newPivot) {
		int oldPivot = pivot;
		pivot = newPivot;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldPivot, pivot));
	}

	public Range getScalePos() {
		return scalePos;
	}

	public NotificationChain basicSetScalePos(Range newScalePos, NotificationChain msgs) {
		Range oldScalePos = scalePos;
		scalePos = newScalePos;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 16, oldScalePos, newScalePos);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Uses the same sequence as setArea, with feature id 16.
	 */
	public void setScalePos(Range newScalePos) {
		if (newScalePos != scalePos) {
			NotificationChain msgs = null;
			if (scalePos != null)
				msgs = ((InternalEObject)scalePos).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 16, null, msgs);
			if (newScalePos != null)
				msgs = ((InternalEObject)newScalePos).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 16, null, msgs);
			msgs = basicSetScalePos(newScalePos, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, newScalePos, newScalePos));
	}

	/**
	 * The pivot (id 15) is a plain attribute with no child to detach, so it has no case here.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 13:
				return basicSetArea(null, msgs);
			case 14:
				return basicSetScaleRange(null, msgs);
			case 16:
				return basicSetScalePos(null, msgs);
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
				return getPivot();
			case 16:
				return getScalePos();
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
				// newValue must be a non-null Integer, since it is unboxed into the int pivot.
				setPivot((Integer)newValue);
				return;
			case 16:
				setScalePos((Range)newValue);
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
				setPivot(PIVOT_EDEFAULT);
				return;
			case 16:
				setScalePos((Range)null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * The three child features count as set when they are non-null, and the pivot when it is not
	 * 0.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 13:
				return area != null;
			case 14:
				return scaleRange != null;
			case 15:
				return pivot != PIVOT_EDEFAULT;
			case 16:
				return scalePos != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Appends " (pivot: N)" after the text that ControlImpl produces, so the inherited attributes
	 * are printed first.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (pivot: ");
		result.append(pivot);
		result.append(')');
		return result.toString();
	}

} //DialImpl
