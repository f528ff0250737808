/*
 * Creates instances of the five model classes of the Sdmu package; KphMode and DMIState have no
 * create method here.
 */
package org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu;

import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.impl.SdmuFactoryImpl;
import org.eclipse.emf.ecore.EFactory;

public interface SdmuFactory extends EFactory {
    /**
     * Shared factory obtained once from SdmuFactoryImpl.init() when this interface is initialized.
     */
    SdmuFactory eINSTANCE = SdmuFactoryImpl.init();

    Sdmu createSdmu();

    MesuredItem createMesuredItem();

    DecoderMesuredItem createDecoderMesuredItem();

    DMIReporting createDMIReporting();

    Sdmu2 createSdmu2();

    SdmuPackage getSdmuPackage();
}
