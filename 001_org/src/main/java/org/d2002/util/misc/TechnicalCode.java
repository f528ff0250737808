/*
 * An integer code with a display name. Each constructed instance registers itself in a static
 * MapList under its runtime class, so getDeclaredCodes returns every instance created of exactly
 * that class, in creation order. Ordering and equality compare value alone, so codes of different
 * subclasses with the same value are equal.
 */
package org.d2002.util.misc;

import java.util.ArrayList;
import java.util.List;

public class TechnicalCode implements Comparable<TechnicalCode> {

	private int value;

	private String name;

	private static MapList<Class<? extends TechnicalCode>, TechnicalCode> map = new MapList<Class<? extends TechnicalCode>, TechnicalCode>();

	public TechnicalCode(int value, String name) {

		this.value = value;

		this.name = name;

		map.put2(getClass(), this);
	}

	public int getValue() {

		return value;
	}

	public String getName() {

		return name;
	}

	@Override
	public int compareTo(TechnicalCode arg0) {

		return value - arg0.value;
	}

	@Override
	public boolean equals(Object obj) {

		if (obj instanceof TechnicalCode) {

			if (compareTo((TechnicalCode) obj) == 0) {
				return true;
			}
			else {
				return false;
			}
		}
		return super.equals(obj);
	}

	@Override
	public String toString() {

		// The value is shown as four hex digits: name "ACK" with value 26 gives "ACK(0x001a)".
		return String.format("%s(0x%04x)", name, value);
	}

	@SuppressWarnings("unchecked")
	protected static <T extends TechnicalCode> List<T> getDeclaredCodes(Class<T> clazz) {

		List<T> res = new ArrayList<T>();
		for (TechnicalCode code : map.get(clazz)) {
			res.add((T) code);
		}
		return res;
	}

}
