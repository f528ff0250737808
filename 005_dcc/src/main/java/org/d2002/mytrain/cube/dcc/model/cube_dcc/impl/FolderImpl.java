/*
 * EMF model object for a folder that holds child FolderItems in a containment list, along with a
 * description string and a non-containment reference to an ExternalResourceDescriptor image. Typed
 * getters and setters hold this state and send change notifications when listeners are attached.
 * The reflective eGet, eSet, eUnset and eIsSet methods switch on feature IDs, route to those
 * accessors and pass unknown IDs to FolderItemImpl. eInverseAdd and eInverseRemove keep the items
 * list consistent with each child's parent feature when the other end changes.
 */
package org.d2002.mytrain.cube.dcc.model.cube_dcc.impl;

import java.util.Collection;

import org.d2002.mytrain.core.model.MyTrain.ExternalResourceDescriptor;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Folder;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.FolderItem;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Folder</b></em>'.
 */
public class FolderImpl extends FolderItemImpl implements Folder
{
	/**
	 * Created lazily by getItems; while it is still null, eIsSet reports the feature as unset.
	 */
	protected EList<FolderItem> items;

	protected static final String DESCRIPTION_EDEFAULT = null;

	protected String description = DESCRIPTION_EDEFAULT;

	protected ExternalResourceDescriptor image;

	protected FolderImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return Cube_dccPackage.Literals.FOLDER;
	}

	public EList<FolderItem> getItems()
	{
		if (items == null)
		{
			// The list pairs FOLDER__ITEMS with FOLDER_ITEM__PARENT, so adding an item sets that
			// item's parent to this folder.
			items = new EObjectContainmentWithInverseEList<FolderItem>(FolderItem.class, this, Cube_dccPackage.FOLDER__ITEMS,
					Cube_dccPackage.FOLDER_ITEM__PARENT);
		}
		return items;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String newDescription)
	{
		String oldDescription = description;
		description = newDescription;
		// The field is assigned before this check, so it changes even when nobody listens; the
		// notification carries both the old and the new value.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Cube_dccPackage.FOLDER__DESCRIPTION, oldDescription, description));
	}

	public ExternalResourceDescriptor getImage()
	{
		// A proxy image is resolved on read and the result replaces the field; a RESOLVE
		// notification is sent only when resolution returns a different object.
		if (image != null && image.eIsProxy())
		{
			InternalEObject oldImage = (InternalEObject) image;
			image = (ExternalResourceDescriptor) eResolveProxy(oldImage);
			if (image != oldImage)
			{
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, Cube_dccPackage.FOLDER__IMAGE, oldImage, image));
			}
		}
		return image;
	}

	/**
	 * Returns the stored reference without resolving a proxy; eGet uses it when resolve is false.
	 */
	public ExternalResourceDescriptor basicGetImage()
	{
		return image;
	}

	public void setImage(ExternalResourceDescriptor newImage)
	{
		ExternalResourceDescriptor oldImage = image;
		image = newImage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Cube_dccPackage.FOLDER__IMAGE, oldImage, image));
	}

	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		switch (featureID)
		{
			case Cube_dccPackage.FOLDER__ITEMS:
				// Reached when a child's parent is set to this folder; basicAdd inserts the child
				// without starting another inverse update.
				return ((InternalEList<InternalEObject>) (InternalEList<?>) getItems()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		switch (featureID)
		{
			case Cube_dccPackage.FOLDER__ITEMS:
				return ((InternalEList<?>) getItems()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case Cube_dccPackage.FOLDER__ITEMS:
				return getItems();
			case Cube_dccPackage.FOLDER__DESCRIPTION:
				return getDescription();
			case Cube_dccPackage.FOLDER__IMAGE:
				if (resolve)
					return getImage();
				return basicGetImage();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case Cube_dccPackage.FOLDER__ITEMS:
				// Replaces the whole contents by clearing and then adding; newValue must be a
				// Collection of FolderItem, or the cast fails.
				getItems().clear();
				getItems().addAll((Collection<? extends FolderItem>) newValue);
				return;
			case Cube_dccPackage.FOLDER__DESCRIPTION:
				setDescription((String) newValue);
				return;
			case Cube_dccPackage.FOLDER__IMAGE:
				setImage((ExternalResourceDescriptor) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case Cube_dccPackage.FOLDER__ITEMS:
				getItems().clear();
				return;
			case Cube_dccPackage.FOLDER__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case Cube_dccPackage.FOLDER__IMAGE:
				setImage((ExternalResourceDescriptor) null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case Cube_dccPackage.FOLDER__ITEMS:
				return items != null && !items.isEmpty();
			case Cube_dccPackage.FOLDER__DESCRIPTION:
				// Because the default is null, any non-null description counts as set, including
				// an empty string.
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case Cube_dccPackage.FOLDER__IMAGE:
				return image != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString()
	{
		// A proxy prints only the inherited form, without the description.
		if (eIsProxy())
			return super.toString();

		// For example, the description "Docs" gives the inherited text followed by " (description:
		// Docs)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (description: ");
		result.append(description);
		result.append(')');
		return result.toString();
	}

} // FolderImpl
