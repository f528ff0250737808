/*
 * Presents folders: the name is both label and property, after the inherited id, and the items are
 * the tree children. A name change refreshes the folder's label, an items change refreshes its
 * children, and anything else goes on to IdentifiableItemItemProvider.
 * FolderedObjectContainerDescriptorItemProvider builds on this class and its property list.
 */
package org.d2002.mytrain.core.model.MyTrain.provider;

import java.util.Collection;
import java.util.List;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.d2002.mytrain.core.model.MyTrain.ObjectFolder;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class ObjectFolderItemProvider extends IdentifiableItemItemProvider {
	public ObjectFolderItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			// Calling super first creates the list and adds the id, so the name follows it. The
			// list is cached after the first call.
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ObjectFolder_name_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ObjectFolder_name_feature", "_UI_ObjectFolder_type"),
				 MyTrainPackage.Literals.OBJECT_FOLDER__NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			// The base call creates the empty feature list, and items is then the only children
			// feature, so the tree children of a folder are the objects held in items.
			super.getChildrenFeatures(object);
			childrenFeatures.add(MyTrainPackage.Literals.OBJECT_FOLDER__ITEMS);
		}
		return childrenFeatures;
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/ObjectFolder"));
	}

	@Override
	public String getText(Object object) {
		String label = ((ObjectFolder)object).getName();
		// A folder with a null or empty name shows the localized type name.
		return label == null || label.length() == 0 ? getString("_UI_ObjectFolder_type") : label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		switch (notification.getFeatureID(ObjectFolder.class)) {
			case MyTrainPackage.OBJECT_FOLDER__NAME:
				// A rename only changes this folder's label, so children are not re-read.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			case MyTrainPackage.OBJECT_FOLDER__ITEMS:
				// Content refresh without a label update: the tree re-reads the folder's children
				// after items are added, removed or moved.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}
}
