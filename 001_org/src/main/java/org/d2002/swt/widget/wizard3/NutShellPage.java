package org.d2002.swt.widget.wizard3;

import org.d2002.util.misc.FontHelper;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * This is an empty page.<br>
 * It is not intended to be instantiated by the user.
 * 
 * 
 */
public class NutShellPage extends AbstractWizardPage3<AbstractWizardGroup3<?>> {
	private Label label;

	public NutShellPage(String ID) {
		super(ID);
	}

	@Override
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NULL);
		setControl(container);
		container.setLayout(new GridLayout(1, false));

		label = new Label(container, SWT.NONE);
		label.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true, 1, 1));
		label.setText(getName());
		FontHelper.modifyFont(label, SWT.ITALIC, 20, false, true);
	}

	@Override
	public boolean skip(boolean goNext) {
		return true;
	}
}
