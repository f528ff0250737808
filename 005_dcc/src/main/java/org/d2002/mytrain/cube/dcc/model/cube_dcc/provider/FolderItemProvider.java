/*
 * Supplies the editor view of a folder, the container whose items list holds decoders and nested
 * folders. It adds description and image rows to the inherited name row, and exposes the items
 * list both as tree children and as the place for new children. Changes split into label updates
 * for the description and content refreshes for the items. The name label and its refresh come
 * from FolderItemItemProvider.
 */
package org.d2002.mytrain.cube.dcc.model.cube_dcc.provider;

import java.util.Collection;
import java.util.List;

import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccFactory;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Folder;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link org.d2002.mytrain.cube.dcc.model.cube_dcc.Folder} object.
 */
public class FolderItemProvider extends FolderItemItemProvider
{
	public FolderItemProvider(AdapterFactory adapterFactory)
	{
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object)
	{
		if (itemPropertyDescriptors == null)
		{
			// Row order ends up as the inherited rows, then name, description and image.
			super.getPropertyDescriptors(object);

			addDescriptionPropertyDescriptor(object);
			addImagePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addDescriptionPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Folder_description_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_Folder_description_feature", "_UI_Folder_type"),
				Cube_dccPackage.Literals.FOLDER__DESCRIPTION, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addImagePropertyDescriptor(Object object)
	{
		// Sorted choices and no fixed icon, as for the decoder's image row.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Folder_image_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_Folder_image_feature", "_UI_Folder_type"),
				Cube_dccPackage.Literals.FOLDER__IMAGE, true, false, true, null, null, null));
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object)
	{
		if (childrenFeatures == null)
		{
			// The folder item provider does not override this method, so the list starts with
			// whatever the providers above it add, and the items list is appended to that.
			super.getChildrenFeatures(object);
			childrenFeatures.add(Cube_dccPackage.Literals.FOLDER__ITEMS);
		}
		return childrenFeatures;
	}

	@Override
	public Object getImage(Object object)
	{
		return overlayImage(object, getResourceLocator().getImage("full/obj16/Folder.png"));
	}

	@Override
	public String getText(Object object)
	{
		String label = ((Folder) object).getName();
		// Same fallback as the folder item label but with the Folder type name, so an unnamed
		// folder reads differently from an unnamed item.
		return label == null || label.length() == 0 ? getString("_UI_Folder_type") : label;
	}

	@Override
	public void notifyChanged(Notification notification)
	{
		updateChildren(notification);

		switch (notification.getFeatureID(Folder.class))
		{
			case Cube_dccPackage.FOLDER__DESCRIPTION:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			// Adding, removing or moving items needs the folder's subtree refreshed (flags true,
			// false) rather than its label.
			case Cube_dccPackage.FOLDER__ITEMS:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		// Name and image changes are not matched here; they reach the folder item provider, which
		// refreshes the label for a name change.
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object)
	{
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// Both Decoder and Folder are offered for the same items list, so folders can contain
		// folders. Each option carries its own newly created instance.
		newChildDescriptors.add(createChildParameter(Cube_dccPackage.Literals.FOLDER__ITEMS, Cube_dccFactory.eINSTANCE.createDecoder()));

		newChildDescriptors.add(createChildParameter(Cube_dccPackage.Literals.FOLDER__ITEMS, Cube_dccFactory.eINSTANCE.createFolder()));
	}

}
