package org.d2002.mytrain.cube.cabview.model.Cabview;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Style of a control, as the MSTS Style token names it. The clock styles start with a digit, so their constant names
 * have a leading underscore while their literals do not.
 */
public enum ControlStyle implements Enumerator {
	NONE(0, "NONE", "NONE"),
	NEEDLE(1, "NEEDLE", "NEEDLE"),
	POINTER(2, "POINTER", "POINTER"),
	SOLID(3, "SOLID", "SOLID"),
	LIQUID(4, "LIQUID", "LIQUID"),
	SPRUNG(5, "SPRUNG", "SPRUNG"),
	NOT_SPRUNG(6, "NOT_SPRUNG", "NOT_SPRUNG"),
	WHILE_PRESSED(7, "WHILE_PRESSED", "WHILE_PRESSED"),
	PRESSED(8, "PRESSED", "PRESSED"),
	ONOFF(9, "ONOFF", "ONOFF"),
	_24HOUR(10, "_24HOUR", "24HOUR"),
	_12HOUR(11, "_12HOUR", "12HOUR");

	private static final ControlStyle[] VALUES_ARRAY = new ControlStyle[] {
		NONE,
		NEEDLE,
		POINTER,
		SOLID,
		LIQUID,
		SPRUNG,
		NOT_SPRUNG,
		WHILE_PRESSED,
		PRESSED,
		ONOFF,
		_24HOUR,
		_12HOUR,
	};

	/**
	 * The literals in declaration order, as an unmodifiable list.
	 */
	public static final List<ControlStyle> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal whose literal string is the given one, or null.
	 */
	public static ControlStyle get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ControlStyle result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the literal whose name is the given one, or null.
	 */
	public static ControlStyle getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ControlStyle result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the literal with the given value, or null when no literal has it.
	 */
	public static ControlStyle get(int value) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ControlStyle result = VALUES_ARRAY[i];
			if (result.getValue() == value) {
				return result;
			}
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private ControlStyle(int value, String name, String literal) {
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

} //ControlStyle
