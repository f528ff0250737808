package org.d2002.mytrain.cube.cabview.model.Cabview;

import org.eclipse.emf.ecore.EObject;

/**
 * A stimulus driving a cab view.
 */
public interface CabviewStimulus extends EObject {

} // CabviewStimulus
