/*
 * Non-aborting checked exception with a fixed French message saying no command station is active.
 */
package org.d2002.mytrain.cube.dcc.controller.exception;

/**
 * No command station is active
 */
public class NoActiveCommandStationDCCException extends NonAbortingDCCException {

	private static final long serialVersionUID = 1L;

	public NoActiveCommandStationDCCException() {
		super("Aucune centrale n'est active");
	}
}
