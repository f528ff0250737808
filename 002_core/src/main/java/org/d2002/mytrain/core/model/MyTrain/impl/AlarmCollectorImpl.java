/*
 * Holds one alarm collector: a name, an image of any type, the child collectors it contains, and
 * the alarms it contains, whose category reference points back to it. Typed getters and setters do
 * the work, and the reflective eGet, eSet, eUnset and eIsSet switch on MyTrainPackage feature ids
 * and delegate to them. Both lists are created on first get. eInverseAdd and eInverseRemove keep
 * the lists in step when EMF links or unlinks an object from its other end. Setters build a change
 * notification only when something listens.
 */
package org.d2002.mytrain.core.model.MyTrain.impl;

import java.util.Collection;
import org.d2002.mytrain.core.model.MyTrain.Alarm;
import org.d2002.mytrain.core.model.MyTrain.AlarmCollector;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class AlarmCollectorImpl extends EObjectImpl implements AlarmCollector {
	/**
	 * The default is null, and eUnset restores it while eIsSet compares against it to decide
	 * whether the name counts as set.
	 */
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	/**
	 * The image default is also null, and it plays the same role for image as NAME_EDEFAULT does
	 * for name.
	 */
	protected static final Object IMAGE_EDEFAULT = null;

	protected Object image = IMAGE_EDEFAULT;

	/**
	 * The field stays null until getCollectors() first runs, so code that reads it directly must
	 * handle null, as eIsSet does.
	 */
	protected EList<AlarmCollector> collectors;

	/**
	 * The field stays null until getAlarms() first runs, so it follows the same null rule as
	 * collectors.
	 */
	protected EList<Alarm> alarms;

	/**
	 * The constructor is protected, so code outside this package and its subclasses gets instances
	 * from MyTrainFactory.createAlarmCollector().
	 */
	protected AlarmCollectorImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// This tells EMF which EClass the object belongs to, and the feature ids in the switches
		// below must match that class's numbering.
		return MyTrainPackage.Literals.ALARM_COLLECTOR;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String newName) {
		// The old value is kept so that listeners receive both the old and the new value, and no
		// notification object is built when eNotificationRequired() is false.
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MyTrainPackage.ALARM_COLLECTOR__NAME, oldName, name));
	}

	@Override
	public Object getImage() {
		return image;
	}

	@Override
	public void setImage(Object newImage) {
		// This follows the same pattern as setName, and since image is an Object, any value is
		// accepted without a type check.
		Object oldImage = image;
		image = newImage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MyTrainPackage.ALARM_COLLECTOR__IMAGE, oldImage, image));
	}

	@Override
	public EList<AlarmCollector> getCollectors() {
		if (collectors == null) {
			// In a containment list, adding a collector makes this object its container and takes
			// it out of any container it had before.
			collectors = new EObjectContainmentEList<AlarmCollector>(AlarmCollector.class, this, MyTrainPackage.ALARM_COLLECTOR__COLLECTORS);
		}
		return collectors;
	}

	@Override
	public EList<Alarm> getAlarms() {
		if (alarms == null) {
			// In a containment list with an inverse, adding an alarm sets that alarm's category
			// (feature ALARM__CATEGORY) to this collector, and removing it clears that reference.
			alarms = new EObjectContainmentWithInverseEList<Alarm>(Alarm.class, this, MyTrainPackage.ALARM_COLLECTOR__ALARMS, MyTrainPackage.ALARM__CATEGORY);
		}
		return alarms;
	}

	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// This runs when an Alarm sets its category to this collector, and basicAdd inserts the
		// alarm without calling back into it, which would otherwise repeat the link.
		switch (featureID) {
			case MyTrainPackage.ALARM_COLLECTOR__ALARMS:
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getAlarms()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// This runs when a contained collector or alarm is detached from its own side, for example
		// when it moves to another container. basicRemove drops it from the list without notifying
		// the other end again.
		switch (featureID) {
			case MyTrainPackage.ALARM_COLLECTOR__COLLECTORS:
				return ((InternalEList<?>)getCollectors()).basicRemove(otherEnd, msgs);
			case MyTrainPackage.ALARM_COLLECTOR__ALARMS:
				return ((InternalEList<?>)getAlarms()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// The switch maps feature ids to the typed getters, so asking for a list through eGet
		// creates that list if it was still null; other ids go to the superclass.
		switch (featureID) {
			case MyTrainPackage.ALARM_COLLECTOR__NAME:
				return getName();
			case MyTrainPackage.ALARM_COLLECTOR__IMAGE:
				return getImage();
			case MyTrainPackage.ALARM_COLLECTOR__COLLECTORS:
				return getCollectors();
			case MyTrainPackage.ALARM_COLLECTOR__ALARMS:
				return getAlarms();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		// List features are replaced as a whole, first cleared and then filled with addAll, so
		// newValue must be a Collection of the right element type; clearing detaches the old
		// children and adding moves in the new ones.
		switch (featureID) {
			case MyTrainPackage.ALARM_COLLECTOR__NAME:
				setName((String)newValue);
				return;
			case MyTrainPackage.ALARM_COLLECTOR__IMAGE:
				setImage(newValue);
				return;
			case MyTrainPackage.ALARM_COLLECTOR__COLLECTORS:
				getCollectors().clear();
				getCollectors().addAll((Collection<? extends AlarmCollector>)newValue);
				return;
			case MyTrainPackage.ALARM_COLLECTOR__ALARMS:
				getAlarms().clear();
				getAlarms().addAll((Collection<? extends Alarm>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Name and image go back to null, and the lists are emptied, which detaches each contained
		// collector and alarm.
		switch (featureID) {
			case MyTrainPackage.ALARM_COLLECTOR__NAME:
				setName(NAME_EDEFAULT);
				return;
			case MyTrainPackage.ALARM_COLLECTOR__IMAGE:
				setImage(IMAGE_EDEFAULT);
				return;
			case MyTrainPackage.ALARM_COLLECTOR__COLLECTORS:
				getCollectors().clear();
				return;
			case MyTrainPackage.ALARM_COLLECTOR__ALARMS:
				getAlarms().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case MyTrainPackage.ALARM_COLLECTOR__NAME:
				// With null defaults this reduces to name != null, so an empty string "" still
				// counts as set.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case MyTrainPackage.ALARM_COLLECTOR__IMAGE:
				return IMAGE_EDEFAULT == null ? image != null : !IMAGE_EDEFAULT.equals(image);
			case MyTrainPackage.ALARM_COLLECTOR__COLLECTORS:
				// The field is checked first so that asking does not create the list, and an empty
				// list counts as unset, the same as no list.
				return collectors != null && !collectors.isEmpty();
			case MyTrainPackage.ALARM_COLLECTOR__ALARMS:
				return alarms != null && !alarms.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// Lists are left out of the text, so a collector named Main with no image ends with "
		// (name: Main, image: null)".
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", image: ");
		result.append(image);
		result.append(')');
		return result.toString();
	}
}
