/*
 * Base controller that owns a connector built by subclasses and keeps the connect and disconnect
 * actions in step with the model's connected state. connect resets the frame-decoding history,
 * builds and opens the connector, and on failure cleans up through disconnect. processMessage
 * decodes each semicolon-separated line of hexadecimal fields. It derives speed from the
 * wheel-turn and tick deltas between consecutive frames, acceleration from the change in speed,
 * and mileage from the total wheel count. It also filters out-of-range values before writing them
 * to the model. During connect, disconnect and the reset calls, the caller's progress monitor is
 * available through getProgressMontitor.
 */
package org.d2002.mytrain.cube.sdmu.controller;

import java.io.OutputStream;

import org.d2002.mytrain.core.manager.factory.AbstractController;
import org.d2002.mytrain.cube.sdmu.Activator;
import org.d2002.mytrain.cube.sdmu.controller.connector.AbstractSDMUConnector;
import org.d2002.mytrain.cube.sdmu.controller.exception.AlreadyConnectedException;
import org.d2002.mytrain.cube.sdmu.controller.exception.ConnectionLostException;
import org.d2002.mytrain.cube.sdmu.controller.exception.InvalidFrameContentException;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.Sdmu;
import org.d2002.swt.action.ActionProvider;
import org.d2002.swt.job.JobAction;
import org.d2002.swt.job.JobAnyWhere;
import org.d2002.swt.util.ComposedStatus;
import org.d2002.util.misc.Properties;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.Action;

public abstract class SdmuXController<SDMUX extends Sdmu> extends AbstractController<SDMUX> implements ISdmuController<SDMUX> {

    public static final String ACTION_CONNECT    = ActionProvider.createId(SdmuXController.class, "connect");
    public static final String ACTION_DISCONNECT = ActionProvider.createId(SdmuXController.class, "disconnect");
    public static final String ACTION_RESETERROR = ActionProvider.createId(SdmuXController.class, "resetError");
    public static final String ACTION_RESETDISTANCE = ActionProvider.createId(SdmuXController.class, "resetDistance");

    /**
     * While this is non-null, connect refuses with AlreadyConnectedException; disconnect and a
     * lost connection set it back to null.
     */
    private AbstractSDMUConnector  connector = null;


    /**
     * History from the previous frame, used for the deltas; all of it is cleared at each connect.
     */
    private long    timeStamp         = 0;
    private long    previousWheelTurnCounter = 0;
    private int     sampleCount       = 0;
    private int     previousTicksCounter = 0;
    private double  previousSpeedMPS  = 0.0;
    private double  previousGamma     = 0.0;
    
    /**
     * When set, each received line is appended to it, followed by a newline, while holding the
     * controller's lock.
     */
    private OutputStream recordOutputStream = null;

    /**
     * Holds the monitor of the connect, disconnect or reset call in progress, and is null between
     * calls.
     */
    private IProgressMonitor currentProgressMonitor = null;

    
    
    public SdmuXController(SDMUX model) {
        super(model);

    }

    @Override
    protected void makeActions() {
        super.makeActions();
        {
            String labelAction = "Connection";
            Action action = new JobAction() {
                public IStatus run(IProgressMonitor monitor) throws Exception {
                    JobAnyWhere.openActionStatus(monitor, getText(), connect(monitor), false);
                    return Status.OK_STATUS;
                }

            };
            action.setText(labelAction);
            addAction(action, ACTION_CONNECT);
        }

        {
            String labelAction = "Deconnection";
            Action action = new JobAction() {
                public IStatus run(IProgressMonitor monitor) throws Exception {
                    JobAnyWhere.openActionStatus(monitor, getText(), disconnect(monitor), false);
                    return Status.OK_STATUS;
                }

            };
            action.setText(labelAction);
            // Disabled at start; connect and disconnect then toggle the two actions from the
            // model's connected state.
            action.setEnabled(false);

            addAction(action, ACTION_DISCONNECT);
        }


        
        {
            String labelAction = "RaZ Distance";
            Action action = new JobAction() {
                public IStatus run(IProgressMonitor monitor) throws Exception {
                    resetDistance(monitor);
                    return Status.OK_STATUS;
                }
            };
            action.setText(labelAction);
            addAction(action, ACTION_RESETDISTANCE);
        }

        {
            String labelAction = "RaZ Erreurs";
            Action action = new JobAction() {
                public IStatus run(IProgressMonitor monitor) throws Exception {
                    resetError(monitor);
                    return Status.OK_STATUS;
                }

            };
            action.setText(labelAction);
            addAction(action, ACTION_RESETERROR);
        }

    }

	/**
	 * Errors are collected into the returned status rather than thrown.
	 */
	public IStatus connect(IProgressMonitor monitor) throws Exception {
        ComposedStatus results = new ComposedStatus("Connection SDMU");
        try {
            currentProgressMonitor = monitor;
            // A second connect is reported as an error, and the existing connector is left
            // untouched.
            if (this.connector != null) {
                currentProgressMonitor = null;
                throw new AlreadyConnectedException();
            }
            timeStamp = 0;
            previousWheelTurnCounter = 0;
            previousTicksCounter = 0;
            previousSpeedMPS = 0;
            previousGamma = 0;
            sampleCount = 0;

            // The connector is stored before open, so that if open fails the disconnect in the
            // catch can close it and clear it.
            connector = buildConnector();
            connector.open(monitor);
            getModel().setConnected(true);
        } catch (AlreadyConnectedException e) {
            results.add(Activator.logger.createERRORStatus(e));
        } catch (Exception e) {
            getModel().setConnected(true);
            getModel().setConnected(false);
            results.add(Activator.logger.createERRORStatus(e));
            try {
                // Closes and clears the half-built connector; any status disconnect returns is not
                // added here.
                disconnect(monitor);
            } catch (Exception disconnectException) {
                results.add(Activator.logger.createERRORStatus(disconnectException));
            }
        }

        getAction(ACTION_CONNECT).setEnabled(!getModel().isConnected());
        getAction(ACTION_DISCONNECT).setEnabled(getModel().isConnected());
        currentProgressMonitor = null;
        return results;
    }

    /**
     * Construction du connecteur
     * @throws Exception
     */
    protected abstract AbstractSDMUConnector buildConnector() throws Exception;

	public IStatus disconnect(IProgressMonitor monitor) {
        try {
            currentProgressMonitor = monitor;
            if (connector != null) {
                // If close throws, the connector stays set and the model stays connected, but the
                // finally block still refreshes the actions.
                connector.close(monitor);
                connector = null;
            }
            getModel().setConnected(false);

            return Status.OK_STATUS;
        } catch (Exception e) {
            return Activator.logger.createERRORStatus(e);
        } finally {
            getAction(ACTION_CONNECT).setEnabled(!getModel().isConnected());
            getAction(ACTION_DISCONNECT).setEnabled(getModel().isConnected());
            currentProgressMonitor = null;
        }
    }

	public IStatus resetError(IProgressMonitor monitor) {
        try {
            currentProgressMonitor = monitor;
            if (connector != null) {
                connector.resetError();
            }
            return Status.OK_STATUS;
        } catch (Exception e) {
            return Activator.logger.createERRORStatus(e);
        } finally {
            currentProgressMonitor = null;
        }
    }

    /**
     * Unlike resetError, an exception from the connector is not caught here and reaches the
     * caller.
     */
    public void resetDistance(IProgressMonitor monitor) {
    	currentProgressMonitor = monitor;
        if (connector != null) {
            connector.resetDistance();
        }
        currentProgressMonitor = null;
    }
    
    // =====================================================================================================
    public void processMessage(String lineRead) {
    	

    	// Recording happens even for empty lines, before they are filtered out.
    	synchronized (this) {
    		if (recordOutputStream != null) {
    			try {
    				recordOutputStream.write(new String(lineRead+"\n").getBytes());
    				recordOutputStream.flush();
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    		}
		}
    	
    	// Empty lines are recorded but not counted as frames.
    	if (lineRead.length() == 0) {
    		return;
    	}
    	
    	sampleCount++;

    	// Missing fields fall back to defaults: E gives 0xFF = 255, D and T give 0, and V keeps
    	// the current firmware.
    	Properties data = new Properties(lineRead, ";");

    	// Code d'erreur
    	int errorCode = Integer.parseInt(data.getProperty("E", "FF"), 16);

    	// Nombre de tour de roue
    	long currentWheelTurnCounter = Long.parseLong(data.getProperty("D", "0"), 16);

    	// Duree pour un tour de roue
    	int currentTicksCounter = Integer.parseInt(data.getProperty("T", "0"), 16);

    	// Version du firmware
    	getModel().setFirmware(data.getProperty("V", getModel().getFirmware()));

    	// Only the first frame reads the wall clock; every later frame adds 998 ms, whatever its
    	// real arrival time.
    	if (timeStamp == 0) {
    		timeStamp = System.currentTimeMillis();
    	}
    	else {
    		timeStamp = timeStamp + MESSAGE_PRERIODICITY;
    	}


    	double currentSpeedMPS = 0.0;// en m/s
    	// Speed is computed only when the wheel count has grown. Both deltas are masked to 16
    	// bits, so ticks going from 65000 to 100 give a delta of 636. For example, a diameter of
    	// 10 gives 0.0314 m per turn; 2 turns over 1000 ticks (0.0345 s) give 1.82 m/s, or 6.55
    	// km/h. A tick delta of 0 gives an infinite speed, which the validity check below then
    	// rejects.
    	if (currentWheelTurnCounter > previousWheelTurnCounter) {

    		// Distance effectuee durant la mesure
    		// en mètre
    		double traveledDistance = (((currentWheelTurnCounter - previousWheelTurnCounter) & 0xFFFF) * getDistancePerWheelTurnMeter());

    		// temps effectué pour parcourir la  distance
    		// en sec
    		double traveledTimeS = ((currentTicksCounter - previousTicksCounter) & 0xFFFF) * USECPERTICK / (1000 * 1000);

    		// vitesse en m/s
    		currentSpeedMPS = traveledDistance / traveledTimeS; // vitesse en m/s
    	}
    	else
    		if (currentWheelTurnCounter < previousWheelTurnCounter) {
    			// A falling wheel count is reported and gives zero speed. The history is still
    			// overwritten below, so the next frame is compared against the lower count.
    			processException(new InvalidFrameContentException("Nombre de tour de roue incorrecte" + //
    					" Ticks=" + previousTicksCounter + ".." + currentTicksCounter + //
    					" WheelTurn=" + previousWheelTurnCounter + ".." + currentWheelTurnCounter + //
    					" sampleCount=" + sampleCount));

    			currentSpeedMPS = 0.0;
    		}
    		else {
    			currentSpeedMPS = 0.0;
    		}
    	
    	// calcul de l'acceleration en m/s/s
    	double currentGamma = currentSpeedMPS - previousSpeedMPS;
    	// The acceleration is the difference between the speeds of consecutive frames; it is not
    	// divided by any time.
    	double speed = currentSpeedMPS * 3.6; // en km/h
    	double acceleration = currentGamma; // en m/s/s
    	// Mileage comes from the absolute wheel count, not from a delta.
    	double mileage = (currentWheelTurnCounter * getDistancePerWheelTurnMeter()); // en m

    	// On the first frame the previous counters are still 0, so its deltas are meaningless and
    	// speed and acceleration are zeroed. On the second frame the acceleration is taken against
    	// that raw first speed, so it is zeroed as well. A count of 0 or Integer.MAX_VALUE is
    	// reported, and all three values are zeroed.
    	switch (sampleCount) {
    	case Integer.MAX_VALUE:
    	case 0:
    		processException(new InvalidFrameContentException("Nombre de mesure incorrecte"));

    		speed = 0.0;
    		acceleration = 0.0;
    		mileage = 0.0;
    		break;
    	case 1:
    		speed = 0.0;
    		acceleration = 0.0;
    		break;

    	case 2:
    		acceleration = 0.0; // supprime l'acceleration lors de la 2ieme mesure
    		break;
    	default:
    		break;
    	}

    	// Controle de la validité de la vitesse
    	if ((speed > SPEEDVALIDITYTHRESHOLD) || (speed < 0)) {
    		processException(new InvalidFrameContentException(String.format("Mesure de vitesse incorrecte %f Ticks=%d..%d WheelTurn=%d..%d sampleCount=%d",speed, previousTicksCounter, currentTicksCounter, previousWheelTurnCounter, currentWheelTurnCounter, sampleCount)));
    		speed = 0.0;
    	}

    	if (Math.abs(acceleration)>GAMMAVALIDITYTHRESHOLD) {
    		processException(new InvalidFrameContentException(String.format("Mesure d'accélération incorrecte %f Ticks=%d..%d WheelTurn=%d..%d sampleCount=%d",acceleration, previousTicksCounter, currentTicksCounter, previousWheelTurnCounter, currentWheelTurnCounter, sampleCount)));
    		acceleration = 0.0;
    	}

    	// The model's sample count is kept apart from the internal one and is not reset by
    	// connect.
    	getModel().setMileage(mileage);
    	getModel().setSpeed(speed);
        getModel().setAcceleration(acceleration);
        getModel().setErrorCode(errorCode);
    	getModel().setSampleCount(getModel().getSampleCount() + 1);

    	// The history keeps the unfiltered speed and acceleration, not the zeroed values sent to
    	// the model.
    	previousWheelTurnCounter = currentWheelTurnCounter;
    	previousTicksCounter = currentTicksCounter;
    	previousSpeedMPS = currentSpeedMPS;
    	previousGamma = currentGamma;
    }

    
    public void processException(Exception e) {
        // A lost connection drops the connector without closing it, which lets the next connect go
        // ahead.
        if (e instanceof ConnectionLostException) {
            this.connector = null;
            getModel().setConnected(false);
        }
        Activator.logger.error(e);
    }

    public double getDistancePerWheelTurnMeter() {
        // Gives the wheel circumference in metres with the diameter taken as millimetres; for
        // example, 10 gives 0.0314.
        return (getModel().getWheelDiameter() * Math.PI) / 1000.0;
    }

	@Override
	public IProgressMonitor getProgressMontitor() {
		// Non-null only while connect, disconnect, resetError or resetDistance is running.
		return currentProgressMonitor;
	}

	// =====================================================================================================
	
	/**
	 * Permet d'extraire le numero de série à partir de l'adresse
	 * 
	 * @param address
	 * @return
	 */
	public static String getSerialFromAddress(String address) {
		try {
			// Takes the six characters at index 14 to 19. A null or too-short address throws, and
			// the exception is swallowed so "??????" is returned.
			return address.substring(14, 20);
		} catch (Exception ignore) {
		}
		return "??????";
	}
	
}
