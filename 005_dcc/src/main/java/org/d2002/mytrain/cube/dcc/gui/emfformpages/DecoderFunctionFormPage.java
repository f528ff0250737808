package org.d2002.mytrain.cube.dcc.gui.emfformpages;

import org.d2002.crossplatform.eclipse.ui.forms.widgets.FormToolkitHelper;
import org.d2002.mytrain.core.emf.ewidget.widget.EObjectBindedFormPage;
import org.d2002.mytrain.cube.dcc.gui.ewidget.EDecoderFunctionTable;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * Editor page with the table of the decoder's functions.
 */
public class DecoderFunctionFormPage extends EObjectBindedFormPage<Decoder> {

	/**
	 * Create the form page.
	 */
	public DecoderFunctionFormPage(String id, String title) {
		super(id, title);
	}

	/**
	 * Create the form page.
	 */
	public DecoderFunctionFormPage(FormEditor editor, String id, String title) {
		super(editor, id, title);
	}

	/**
	 * Create contents of the form.
	 */
	@Override
	protected void createFormContent(IManagedForm managedForm) {
		FormToolkit toolkit = managedForm.getToolkit();
		ScrolledForm form = managedForm.getForm();
		form.setText("Fonctions du d\u00E9codeur");
		Composite body = form.getBody();
		toolkit.decorateFormHeading(form.getForm());
		FormToolkitHelper.paintBordersFor(toolkit, body);
		body.setLayout(new GridLayout(1, false));

		// The table takes the decoder from the page's binder, like the other bound widgets.
		EDecoderFunctionTable functionTable = new EDecoderFunctionTable(body, SWT.NONE);
		functionTable.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		toolkit.adapt(functionTable);
	}

	@Override
	protected void createBinders() {
	}
}
