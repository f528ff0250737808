package org.d2002.mytrain.cube.sdmu.controller.exception;

/**
 * A reset command could not be done by the SDMU.
 */
public class ResetDistanceException extends Exception {

	private static final long serialVersionUID = 1L;

	public ResetDistanceException(Exception cause) {
		super("Remise à zéro impossible: " + cause.getMessage(), cause);
	}
}
