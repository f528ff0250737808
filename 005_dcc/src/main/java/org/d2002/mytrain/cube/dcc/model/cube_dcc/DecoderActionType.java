/*
 * Lists the actions a decoder function can perform, each with an int value, an upper-case name and
 * a French display literal, and turns a value, name or literal back into its constant. The lookups
 * use different tables: get(String) and getByName scan VALUES_ARRAY in order, while get(int)
 * switches on the _VALUE constants. A new action therefore needs its constant, its _VALUE field,
 * an array entry and a switch case. Without the array entry or the switch case, the matching
 * lookup returns null.
 */
package org.d2002.mytrain.cube.dcc.model.cube_dcc;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Action a decoder function performs. The literals are used as function names. Variants 1 and 2 of an
 * action have the values 1000 + base and 2000 + base, so that value % 1000 gives back the base action.
 */
public enum DecoderActionType implements Enumerator
{
	/**
	 * UNKNOWN holds value 0, and the base actions follow without gaps from 1 to 20.
	 */
	UNKNOWN(0, "UNKNOWN", "Inconnue"),
	LIGHTS_WHITE_RED(1, "LIGHTS_WHITE_RED", "Feux blancs/rouges"),
	LIGHTS_WHITE(2, "LIGHTS_WHITE", "Feux blancs"),
	/**
	 * HORN2 works the same way: 2009 % 1000 = 9 = HORN.
	 */
	LIGHTS_WHITE1(1002, "LIGHTS_WHITE1", "Feux blancs 1"),
	LIGHTS_WHITE2(2002, "LIGHTS_WHITE2", "Feux blancs 2"),
	LIGHTS_RED(3, "LIGHTS_RED", "Feux rouges"),
	LIGHTS_RED1(1003, "LIGHTS_RED1", "Feux rouges 1"),
	LIGHTS_RED2(2003, "LIGHTS_RED2", "Feux rouges 2"),
	LIGHTS_THIRD_WHITE(4, "LIGHTS_THIRD_WHITE", "Troisi\u00E8me feu blanc"),
	LIGHTS_THIRD_WHITE1(1004, "LIGHTS_THIRD_WHITE1", "Troisi\u00E8me feu blanc 1"),
	LIGHTS_THIRD_WHITE2(2004, "LIGHTS_THIRD_WHITE2", "Troisi\u00E8me feu blanc 2"),
	LIGHTS_CANCEL_THIRD_WHITE(5, "LIGHTS_CANCEL_THIRD_WHITE", "Extinction du troisi\u00E8me feu"),
	LIGHTS_CANCEL_THIRD_WHITE1(1005, "LIGHTS_CANCEL_THIRD_WHITE1", "Extinction du troisi\u00E8me feu 1"),
	LIGHTS_CANCEL_THIRD_WHITE2(2005, "LIGHTS_CANCEL_THIRD_WHITE2", "Extinction du troisi\u00E8me feu 2"),
	/**
	 * Not every base has variants: LIGHTS_WHITE_DIMMING, ENGINE and most sound actions have none,
	 * so get(1006) or get(1008) returns null.
	 */
	LIGHTS_WHITE_DIMMING(6, "LIGHTS_WHITE_DIMMING", "Att\u00E9nuation des feux blancs"),
	LIGHTS_CAB(7, "LIGHTS_CAB", "\u00C9clairage cabine"),
	LIGHTS_CAB1(1007, "LIGHTS_CAB1", "\u00C9clairage cabine 1"),
	LIGHTS_CAB2(2007, "LIGHTS_CAB2", "\u00C9clairage cabine 2"),
	ENGINE(8, "ENGINE", "Moteur"),
	HORN(9, "HORN", "Avertisseur"),
	HORN1(1009, "HORN1", "Avertisseur 1"),
	HORN2(2009, "HORN2", "Avertisseur 2"),
	BELL(10, "BELL", "Cloche"),
	DOORS(11, "DOORS", "Portes"),
	COMPRESSOR(12, "COMPRESSOR", "Compresseur"),
	FLUSH(13, "FLUSH", "Purge"),
	SANDING(14, "SANDING", "Sablage"),
	RAIL_NOISE(15, "RAIL_NOISE", "Bruit de roulement"),
	VENTILATION(16, "VENTILATION", "Ventilation"),
	COUPLING(17, "COUPLING", "Attelage"),
	COUPLING1(1017, "COUPLING1", "Attelage 1"),
	COUPLING2(2017, "COUPLING2", "Attelage 2"),
	SHUNTING(18, "SHUNTING", "Manoeuvre"),
	CANCEL_INERTIA(19, "CANCEL_INERTIA", "Annulation d'inertie"),
	SOS(20, "SOS", "SOS");

	/**
	 * Each constant repeats the value passed to the matching constructor; they must agree, because
	 * get(int) switches on these while getValue returns the constructor value.
	 */
	public static final int UNKNOWN_VALUE = 0;

	public static final int LIGHTS_WHITE_RED_VALUE = 1;

	public static final int LIGHTS_WHITE_VALUE = 2;

	public static final int LIGHTS_WHITE1_VALUE = 1002;

	public static final int LIGHTS_WHITE2_VALUE = 2002;

	public static final int LIGHTS_RED_VALUE = 3;

	public static final int LIGHTS_RED1_VALUE = 1003;

	public static final int LIGHTS_RED2_VALUE = 2003;

	public static final int LIGHTS_THIRD_WHITE_VALUE = 4;

	public static final int LIGHTS_THIRD_WHITE1_VALUE = 1004;

	public static final int LIGHTS_THIRD_WHITE2_VALUE = 2004;

	public static final int LIGHTS_CANCEL_THIRD_WHITE_VALUE = 5;

	public static final int LIGHTS_CANCEL_THIRD_WHITE1_VALUE = 1005;

	public static final int LIGHTS_CANCEL_THIRD_WHITE2_VALUE = 2005;

	public static final int LIGHTS_WHITE_DIMMING_VALUE = 6;

	public static final int LIGHTS_CAB_VALUE = 7;

	public static final int LIGHTS_CAB1_VALUE = 1007;

	public static final int LIGHTS_CAB2_VALUE = 2007;

	public static final int ENGINE_VALUE = 8;

	public static final int HORN_VALUE = 9;

	public static final int HORN1_VALUE = 1009;

	public static final int HORN2_VALUE = 2009;

	public static final int BELL_VALUE = 10;

	public static final int DOORS_VALUE = 11;

	public static final int COMPRESSOR_VALUE = 12;

	public static final int FLUSH_VALUE = 13;

	public static final int SANDING_VALUE = 14;

	public static final int RAIL_NOISE_VALUE = 15;

	public static final int VENTILATION_VALUE = 16;

	public static final int COUPLING_VALUE = 17;

	public static final int COUPLING1_VALUE = 1017;

	public static final int COUPLING2_VALUE = 2017;

	public static final int SHUNTING_VALUE = 18;

	public static final int CANCEL_INERTIA_VALUE = 19;

	public static final int SOS_VALUE = 20;

	/**
	 * The entries are grouped by base action, with each base followed by its variants, so the
	 * order is not sorted by value. All 35 constants appear, and a constant left out here would be
	 * unseen by both string lookups and by VALUES.
	 */
	private static final DecoderActionType[] VALUES_ARRAY = new DecoderActionType[]
		{
			UNKNOWN,
			LIGHTS_WHITE_RED,
			LIGHTS_WHITE,
			LIGHTS_WHITE1,
			LIGHTS_WHITE2,
			LIGHTS_RED,
			LIGHTS_RED1,
			LIGHTS_RED2,
			LIGHTS_THIRD_WHITE,
			LIGHTS_THIRD_WHITE1,
			LIGHTS_THIRD_WHITE2,
			LIGHTS_CANCEL_THIRD_WHITE,
			LIGHTS_CANCEL_THIRD_WHITE1,
			LIGHTS_CANCEL_THIRD_WHITE2,
			LIGHTS_WHITE_DIMMING,
			LIGHTS_CAB,
			LIGHTS_CAB1,
			LIGHTS_CAB2,
			ENGINE,
			HORN,
			HORN1,
			HORN2,
			BELL,
			DOORS,
			COMPRESSOR,
			FLUSH,
			SANDING,
			RAIL_NOISE,
			VENTILATION,
			COUPLING,
			COUPLING1,
			COUPLING2,
			SHUNTING,
			CANCEL_INERTIA,
			SOS
		};

	/**
	 * This is a read-only view over VALUES_ARRAY in the same order; callers cannot add or remove
	 * entries through it.
	 */
	public static final List<DecoderActionType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given literal string, or null.
	 */
	public static DecoderActionType get(String literal)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			DecoderActionType result = VALUES_ARRAY[i];
			// Matches on toString, which is the French literal, exactly and case-sensitively:
			// "Avertisseur 1" gives HORN1, while "avertisseur 1" or "HORN1" gives null. A null
			// argument matches nothing.
			if (result.toString().equals(literal))
			{
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the literal with the given name, or null.
	 */
	public static DecoderActionType getByName(String name)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			DecoderActionType result = VALUES_ARRAY[i];
			// Matches the upper-case name, so "HORN1" gives HORN1; the French text is not accepted
			// here.
			if (result.getName().equals(name))
			{
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the literal with the given value, or null.
	 */
	public static DecoderActionType get(int value)
	{
		// The case labels must be distinct compile-time constants, so two actions sharing one
		// value would not compile.
		switch (value)
		{
			case UNKNOWN_VALUE: return UNKNOWN;
			case LIGHTS_WHITE_RED_VALUE: return LIGHTS_WHITE_RED;
			case LIGHTS_WHITE_VALUE: return LIGHTS_WHITE;
			case LIGHTS_WHITE1_VALUE: return LIGHTS_WHITE1;
			case LIGHTS_WHITE2_VALUE: return LIGHTS_WHITE2;
			case LIGHTS_RED_VALUE: return LIGHTS_RED;
			case LIGHTS_RED1_VALUE: return LIGHTS_RED1;
			case LIGHTS_RED2_VALUE: return LIGHTS_RED2;
			case LIGHTS_THIRD_WHITE_VALUE: return LIGHTS_THIRD_WHITE;
			case LIGHTS_THIRD_WHITE1_VALUE: return LIGHTS_THIRD_WHITE1;
			case LIGHTS_THIRD_WHITE2_VALUE: return LIGHTS_THIRD_WHITE2;
			case LIGHTS_CANCEL_THIRD_WHITE_VALUE: return LIGHTS_CANCEL_THIRD_WHITE;
			case LIGHTS_CANCEL_THIRD_WHITE1_VALUE: return LIGHTS_CANCEL_THIRD_WHITE1;
			case LIGHTS_CANCEL_THIRD_WHITE2_VALUE: return LIGHTS_CANCEL_THIRD_WHITE2;
			case LIGHTS_WHITE_DIMMING_VALUE: return LIGHTS_WHITE_DIMMING;
			case LIGHTS_CAB_VALUE: return LIGHTS_CAB;
			case LIGHTS_CAB1_VALUE: return LIGHTS_CAB1;
			case LIGHTS_CAB2_VALUE: return LIGHTS_CAB2;
			case ENGINE_VALUE: return ENGINE;
			case HORN_VALUE: return HORN;
			case HORN1_VALUE: return HORN1;
			case HORN2_VALUE: return HORN2;
			case BELL_VALUE: return BELL;
			case DOORS_VALUE: return DOORS;
			case COMPRESSOR_VALUE: return COMPRESSOR;
			case FLUSH_VALUE: return FLUSH;
			case SANDING_VALUE: return SANDING;
			case RAIL_NOISE_VALUE: return RAIL_NOISE;
			case VENTILATION_VALUE: return VENTILATION;
			case COUPLING_VALUE: return COUPLING;
			case COUPLING1_VALUE: return COUPLING1;
			case COUPLING2_VALUE: return COUPLING2;
			case SHUNTING_VALUE: return SHUNTING;
			case CANCEL_INERTIA_VALUE: return CANCEL_INERTIA;
			case SOS_VALUE: return SOS;
		}
		// Reached for any value without a case, such as 21, negative values or a variant that was
		// never declared.
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	/**
	 * The value, name and literal are fixed per constant; only the _VALUE fields and the switch
	 * restate the value elsewhere.
	 */
	private DecoderActionType(int value, String name, String literal)
	{
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	public int getValue()
	{
		return value;
	}

	public String getName()
	{
		return name;
	}

	public String getLiteral()
	{
		return literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 */
	@Override
	public String toString()
	{
		// get(String) relies on this returning the literal rather than the enum name.
		return literal;
	}

} //DecoderActionType
