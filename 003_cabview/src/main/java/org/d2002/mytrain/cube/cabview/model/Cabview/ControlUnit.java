package org.d2002.mytrain.cube.cabview.model.Cabview;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Unit of a control's value, as the MSTS Units token names it.
 */
public enum ControlUnit implements Enumerator {
	NONE(0, "NONE", "NONE"),
	BAR(1, "BAR", "BAR"),
	PSI(2, "PSI", "PSI"),
	KILOPASCALS(3, "KILOPASCALS", "KILOPASCALS"),
	KGS_PER_SQUARE_CM(4, "KGS_PER_SQUARE_CM", "KGS_PER_SQUARE_CM"),
	AMPS(5, "AMPS", "AMPS"),
	VOLTS(6, "VOLTS", "VOLTS"),
	KILOVOLTS(7, "KILOVOLTS", "KILOVOLTS"),
	KM_PER_HOUR(8, "KM_PER_HOUR", "KM_PER_HOUR"),
	MILES_PER_HOUR(9, "MILES_PER_HOUR", "MILES_PER_HOUR"),
	METRES_SEC_SEC(10, "METRES_SEC_SEC", "METRES_SEC_SEC"),
	KM_HOUR_HOUR(11, "KM_HOUR_HOUR", "KM_HOUR_HOUR"),
	KM_HOUR_SEC(12, "KM_HOUR_SEC", "KM_HOUR_SEC"),
	METRES_SEC_HOUR(13, "METRES_SEC_HOUR", "METRES_SEC_HOUR"),
	MILES_HOUR_MIN(14, "MILES_HOUR_MIN", "MILES_HOUR_MIN"),
	MILES_HOUR_HOUR(15, "MILES_HOUR_HOUR", "MILES_HOUR_HOUR"),
	NEWTONS(16, "NEWTONS", "NEWTONS"),
	KILO_NEWTONS(17, "KILO_NEWTONS", "KILO_NEWTONS"),
	KILO_LBS(18, "KILO_LBS", "KILO_LBS"),
	METRES_PER_SEC(19, "METRES_PER_SEC", "METRES_PER_SEC"),
	LITRES(20, "LITRES", "LITRES"),
	GALLONS(21, "GALLONS", "GALLONS"),
	INCHES_OF_MERCURY(22, "INCHES_OF_MERCURY", "INCHES_OF_MERCURY"),
	MILI_AMPS(23, "MILI_AMPS", "MILI_AMPS"),
	RPM(24, "RPM", "RPM"),
	LBS(25, "LBS", "LBS");

	private static final ControlUnit[] VALUES_ARRAY = new ControlUnit[] {
		NONE,
		BAR,
		PSI,
		KILOPASCALS,
		KGS_PER_SQUARE_CM,
		AMPS,
		VOLTS,
		KILOVOLTS,
		KM_PER_HOUR,
		MILES_PER_HOUR,
		METRES_SEC_SEC,
		KM_HOUR_HOUR,
		KM_HOUR_SEC,
		METRES_SEC_HOUR,
		MILES_HOUR_MIN,
		MILES_HOUR_HOUR,
		NEWTONS,
		KILO_NEWTONS,
		KILO_LBS,
		METRES_PER_SEC,
		LITRES,
		GALLONS,
		INCHES_OF_MERCURY,
		MILI_AMPS,
		RPM,
		LBS,
	};

	/**
	 * The literals in declaration order, as an unmodifiable list.
	 */
	public static final List<ControlUnit> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal whose literal string is the given one, or null.
	 */
	public static ControlUnit get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ControlUnit result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the literal whose name is the given one, or null.
	 */
	public static ControlUnit getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ControlUnit result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the literal with the given value, or null when no literal has it.
	 */
	public static ControlUnit get(int value) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ControlUnit result = VALUES_ARRAY[i];
			if (result.getValue() == value) {
				return result;
			}
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private ControlUnit(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	public int getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	public String getLiteral() {
		return literal;
	}

	/**
	 * Returns the literal string, which is what the importer and the labels print.
	 */
	@Override
	public String toString() {
		return literal;
	}

} //ControlUnit
