package org.d2002.mytrain.cube.cabview.model.Cabview;

/**
 * A control acting on two functions: MSTS CombinedControl.
 */
public interface CombinedControl extends Control {

} // CombinedControl
