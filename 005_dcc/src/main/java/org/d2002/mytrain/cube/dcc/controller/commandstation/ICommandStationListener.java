package org.d2002.mytrain.cube.dcc.controller.commandstation;

import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStation;

/**
 * Listener of the CommandStationManager, called by name through notifyEvent when the active
 * command station or its status changes.
 */
public interface ICommandStationListener {

	/**
	 * @param commandStation
	 *            the active command station
	 */
	public void notifyCommandStationChange(CommandStation commandStation);

}
