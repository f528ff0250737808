package org.d2002.mytrain.cube.cabview.model.Cabview;

import org.eclipse.emf.ecore.EObject;

/**
 * The engine a cab view belongs to.
 */
public interface EngineDefinition extends EObject {

} // EngineDefinition
