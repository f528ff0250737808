package org.d2002.mytrain.core.emf.ewidget.widget;

import org.d2002.mytrain.core.emf.ewidget.binder.BinderBindedControlReference;
import org.d2002.mytrain.core.emf.ewidget.binder.IBindedControl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Composite;

/**
 * Composite bound to a model of type T, which its bound children follow.
 */
public class EObjectBindedComposite<T extends EObject> extends Composite implements IBindedControl<T> {
	private BinderBindedControlReference<T> binder = null;

	public EObjectBindedComposite(Composite parent, int style) {
		super(parent, style);
	}

	@Override
	public BinderBindedControlReference<T> getBinder() {
		if (binder == null) {
			binder = new BinderBindedControlReference<T>(this) {
				@Override
				protected void notifyValueChangedGUI(T value) {
					// the children get the value through composite model propagation
				}
			};
		}
		return binder;
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}
}
