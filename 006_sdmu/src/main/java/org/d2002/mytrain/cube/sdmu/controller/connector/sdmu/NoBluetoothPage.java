/*
 * Dead-end wizard page shown when Bluetooth is unavailable. It displays a large red, bold message
 * telling the user to cancel, and points its next page at the finish page instead of moving on to
 * scanning and pairing.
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
import org.eclipse.wb.swt.SWTResourceManager;

public class NoBluetoothPage extends AbstractWizardPage3<SdmuDetectGroup> {

	public static final String ID = NoBluetoothPage.class.getName();
	private Label lblX;

	/**
	 * Create the wizard page.
	 */
	public NoBluetoothPage() {
		super(ID);
		setTitle("Selection du système de mesure de vitesse");
		setDescription("Procédure d'appairage avec un wagon SDMU");
		// The literal ID sends Next to the finish page, so the pairing steps are never reached
		// from here.
		setNextPageID("AbstractWizardPage3.finishpage");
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
		// Red text marks this page as an error state, as opposed to the plain demo and scan pages.
		lblX.setForeground(SWTResourceManager.getColor(SWT.COLOR_RED));
		lblX.setAlignment(SWT.CENTER);
		lblX.setLayoutData(
				new GridData(SWT.CENTER, SWT.CENTER, true, true, 1, 1));
		// The \r\n splits the message over two centred lines.
		lblX.setText(
				"Fonction bluetooth non disponible\r\nCliquez sur Annuler");
		// The font is enlarged to 16 points and made bold, matching the demo page's banner.
		FontHelper.modifyFont(lblX, SWT.BOLD, 16, null, null);

	}

}
