package org.d2002.mytrain.cube.cabview.model.Cabview;

/**
 * A lever with frames: MSTS Lever.
 */
public interface Lever extends Control {

} // Lever
