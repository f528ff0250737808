/*
 * Stand-in for org.eclipse.emf.edit.ui.provider.UnwrappingSelectionProvider of EMF's edit UI
 * bundle, which no registry serves: a selection provider over another one whose selection shows
 * the model objects themselves, unwrapped from the editing domain's wrappers.
 */
package org.eclipse.emf.edit.ui.provider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Runs another selection provider's selection through AdapterFactoryEditingDomain.unwrap, element
 * by element, both for getSelection and for each listener. Each listener is wrapped and kept in a
 * map so that it can be removed. setSelection forwards unchanged.
 */
public class UnwrappingSelectionProvider implements ISelectionProvider {

	private final ISelectionProvider selectionProvider;

	private final Map<ISelectionChangedListener, ISelectionChangedListener> listeners = new HashMap<ISelectionChangedListener, ISelectionChangedListener>();

	public UnwrappingSelectionProvider(ISelectionProvider selectionProvider) {
		this.selectionProvider = selectionProvider;
	}

	@Override
	public ISelection getSelection() {
		return unwrap(selectionProvider.getSelection());
	}

	@Override
	public void setSelection(ISelection selection) {
		selectionProvider.setSelection(selection);
	}

	@Override
	public void addSelectionChangedListener(final ISelectionChangedListener listener) {
		ISelectionChangedListener unwrapping = new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				listener.selectionChanged(new SelectionChangedEvent(UnwrappingSelectionProvider.this, unwrap(event.getSelection())));
			}
		};
		listeners.put(listener, unwrapping);
		selectionProvider.addSelectionChangedListener(unwrapping);
	}

	@Override
	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		ISelectionChangedListener unwrapping = listeners.remove(listener);
		if (unwrapping != null) {
			selectionProvider.removeSelectionChangedListener(unwrapping);
		}
	}

	private static ISelection unwrap(ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			List<Object> elements = new ArrayList<Object>();
			for (Object element : ((IStructuredSelection) selection).toList()) {
				elements.add(AdapterFactoryEditingDomain.unwrap(element));
			}
			return new StructuredSelection(elements);
		}
		return selection;
	}
}
