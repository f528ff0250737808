/*
 * Instruction page shown once Bluetooth is available. It tells the user to put the SDMU into
 * association mode with its scan button and to wait for the green LED's triple flashes before
 * clicking Next. A red, bold note covers a password prompt, and an image from the
 * org.d2002.mytrain.cube.sdmu plugin sits below. It stores nothing in the shared group, and its
 * show and hide hooks do nothing.
 */
package org.d2002.mytrain.cube.sdmu.controller.connector.sdmu;

import org.d2002.mytrain.cube.sdmu.gui.wizard.SdmuDetectGroup;
import org.d2002.swt.widget.wizard3.AbstractWizardPage3;
import org.d2002.util.misc.FontHelper;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wb.swt.ResourceManager;
import org.eclipse.wb.swt.SWTResourceManager;

public class ScanInformationPage extends AbstractWizardPage3<SdmuDetectGroup> {

	public static final String ID = ScanInformationPage.class.getName();
	private Label lblText1;
	private Label lblText2;
	private Label lblX;

	/**
	 * Create the wizard page.
	 */
	public ScanInformationPage() {
		super(ID);
		setTitle("Selection du système de mesure de vitesse");
		setDescription("Procédure d'appairage avec un wagon SDMU");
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

		lblText1 = new Label(container, SWT.NONE);
		lblText1.setAlignment(SWT.CENTER);
		GridData gd_lblText1 = new GridData(SWT.FILL, SWT.CENTER, true, false,
				1, 1);
		// A small width hint stops the long text from setting the page's preferred width. FILL
		// with horizontal grab still stretches the label across the column.
		gd_lblText1.widthHint = 64;
		lblText1.setLayoutData(gd_lblText1);
		lblText1.setText(
				"Veuillez initialiser la procédure d'association de votre SDMU en pressant\r\n"
						+ "sur le bouton scan, puis attendez que la LED vert émette des séries de\r\n"
						+ "trois éclairs successifs avant de cliquer sur le bouton Suivant de cette écran.\r\n");
		//
		lblText2 = new Label(container, SWT.NONE);
		lblText2.setLayoutData(
				new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		lblText2.setAlignment(SWT.CENTER);
		lblText2.setForeground(
				SWTResourceManager.getColor(SWT.COLOR_RED));
		// Shown in red, bold text so the password instruction stands out from the steps above it.
		lblText2.setText("Si lors de la connexion votre ordinateur vous demande\r\n"
				+ "un mot de passez, veuillez entrer D2002\r\n");
		FontHelper.modifyFont(lblText2, SWT.BOLD, null, null, null);
		//
		lblX = new Label(container, SWT.NONE);
		// This cell alone grabs vertical space, so the image sits centred in whatever height the
		// text leaves.
		lblX.setLayoutData(
				new GridData(SWT.CENTER, SWT.CENTER, false, true, 1, 1));
		lblX.setImage(ResourceManager.getPluginImage("org.d2002.mytrain.cube.sdmu",
				"icons/misc/scan.jpg"));

	}

	@Override
	protected void showPage(boolean goNext) {
	}

	@Override
	protected void hidePage(boolean goNext) {
	}

}
