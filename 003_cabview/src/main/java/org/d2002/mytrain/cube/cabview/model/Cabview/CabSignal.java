package org.d2002.mytrain.cube.cabview.model.Cabview;

/**
 * A cab signal display: MSTS CabSignalDisplay. Its frame grid comes from its picture.
 */
public interface CabSignal extends Control {

} // CabSignal
