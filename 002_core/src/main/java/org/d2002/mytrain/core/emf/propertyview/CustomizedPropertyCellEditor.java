package org.d2002.mytrain.core.emf.propertyview;

import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * A cell editor of the property sheet for the properties it applies to.
 */
public abstract class CustomizedPropertyCellEditor {

	public abstract boolean isApplicable(Object object, IItemPropertyDescriptor descriptor);

	public abstract CellEditor createPropertyEditor(Composite parent, Object object, IItemPropertyDescriptor descriptor);
}
