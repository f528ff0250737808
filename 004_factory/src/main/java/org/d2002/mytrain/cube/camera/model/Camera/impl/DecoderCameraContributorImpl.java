package org.d2002.mytrain.cube.camera.model.Camera.impl;

import org.d2002.mytrain.core.model.MyTrain.impl.ContributorItemImpl;
import org.d2002.mytrain.cube.camera.model.Camera.Camera;
import org.d2002.mytrain.cube.camera.model.Camera.CameraContributor;
import org.d2002.mytrain.cube.camera.model.Camera.CameraPackage;
import org.d2002.mytrain.cube.camera.model.Camera.DecoderCameraContributor;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Decoder Camera Contributor</b></em>'. It extends
 * ContributorItemImpl and so repeats CameraContributor's camera reference itself, at id 2.
 */
public class DecoderCameraContributorImpl extends ContributorItemImpl implements DecoderCameraContributor {
	/**
	 * The cached value of the '{@link #getCamera() <em>camera</em>}' reference.
	 * @see #getCamera()
	 */
	protected Camera camera;

	/**
	 * Protected, so instances are created through the factory's createDecoderCameraContributor.
	 */
	protected DecoderCameraContributorImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CameraPackage.Literals.DECODER_CAMERA_CONTRIBUTOR;
	}

	/**
	 * The camera lives in the cameras' file: loaded from the decoder's file, it is a proxy until
	 * first read.
	 */
	public Camera getCamera() {
		if (camera != null && camera.eIsProxy()) {
			InternalEObject oldCamera = (InternalEObject)camera;
			camera = (Camera)eResolveProxy(oldCamera);
			if (camera != oldCamera) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, CameraPackage.DECODER_CAMERA_CONTRIBUTOR__CAMERA, oldCamera, camera));
			}
		}
		return camera;
	}

	public Camera basicGetCamera() {
		return camera;
	}

	public void setCamera(Camera newCamera) {
		Camera oldCamera = camera;
		camera = newCamera;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CameraPackage.DECODER_CAMERA_CONTRIBUTOR__CAMERA, oldCamera, camera));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case CameraPackage.DECODER_CAMERA_CONTRIBUTOR__CAMERA:
				if (resolve) return getCamera();
				return basicGetCamera();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case CameraPackage.DECODER_CAMERA_CONTRIBUTOR__CAMERA:
				setCamera((Camera)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case CameraPackage.DECODER_CAMERA_CONTRIBUTOR__CAMERA:
				setCamera((Camera)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case CameraPackage.DECODER_CAMERA_CONTRIBUTOR__CAMERA:
				return camera != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		// CameraContributor is the second supertype, so its camera (0 there) is 2 here.
		if (baseClass == CameraContributor.class) {
			switch (derivedFeatureID) {
				case CameraPackage.DECODER_CAMERA_CONTRIBUTOR__CAMERA: return CameraPackage.CAMERA_CONTRIBUTOR__CAMERA;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		if (baseClass == CameraContributor.class) {
			switch (baseFeatureID) {
				case CameraPackage.CAMERA_CONTRIBUTOR__CAMERA: return CameraPackage.DECODER_CAMERA_CONTRIBUTOR__CAMERA;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

} //DecoderCameraContributorImpl
