/*
 * Shown when one stored decoder matched, and displays a summary caption and component followed by
 * three radio choices. Confirming keeps the matched decoder as the model. Refusing routes to
 * AttachPage. Choosing a new decoder swaps in the group's new decoder. showPage records the
 * incoming model in matchedDecoder, so the confirm choice can restore it even after the
 * new-decoder choice has replaced the model.
 */
package org.d2002.mytrain.cube.dcc.gui.wizard.decoder.detect;

import org.d2002.mytrain.core.emf.ewidget.ewizard.EWizardPage3;
import org.d2002.mytrain.cube.dcc.gui.ewidget.EDecoderSummary;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class OneMatchPage extends EWizardPage3<Decoder, DetectGroup> {
	public static final String ID = OneMatchPage.class.getName();

	private Label lblUnused;
	private EDecoderSummary decoderSummaryComposite;
	private Button btnOK;
	private Button btnAttachDecoder;
	private Button btnNewDecoder;
	private Label lblSummaryCaption;
	/**
	 * Holds the model as it was when the page was entered forward, and is restored by the OK
	 * radio.
	 */
	private Decoder matchedDecoder;

	public OneMatchPage() {
		super(ID);
		setTitle("Detection du décodeur sur la voie de  programmation");
		setDescription("La lecture des CV du decodeur actuellement sur la voie de programmation\r\na permis d'indentifer comme correspondant au produit suivant dans la base de donnée.");
		setPageComplete(false);
	}

	@Override
	public void createPageContent(Composite parent) {
		parent.setLayout(new GridLayout(1, false));
		lblSummaryCaption = new Label(parent, SWT.NONE);
		GridData gd_lblSummaryCaption = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_lblSummaryCaption.horizontalIndent = 20;
		lblSummaryCaption.setLayoutData(gd_lblSummaryCaption);
		lblSummaryCaption.setText("Fiche descriptive du decodeur sur la voie de programmation:");

		decoderSummaryComposite = new EDecoderSummary(parent, SWT.NONE);
		GridData gd_decoderSummaryComposite = new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1);
		gd_decoderSummaryComposite.horizontalIndent = 20;
		decoderSummaryComposite.setLayoutData(gd_decoderSummaryComposite);

		btnOK = new Button(parent, SWT.RADIO);
		GridData gd_btnOK = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_btnOK.verticalIndent = 10;
		gd_btnOK.horizontalIndent = 20;
		btnOK.setLayoutData(gd_btnOK);
		btnOK.setText("OUI, il s'agit bien du decodeur actuellement sur la voie de programation");

		btnOK.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Setting the model back to matchedDecoder undoes an earlier switch to the new
				// decoder.
				setNextPageID("AbstractWizardPage3.groupened");
				setPageComplete(true);
				setModel(matchedDecoder);
			}
		});

		btnAttachDecoder = new Button(parent, SWT.RADIO);
		GridData gd_btnAttachDecoder = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_btnAttachDecoder.horizontalIndent = 20;
		btnAttachDecoder.setLayoutData(gd_btnAttachDecoder);
		btnAttachDecoder.setText("NON, il ne s'agit pas du bon decodeur, veuillez me donner la liste des décodeurs enregistrés.");

		btnAttachDecoder.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Routes to AttachPage without touching the model.
				setNextPageID(AttachPage.ID);
				setPageComplete(true);
			}
		});

		btnNewDecoder = new Button(parent, SWT.RADIO);
		GridData gd_btnNewDecoder = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_btnNewDecoder.horizontalIndent = 20;
		btnNewDecoder.setLayoutData(gd_btnNewDecoder);
		btnNewDecoder.setText("Je souhaite creer un nouveau décodeur.");

		btnNewDecoder.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Acts only on the radio that became selected, because a radio losing selection
				// also sends this event.
				if (!btnNewDecoder.getSelection()) return;
				setModel(getGroup().getNewDecoder());
				setNextPageID("AbstractWizardPage3.groupened");
				setPageComplete(true);
			}
		});
	}

	@Override
	protected void showPage(boolean goNext) {
		if (goNext) {
			// Captured only on forward entry, so returning to this page does not overwrite it with
			// a model that a radio choice may have changed.
			matchedDecoder = getModel();

			// The address comes from this page's model, while the user ID is read from the
			// wizard's model.
			setTitle(String.format("Confirmation de l'identité du decodeur (Adresse: %s, Identification: %d)", getModel().getAddress(), getWizard().getModel().getUserID()));
		}
	}
}
