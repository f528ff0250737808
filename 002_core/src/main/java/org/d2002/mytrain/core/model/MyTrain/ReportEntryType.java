/*
 * Five kinds of report entry, with values 0 to 4 in declaration order and a name equal to the
 * literal for each one; lookups by literal, name or value return null when nothing matches.
 */
package org.d2002.mytrain.core.model.MyTrain;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.eclipse.emf.common.util.Enumerator;

public enum ReportEntryType implements Enumerator {
	DEFAULT(0, "DEFAULT", "DEFAULT"),

	INFORMATION(1, "INFORMATION", "INFORMATION"),

	SUCCESS(2, "SUCCESS", "SUCCESS"),

	WARNING(3, "WARNING", "WARNING"),

	ERROR(4, "ERROR", "ERROR");

	/**
	 * These constants let get(int) use the values as case labels.
	 */
	public static final int DEFAULT_VALUE = 0;

	public static final int INFORMATION_VALUE = 1;

	public static final int SUCCESS_VALUE = 2;

	public static final int WARNING_VALUE = 3;

	public static final int ERROR_VALUE = 4;

	private static final ReportEntryType[] VALUES_ARRAY =
		new ReportEntryType[] {
			DEFAULT,
			INFORMATION,
			SUCCESS,
			WARNING,
			ERROR,
		};

	/**
	 * Unmodifiable view in declaration order, with DEFAULT first.
	 */
	public static final List<ReportEntryType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * The match on the literal is case-sensitive, so get("WARNING") gives WARNING while
	 * get("warning") or get(null) gives null.
	 */
	public static ReportEntryType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ReportEntryType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Name and literal are the same for each constant, so this finds the same constant as
	 * get(String).
	 */
	public static ReportEntryType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ReportEntryType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * For example, 3 gives WARNING, and any value outside 0 to 4 gives null, so callers that
	 * decode stored ints must check for null.
	 */
	public static ReportEntryType get(int value) {
		switch (value) {
			case DEFAULT_VALUE: return DEFAULT;
			case INFORMATION_VALUE: return INFORMATION;
			case SUCCESS_VALUE: return SUCCESS;
			case WARNING_VALUE: return WARNING;
			case ERROR_VALUE: return ERROR;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private ReportEntryType(int value, String name, String literal) {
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
