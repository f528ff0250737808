package org.d2002.mytrain.core.emf.ewidget;

import org.d2002.mytrain.core.emf.ewidget.binder.BinderBindedControl;
import org.d2002.mytrain.core.emf.ewidget.binder.IBindedControl;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Label showing a feature of its model. The text is left empty until a value comes, so that the
 * caller may still set RWT data such as markup.
 */
public class ELabel<T> extends Label implements IBindedControl<T> {

	private final BinderBindedControl<T> binder;

	private String nullValue = "";

	public ELabel(Composite parent, int style, EStructuralFeature feature) {
		super(parent, style);
		binder = new BinderBindedControl<T>(this) {
			@Override
			protected void notifyValueChangedGUI(T newValue) {
				if (!ELabel.this.isDisposed()) {
					ELabel.this.setText(valueToString(newValue));
				}
			}
		};
		binder.setEStructuralFeatures(feature);
	}

	@Override
	public BinderBindedControl<T> getBinder() {
		return binder;
	}

	/**
	 * Text shown for a null value.
	 */
	public void setNullValue(String nullValue) {
		this.nullValue = nullValue;
	}

	protected String valueToString(T value) {
		return value == null ? nullValue : String.valueOf(value);
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

	public static class ELabelString extends ELabel<String> {
		public ELabelString(Composite parent, int style, EStructuralFeature feature) {
			super(parent, style, feature);
		}
	}

	public static class ELabelInteger extends ELabel<Integer> {
		public ELabelInteger(Composite parent, int style, EStructuralFeature feature) {
			super(parent, style, feature);
		}
	}
}
