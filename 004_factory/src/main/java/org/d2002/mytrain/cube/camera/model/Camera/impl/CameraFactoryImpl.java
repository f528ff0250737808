package org.d2002.mytrain.cube.camera.model.Camera.impl;

import org.d2002.mytrain.cube.camera.model.Camera.CameraFactory;
import org.d2002.mytrain.cube.camera.model.Camera.CameraPackage;
import org.d2002.mytrain.cube.camera.model.Camera.DecoderCameraContributor;
import org.d2002.mytrain.cube.camera.model.Camera.IPCamera;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class CameraFactoryImpl extends EFactoryImpl implements CameraFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static CameraFactory init() {
		try {
			// A factory already registered for this namespace URI is reused so all callers share
			// one instance.
			CameraFactory theCameraFactory = (CameraFactory)EPackage.Registry.INSTANCE.getEFactory(CameraPackage.eNS_URI);
			if (theCameraFactory != null) {
				return theCameraFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new CameraFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public CameraFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Camera and CameraContributor are abstract: only their subclasses are created.
		switch (eClass.getClassifierID()) {
			case CameraPackage.IP_CAMERA: return createIPCamera();
			case CameraPackage.DECODER_CAMERA_CONTRIBUTOR: return createDecoderCameraContributor();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public IPCamera createIPCamera() {
		IPCameraImpl ipCamera = new IPCameraImpl();
		return ipCamera;
	}

	public DecoderCameraContributor createDecoderCameraContributor() {
		DecoderCameraContributorImpl decoderCameraContributor = new DecoderCameraContributorImpl();
		return decoderCameraContributor;
	}

	public CameraPackage getCameraPackage() {
		return (CameraPackage)getEPackage();
	}

} //CameraFactoryImpl
