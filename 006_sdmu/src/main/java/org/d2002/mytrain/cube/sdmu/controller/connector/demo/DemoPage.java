package org.d2002.mytrain.cube.sdmu.controller.connector.demo;

import org.d2002.mytrain.cube.sdmu.gui.wizard.SdmuDetectGroup;
import org.d2002.swt.widget.wizard3.AbstractWizardPage3;
import org.d2002.util.misc.FontHelper;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class DemoPage extends AbstractWizardPage3<SdmuDetectGroup> {

	public static final String ID = DemoPage.class.getName();
	private Label lblX;

	/**
	 * Create the wizard page.
	 */
	public DemoPage() {
		super(ID);
		setTitle("Selection du système de mesure de vitesse");
		setDescription("Mode Demonstration");
	}

	/**
	 * Create contents of the wizard page.
	 * 
	 * @param parent
	 */
	@Override
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NULL);

		setControl(container);
		container.setLayout(new GridLayout(1, false));

		lblX = new Label(container, SWT.NONE);
		lblX.setAlignment(SWT.CENTER);
		lblX.setLayoutData(
				new GridData(SWT.CENTER, SWT.CENTER, true, true, 1, 1));
		// The label takes all spare space in both directions, and its centred alignment keeps the
		// text in the middle of the page.
		lblX.setText("Mode démonstration activé");
		FontHelper.modifyFont(lblX, SWT.BOLD, 16, null, null);

	}

	/**
	 * The URI is written every time the page is shown, whichever direction the user came from.
	 * hidePage leaves it in place.
	 */
	@Override
	protected void showPage(boolean goNext) {
		((SdmuDetectGroup) getGroup()).setURI("demo://localhost");
	}

	@Override
	protected void hidePage(boolean goNext) {
	}

}
