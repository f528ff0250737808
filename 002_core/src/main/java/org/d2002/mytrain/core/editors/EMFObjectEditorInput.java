/*
 * Wraps a model object as editor input. Its name and tooltip come from the model manager's label
 * provider on each call, and it always reports that it exists. Two inputs are equal only when they
 * hold the very same object.
 */
package org.d2002.mytrain.core.editors;

import org.d2002.mytrain.core.manager.model.ModelManager;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * Input of the EMFObjectEditor: the edited object. Two inputs of the same object are equal, so the
 * open editor is reused.
 */
public class EMFObjectEditorInput implements IEditorInput {

	private final EObject eObject;

	public EMFObjectEditorInput(EObject eObject) {
		this.eObject = eObject;
	}

	public EObject getEObject() {
		return eObject;
	}

	@Override
	public boolean exists() {
		return true;
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	@Override
	public String getName() {
		// Read on each call, so a changed object shows its current label.
		return ModelManager.getInstance().getLabelProvider().getText(eObject);
	}

	@Override
	public IPersistableElement getPersistable() {
		return null;
	}

	@Override
	public String getToolTipText() {
		return getName();
	}

	@Override
	public <T> T getAdapter(Class<T> adapter) {
		// Adapts to any class the object is an instance of; any other class gives null.
		return adapter.isInstance(eObject) ? adapter.cast(eObject) : null;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof EMFObjectEditorInput && ((EMFObjectEditorInput) obj).eObject == eObject;
	}

	@Override
	public int hashCode() {
		// The identity hash matches the == comparison in equals.
		return System.identityHashCode(eObject);
	}
}
