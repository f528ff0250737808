package org.d2002.mytrain.core.manager.factory;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Factory that serves some model classes only.
 * @see FactoryManager#getFactories(Class, Class)
 */
public interface IFactoryClassSupport<M extends EObject> extends IFactory {

	/**
	 * Model classes served by the factory (and their subclasses, unless the factory is an
	 * IFactoryClassSupportNotForExtendedClass). An empty list serves every class.
	 */
	List<Class<M>> getClassSupported();
}
