package org.d2002.mytrain.cube.cabview.model.Cabview;

import org.eclipse.emf.ecore.EObject;

/**
 * The value a control takes when it shows a given frame.
 */
public interface Value extends EObject {
	int getFrame();

	void setFrame(int value);

	float getValue();

	void setValue(float value);
} // Value
