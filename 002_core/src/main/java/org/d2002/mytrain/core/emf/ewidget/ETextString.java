/*
 * Binds a String attribute to a text field with no conversion, so no typed text, the empty one
 * included, ever gets the error decoration.
 */
package org.d2002.mytrain.core.emf.ewidget;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.swt.widgets.Composite;

/**
 * Text bound to a String attribute.
 */
public class ETextString extends EText<String> {

	public ETextString(Composite parent, int style, EAttribute attribute) {
		super(parent, style, attribute);
	}

	@Override
	protected String stringToValue(String text) throws Exception {
		return text;
	}
}
