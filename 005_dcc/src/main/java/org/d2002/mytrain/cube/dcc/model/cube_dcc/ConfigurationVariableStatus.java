package org.d2002.mytrain.cube.dcc.model.cube_dcc;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Status of a CV, derived by ConfigurationVariableImpl.getStatus(). The literal of NOT_READ is the
 * default value string of ConfigurationVariable.status in Cube_dccPackageImpl.
 */
public enum ConfigurationVariableStatus implements Enumerator
{
	NOT_READ(0, "NOT_READ", "non lue"),
	MODIFIED(1, "MODIFIED", "modifi\u00E9e"),
	SYNCHRONIZED(2, "SYNCHRONIZED", "synchronis\u00E9e"),
	CONFLICT(3, "CONFLICT", "conflit"),
	ERROR(4, "ERROR", "erreur");

	public static final int NOT_READ_VALUE = 0;

	public static final int MODIFIED_VALUE = 1;

	public static final int SYNCHRONIZED_VALUE = 2;

	public static final int CONFLICT_VALUE = 3;

	public static final int ERROR_VALUE = 4;

	private static final ConfigurationVariableStatus[] VALUES_ARRAY = new ConfigurationVariableStatus[]
		{
			NOT_READ,
			MODIFIED,
			SYNCHRONIZED,
			CONFLICT,
			ERROR
		};

	public static final List<ConfigurationVariableStatus> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given literal string, or null.
	 */
	public static ConfigurationVariableStatus get(String literal)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			ConfigurationVariableStatus result = VALUES_ARRAY[i];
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
	public static ConfigurationVariableStatus getByName(String name)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			ConfigurationVariableStatus result = VALUES_ARRAY[i];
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
	public static ConfigurationVariableStatus get(int value)
	{
		switch (value)
		{
			case NOT_READ_VALUE: return NOT_READ;
			case MODIFIED_VALUE: return MODIFIED;
			case SYNCHRONIZED_VALUE: return SYNCHRONIZED;
			case CONFLICT_VALUE: return CONFLICT;
			case ERROR_VALUE: return ERROR;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private ConfigurationVariableStatus(int value, String name, String literal)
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

} //ConfigurationVariableStatus
