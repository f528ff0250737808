package org.d2002.mytrain.cube.dcc.model.cube_dcc;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * How the button of a decoder function acts.
 */
public enum DccFunctionBehavior implements Enumerator
{
	TOGGLE(0, "TOGGLE", "Interrupteur"),
	PUSH(1, "PUSH", "Poussoir");

	public static final int TOGGLE_VALUE = 0;

	public static final int PUSH_VALUE = 1;

	private static final DccFunctionBehavior[] VALUES_ARRAY = new DccFunctionBehavior[]
		{
			TOGGLE,
			PUSH
		};

	public static final List<DccFunctionBehavior> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given literal string, or null.
	 */
	public static DccFunctionBehavior get(String literal)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			DccFunctionBehavior result = VALUES_ARRAY[i];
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
	public static DccFunctionBehavior getByName(String name)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			DccFunctionBehavior result = VALUES_ARRAY[i];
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
	public static DccFunctionBehavior get(int value)
	{
		switch (value)
		{
			case TOGGLE_VALUE: return TOGGLE;
			case PUSH_VALUE: return PUSH;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private DccFunctionBehavior(int value, String name, String literal)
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

} //DccFunctionBehavior
