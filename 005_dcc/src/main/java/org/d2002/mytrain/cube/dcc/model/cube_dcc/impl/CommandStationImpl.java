/*
 * Holds a command station's status, name and the one decoder on its programming track. It exposes
 * them through typed accessors and through the reflective eGet, eSet, eUnset and eIsSet, which
 * dispatch on feature IDs. Each setter stores the value and, when listeners are attached, sends a
 * SET notification carrying the old and new value. The programming-track link is one end of a
 * one-to-one pair whose other end is a decoder's programmingCommandStation.
 * setDecoderOnProgrammingTrack, eInverseAdd and eInverseRemove cooperate so both ends change
 * together and their notifications go out as one chain. The class is abstract, so instances come
 * from subclasses.
 */
package org.d2002.mytrain.cube.dcc.model.cube_dcc.impl;

import org.d2002.mytrain.core.model.MyTrain.impl.IdentifiableItemImpl;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStation;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStationStatus;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Command Station</b></em>'.
 */
public abstract class CommandStationImpl extends IdentifiableItemImpl implements CommandStation
{
	/**
	 * Initial status, and also what setStatus stores for null and the value eIsSet treats as
	 * unset.
	 */
	protected static final CommandStationStatus STATUS_EDEFAULT = CommandStationStatus.DEACTIVATED;

	protected CommandStationStatus status = STATUS_EDEFAULT;

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	/**
	 * Other end of DecoderImpl.programmingCommandStation; it may hold an unresolved proxy until
	 * getDecoderOnProgrammingTrack resolves it.
	 */
	protected Decoder decoderOnProgrammingTrack;

	protected CommandStationImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return Cube_dccPackage.Literals.COMMAND_STATION;
	}

	public CommandStationStatus getStatus()
	{
		return status;
	}

	public void setStatus(CommandStationStatus newStatus)
	{
		CommandStationStatus oldStatus = status;
		// Null is mapped to DEACTIVATED, so the field is never null, and after setStatus(null)
		// eIsSet reports the status as unset.
		status = newStatus == null ? STATUS_EDEFAULT : newStatus;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Cube_dccPackage.COMMAND_STATION__STATUS, oldStatus, status));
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
			eNotify(new ENotificationImpl(this, Notification.SET, Cube_dccPackage.COMMAND_STATION__NAME, oldName, name));
	}

	public Decoder getDecoderOnProgrammingTrack()
	{
		// A proxy is resolved on first access and the resolved object replaces the field. The
		// RESOLVE notification tells listeners that the stored object changed although the logical
		// reference did not.
		if (decoderOnProgrammingTrack != null && decoderOnProgrammingTrack.eIsProxy())
		{
			InternalEObject oldDecoderOnProgrammingTrack = (InternalEObject) decoderOnProgrammingTrack;
			decoderOnProgrammingTrack = (Decoder) eResolveProxy(oldDecoderOnProgrammingTrack);
			if (decoderOnProgrammingTrack != oldDecoderOnProgrammingTrack)
			{
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, Cube_dccPackage.COMMAND_STATION__DECODER_ON_PROGRAMMING_TRACK,
							oldDecoderOnProgrammingTrack, decoderOnProgrammingTrack));
			}
		}
		return decoderOnProgrammingTrack;
	}

	public Decoder basicGetDecoderOnProgrammingTrack()
	{
		return decoderOnProgrammingTrack;
	}

	/**
	 * Changes only this end, never the decoder's field. The SET notification is appended to msgs,
	 * or becomes the chain when msgs is null, and the caller must dispatch it.
	 */
	public NotificationChain basicSetDecoderOnProgrammingTrack(Decoder newDecoderOnProgrammingTrack, NotificationChain msgs)
	{
		Decoder oldDecoderOnProgrammingTrack = decoderOnProgrammingTrack;
		decoderOnProgrammingTrack = newDecoderOnProgrammingTrack;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, Cube_dccPackage.COMMAND_STATION__DECODER_ON_PROGRAMMING_TRACK,
					oldDecoderOnProgrammingTrack, newDecoderOnProgrammingTrack);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Also sets the opposite end, the programmingCommandStation of the decoder.
	 */
	public void setDecoderOnProgrammingTrack(Decoder newDecoderOnProgrammingTrack)
	{
		// Example: station S holds decoder A and is given B. A.eInverseRemove clears A's
		// programmingCommandStation; B.eInverseAdd makes B leave its former station and point to
		// S; basicSet then stores B here, and dispatch sends every queued notification together.
		// Passing the decoder already held changes nothing but still sends a SET with equal old
		// and new values.
		if (newDecoderOnProgrammingTrack != decoderOnProgrammingTrack)
		{
			NotificationChain msgs = null;
			if (decoderOnProgrammingTrack != null)
				msgs = ((InternalEObject) decoderOnProgrammingTrack).eInverseRemove(this, Cube_dccPackage.DECODER__PROGRAMMING_COMMAND_STATION, Decoder.class,
						msgs);
			if (newDecoderOnProgrammingTrack != null)
				msgs = ((InternalEObject) newDecoderOnProgrammingTrack).eInverseAdd(this, Cube_dccPackage.DECODER__PROGRAMMING_COMMAND_STATION, Decoder.class,
						msgs);
			msgs = basicSetDecoderOnProgrammingTrack(newDecoderOnProgrammingTrack, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Cube_dccPackage.COMMAND_STATION__DECODER_ON_PROGRAMMING_TRACK,
					newDecoderOnProgrammingTrack, newDecoderOnProgrammingTrack));
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		switch (featureID)
		{
			// Reached when a decoder sets its programmingCommandStation to this station. The
			// decoder held so far is told to drop this station first, which keeps the link
			// one-to-one.
			case Cube_dccPackage.COMMAND_STATION__DECODER_ON_PROGRAMMING_TRACK:
				if (decoderOnProgrammingTrack != null)
					msgs = ((InternalEObject) decoderOnProgrammingTrack).eInverseRemove(this, Cube_dccPackage.DECODER__PROGRAMMING_COMMAND_STATION,
							Decoder.class, msgs);
				return basicSetDecoderOnProgrammingTrack((Decoder) otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		switch (featureID)
		{
			case Cube_dccPackage.COMMAND_STATION__DECODER_ON_PROGRAMMING_TRACK:
				// The decoder is leaving. Only this end is cleared, because the decoder updates
				// its own field.
				return basicSetDecoderOnProgrammingTrack(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case Cube_dccPackage.COMMAND_STATION__STATUS:
				return getStatus();
			case Cube_dccPackage.COMMAND_STATION__NAME:
				return getName();
			case Cube_dccPackage.COMMAND_STATION__DECODER_ON_PROGRAMMING_TRACK:
				// With resolve false, the stored object is returned as it is, even if it is still
				// a proxy.
				if (resolve)
					return getDecoderOnProgrammingTrack();
				return basicGetDecoderOnProgrammingTrack();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case Cube_dccPackage.COMMAND_STATION__STATUS:
				setStatus((CommandStationStatus) newValue);
				return;
			case Cube_dccPackage.COMMAND_STATION__NAME:
				setName((String) newValue);
				return;
			case Cube_dccPackage.COMMAND_STATION__DECODER_ON_PROGRAMMING_TRACK:
				setDecoderOnProgrammingTrack((Decoder) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case Cube_dccPackage.COMMAND_STATION__STATUS:
				setStatus(STATUS_EDEFAULT);
				return;
			case Cube_dccPackage.COMMAND_STATION__NAME:
				setName(NAME_EDEFAULT);
				return;
			case Cube_dccPackage.COMMAND_STATION__DECODER_ON_PROGRAMMING_TRACK:
				setDecoderOnProgrammingTrack((Decoder) null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case Cube_dccPackage.COMMAND_STATION__STATUS:
				// Identity comparison is enough because enumerators are singletons.
				return status != STATUS_EDEFAULT;
			case Cube_dccPackage.COMMAND_STATION__NAME:
				// NAME_EDEFAULT is null, so this amounts to name != null.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case Cube_dccPackage.COMMAND_STATION__DECODER_ON_PROGRAMMING_TRACK:
				return decoderOnProgrammingTrack != null;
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
		result.append(" (status: ");
		result.append(status);
		result.append(", name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

} // CommandStationImpl
