/*
 * Base provider for identifiable objects: it contributes the id property, a generic icon and a
 * label made of the type name and the id. Subclasses extend the property list by calling
 * getPropertyDescriptors here first. They pass the changes they do not handle to notifyChanged
 * here, which refreshes the label when the id changes.
 */
package org.d2002.mytrain.core.model.MyTrain.provider;

import java.util.List;
import org.d2002.mytrain.core.model.MyTrain.IdentifiableItem;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IChildCreationExtender;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * Base of the item providers of identifiable objects, also extended in other bundles. Strings and
 * icons come from the resource locator of the adapter factory that created the provider, so a
 * subclass created by another bundle's factory finds that bundle's plugin.properties and icons.
 */
public class IdentifiableItemItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	public IdentifiableItemItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Built once and cached in the provider. The base ItemProviderAdapter call creates the
		// empty list, and that must happen before addIdPropertyDescriptor appends to it.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addIdPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addIdPropertyDescriptor(Object object) {
		// The root factory of the composition is handed to the descriptor, so it can find label
		// providers for values that belong to any composed factory, not only this one.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_IdentifiableItem_id_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_IdentifiableItem_id_feature", "_UI_IdentifiableItem_type"),
				 MyTrainPackage.Literals.IDENTIFIABLE_ITEM__ID,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/IdentifiableItem"));
	}

	@Override
	public String getText(Object object) {
		String label = ((IdentifiableItem)object).getId();
		// Example: an id of "A1" gives the localized type name, a space and "A1"; a null or empty
		// id gives the type name alone.
		return label == null || label.length() == 0 ?
			getString("_UI_IdentifiableItem_type") :
			getString("_UI_IdentifiableItem_type") + " " + label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		switch (notification.getFeatureID(IdentifiableItem.class)) {
			case MyTrainPackage.IDENTIFIABLE_ITEM__ID:
				// An id change only alters this object's label, so the viewer refreshes the label
				// and not the children.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	public ResourceLocator getResourceLocator() {
		// The creating factory must implement IChildCreationExtender, or this cast throws
		// ClassCastException on the first string or image lookup. For
		// MyTrainItemProviderAdapterFactory the answer is its ChildCreationExtenderManager.
		return ((IChildCreationExtender)adapterFactory).getResourceLocator();
	}
}
