/*
 * Records one occurrence of an alarm: a name, an untyped source object, an active flag, a count,
 * the time of the last occurrence and a list of action values. Each setter updates its field and
 * sends a SET notification when adapters listen. The switch methods map feature IDs to these
 * accessors for reflective get, set, unset and is-set checks, handing other IDs to EObjectImpl.
 * The actions list holds plain data values, not contained model objects.
 */
package org.d2002.mytrain.core.model.MyTrain.impl;

import java.util.Collection;
import java.util.Date;
import org.d2002.mytrain.core.model.MyTrain.AlarmOccurence;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;

public class AlarmOccurenceImpl extends EObjectImpl implements AlarmOccurence {
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	/**
	 * Source is a plain Object with no type check; any value is stored and eIsSet compares it with
	 * equals.
	 */
	protected static final Object SOURCE_EDEFAULT = null;

	protected Object source = SOURCE_EDEFAULT;

	protected static final boolean ACTIVE_EDEFAULT = false;

	protected boolean active = ACTIVE_EDEFAULT;

	/**
	 * With a zero default, eIsSet treats a count of 0 as unset: after setCount(3) it reports true,
	 * after setCount(0) false again.
	 */
	protected static final int COUNT_EDEFAULT = 0;

	protected int count = COUNT_EDEFAULT;

	protected static final Date LAST_EDEFAULT = null;

	protected Date last = LAST_EDEFAULT;

	/**
	 * Lazily created; toString prints the field directly, so it shows null until getActions has
	 * run once.
	 */
	protected EList<Object> actions;

	protected AlarmOccurenceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MyTrainPackage.Literals.ALARM_OCCURENCE;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MyTrainPackage.ALARM_OCCURENCE__NAME, oldName, name));
	}

	@Override
	public Object getSource() {
		return source;
	}

	@Override
	public void setSource(Object newSource) {
		Object oldSource = source;
		source = newSource;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MyTrainPackage.ALARM_OCCURENCE__SOURCE, oldSource, source));
	}

	@Override
	public boolean isActive() {
		return active;
	}

	@Override
	public void setActive(boolean newActive) {
		boolean oldActive = active;
		active = newActive;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MyTrainPackage.ALARM_OCCURENCE__ACTIVE, oldActive, active));
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public void setCount(int newCount) {
		int oldCount = count;
		count = newCount;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MyTrainPackage.ALARM_OCCURENCE__COUNT, oldCount, count));
	}

	@Override
	public Date getLast() {
		return last;
	}

	@Override
	public void setLast(Date newLast) {
		Date oldLast = last;
		last = newLast;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MyTrainPackage.ALARM_OCCURENCE__LAST, oldLast, last));
	}

	@Override
	public EList<Object> getActions() {
		if (actions == null) {
			// An EDataTypeEList stores values as given and sends list notifications, but sets no
			// container on them.
			actions = new EDataTypeEList<Object>(Object.class, this, MyTrainPackage.ALARM_OCCURENCE__ACTIONS);
		}
		return actions;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case MyTrainPackage.ALARM_OCCURENCE__NAME:
				return getName();
			case MyTrainPackage.ALARM_OCCURENCE__SOURCE:
				return getSource();
			case MyTrainPackage.ALARM_OCCURENCE__ACTIVE:
				// The boolean comes back boxed as Boolean for the reflective result.
				return isActive();
			case MyTrainPackage.ALARM_OCCURENCE__COUNT:
				return getCount();
			case MyTrainPackage.ALARM_OCCURENCE__LAST:
				return getLast();
			case MyTrainPackage.ALARM_OCCURENCE__ACTIONS:
				return getActions();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case MyTrainPackage.ALARM_OCCURENCE__NAME:
				setName((String)newValue);
				return;
			case MyTrainPackage.ALARM_OCCURENCE__SOURCE:
				setSource(newValue);
				return;
			case MyTrainPackage.ALARM_OCCURENCE__ACTIVE:
				// newValue must be a non-null Boolean; null fails with a NullPointerException on
				// unboxing, and the same holds for the Integer cast of count.
				setActive((Boolean)newValue);
				return;
			case MyTrainPackage.ALARM_OCCURENCE__COUNT:
				setCount((Integer)newValue);
				return;
			case MyTrainPackage.ALARM_OCCURENCE__LAST:
				setLast((Date)newValue);
				return;
			case MyTrainPackage.ALARM_OCCURENCE__ACTIONS:
				// Clearing and then adding all leaves the list equal to the given collection, in
				// its order.
				getActions().clear();
				getActions().addAll((Collection<? extends Object>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case MyTrainPackage.ALARM_OCCURENCE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case MyTrainPackage.ALARM_OCCURENCE__SOURCE:
				setSource(SOURCE_EDEFAULT);
				return;
			case MyTrainPackage.ALARM_OCCURENCE__ACTIVE:
				setActive(ACTIVE_EDEFAULT);
				return;
			case MyTrainPackage.ALARM_OCCURENCE__COUNT:
				// Unsetting writes the defaults through the setters, so listeners still see a SET
				// notification.
				setCount(COUNT_EDEFAULT);
				return;
			case MyTrainPackage.ALARM_OCCURENCE__LAST:
				setLast(LAST_EDEFAULT);
				return;
			case MyTrainPackage.ALARM_OCCURENCE__ACTIONS:
				getActions().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case MyTrainPackage.ALARM_OCCURENCE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case MyTrainPackage.ALARM_OCCURENCE__SOURCE:
				return SOURCE_EDEFAULT == null ? source != null : !SOURCE_EDEFAULT.equals(source);
			case MyTrainPackage.ALARM_OCCURENCE__ACTIVE:
				// Primitive features count as set only when they differ from their defaults, so
				// false and 0 read as unset.
				return active != ACTIVE_EDEFAULT;
			case MyTrainPackage.ALARM_OCCURENCE__COUNT:
				return count != COUNT_EDEFAULT;
			case MyTrainPackage.ALARM_OCCURENCE__LAST:
				return LAST_EDEFAULT == null ? last != null : !LAST_EDEFAULT.equals(last);
			case MyTrainPackage.ALARM_OCCURENCE__ACTIONS:
				// A list never created and an empty one both read as unset.
				return actions != null && !actions.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Unresolved proxies print only the base text without attributes.
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", source: ");
		result.append(source);
		result.append(", active: ");
		result.append(active);
		result.append(", count: ");
		result.append(count);
		result.append(", last: ");
		result.append(last);
		result.append(", actions: ");
		result.append(actions);
		result.append(')');
		return result.toString();
	}
}
