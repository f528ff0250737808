package org.d2002.mytrain.cube.dcc.controller.exception;

import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStationStatus;

/**
 * The command station is not in the status the operation requires
 */
public class InvalidCommandStationStatusForThisOperationDCCException extends NonAbortingDCCException {

	private static final long serialVersionUID = 1L;

	public InvalidCommandStationStatusForThisOperationDCCException(CommandStationStatus actual, CommandStationStatus required) {
		super(String.format("La centrale est dans l'\u00E9tat '%s' au lieu de '%s'", actual, required));
	}
}
