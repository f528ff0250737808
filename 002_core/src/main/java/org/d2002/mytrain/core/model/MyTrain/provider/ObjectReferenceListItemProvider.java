/*
 * Presents a list of references to other objects. It has a single multi-valued objects property, a
 * fixed label, and the referenced objects themselves as tree children. It extends
 * ItemProviderAdapter directly, so unlike the identifiable providers it has no id property. It
 * still reads strings and images through the creating factory, the same way those providers do. A
 * change to objects refreshes the list's children, and other changes go to the base adapter.
 */
package org.d2002.mytrain.core.model.MyTrain.provider;

import java.util.Collection;
import java.util.List;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.d2002.mytrain.core.model.MyTrain.ObjectReferenceList;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IChildCreationExtender;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class ObjectReferenceListItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	public ObjectReferenceListItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			// The base call creates the empty list, and objects is then its only descriptor; the
			// list is cached after the first call.
			super.getPropertyDescriptors(object);

			addObjectsPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addObjectsPropertyDescriptor(Object object) {
		// Settable and single-line, with sorted choices (the third flag is true) and no static
		// image or category. The value picker therefore offers the candidate objects in sorted
		// order.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ObjectReferenceList_objects_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ObjectReferenceList_objects_feature", "_UI_ObjectReferenceList_type"),
				 MyTrainPackage.Literals.OBJECT_REFERENCE_LIST__OBJECTS,
				 true,
				 false,
				 true,
				 null,
				 null,
				 null));
	}

	/**
	 * The referenced objects are the children, so trees show them under the list.
	 */
	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// The base call creates the empty feature list before objects is added as the only
		// children feature.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(MyTrainPackage.Literals.OBJECT_REFERENCE_LIST__OBJECTS);
		}
		return childrenFeatures;
	}

	/**
	 * The children are given as the objects themselves, not wrapped as references, so viewers and
	 * their selections handle the model objects directly.
	 */
	@Override
	protected boolean isWrappingNeeded(Object object) {
		return false;
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/ObjectReferenceList"));
	}

	@Override
	public String getText(Object object) {
		// Every list shows the same localized type name whatever it holds; nothing from the
		// instance enters the label.
		return getString("_UI_ObjectReferenceList_type");
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		switch (notification.getFeatureID(ObjectReferenceList.class)) {
			case MyTrainPackage.OBJECT_REFERENCE_LIST__OBJECTS:
				// Only the children change, and the label never depends on objects, so this asks
				// for a content refresh without a label update.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	public ResourceLocator getResourceLocator() {
		// The creating factory must implement IChildCreationExtender, or this cast throws
		// ClassCastException on the first string or image lookup.
		return ((IChildCreationExtender)adapterFactory).getResourceLocator();
	}
}
