package org.d2002.mytrain.cube.camera.model.Camera;

import org.d2002.mytrain.cube.camera.model.Camera.impl.CameraFactoryImpl;
import org.eclipse.emf.ecore.EFactory;

public interface CameraFactory extends EFactory {
	/**
	 * Set once, through CameraFactoryImpl.init(), when this interface is first initialized.
	 */
	CameraFactory eINSTANCE = CameraFactoryImpl.init();

	IPCamera createIPCamera();

	DecoderCameraContributor createDecoderCameraContributor();

	CameraPackage getCameraPackage();
} // CameraFactory
