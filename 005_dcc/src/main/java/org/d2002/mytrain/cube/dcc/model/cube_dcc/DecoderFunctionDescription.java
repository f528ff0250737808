/*
 * Holds one decoder function: its number, how its button acts, a display name, its kind, an
 * activated flag and the DecoderActionType it performs.
 */
package org.d2002.mytrain.cube.dcc.model.cube_dcc;

import org.eclipse.emf.ecore.EObject;

/**
 * Description of the function Fn of a decoder (n = number).
 */
public interface DecoderFunctionDescription extends EObject
{
	int getNumber();

	void setNumber(int value);

	DccFunctionBehavior getBehavior();

	void setBehavior(DccFunctionBehavior value);

	String getName();

	void setName(String value);

	DccFunctionType getType();

	void setType(DccFunctionType value);

	boolean isActivated();

	void setActivated(boolean value);

	DecoderActionType getAction();

	void setAction(DecoderActionType value);

} // DecoderFunctionDescription
