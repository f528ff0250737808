/*
 * Shown when no stored decoder matched the read decoder, and offers two radio choices. The attach
 * choice routes to AttachPage. The new-decoder choice sets the group's new decoder as the model
 * and goes to the next page ID that the other detection pages also use for a finished choice. The
 * page stays incomplete until one of the radios is picked.
 */
package org.d2002.mytrain.cube.dcc.gui.wizard.decoder.detect;

import org.d2002.mytrain.core.emf.ewidget.ewizard.EWizardPage3;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class NoMatchPage extends EWizardPage3<Decoder, DetectGroup> {
	public static final String ID = NoMatchPage.class.getName();

	private Button btnNewDecoder;
	private Button btnAttachDecoder;
	private Label lblQuestion;

	public NoMatchPage() {
		super(ID);
		setTitle("Detection du décodeur sur la voie de  programmation");
		setDescription("La lecture des CV du decodeur actuellement sur la voie de programmation\r\nne permet pas l'identification d'un des décodeur enregisté dans la base de donnée.");
		setPageComplete(false);
	}

	@Override
	public void createPageContent(Composite parent) {
		parent.setLayout(new GridLayout(1, false));

		lblQuestion = new Label(parent, SWT.NONE);
		GridData gd_lblQuestion = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_lblQuestion.horizontalIndent = 20;
		lblQuestion.setLayoutData(gd_lblQuestion);
		lblQuestion.setText("Decodeur inconnu, que désirez vous faire ?");

		btnAttachDecoder = new Button(parent, SWT.RADIO);
		GridData gd_btnAttachDecoder = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_btnAttachDecoder.horizontalIndent = 30;
		btnAttachDecoder.setLayoutData(gd_btnAttachDecoder);
		btnAttachDecoder.setText("L'associer avec un decodeur déjà enregistré dans la base de donnée.");
		btnAttachDecoder.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Only the routing changes here; the model is left as it is.
				setNextPageID(AttachPage.ID);
				setPageComplete(true);
			}
		});

		btnNewDecoder = new Button(parent, SWT.RADIO);
		GridData gd_btnNewDecoder = new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1);
		gd_btnNewDecoder.horizontalIndent = 30;
		btnNewDecoder.setLayoutData(gd_btnNewDecoder);
		btnNewDecoder.setText("Creer un nouveau décodeur.");
		btnNewDecoder.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// SWT also sends a selection event to a radio when it loses selection, so this
				// guard lets only the newly selected button act.
				if (!btnNewDecoder.getSelection()) return;
				setModel(getGroup().getNewDecoder());
				setNextPageID("AbstractWizardPage3.groupened");
				setPageComplete(true);
			}
		});

	}

	@Override
	protected void showPage(boolean goNext) {
		// The model's address and user ID go into the title only when the page is entered going
		// forward.
		if (goNext) {
			setTitle(String.format("Decodeur inconnu dans la base de donnée (Adresse: %s, Identification: %d)", getModel().getAddress(), getModel().getUserID()));
		}
	}
}
