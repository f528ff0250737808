package org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.impl;

import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.MesuredItem;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.Sdmu;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.SdmuPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Mesured Item</b></em>'.
 */
public class MesuredItemImpl extends MinimalEObjectImpl.Container implements MesuredItem {
	/**
	 * The cached value of the '{@link #getSdmu() <em>sdmu</em>}' reference.
	 * @see #getSdmu()
	 */
	protected Sdmu sdmu;

	/**
	 * Protected, so instances are created through the factory's createMesuredItem.
	 */
	protected MesuredItemImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SdmuPackage.Literals.MESURED_ITEM;
	}

	@SuppressWarnings("unchecked")
	public Sdmu getSdmu() {
		if (sdmu != null && sdmu.eIsProxy()) {
			InternalEObject oldSdmu = (InternalEObject)sdmu;
			sdmu = (Sdmu)eResolveProxy(oldSdmu);
			if (sdmu != oldSdmu) {
				// The unit's mesuredItem list is not saved: a unit loaded from its own file learns
				// here that this item measures it.
				if (!sdmu.getMesuredItem().contains(this)) {
					NotificationChain msgs = ((InternalEList<MesuredItem>)sdmu.getMesuredItem()).basicAdd(this, null);
					if (msgs != null) msgs.dispatch();
				}
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, SdmuPackage.MESURED_ITEM__SDMU, oldSdmu, sdmu));
			}
		}
		return sdmu;
	}

	public Sdmu basicGetSdmu() {
		return sdmu;
	}

	/**
	 * Only swaps the field and queues the notification into msgs. The caller has already updated
	 * the units' mesuredItem lists.
	 */
	public NotificationChain basicSetSdmu(Sdmu newSdmu, NotificationChain msgs) {
		Sdmu oldSdmu = sdmu;
		sdmu = newSdmu;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, SdmuPackage.MESURED_ITEM__SDMU, oldSdmu, newSdmu);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Leaves the mesuredItem list of the previous unit and joins the one of the new unit.
	 */
	public void setSdmu(Sdmu newSdmu) {
		if (newSdmu != sdmu) {
			NotificationChain msgs = null;
			if (sdmu != null)
				msgs = ((InternalEObject)sdmu).eInverseRemove(this, SdmuPackage.SDMU__MESURED_ITEM, Sdmu.class, msgs);
			if (newSdmu != null)
				msgs = ((InternalEObject)newSdmu).eInverseAdd(this, SdmuPackage.SDMU__MESURED_ITEM, Sdmu.class, msgs);
			msgs = basicSetSdmu(newSdmu, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.MESURED_ITEM__SDMU, newSdmu, newSdmu));
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case SdmuPackage.MESURED_ITEM__SDMU:
				if (sdmu != null)
					msgs = ((InternalEObject)sdmu).eInverseRemove(this, SdmuPackage.SDMU__MESURED_ITEM, Sdmu.class, msgs);
				return basicSetSdmu((Sdmu)otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case SdmuPackage.MESURED_ITEM__SDMU:
				return basicSetSdmu(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SdmuPackage.MESURED_ITEM__SDMU:
				if (resolve) return getSdmu();
				return basicGetSdmu();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SdmuPackage.MESURED_ITEM__SDMU:
				setSdmu((Sdmu)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SdmuPackage.MESURED_ITEM__SDMU:
				setSdmu((Sdmu)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SdmuPackage.MESURED_ITEM__SDMU:
				return sdmu != null;
		}
		return super.eIsSet(featureID);
	}

} //MesuredItemImpl
