/*
 * Builds an Eclipse Forms page for viewing and editing a DCC decoder's configuration variables
 * (CVs), bound to a Decoder model object through the inherited binder. createFormContent lays out
 * a header row above a collapsible editing section. The header holds a decoder summary, CV status
 * counts and programming buttons supplied by the controller. The editing section holds a CV table,
 * a single-CV editor, a speed table and NMRA variables; selecting a CV in the table pushes it into
 * the editor. createBinders reacts to the decoder's programming command station and enables one
 * read button only while a station is set. Both methods reach the DecoderController through
 * getBinder().getController.
 */
package org.d2002.mytrain.cube.dcc.gui.emfformpages;

import org.d2002.crossplatform.eclipse.ui.forms.widgets.FormToolkitHelper;
import org.d2002.mytrain.core.emf.ewidget.ELabel;
import org.d2002.mytrain.core.emf.ewidget.binder.BinderGUI;
import org.d2002.mytrain.core.emf.ewidget.binder.BinderMonoFeature;
import org.d2002.mytrain.core.emf.ewidget.widget.EObjectBindedFormPage;
import org.d2002.mytrain.cube.dcc.controller.decoder.DecoderController;
import org.d2002.mytrain.cube.dcc.gui.ewidget.EDecoderCVEditor;
import org.d2002.mytrain.cube.dcc.gui.ewidget.EDecoderCVTable;
import org.d2002.mytrain.cube.dcc.gui.ewidget.EDecoderNmraVariables;
import org.d2002.mytrain.cube.dcc.gui.ewidget.EDecoderSpeedTable;
import org.d2002.mytrain.cube.dcc.gui.ewidget.EDecoderSummary;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStation;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.ConfigurationVariable;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.ConfigurationVariableStatus;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.swt.widget.onoff.OnOffButton;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

import swing2swt.layout.FlowLayout;

/**
 * The Decoder type argument is why getBinder().getEValue() can call getCV() below without a cast.
 */
public class DecoderConfigurationVariableFormPage extends EObjectBindedFormPage<Decoder> {
	private Label lblServiceModeActivation;
	private OnOffButton onOffButton;
	/**
	 * Shared by the table's selection listener and the setup at the end of createFormContent; both
	 * change the shown CV through setCv.
	 */
	private EDecoderCVEditor decoderCVEditor;
	private Section sctCVEdition;
	private Composite cmpCVEdition;
	private EDecoderSummary decoderSummary;
	private EDecoderNmraVariables decoderNmraVariables;
	private Composite composite;
	private Label label;
	/**
	 * Holds the button the controller builds for ACTION_READCV; createBinders enables it only
	 * while a programming command station is set.
	 */
	private Button btnReadAllCV;
	private Button btnWriteAllCV;
	private Label lblModification;
	/**
	 * Holds the button the controller builds for ACTION_READALLCV, which createBinders does not
	 * touch.
	 */
	private Button btnReadCV;
	private EDecoderSpeedTable cmpSpeedTable;
	private Composite cmpButtons;

	/**
	 * Create the form page.
	 * @param id
	 * @param title
	 */
	public DecoderConfigurationVariableFormPage(String id, String title) {
		super(id, title);
	}

	/**
	 * Create the form page.
	 * @param editor
	 * @param id
	 * @param title
	 */
	public DecoderConfigurationVariableFormPage(FormEditor editor, String id, String title) {
		super(editor, id, title);
	}

	/**
	 * Create contents of the form.
	 * @param managedForm
	 */
	@Override
	protected void createFormContent(IManagedForm managedForm) {
		final FormToolkit toolkit = managedForm.getToolkit();

		final ScrolledForm form = managedForm.getForm();
		form.setText("CV Variables de configuration");
		final Composite body = form.getBody();

		toolkit.decorateFormHeading(form.getForm());
		FormToolkitHelper.paintBordersFor(toolkit, body);
		// A single-column grid stacks the header composite above the CV edition section; only the
		// section grabs extra vertical space.
		managedForm.getForm().getBody().setLayout(new GridLayout(1, false));
		
		composite = new Composite(managedForm.getForm().getBody(), SWT.NONE);
		// Four columns: the summary, separator, status label and button bar each take one column
		// and span four rows, so together they fill a 4x4 block of cells.
		composite.setLayout(new GridLayout(4, false));
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1));
		managedForm.getToolkit().adapt(composite);
		
		decoderSummary = new EDecoderSummary(composite, SWT.NONE);
		decoderSummary.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 4));
		managedForm.getToolkit().adapt(decoderSummary);
		
		label = new Label(composite, SWT.SEPARATOR | SWT.VERTICAL);
		label.setLayoutData(new GridData(SWT.LEFT, SWT.FILL, false, false, 1, 4));
		managedForm.getToolkit().adapt(label, true, true);
		
		// Bound to DECODER__LAST_MODIFIED_CV, but valueToString ignores the value it receives and
		// rebuilds the text from the decoder's current CV list and statuses.
		lblModification = new ELabel<Object>(composite, SWT.NONE, Cube_dccPackage.Literals.DECODER__LAST_MODIFIED_CV){

			@Override
			protected String valueToString(Object value) {
				// Each status count asks the DecoderController for the CVs in that status and
				// takes the list size. For example, 12 declared CVs with 1 in conflict, 3 modified
				// and 2 not read gives lines showing 12, 1, 3 and 2. The declared count is the
				// full CV list size, so the three status counts need not add up to it.
				int notRead = ( (DecoderController)
						DecoderConfigurationVariableFormPage.this.getBinder().getController(DecoderController.class)
						).getCVByStatus(ConfigurationVariableStatus.NOT_READ).size();
				int modified = ( (DecoderController)
						DecoderConfigurationVariableFormPage.this.getBinder().getController(DecoderController.class)
						).getCVByStatus(ConfigurationVariableStatus.MODIFIED).size();
				int conflict = ( (DecoderController)
						DecoderConfigurationVariableFormPage.this.getBinder().getController(DecoderController.class)
						).getCVByStatus(ConfigurationVariableStatus.CONFLICT).size();
				
				return new StringBuilder()
					.append("<b>Nombre de CV</b><br/>")
					.append("<b>Declar\u00e9s</b>: ")
					.append(DecoderConfigurationVariableFormPage.this.getBinder().getEValue().getCV().size())
					.append("<br/>")
					.append("<b>En conflit</b>: ")
					.append(conflict)
					.append("<br/>")
					.append("<b>Modifi\u00e9s</b>: ")
					.append(modified)
					.append("<br/>")
					.append("<b>Nouveaux (Non lu)</b>: ")
					.append(notRead)
					.append("<br/>")
					.toString();
			}
			
		};
		// Asks RAP to render the <b> and <br/> tags built by valueToString as formatting rather
		// than as literal text.
		lblModification.setData("org.eclipse.rap.rwt.markupEnabled", Boolean.TRUE);
		final GridData gd_Modification = new GridData(SWT.FILL, SWT.FILL, false, false, 1, 4);
		// Gives the status column a preferred width of 300 pixels instead of one computed from its
		// current text.
		gd_Modification.widthHint = 300;
		lblModification.setLayoutData(gd_Modification);
		managedForm.getToolkit().adapt(lblModification, true, true);
		lblModification.setText("New Label");
		
		cmpButtons = new Composite(composite, SWT.NONE);
		cmpButtons.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, 1, 4));
		managedForm.getToolkit().adapt(cmpButtons, true, true);
		// The flow layout shows controls left to right in creation order, so the buttons appear as
		// enter, exit, read all, read, write.
		cmpButtons.setLayout(new FlowLayout(SWT.LEFT));
		
		// The controller creates each action button directly inside cmpButtons and wires its
		// behavior; the page only adapts it to the toolkit's look.
		final Button btnEnterProg = ( (DecoderController)
				getBinder().getController(DecoderController.class)
				).getButtonForAction(DecoderController.ACTION_ENTERPROGRAMMINGMODE, cmpButtons);
		managedForm.getToolkit().adapt(btnEnterProg, true, true);
		
		final Button btnExitProg = ( (DecoderController)
				getBinder().getController(DecoderController.class)
				).getButtonForAction(DecoderController.ACTION_EXITPROGRAMMINGMODE, cmpButtons);
		managedForm.getToolkit().adapt(btnExitProg, true, true);
		
		btnReadCV = ( (DecoderController)
				getBinder().getController(DecoderController.class)
				).getButtonForAction(DecoderController.ACTION_READALLCV, cmpButtons);
		managedForm.getToolkit().adapt(btnReadCV, true, true);
		
		btnReadAllCV = ( (DecoderController)
				getBinder().getController(DecoderController.class)
				).getButtonForAction(DecoderController.ACTION_READCV, cmpButtons);
		managedForm.getToolkit().adapt(btnReadAllCV, true, true);
		
		btnWriteAllCV = ( (DecoderController)
				getBinder().getController(DecoderController.class)
				).getButtonForAction(DecoderController.ACTION_WRITECV, cmpButtons);
		managedForm.getToolkit().adapt(btnWriteAllCV, true, true);
		
		// GridLayout places these spacers after the 4x4 block, in the first three columns of the
		// next header row.
		final Label lblSpacer1 = new Label(composite, SWT.NONE);
		
		final Label lblSpacer2 = new Label(composite, SWT.NONE);
		
		final Label lblSpacer3 = new Label(composite, SWT.NONE);

		//Decoder configuration variables edition zone
		sctCVEdition = managedForm.getToolkit().createSection(managedForm.getForm().getBody(), ExpandableComposite.TWISTIE | ExpandableComposite.TITLE_BAR);
		sctCVEdition.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, true, 1, 1));
		sctCVEdition.setText("Edition des CVs");
		sctCVEdition.setExpanded(true);
		
		cmpCVEdition = new Composite(sctCVEdition, SWT.NONE);
		managedForm.getToolkit().adapt(cmpCVEdition);
		sctCVEdition.setClient(cmpCVEdition);
		// Six columns: the table spans three and the editor, speed table and NMRA variables take
		// one each, so 3+1+1+1 = 6 cells fill a single row.
		cmpCVEdition.setLayout(new GridLayout(6, false));
		
		final EDecoderCVTable decoderCVTable = new EDecoderCVTable(cmpCVEdition, SWT.NONE);
		final GridData gd_decoderCVTable = new GridData(SWT.FILL, SWT.FILL, false, true, 3, 1);
		gd_decoderCVTable.heightHint = 280;
		decoderCVTable.setLayoutData(gd_decoderCVTable);
		managedForm.getToolkit().adapt(decoderCVTable);
		
		// At the end of this method the editor starts on the decoder's first CV. That step needs a
		// non-empty CV list, because get(0) throws on an empty one.
		decoderCVEditor = new EDecoderCVEditor(cmpCVEdition, SWT.NONE);
		decoderCVEditor.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, true, 1, 1));
		managedForm.getToolkit().adapt(decoderCVEditor);
		
		cmpSpeedTable = new EDecoderSpeedTable(cmpCVEdition, SWT.NONE);
		// Of the four editing widgets, only the speed table grabs extra horizontal space.
		final GridData gd_cmpSpeedTable = new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1);
		gd_cmpSpeedTable.minimumWidth = 380;
		cmpSpeedTable.setLayoutData(gd_cmpSpeedTable);
		managedForm.getToolkit().adapt(cmpSpeedTable, true, true);
		
		decoderNmraVariables = new EDecoderNmraVariables(cmpCVEdition, SWT.NONE);
		final GridData gd_decoderNmraVariables = new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1);
		gd_decoderNmraVariables.minimumWidth = 256;
		decoderNmraVariables.setLayoutData(gd_decoderNmraVariables);
		managedForm.getToolkit().adapt(decoderNmraVariables);
		
		
		// The event's selection is cast to IStructuredSelection. An empty selection has a null
		// first element, fails the instanceof check and leaves the editor on its current CV. Any
		// exception, including a failed cast, is printed rather than passed on to SWT.
		decoderCVTable.addSelectionChangedListener(new ISelectionChangedListener() {
			
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				try {
					IStructuredSelection selection = (IStructuredSelection) event.getSelection();
					if(selection.getFirstElement() instanceof ConfigurationVariable) {
						decoderCVEditor.setCv((ConfigurationVariable) selection.getFirstElement());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		//Init cv editor
		decoderCVEditor.setCv(getBinder().getEValue().getCV().get(0));

	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void createBinders() {
		// Watches the decoder's DECODER__PROGRAMMING_COMMAND_STATION feature and calls
		// notifyValueChangedGUI with its CommandStation value. The raw BinderGUI cast is what the
		// unchecked suppression covers.
		new BinderMonoFeature<Decoder, CommandStation>((BinderGUI) getBinder(),
				new EStructuralFeature[]{Cube_dccPackage.Literals.DECODER__PROGRAMMING_COMMAND_STATION}) {

			@Override
			protected void notifyValueChangedGUI(CommandStation value) {
				// the on/off button is never created on this page
				if (onOffButton != null) {
					onOffButton.setSelection(value != null);
				}
				// A null station disables the ACTION_READCV button. btnReadAllCV is used without a
				// null check, so this callback relies on createFormContent having already created
				// the button.
				btnReadAllCV.setEnabled(value != null);
			}
			
		};
	}
}
