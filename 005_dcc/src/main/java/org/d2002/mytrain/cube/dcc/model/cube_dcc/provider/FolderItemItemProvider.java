/*
 * Supplies the editor view shared by named folder items: it adds a name property row to the rows
 * of the identifiable item provider, labels an item by its name or, when unnamed, by the type
 * name, and refreshes the label when the name changes. The decoder and folder providers extend it
 * and reach each of these steps through their super calls.
 */
package org.d2002.mytrain.cube.dcc.model.cube_dcc.provider;

import java.util.List;

import org.d2002.mytrain.core.model.MyTrain.provider.IdentifiableItemItemProvider;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.FolderItem;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link org.d2002.mytrain.cube.dcc.model.cube_dcc.FolderItem} object.
 */
public class FolderItemItemProvider extends IdentifiableItemItemProvider
{
	public FolderItemItemProvider(AdapterFactory adapterFactory)
	{
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object)
	{
		if (itemPropertyDescriptors == null)
		{
			// The superclass builds the list and its own rows before the name row is appended;
			// subclasses call this method first, so the name row comes before their rows.
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addNamePropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_FolderItem_name_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_FolderItem_name_feature", "_UI_FolderItem_type"),
				Cube_dccPackage.Literals.FOLDER_ITEM__NAME, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	@Override
	public String getText(Object object)
	{
		String label = ((FolderItem) object).getName();
		// A null or empty name falls back to the translated FolderItem type name.
		return label == null || label.length() == 0 ? getString("_UI_FolderItem_type") : label;
	}

	@Override
	public void notifyChanged(Notification notification)
	{
		updateChildren(notification);

		switch (notification.getFeatureID(FolderItem.class))
		{
			// The name is the only feature handled here, and it gets a label update; every other
			// feature goes on to the identifiable item provider.
			case Cube_dccPackage.FOLDER_ITEM__NAME:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

}
