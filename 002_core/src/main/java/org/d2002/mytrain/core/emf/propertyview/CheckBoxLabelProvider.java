package org.d2002.mytrain.core.emf.propertyview;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Column label showing a check box, ticked when isChecked says so.
 */
public class CheckBoxLabelProvider extends ColumnLabelProvider {

	private static final String CHECKED = "\u2611";

	private static final String UNCHECKED = "\u2610";

	public CheckBoxLabelProvider() {
	}

	@Override
	public String getText(Object element) {
		return isChecked(element) ? CHECKED : UNCHECKED;
	}

	/**
	 * By default a Boolean element is its own state.
	 */
	protected boolean isChecked(Object element) {
		return element instanceof Boolean && ((Boolean) element).booleanValue();
	}
}
