package org.d2002.mytrain.cube.cabview.model.Cabview;

/**
 * A needle turning over the panel: MSTS Dial. ScaleRange holds the values, ScalePos the angles in degrees.
 */
public interface Dial extends Control {
	ImageBound getArea();

	void setArea(ImageBound value);

	Range getScaleRange();

	void setScaleRange(Range value);

	int getPivot();

	void setPivot(int value);

	Range getScalePos();

	void setScalePos(Range value);
} // Dial
