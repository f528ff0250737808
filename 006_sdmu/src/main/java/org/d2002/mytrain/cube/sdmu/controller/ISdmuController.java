/*
 * Defines what a controller for a wheel-turn measuring device must offer. It holds the constants
 * used to turn raw frames into speed, time and validity limits, and methods that take incoming
 * text lines and errors, give the distance per wheel turn and expose the current progress monitor.
 */
package org.d2002.mytrain.cube.sdmu.controller;

import org.d2002.mytrain.core.manager.factory.IController;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.Sdmu;
import org.eclipse.core.runtime.IProgressMonitor;

public interface ISdmuController<S extends Sdmu> extends IController<S> {

    /**
     * Converts tick counts into time; for example, 1000 ticks is 34.5 ms.
     */
    static final double USECPERTICK               = 34.5;       // Duree d'un tick :
                                                                // 34.5 usec
    static final double SPEEDVALIDITYTHRESHOLD    = 1000.0;     // seuil de
                                                                // validité
                                                                // 1000km/h
    static final double GAMMAVALIDITYTHRESHOLD    = 20.0;      // seuil de validite 20m/s/s

    /**
     * Each frame after the first advances the frame timestamp by this fixed step.
     */
    static final int    MESSAGE_PRERIODICITY      = 998;      // 998ms


	void processMessage(String lineRead);

	void processException(Exception e);

	double getDistancePerWheelTurnMeter();

	IProgressMonitor getProgressMontitor();
}
