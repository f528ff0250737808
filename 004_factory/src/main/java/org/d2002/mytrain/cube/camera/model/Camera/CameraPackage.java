package org.d2002.mytrain.cube.camera.model.Camera;

import org.d2002.mytrain.cube.camera.model.Camera.impl.CameraPackageImpl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface CameraPackage extends EPackage {
	String eNAME = "Camera";
	/**
	 * EMF registries and serialized resources locate this package by its namespace URI, so
	 * changing it stops existing files from loading.
	 */
	String eNS_URI = "http://www.d2002.org/MYTRAIN/CUBE/CAMERA";
	String eNS_PREFIX = "camera";
	/**
	 * Set when this interface is first initialized. Literals reads it, so it must exist before any
	 * literal is used.
	 */
	CameraPackage eINSTANCE = CameraPackageImpl.init();
	/**
	 * Classes use classifier ids 0-3. Feature ids restart at 0 in each class and count the
	 * inherited features first; id 0 is IdentifiableItem's id.
	 */
	int CAMERA = 0;
	int CAMERA__ID = 0;
	int CAMERA__NAME = 1;
	int CAMERA_FEATURE_COUNT = 2;
	int IP_CAMERA = 1;
	int IP_CAMERA__ID = 0;
	int IP_CAMERA__NAME = 1;
	int IP_CAMERA__URL = 2;
	int IP_CAMERA_FEATURE_COUNT = 3;
	/**
	 * CameraContributor has a single feature, the camera reference at 0.
	 */
	int CAMERA_CONTRIBUTOR = 2;
	int CAMERA_CONTRIBUTOR__CAMERA = 0;
	int CAMERA_CONTRIBUTOR_FEATURE_COUNT = 1;
	/**
	 * Ids 0 and 1 come from ContributorItem and 2 from CameraContributor, following the extends
	 * order.
	 */
	int DECODER_CAMERA_CONTRIBUTOR = 3;
	int DECODER_CAMERA_CONTRIBUTOR__ID = 0;
	int DECODER_CAMERA_CONTRIBUTOR__CONTRIBUTION_ID = 1;
	int DECODER_CAMERA_CONTRIBUTOR__CAMERA = 2;
	int DECODER_CAMERA_CONTRIBUTOR_FEATURE_COUNT = 3;

	EClass getCamera();

	EAttribute getCamera_Name();

	EClass getIPCamera();

	EAttribute getIPCamera_Url();

	EClass getCameraContributor();

	EReference getCameraContributor_Camera();

	EClass getDecoderCameraContributor();

	CameraFactory getCameraFactory();

	/**
	 * Each constant reads eINSTANCE when Literals is first used, and holds the same object as the
	 * matching get method.
	 */
	interface Literals {
		EClass CAMERA = CameraPackage.eINSTANCE.getCamera();
		EAttribute CAMERA__NAME = CameraPackage.eINSTANCE.getCamera_Name();
		EClass IP_CAMERA = CameraPackage.eINSTANCE.getIPCamera();
		EAttribute IP_CAMERA__URL = CameraPackage.eINSTANCE.getIPCamera_Url();
		EClass CAMERA_CONTRIBUTOR = CameraPackage.eINSTANCE.getCameraContributor();
		EReference CAMERA_CONTRIBUTOR__CAMERA = CameraPackage.eINSTANCE.getCameraContributor_Camera();
		EClass DECODER_CAMERA_CONTRIBUTOR = CameraPackage.eINSTANCE.getDecoderCameraContributor();
	}
} // CameraPackage
