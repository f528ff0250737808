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
 * Text showing an attribute of its model and writing back its text, converted by stringToValue.
 * What the user types is written when the user has finished it: the text loses the focus, Enter,
 * or a button, tool item or menu item is selected (a wizard's Next, a page's action). A text that
 * the program sets while the user is not in the field is written at once. A text that does not
 * convert is shown with an error decoration.
 */
abstract class EText<T> extends Text implements IBindedControl<T> {

	private final BinderBindedControl<T> binder;

	/**
	 * True while the text is set from the model, which must not be written back.
	 */
	private boolean showingValue = false;

	/**
	 * True while the text holds a value that the model has not taken yet.
	 */
	private boolean modified = false;

	EText(Composite parent, int style, EAttribute attribute) {
		super(parent, style);
		binder = new BinderBindedControl<T>(this) {
			@Override
			protected void notifyValueChangedGUI(T newValue) {
				if (!EText.this.isDisposed()) {
					showingValue = true;
					modified = false;
					try {
						EText.this.setText(valueToString(newValue));
					} finally {
						showingValue = false;
					}
				}
			}
		};
		binder.setEStructuralFeatures(attribute);
		final Listener write = new Listener() {
			@Override
			public void handleEvent(Event event) {
				if (event.type == SWT.Modify) {
					if (showingValue)
						return;
					modified = true;
					// the user is typing it
					if (isFocusControl())
						return;
				}
				if (modified) {
					modified = false;
					try {
						binder.undecorate();
						binder.setEValue(stringToValue(getText()), false);
					} catch (Exception e) {
						binder.decorate(e);
					}
				}
			}
		};
		addListener(SWT.Modify, write);
		addListener(SWT.FocusOut, write);
		addListener(SWT.DefaultSelection, write);
		getDisplay().addFilter(SWT.Selection, write);
		addListener(SWT.Dispose, new Listener() {
			@Override
			public void handleEvent(Event event) {
				getDisplay().removeFilter(SWT.Selection, write);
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
