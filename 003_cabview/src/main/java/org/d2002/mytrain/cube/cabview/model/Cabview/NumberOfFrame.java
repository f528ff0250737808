package org.d2002.mytrain.cube.cabview.model.Cabview;

import org.eclipse.emf.ecore.EObject;

/**
 * The frame grid of a control picture: frame count, frames across and frames down.
 */
public interface NumberOfFrame extends EObject {
	int getTotal();

	void setTotal(int value);

	int getColumn();

	void setColumn(int value);

	int getRow();

	void setRow(int value);
} // NumberOfFrame
