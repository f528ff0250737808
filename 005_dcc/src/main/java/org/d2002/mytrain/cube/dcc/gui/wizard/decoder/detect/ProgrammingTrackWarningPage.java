/*
 * Displays a single centered, enlarged bold italic message asking the user to place the machine on
 * the service track. The page has no input and never changes its own completeness.
 */
package org.d2002.mytrain.cube.dcc.gui.wizard.decoder.detect;

import org.d2002.mytrain.core.emf.ewidget.ewizard.EWizardPage3;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.util.misc.FontHelper;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class ProgrammingTrackWarningPage extends EWizardPage3<Decoder, DetectGroup> {
	public static final String ID = ProgrammingTrackWarningPage.class.getCanonicalName();

	private Label lblMessage;

	public ProgrammingTrackWarningPage() {
		super(ID);
		setTitle("Detection du décodeur sur la voie de  programmation");
		setDescription("Mise en place de la machine sur la voie de service.");
	}

	private Composite composite;

	@Override
	public void createPageContent(Composite parent) {
		parent.setLayout(new GridLayout(1, false));

		composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		// Grabbing space in both directions with centered alignment keeps the message in the
		// middle of the page.
		composite.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true, 1, 1));

		lblMessage = new Label(composite, SWT.NONE);
		lblMessage.setText("Veuillez placer la machine à configurer\nsur la voie de service");
		FontHelper.modifyFont(lblMessage, SWT.BOLD | SWT.ITALIC, 20, null, null);
	}
}
