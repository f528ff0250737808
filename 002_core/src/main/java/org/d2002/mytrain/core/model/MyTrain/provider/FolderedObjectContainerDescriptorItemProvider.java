/*
 * Presents container descriptors as folders with four extra properties: author, version, creation
 * and deleted. The property list is built once per provider by chaining up through
 * ObjectFolderItemProvider and IdentifiableItemItemProvider, so it holds the id, then the name,
 * then these four. The icon comes from the descriptor's controller when that controller supplies
 * one. Changes to the four extra features only refresh the label, and every other change travels
 * up to the folder and identifiable providers.
 */
package org.d2002.mytrain.core.model.MyTrain.provider;

import java.util.List;
import org.d2002.mytrain.core.manager.model.objectcontainer2.IObjectContainerController;
import org.d2002.mytrain.core.model.MyTrain.FolderedObjectContainerDescriptor;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;
import org.eclipse.swt.graphics.Image;

public class FolderedObjectContainerDescriptorItemProvider extends ObjectFolderItemProvider {
	public FolderedObjectContainerDescriptorItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is cached in the provider, and the factory hands one shared provider to every
		// descriptor, so it is built from the first object asked and reused for all. Calling super
		// first creates the list and adds the inherited id and name descriptors, which must exist
		// before the four below are appended.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addAuthorPropertyDescriptor(object);
			addVersionPropertyDescriptor(object);
			addCreationPropertyDescriptor(object);
			addDeletedPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addAuthorPropertyDescriptor(Object object) {
		// The three flags mean settable, not multi-line, and choices not sorted; category and
		// filter flags are null. The label and description are read through getResourceLocator(),
		// and the description is the shared pattern filled with the localized feature and type
		// names.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ObjectContainerDescriptor_author_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ObjectContainerDescriptor_author_feature", "_UI_ObjectContainerDescriptor_type"),
				 MyTrainPackage.Literals.OBJECT_CONTAINER_DESCRIPTOR__AUTHOR,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addVersionPropertyDescriptor(Object object) {
		// Version differs from author only by the integral-value icon in the property sheet.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ObjectContainerDescriptor_version_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ObjectContainerDescriptor_version_feature", "_UI_ObjectContainerDescriptor_type"),
				 MyTrainPackage.Literals.OBJECT_CONTAINER_DESCRIPTOR__VERSION,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addCreationPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ObjectContainerDescriptor_creation_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ObjectContainerDescriptor_creation_feature", "_UI_ObjectContainerDescriptor_type"),
				 MyTrainPackage.Literals.OBJECT_CONTAINER_DESCRIPTOR__CREATION,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addDeletedPropertyDescriptor(Object object) {
		// Deleted is built the same way but shown with the boolean-value icon.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ObjectContainerDescriptor_deleted_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ObjectContainerDescriptor_deleted_feature", "_UI_ObjectContainerDescriptor_type"),
				 MyTrainPackage.Literals.OBJECT_CONTAINER_DESCRIPTOR__DELETED,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * A container root shows the image of its container controller, when it has one.
	 */
	@Override
	public Object getImage(Object object) {
		// A null controller fails the instanceof test just like a controller of another type. A
		// controller whose getImage() returns null also falls back to the generic container icon
		// on the next line.
		Object controller = ((FolderedObjectContainerDescriptor)object).getController();
		Image image = controller instanceof IObjectContainerController ? ((IObjectContainerController)controller).getImage() : null;
		return overlayImage(object, image != null ? image : getResourceLocator().getImage("full/obj16/FolderedObjectContainerDescriptor"));
	}

	@Override
	public String getText(Object object) {
		String label = ((FolderedObjectContainerDescriptor)object).getName();
		// A null or empty name falls back to the localized type name.
		return label == null || label.length() == 0 ? getString("_UI_FolderedObjectContainerDescriptor_type") : label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Brings any stored children up to date before listeners hear of the change.
		updateChildren(notification);

		switch (notification.getFeatureID(FolderedObjectContainerDescriptor.class)) {
			case MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__AUTHOR:
			case MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__VERSION:
			case MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__CREATION:
			case MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__DELETED:
				// None of the four descriptor features changes the child list, so only the
				// notifier's label is refreshed (content false, label true). Returning here keeps
				// the parent handlers from sending a second notification.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Name and items are handled in ObjectFolderItemProvider and id in
		// IdentifiableItemItemProvider; features none of them know end in the base adapter.
		super.notifyChanged(notification);
	}
}
