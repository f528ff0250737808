/*
 * Adapts collector objects for EMF editors. It supplies one editable name property, lists nested
 * collectors and alarms as tree children, builds a label and an icon, and turns model
 * notifications into viewer refreshes. Property descriptors and child features are built once per
 * provider on first request and cached in inherited fields. The resource locator used for strings
 * and images comes from the owning adapter factory.
 */
package org.d2002.mytrain.core.model.MyTrain.provider;

import java.util.Collection;
import java.util.List;
import org.d2002.mytrain.core.model.MyTrain.AlarmCollector;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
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
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class AlarmCollectorItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	public AlarmCollectorItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Built on the first call and cached afterwards; super creates the list before the name
		// descriptor is appended.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * Arguments after the feature mean: settable, single-line, unsorted choices, the generic value
	 * icon, no category and no filter flags.
	 */
	protected void addNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_AlarmCollector_name_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_AlarmCollector_name_feature", "_UI_AlarmCollector_type"),
				 MyTrainPackage.Literals.ALARM_COLLECTOR__NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// Children are gathered from these two features in this order, so nested collectors appear
		// before alarms in the tree.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(MyTrainPackage.Literals.ALARM_COLLECTOR__COLLECTORS);
			childrenFeatures.add(MyTrainPackage.Literals.ALARM_COLLECTOR__ALARMS);
		}
		return childrenFeatures;
	}

	/**
	 * A category shows its own icon (an image URL) when it has one.
	 */
	@Override
	public Object getImage(Object object) {
		Object image = ((AlarmCollector)object).getImage();
		return overlayImage(object, image != null ? image : getResourceLocator().getImage("full/obj16/AlarmCollector"));
	}

	@Override
	public String getText(Object object) {
		String label = ((AlarmCollector)object).getName();
		// A null or empty name falls back to the localized type name, so a nameless collector
		// still gets a label.
		return label == null || label.length() == 0 ? getString("_UI_AlarmCollector_type") : label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Brings the cached children up to date before viewers are told, so a content refresh sees
		// the new children.
		updateChildren(notification);

		// A name change updates only the label; a change to either child list refreshes the
		// content without a label update; any other feature goes to the superclass.
		switch (notification.getFeatureID(AlarmCollector.class)) {
			case MyTrainPackage.ALARM_COLLECTOR__NAME:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			case MyTrainPackage.ALARM_COLLECTOR__COLLECTORS:
			case MyTrainPackage.ALARM_COLLECTOR__ALARMS:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	public ResourceLocator getResourceLocator() {
		// Requires the adapter factory to implement IChildCreationExtender, or this cast fails.
		return ((IChildCreationExtender)adapterFactory).getResourceLocator();
	}
}
