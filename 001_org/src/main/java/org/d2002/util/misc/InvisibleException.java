package org.d2002.util.misc;

/**
 * Unchecked wrapper that carries a checked exception through code that cannot declare it. Its
 * message is the one of the wrapped exception.
 */
public class InvisibleException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public InvisibleException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
