/*
 * Implements the name attribute and the parent-folder reference of an abstract EMF model object,
 * on top of IdentifiableItemImpl. The parent is not kept in a field of its own. It is the EMF
 * container, and getParent returns it only while the container feature id is FOLDER_ITEM__PARENT.
 * setParent keeps both ends in step: it removes the item from its old container, asks the new
 * folder to add it to FOLDER__ITEMS, and then records the container. The folder side reaches back
 * through eInverseAdd and eInverseRemove. The reflective eGet, eSet, eUnset and eIsSet route the
 * two feature ids to these accessors and pass any other id to the superclass.
 */
package org.d2002.mytrain.cube.dcc.model.cube_dcc.impl;

import org.d2002.mytrain.core.model.MyTrain.impl.IdentifiableItemImpl;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Folder;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.FolderItem;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * An implementation of the model object '<em><b>Folder Item</b></em>'.
 */
public abstract class FolderItemImpl extends IdentifiableItemImpl implements FolderItem
{
	protected static final String NAME_EDEFAULT = null;

	/**
	 * Starts as null. With a null default, eIsSet reports the name as set exactly when it is
	 * non-null.
	 */
	protected String name = NAME_EDEFAULT;

	protected FolderItemImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return Cube_dccPackage.Literals.FOLDER_ITEM;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String newName)
	{
		String oldName = name;
		name = newName;
		// The event carries both the old and the new name, and it is only built when
		// eNotificationRequired says someone may be listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Cube_dccPackage.FOLDER_ITEM__NAME, oldName, name));
	}

	/**
	 * The containing folder, or null when the item is contained elsewhere (for example in an object
	 * container).
	 */
	public Folder getParent()
	{
		// An item held through any other containment feature gets null here instead of a failed
		// cast to Folder.
		if (eContainerFeatureID() != Cube_dccPackage.FOLDER_ITEM__PARENT)
			return null;
		return (Folder) eInternalContainer();
	}

	public NotificationChain basicSetParent(Folder newParent, NotificationChain msgs)
	{
		msgs = eBasicSetContainer((InternalEObject) newParent, Cube_dccPackage.FOLDER_ITEM__PARENT, msgs);
		return msgs;
	}

	public void setParent(Folder newParent)
	{
		// A real move happens when the container object differs, or when it is the same object
		// reached through a feature other than PARENT. Example: for an item in folder A,
		// setParent(A) only sends the touch notification below, while setParent(B) moves the item.
		if (newParent != eInternalContainer() || (eContainerFeatureID() != Cube_dccPackage.FOLDER_ITEM__PARENT && newParent != null))
		{
			// Refuses to put the item inside itself or inside one of its own descendants, since
			// that would create a containment cycle.
			if (EcoreUtil.isAncestor(this, newParent))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			if (eInternalContainer() != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newParent != null)
				msgs = ((InternalEObject) newParent).eInverseAdd(this, Cube_dccPackage.FOLDER__ITEMS, Folder.class, msgs);
			msgs = basicSetParent(newParent, msgs);
			// All queued notifications go out together, only after both ends of the reference
			// agree.
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Cube_dccPackage.FOLDER_ITEM__PARENT, newParent, newParent));
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		switch (featureID)
		{
			case Cube_dccPackage.FOLDER_ITEM__PARENT:
				// The folder calls this when it adds the item from its side. Any previous
				// container must drop the item first so that only one container holds it.
				if (eInternalContainer() != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return basicSetParent((Folder) otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		switch (featureID)
		{
			case Cube_dccPackage.FOLDER_ITEM__PARENT:
				return basicSetParent(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs)
	{
		switch (eContainerFeatureID())
		{
			case Cube_dccPackage.FOLDER_ITEM__PARENT:
				// Asks the parent folder to remove this item from FOLDER__ITEMS, which is the
				// opposite end of the parent reference.
				return eInternalContainer().eInverseRemove(this, Cube_dccPackage.FOLDER__ITEMS, Folder.class, msgs);
		}
		return super.eBasicRemoveFromContainerFeature(msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case Cube_dccPackage.FOLDER_ITEM__NAME:
				return getName();
			case Cube_dccPackage.FOLDER_ITEM__PARENT:
				return getParent();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case Cube_dccPackage.FOLDER_ITEM__NAME:
				setName((String) newValue);
				return;
			case Cube_dccPackage.FOLDER_ITEM__PARENT:
				setParent((Folder) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case Cube_dccPackage.FOLDER_ITEM__NAME:
				setName(NAME_EDEFAULT);
				return;
			case Cube_dccPackage.FOLDER_ITEM__PARENT:
				setParent((Folder) null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case Cube_dccPackage.FOLDER_ITEM__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case Cube_dccPackage.FOLDER_ITEM__PARENT:
				return getParent() != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString()
	{
		// For an unresolved proxy, only the superclass text is printed and the name is left out.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

} // FolderItemImpl
