package org.d2002.mytrain.cube.camera.model.Camera.impl;

import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.d2002.mytrain.cube.camera.model.Camera.Camera;
import org.d2002.mytrain.cube.camera.model.Camera.CameraContributor;
import org.d2002.mytrain.cube.camera.model.Camera.CameraFactory;
import org.d2002.mytrain.cube.camera.model.Camera.CameraPackage;
import org.d2002.mytrain.cube.camera.model.Camera.DecoderCameraContributor;
import org.d2002.mytrain.cube.camera.model.Camera.IPCamera;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Ecore metadata for the Camera model: four classes under one namespace URI. Every feature getter
 * reads a position in its class's own feature list, so the order of the create calls in
 * createPackageContents is part of this class's contract.
 */
public class CameraPackageImpl extends EPackageImpl implements CameraPackage {
	private EClass cameraEClass = null;

	private EClass ipCameraEClass = null;

	private EClass cameraContributorEClass = null;

	private EClass decoderCameraContributorEClass = null;

	/**
	 * Private, so instances come only from init or from an instance already registered.
	 */
	private CameraPackageImpl() {
		super(eNS_URI, CameraFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Returns the single registered instance of this package and builds it on first use. Later
	 * calls return whatever the global registry holds for the namespace URI.
	 */
	public static CameraPackage init() {
		if (isInited) return (CameraPackage)EPackage.Registry.INSTANCE.getEPackage(CameraPackage.eNS_URI);

		// Reads the registry entry without resolving it: under OSGi it is the descriptor of the
		// generated_package extension, whose resolution would come back here.
		Object registeredCameraPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		CameraPackageImpl theCameraPackage = registeredCameraPackage instanceof CameraPackageImpl ? (CameraPackageImpl)registeredCameraPackage : new CameraPackageImpl();

		isInited = true;

		// The MyTrain package must be registered first: its classes are supertypes here.
		MyTrainPackage.eINSTANCE.eClass();

		theCameraPackage.createPackageContents();
		theCameraPackage.initializePackageContents();

		theCameraPackage.freeze();

		EPackage.Registry.INSTANCE.put(CameraPackage.eNS_URI, theCameraPackage);
		return theCameraPackage;
	}

	public EClass getCamera() {
		return cameraEClass;
	}

	public EAttribute getCamera_Name() {
		return (EAttribute)cameraEClass.getEStructuralFeatures().get(0);
	}

	public EClass getIPCamera() {
		return ipCameraEClass;
	}

	public EAttribute getIPCamera_Url() {
		return (EAttribute)ipCameraEClass.getEStructuralFeatures().get(0);
	}

	public EClass getCameraContributor() {
		return cameraContributorEClass;
	}

	public EReference getCameraContributor_Camera() {
		return (EReference)cameraContributorEClass.getEStructuralFeatures().get(0);
	}

	public EClass getDecoderCameraContributor() {
		return decoderCameraContributorEClass;
	}

	public CameraFactory getCameraFactory() {
		return (CameraFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the bare classes and features with their ids only. A second call does nothing.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Feature ids include the features inherited from the supertypes.
		cameraEClass = createEClass(CAMERA);
		createEAttribute(cameraEClass, CAMERA__NAME);

		ipCameraEClass = createEClass(IP_CAMERA);
		createEAttribute(ipCameraEClass, IP_CAMERA__URL);

		cameraContributorEClass = createEClass(CAMERA_CONTRIBUTOR);
		createEReference(cameraContributorEClass, CAMERA_CONTRIBUTOR__CAMERA);

		// Ids 0 and 1 come from ContributorItem and 2 (camera) from CameraContributor.
		decoderCameraContributorEClass = createEClass(DECODER_CAMERA_CONTRIBUTOR);
	}

	private boolean isInitialized = false;

	/**
	 * Fills in names, supertypes, types and bounds. It requires createPackageContents to have run
	 * first, and the MyTrain package to be in the registry.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		MyTrainPackage theMyTrainPackage = (MyTrainPackage)EPackage.Registry.INSTANCE.getEPackage(MyTrainPackage.eNS_URI);

		// The supertype order sets the inherited feature layout (see CameraPackage).
		cameraEClass.getESuperTypes().add(theMyTrainPackage.getIdentifiableItem());
		ipCameraEClass.getESuperTypes().add(this.getCamera());
		decoderCameraContributorEClass.getESuperTypes().add(theMyTrainPackage.getContributorItem());
		decoderCameraContributorEClass.getESuperTypes().add(this.getCameraContributor());

		initEClass(cameraEClass, Camera.class, "Camera", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCamera_Name(), ecorePackage.getEString(), "name", null, 0, 1, Camera.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(ipCameraEClass, IPCamera.class, "IPCamera", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getIPCamera_Url(), ecorePackage.getEString(), "url", null, 0, 1, IPCamera.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(cameraContributorEClass, CameraContributor.class, "CameraContributor", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The camera is kept in the cameras' file, so the reference is saved as a link there.
		initEReference(getCameraContributor_Camera(), this.getCamera(), null, "camera", null, 0, 1, CameraContributor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(decoderCameraContributorEClass, DecoderCameraContributor.class, "DecoderCameraContributor", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		createResource(eNS_URI);
	}

} //CameraPackageImpl
