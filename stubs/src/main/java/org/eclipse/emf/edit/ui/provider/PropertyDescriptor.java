/*
 * Stand-in for org.eclipse.emf.edit.ui.provider.PropertyDescriptor of EMF's edit UI bundle, which
 * no registry serves: one row of the property sheet, read from an IItemPropertyDescriptor, with a
 * cell editor chosen by the type of the feature (choice list, yes/no, or text for data types).
 */
package org.eclipse.emf.edit.ui.provider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * Wraps one IItemPropertyDescriptor for a given object as a property sheet row, and each getter
 * forwards with that object. createPropertyEditor picks one of three editors: a read-only combo
 * over the choices (or over false/true), a text editor that converts through EcoreUtil, or none.
 * ChoiceCellEditor maps between the combo index and the chosen object. It gives null for an index
 * outside the list and passes -1 for a value not in it.
 */
public class PropertyDescriptor implements IPropertyDescriptor {

	protected Object object;

	protected IItemPropertyDescriptor itemPropertyDescriptor;

	public PropertyDescriptor(Object object, IItemPropertyDescriptor itemPropertyDescriptor) {
		this.object = object;
		this.itemPropertyDescriptor = itemPropertyDescriptor;
	}

	@Override
	public String getCategory() {
		return itemPropertyDescriptor.getCategory(object);
	}

	@Override
	public String getDescription() {
		return itemPropertyDescriptor.getDescription(object);
	}

	@Override
	public String getDisplayName() {
		return itemPropertyDescriptor.getDisplayName(object);
	}

	@Override
	public String[] getFilterFlags() {
		return itemPropertyDescriptor.getFilterFlags(object);
	}

	@Override
	public Object getHelpContextIds() {
		return itemPropertyDescriptor.getHelpContextIds(object);
	}

	@Override
	public Object getId() {
		return itemPropertyDescriptor.getId(object);
	}

	@Override
	public ILabelProvider getLabelProvider() {
		final IItemLabelProvider itemLabelProvider = itemPropertyDescriptor.getLabelProvider(object);
		return new LabelProvider() {
			@Override
			public String getText(Object element) {
				return itemLabelProvider.getText(element);
			}

			@Override
			public Image getImage(Object element) {
				return AdapterFactoryLabelProvider.getImageFromObject(itemLabelProvider.getImage(element));
			}
		};
	}

	@Override
	public boolean isCompatibleWith(IPropertyDescriptor descriptor) {
		return false;
	}

	/**
	 * A combo for features with a list of choices and for booleans, a text for other data types,
	 * nothing for read-only features and many-valued ones.
	 */
	@Override
	public CellEditor createPropertyEditor(Composite composite) {
		if (!itemPropertyDescriptor.canSetProperty(object)) {
			return null;
		}
		Object feature = itemPropertyDescriptor.getFeature(object);
		Collection<?> choices = itemPropertyDescriptor.getChoiceOfValues(object);
		if (choices != null && !itemPropertyDescriptor.isMany(object)) {
			return new ChoiceCellEditor(composite, new ArrayList<Object>(choices), getLabelProvider());
		}
		if (feature instanceof EAttribute && !((EAttribute) feature).isMany()) {
			final EDataType dataType = ((EAttribute) feature).getEAttributeType();
			Class<?> instanceClass = dataType.getInstanceClass();
			if (instanceClass == boolean.class || instanceClass == Boolean.class) {
				List<Object> values = new ArrayList<Object>();
				values.add(Boolean.FALSE);
				values.add(Boolean.TRUE);
				return new ChoiceCellEditor(composite, values, getLabelProvider());
			}
			return new TextCellEditor(composite) {
				@Override
				protected Object doGetValue() {
					String text = (String) super.doGetValue();
					if (text == null || (text.length() == 0 && dataType.getInstanceClass() != String.class)) {
						return null;
					}
					return EcoreUtil.createFromString(dataType, text);
				}

				@Override
				protected void doSetValue(Object value) {
					super.doSetValue(value == null ? "" : EcoreUtil.convertToString(dataType, value));
				}
			};
		}
		return null;
	}

	/**
	 * A combo whose value is one of the given objects rather than an item index.
	 */
	private static class ChoiceCellEditor extends ComboBoxCellEditor {
		private final List<Object> choices;

		ChoiceCellEditor(Composite parent, List<Object> choices, ILabelProvider labelProvider) {
			super(parent, labels(choices, labelProvider), SWT.READ_ONLY);
			this.choices = choices;
		}

		private static String[] labels(List<Object> choices, ILabelProvider labelProvider) {
			String[] labels = new String[choices.size()];
			for (int i = 0; i < labels.length; i++) {
				Object choice = choices.get(i);
				String label = choice == null ? "" : labelProvider.getText(choice);
				labels[i] = label == null ? "" : label;
			}
			return labels;
		}

		@Override
		protected Object doGetValue() {
			int index = ((Integer) super.doGetValue()).intValue();
			return index >= 0 && index < choices.size() ? choices.get(index) : null;
		}

		@Override
		protected void doSetValue(Object value) {
			super.doSetValue(Integer.valueOf(choices.indexOf(value)));
		}
	}
}
