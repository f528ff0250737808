package org.d2002.mytrain.cube.cabview.model.Cabview;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Kind of cab. The values are those of the MSTS CabViewType token (1 electric, 2 diesel, 3 steam).
 */
public enum CabType implements Enumerator {
	ELECTRIQUE(1, "ELECTRIQUE", "ELECTRIQUE"),
	DIESEL(2, "DIESEL", "DIESEL"),
	VAPEUR(3, "VAPEUR", "VAPEUR");

	private static final CabType[] VALUES_ARRAY = new CabType[] {
		ELECTRIQUE,
		DIESEL,
		VAPEUR,
	};

	/**
	 * The literals in declaration order, as an unmodifiable list.
	 */
	public static final List<CabType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal whose literal string is the given one, or null.
	 */
	public static CabType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			CabType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the literal whose name is the given one, or null.
	 */
	public static CabType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			CabType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the literal with the given value, or null when no literal has it.
	 */
	public static CabType get(int value) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			CabType result = VALUES_ARRAY[i];
			if (result.getValue() == value) {
				return result;
			}
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private CabType(int value, String name, String literal) {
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

} //CabType
