/*
 * Provides a dialog cell editor for single-valued references whose type is
 * ExternalResourceDescriptor or one of its subtypes. The button opens
 * ExternalResourceSelectorDialog on a fixed category and preselects the current value when it is a
 * descriptor. Whatever the dialog returns is handed back as the new value. The cell's label shows
 * the text from the property descriptor's label provider.
 */
package org.d2002.mytrain.core.emf.propertyview;

import org.d2002.mytrain.core.manager.model.externalresourcecontainer.ExternalResourceSelectorDialog;
import org.d2002.mytrain.core.model.MyTrain.ExternalResourceDescriptor;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Property editor of a reference to an external resource (an image): a button opens the library
 * of external resources to pick one.
 */
public class ImagePropertyCellEditor extends CustomizedPropertyCellEditor {

	/**
	 * Category of the library the resources are picked from.
	 */
	private static final String CATEGORY = "MLGTraffic";

	public ImagePropertyCellEditor() {
	}

	@Override
	public boolean isApplicable(Object object, IItemPropertyDescriptor descriptor) {
		Object feature = descriptor.getFeature(object);
		// isSuperTypeOf is also true when the reference type is the descriptor class itself.
		return feature instanceof EReference && !((EReference) feature).isMany()
				&& MyTrainPackage.eINSTANCE.getExternalResourceDescriptor().isSuperTypeOf(((EReference) feature).getEReferenceType());
	}

	@Override
	public CellEditor createPropertyEditor(Composite parent, final Object object, final IItemPropertyDescriptor descriptor) {
		return new DialogCellEditor(parent) {
			@Override
			protected Object openDialogBox(Control cellEditorWindow) {
				Object current = getValue();
				return ExternalResourceSelectorDialog.show(cellEditorWindow.getShell(), CATEGORY,
						current instanceof ExternalResourceDescriptor ? (ExternalResourceDescriptor) current : null);
			}

			@Override
			protected void updateContents(Object value) {
				// The default label may be absent, so the guard keeps the update from failing.
				if (getDefaultLabel() != null) {
					// A null value shows an empty text. Otherwise the property's own label
					// provider supplies the text, so the cell matches the rest of the property
					// sheet.
					getDefaultLabel().setText(value == null ? "" : descriptor.getLabelProvider(object).getText(value));
				}
			}
		};
	}
}
