package org.d2002.mytrain.cube.camera.model.Camera;

import org.eclipse.emf.ecore.EObject;

/**
 * Something that refers to a camera. Mixed into its subclasses after their first supertype, so
 * there its camera reference has another id.
 */
public interface CameraContributor extends EObject {
	Camera getCamera();

	void setCamera(Camera value);
} // CameraContributor
