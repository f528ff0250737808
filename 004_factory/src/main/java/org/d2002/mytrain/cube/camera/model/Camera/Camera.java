package org.d2002.mytrain.cube.camera.model.Camera;

import org.d2002.mytrain.core.model.MyTrain.IdentifiableItem;

/**
 * A camera of the layout. Abstract: IPCamera is the kind that is created. Its name is the label
 * shown in the tree and in the camera selector of the decoder form.
 */
public interface Camera extends IdentifiableItem {
	String getName();

	void setName(String value);
} // Camera
