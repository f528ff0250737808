package org.d2002.mytrain.cube.dcc.model.cube_dcc;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Kind of a decoder function.
 */
public enum DccFunctionType implements Enumerator
{
	AUXILLIARY(0, "AUXILLIARY", "Auxiliaire"),
	SOUND(1, "SOUND", "Son"),
	SPECIAL(2, "SPECIAL", "Sp\u00E9cial"),
	MISC(3, "MISC", "Divers");

	public static final int AUXILLIARY_VALUE = 0;

	public static final int SOUND_VALUE = 1;

	public static final int SPECIAL_VALUE = 2;

	public static final int MISC_VALUE = 3;

	private static final DccFunctionType[] VALUES_ARRAY = new DccFunctionType[]
		{
			AUXILLIARY,
			SOUND,
			SPECIAL,
			MISC
		};

	public static final List<DccFunctionType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given literal string, or null.
	 */
	public static DccFunctionType get(String literal)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			DccFunctionType result = VALUES_ARRAY[i];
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
	public static DccFunctionType getByName(String name)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			DccFunctionType result = VALUES_ARRAY[i];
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
	public static DccFunctionType get(int value)
	{
		switch (value)
		{
			case AUXILLIARY_VALUE: return AUXILLIARY;
			case SOUND_VALUE: return SOUND;
			case SPECIAL_VALUE: return SPECIAL;
			case MISC_VALUE: return MISC;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private DccFunctionType(int value, String name, String literal)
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

} //DccFunctionType
