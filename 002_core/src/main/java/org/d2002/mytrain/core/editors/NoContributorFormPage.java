/*
 * A form page whose heading names the editor's object and whose body stays empty, with no
 * bindings.
 */
package org.d2002.mytrain.core.editors;

import org.d2002.mytrain.core.manager.model.ModelManager;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.d2002.mytrain.core.emf.ewidget.widget.EObjectBindedFormPage;

/**
 * Page shown by the EMFObjectEditor when no factory contributes a page for the object.
 */
public class NoContributorFormPage extends EObjectBindedFormPage<EObject> {

	public NoContributorFormPage(FormEditor editor, String id, String title) {
		super(editor, id, title);
	}

	@Override
	protected void createFormContent(IManagedForm managedForm) {
		// getEditor() is cast to EMFObjectEditor, so this page works only inside that editor.
		managedForm.getForm().setText("no specific editor for " + ModelManager.getInstance().getLabelProvider().getText(((EMFObjectEditor) getEditor()).getEObject()));
		managedForm.getToolkit().decorateFormHeading(managedForm.getForm().getForm());
	}

	/**
	 * The page has no fields, so there is nothing to bind.
	 */
	@Override
	protected void createBinders() {
	}
}
