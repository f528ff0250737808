/*
 * Wraps the property sources built from the adapter factory so that each property descriptor asks
 * the registered customized cell editors before falling back to the default editor. Editors are
 * registered with addCustomizedPropertyCellEditor. When a cell editor is needed, the list is
 * walked in the order of registration. The list is read when the editor is created, not when the
 * source is built, so editors added later also apply to existing sources.
 */
package org.d2002.mytrain.core.emf.propertyview;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.PropertyDescriptor;
import org.eclipse.emf.edit.ui.provider.PropertySource;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * Property source provider whose cell editors come first from the customized editors, in the
 * order they were added, then from the default choice by type.
 */
public class CustomizableAdapterFactoryContentProvider extends AdapterFactoryContentProvider {

	/**
	 * Duplicates are kept; when several editors apply to the same property, the first one added
	 * wins.
	 */
	private final List<CustomizedPropertyCellEditor> customizedPropertyCellEditors = new ArrayList<CustomizedPropertyCellEditor>();

	public CustomizableAdapterFactoryContentProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public void addCustomizedPropertyCellEditor(CustomizedPropertyCellEditor editor) {
		customizedPropertyCellEditors.add(editor);
	}

	@Override
	protected IPropertySource createPropertySource(final Object object, IItemPropertySource itemPropertySource) {
		return new PropertySource(object, itemPropertySource) {
			@Override
			protected IPropertyDescriptor createPropertyDescriptor(final IItemPropertyDescriptor itemPropertyDescriptor) {
				return new PropertyDescriptor(object, itemPropertyDescriptor) {
					@Override
					public CellEditor createPropertyEditor(Composite composite) {
						// Each anonymous descriptor reads this outer list at edit time, with the
						// object and item descriptor it captured.
						for (CustomizedPropertyCellEditor editor : customizedPropertyCellEditors) {
							if (editor.isApplicable(object, itemPropertyDescriptor)) {
								return editor.createPropertyEditor(composite, object, itemPropertyDescriptor);
							}
						}
						// No customized editor applies, so the editor chosen by EMF's
						// PropertyDescriptor for the feature type is used.
						return super.createPropertyEditor(composite);
					}
				};
			}
		};
	}
}
