package org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * State of a decoder's calibration, as the calibration page shows it. IDLE, the default, means no
 * scenario runs.
 */
public enum DMIState implements Enumerator {
	IDLE(0, "IDLE", "IDLE"),
	/**
	 * The scenario waits for an answer to its question.
	 */
	DIALOG(1, "DIALOG", "DIALOG"),
	/**
	 * The scenario waits for the operator to start it.
	 */
	SCENARIO_USER_ACK(2, "SCENARIO_USER_ACK", "SCENARIO_USER_ACK"),
	SCENARIO_RUNNING(3, "SCENARIO_RUNNING", "SCENARIO_RUNNING"),
	SCENARIO_SAMPLING_STABILIZATION(4, "SCENARIO_SAMPLING_STABILIZATION", "SCENARIO_SAMPLING_STABILIZATION"),
	SCENARIO_SAMPLING_ACQUISITION(5, "SCENARIO_SAMPLING_ACQUISITION", "SCENARIO_SAMPLING_ACQUISITION"),
	SCENARIO_CONNECTION_LOST(6, "SCENARIO_CONNECTION_LOST", "SCENARIO_CONNECTION_LOST"),
	SCENARIO_ENGINE_STOPPED(7, "SCENARIO_ENGINE_STOPPED", "SCENARIO_ENGINE_STOPPED");

	public static final int IDLE_VALUE = 0;

	public static final int DIALOG_VALUE = 1;

	public static final int SCENARIO_USER_ACK_VALUE = 2;

	public static final int SCENARIO_RUNNING_VALUE = 3;

	public static final int SCENARIO_SAMPLING_STABILIZATION_VALUE = 4;

	public static final int SCENARIO_SAMPLING_ACQUISITION_VALUE = 5;

	public static final int SCENARIO_CONNECTION_LOST_VALUE = 6;

	public static final int SCENARIO_ENGINE_STOPPED_VALUE = 7;

	private static final DMIState[] VALUES_ARRAY = new DMIState[] {
		IDLE,
		DIALOG,
		SCENARIO_USER_ACK,
		SCENARIO_RUNNING,
		SCENARIO_SAMPLING_STABILIZATION,
		SCENARIO_SAMPLING_ACQUISITION,
		SCENARIO_CONNECTION_LOST,
		SCENARIO_ENGINE_STOPPED
	};

	public static final List<DMIState> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given literal string, or null.
	 */
	public static DMIState get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			DMIState result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the literal with the given name, or null.
	 */
	public static DMIState getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			DMIState result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the literal with the given value, or null.
	 */
	public static DMIState get(int value) {
		switch (value) {
			case IDLE_VALUE: return IDLE;
			case DIALOG_VALUE: return DIALOG;
			case SCENARIO_USER_ACK_VALUE: return SCENARIO_USER_ACK;
			case SCENARIO_RUNNING_VALUE: return SCENARIO_RUNNING;
			case SCENARIO_SAMPLING_STABILIZATION_VALUE: return SCENARIO_SAMPLING_STABILIZATION;
			case SCENARIO_SAMPLING_ACQUISITION_VALUE: return SCENARIO_SAMPLING_ACQUISITION;
			case SCENARIO_CONNECTION_LOST_VALUE: return SCENARIO_CONNECTION_LOST;
			case SCENARIO_ENGINE_STOPPED_VALUE: return SCENARIO_ENGINE_STOPPED;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private DMIState(int value, String name, String literal) {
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
	 * Returns the literal value of the enumerator, which is its string representation.
	 */
	@Override
	public String toString() {
		return literal;
	}

} //DMIState
