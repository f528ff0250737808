/*
 * Builds a form page for a Folder: a heading, then a two-column grid of caption labels beside
 * widgets bound to the folder's name, description and image features. Each bound widget is given
 * its EMF feature literal at construction and takes the folder from the page's binder, and
 * createBinders is left empty. All controls are adapted to the form toolkit, so they share the
 * form's colours and borders.
 */
package org.d2002.mytrain.cube.dcc.gui.emfformpages;

import org.d2002.crossplatform.eclipse.ui.forms.widgets.FormToolkitHelper;
import org.d2002.mytrain.core.emf.ewidget.ETextString;
import org.d2002.mytrain.core.emf.ewidget.widget.EObjectBindedFormPage;
import org.d2002.mytrain.core.manager.model.externalresourcecontainer.ERenderExternalResource;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Folder;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * Editor page of a group of decoders (legacy Folder): its name, description and image.
 */
public class FolderFormPage extends EObjectBindedFormPage<Folder> {

	/**
	 * Create the form page.
	 */
	public FolderFormPage(String id, String title) {
		super(id, title);
	}

	/**
	 * Create the form page.
	 */
	public FolderFormPage(FormEditor editor, String id, String title) {
		super(editor, id, title);
	}

	/**
	 * Create contents of the form.
	 */
	@Override
	protected void createFormContent(IManagedForm managedForm) {
		FormToolkit toolkit = managedForm.getToolkit();
		ScrolledForm form = managedForm.getForm();
		form.setText("Groupe de d\u00E9codeurs");
		Composite body = form.getBody();
		toolkit.decorateFormHeading(form.getForm());
		FormToolkitHelper.paintBordersFor(toolkit, body);
		// Two columns: caption and bound field on each row.
		body.setLayout(new GridLayout(2, false));

		Label lblName = new Label(body, SWT.NONE);
		GridData gd_lblName = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		// The 96-pixel width hint gives the caption column a width of at least 96 pixels. Longer
		// captions below can still widen it, since a grid column takes the widest of its cells.
		gd_lblName.widthHint = 96;
		lblName.setLayoutData(gd_lblName);
		toolkit.adapt(lblName, true, true);
		lblName.setText("Nom:");

		ETextString txtName = new ETextString(body, SWT.BORDER, Cube_dccPackage.Literals.FOLDER_ITEM__NAME);
		txtName.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		toolkit.adapt(txtName, true, true);

		Label lblDescription = new Label(body, SWT.NONE);
		// SWT.TOP keeps the caption level with the first line of the taller description field.
		lblDescription.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1));
		toolkit.adapt(lblDescription, true, true);
		lblDescription.setText("Description:");

		// MULTI and WRAP let the description run over several wrapped lines. The 64-pixel height
		// hint shows a few of them, and the field does not grab extra vertical space.
		ETextString txtDescription = new ETextString(body, SWT.BORDER | SWT.MULTI | SWT.WRAP, Cube_dccPackage.Literals.FOLDER__DESCRIPTION);
		GridData gd_txtDescription = new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1);
		gd_txtDescription.heightHint = 64;
		txtDescription.setLayoutData(gd_txtDescription);
		toolkit.adapt(txtDescription, true, true);

		Label lblImage = new Label(body, SWT.NONE);
		lblImage.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1));
		toolkit.adapt(lblImage, true, true);
		lblImage.setText("Image:");

		ERenderExternalResource renderImage = new ERenderExternalResource(body, SWT.NONE, Cube_dccPackage.Literals.FOLDER__IMAGE);
		renderImage.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		toolkit.adapt(renderImage);
	}

	/**
	 * Left empty: each field is given its own feature when it is created.
	 */
	@Override
	protected void createBinders() {
	}
}
