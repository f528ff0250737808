package org.d2002.swt.widget;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * No extra area: the dialog shows its message only.
 */
public class QuestionCustomAreaBlank extends QuestionCustomAreaAbstract<Object> {

	@Override
	public Control createCustomArea(Composite parent) {
		return null;
	}
}
