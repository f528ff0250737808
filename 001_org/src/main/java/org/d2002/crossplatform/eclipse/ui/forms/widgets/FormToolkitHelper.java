package org.d2002.crossplatform.eclipse.ui.forms.widgets;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class FormToolkitHelper {

	/**
	 * A new toolkit for the display of control; the caller disposes it.
	 */
	public static FormToolkit getFormToolkit(Control control) {
		return new FormToolkit(control.getDisplay());
	}

	/**
	 * The RAP toolkit paints no borders of its own (the theme draws them), so nothing to do.
	 */
	public static void paintBordersFor(FormToolkit toolkit, Composite parent) {
	}
}
