package org.d2002.mytrain.core.manager.factory;

import org.eclipse.emf.ecore.EObject;

/**
 * Controller of one model object, created by an IControllerFactory and cached by FactoryManager.
 */
public interface IController<M extends EObject> {

	M getModel();
}
