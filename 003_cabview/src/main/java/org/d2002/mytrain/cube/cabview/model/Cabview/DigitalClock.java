package org.d2002.mytrain.cube.cabview.model.Cabview;

/**
 * A clock drawn as text: MSTS DigitalClock. It has no picture.
 */
public interface DigitalClock extends Control {

} // DigitalClock
