package org.d2002.mytrain.cube.cabview.model.Cabview;

import org.eclipse.emf.ecore.EObject;

/**
 * A rectangle in pixels: a window, a control position, an area or the size of one frame.
 */
public interface ImageBound extends EObject {
	int getX();

	void setX(int value);

	int getY();

	void setY(int value);

	int getWidth();

	void setWidth(int value);

	int getHeight();

	void setHeight(int value);
} // ImageBound
