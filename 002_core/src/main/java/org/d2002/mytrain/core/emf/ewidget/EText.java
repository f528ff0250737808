package org.d2002.mytrain.core.emf.ewidget;

import org.d2002.mytrain.core.emf.ewidget.binder.BinderBindedControl;
import org.d2002.mytrain.core.emf.ewidget.binder.IBindedControl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * Text showing an attribute of its model and writing back every modification of its text (typed
 * by the user or set by the program), converted by stringToValue. A text that does not convert is
 * shown with an error decoration.
 */
abstract class EText<T> extends Text implements IBindedControl<T> {

	private final BinderBindedControl<T> binder;

	/**
	 * True while the text is set from the model, which must not be written back.
	 */
	private boolean showingValue = false;

	EText(Composite parent, int style, EAttribute attribute) {
		super(parent, style);
		binder = new BinderBindedControl<T>(this) {
			@Override
			protected void notifyValueChangedGUI(T newValue) {
				if (!EText.this.isDisposed()) {
					showingValue = true;
					try {
						EText.this.setText(valueToString(newValue));
					} finally {
						showingValue = false;
					}
				}
			}
		};
		binder.setEStructuralFeatures(attribute);
		addListener(SWT.Modify, new Listener() {
			@Override
			public void handleEvent(Event event) {
				if (!showingValue) {
					try {
						binder.undecorate();
						binder.setEValue(stringToValue(getText()), false);
					} catch (Exception e) {
						binder.decorate(e);
					}
				}
			}
		});
	}

	@Override
	public BinderBindedControl<T> getBinder() {
		return binder;
	}

	protected abstract T stringToValue(String text) throws Exception;

	protected String valueToString(T value) {
		return value == null ? "" : String.valueOf(value);
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}
}
