package org.d2002.mytrain.cube.dcc.model.cube_dcc;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Direction of travel of a decoder. NORMAL is forward.
 */
public enum DccDirection implements Enumerator
{
	UNDEFINED(0, "UNDEFINED", "Ind\u00E9finie"),
	NORMAL(1, "NORMAL", "Avant"),
	REVERSE(2, "REVERSE", "Arri\u00E8re");

	public static final int UNDEFINED_VALUE = 0;

	public static final int NORMAL_VALUE = 1;

	public static final int REVERSE_VALUE = 2;

	private static final DccDirection[] VALUES_ARRAY = new DccDirection[]
		{
			UNDEFINED,
			NORMAL,
			REVERSE
		};

	public static final List<DccDirection> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given literal string, or null.
	 */
	public static DccDirection get(String literal)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			DccDirection result = VALUES_ARRAY[i];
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
	public static DccDirection getByName(String name)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			DccDirection result = VALUES_ARRAY[i];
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
	public static DccDirection get(int value)
	{
		switch (value)
		{
			case UNDEFINED_VALUE: return UNDEFINED;
			case NORMAL_VALUE: return NORMAL;
			case REVERSE_VALUE: return REVERSE;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private DccDirection(int value, String name, String literal)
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

} //DccDirection
