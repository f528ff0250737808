package org.d2002.mytrain.cube.dcc.controller.exception;

/**
 * Failure limited to one operation (one CV for instance): the CV read and write loops store the
 * message on the CV and go on with the next one.
 */
public class NonAbortingDCCException extends Exception {

	private static final long serialVersionUID = 1L;

	public NonAbortingDCCException(String message) {
		super(message);
	}
}
