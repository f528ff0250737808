package org.d2002.mytrain.core.manager.factory;

/**
 * Marker of the classes contributed on the extension point org.d2002.mytrain.core.factory
 * (attribute "factory"). FactoryManager picks them by the sub-interfaces they implement.
 */
public interface IFactory {

}
