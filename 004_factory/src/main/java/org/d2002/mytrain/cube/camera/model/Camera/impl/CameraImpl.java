/*
 * Abstract base of the camera classes. It keeps a name attribute on top of the identifiable item
 * it extends. It answers the reflective get, set, unset and is-set calls for that one feature id
 * and hands every other id to IdentifiableItemImpl. All writes go through setName, so listeners
 * see each change.
 */
package org.d2002.mytrain.cube.camera.model.Camera.impl;

import org.d2002.mytrain.core.model.MyTrain.impl.IdentifiableItemImpl;
import org.d2002.mytrain.cube.camera.model.Camera.Camera;
import org.d2002.mytrain.cube.camera.model.Camera.CameraPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Camera</b></em>'.
 */
public abstract class CameraImpl extends IdentifiableItemImpl implements Camera {
	/**
	 * The default value of the '{@link #getName() <em>name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>name</em>}' attribute.
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	protected CameraImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Reflective calls resolve features against the Camera EClass, and IPCameraImpl overrides
		// this with its own class.
		return CameraPackage.Literals.CAMERA;
	}

	public String getName() {
		return name;
	}

	/**
	 * Changes the field every time, but builds the SET notification with old and new values only
	 * when some adapter is listening.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CameraPackage.CAMERA__NAME, oldName, name));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case CameraPackage.CAMERA__NAME:
				return getName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case CameraPackage.CAMERA__NAME:
				setName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case CameraPackage.CAMERA__NAME:
				// Unsetting restores the null default through setName, so listeners get an
				// ordinary SET notification.
				setName(NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case CameraPackage.CAMERA__NAME:
				// With a null default this reduces to name != null, so a name set back to null
				// counts as unset.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy has not been loaded, so no name is shown for it. For example, a loaded camera
		// named Hall prints the inherited text followed by (name: Hall).
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

} //CameraImpl
