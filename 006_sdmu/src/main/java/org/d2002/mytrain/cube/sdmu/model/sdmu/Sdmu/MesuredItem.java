package org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu;

import org.eclipse.emf.ecore.EObject;

/**
 * Something whose speed an SDMU measures. sdmu is the opposite of Sdmu.mesuredItem.
 */
public interface MesuredItem extends EObject {
    Sdmu getSdmu();
    void setSdmu(Sdmu sdmu);
}
