package org.d2002.mytrain.cube.sdmu.controller.exception;

/**
 * A frame from the SDMU breaks one of the measurement rules.
 */
public class InvalidFrameContentException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidFrameContentException(String message) {
		super(message);
	}
}
