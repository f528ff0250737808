/*
 * Builds a dialog's custom area and holds the answer that ExtendedMessageDialog.open returns when
 * the first button is pressed.
 */
package org.d2002.swt.widget;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public abstract class QuestionCustomAreaAbstract<I> {

	protected I response = null;

	public abstract Control createCustomArea(Composite parent);
	
	protected I getResponse() {
		return response;
	}
}
