/*
 * Declares what the manager needs from a command station controller: activate, deactivate and
 * powerSwitch steps returning IStatus, plus programming-track detection, speed, function and
 * accessory commands, and CV reads and writes that report failures through checked DCC exceptions.
 */
package org.d2002.mytrain.cube.dcc.controller.commandstation;

import org.d2002.messagemanager.messages.MessageException;
import org.d2002.mytrain.core.manager.factory.IController;
import org.d2002.mytrain.cube.dcc.controller.exception.CVNotSupportedDCCException;
import org.d2002.mytrain.cube.dcc.controller.exception.NoDecoderOnProgrammingTrackDCCException;
import org.d2002.mytrain.cube.dcc.controller.exception.OperationNotSupportedDCCException;
import org.d2002.mytrain.cube.dcc.controller.util.DccAddress;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStation;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DccDirection;
import org.d2002.swt.action.IActionProvider;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Interface for command station you can control
 * 
 */
public interface ICommandStationController<M extends CommandStation> extends IController<M>, IActionProvider {

    /**
     * Activate the command station. Do not turn power on
     */
    public IStatus activate(IProgressMonitor monitor);

    /**
     * CommandStationManager calls this when switching to another station and at shutdown after
     * turning power off.
     */
    public IStatus deactivate(IProgressMonitor monitor);

    /**
     * Called with false at shutdown for stations in POWER_ON or SERVICE status, and with true by
     * autostart for a station in POWER_OFF status.
     */
    public IStatus powerSwitch(IProgressMonitor monitor, boolean newPowerState);

    public IStatus detectDecoderOnProgrammingTrack(IProgressMonitor monitor, boolean silentNotFound);

    /**
     * Set decoder speed and direction
     */
    public void setSpeedAndDirection(DccAddress dccAddress, int dccSpeedValue, DccDirection direction);

    public void setAccessoryFunctionState(DccAddress dccAddress, int functionNum, boolean on)
            throws OperationNotSupportedDCCException;

    public int setFunctionState(DccAddress dccAddress, int functionNum, int euclesixState);

    /**
     * The throws clauses separate an unsupported CV, no decoder on the programming track, and an
     * unsupported operation.
     */
    public int readCV(DccAddress dccAddress, int cv, IProgressMonitor monitor) throws CVNotSupportedDCCException,
            NoDecoderOnProgrammingTrackDCCException, OperationNotSupportedDCCException, MessageException;

    public int writeCV(DccAddress dccAddress, int cv, int value, boolean verify, IProgressMonitor monitor)
            throws CVNotSupportedDCCException, NoDecoderOnProgrammingTrackDCCException,
            OperationNotSupportedDCCException, MessageException;

}
