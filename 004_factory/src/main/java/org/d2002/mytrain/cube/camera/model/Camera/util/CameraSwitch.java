/*
 * Dispatches on the EMF classifier id of a camera-model object and tries the case methods from the
 * most specific type outward, stopping at the first non-null result and ending with defaultCase.
 * Every case method here returns null, so a bare instance answers null for any object; subclasses
 * override the cases they need, with T as the result type. The static package reference is shared
 * by all instances and set by the first constructor call.
 */
package org.d2002.mytrain.cube.camera.model.Camera.util;

import org.d2002.mytrain.core.model.MyTrain.ContributorItem;
import org.d2002.mytrain.core.model.MyTrain.IdentifiableItem;
import org.d2002.mytrain.cube.camera.model.Camera.Camera;
import org.d2002.mytrain.cube.camera.model.Camera.CameraContributor;
import org.d2002.mytrain.cube.camera.model.Camera.CameraPackage;
import org.d2002.mytrain.cube.camera.model.Camera.DecoderCameraContributor;
import org.d2002.mytrain.cube.camera.model.Camera.IPCamera;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy: doSwitch(object) calls the caseXXX
 * method of the object's class, then those of its supertypes, until one returns a non-null result.
 */
public class CameraSwitch<T> extends Switch<T> {
	/**
	 * Shared by every instance; isSwitchFor compares against it by identity.
	 */
	protected static CameraPackage modelPackage;

	public CameraSwitch() {
		// Set only on the first construction; later instances keep the same package.
		if (modelPackage == null) {
			modelPackage = CameraPackage.eINSTANCE;
		}
	}

	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		// Identity test: only objects whose class belongs to this package reach the int-based
		// doSwitch below, while EMF's Switch sends others through their supertypes or to
		// defaultCase.
		return ePackage == modelPackage;
	}

	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case CameraPackage.CAMERA: {
				Camera camera = (Camera)theEObject;
				T result = caseCamera(camera);
				if (result == null) result = caseIdentifiableItem(camera);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CameraPackage.IP_CAMERA: {
				IPCamera ipCamera = (IPCamera)theEObject;
				T result = caseIPCamera(ipCamera);
				// An IP camera falls back to caseCamera, then caseIdentifiableItem, so an override
				// of caseCamera alone also handles IP cameras.
				if (result == null) result = caseCamera(ipCamera);
				if (result == null) result = caseIdentifiableItem(ipCamera);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CameraPackage.CAMERA_CONTRIBUTOR: {
				CameraContributor cameraContributor = (CameraContributor)theEObject;
				T result = caseCameraContributor(cameraContributor);
				// Only its own case is tried, then defaultCase: no supertype case is consulted.
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CameraPackage.DECODER_CAMERA_CONTRIBUTOR: {
				DecoderCameraContributor decoderCameraContributor = (DecoderCameraContributor)theEObject;
				T result = caseDecoderCameraContributor(decoderCameraContributor);
				// Order matters: caseContributorItem is tried before caseCameraContributor, so a
				// non-null result from the first hides the second.
				if (result == null) result = caseContributorItem(decoderCameraContributor);
				if (result == null) result = caseCameraContributor(decoderCameraContributor);
				if (result == null) result = caseIdentifiableItem(decoderCameraContributor);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Classifier ids not listed here go straight to defaultCase.
			default: return defaultCase(theEObject);
		}
	}

	public T caseCamera(Camera object) {
		return null;
	}

	public T caseIPCamera(IPCamera object) {
		return null;
	}

	public T caseCameraContributor(CameraContributor object) {
		return null;
	}

	public T caseDecoderCameraContributor(DecoderCameraContributor object) {
		return null;
	}

	public T caseIdentifiableItem(IdentifiableItem object) {
		return null;
	}

	public T caseContributorItem(ContributorItem object) {
		return null;
	}

	/**
	 * Result when no case answers; null unless overridden.
	 */
	@Override
	public T defaultCase(EObject object) {
		return null;
	}

} //CameraSwitch
