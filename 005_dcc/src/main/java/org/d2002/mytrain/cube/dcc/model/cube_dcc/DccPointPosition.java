package org.d2002.mytrain.cube.dcc.model.cube_dcc;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Position of a point (turnout).
 */
public enum DccPointPosition implements Enumerator
{
	UNKNOWN(0, "UNKNOWN", "Inconnue"),
	STRAIT(1, "STRAIT", "Droite"),
	TURNED(2, "TURNED", "D\u00E9vi\u00E9e"),
	MOVING(3, "MOVING", "En mouvement");

	public static final int UNKNOWN_VALUE = 0;

	public static final int STRAIT_VALUE = 1;

	public static final int TURNED_VALUE = 2;

	public static final int MOVING_VALUE = 3;

	private static final DccPointPosition[] VALUES_ARRAY = new DccPointPosition[]
		{
			UNKNOWN,
			STRAIT,
			TURNED,
			MOVING
		};

	public static final List<DccPointPosition> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given literal string, or null.
	 */
	public static DccPointPosition get(String literal)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			DccPointPosition result = VALUES_ARRAY[i];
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
	public static DccPointPosition getByName(String name)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			DccPointPosition result = VALUES_ARRAY[i];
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
	public static DccPointPosition get(int value)
	{
		switch (value)
		{
			case UNKNOWN_VALUE: return UNKNOWN;
			case STRAIT_VALUE: return STRAIT;
			case TURNED_VALUE: return TURNED;
			case MOVING_VALUE: return MOVING;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private DccPointPosition(int value, String name, String literal)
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

} //DccPointPosition
