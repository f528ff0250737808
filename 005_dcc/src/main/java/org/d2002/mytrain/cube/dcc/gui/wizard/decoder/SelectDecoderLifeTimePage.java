/*
 * Wizard page on which the user marks the model decoder as permanent or temporary. Each radio
 * button's listener writes the model's transient flag directly. showPage sets the radios from that
 * flag whenever the page appears. The page is skipped in both directions once the decoder belongs
 * to an EMF resource.
 */
package org.d2002.mytrain.cube.dcc.gui.wizard.decoder;

import org.d2002.mytrain.core.emf.ewidget.ewizard.EWizardGroup3;
import org.d2002.mytrain.core.emf.ewidget.ewizard.EWizardPage3;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.util.misc.FontHelper;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class SelectDecoderLifeTimePage extends EWizardPage3<Decoder,EWizardGroup3<Decoder,?>> {

	public static final String ID = SelectDecoderLifeTimePage.class.getCanonicalName();
	
	private Button btnRBPersistent;
	private Button btnRBTransient;

	private Label lblSpacerAbovePersistent;
	private Label lblSpacerAboveTransient;
	private Label lblPersistentExplanation;
	private Label lblTransientExplanation;

	
	public SelectDecoderLifeTimePage() {
		super(ID);
		setTitle("Configuration du décodeur");
		setDescription("Veuillez selectionné le type de décodeur: Permanent ou Temporaire");
	}
	
	@Override
	public void createPageContent(Composite parent) {
		// Single column: spacer, radio and indented explanation are stacked for each choice.
		parent.setLayout(new GridLayout(1, false));
		
		lblSpacerAbovePersistent = new Label(parent, SWT.NONE);
		
		btnRBPersistent = new Button(parent, SWT.RADIO);
		btnRBPersistent.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				
			}
		});
		btnRBPersistent.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		FontHelper.modifyFont(btnRBPersistent, SWT.BOLD, null, null, null);
		btnRBPersistent.setText("Permanant:");
		btnRBPersistent.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// SWT sends a selection event to the radio losing selection as well as to the one
				// gaining it, so both listeners fire; the persistent one writes the negation, and
				// both writes agree.
				getModel().setTranscient(!btnRBPersistent.getSelection());
			}
		});
		
		lblPersistentExplanation = new Label(parent, SWT.NONE);
		GridData gd_lblPersistentExplanation = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		// The 16-pixel indent sets the explanation off under its radio button.
		gd_lblPersistentExplanation.horizontalIndent = 16;
		lblPersistentExplanation.setLayoutData(gd_lblPersistentExplanation);
		FontHelper.modifyFont(lblPersistentExplanation, SWT.ITALIC, null, null, null);
		lblPersistentExplanation.setText("Le décodeur sera automatiquement sauvegardé à lors de l'extinction de\r\nMyCube et pourra être classé sous la rubrique 'Décodeur' du naviagteur.");
		
		lblSpacerAboveTransient = new Label(parent, SWT.NONE);
		
		btnRBTransient = new Button(parent, SWT.RADIO);
		FontHelper.modifyFont(btnRBTransient, SWT.BOLD, null, null, null);
		btnRBTransient.setText("Temporaire:");
		btnRBTransient.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				getModel().setTranscient(btnRBTransient.getSelection());
			}
		});
		
		lblTransientExplanation = new Label(parent, SWT.NONE);
		GridData gd_lblTransientExplanation = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_lblTransientExplanation.horizontalIndent = 16;
		lblTransientExplanation.setLayoutData(gd_lblTransientExplanation);
		FontHelper.modifyFont(lblTransientExplanation, SWT.ITALIC, null, null, null);
		lblTransientExplanation.setText("Le décodeur sera automatiquement effacé lors de l'extinction de MyCube.\r\nCe type de décodeur est particulièrement recommandé lors que vous désiré essayé la\r\nmachine d'un ami qui n'est pas destinée à tourné de façon permanente sur votre réseau.");
		
		

		
	}
	
	@Override
	protected void showPage(boolean goNext) {
		// Radios are set from the model each time the page is shown, in either direction, so a
		// flag set earlier is displayed.
		btnRBPersistent.setSelection(!getModel().isTranscient());
		btnRBTransient.setSelection(getModel().isTranscient());
		
	}

	
	@Override
	public boolean skip(boolean goNext) {
		// A decoder already held in a resource keeps its lifetime; only decoders with no resource
		// are offered the choice.
		if(getModel().eResource()!=null)return true;
		else return false;
	}

	
}
