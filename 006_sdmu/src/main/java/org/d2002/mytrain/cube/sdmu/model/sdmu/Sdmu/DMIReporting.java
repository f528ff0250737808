package org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu;

import org.eclipse.emf.ecore.EObject;

/**
 * The live state of a calibration scenario, as the calibration page shows it. Nothing of it is
 * saved.
 */
public interface DMIReporting extends EObject {
    boolean isSdmuAttached();
    void setSdmuAttached(boolean sdmuAttached);

    boolean isSdmuConnected();
    void setSdmuConnected(boolean sdmuConnected);

    boolean isEngineAbormalStop();
    void setEngineAbormalStop(boolean engineAbormalStop);

    double getSdmuSpeed();
    void setSdmuSpeed(double sdmuSpeed);

    int getSpeedStep();
    void setSpeedStep(int speedStep);

    /**
     * An HTML fragment.
     */
    String getReport();
    void setReport(String report);

    boolean isScenarioInProgress();
    void setScenarioInProgress(boolean scenarioInProgress);

    /**
     * Up to four button labels separated by ";", empty labels leaving their slot empty.
     */
    String getActions();
    void setActions(String actions);

    /**
     * From 0 to 1, or -1 when no progress is shown.
     */
    double getProgress();
    void setProgress(double progress);

    String getException();
    void setException(String exception);

    String getSampleData();
    void setSampleData(String sampleData);

    boolean isSamplingInProgress();
    void setSamplingInProgress(boolean samplingInProgress);

    String getLogs();
    void setLogs(String logs);
}
