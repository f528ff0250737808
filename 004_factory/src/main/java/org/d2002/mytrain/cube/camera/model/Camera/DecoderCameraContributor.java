package org.d2002.mytrain.cube.camera.model.Camera;

import org.d2002.mytrain.core.model.MyTrain.ContributorItem;

/**
 * The camera contributed to a decoder. ContributorItem comes first, so its id and contributionID
 * take ids 0 and 1 and the camera reference takes 2. The EClass name is the contribution id stored
 * with the decoder, so it must not change.
 */
public interface DecoderCameraContributor extends ContributorItem, CameraContributor {
} // DecoderCameraContributor
