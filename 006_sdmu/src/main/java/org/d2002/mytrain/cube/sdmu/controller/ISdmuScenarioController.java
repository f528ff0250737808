package org.d2002.mytrain.cube.sdmu.controller;

import java.util.List;

import org.d2002.mytrain.cube.dcc.controller.decoder.DecoderController;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DccDirection;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.DecoderMesuredItem;

/**
 * Operations a scenario uses to drive the decoder and read the SDMU. Methods that wait declare
 * InterruptedException, which callers must handle or pass on.
 */
public interface ISdmuScenarioController {

    DecoderMesuredItem getDecoderMesuredItemModel();
    public DecoderMesuredItemController getDecoderMesuredItemControler();

    
    public Decoder getDecoderModel();
    public DecoderController getDecoderController();
    
    
    
    /**
     * Permet de cancéller le scénario
     */
    void cancel();

    /**
     * Permet de faire une pause
     * @param millis
     * @throws InterruptedException
     */
    void pause(long millis) throws InterruptedException;

    
    void startTask(String mainTask, String subTask);

    
    /**
     * Permet d'afficher une boite à option
     * @param message
     * @param buttons
     * @return
     * @throws InterruptedException
     */
    String showDialog(String message, String... buttons) throws InterruptedException;
    
    
    /**
     * ajoute un texte au log
     * @param text
     */
    void log(String text);
    void logln(String text);
    
    /**
     * Permet de changer la vitesse
     * @param direction
     * @param speed
     */
    void setSpeedStep(DccDirection direction, int speed);
    
    
    /**
     * Permet d'allumer ou d'eteindre l'alimentation
     * @param on
     */
    void setPower(boolean on);
    
    
    /**
     * Permet d'attendre l'arret du train
     * @throws InterruptedException
     */
    void waitForTrainAtStandstill(int maxWaitDurationS) throws InterruptedException;
    
    /**
     * Permet d'attendre que la vitesse soit stable
     * @param maxWaitDurationS
     * @param threshold
     * @throws InterruptedException
     */
    void waitForSpeedSteady(int maxWaitDurationS, double threshold) throws InterruptedException;
    
    /**
     * Permet de faire des mesures de vitesses
     * @param maxWaitDurationS
     * @param threshold
     * @return
     * @throws InterruptedException
     */
    double sampleSpeed(int itemCount, double threshold, int maxWaitDurationS) throws InterruptedException;

    /**
     * Permet de faire des acquisition de N échantillons
     * @param itemCount
     * @return
     * @throws InterruptedException
     */
    List<SdmuSample> getSamples(int itemCount) throws InterruptedException;
    
    
    
    void writeCVs();


    void setCV(int cv, int value);
    int getCV(int cv);

    void setSpeedTableStep(int step, int value);
    int getSpeedTableStep(int step);

}
