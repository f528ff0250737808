package org.d2002.mytrain.cube.cabview.msts.simis;

/**
 * What a JINX file holds, as given by its root token.
 */
public enum SimisJinxFileType {
	/** A cab view: root token Tr_CabViewFile. */
	CVF,
	/** Any other root token, binary JINX, or no JINX data at all. */
	UNKNOWN
}
