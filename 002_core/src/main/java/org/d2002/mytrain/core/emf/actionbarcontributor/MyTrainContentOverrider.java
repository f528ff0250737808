package org.d2002.mytrain.core.emf.actionbarcontributor;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

/**
 * Lets a MyTrainTreeViewer filter its elements and override their labels. A null result means no
 * override: the adapter factory's label is used. By default every element is accepted and nothing
 * is overridden.
 */
public class MyTrainContentOverrider {

	public boolean acceptElement(Object element) {
		return true;
	}

	public String getText(Object element) {
		return null;
	}

	public Image getImage(Object element) {
		return null;
	}

	public Color getForeground(Object element) {
		return null;
	}

	public Color getForeground(Object element, int columnIndex) {
		return null;
	}

	public Color getBackground(Object element) {
		return null;
	}

	public Color getBackground(Object element, int columnIndex) {
		return null;
	}

	public Font getFont(Object element) {
		return null;
	}

	public Font getFont(Object element, int columnIndex) {
		return null;
	}
}
