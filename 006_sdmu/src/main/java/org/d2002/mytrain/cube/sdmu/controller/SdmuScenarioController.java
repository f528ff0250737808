/*
 * Runs one decoder calibration scenario on a background thread and lets the UI watch and answer
 * it. start builds the thread but does not run it; ack starts it. The thread snapshots the item's
 * kph table, fallback mode and update date, runs the subclass's execute, then asks the operator
 * through a blocking dialog whether to keep the result, restoring the snapshot on refusal, null
 * result or failure. Speed samples arrive on another thread through sdmuSampleChanged and reach
 * the scenario thread through a shared list and a semaphore. Dialog text and actions pass through
 * fields read by getState, getReport and getActions, and setDialogAnswer wakes the waiting thread.
 */
package org.d2002.mytrain.cube.sdmu.controller;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.d2002.mytrain.cube.dcc.controller.commandstation.CommandStationManager;
import org.d2002.mytrain.cube.dcc.controller.decoder.DecoderController;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.ConfigurationVariableStatus;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DccDirection;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.DMIState;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.DecoderMesuredItem;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.KphMode;
import org.d2002.mytrain.cube.sdmu.preferences.PreferenceConstants;
import org.d2002.swt.util.SWTHelper;
import org.d2002.util.misc.ExtendedThread;
import org.d2002.util.misc.InvisibleException;
import org.d2002.util.misc.Misc;
import org.d2002.util.rap.Activator;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Subclasses supply execute and pass the operation count to the constructor; the amounts given to
 * worked are divided by that count to give progress.
 */
public abstract class SdmuScenarioController implements ISdmuScenarioController {

    /**
     * Set to null by terminate; the report, state and decoder methods dereference it and expect a
     * scenario still in progress.
     */
    private DecoderMesuredItemController dmi;
    private String name = "?";
    private String description = "?";
    private String currentOperation = "?";
    private String currentOperationDescription = "?";
    /**
     * Sum of worked() amounts; with operationCount it gives progress, e.g. 3 of 12 is 0.25.
     */
    private int operationIndex = 0;
    private int operationCount = 0;
    private boolean isSDMUNeeded = true;
    /**
     * False until ack(); while false, getState reports SCENARIO_USER_ACK for every case except an
     * open dialog.
     */
    private boolean isAck = false;
    private ExtendedThread thread;
    /**
     * Non-null only while showDialog waits; getState then reports DIALOG and getActions returns
     * this ';'-joined list of buttons.
     */
    private String dialogActions = null;
    /**
     * Holds the question while a dialog is open, then the answer stored by setDialogAnswer, which
     * showDialog returns.
     */
    private String dialogText = null;
    /**
     * Starts with no permits; setDialogAnswer releases one per answer and showDialog acquires it.
     */
    private Semaphore dialogSemaphore = new Semaphore(0, true);
    /**
     * One permit per queued sample, so getSamples can block until as many samples as it needs have
     * arrived.
     */
    private Semaphore sdmuDataSemaphore = new Semaphore(0, true);
    /**
     * Holds the start time; the thread later subtracts the end time, leaving minus the elapsed
     * milliseconds, e.g. start 10000 and end 73500 give -63500, shown as 63 seconds.
     */
    private long startTS = 0;

    //------------------------------------------------------------------
    protected int standstillSampleCount = PreferenceConstants.getStandstillSampleCount();
    /**
     * These tuning values are read from preferences once, when the controller is built; later
     * preference changes do not reach an existing scenario.
     */
    protected int steadySampleCount = PreferenceConstants.getSteadySampleCount();
    protected double steadyThreshold = PreferenceConstants.getSteadyThreshold();
    protected int speedSampleCount = PreferenceConstants.getSpeedSampleCount();
    protected int calibrationRetry = PreferenceConstants.getCalibrationRetry();
    protected double calibrationPrecision = PreferenceConstants.getCalibrationPrecision();
    protected int calibrationGamma = PreferenceConstants.getCalibrationGamma();
    protected int resetTimeout = PreferenceConstants.getResetDuration();
    /**
     * Snapshot taken by saveData; null means there is nothing to restore, so restoreData becomes a
     * no-op.
     */
    private double[] originalKphTable = null;
    private KphMode originalFallbackMode = null;
    private Date originalDate = null;

    //==================================================================
    protected abstract KphMode execute() throws InterruptedException;

    //------------------------------------------------------------------
    protected void saveData() {
        // Called first on the scenario thread, before execute replaces the kph table during
        // evaluation.
        logln("Sauvegarde des données");
        originalKphTable = getDecoderMesuredItemControler().getKphTable();
        originalFallbackMode = getDecoderMesuredItemModel().getFallbackMode();
        originalDate = getDecoderMesuredItemModel().getLastTableUpdate();

    }

    //------------------------------------------------------------------
    protected void restoreData() {
        // Returns early once terminate has cleared the controller or when no snapshot exists;
        // clearing the snapshot at the end makes the repeated calls from cancel and the thread's
        // handlers harmless.
        if (getDecoderMesuredItemControler() == null || originalKphTable == null) {
            return;
        }
        logln("Restauration des données");
        // Puts back the three values captured by saveData.
        getDecoderMesuredItemControler().setKphTable(originalKphTable);
        getDecoderMesuredItemModel().setFallbackMode(originalFallbackMode);
        getDecoderMesuredItemModel().setLastTableUpdate(originalDate);

        originalKphTable = null;
        originalFallbackMode = null;
        originalDate = null;
    }

    //------------------------------------------------------------------
    public SdmuScenarioController(DecoderMesuredItemController dmi, String name, String description, int operationCount, boolean isSDMUNeeded) {
        // operationCount should be non-zero: worked divides by it in double arithmetic, so zero
        // yields infinity or NaN rather than an exception.
        this.dmi = dmi;
        this.name = name;
        this.description = description;
        this.operationCount = operationCount;
        this.isSDMUNeeded = isSDMUNeeded;
    }

    //------------------------------------------------------------------
    public String getName() {
        return name;
    }

    //------------------------------------------------------------------
    public String getDescription() {
        return description;
    }

    //------------------------------------------------------------------
    public boolean isSDMUNeeded() {
        return isSDMUNeeded;
    }

    //------------------------------------------------------------------
    private void terminate() {
    	// Guarded so the thread's normal end, its exception handler, cancel and a failed ack can
    	// all call it; only the first call clears the scenario, sets progress to -1, refreshes
    	// state and drops the controller.
    	if(dmi!=null) {
	        dmi.setCurrentScenario(null);
	        dmi.getReport().setProgress(-1.0);
	        dmi.updateState(false);
	        dmi = null;
    	}
    }

    //------------------------------------------------------------------
    public void start() {
        // Only prepares the thread; ack starts it later, so the report is cleared and state
        // refreshed while getState still reports SCENARIO_USER_ACK.
        startTS = System.currentTimeMillis();
        dmi.getReport().setException(null);
        dmi.updateState(false);
        // run executes the scenario; interruptedOnException handles the thread ending on an
        // exception or a cancellation.
        thread = new ExtendedThread(name, 5000) {
            @Override
            protected void run() throws InterruptedException {
                try {
                    // The snapshot must come first, since execute overwrites the item's kph table
                    // as it measures.
                    saveData();
                    KphMode res = SdmuScenarioController.this.execute();
                    // The date is set before the operator decides; a refusal puts the saved date
                    // back.
                    getDecoderMesuredItemModel().setLastTableUpdate(new Date());

                    // Turns startTS into minus the elapsed milliseconds, hence the negation in the
                    // message.
                    startTS -= System.currentTimeMillis();
                    // A null result from execute means there is no calibration to offer, so the
                    // snapshot is restored without asking.
                    if (res != null) {
                        String answer = showDialog("Scenario excecuté avec succes en " + (-startTS / 1000) + " seconds.\nVoulez-vous appliquer cette calibration", "OUI", "NON");
                        // Only the exact answer "OUI" keeps the new table and applies the returned
                        // fallback mode; any other answer restores the snapshot.
                        if (answer.equals("OUI")) {
                            getDecoderMesuredItemModel().setFallbackMode(res);
                        } else {
                            restoreData();
                        }
                    } else {
                        restoreData();
                    }

                } catch (InterruptedException e) {
                    // An interruption restores the snapshot without a dialog or a stored
                    // exception.
                    restoreData();
                } catch (Exception e) {
                    // Other failures are printed to stderr, the snapshot is restored, the message
                    // is stored in the report and a dialog blocks this thread until the operator
                    // answers.
                    System.out.flush();
                    System.err.flush();
                    System.err.println("*************************************************************");
                    System.err.println("*                                                           *");
                    System.err.println("*                  SCENARIO START-UP FAILURE                *");
                    System.err.println("*                                                           *");
                    System.err.println("*************************************************************");
                    e.printStackTrace();
                    System.err.flush();
                    System.out.flush();
                    restoreData();
                    dmi.getReport().setException(e.toString());
                    showDialog("/!\\<br/><b>Scenario interrompu sur erreur</b><br/>" + e.toString());
                }
                // Reached after the success, refusal, interruption and handled-failure paths.
                SdmuScenarioController.this.terminate();
            }

            // A null exception is treated as a user cancellation, anything else as an error; both
            // restore the snapshot and wait on a dialog before terminate, and any failure in here
            // is ignored.
            @Override
            protected void interruptedOnException(Throwable exception) {
                try {
                    restoreData();
                    dmi.getReport().setException(exception == null ? null : exception.toString());
                    if (exception == null) {
                        showDialog("/!\\<br/><b>Scenario interrompu sur annulation par l'utilisateur</b><br/>");
                    } else {
                        System.out.flush();
                        System.err.flush();
                        System.err.println("*************************************************************");
                        System.err.println("*                                                           *");
                        System.err.println("*                 SCENARIO EXECUTION FAILURE                *");
                        System.err.println("*                                                           *");
                        System.err.println("*************************************************************");
                        exception.printStackTrace();
                        System.err.flush();
                        System.out.flush();
                        showDialog("/!\\<br/><b>Scenario interrompu sur erreur</b><br/>" + exception.toString());
                    }
                    SdmuScenarioController.this.terminate();
                } catch (Exception e1) {
                }
            }
        };
    }

    //------------------------------------------------------------------
    @Override
    public void cancel() {
        // Stops the train on the caller's thread, then stops the scenario thread and shows the
        // dialog outside the GUI thread, because showDialog blocks until the operator answers.
        try {
            setSpeedStep(DccDirection.UNDEFINED, 0);
            SWTHelper.runOutsideGUI(new Runnable() {

                @Override
                public void run() {
                    try {
                        // Errors from stopping the thread or from the dialog are ignored, so
                        // restore and terminate still run afterwards.
                        thread.stop();
                        SdmuScenarioController.this.showDialog("Scenario annulé par l'opérateur");
                    } catch (Exception e1) {
                    }
                    restoreData();
                    terminate();
                }
            });
        } catch (Exception e) {
            Activator.logger.error(e);
        }
    }

    //------------------------------------------------------------------
    // API de SdmuScenarioController
    //==================================================================
    @Override
    public void pause(long timeout) throws InterruptedException {
        // Waits on this object's monitor for up to timeout milliseconds, releasing the lock that
        // sdmuSampleChanged takes; an interrupt ends the wait with InterruptedException.
        synchronized (this) {
            wait(timeout);
        }
    }

    //------------------------------------------------------------------
    private boolean cancelSampling = false;

    /**
     * waitForSpeedSteady and sampleSpeed check this flag after each sample, clear it and start
     * their measurement again.
     */
    public void cancelSampling() {
        cancelSampling = true;
    }

    //------------------------------------------------------------------
    @Override
    public String showDialog(final String text, String... actions) throws InterruptedException {
        // No actions gives a single "OK" button; several actions are joined with ';'.
        if (actions == null || actions.length == 0) {
            dialogActions = "OK";
        } else {
            dialogActions = Misc.join(";", actions);
        }
        dialogText = text;
        // dialogActions is set before updateState, so getState already reports DIALOG when the UI
        // refreshes.
        dmi.updateState(true);
        // Draining drops any leftover permit from an earlier answer, so acquire waits for an
        // answer to this dialog.
        dialogSemaphore.drainPermits();
        dialogSemaphore.acquire();
        // Clearing dialogActions ends the DIALOG state; dialogText now holds the answer given
        // through setDialogAnswer.
        dialogActions = null;
        dmi.updateState(true);
        return dialogText;
    }

    //------------------------------------------------------------------
    private String logs[] = new String[]{"&#x2000;", "&#x2000;", "&#x2000;", "&#x2000;", "&#x2000;"};
    /**
     * The five log slots form a ring: logIndex is the slot the next logln writes, so the newest
     * line sits just before it.
     */
    private int logIndex = 0;
    /**
     * True when the current text starts a new line (logln), false when it extends the last line
     * (log).
     */
    private boolean ln = true;
    /**
     * Longer lines are shown cut to 35 characters followed by "...".
     */
    private static final int MAXLEN = 35;

    //------------------------------------------------------------------
    @Override
    public void log(String log) {
        ln = false;
        logImpl(log);
    }

    @Override
    public void logln(String log) {
        ln = true;
        logImpl(log);
    }

    private void logImpl(String log) {
        if (ln) {
            // A new line overwrites the oldest slot and advances, e.g. with logIndex 4 it writes
            // slot 4 and wraps logIndex to 0.
            logs[logIndex] = log;
            logIndex = (logIndex + 1) % logs.length;
        } else {
            // Appends to the slot before logIndex; adding logs.length first keeps the index
            // non-negative, so logIndex 0 gives slot 4.
            logs[(logIndex + logs.length - 1) % logs.length] += log;
        }
        StringBuffer b = new StringBuffer();
        // Starting at logIndex, the oldest slot, and wrapping around prints the lines oldest
        // first, joined by "<br/>".
        for (int i = 0; i < logs.length; i++) {
            int idx = (i + logIndex) % logs.length;
            if (b.length() != 0) {
                b.append("<br/>");
            }
            // Only the displayed copy is cut; the stored line keeps its full length, so later
            // appends extend the whole text.
            if (logs[idx].length() > MAXLEN) {
                b.append(logs[idx].substring(0, MAXLEN) + "...");
            } else {
                b.append(logs[idx]);
            }
        }
        // Report failures are swallowed so logging never stops the scenario.
        try {
            dmi.getReport().setLogs(b.toString());
        } catch (Exception e) {
        }
    }

    //------------------------------------------------------------------
    public void worked(int worked) {
        // Progress is the running total of work over operationCount, e.g. 6 of 24 gives 0.25.
        operationIndex += worked;
        dmi.getReport().setProgress(1.0 * operationIndex / operationCount);
    }

    //------------------------------------------------------------------
    @Override
    public void startTask(String name, String description) {
        // Stored so getReport can rebuild the same text later; the count shown is the work done
        // before this task.
        currentOperation = name;
        currentOperationDescription = description;
        dmi.getReport().setReport("<b>Scenario:</b>    " + this.name +
                "<br/><b>Operation:</b>    " + currentOperation + " (" + operationIndex + "/" + operationCount + ")" +
                "<br/><b>Description:</b>    " + currentOperationDescription);
    }

    //------------------------------------------------------------------
    @Override
    public void setSpeedStep(DccDirection direction, int step) {
        ((DecoderController) dmi.getContributedController()).setDecoderSpeedAndDirection(step, direction);
    }

    //------------------------------------------------------------------
    @Override
    public void setPower(boolean on) {
        // Any failure, checked or not, is rethrown wrapped in InvisibleException, so callers need
        // no throws clause.
        try {
            CommandStationManager.getInstance().getActiveCommandStationController().powerSwitch(new NullProgressMonitor(), on);
        } catch (Throwable e) {
            throw new InvisibleException(e);
        }
    }

    //------------------------------------------------------------------
    @Override
    public void waitForTrainAtStandstill(int requestedCount) throws InterruptedException {
        // Counts consecutive zero-speed samples and resets on any moving one, so it returns only
        // after requestedCount stops in a row; e.g. with 3, speeds 0,0,4,0,0,0 return on the sixth
        // sample, and 0 returns at once.
        logln("Attente arret train");
        int count = 0;

        while (count != requestedCount) {
            SdmuSample sample = getSample();
            if (sample.getSpeed() == 0) {
                count++;
            } else {
                count = 0;
            }
        }
    }

    //------------------------------------------------------------------
    public void waitForTrainMoving(int requestedCount) throws InterruptedException {
        // Mirror of waitForTrainAtStandstill: needs requestedCount consecutive non-zero speeds,
        // any zero resets the count.
        logln("Attente movement du train");
        int count = 0;

        while (count != requestedCount) {
            SdmuSample sample = getSample();
            if (sample.getSpeed() != 0) {
                count++;
            } else {
                count = 0;
            }
        }
    }

    //------------------------------------------------------------------
    class Serie {

        /**
         * Sliding window of at most size values, oldest first.
         */
        private List<Double> valueList = new ArrayList<Double>();
        private int size;
        private double min;
        private double max;
        private double average = 0.0;
        /**
         * Change in the average caused by the latest load; waitForSpeedSteady compares its
         * magnitude with the threshold.
         */
        private double averageDelta = 0;

        /**
         * size is the window length; the window counts as loaded once it holds that many values.
         */
        public Serie(int size) {
            this.size = size;
        }

        public boolean isLoaded() {
            if (valueList.size() >= size) {
                return true;
            }
            return false;
        }

        /**
         * Removing first keeps the window at size, e.g. with size 5 holding a..e, loading f drops
         * a.
         */
        public void load(Double value) {
            if (isLoaded()) {
                valueList.remove(0);
            }
            valueList.add(value);
            compute();
        }

        public List<Double> getValues() {
            // Returns a copy, so callers cannot alter the window.
            return new ArrayList<Double>(valueList);
        }

        public int getLoadedSize() {
            return valueList.size();
        }

        public int getSize() {
            return size;
        }

        public double getMin() {
            return min;
        }

        public double getMax() {
            return max;
        }

        public double getAverage() {
            return average;
        }

        public double getAverageDelta() {
            return averageDelta;
        }

        private void compute() {
            // last keeps the previous average for the delta; it is 0.0 before the first load, so
            // the first delta equals the first value, e.g. loading 10 then 12 gives deltas 10 and
            // 1.
            double last = average;
            if (valueList.size() != 0) {
                // Starting at the extremes lets the first value replace both min and max.
                min = Double.MAX_VALUE;
                max = -Double.MAX_VALUE;
                average = 0.0;
                for (double value : valueList) {
                    average += value;
                    if (value < min) {
                        min = value;
                    }
                    if (value > max) {
                        max = value;
                    }
                }
                average /= valueList.size();
            } else {
                // An empty window yields NaN; load always adds a value before computing, so it
                // does not reach this branch.
                min = Double.NaN;
                max = Double.NaN;
                average = Double.NaN;
            }
            averageDelta = average - last;
        }

        @Override
        public String toString() {
            // Shows the average, the range, the values, and "..." while the window is still
            // filling.
            return String.format("%03.3f [%03.3f..%03.3f] (%s%s)",
                    getAverage(), getMin(), getMax(),
                    Misc.toString(valueList), isLoaded() ? "" : "...");
        }
    }

    //------------------------------------------------------------------
    @Override
    public void waitForSpeedSteady(int count, double speedThreshold) throws InterruptedException {
        // The window is fixed at 5 samples. After motion is detected it fills the window, then
        // needs count consecutive samples whose average moved less than speedThreshold; a cancel,
        // abnormal stop or lost connection in either phase restarts the whole method recursively
        // with a new window.
        Serie serie = new Serie(5);
        int steadySampleCount;

        log("[I");
        waitForTrainMoving(1);
        // The flags are reset only after motion starts, so only events seen from then on cause a
        // restart.
        abnormalNullSpeedOccured = false;
        connectionLostOccuredOccured = false;
        dmi.getReport().setSampleData("STABILISATION<br/>&#x2000;<sp>- - -");

        while (!serie.isLoaded()) {
            SdmuSample sample = getSample();
            // Checked after getSample returns, so the sample received with the event is discarded.
            if (cancelSampling) {
                cancelSampling = false;
                logln("/!\\Cancel]");
                waitForSpeedSteady(count, speedThreshold);
                return;
            }
            if (abnormalNullSpeedOccured) {
                logln("/!\\Speed]");
                waitForSpeedSteady(count, speedThreshold);
                return;
            }
            if (connectionLostOccuredOccured) {
                logln("/!\\Connection]");
                waitForSpeedSteady(count, speedThreshold);
                return;
            }

            // Each sample while filling only shows the change of the average; no steadiness is
            // counted yet.
            serie.load(sample.getSpeed());
            dmi.getReport().setSampleData("STABILISATION<br/>&#x2000;<sp>" + String.format("%3.2f", serie.getAverageDelta()));
        }

        steadySampleCount = 0;
        while (steadySampleCount < count) {
            SdmuSample sample = getSample();
            if (cancelSampling) {
                cancelSampling = false;
                logln("/!\\Cancel]");
                waitForSpeedSteady(count, speedThreshold);
                return;
            }
            if (abnormalNullSpeedOccured) {
                logln("/!\\Speed]");
                waitForSpeedSteady(count, speedThreshold);
                return;
            }
            if (connectionLostOccuredOccured) {
                logln("/!\\Connection]");
                waitForSpeedSteady(count, speedThreshold);
                return;
            }
            serie.load(sample.getSpeed());

            // E.g. threshold 0.1: averages 20.00 then 20.05 give a delta of 0.05 and count as
            // steady; a jump to 20.30 gives 0.25 and resets the count.
            if (Math.abs(serie.getAverageDelta()) < speedThreshold) {
                if (steadySampleCount == 0) {
                    // "S" in the log marks the start of a steady run, and "P" below marks a run
                    // broken before reaching count.
                    log("S");
                }
                steadySampleCount++;
                dmi.getReport().setSampleData("STABILISATION<br/>&#x2000;<sp>S" + steadySampleCount);
            } else {
                if (steadySampleCount != 0) {
                    log("P");
                }
                steadySampleCount = 0;
                dmi.getReport().setSampleData("STABILISATION<br/>&#x2000;<sp>" + String.format("%3.2f", serie.getAverageDelta()));
            }
        }
    }

    //------------------------------------------------------------------
    @Override
    public double sampleSpeed(int steadyCount, double threshold, int acquisitionCount) throws InterruptedException {
        // Waits for a steady speed, then averages acquisitionCount further samples; any cancel,
        // abnormal stop or lost connection during acquisition restarts the whole measurement,
        // stabilization included.
        double[] samples = new double[acquisitionCount];
        double sum = 0.0;

        try {
            logln("Acquisition: ");
            // samplingState lets getState report the phase unless a dialog, acknowledgement,
            // connection loss or engine-stopped state takes precedence.
            samplingState = DMIState.SCENARIO_SAMPLING_STABILIZATION;
            dmi.updateState(false);
            cancelSampling = false;
            abnormalNullSpeedOccured = false;
            connectionLostOccuredOccured = false;
            waitForSpeedSteady(steadyCount, threshold);

            samplingState = DMIState.SCENARIO_SAMPLING_ACQUISITION;
            for (int i = 0; i < acquisitionCount; i++) {
                log("A");
                double speed = getSample().getSpeed();
                if (cancelSampling) {
                    cancelSampling = false;
                    logln("/!\\Cancel]");
                    return sampleSpeed(steadyCount, threshold, acquisitionCount);
                }
                if (abnormalNullSpeedOccured) {
                    logln("/!\\Speed]");
                    return sampleSpeed(steadyCount, threshold, acquisitionCount);
                }
                if (connectionLostOccuredOccured) {
                    logln("/!\\Connection]");
                    return sampleSpeed(steadyCount, threshold, acquisitionCount);
                }
                samples[i] = speed;
                sum += speed;
                dmi.getReport().setSampleData(" <br/>ACQUISITION<sp>" + (i + 1) + "<sp>" + Misc.join("<sp>", samples));
            }

        } finally {
            // Runs on normal return, on exceptions and after each restarted call, so the phase and
            // the sample display are always reset; it does nothing harmful when run twice.
            samplingState = null;
            dmi.updateState(false);
            dmi.getReport().setSampleData("STABILISATION<br/>ACQUISITION<sp>- - -");
        }
        // Returns the plain mean, e.g. samples 10, 11 and 12 give 11; an acquisitionCount of 0
        // gives 0.0 / 0, that is NaN.
        log("] = " + (sum / acquisitionCount));
        return sum / acquisitionCount;
    }

    //------------------------------------------------------------------
    protected double[] evaluateSpeeds(int sampleMultiplier, double maxSpeed, int... steps) throws InterruptedException {
        // speeds is indexed directly by step 0..28 with step 0 fixed at 0, so every step given
        // must lie in that range.
        double[] speeds = new double[29];
        speeds[0] = 0;
        boolean maxSpeedReached = false;

        for (int i = 0; i < steps.length; i++) {
            int step = steps[i];
            int prevStep = 0;
            if (i > 0) {
                prevStep = steps[i - 1];
            }

            // Once a measured speed exceeds maxSpeed, later steps are not driven and stay 0, but
            // each still counts toward progress.
            if (!maxSpeedReached) { // on arrete de monter si on a dépassé la limite
                setSpeedStep(DccDirection.NORMAL, step);
                // The acquisition length scales with sampleMultiplier, e.g. 10 preferred samples
                // times 2 gives 20.
                speeds[step] = sampleSpeed(steadySampleCount, steadyThreshold, speedSampleCount * sampleMultiplier);
                if (speeds[step] > maxSpeed) {
                    maxSpeedReached = true;
                }

                // valeurs intermédiaires
                int len = step - prevStep;
                // Skipped steps between two measured ones get evenly spaced values, e.g. step 4 at
                // 10.0 and step 8 at 18.0 give delta 2.0, so steps 5, 6 and 7 get 12, 14 and 16.
                double delta = (speeds[step] - speeds[prevStep]) / len;
                for (int k = 1; k < len; k++) {
                    speeds[prevStep + k] = speeds[prevStep] + delta * k;
                }

                // The table published after each step drops index 0, leaving 28 entries for steps
                // 1..28.
                double[] speeds2 = new double[28];
                System.arraycopy(speeds, 1, speeds2, 0, 28);
                getDecoderMesuredItemControler().setKphTable(speeds2);
            }
            worked(1);
        }

        // Stops the train and returns only after standstillSampleCount consecutive zero-speed
        // samples.
        setSpeedStep(DccDirection.UNDEFINED, 0);
        waitForTrainAtStandstill(standstillSampleCount);
        double[] speeds2 = new double[28];
        System.arraycopy(speeds, 1, speeds2, 0, 28);
        return speeds2;
    }

    //==================================================================
    // API de DecoderMesuredItemController
    //------------------------------------------------------------------
    String getReport() {
        // Running and sampling states show scenario, operation and description; a dialog shows
        // dialogText (the question, or the answer once given); other states get a fixed string.
        switch (getState()) {
            case SCENARIO_RUNNING:
            case SCENARIO_SAMPLING_STABILIZATION:
            case SCENARIO_SAMPLING_ACQUISITION:
                return "<b>Scenario:</b>    " + name +
                        "<br/><b>Operation:</b>    " + currentOperation + " (" + operationIndex + "/" + operationCount + ")" +
                        "<br/><b>Description:</b>    " + currentOperationDescription;
            case DIALOG:
                return dialogText;
            default:
                return "COUCOU";
        }
    }

    //------------------------------------------------------------------
    void ack() {
        // isAck is set before the thread starts so getState moves past SCENARIO_USER_ACK; start
        // must have run first because it creates the thread, and a failure to start ends the
        // scenario.
        isAck = true;
        dmi.getReport().setProgress(0.0);
        dmi.updateState(false);
        try {
            thread.start();
        } catch (Throwable e) {
            Activator.logger.error(e);
            terminate();
        }
    }

    //------------------------------------------------------------------
    void setDialogAnswer(String answer) {
        // The answer is stored before the permit is released, so showDialog reads it as soon as it
        // wakes.
        dialogText = answer;
        dialogSemaphore.release();
    }

    //------------------------------------------------------------------
    /**
     * Donne les actions possibles pour le scenario (pour des dialogues par exemple).
     */
    String getActions() {
        // Outside a dialog the fixed action string offers scenario cancellation.
        switch (getState()) {
            case DIALOG:
                return dialogActions;
            default:
                return ";;;Annulation Scenario";
        }
    }

    //------------------------------------------------------------------
    private DMIState samplingState = null;

    DMIState getState() {
        // The order sets precedence: an open dialog first, then awaiting acknowledgement; when the
        // scenario needs the device, a missing or disconnected one and then an abnormal stop come
        // before the sampling phase, and SCENARIO_RUNNING is the fallback.
        if (dialogActions != null) {
            return DMIState.DIALOG;
        } else if (!isAck) {
            return DMIState.SCENARIO_USER_ACK;
        } else if (isSDMUNeeded) {
            if (dmi.getAttachedSDMU() == null || !dmi.getAttachedSDMU().isConnected()) {
                return DMIState.SCENARIO_CONNECTION_LOST;
            } else if (abnormalNullSpeed) {
                return DMIState.SCENARIO_ENGINE_STOPPED;
            }
        }
        if (samplingState != null) {
            return samplingState;
        }
        return DMIState.SCENARIO_RUNNING;
    }

    //------------------------------------------------------------------
    // Interface avec le SDMU
    //------------------------------------------------------------------
    private List<SdmuSample> sampleList;
    /**
     * Counts consecutive samples in which the measured speed is 0 while the decoder model's speed
     * is not.
     */
    private int abnormalNullSpeedSampleCount = 0;
    private boolean abnormalNullSpeed = false;
    /**
     * Latched until waitForSpeedSteady or sampleSpeed clears it, so a stop seen between their
     * checks still triggers a restart.
     */
    private boolean abnormalNullSpeedOccured = false;
    /**
     * Latched when a sample with negative mileage arrives; cleared like the flag above.
     */
    private boolean connectionLostOccuredOccured = false;

    //------------------------------------------------------------------
    void sdmuSampleChanged(double mileage, double speed, double acceleration) {
        // Runs on the sender's thread; the lock pairs with the setup in getSamples so a sample is
        // never added while the list is being swapped.
        synchronized (this) {
            // A negative mileage marks a lost connection and the sample is not queued.
            if (mileage < 0) {
                connectionLostOccuredOccured = true;
            } else if (dmi.getAttachedSDMU().getSpeed() == 0 && ((Decoder) ((DecoderController) dmi.getContributedController()).getModel()).getSpeed() != 0) {
                abnormalNullSpeedSampleCount++;
                // E.g. the first such sample gives count 1 and no alarm; the second gives count 2,
                // sets abnormalNullSpeed and latches the flag.
                abnormalNullSpeed = abnormalNullSpeedSampleCount > 1;
                abnormalNullSpeedOccured |= abnormalNullSpeed;
            } else {
                abnormalNullSpeedSampleCount = 0;
                abnormalNullSpeed = false;
                // Samples that arrive while no getSamples call waits are dropped; each queued one
                // releases one permit.
                if (sampleList != null) {
                    sampleList.add(new SdmuSample(mileage, speed, acceleration));
                    sdmuDataSemaphore.release();
                }
            }
        }
    }

    //------------------------------------------------------------------
    public SdmuSample getSample() throws InterruptedException {
        // Waits for one sample and returns the first one collected.
        return getSamples(1).get(0);
    }

    //------------------------------------------------------------------
    @Override
    public List<SdmuSample> getSamples(int count) throws InterruptedException {
        // Only one caller at a time may wait for samples, since a non-null sampleList marks a
        // waiting call.
        Assert.isTrue(this.sampleList == null, "getSamples cannot be re-entered");
        List<SdmuSample> sampleList = new ArrayList<SdmuSample>();

        synchronized (this) {
            // The list is installed and stale permits drained under the lock, so only samples
            // arriving from here on count.
            this.sampleList = sampleList;
            sdmuDataSemaphore.drainPermits();
        }

        try {
            // Blocks until count samples have arrived; samples keep being added during the 100 ms
            // pause, so the list can hold more than count.
            sdmuDataSemaphore.acquire(count);
            pause(100);
        } finally {
            // Cleared even on interruption, so the next call passes the re-entry check and later
            // samples are dropped meanwhile.
            this.sampleList = null;
        }
        return sampleList;
    }

    //------------------------------------------------------------------
    // MANIPULATION DECODEUR
    //------------------------------------------------------------------
    @Override
    public void writeCVs() {
        // Writes only the CVs marked modified through the decoder controller; any failure is
        // rethrown wrapped in InvisibleException.
        try {
            ((DecoderController) dmi.getContributedController()).writeCV(true, new NullProgressMonitor(),
                    ((DecoderController) dmi.getContributedController()).getCVByStatus(ConfigurationVariableStatus.MODIFIED));
        } catch (Throwable e) {
            throw new InvisibleException(e);
        }
    }

    //------------------------------------------------------------------
    @Override
    public void setCV(int number, int value) {
        ((DecoderController) dmi.getContributedController()).setCVValue(number, value);
    }

    //------------------------------------------------------------------
    @Override
    public int getCV(int number) {
        return ((DecoderController) dmi.getContributedController()).getCVValue(number);
    }

    //------------------------------------------------------------------
    @Override
    public void setSpeedTableStep(int step, int value) {
        // Steps 1..28 map to CV numbers 67..94 by adding 66, e.g. step 1 to CV 67 and step 28 to
        // CV 94.
        Assert.isTrue(step > 0);
        Assert.isTrue(step <= 28);
        ((DecoderController) dmi.getContributedController()).setCVValue(step + 66, value);
    }

    //------------------------------------------------------------------
    @Override
    public int getSpeedTableStep(int step) {
        // Same step-to-CV mapping as setSpeedTableStep, read back from the decoder controller.
        Assert.isTrue(step > 0);
        Assert.isTrue(step <= 28);
        return ((DecoderController) dmi.getContributedController()).getCVValue(step + 66);
    }

    //------------------------------------------------------------------
    @Override
    public Decoder getDecoderModel() {
        // The decoder model comes from the controller contributed to the measured item.
        return (Decoder) ((DecoderController) dmi.getContributedController()).getModel();
    }

    //------------------------------------------------------------------
    @Override
    public DecoderController getDecoderController() {
        return (DecoderController) dmi.getContributedController();
    }

    //------------------------------------------------------------------
    @Override
    public DecoderMesuredItem getDecoderMesuredItemModel() {
        // The measured item's model holds the fallback mode and last table update that saveData
        // captures.
        return (DecoderMesuredItem) dmi.getModel();
    }

    //------------------------------------------------------------------
    @Override
    public DecoderMesuredItemController getDecoderMesuredItemControler() {
        return dmi;
    }

    //------------------------------------------------------------------
    protected double[] evaluateKphTable(int sampleMultiplier, double maxSpeed, int... steps) throws InterruptedException {
        // Unlike evaluateSpeeds, entries are indexed by step minus 1, and once a speed exceeds
        // maxSpeed every later step is filled with that speed rather than left at 0.
        double[] speeds = new double[28];
        double maxSpeedReached = -1;

        for (int i = 0; i < steps.length; i++) {
            if (maxSpeedReached == -1) {    // on arrete de monter si on a dépassé la limite
                setSpeedStep(DccDirection.NORMAL, steps[i]);
                // Each step must lie in 1..28 to fit the 28-entry table.
                speeds[steps[i] - 1] = sampleSpeed(steadySampleCount, steadyThreshold, speedSampleCount * sampleMultiplier);
                if (speeds[steps[i] - 1] > maxSpeed) {
                    maxSpeedReached = speeds[steps[i] - 1];
                }
            } else {
                speeds[steps[i] - 1] = maxSpeedReached;
            }

            // Scans entries below the current step and fills runs of zeros by linear interpolation
            // from the previous non-zero entry, or from 0 before the first; e.g. entries 0..3
            // holding 0,0,0,12 give len 4 and delta 3, so entries 0..2 become 3, 6 and 9.
            int refIndex = -1;
            for (int j = 0; j < steps[i]; j++) {
                if (speeds[j] != 0) {
                    int len = j - refIndex;
                    double refSpeed = 0;
                    if (refIndex != -1) {
                        refSpeed = speeds[refIndex];
                    }
                    double delta = (speeds[j] - refSpeed) / len;
                    for (int k = 1; k < len; k++) {
                        speeds[k + refIndex] = refSpeed + delta * k;
                    }
                    refIndex = j;
                }
            }

            // The same array is published after each step and returned at the end.
            getDecoderMesuredItemControler().setKphTable(speeds);
            worked(1);
        }

        setSpeedStep(DccDirection.UNDEFINED, 0);
        // Returns only after standstillSampleCount consecutive zero-speed samples.
        waitForTrainAtStandstill(standstillSampleCount);

        return speeds;
    }
}
