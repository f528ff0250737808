package org.d2002.mytrain.cube.cabview.model.Cabview;

import org.eclipse.emf.ecore.EObject;

/**
 * Two numbers: a scale of values (ScaleRange) or of angles (ScalePos).
 */
public interface Range extends EObject {
	float getMin();

	void setMin(float value);

	float getMax();

	void setMax(float value);
} // Range
