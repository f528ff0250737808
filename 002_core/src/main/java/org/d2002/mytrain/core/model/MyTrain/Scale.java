/*
 * Lists model scales whose values are not positions, so a lookup by value needs the exact number.
 * Each constant has a name and a literal, and the two differ only for _1.
 */
package org.d2002.mytrain.core.model.MyTrain;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.eclipse.emf.common.util.Enumerator;

/**
 * Model scales. The value is the scale ratio times ten (H0 is 1:87, value 870): readers divide it
 * by 10 to get the ratio.
 */
public enum Scale implements Enumerator {
	Z(2200, "Z", "Z"),

	N(1600, "N", "N"),

	TT(1200, "TT", "TT"),

	H0(870, "H0", "H0"),

	S(640, "S", "S"),

	O(435, "O", "O"),

	/**
	 * A Java identifier cannot begin with a digit, so the constant is _1 while its literal is "1".
	 */
	_1(320, "_1", "1"),

	G(225, "G", "G");

	public static final int Z_VALUE = 2200;

	public static final int N_VALUE = 1600;

	public static final int TT_VALUE = 1200;

	public static final int H0_VALUE = 870;

	public static final int S_VALUE = 640;

	public static final int O_VALUE = 435;

	public static final int _1_VALUE = 320;

	public static final int G_VALUE = 225;

	private static final Scale[] VALUES_ARRAY =
		new Scale[] {
			Z,
			N,
			TT,
			H0,
			S,
			O,
			_1,
			G,
		};

	/**
	 * The order here is by falling value, from Z (2200) first to G (225) last, and it is not the
	 * value order used by get(int).
	 */
	public static final List<Scale> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * This matches the literal, so get("1") returns _1 while get("_1") returns null.
	 */
	public static Scale get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			Scale result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * This matches the name, so getByName("_1") returns _1 while getByName("1") returns null.
	 */
	public static Scale getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			Scale result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * The argument is the stored value, not an ordinal: get(870) gives H0, while get(3) and any
	 * unlisted value such as 871 give null.
	 */
	public static Scale get(int value) {
		switch (value) {
			case Z_VALUE: return Z;
			case N_VALUE: return N;
			case TT_VALUE: return TT;
			case H0_VALUE: return H0;
			case S_VALUE: return S;
			case O_VALUE: return O;
			case _1_VALUE: return _1;
			case G_VALUE: return G;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private Scale(int value, String name, String literal) {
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
