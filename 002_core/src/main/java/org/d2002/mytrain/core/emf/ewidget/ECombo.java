package org.d2002.mytrain.core.emf.ewidget;

import java.util.ArrayList;
import java.util.List;

import org.d2002.mytrain.core.emf.ewidget.binder.BinderBindedControl;
import org.d2002.mytrain.core.emf.ewidget.binder.IBinder;
import org.d2002.mytrain.core.emf.ewidget.binder.IBinderAdpater;
import org.d2002.mytrain.core.emf.ewidget.binder.IBindedControl;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Combo bound to a feature whose type is an enumeration (its literals) or a class (every object
 * of that class, and an empty choice when the reference is optional). The choices are read again
 * each time a value is shown.
 */
public class ECombo extends Combo implements IBindedControl<Object> {

	private final BinderBindedControl<Object> binder;

	private final EStructuralFeature feature;

	private final ILabelProvider labelProvider;

	private final List<Object> choices = new ArrayList<Object>();

	public ECombo(Composite parent, int style, EStructuralFeature feature, ILabelProvider labelProvider) {
		super(parent, style);
		this.feature = feature;
		this.labelProvider = labelProvider;
		binder = new BinderBindedControl<Object>(this) {
			@Override
			protected void notifyValueChangedGUI(Object newValue) {
				if (!ECombo.this.isDisposed()) {
					fillChoices();
					int index = choices.indexOf(newValue);
					if (index >= 0) {
						select(index);
					} else {
						deselectAll();
					}
				}
			}
		};
		binder.setEStructuralFeatures(feature);
		// a new model whose value is unchanged (e.g. still null) gives no value notification: the choices are shown anyway
		binder.addListener(new IBinderAdpater<Object>() {
			@Override
			public void notifyModelChanged(IBinder<Object> b, Object oldModel, Object newModel) {
				if (!ECombo.this.isDisposed()) {
					fillChoices();
					select(choices.indexOf(binder.getEValue()));
				}
			}
		});
		addListener(SWT.Selection, new Listener() {
			@Override
			public void handleEvent(Event event) {
				try {
					binder.setEValue(getSelectedObject(), false);
				} catch (Exception e) {
					binder.decorate(e);
				}
			}
		});
	}

	@Override
	public BinderBindedControl<Object> getBinder() {
		return binder;
	}

	/**
	 * The selected literal or object, or null.
	 */
	public Object getSelectedObject() {
		int index = getSelectionIndex();
		return index >= 0 && index < choices.size() ? choices.get(index) : null;
	}

	private void fillChoices() {
		// the binding may have been replaced, then its last feature is the one shown
		EStructuralFeature shown = binder.getLastEStructuralFeature() != null ? binder.getLastEStructuralFeature() : feature;
		choices.clear();
		if (shown.getEType() instanceof EEnum) {
			for (EEnumLiteral literal : ((EEnum) shown.getEType()).getELiterals()) {
				choices.add(literal.getInstance());
			}
		} else if (shown instanceof EReference) {
			if (shown.getLowerBound() == 0) {
				choices.add(null);
			}
			for (EObject object : ModelManager.getInstance().getResourceManager().getObjectByClass(((EReference) shown).getEReferenceType())) {
				choices.add(object);
			}
		}
		String[] items = new String[choices.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = getLabel(choices.get(i));
		}
		setItems(items);
	}

	private String getLabel(Object choice) {
		if (choice == null) {
			return "";
		}
		String label = labelProvider.getText(choice);
		return label != null ? label : choice.toString();
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}
}
