package org.d2002.mytrain.cube.dcc.model.cube_dcc;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Status of a command station. It is transient: a loaded station starts DEACTIVATED.
 */
public enum CommandStationStatus implements Enumerator
{
	DEACTIVATED(0, "DEACTIVATED", "D\u00E9sactiv\u00E9e"),
	POWER_OFF(1, "POWER_OFF", "Hors tension"),
	POWER_ON(2, "POWER_ON", "Sous tension"),
	OVERLOAD(3, "OVERLOAD", "Surcharge"),
	SERVICE(4, "SERVICE", "Service"),
	ACTIVATING(5, "ACTIVATING", "Activation");

	public static final int DEACTIVATED_VALUE = 0;

	public static final int POWER_OFF_VALUE = 1;

	public static final int POWER_ON_VALUE = 2;

	public static final int OVERLOAD_VALUE = 3;

	public static final int SERVICE_VALUE = 4;

	public static final int ACTIVATING_VALUE = 5;

	private static final CommandStationStatus[] VALUES_ARRAY = new CommandStationStatus[]
		{
			DEACTIVATED,
			POWER_OFF,
			POWER_ON,
			OVERLOAD,
			SERVICE,
			ACTIVATING
		};

	public static final List<CommandStationStatus> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given literal string, or null.
	 */
	public static CommandStationStatus get(String literal)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			CommandStationStatus result = VALUES_ARRAY[i];
			if (result.toString().equals(literal))
			{
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the literal with the given name, or null.
	 */
	public static CommandStationStatus getByName(String name)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			CommandStationStatus result = VALUES_ARRAY[i];
			if (result.getName().equals(name))
			{
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the literal with the given value, or null.
	 */
	public static CommandStationStatus get(int value)
	{
		switch (value)
		{
			case DEACTIVATED_VALUE: return DEACTIVATED;
			case POWER_OFF_VALUE: return POWER_OFF;
			case POWER_ON_VALUE: return POWER_ON;
			case OVERLOAD_VALUE: return OVERLOAD;
			case SERVICE_VALUE: return SERVICE;
			case ACTIVATING_VALUE: return ACTIVATING;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private CommandStationStatus(int value, String name, String literal)
	{
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	public int getValue()
	{
		return value;
	}

	public String getName()
	{
		return name;
	}

	public String getLiteral()
	{
		return literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 */
	@Override
	public String toString()
	{
		return literal;
	}

} //CommandStationStatus
