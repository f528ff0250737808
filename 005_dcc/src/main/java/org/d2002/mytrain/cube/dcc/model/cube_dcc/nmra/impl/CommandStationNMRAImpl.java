/*
 * Adds an integer delay attribute to the command station implementation and exposes it through
 * EMF's reflective calls. setDelay stores the value and notifies listeners. eGet, eSet, eUnset and
 * eIsSet handle the delay feature id themselves and pass every other id on to CommandStationImpl.
 */
package org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra.impl;

import org.d2002.mytrain.cube.dcc.model.cube_dcc.impl.CommandStationImpl;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra.CommandStationNMRA;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra.NmraPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Command Station NMRA</b></em>'.
 */
public class CommandStationNMRAImpl extends CommandStationImpl implements CommandStationNMRA
{
	protected static final int DELAY_EDEFAULT = 0;

	protected int delay = DELAY_EDEFAULT;

	/**
	 * NmraFactoryImpl.createCommandStationNMRA calls this constructor.
	 */
	protected CommandStationNMRAImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return NmraPackage.Literals.COMMAND_STATION_NMRA;
	}

	public int getDelay()
	{
		return delay;
	}

	public void setDelay(int newDelay)
	{
		int oldDelay = delay;
		delay = newDelay;
		// Listeners receive the old and new value, for example 0 and 250, as one SET event.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, NmraPackage.COMMAND_STATION_NMRA__DELAY, oldDelay, delay));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case NmraPackage.COMMAND_STATION_NMRA__DELAY:
				return getDelay();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case NmraPackage.COMMAND_STATION_NMRA__DELAY:
				// The reflective value arrives as a boxed Integer and is unboxed for setDelay.
				setDelay((Integer) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case NmraPackage.COMMAND_STATION_NMRA__DELAY:
				// Unsetting puts the delay back to 0, which eIsSet then reports as not set.
				setDelay(DELAY_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case NmraPackage.COMMAND_STATION_NMRA__DELAY:
				// The attribute is not unsettable, so a delay explicitly set to 0 cannot be told
				// apart from one that was never set.
				return delay != DELAY_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString()
	{
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (delay: ");
		// Prints the superclass text followed by, for example, " (delay: 250)".
		result.append(delay);
		result.append(')');
		return result.toString();
	}

} // CommandStationNMRAImpl
