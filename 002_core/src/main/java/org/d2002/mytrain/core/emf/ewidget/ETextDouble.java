package org.d2002.mytrain.core.emf.ewidget;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.swt.widgets.Composite;

/**
 * Text bound to a double attribute; the decimal separator may be a comma or a point.
 */
public class ETextDouble extends EText<Double> {

	public ETextDouble(Composite parent, int style, EAttribute attribute) {
		super(parent, style, attribute);
	}

	@Override
	protected Double stringToValue(String text) throws Exception {
		return Double.valueOf(text.trim().replace(',', '.'));
	}
}
