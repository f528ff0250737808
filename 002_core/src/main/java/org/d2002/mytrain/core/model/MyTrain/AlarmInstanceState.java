/*
 * EMF enumeration declared with no constants, so the array and list of values are empty. Each
 * lookup method scans that array or switches over no cases, so any argument gives null.
 */
package org.d2002.mytrain.core.model.MyTrain;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.eclipse.emf.common.util.Enumerator;

/**
 * Only named by the callbacks of the alarm viewer; it has no literal.
 */
public enum AlarmInstanceState implements Enumerator {
	;

	/**
	 * Source of all three lookups; VALUES wraps it in an unmodifiable list.
	 */
	private static final AlarmInstanceState[] VALUES_ARRAY =
		new AlarmInstanceState[] {
		};

	public static final List<AlarmInstanceState> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Matches on toString, which returns the literal, and returns the first match or null.
	 */
	public static AlarmInstanceState get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			AlarmInstanceState result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Same scan as get(String), but compared on getName.
	 */
	public static AlarmInstanceState getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			AlarmInstanceState result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static AlarmInstanceState get(int value) {
		switch (value) {
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	/**
	 * Takes the value, name and literal that the getters return; toString gives the literal.
	 */
	private AlarmInstanceState(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	@Override
	public int getValue() {
	  return value;
	}

	@Override
	public String getName() {
	  return name;
	}

	@Override
	public String getLiteral() {
	  return literal;
	}

	@Override
	public String toString() {
		return literal;
	}
}
