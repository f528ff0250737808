package org.d2002.swt.widget.steelseries4rap;

/**
 * Backgrounds a SteelPlate can draw. The names are sent as they are (name()) and are those of
 * the steelseries BackgroundColor definitions.
 */
public enum EnumSteelBackgroundColor {
	DARK_GRAY,
	SATIN_GRAY,
	LIGHT_GRAY,
	WHITE,
	BLACK,
	BEIGE,
	BROWN,
	RED,
	GREEN,
	BLUE,
	ANTHRACITE,
	MUD,
	PUNCHED_SHEET,
	CARBON,
	STAINLESS,
	BRUSHED_METAL,
	BRUSHED_STAINLESS,
	TURNED
}
