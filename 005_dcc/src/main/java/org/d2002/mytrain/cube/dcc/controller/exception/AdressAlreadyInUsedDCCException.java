/*
 * Unchecked exception whose French message gives the address and name of the decoder passed in,
 * which already holds that address; callers need not declare it.
 */
package org.d2002.mytrain.cube.dcc.controller.exception;

import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;

/**
 * The address is already used by another decoder
 */
public class AdressAlreadyInUsedDCCException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public AdressAlreadyInUsedDCCException(Decoder alreadyUsing) {
		super(String.format("L'adresse %s est d\u00E9j\u00E0 utilis\u00E9e par le d\u00E9codeur %s", alreadyUsing.getAddress(),
				alreadyUsing.getName()));
	}
}
