/*
 * Non-aborting DCC exception for an operation the command station cannot perform; the no-argument
 * constructor gives a default French message, the other a custom one.
 */
package org.d2002.mytrain.cube.dcc.controller.exception;

/**
 * The command station cannot perform the operation
 */
public class OperationNotSupportedDCCException extends NonAbortingDCCException {

	private static final long serialVersionUID = 1L;

	public OperationNotSupportedDCCException() {
		this("Op\u00E9ration non support\u00E9e par la centrale");
	}

	public OperationNotSupportedDCCException(String message) {
		super(message);
	}
}
