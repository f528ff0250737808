package org.d2002.mytrain.core.manager.factory;

import org.d2002.swt.action.ActionProvider;
import org.eclipse.emf.ecore.EObject;

/**
 * Controller that provides actions. ActionProvider calls makeActions from its constructor, so the
 * model is not set yet when makeActions runs.
 */
public abstract class AbstractController<M extends EObject> extends ActionProvider implements IController<M> {

	private M model;

	public AbstractController(M model) {
		super();
		this.model = model;
	}

	@Override
	public M getModel() {
		return model;
	}

	@Override
	protected void makeActions() {
	}
}
