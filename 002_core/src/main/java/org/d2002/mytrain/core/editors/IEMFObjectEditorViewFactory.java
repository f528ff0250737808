package org.d2002.mytrain.core.editors;

import org.d2002.mytrain.core.manager.factory.IFactoryClassSupport;
import org.eclipse.emf.ecore.EObject;

/**
 * Adds pages for a model object to the EMFObjectEditor.
 */
public interface IEMFObjectEditorViewFactory<M extends EObject> extends IFactoryClassSupport<M> {

	void contributeToEMFObjectEditor(M model, EMFObjectEditor parent) throws Exception;
}
