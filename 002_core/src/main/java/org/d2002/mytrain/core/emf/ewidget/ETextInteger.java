package org.d2002.mytrain.core.emf.ewidget;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.swt.widgets.Composite;

/**
 * Text bound to an integer attribute; an empty or non numeric text is an error.
 */
public class ETextInteger extends EText<Integer> {

	public ETextInteger(Composite parent, int style, EAttribute attribute) {
		super(parent, style, attribute);
	}

	@Override
	protected Integer stringToValue(String text) throws Exception {
		return Integer.valueOf(text.trim());
	}
}
