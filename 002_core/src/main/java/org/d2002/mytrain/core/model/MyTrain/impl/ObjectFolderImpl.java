/*
 * Models a named folder that owns a list of IdentifiableItem children while being an identifiable
 * item itself. The children list is a containment list created lazily on first access. The folder
 * therefore becomes the container of every item added, and EMF removal callbacks come back through
 * eInverseRemove. Reflective get, set, unset and isSet send the name and items feature IDs to the
 * typed accessors and pass any other ID to IdentifiableItemImpl.
 */
package org.d2002.mytrain.core.model.MyTrain.impl;

import java.util.Collection;
import org.d2002.mytrain.core.model.MyTrain.IdentifiableItem;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.d2002.mytrain.core.model.MyTrain.ObjectFolder;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class ObjectFolderImpl extends IdentifiableItemImpl implements ObjectFolder {
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	/**
	 * Stays null until getItems is first called, so code reading the field directly must allow for
	 * null, as eIsSet does.
	 */
	protected EList<IdentifiableItem> items;

	protected ObjectFolderImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MyTrainPackage.Literals.OBJECT_FOLDER;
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
			eNotify(new ENotificationImpl(this, Notification.SET, MyTrainPackage.OBJECT_FOLDER__NAME, oldName, name));
	}

	@Override
	public EList<IdentifiableItem> getItems() {
		if (items == null) {
			// Because this is a containment list, adding an item makes this folder its container,
			// and EMF first detaches the item from any previous container.
			items = new EObjectContainmentEList<IdentifiableItem>(IdentifiableItem.class, this, MyTrainPackage.OBJECT_FOLDER__ITEMS);
		}
		return items;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case MyTrainPackage.OBJECT_FOLDER__ITEMS:
				// Reached when an item's containment moves elsewhere. basicRemove drops it from
				// the list without triggering another inverse call back on the item.
				return ((InternalEList<?>)getItems()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case MyTrainPackage.OBJECT_FOLDER__NAME:
				return getName();
			case MyTrainPackage.OBJECT_FOLDER__ITEMS:
				return getItems();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case MyTrainPackage.OBJECT_FOLDER__NAME:
				setName((String)newValue);
				return;
			case MyTrainPackage.OBJECT_FOLDER__ITEMS:
				// Replaces the whole list: the existing items are cleared, and so lose this folder
				// as their container. The new value, which must be a Collection of
				// IdentifiableItem, is then added in its own order.
				getItems().clear();
				getItems().addAll((Collection<? extends IdentifiableItem>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case MyTrainPackage.OBJECT_FOLDER__NAME:
				setName(NAME_EDEFAULT);
				return;
			case MyTrainPackage.OBJECT_FOLDER__ITEMS:
				getItems().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case MyTrainPackage.OBJECT_FOLDER__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case MyTrainPackage.OBJECT_FOLDER__ITEMS:
				// An empty list counts as unset, the same as a list never created. Reading items
				// through eGet or getItems creates the list as a side effect, but it still reports
				// unset until something is added.
				return items != null && !items.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// The name follows the inherited text, as in " (name: Trains)".
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}
}
