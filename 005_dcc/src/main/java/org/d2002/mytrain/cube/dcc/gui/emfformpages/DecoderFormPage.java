/*
 * Builds an Eclipse Forms editor page that displays and edits one Decoder model object, with SWT
 * widgets bound to its EMF features. The body has two columns: a left column holding identity
 * fields, a Configuration section and a Debug section, and a right column holding an Actions
 * section. Five EUWLRendererComposite areas, each keyed by an Activator constant, are placed in
 * these columns. createFormContent builds the widgets and stores them in fields. createBinders
 * then links the DECODER__TRANSCIENT feature to the visibility of the red "temporary" label.
 */
package org.d2002.mytrain.cube.dcc.gui.emfformpages;

import org.d2002.crossplatform.eclipse.ui.forms.widgets.FormToolkitHelper;
import org.d2002.mytrain.core.emf.ewidget.ECombo;
import org.d2002.mytrain.core.emf.ewidget.ELabel;
import org.d2002.mytrain.core.emf.ewidget.ETextInteger;
import org.d2002.mytrain.core.emf.ewidget.ETextString;
import org.d2002.mytrain.core.emf.ewidget.binder.BinderGUI;
import org.d2002.mytrain.core.emf.ewidget.binder.BinderMonoFeature;
import org.d2002.mytrain.core.emf.ewidget.widget.EObjectBindedFormPage;
import org.d2002.mytrain.core.emf.ewidget.widget.EUWLRendererComposite;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.manager.model.externalresourcecontainer.ERenderExternalResource;
import org.d2002.mytrain.core.manager.model.externalresourcecontainer.ExternalResourceHelper;
import org.d2002.mytrain.cube.dcc.Activator;
import org.d2002.mytrain.cube.dcc.Strings;
import org.d2002.mytrain.cube.dcc.controller.decoder.DecoderController;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.util.misc.FontHelper;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.wb.swt.SWTResourceManager;

/**
 * Form page typed on Decoder. The bound widgets only receive the feature literal they display, so
 * the Decoder instance they read and write comes from the EObjectBindedFormPage base class.
 */
public class DecoderFormPage extends EObjectBindedFormPage<Decoder> {
	private Label lblUserID;
	private ETextString txtAddress;
	private EUWLRendererComposite<Decoder> uwlRight;
	private EUWLRendererComposite<Decoder> uwlFooter;
	private EUWLRendererComposite<Decoder> uwlHeader;
	private EUWLRendererComposite<Decoder> uwlConfig;
	private EUWLRendererComposite<Decoder> uwlAction;
	private Button btnUnused;
	private FormToolkit toolkit;
	/**
	 * Only widget that code outside createFormContent touches: the binder in createBinders shows
	 * or hides it, so it must be created before that binder reports a value.
	 */
	private Label lblTranscientDecoder;


	/**
	 * Create the form page. 
	 */
	public DecoderFormPage(String id, String title) {
		super(id, title);
	}

	/**
	 * Create the form page.
	 */
	public DecoderFormPage(FormEditor editor, String id, String title) {
		super(editor, id, title);
	}

	/**
	 * Create contents of the managed form. 
	 */
	protected void createFormContent(IManagedForm managedForm) {
		// Keeps the toolkit in a field, but the widget code below always calls
		// managedForm.getToolkit() again instead of using it.
		toolkit = managedForm.getToolkit();
		ScrolledForm form = managedForm.getForm();
		form.setText("Decodeur Multi-fonction");
		Composite body = form.getBody();
		FormToolkitHelper.paintBordersFor(toolkit,body);
		toolkit.decorateFormHeading(form.getForm());
		// Two body columns: cmpC1 on the left grabs extra width and height, while cmpC2 on the
		// right grabs only height, so it keeps its preferred width.
		managedForm.getForm().getBody().setLayout(new GridLayout(2, false));
		
		Composite cmpC1 = new Composite(managedForm.getForm().getBody(), SWT.NONE);
		// Four columns, filled row by row: Nom caption, name field, Identification caption, user
		// id value; then Image caption, image spanning two cells, temporary-decoder label. After
		// that, the header, Configuration section, footer and Debug section each span all four
		// columns.
		cmpC1.setLayout(new GridLayout(4, false));
		cmpC1.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		managedForm.getToolkit().adapt(cmpC1);
		
		Label lblNom = new Label(cmpC1, SWT.NONE);
		GridData gd_lblNom = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_lblNom.widthHint = 64;
		lblNom.setLayoutData(gd_lblNom);
		// The captions in this file pass the flag 1<<0 to FontHelper.modifyFont, and the read-only
		// value labels pass 1<<1, so the two kinds of text are styled differently.
		FontHelper.modifyFont(lblNom, (Integer)(1<<0), null, null, null);
		managedForm.getToolkit().adapt(lblNom, true, true);
		lblNom.setText("Nom: ");
		
		// Binds the name through the FOLDER_ITEM__NAME literal, not a DECODER__ literal.
		ETextString eTxtName = new ETextString(cmpC1, SWT.BORDER, Cube_dccPackage.Literals.FOLDER_ITEM__NAME);
		GridData gd_eTxtName = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
		gd_eTxtName.widthHint = 128;
		eTxtName.setLayoutData(gd_eTxtName);
		managedForm.getToolkit().adapt(eTxtName, true, true);
		
		Label lblUserIDLabel = new Label(cmpC1, SWT.NONE);
		lblUserIDLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		FontHelper.modifyFont(lblUserIDLabel, (Integer)(1<<0), null, null, null);
		managedForm.getToolkit().adapt(lblUserIDLabel, true, true);
		lblUserIDLabel.setText("Identification:");
		
		// A read-only label that renders the integer DECODER__USER_ID value; the user cannot edit
		// it here.
		lblUserID = new ELabel.ELabelInteger(cmpC1, SWT.NONE, Cube_dccPackage.Literals.DECODER__USER_ID);
		GridData gd_lblUserID = new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1);
		gd_lblUserID.widthHint = 64;
		lblUserID.setLayoutData(gd_lblUserID);
		FontHelper.modifyFont(lblUserID, (Integer)(1<<1), null, null, null);
		managedForm.getToolkit().adapt(lblUserID, true, true);
		
		Label lblImage = new Label(cmpC1, SWT.NONE);
		FontHelper.modifyFont(lblImage, (Integer)(1<<0), null, null, null);
		managedForm.getToolkit().adapt(lblImage, true, true);
		lblImage.setText("Image:");
		
		// Renders the DECODER__IMAGE resource at ExternalResourceHelper.STAMP_SIZE. Together with
		// its two-column span, the row totals 1 + 2 + 1 = 4 cells.
		ERenderExternalResource renderExternalResource = new ERenderExternalResource(cmpC1, SWT.NONE, Cube_dccPackage.Literals.DECODER__IMAGE,
				"MLGTraffic",
				ExternalResourceHelper.STAMP_SIZE);
		// The same plugin icon covers both cases: an image that cannot be found and a decoder with
		// no image set.
		renderExternalResource.setMissingURL(Activator.getDefault().registerPluginResource("/icons/MissingImageEngine.png"));
		renderExternalResource.setNoResourceURL(Activator.getDefault().registerPluginResource("/icons/MissingImageEngine.png"));
		renderExternalResource.setVAlign(SWT.BOTTOM);
		renderExternalResource.setHAlign(SWT.LEFT);
		renderExternalResource.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		managedForm.getToolkit().adapt(renderExternalResource);
		
		lblTranscientDecoder = new Label(cmpC1, SWT.NONE);
		lblTranscientDecoder.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false, 1, 1));
		managedForm.getToolkit().adapt(lblTranscientDecoder, true, true);
		lblTranscientDecoder.setForeground(SWTResourceManager.getColor(SWT.COLOR_RED));
		// The CRLF in the text splits it across two lines, so the label takes two rows of this
		// large font inside a single grid cell.
		lblTranscientDecoder.setFont(SWTResourceManager.getFont("Segoe UI", 32, SWT.BOLD | SWT.ITALIC));
		lblTranscientDecoder.setText("Decodeur\r\nTemporaire");

		// The trailing empty braces create an anonymous subclass of the generic composite. The
		// braced block that follows is an ordinary statement block that runs right away, and its
		// closing semicolon is an empty statement.
		uwlHeader = new EUWLRendererComposite<Decoder>(cmpC1, SWT.NONE, Activator.UWL_DECODERFORM_HEADER) {};
		{
			uwlHeader.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 4, 1));
			managedForm.getToolkit().adapt(uwlHeader);
		};

		// Collapsible section that starts expanded. Its child composite becomes its client, so the
		// section controls that child's placement.
		Section sctnConfiguration = managedForm.getToolkit().createSection(cmpC1, Section.TWISTIE | Section.TITLE_BAR);
		sctnConfiguration.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, 4, 1));
		sctnConfiguration.setText("Configuration");
		sctnConfiguration.setExpanded(true);

		Composite cmpConfiguration = new Composite(sctnConfiguration, SWT.NONE);
		managedForm.getToolkit().adapt(cmpConfiguration);
		sctnConfiguration.setClient(cmpConfiguration);
		// Five columns: address caption, editable address, programmed-address caption,
		// programmed-address value, and print link. The configuration renderer below spans all
		// five.
		GridLayout gl_cmpConfiguration = new GridLayout(5, false);
		cmpConfiguration.setLayout(gl_cmpConfiguration);
		
		Label lblAddressLabel = new Label(cmpConfiguration, SWT.NONE);
		GridData gd_lblAddressLabel = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_lblAddressLabel.widthHint = 128;
		lblAddressLabel.setLayoutData(gd_lblAddressLabel);
		FontHelper.modifyFont(lblAddressLabel, (Integer)(1<<0), null, null, null);
		managedForm.getToolkit().adapt(lblAddressLabel, true, true);
		lblAddressLabel.setText("Adresse:");
		
		// The address is editable through DECODER__ADDRESS, while the programmed address beside it
		// is only displayed.
		txtAddress = new ETextString(cmpConfiguration, SWT.BORDER, Cube_dccPackage.Literals.DECODER__ADDRESS);
		txtAddress.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		managedForm.getToolkit().adapt(txtAddress, true, true);
		
		Label lblProgrammedAddressLabel = new Label(cmpConfiguration, SWT.NONE);
		FontHelper.modifyFont(lblProgrammedAddressLabel, (Integer)(1<<0), null, null, null);
		managedForm.getToolkit().adapt(lblProgrammedAddressLabel, true, true);
		lblProgrammedAddressLabel.setText("Adresse programm\u00E9e:");
		
		ELabel lblProgrammedaddress = new ELabel.ELabelString(cmpConfiguration, SWT.NONE, Cube_dccPackage.Literals.DECODER__PROGRAMMED_ADDRESS);
		lblProgrammedaddress.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		// Supplies the text to display in place of a null programmed address.
		lblProgrammedaddress.setNullValue(Strings.neverProgrammed);
		FontHelper.modifyFont(lblProgrammedaddress, (Integer)(1<<1), null, null, null);
		managedForm.getToolkit().adapt(lblProgrammedaddress, true, true);
		
		Link link = new Link(cmpConfiguration, SWT.NONE);
		link.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		managedForm.getToolkit().adapt(link, true, true);
		// In a Link, only the text inside the anchor tags is drawn as a clickable link.
		link.setText("<a>Imprimer le flash code</a>");

		uwlConfig = new EUWLRendererComposite<Decoder>(cmpConfiguration, SWT.NONE, Activator.UWL_DECODERFORM_CONFIGURATION) {};
		{
			uwlConfig.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, 5, 1));
			managedForm.getToolkit().adapt(uwlConfig);
		}

		// Added to cmpC1 after the Configuration section and before the Debug section, so it
		// appears between the two. Its position depends on creation order.
		uwlFooter = new EUWLRendererComposite<Decoder>(cmpC1, SWT.NONE, Activator.UWL_DECODERFORM_FOOTER) {};
		{
			uwlFooter.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 4, 1));
			managedForm.getToolkit().adapt(uwlFooter);
		}

		Section sctnDebug = managedForm.getToolkit().createSection(cmpC1, Section.TWISTIE | Section.TITLE_BAR);
		sctnDebug.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, 4, 1));
		sctnDebug.setText("Debug");
		sctnDebug.setExpanded(true);

		Composite cmpDebug = new Composite(sctnDebug, SWT.NONE);
		managedForm.getToolkit().adapt(cmpDebug);
		sctnDebug.setClient(cmpDebug);
		// Four columns: function caption, function field, empty filler, reset button; then speed
		// caption, speed field, direction caption, direction combo.
		cmpDebug.setLayout(new GridLayout(4, false));
		
		Label lblFunction = new Label(cmpDebug, SWT.NONE);
		GridData gd_lblFunction = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_lblFunction.widthHint = 54;
		lblFunction.setLayoutData(gd_lblFunction);
		managedForm.getToolkit().adapt(lblFunction, true, true);
		lblFunction.setText("function");
		
		ETextInteger txtFunction = new ETextInteger(cmpDebug, SWT.BORDER, Cube_dccPackage.Literals.DECODER__FUNCTION_STATE);
		txtFunction.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		managedForm.getToolkit().adapt(txtFunction, true, true);
		// An empty label fills the third cell so the reset button lands in the fourth column, next
		// to the function field's row.
		new Label(cmpDebug, SWT.NONE);
		
		Button btnResetFunctions = new Button(cmpDebug, SWT.NONE);
		// Looks up the DecoderController through the page binder on each click rather than once at
		// build time, then calls setFunctionState with 0 and -1.
		btnResetFunctions.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				((DecoderController)getBinder().getController(DecoderController.class))
					.setFunctionState(0,-1);
			}
		});
		btnResetFunctions.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		managedForm.getToolkit().adapt(btnResetFunctions, true, true);
		btnResetFunctions.setText("RaZ fonctions");
		
		Label lblSpeed = new Label(cmpDebug, SWT.NONE);
		managedForm.getToolkit().adapt(lblSpeed, true, true);
		lblSpeed.setText("speed");
		
		ETextInteger txtSpeed = new ETextInteger(cmpDebug, SWT.BORDER, Cube_dccPackage.Literals.DECODER__SPEED);
		txtSpeed.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		managedForm.getToolkit().adapt(txtSpeed, true, true);
		
		Label lblDirection = new Label(cmpDebug, SWT.NONE);
		lblDirection.setAlignment(SWT.RIGHT);
		GridData gd_lblDirection = new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1);
		gd_lblDirection.widthHint = 64;
		lblDirection.setLayoutData(gd_lblDirection);
		managedForm.getToolkit().adapt(lblDirection, true, true);
		lblDirection.setText("direction");
		
		// The combo lists the DECODER__DIRECTION values as text produced by the shared
		// ModelManager label provider.
		ECombo comboDirection = new ECombo(cmpDebug, SWT.NONE, Cube_dccPackage.Literals.DECODER__DIRECTION, ModelManager.getInstance().getLabelProvider());
		comboDirection.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		managedForm.getToolkit().adapt(comboDirection);
		
		// Second body column. It is created after all of cmpC1's contents, so it sits to the right
		// of them.
		Composite cmpC2 = new Composite(managedForm.getForm().getBody(), SWT.NONE);
		cmpC2.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true, 1, 1));
		managedForm.getToolkit().adapt(cmpC2);
		
		cmpC2.setLayout(new GridLayout(1, false));
		
		Section sctnAction = managedForm.getToolkit().createSection(cmpC2, Section.TWISTIE | Section.TITLE_BAR);
		sctnAction.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		sctnAction.setText("Actions");
		sctnAction.setExpanded(true);
		
		Composite composite = new Composite(sctnAction, SWT.NONE);
		managedForm.getToolkit().adapt(composite);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 4, 1));
		sctnAction.setClient(composite);
		composite.setLayout(new GridLayout(1, false));

		// Nested in the Actions section's client composite, which has one column. uwlRight, added
		// next, sits below the section directly in cmpC2.
		uwlAction = new EUWLRendererComposite<Decoder>(composite, SWT.NONE, Activator.UWL_DECODERFORM_ACTION) {};
		{
			uwlAction.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1));
			managedForm.getToolkit().adapt(uwlAction);
		};

		uwlRight = new EUWLRendererComposite<Decoder>(cmpC2, SWT.NONE, Activator.UWL_DECODERFORM_RIGHT) {};
		{
			uwlRight.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
			managedForm.getToolkit().adapt(uwlRight);
		};
		
	}

	/**
	 * Runs separately from createFormContent and relies on lblTranscientDecoder already existing
	 * when a value is reported.
	 */
	@Override
	protected void createBinders() {
		// Watches only the DECODER__TRANSCIENT Boolean feature. The binder object is not stored in
		// a field; it is given the page's BinderGUI when it is constructed.
		new BinderMonoFeature<Decoder,Boolean>((BinderGUI)getBinder(), new EStructuralFeature[] {
			Cube_dccPackage.Literals.DECODER__TRANSCIENT }) {
			@Override
			protected void notifyValueChangedGUI(Boolean value) {
				// Hiding the label does not free its grid cell, because its GridData does not set
				// exclude, so the row layout stays the same either way.
				lblTranscientDecoder.setVisible(value);
			}
	};
	}
}
