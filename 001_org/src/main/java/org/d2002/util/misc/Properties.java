/*
 * Extends java.util.Properties to serve as an IPropertyProvider. Typed setters store the value's
 * text, and typed getters parse that text back from whatever is stored under the key, so text and
 * objects share one table.
 */
package org.d2002.util.misc;

import java.util.regex.Pattern;

/**
 * java.util.Properties that also holds objects and typed values, and reads "KEY=VALUE" lists
 * such as "E=00;D=1A2;T=9C4F".
 */
public class Properties extends java.util.Properties implements IPropertyProvider {

	private static final long serialVersionUID = 1L;

	public Properties() {
		super();
	}

	/**
	 * Reads the pairs of text, separated by pairSeparator. Keys and values are trimmed, empty
	 * pairs are skipped and a pair without '=' is a key with an empty value.
	 */
	public Properties(String text, String pairSeparator) {
		super();
		// Pattern.quote makes the separator literal, so "." or "|" split as plain characters. For
		// example, " a=1;;b " with ";" gives a=1 and b="".
		for (String pair : text.split(Pattern.quote(pairSeparator))) {
			pair = pair.trim();
			if (pair.length() == 0) {
				continue;
			}
			// Only the first '=' splits the pair, so "k=a=b" gives key k and value "a=b".
			int index = pair.indexOf('=');
			if (index < 0) {
				setProperty(pair, "");
			} else {
				setProperty(pair.substring(0, index).trim(), pair.substring(index + 1).trim());
			}
		}
	}

	@Override
	public Object getPropertyObject(String key) {
		return get(key);
	}

	@Override
	public void setPropertyObject(String key, Object value) {
		put(key, value);
	}

	@Override
	public boolean getPropertyBoolean(String key, boolean defaultValue) {
		Object value = get(key);
		// Parses the stored value's toString, so an object put with setPropertyObject is read back
		// through its text.
		return value == null ? defaultValue : Boolean.parseBoolean(value.toString());
	}

	@Override
	public void setPropertyBoolean(String key, boolean value) {
		setProperty(key, Boolean.toString(value));
	}

	@Override
	public byte getPropertyByte(String key, byte defaultValue) {
		Object value = get(key);
		// A stored value that is not a number in range throws NumberFormatException instead of
		// returning the default; for example, "300" fails for a byte.
		return value == null ? defaultValue : Byte.parseByte(value.toString());
	}

	@Override
	public void setPropertyByte(String key, byte value) {
		setProperty(key, Byte.toString(value));
	}

	@Override
	public int getPropertyInteger(String key, int defaultValue) {
		Object value = get(key);
		return value == null ? defaultValue : Integer.parseInt(value.toString());
	}

	@Override
	public void setPropertyInteger(String key, int value) {
		setProperty(key, Integer.toString(value));
	}

	@Override
	public long getPropertyLong(String key, long defaultValue) {
		Object value = get(key);
		return value == null ? defaultValue : Long.parseLong(value.toString());
	}

	@Override
	public void setPropertyLong(String key, long value) {
		setProperty(key, Long.toString(value));
	}

	@Override
	public boolean hasProperty(String key) {
		return containsKey(key);
	}
}
