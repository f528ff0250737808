/*
 * Declares a store of named values that can be read and written as text, as raw objects, or as
 * boolean, byte, int and long values. Each typed getter takes a default to return for a missing
 * key.
 */
package org.d2002.util.misc;

/**
 * A set of named values, text or typed
 */
public interface IPropertyProvider {

	Object getProperty(String key);

	Object getProperty(String key, String defaultValue);

	Object setProperty(String key, String value);

	Object getPropertyObject(String key);

	void setPropertyObject(String key, Object value);

	boolean getPropertyBoolean(String key, boolean defaultValue);

	void setPropertyBoolean(String key, boolean value);

	byte getPropertyByte(String key, byte defaultValue);

	void setPropertyByte(String key, byte value);

	int getPropertyInteger(String key, int defaultValue);

	void setPropertyInteger(String key, int value);

	long getPropertyLong(String key, long defaultValue);

	void setPropertyLong(String key, long value);

	boolean hasProperty(String key);
}
