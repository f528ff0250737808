package org.d2002.mytrain.cube.dcc.model.cube_dcc;

import org.eclipse.emf.ecore.EObject;

/**
 * A configuration variable (CV) of a decoder: the value wanted in the model and the value last read
 * from or written to the decoder (-1 while unknown).
 */
public interface ConfigurationVariable extends EObject
{
	int getNumber();

	void setNumber(int value);

	int getValue();

	void setValue(int value);

	int getDecoderValue();

	void setDecoderValue(int value);

	boolean isRead();

	void setRead(boolean value);

	/**
	 * Derived from the other attributes, see ConfigurationVariableImpl.
	 */
	ConfigurationVariableStatus getStatus();

	String getRWException();

	void setRWException(String value);

} // ConfigurationVariable
