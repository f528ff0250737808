package org.d2002.mytrain.core.manager.model.objectcontainer2;

import java.util.List;

import org.d2002.mytrain.core.manager.factory.IFactory;

/**
 * Factory of the object containers of a bundle, asked once by ObjectContainerManager2.initialize.
 */
public interface IObjectContainerFactory extends IFactory {

	List<IObjectContainerController> createObjectContainers();
}
