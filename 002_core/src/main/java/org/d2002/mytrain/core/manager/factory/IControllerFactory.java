package org.d2002.mytrain.core.manager.factory;

import org.eclipse.emf.ecore.EObject;

/**
 * Builds the controller of a model object. Exactly one controller factory must match a model
 * class (FactoryManager.getController).
 */
public interface IControllerFactory<M extends EObject, C> extends IFactoryClassSupport<M> {

	C createController(M model) throws Exception;
}
