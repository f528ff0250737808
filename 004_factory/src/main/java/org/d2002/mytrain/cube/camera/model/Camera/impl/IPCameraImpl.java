/*
 * Concrete camera that adds a url string to the name inherited from CameraImpl. Each reflective
 * method here handles only the url id and passes any other id up. The name id goes to CameraImpl,
 * and the remaining ids go further up to IdentifiableItemImpl.
 */
package org.d2002.mytrain.cube.camera.model.Camera.impl;

import org.d2002.mytrain.cube.camera.model.Camera.CameraPackage;
import org.d2002.mytrain.cube.camera.model.Camera.IPCamera;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>IP Camera</b></em>'.
 */
public class IPCameraImpl extends CameraImpl implements IPCamera {
	/**
	 * The default value of the '{@link #getUrl() <em>url</em>}' attribute.
	 * @see #getUrl()
	 */
	protected static final String URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUrl() <em>url</em>}' attribute.
	 * @see #getUrl()
	 */
	protected String url = URL_EDEFAULT;

	/**
	 * Protected, so instances are created through the factory's createIPCamera.
	 */
	protected IPCameraImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Makes reflective access and notifications use the IPCamera class, whose features also
		// include the inherited name.
		return CameraPackage.Literals.IP_CAMERA;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * As with setName, the field is always assigned, but a notification is built only when
	 * listeners are attached.
	 */
	public void setUrl(String newUrl) {
		String oldUrl = url;
		url = newUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CameraPackage.IP_CAMERA__URL, oldUrl, url));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case CameraPackage.IP_CAMERA__URL:
				return getUrl();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case CameraPackage.IP_CAMERA__URL:
				setUrl((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case CameraPackage.IP_CAMERA__URL:
				// Clearing restores null, after which eIsSet reports the url as unset.
				setUrl(URL_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case CameraPackage.IP_CAMERA__URL:
				// The default is null, so this is url != null, and an empty string still counts as
				// set.
				return URL_EDEFAULT == null ? url != null : !URL_EDEFAULT.equals(url);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Extends CameraImpl's text. For example, a camera named Hall with no url prints the
		// inherited text, then (name: Hall) (url: null).
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (url: ");
		result.append(url);
		result.append(')');
		return result.toString();
	}

} //IPCameraImpl
