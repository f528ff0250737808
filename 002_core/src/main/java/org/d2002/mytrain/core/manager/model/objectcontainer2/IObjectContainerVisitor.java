package org.d2002.mytrain.core.manager.model.objectcontainer2;

import org.d2002.mytrain.core.model.MyTrain.IdentifiableItem;

/**
 * Visitor of the items (folders excluded) of the object containers.
 * @see ObjectContainerManager2#visit(String, IObjectContainerVisitor)
 */
public interface IObjectContainerVisitor {

	void visit(IObjectContainerController container, IdentifiableItem item);
}
