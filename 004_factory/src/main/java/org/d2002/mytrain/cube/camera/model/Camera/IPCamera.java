package org.d2002.mytrain.cube.camera.model.Camera;

/**
 * A camera reached over HTTP. The url gives its picture (a JPEG or an MJPEG stream); the user's
 * browser fetches it, not the server.
 */
public interface IPCamera extends Camera {
	String getUrl();

	void setUrl(String value);
} // IPCamera
