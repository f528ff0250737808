package org.d2002.swt.widget;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * A text field; it starts with the response set beforehand and the typed text is the response.
 */
public class QuestionCustomAreaText extends QuestionCustomAreaAbstract<String> {

	@Override
	public Control createCustomArea(Composite parent) {
		final Text text = new Text(parent, SWT.BORDER);
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		if (response != null) {
			text.setText(response);
		}
		text.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				response = text.getText();
			}
		});
		return text;
	}
}
