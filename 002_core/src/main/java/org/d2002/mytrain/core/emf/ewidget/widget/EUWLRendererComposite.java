/*
 * Composite that renders UWL contributions for a bound EMF model object. Each value change calls
 * contribute with the new value, and contribute then notifies the binder's child controls.
 */
package org.d2002.mytrain.core.emf.ewidget.widget;

import org.d2002.mytrain.core.emf.ewidget.binder.BinderBindedControlReference;
import org.d2002.mytrain.core.emf.ewidget.binder.IBindedControl;
import org.d2002.mytrain.core.manager.factory.UWL;
import org.d2002.mytrain.core.manager.factory.UWLRendererComposite;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Composite;

public abstract class EUWLRendererComposite<M extends EObject> extends UWLRendererComposite implements IBindedControl<M> {
	private BinderBindedControlReference<M> binder = null;

	public EUWLRendererComposite(Composite parent, int style) {
		this(parent, style, null);
	}

	public EUWLRendererComposite(Composite parent, int style, UWL location) {
		super(parent, style, location);
		// Builds the binder here, with this composite as its control, so it exists before any
		// value arrives.
		getBinder();
	}

	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

	public void contribute(EObject object) {
		super.contribute(object);
		// Comes after super.contribute, so the notification also reaches children made by that
		// call.
		getBinder().forceControlChildrenNotification();
	}

	public BinderBindedControlReference<M> getBinder() {
		if (binder == null) {
			binder = new BinderBindedControlReference<M>(this) {
				@Override
				protected void notifyValueChangedGUI(M value) {
					contribute(value);
				}
			};
		}
		return binder;
	}

}
