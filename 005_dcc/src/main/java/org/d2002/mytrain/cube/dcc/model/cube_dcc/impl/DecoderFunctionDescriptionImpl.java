/*
 * Describes one decoder function: its number, name, behavior, type, whether it is activated, and
 * the action it performs. Each attribute is a plain field with a default. Each setter stores the
 * value and, when listeners are attached, notifies them of the old and new value; the three enum
 * setters turn null into the default. eGet, eSet, eUnset and eIsSet route feature IDs to the same
 * accessors, so generic EMF code such as loading, saving and editors reads and writes the same
 * fields as typed callers.
 */
package org.d2002.mytrain.cube.dcc.model.cube_dcc.impl;

import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DccFunctionBehavior;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DccFunctionType;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DecoderActionType;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DecoderFunctionDescription;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Decoder Function Description</b></em>'.
 */
public class DecoderFunctionDescriptionImpl extends EObjectImpl implements DecoderFunctionDescription
{
	/**
	 * Zero is both the initial number and the value eIsSet counts as unset, so a function
	 * explicitly numbered 0 still reads as unset.
	 */
	protected static final int NUMBER_EDEFAULT = 0;

	protected int number = NUMBER_EDEFAULT;

	/**
	 * TOGGLE is also what setBehavior stores for null.
	 */
	protected static final DccFunctionBehavior BEHAVIOR_EDEFAULT = DccFunctionBehavior.TOGGLE;

	protected DccFunctionBehavior behavior = BEHAVIOR_EDEFAULT;

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final DccFunctionType TYPE_EDEFAULT = DccFunctionType.AUXILLIARY;

	protected DccFunctionType type = TYPE_EDEFAULT;

	protected static final boolean ACTIVATED_EDEFAULT = false;

	protected boolean activated = ACTIVATED_EDEFAULT;

	/**
	 * UNKNOWN is also what setAction stores for null.
	 */
	protected static final DecoderActionType ACTION_EDEFAULT = DecoderActionType.UNKNOWN;

	protected DecoderActionType action = ACTION_EDEFAULT;

	protected DecoderFunctionDescriptionImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return Cube_dccPackage.Literals.DECODER_FUNCTION_DESCRIPTION;
	}

	public int getNumber()
	{
		return number;
	}

	public void setNumber(int newNumber)
	{
		int oldNumber = number;
		number = newNumber;
		// The primitive ENotificationImpl constructor keeps old and new as ints, so listeners can
		// read them with getOldIntValue and getNewIntValue without unboxing.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION__NUMBER, oldNumber, number));
	}

	public DccFunctionBehavior getBehavior()
	{
		return behavior;
	}

	public void setBehavior(DccFunctionBehavior newBehavior)
	{
		DccFunctionBehavior oldBehavior = behavior;
		// Example: setBehavior(null) leaves behavior at TOGGLE and still notifies old and new
		// value; eIsSet then reports unset, exactly as after eUnset.
		behavior = newBehavior == null ? BEHAVIOR_EDEFAULT : newBehavior;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION__BEHAVIOR, oldBehavior, behavior));
	}

	public String getName()
	{
		return name;
	}

	public void setName(String newName)
	{
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION__NAME, oldName, name));
	}

	public DccFunctionType getType()
	{
		return type;
	}

	public void setType(DccFunctionType newType)
	{
		DccFunctionType oldType = type;
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION__TYPE, oldType, type));
	}

	public boolean isActivated()
	{
		return activated;
	}

	public void setActivated(boolean newActivated)
	{
		boolean oldActivated = activated;
		activated = newActivated;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION__ACTIVATED, oldActivated, activated));
	}

	public DecoderActionType getAction()
	{
		return action;
	}

	public void setAction(DecoderActionType newAction)
	{
		DecoderActionType oldAction = action;
		action = newAction == null ? ACTION_EDEFAULT : newAction;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION__ACTION, oldAction, action));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION__NUMBER:
				// Primitive results are boxed here, so callers of eGet receive Integer and Boolean
				// objects.
				return getNumber();
			case Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION__BEHAVIOR:
				return getBehavior();
			case Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION__NAME:
				return getName();
			case Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION__TYPE:
				return getType();
			case Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION__ACTIVATED:
				return isActivated();
			case Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION__ACTION:
				return getAction();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION__NUMBER:
				// newValue must be a non-null Integer, because the cast unboxes it and null would
				// throw NullPointerException.
				setNumber((Integer) newValue);
				return;
			case Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION__BEHAVIOR:
				setBehavior((DccFunctionBehavior) newValue);
				return;
			case Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION__NAME:
				setName((String) newValue);
				return;
			case Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION__TYPE:
				setType((DccFunctionType) newValue);
				return;
			case Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION__ACTIVATED:
				// newValue must be a non-null Boolean for the same unboxing reason as number.
				setActivated((Boolean) newValue);
				return;
			case Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION__ACTION:
				setAction((DecoderActionType) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION__NUMBER:
				// Unsetting goes through the setters, so listeners get the same notification as
				// for an explicit change back to the default.
				setNumber(NUMBER_EDEFAULT);
				return;
			case Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION__BEHAVIOR:
				setBehavior(BEHAVIOR_EDEFAULT);
				return;
			case Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION__NAME:
				setName(NAME_EDEFAULT);
				return;
			case Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION__ACTIVATED:
				setActivated(ACTIVATED_EDEFAULT);
				return;
			case Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION__ACTION:
				setAction(ACTION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION__NUMBER:
				// Set means different from the default, not ever assigned: a value written back to
				// its default reads as unset.
				return number != NUMBER_EDEFAULT;
			case Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION__BEHAVIOR:
				return behavior != BEHAVIOR_EDEFAULT;
			case Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION__TYPE:
				return type != TYPE_EDEFAULT;
			case Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION__ACTIVATED:
				return activated != ACTIVATED_EDEFAULT;
			case Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION__ACTION:
				return action != ACTION_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString()
	{
		// A proxy prints only the base form, without attribute values.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (number: ");
		result.append(number);
		result.append(", behavior: ");
		result.append(behavior);
		result.append(", name: ");
		result.append(name);
		result.append(", type: ");
		result.append(type);
		result.append(", activated: ");
		result.append(activated);
		result.append(", action: ");
		result.append(action);
		result.append(')');
		return result.toString();
	}

} // DecoderFunctionDescriptionImpl
