/*
 * Final page of the decoder group. It is marked complete at construction, so it never holds back
 * finishing the wizard, and it shows its own description as a large bold italic message.
 */
package org.d2002.mytrain.cube.dcc.gui.wizard.decoder;

import org.d2002.mytrain.core.emf.ewidget.ewizard.EWizardPage3;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.util.misc.FontHelper;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class DecoderGroupCompletedPage extends EWizardPage3<Decoder, DecoderGroup>
{
	public static final String ID = DecoderGroupCompletedPage.class.getCanonicalName();

	public DecoderGroupCompletedPage()
	{
		super(ID);
		setTitle("Synchronisation du décodeur");
		setDescription("Décodeur synchronisé et pret à l'emploie.");
		setPageComplete(true);
	}

	private Label lblMessage;

	private Composite composite;

	@Override
	public void createPageContent(Composite parent)
	{
		parent.setLayout(new GridLayout(1, false));

		composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		// CENTER alignment with grab in both directions keeps the message in the middle of the
		// page whatever the dialog size.
		composite.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true, 1, 1));

		lblMessage = new Label(composite, SWT.NONE);
		// Reusing the description keeps the header text and the message identical.
		lblMessage.setText(getDescription());
		FontHelper.modifyFont(lblMessage, SWT.BOLD | SWT.ITALIC, 20, null, null);
	}
}
