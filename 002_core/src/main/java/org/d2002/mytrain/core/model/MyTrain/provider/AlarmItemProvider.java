/*
 * Adapts alarm objects for EMF editors. It offers three editable properties (name, group name and
 * type), one child feature holding occurrences, a name-based label and a fixed icon, and it
 * forwards model notifications to viewers. The descriptors and the child feature are created on
 * first request and then reused from inherited caches. Strings and icons resolve through the
 * locator of the owning adapter factory.
 */
package org.d2002.mytrain.core.model.MyTrain.provider;

import java.util.Collection;
import java.util.List;
import org.d2002.mytrain.core.model.MyTrain.Alarm;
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

public class AlarmItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	public AlarmItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Filled once: super allocates the list, then the name, group name and type descriptors
		// are appended; later calls reuse it.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
			addGroupNamePropertyDescriptor(object);
			addTypePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * createItemPropertyDescriptor takes the root adapter factory, the locator, a display name, a
	 * description built from the feature and type keys, and the feature, then settable true,
	 * multi-line false, sorted choices false, the generic value icon, and null category and filter
	 * flags.
	 */
	protected void addNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Alarm_name_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Alarm_name_feature", "_UI_Alarm_type"),
				 MyTrainPackage.Literals.ALARM__NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addGroupNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Alarm_groupName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Alarm_groupName_feature", "_UI_Alarm_type"),
				 MyTrainPackage.Literals.ALARM__GROUP_NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * Type is edited with the same generic value icon as the two text properties.
	 */
	protected void addTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Alarm_type_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Alarm_type_feature", "_UI_Alarm_type"),
				 MyTrainPackage.Literals.ALARM__TYPE,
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
			super.getChildrenFeatures(object);
			// Occurrences are listed as the alarm's tree children.
			childrenFeatures.add(MyTrainPackage.Literals.ALARM__OCCURENCES);
		}
		return childrenFeatures;
	}

	@Override
	public Object getImage(Object object) {
		// Every alarm gets the same bundled icon, passed through overlayImage.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/Alarm"));
	}

	@Override
	public String getText(Object object) {
		String label = ((Alarm)object).getName();
		// Example: name "Overheat" labels as Overheat, while a null or "" name falls back to the
		// localized type name.
		return label == null || label.length() == 0 ? getString("_UI_Alarm_type") : label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Updates the cached children first, so a content refresh shows the new occurrences.
		updateChildren(notification);

		// Any of the three properties updates only the label; an occurrence change refreshes the
		// subtree without a label update; other features go to the superclass.
		switch (notification.getFeatureID(Alarm.class)) {
			case MyTrainPackage.ALARM__NAME:
			case MyTrainPackage.ALARM__GROUP_NAME:
			case MyTrainPackage.ALARM__TYPE:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			case MyTrainPackage.ALARM__OCCURENCES:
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
