package org.d2002.mytrain.cube.cabview.model.Cabview;

/**
 * A bar growing inside an area: MSTS Gauge. It is not a Dial, so the dial style checks do not apply to it.
 */
public interface Gauge extends Control {
	ImageBound getArea();

	void setArea(ImageBound value);

	Range getScaleRange();

	void setScaleRange(Range value);

	int getZeroPos();

	void setZeroPos(int value);
} // Gauge
