/*
 * Public constants holding French messages shown to the user, with accented letters written as
 * Java Unicode escapes; the class has no state or methods.
 */
package org.d2002.mytrain.cube.dcc;

/**
 * Texts shown to the user
 */
public class Strings {

	public static final String unableToSetDecoderSpeedAndDirection = "Impossible de r\u00E9gler la vitesse et la direction du d\u00E9codeur";

	public static final String unableToSetDecoderFunctionState = "Impossible de modifier l'\u00E9tat des fonctions du d\u00E9codeur";

	public static final String neverProgrammed = "Jamais programm\u00E9e";

}
