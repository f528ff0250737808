/*
 * Wizard page that copies CV values from another decoder into the decoder being configured. An
 * on/off toggle enables a reference-decoder combo. Each toggle or combo change runs updateWarning,
 * which rebuilds listCV from the chosen decoder's CVs minus its address, user-ID and
 * decoder-configuration CVs, then previews them. The combo is filled in showPage when arriving
 * forward. When leaving forward, hidePage writes each listed CV's value into the matching CV of
 * the page's model, so listCV is the state shared between the preview and the copy.
 */
package org.d2002.mytrain.cube.dcc.gui.wizard.decoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.d2002.mytrain.core.emf.EMFHelper;
import org.d2002.mytrain.core.emf.ewidget.ECombo0;
import org.d2002.mytrain.core.emf.ewidget.ewizard.EWizardPage3;
import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.cube.dcc.controller.decoder.DecoderController;
import org.d2002.mytrain.cube.dcc.controller.util.DccHelper;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.ConfigurationVariable;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.ConfigurationVariableStatus;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.swt.widget.onoff.OnOffButton;
import org.d2002.util.misc.FontHelper;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wb.swt.ResourceManager;

public class ImportCVFromExisitingDecoder extends EWizardPage3<Decoder,DecoderGroup> {

	public static final String ID = ImportCVFromExisitingDecoder.class.getCanonicalName();
	
	private Label lblMessage;
	
	private Label lblAskImport;
	private OnOffButton onOffButton;
	private Label lblDecoder;
	private ECombo0 comboDecoder;
	private Label lblExplannation;
	private Label lblWarning;

	public ImportCVFromExisitingDecoder() {
		super(ID);
		setTitle("Configuration du décodeur");
		setDescription("Import des CV à partir d'un décodeur existant");
	} 
	
	@Override
	public void createPageContent(Composite parent) {
		// Three-column grid; the bare Labels created below are fillers that keep each visible
		// widget in its intended column and add blank rows.
		parent.setLayout(new GridLayout(3, false));
		
		lblAskImport = new Label(parent, SWT.NONE);
		lblAskImport.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1));
		lblAskImport.setText("Désirez importer les CV d'un décodeur existant");
		
		onOffButton = new OnOffButton(parent, SWT.NONE);  
		onOffButton.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		onOffButton.setUncheckedLabel("NON");
		onOffButton.setCheckedLabel("OUI");
		onOffButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateEnabled();
				
			}
		});
	
		// Blank row: these three fillers occupy the three columns between the toggle row and the
		// decoder row.
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		
		new Label(parent, SWT.NONE);
		
		lblDecoder = new Label(parent, SWT.NONE);
		lblDecoder.setText("Decodeur de référence:");
		lblDecoder.setEnabled(false);
		FontHelper.modifyFont(lblDecoder, SWT.BOLD, null, null, null);
		
		// Items are not set here; showPage fills them from the model when the page is reached
		// going forward.
		comboDecoder = new ECombo0(parent, SWT.NONE,ModelManager.getInstance().getLabelProvider());
		comboDecoder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		comboDecoder.setEnabled(false);
		
		new Label(parent, SWT.NONE);
		
		comboDecoder.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateWarning();
				
			}
		});
		
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		
		lblExplannation = new Label(parent, SWT.WRAP);
		lblExplannation.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, 3, 1));
		// The model's display text is read once, when the page content is built.
		lblExplannation.setText("L'ensemble des CV du décodeur sélectionné (à l'exception de l'adresse et l'identifiant) seront copié dans le décodeur "+EMFHelper.getText(getModel())+"\nSuite à cette opération certains CV's pourront apparaitre en conflit. Veuillez confirmer leur écriture dans le décodeur.");
		FontHelper.modifyFont(lblExplannation, SWT.ITALIC, 10, null, null);
		
		
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		
		lblWarning = new Label(parent, SWT.WRAP);
		GridData gd_lblWarning = new GridData(SWT.FILL, SWT.FILL, false, false, 3, 1);
		// Reserves about three lines of height for the wrapped warning or CV summary.
		gd_lblWarning.heightHint = 48;
		lblWarning.setLayoutData(gd_lblWarning);
		lblWarning.setText("");
		FontHelper.modifyFont(lblWarning, SWT.ITALIC, 10, null, null);
		
		
		// Aligns the combo, its label and the warning with the toggle's initial state before the
		// page is first shown.
		updateEnabled();
		
		
	}

	@Override
	protected void showPage(boolean goNext) {
		super.showPage(goNext);
		// Items are refreshed only on forward arrival; returning with Back leaves the current
		// items in place.
		if(goNext) comboDecoder.setItemsFor(getModel());
	}

	/**
	 * Enabling follows the toggle, and the warning is recomputed so listCV always matches the
	 * toggle state.
	 */
	private void updateEnabled() {
		comboDecoder.setEnabled(onOffButton.getSelection());
		lblDecoder.setEnabled(onOffButton.getSelection());
		updateWarning();
	}

	/**
	 * CVs of the reference decoder that hidePage will copy; emptied whenever the toggle is off or
	 * no decoder is selected.
	 */
	private List<ConfigurationVariable> listCV = new ArrayList<ConfigurationVariable>();
	private Label lblUnused;

	private void updateWarning() {
		
		// Toggle off: the list is cleared so hidePage copies nothing.
		if(!onOffButton.getSelection()) {
			lblWarning.setText("");
			listCV.clear();
		}
		else {
			
			Decoder decoder = (Decoder)comboDecoder.getEMFSelection();
			if(decoder!=null) {
				int cvNotSynchronized = 0;
				listCV.clear();
				
				//list the CV which is not related to address, user id or decoder configuration
				DecoderController controller = (DecoderController)FactoryManager.getInstance().getController(decoder, true);
				// Starts from every CV of the reference decoder, then removes the controller's CVs
				// for each excluded number list; removeAll matches by equals. Example: for CVs 1,
				// 3 and 29, if the lists yield CV 1 and CV 29, listCV ends as [3].
				listCV.addAll(decoder.getCV());
				listCV.removeAll(controller.getCVs(DccHelper.addressRelatedCVList));
				listCV.removeAll(controller.getCVs(DccHelper.userIDRelatedCVList));	
				listCV.removeAll(controller.getCVs(DccHelper.decoderConfigCVList));	
				// Any kept CV whose status is not SYNCHRONIZED makes the summary red with a
				// warning prefix.
				for(ConfigurationVariable cv:listCV) {
					if(!cv.getStatus().equals(ConfigurationVariableStatus.SYNCHRONIZED))
						cvNotSynchronized++;
				}
				
				// Nothing left to import: red message, and listCV stays empty so hidePage does
				// nothing.
				if(listCV.size()==0){
					lblWarning.setText("Aucun CV disponibles pour ce décodeur");
					lblWarning.setForeground(ResourceManager.getColor(SWT.COLOR_RED));
				}
				else {
					// Sorted with cvComparator before generateCVList formats the summary, so CVs
					// appear in that order.
					Collections.sort(listCV,DccHelper.cvComparator);									
					StringBuffer summary = new StringBuffer();
					summary.append("Les CVs suivant seront importés : ");
					summary.append( DecoderController.generateCVList(listCV));
					if(cvNotSynchronized==0) {
						lblWarning.setText(summary.toString());
						lblWarning.setForeground(ResourceManager.getColor(SWT.COLOR_BLACK));
					}
					else {
						lblWarning.setText("Attention certains CV ne sont pas synchrinisés.\n"+summary.toString());
						lblWarning.setForeground(ResourceManager.getColor(SWT.COLOR_RED));
					}
					
				}
				
			}
			else {
				// A toggle that is on with no selected decoder also empties the list.
				lblWarning.setText("Pas de décodeur sélecctionné");
				listCV.clear();
				lblWarning.setForeground(ResourceManager.getColor(SWT.COLOR_RED));
			}
				
		}
	}
	

	@Override
	protected void hidePage(boolean goNext) {
		// Copies only when leaving forward with the toggle on and at least one CV listed.
		if(goNext && onOffButton.getSelection() && listCV.size()>0) {
			for(ConfigurationVariable cv:listCV) {
				//Update the new decoder CV
				DecoderController controller = (DecoderController)FactoryManager.getInstance().getController(getModel(), true);
				// The target must have a CV for each copied number; only the value is copied,
				// through setValue.
				controller.getCV(cv.getNumber()).setValue(cv.getValue());
			}
			// Confirms the import, naming the reference decoder by its display text.
			MessageDialog.openInformation(getShell(), getTitle(), "Import des CVs de "+EMFHelper.getText(comboDecoder.getEMFSelection())+" complété.");
		}
		
	}
}
