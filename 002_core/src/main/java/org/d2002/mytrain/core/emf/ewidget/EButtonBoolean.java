/*
 * A check button kept in step with a boolean attribute through a BinderBindedControl. Model
 * changes set the button's selection, and user selections are written back through the binder.
 */
package org.d2002.mytrain.core.emf.ewidget;

import org.d2002.mytrain.core.emf.ewidget.binder.BinderBindedControl;
import org.d2002.mytrain.core.emf.ewidget.binder.IBindedControl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Check button bound to a boolean attribute.
 */
public class EButtonBoolean extends Button implements IBindedControl<Boolean> {

	private final BinderBindedControl<Boolean> binder;

	public EButtonBoolean(Composite parent, int style, EAttribute attribute) {
		super(parent, style);
		binder = new BinderBindedControl<Boolean>(this) {
			@Override
			protected void notifyValueChangedGUI(Boolean newValue) {
				// A model change can arrive after the button is disposed, and SWT throws when a
				// disposed widget is used.
				if (!EButtonBoolean.this.isDisposed()) {
					// A null value shows as unchecked.
					EButtonBoolean.this.setSelection(Boolean.TRUE.equals(newValue));
				}
			}
		};
		binder.setEStructuralFeatures(attribute);
		addListener(SWT.Selection, new Listener() {
			@Override
			public void handleEvent(Event event) {
				try {
					binder.setEValue(getSelection(), false);
				} catch (Exception e) {
					// A failed write is shown as a decoration on the control instead of escaping
					// the event handler.
					binder.decorate(e);
				}
			}
		});
	}

	@Override
	public BinderBindedControl<Boolean> getBinder() {
		return binder;
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}
}
