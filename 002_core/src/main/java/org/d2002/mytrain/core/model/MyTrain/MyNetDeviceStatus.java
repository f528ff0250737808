/*
 * Fixed set of ten device states for EMF, each carrying an int value, a name and a literal. Values
 * run from 0 to 9 in declaration order, so each value equals the constant's ordinal. Lookups go by
 * literal, by name or by value, and each one returns null instead of throwing when nothing
 * matches.
 */
package org.d2002.mytrain.core.model.MyTrain;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.eclipse.emf.common.util.Enumerator;

public enum MyNetDeviceStatus implements Enumerator {
	UNPAIRED(0, "UNPAIRED", "UNPAIRED"),

	PAIRING(1, "PAIRING", "PAIRING"),

	PAIRED(2, "PAIRED", "PAIRED"),

	REJECTED(3, "REJECTED", "REJECTED"),

	BLACK_LIST(4, "BLACK_LIST", "BLACK_LIST"),

	ATTACHED(5, "ATTACHED", "ATTACHED"),

	CONNECTED(6, "CONNECTED", "CONNECTED"),

	CONNECTION_FAILED(7, "CONNECTION_FAILED", "CONNECTION_FAILED"),

	CONNECTION_LOST(8, "CONNECTION_LOST", "CONNECTION_LOST"),

	UPDATING(9, "UPDATING", "UPDATING");

	/**
	 * These are compile-time copies of each constant's value, needed because the case labels in
	 * get(int) must be constant expressions and getValue() is not one.
	 */
	public static final int UNPAIRED_VALUE = 0;

	public static final int PAIRING_VALUE = 1;

	public static final int PAIRED_VALUE = 2;

	public static final int REJECTED_VALUE = 3;

	public static final int BLACK_LIST_VALUE = 4;

	public static final int ATTACHED_VALUE = 5;

	public static final int CONNECTED_VALUE = 6;

	public static final int CONNECTION_FAILED_VALUE = 7;

	public static final int CONNECTION_LOST_VALUE = 8;

	public static final int UPDATING_VALUE = 9;

	private static final MyNetDeviceStatus[] VALUES_ARRAY =
		new MyNetDeviceStatus[] {
			UNPAIRED,
			PAIRING,
			PAIRED,
			REJECTED,
			BLACK_LIST,
			ATTACHED,
			CONNECTED,
			CONNECTION_FAILED,
			CONNECTION_LOST,
			UPDATING,
		};

	/**
	 * Read-only view over the private array, so callers can walk the states in order but cannot
	 * replace entries.
	 */
	public static final List<MyNetDeviceStatus> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Compares against toString(), which returns the literal; the match is case-sensitive, so null
	 * or "paired" falls through to null.
	 */
	public static MyNetDeviceStatus get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MyNetDeviceStatus result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Runs the same scan as get(String), but on the name; every name here equals its literal, so
	 * both lookups find the same constant.
	 */
	public static MyNetDeviceStatus getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MyNetDeviceStatus result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Maps a stored int back to its constant, for example 6 gives CONNECTED, and any value outside
	 * 0 to 9 returns null.
	 */
	public static MyNetDeviceStatus get(int value) {
		switch (value) {
			case UNPAIRED_VALUE: return UNPAIRED;
			case PAIRING_VALUE: return PAIRING;
			case PAIRED_VALUE: return PAIRED;
			case REJECTED_VALUE: return REJECTED;
			case BLACK_LIST_VALUE: return BLACK_LIST;
			case ATTACHED_VALUE: return ATTACHED;
			case CONNECTED_VALUE: return CONNECTED;
			case CONNECTION_FAILED_VALUE: return CONNECTION_FAILED;
			case CONNECTION_LOST_VALUE: return CONNECTION_LOST;
			case UPDATING_VALUE: return UPDATING;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private MyNetDeviceStatus(int value, String name, String literal) {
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
