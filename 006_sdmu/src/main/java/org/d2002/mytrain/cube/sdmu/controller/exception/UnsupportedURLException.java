package org.d2002.mytrain.cube.sdmu.controller.exception;

/**
 * No connector factory serves the scheme of the SDMU address.
 */
public class UnsupportedURLException extends Exception {

	private static final long serialVersionUID = 1L;

	public UnsupportedURLException(String message) {
		super(message);
	}
}
