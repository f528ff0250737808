package org.d2002.mytrain.cube.cabview.model.Cabview;

/**
 * A control shown as one frame out of several: MSTS TwoState, TriState and MultiStateDisplay.
 */
public interface MultiState extends Control {
	int getStateCount();

	void setStateCount(int value);
} // MultiState
