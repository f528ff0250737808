package org.d2002.mytrain.core.manager.factory;

/***
 * Interface to mark controller (or factory) not applicable to class extending the class
 * @see FactoryManager.getFactories
 * 
 */
public interface IFactoryClassSupportNotForExtendedClass {

}
