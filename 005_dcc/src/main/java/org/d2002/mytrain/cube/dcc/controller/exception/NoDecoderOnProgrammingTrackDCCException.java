package org.d2002.mytrain.cube.dcc.controller.exception;

/**
 * No decoder answers on the programming track. Unlike the NonAbortingDCCException family, it
 * stops the CV read and write loops.
 */
public class NoDecoderOnProgrammingTrackDCCException extends Exception {

	private static final long serialVersionUID = 1L;

	public NoDecoderOnProgrammingTrackDCCException() {
		super("Aucun d\u00E9codeur sur la voie de programmation");
	}
}
