package org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra;

import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStation;

/**
 * The NMRA demonstrator: a simulated command station.
 */
public interface CommandStationNMRA extends CommandStation
{
	/**
	 * Simulated duration of an operation, in milliseconds.
	 */
	int getDelay();

	void setDelay(int value);

} // CommandStationNMRA
