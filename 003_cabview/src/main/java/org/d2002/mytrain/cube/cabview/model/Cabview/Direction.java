package org.d2002.mytrain.cube.cabview.model.Cabview;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Direction in which a control's value increases, as the MSTS DirIncrease token gives it: 0 is clockwise, left to right or
 * bottom to top, 1 is the opposite.
 */
public enum Direction implements Enumerator {
	NORMAL(0, "NORMAL", "NORMAL"),
	REVERSED(1, "REVERSED", "REVERSED");

	private static final Direction[] VALUES_ARRAY = new Direction[] {
		NORMAL,
		REVERSED,
	};

	/**
	 * The literals in declaration order, as an unmodifiable list.
	 */
	public static final List<Direction> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal whose literal string is the given one, or null.
	 */
	public static Direction get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			Direction result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the literal whose name is the given one, or null.
	 */
	public static Direction getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			Direction result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the literal with the given value, or null when no literal has it.
	 */
	public static Direction get(int value) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			Direction result = VALUES_ARRAY[i];
			if (result.getValue() == value) {
				return result;
			}
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private Direction(int value, String name, String literal) {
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

} //Direction
