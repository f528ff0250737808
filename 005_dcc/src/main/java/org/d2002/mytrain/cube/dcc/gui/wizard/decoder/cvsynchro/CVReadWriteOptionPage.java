/*
 * Lets the user pick which optional CV reads and writes to add on top of the conflict ones before
 * a decoder sync, and turns that choice into the group's final read and write lists. When entered
 * moving forward, showPage asks the DecoderController for CVs by status and splits them into
 * modified, never-read, in-error and remaining sets, with conflict CVs taken out of all but the
 * error set. Each set is shown with a count, a checkbox and a list button. Every checkbox change
 * calls updateSummary, which rebuilds readList and writeList from the group's conflict lists plus
 * the checked sets and sets the next page id. When the page is left moving forward, hidePage
 * copies those two lists into the CVSynchroGroup, whose transfer page then uses them.
 */
package org.d2002.mytrain.cube.dcc.gui.wizard.decoder.cvsynchro;

import java.util.Collections;
import java.util.List;

import org.d2002.mytrain.core.emf.ewidget.ewizard.EWizardPage3;
import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.mytrain.cube.dcc.controller.decoder.DecoderController;
import org.d2002.mytrain.cube.dcc.controller.util.DccHelper;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.ConfigurationVariable;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.ConfigurationVariableStatus;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.util.misc.FontHelper;
import org.d2002.util.misc.UniqueList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class CVReadWriteOptionPage extends EWizardPage3<Decoder, CVSynchroGroup> {
	/**
	 * Key under which each list button stores the text its dialog shows; the text is set in
	 * showPage and read by listListener.
	 */
	private static final String DATA_CVLIST = "cvlist";
	
	/**
	 * One listener is shared by all four "Voir la liste" buttons. It finds the clicked button from
	 * the event source and shows the text stored on it under DATA_CVLIST, so each button shows its
	 * own list without a handler of its own.
	 */
	private static final SelectionAdapter listListener = new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			Button button = (Button)e.getSource();
			MessageDialog.openInformation(button.getShell(), "Liste des CV", button.getData(DATA_CVLIST).toString());
		}
	};

	public static final String ID = CVReadWriteOptionPage.class.getCanonicalName();
	
	private Label lblOption;
	private Label lblWriteModified;
	private Label lblReadUndread;
	private Button btnWriteModified;
	private Button btnReadUndread;
	private Button btnReadAll;
	private Label lblReadAll;
	private Label lblSummary;
	private Label lblSummary2;
	
	/**
	 * Controller for the decoder model, looked up again each time the page is entered moving
	 * forward.
	 */
	private DecoderController controller;

	public CVReadWriteOptionPage() {
		super(ID);
		setTitle("Synchrronisation du décodeur");
		setDescription("Liste des opération d'écriture et lectures optionnelles.");
	}

	@Override
	public void createPageContent(Composite parent) {
		// Two columns: column one holds each checkbox with its description label below it, and
		// column two holds the matching list button, which spans both rows.
		parent.setLayout(new GridLayout(2, false));
		
		lblOption = new Label(parent, SWT.NONE);
		lblOption.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		lblOption.setText("Options:");
		FontHelper.modifyFont(lblOption, SWT.BOLD, null, null, null);
		// Empty filler so the header takes a whole row and the next checkbox starts in column one.
		new Label(parent, SWT.NONE);
		
		btnWriteModified = new Button(parent, SWT.CHECK);
		btnWriteModified.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		btnWriteModified.setText("Ecrire les CV modifiés");
		// Any change to a checkbox reruns updateSummary, so the summary and the next page id
		// follow the current choice.
		btnWriteModified.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateSummary();
			}
		});
		
		btnWriteModifiedList = new Button(parent, SWT.NONE);
		// A vertical span of 2 keeps the button beside both the checkbox and its description
		// label.
		btnWriteModifiedList.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, true, false, 1, 2));
		btnWriteModifiedList.setText("Voir la liste");
		btnWriteModifiedList.addSelectionListener(listListener);
		
		lblWriteModified = new Label(parent, SWT.WRAP);
		GridData gd_lblWriteModified = new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1);
		// The height hint and indent set the description under its checkbox; the "..." text is
		// replaced by a count in showPage.
		gd_lblWriteModified.heightHint = 24;
		gd_lblWriteModified.horizontalIndent = 16;
		lblWriteModified.setLayoutData(gd_lblWriteModified);
		lblWriteModified.setText("...");
		FontHelper.modifyFont(lblWriteModified, SWT.ITALIC, 10, null, null);
		
		btnReadUndread = new Button(parent, SWT.CHECK);
		btnReadUndread.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		btnReadUndread.setText("Lire les CV non lus");
		btnReadUndread.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateSummary();
			}
		});
		
		btnReadUndreadList = new Button(parent, SWT.NONE);
		btnReadUndreadList.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, true, false, 1, 2));
		btnReadUndreadList.setText("Voir la liste");
		btnReadUndreadList.addSelectionListener(listListener);
		
		lblReadUndread = new Label(parent, SWT.WRAP);
		GridData gd_lblReadUndread = new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1);
		gd_lblReadUndread.heightHint = 24;
		gd_lblReadUndread.horizontalIndent = 16;
		lblReadUndread.setLayoutData(gd_lblReadUndread);
		lblReadUndread.setText("...");
		FontHelper.modifyFont(lblReadUndread, SWT.ITALIC, 10, null, null);
		
		btnReadAll = new Button(parent, SWT.CHECK);
		btnReadAll.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, true, false, 1, 1));
		btnReadAll.setText("Lire tous les CV");
		btnReadAll.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateSummary();
			}
		});
		
		btnReadAllList = new Button(parent, SWT.NONE);
		btnReadAllList.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, true, false, 1, 2));
		btnReadAllList.setText("Voir la liste");
		btnReadAllList.addSelectionListener(listListener);
		
		lblReadAll = new Label(parent, SWT.WRAP);
		GridData gd_lblReadAll = new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1);
		gd_lblReadAll.heightHint = 24;
		gd_lblReadAll.horizontalIndent = 16;
		lblReadAll.setLayoutData(gd_lblReadAll);
		lblReadAll.setText("...");
		FontHelper.modifyFont(lblReadAll, SWT.ITALIC, 10, null, null);
		
		btnReadError = new Button(parent, SWT.CHECK);
		btnReadError.setText("Lire les CV en erreur");
		btnReadError.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateSummary();
			}
		});
		btnReadErrorList = new Button(parent, SWT.NONE);
		btnReadErrorList.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 2));
		btnReadErrorList.setText("Voir la liste");
		btnReadErrorList.addSelectionListener(listListener);
		
		lblReadError = new Label(parent, SWT.NONE);
		GridData gd_lblReadError = new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1);
		gd_lblReadError.heightHint = 23;
		gd_lblReadError.horizontalIndent = 16;
		lblReadError.setLayoutData(gd_lblReadError);
		lblReadError.setText("...");
		FontHelper.modifyFont(lblReadError, SWT.ITALIC, 10, null, null);
		
		lblSummary2 = new Label(parent, SWT.NONE);
		lblSummary2.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		lblSummary2.setText("Résumé:");
		FontHelper.modifyFont(lblSummary2, SWT.BOLD, null, null, null);
		// Filler so the summary label below starts on its own row in column one.
		new Label(parent, SWT.NONE);
		
		lblSummary = new Label(parent, SWT.WRAP);
		GridData gd_lblSummary = new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1);
		gd_lblSummary.heightHint = 48;
		lblSummary.setLayoutData(gd_lblSummary);
		lblSummary.setText("...");
		FontHelper.modifyFont(lblSummary, SWT.ITALIC, 10, null, null);
		new Label(parent, SWT.NONE);
	}

	@Override
	public boolean skip(boolean goNext) {
		// The page is skipped whenever the group reports that the decoder is not on the
		// programming track, so no read or write option is offered then.
		return !getGroup().isDecoderOnProgrammingTrack();
	}
	
	/**
	 * These four candidate sets are rebuilt in showPage: modified CVs to write, never-read CVs,
	 * CVs already in sync and CVs in error.
	 */
	private List<ConfigurationVariable> writeModifiedCVList = new UniqueList<ConfigurationVariable>();
	private List<ConfigurationVariable> readUnreadCVList = new UniqueList<ConfigurationVariable>();
	private List<ConfigurationVariable> readOtherCVList = new UniqueList<ConfigurationVariable>();
	private List<ConfigurationVariable> readErrorCVList = new UniqueList<ConfigurationVariable>();
	/**
	 * The final choice, rebuilt by updateSummary and handed to the group in hidePage.
	 */
	private List<ConfigurationVariable> readList = new UniqueList<ConfigurationVariable>();
	private List<ConfigurationVariable> writeList = new UniqueList<ConfigurationVariable>();
	private Button btnWriteModifiedList;
	private Button btnReadUndreadList;
	private Button btnReadAllList;
	private Button btnReadError;
	private Label lblReadError;
	private Button btnReadErrorList;
	
	@Override
	protected void showPage(boolean goNext) {
		super.showPage(goNext);
		// Lists are rebuilt only when arriving moving forward; coming back from the next page
		// keeps the previous lists and checkbox states.
		if (goNext) {
			// Remplir les listes des cvs 
			controller = (DecoderController)FactoryManager.getInstance().getController(getModel(), true);
			
			// writeModifiedCVList
			writeModifiedCVList.clear();
			writeModifiedCVList.addAll(controller.getCVByStatus(ConfigurationVariableStatus.MODIFIED));
			// CVs already chosen as conflict writes are removed so they are not counted or offered
			// twice; updateSummary adds them back whatever the checkboxes say.
			writeModifiedCVList.removeAll(getGroup().getConflictWriteCVList());
			lblWriteModified.setText(new StringBuilder(String.valueOf(writeModifiedCVList.size())).append(" CVs ont été modifié et doivent être écrit dans le décodeur.").toString());
			// When a set is empty, its label, checkbox and list button are disabled; even if that
			// checkbox is still selected, it adds nothing, because its set is empty.
			lblWriteModified.setEnabled(writeModifiedCVList.size() > 0);
			btnWriteModified.setEnabled(writeModifiedCVList.size() > 0);
			btnWriteModifiedList.setEnabled(writeModifiedCVList.size() > 0);
			StringBuffer writeBuffer = new StringBuffer();
			writeBuffer.append("Les CVs suivants ont été modifié et doivent être écrit dans le décodeur : ");
			// Sorted with DccHelper.cvComparator before the dialog text is built, so the list
			// shows CVs in that order.
			Collections.sort(writeModifiedCVList, DccHelper.cvComparator);
			writeBuffer.append(DecoderController.generateCVList(writeModifiedCVList));
			btnWriteModifiedList.setData(DATA_CVLIST, writeBuffer.toString());
			
			// readUnreadCVList
			readUnreadCVList.clear();
			readUnreadCVList.addAll(controller.getCVByStatus(ConfigurationVariableStatus.NOT_READ));
			readUnreadCVList.removeAll(getGroup().getConflictReadCVList());
			lblReadUndread.setText(new StringBuilder(String.valueOf(readUnreadCVList.size())).append(" CVs n'ont jamais été lus.").toString());
			lblReadUndread.setEnabled(readUnreadCVList.size() > 0);
			btnReadUndread.setEnabled(readUnreadCVList.size() > 0);
			btnReadUndreadList.setEnabled(readUnreadCVList.size() > 0);
			StringBuffer readUnreadBuffer = new StringBuffer();
			readUnreadBuffer.append("Les CVs suivants n'ont jamais été lus : ");
			Collections.sort(readUnreadCVList, DccHelper.cvComparator);
			readUnreadBuffer.append(DecoderController.generateCVList(readUnreadCVList));
			btnReadUndreadList.setData(DATA_CVLIST, readUnreadBuffer.toString());
			
			// readErrorCVList
			readErrorCVList.clear();
			// Error CVs are taken as the controller reports them, without removing the conflict
			// lists.
			readErrorCVList.addAll(controller.getCVByStatus(ConfigurationVariableStatus.ERROR));
			lblReadError.setText(new StringBuilder(String.valueOf(readErrorCVList.size())).append(" CVs sont en erreur.").toString());
			lblReadError.setEnabled(readErrorCVList.size() > 0);
			btnReadError.setEnabled(readErrorCVList.size() > 0);
			btnReadErrorList.setEnabled(readErrorCVList.size() > 0);
			StringBuffer readErrorBuffer = new StringBuffer();
			readErrorBuffer.append("Les CVs suivants sont en erreur : ");
			Collections.sort(readErrorCVList, DccHelper.cvComparator);
			readErrorBuffer.append(DecoderController.generateCVList(readErrorCVList));
			btnReadErrorList.setData(DATA_CVLIST, readErrorBuffer.toString());

			// readOtherCVList
			readOtherCVList.clear();
			// Starts from every CV of the decoder model and removes all the sets above, leaving
			// those counted as already in sync. For example, 100 CVs with 5 conflicts, 10
			// modified, 20 never read and 2 in error, all distinct, leave 63.
			readOtherCVList.addAll(controller.getModel().getCV());
			readOtherCVList.removeAll(getGroup().getConflictReadCVList());
			readOtherCVList.removeAll(getGroup().getConflictWriteCVList());
			readOtherCVList.removeAll(writeModifiedCVList);
			readOtherCVList.removeAll(readUnreadCVList);
			readOtherCVList.removeAll(readUnreadCVList);
			readOtherCVList.removeAll(readErrorCVList);
			lblReadAll.setText(new StringBuilder(String.valueOf(readOtherCVList.size())).append(" CVs sont déjà synchronisés.").toString());
			lblReadAll.setEnabled(readOtherCVList.size() > 0);
			btnReadAll.setEnabled(readOtherCVList.size() > 0);
			btnReadAllList.setEnabled(readOtherCVList.size() > 0);
			StringBuffer readAllBuffer = new StringBuffer();
			readAllBuffer.append("Les CVs suivants sont déjà synchronisés : ");
			Collections.sort(readOtherCVList, DccHelper.cvComparator);
			readAllBuffer.append(DecoderController.generateCVList(readOtherCVList));
			btnReadAllList.setData(DATA_CVLIST, readAllBuffer.toString());
			
			// Update SUmmary
			updateSummary();
		}
	}
	
	@Override
	protected void hidePage(boolean goNext) {
		super.hidePage(goNext);	
		// Only when moving forward are the group's lists replaced. They are cleared first so an
		// earlier pass through this page leaves nothing behind, and the transfer page then gets
		// exactly readList and writeList.
		if (goNext) {
			getGroup().getReadCVList().clear();
			getGroup().getWriteCVList().clear();
			getGroup().getReadCVList().addAll(readList);
			getGroup().getWriteCVList().addAll(writeList);
		}
	}
	
	private void updateSummary() {
		StringBuffer summary = new StringBuffer();
		
		// Lecture
		readList.clear();
		writeList.clear();
		// The group's conflict CVs come first and are always included; the sets whose checkboxes
		// are checked are added after them.
		readList.addAll(getGroup().getConflictReadCVList());
		writeList.addAll(getGroup().getConflictWriteCVList());

		if (btnWriteModified.getSelection()) {
			writeList.addAll(writeModifiedCVList);
		}
		if (btnReadUndread.getSelection()) {
			readList.addAll(readUnreadCVList);
		}
		// For example, 2 conflict reads with "Lire les CV non lus" checked over 3 never-read CVs
		// give "Lecture de 5 CVs: " followed by the list, because the unread set already excludes
		// the conflict reads.
		if (btnReadAll.getSelection()) {
			readList.addAll(readOtherCVList);
		}
		if (btnReadError.getSelection()) {
			readList.addAll(readErrorCVList);
		}
		Collections.sort(readList, DccHelper.cvComparator);
		summary.append("Lecture de ").append(readList.size()).append(" CVs: ");
		summary.append(DecoderController.generateCVList(readList));

		// Ecriture
		Collections.sort(writeList, DccHelper.cvComparator);
		summary.append("\nEcriture de ").append(writeList.size()).append(" CVs :");
		summary.append(DecoderController.generateCVList(writeList));
		
		lblSummary.setText(summary.toString());
		// When nothing is left to read or write, the next page id is set to one fixed value,
		// otherwise to the other, so the wizard's route depends on whether any transfer remains.
		setNextPageID(writeList.size() + readList.size() == 0 ? "AbstractWizardPage3.groupened" : "AbstractWizardPage3.undefined"); //$NON-NLS-1$
	}
}
