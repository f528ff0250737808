package org.d2002.mytrain.cube.sprog.model.sprog;

import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStation;

/**
 * A SPROG II command station, reached through the "SPROG" IP relay.
 */
public interface CommandStationSPROG2 extends CommandStation
{
} // CommandStationSPROG2
