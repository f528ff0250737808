/*
 * Lets the user either link the decoder read from the programming track to a stored decoder picked
 * from a combo, or ask for a new decoder instead. updateComboList fills the combo from the group's
 * preferred decoders when the filter box is checked, or from every decoder of the command station
 * manager otherwise. The combo's Modify listener turns the chosen item into a controller and
 * passes it to selectDecoder, which sets the page model and completeness. showPage rebuilds the
 * list each time the page is shown and preselects the current model when the list holds it.
 */
package org.d2002.mytrain.cube.dcc.gui.wizard.decoder.detect;

import java.util.ArrayList;
import java.util.List;

import org.d2002.mytrain.core.emf.ewidget.ewizard.EWizardPage3;
import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.cube.dcc.Activator;
import org.d2002.mytrain.cube.dcc.controller.commandstation.CommandStationManager;
import org.d2002.mytrain.cube.dcc.controller.decoder.DecoderController;
import org.d2002.mytrain.cube.dcc.gui.ewidget.EDecoderSummary;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.eclipse.emf.common.ui.celleditor.ExtendedComboBoxCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

public class AttachPage extends EWizardPage3<Decoder, DetectGroup> {
	public static final String ID = AttachPage.class.getName();

	private Combo combo;
	private Button btnFilter;
	private Button btnNewDecoder;
	/**
	 * Kept parallel to the combo items: item i of the combo is decoderList.get(i), so both are
	 * rebuilt together in updateComboList.
	 */
	private List<Decoder> decoderList;
	private Button btnAttach;
	private EDecoderSummary decoderSummaryComposite;

	public AttachPage() {
		super(ID);
		setTitle("Detection du décodeur sur la voie de  programmation");
		setDescription("La lecture des CV du decodeur actuellement sur la voie de programmation\r\na permis la selection de plusieurs decodeur enregistés dans la base de donnée.");
		// Stays incomplete until a decoder choice gives the page a model.
		setPageComplete(false);
	}

	@Override
	public void createPageContent(Composite parent) {
		setNextPageID("AbstractWizardPage3.groupened");

		parent.setLayout(new GridLayout(1, false));

		btnAttach = new Button(parent, SWT.RADIO);
		GridData gd_btnAttach = new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1);
		gd_btnAttach.horizontalIndent = 20;
		btnAttach.setLayoutData(gd_btnAttach);
		btnAttach.setText("La machine sur la voie de programmation correspond au decodeur suivant:");
		// The attach option starts selected, so the combo and the filter box start enabled.
		btnAttach.setSelection(true);
		btnAttach.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// This handler runs both when the attach radio is selected and when it is
				// deselected, so the combo and the filter follow its state. On reselection, a
				// synthetic Modify event re-runs the combo handler so the model and completeness
				// match the combo again.
				combo.setEnabled(btnAttach.getSelection());
				btnFilter.setEnabled(btnAttach.getSelection());
				if (btnAttach.getSelection())
					combo.notifyListeners(SWT.Modify, new Event());
			}
		});

		combo = new Combo(parent, SWT.NONE);
		GridData gd_combo = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
		gd_combo.horizontalIndent = 40;
		combo.setLayoutData(gd_combo);

		decoderSummaryComposite = new EDecoderSummary(parent, SWT.NONE);
		decoderSummaryComposite.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 2));

		btnFilter = new Button(parent, SWT.CHECK);
		GridData gd_btnFilter = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
		gd_btnFilter.horizontalIndent = 40;
		btnFilter.setLayoutData(gd_btnFilter);
		btnFilter.setText("Reduire la liste aux decodeurs probables");
		btnFilter.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateComboList();
			}
		});

		btnNewDecoder = new Button(parent, SWT.RADIO);
		GridData gd_btnNewDecoder = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_btnNewDecoder.verticalIndent = 10;
		gd_btnNewDecoder.horizontalIndent = 20;
		btnNewDecoder.setLayoutData(gd_btnNewDecoder);
		btnNewDecoder.setText("Je préfere creer un nouveau decodeur");
		// Empty label taking the next grid cell.
		new Label(parent, SWT.NONE);

		btnNewDecoder.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (btnNewDecoder.getSelection()) {
					// Only the newly selected state acts here; deselection is handled through the
					// attach radio's listener.
					setModel(getGroup().getNewDecoder());
					setPageComplete(true);
				}
			}
		});

		// React to any change of the combo content or selection
		combo.addListener(SWT.Modify, new Listener() {
			public void handleEvent(Event event) {
				try {
					// An index of -1 means no item is selected, for example after clearSelection,
					// and falls back to selectDecoder(null).
					if (combo.getSelectionIndex() >= 0) {
						// The decoder is taken from decoderList at the combo index, which is why
						// both lists must stay aligned.
						DecoderController selection = (DecoderController) FactoryManager
								.getInstance()
								.getController(
										decoderList.get(combo .getSelectionIndex()),
										true);
						selectDecoder(selection);
					} else {
						selectDecoder(null);
					}
				} catch (Exception e) {
					// A failed lookup or cast is reported in an error box and leaves the model
					// unchanged.
					Activator.logger.openErrorBox(e);
				}
			}
		});
	}

	/**
	 * With a controller, its model becomes the page model and the page is complete. With null, the
	 * group's new decoder becomes the model, and the page is complete only if the new-decoder
	 * radio is selected.
	 */
	private void selectDecoder(DecoderController decoderController) {
		if (decoderController != null) {
			setModel((Decoder) decoderController.getModel());
			setPageComplete(true);
		} else {
			setModel(getGroup().getNewDecoder());
			setPageComplete(btnNewDecoder.getSelection());
		}
	}

	private void updateComboList() {
		// A fresh list on every call keeps the indices equal to the combo's new items.
		decoderList = new ArrayList<Decoder>();
		if (btnFilter.getSelection())
			decoderList.addAll(getGroup().getPreferredDecoderList());
		else {
			decoderList.addAll(CommandStationManager.getInstance().getDecoderList(false));
		}

		String[] items = ExtendedComboBoxCellEditor.createItems(
				decoderList,
				ModelManager.getInstance().getLabelProvider(), true);
		combo.setItems(items);
		// If the current model is in the list, for example at index 2, item 2 is selected;
		// otherwise indexOf gives -1 and the combo selection is cleared.
		int selection = decoderList.indexOf(getModel());
		if (selection == -1)
			combo.clearSelection();
		else
			combo.select(selection);
	}

	@Override
	protected void showPage(boolean goNext) {
		// The filter is checked only with more than one preferred decoder. With 3 candidates the
		// combo lists just those three; with 0 or 1 it lists every decoder.
		btnFilter.setSelection(getGroup().getPreferredDecoderList().size() > 1);
		updateComboList();
		// The title shows the model's address and user ID only when the page is entered going
		// forward.
		if (goNext) {
			setTitle(String.format("Assotiation du décodeur sur la voie de  programmation (Adresse: %s, Identification: %d)", getModel().getAddress(), getModel().getUserID()));
		}
	}

}
