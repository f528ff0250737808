package org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Where a decoder's km/h table comes from. EXTRAPOLATION, the first literal, is the default.
 */
public enum KphMode implements Enumerator {
	/**
	 * Linear from 0 to the maximum speed.
	 */
	EXTRAPOLATION(0, "EXTRAPOLATION", "EXTRAPOLATION"),
	/**
	 * Measured by the SDMU on the decoder as it is set.
	 */
	EVALUATION(1, "EVALUATION", "EVALUATION"),
	/**
	 * Measured while the decoder's speed table is adjusted to the maximum speed.
	 */
	CALIBRATION(2, "CALIBRATION", "CALIBRATION");

	public static final int EXTRAPOLATION_VALUE = 0;

	public static final int EVALUATION_VALUE = 1;

	public static final int CALIBRATION_VALUE = 2;

	private static final KphMode[] VALUES_ARRAY = new KphMode[] {
		EXTRAPOLATION,
		EVALUATION,
		CALIBRATION
	};

	public static final List<KphMode> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given literal string, or null.
	 */
	public static KphMode get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			KphMode result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the literal with the given name, or null.
	 */
	public static KphMode getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			KphMode result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the literal with the given value, or null.
	 */
	public static KphMode get(int value) {
		switch (value) {
			case EXTRAPOLATION_VALUE: return EXTRAPOLATION;
			case EVALUATION_VALUE: return EVALUATION;
			case CALIBRATION_VALUE: return CALIBRATION;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private KphMode(int value, String name, String literal) {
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
	 * Returns the literal value of the enumerator, which is its string representation.
	 */
	@Override
	public String toString() {
		return literal;
	}

} //KphMode
