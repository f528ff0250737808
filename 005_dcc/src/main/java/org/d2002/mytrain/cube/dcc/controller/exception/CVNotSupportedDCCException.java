package org.d2002.mytrain.cube.dcc.controller.exception;

/**
 * The decoder does not acknowledge the CV
 */
public class CVNotSupportedDCCException extends NonAbortingDCCException {

	private static final long serialVersionUID = 1L;

	public CVNotSupportedDCCException() {
		super("CV non support\u00E9 par le d\u00E9codeur");
	}
}
