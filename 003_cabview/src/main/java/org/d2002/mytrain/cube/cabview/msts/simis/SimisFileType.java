package org.d2002.mytrain.cube.cabview.msts.simis;

/**
 * What a SIMIS file holds, as far as the reader recognises it.
 */
public enum SimisFileType {
	/** Text or binary data of the JINX family (.cvf, .eng, .sms...). */
	JINX,
	/** A texture picture (.ace). */
	ACE,
	/** Not a SIMIS file, or SIMIS data the reader does not recognise. */
	UNKNOWN
}
