package org.d2002.mytrain.cube.sdmu.controller.exception;

/**
 * The connector lost its link with the SDMU; the controller then drops the connector.
 */
public class ConnectionLostException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConnectionLostException(Exception cause) {
		super("Connexion avec le SDMU perdue: " + cause.getMessage(), cause);
	}
}
