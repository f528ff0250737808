/*
 * Holds one alarm definition as an EMF object with three string attributes, an optional container
 * link to an AlarmCollector under the category feature, and a contained list of AlarmOccurence
 * children. Each setter stores its value and, when adapters listen, sends a SET notification
 * carrying the old and new values. setCategory, eInverseAdd, eInverseRemove and
 * eBasicRemoveFromContainerFeature work together so that the collector's alarms list and this
 * object's container change together. The eGet, eSet, eUnset and eIsSet switches give reflective
 * access by feature ID and pass unknown IDs to EObjectImpl.
 */
package org.d2002.mytrain.core.model.MyTrain.impl;

import java.util.Collection;
import org.d2002.mytrain.core.model.MyTrain.Alarm;
import org.d2002.mytrain.core.model.MyTrain.AlarmCollector;
import org.d2002.mytrain.core.model.MyTrain.AlarmOccurence;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

public class AlarmImpl extends EObjectImpl implements Alarm {
	/**
	 * The null default is what eUnset writes back and what eIsSet compares against, so a null name
	 * reads as unset.
	 */
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final String GROUP_NAME_EDEFAULT = null;

	protected String groupName = GROUP_NAME_EDEFAULT;

	protected static final String TYPE_EDEFAULT = null;

	protected String type = TYPE_EDEFAULT;

	/**
	 * Created lazily by getOccurences; eIsSet reads the field directly so that checking never
	 * creates the list.
	 */
	protected EList<AlarmOccurence> occurences;

	protected AlarmImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MyTrainPackage.Literals.ALARM;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		// No event is built when no adapter listens; the field is updated either way.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MyTrainPackage.ALARM__NAME, oldName, name));
	}

	@Override
	public String getGroupName() {
		return groupName;
	}

	@Override
	public void setGroupName(String newGroupName) {
		String oldGroupName = groupName;
		groupName = newGroupName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MyTrainPackage.ALARM__GROUP_NAME, oldGroupName, groupName));
	}

	@Override
	public String getType() {
		return type;
	}

	@Override
	public void setType(String newType) {
		String oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MyTrainPackage.ALARM__TYPE, oldType, type));
	}

	@Override
	public AlarmCollector getCategory() {
		// A container reached through any other feature does not count, so the result is null
		// unless a collector holds this alarm under category.
		if (eContainerFeatureID() != MyTrainPackage.ALARM__CATEGORY) return null;
		return (AlarmCollector)eInternalContainer();
	}

	/**
	 * Only records the new container and feature ID and appends the notification to msgs; the
	 * collector's list is not touched, so callers must update the other end themselves.
	 */
	public NotificationChain basicSetCategory(AlarmCollector newCategory, NotificationChain msgs) {
		msgs = eBasicSetContainer((InternalEObject)newCategory, MyTrainPackage.ALARM__CATEGORY, msgs);
		return msgs;
	}

	@Override
	public void setCategory(AlarmCollector newCategory) {
		// A real change happens when the container differs, or when the same object holds this
		// alarm through another feature and a non-null collector is given; otherwise only a touch
		// notification with equal old and new values is sent.
		if (newCategory != eInternalContainer() || (eContainerFeatureID() != MyTrainPackage.ALARM__CATEGORY && newCategory != null)) {
			// Rejects a collector that is this alarm or lies inside it, since that would form a
			// containment cycle.
			if (EcoreUtil.isAncestor(this, newCategory))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			// Example: moving from collector A to B first drops the alarm from A's alarms list,
			// then B adds it to its list, then the container is switched to B; all notifications
			// collect in msgs and are dispatched together.
			NotificationChain msgs = null;
			if (eInternalContainer() != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newCategory != null)
				msgs = ((InternalEObject)newCategory).eInverseAdd(this, MyTrainPackage.ALARM_COLLECTOR__ALARMS, AlarmCollector.class, msgs);
			msgs = basicSetCategory(newCategory, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MyTrainPackage.ALARM__CATEGORY, newCategory, newCategory));
	}

	@Override
	public EList<AlarmOccurence> getOccurences() {
		if (occurences == null) {
			occurences = new EObjectContainmentEList<AlarmOccurence>(AlarmOccurence.class, this, MyTrainPackage.ALARM__OCCURENCES);
		}
		return occurences;
	}

	/**
	 * Runs when the other end links this alarm; leaving the old container first keeps the alarm
	 * from having two parents.
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case MyTrainPackage.ALARM__CATEGORY:
				if (eInternalContainer() != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return basicSetCategory((AlarmCollector)otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case MyTrainPackage.ALARM__CATEGORY:
				// The collector is already removing the alarm from its own list, so only the
				// container on this side needs clearing.
				return basicSetCategory(null, msgs);
			case MyTrainPackage.ALARM__OCCURENCES:
				// basicRemove drops the occurrence without calling back into it.
				return ((InternalEList<?>)getOccurences()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
		// When leaving a category, asks the old collector to drop this alarm from its alarms list;
		// other container features go to the superclass.
		switch (eContainerFeatureID()) {
			case MyTrainPackage.ALARM__CATEGORY:
				return eInternalContainer().eInverseRemove(this, MyTrainPackage.ALARM_COLLECTOR__ALARMS, AlarmCollector.class, msgs);
		}
		return super.eBasicRemoveFromContainerFeature(msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case MyTrainPackage.ALARM__NAME:
				return getName();
			case MyTrainPackage.ALARM__GROUP_NAME:
				return getGroupName();
			case MyTrainPackage.ALARM__TYPE:
				return getType();
			case MyTrainPackage.ALARM__CATEGORY:
				return getCategory();
			case MyTrainPackage.ALARM__OCCURENCES:
				return getOccurences();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case MyTrainPackage.ALARM__NAME:
				setName((String)newValue);
				return;
			case MyTrainPackage.ALARM__GROUP_NAME:
				setGroupName((String)newValue);
				return;
			case MyTrainPackage.ALARM__TYPE:
				setType((String)newValue);
				return;
			case MyTrainPackage.ALARM__CATEGORY:
				setCategory((AlarmCollector)newValue);
				return;
			case MyTrainPackage.ALARM__OCCURENCES:
				// Clearing first detaches the current occurrences, then each given one is added;
				// newValue must be a Collection or the cast fails.
				getOccurences().clear();
				getOccurences().addAll((Collection<? extends AlarmOccurence>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case MyTrainPackage.ALARM__NAME:
				setName(NAME_EDEFAULT);
				return;
			case MyTrainPackage.ALARM__GROUP_NAME:
				setGroupName(GROUP_NAME_EDEFAULT);
				return;
			case MyTrainPackage.ALARM__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case MyTrainPackage.ALARM__CATEGORY:
				// Null removes the alarm from its current collector through setCategory.
				setCategory((AlarmCollector)null);
				return;
			case MyTrainPackage.ALARM__OCCURENCES:
				getOccurences().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case MyTrainPackage.ALARM__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case MyTrainPackage.ALARM__GROUP_NAME:
				return GROUP_NAME_EDEFAULT == null ? groupName != null : !GROUP_NAME_EDEFAULT.equals(groupName);
			case MyTrainPackage.ALARM__TYPE:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case MyTrainPackage.ALARM__CATEGORY:
				return getCategory() != null;
			case MyTrainPackage.ALARM__OCCURENCES:
				// A list never created and an empty list both read as unset.
				return occurences != null && !occurences.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Unresolved proxies print only the base text.
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", groupName: ");
		result.append(groupName);
		result.append(", type: ");
		result.append(type);
		result.append(')');
		return result.toString();
	}
}
