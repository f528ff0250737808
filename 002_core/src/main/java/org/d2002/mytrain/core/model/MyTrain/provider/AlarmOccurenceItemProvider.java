/*
 * Adapts alarm occurrence objects for EMF editors. It offers four editable properties (name,
 * active flag, count and last), a name-based label and a fixed icon. It declares no child
 * features, so occurrences show no children of their own. Descriptors are created once on first
 * request and cached. Notifications for six features become label-only viewer refreshes.
 */
package org.d2002.mytrain.core.model.MyTrain.provider;

import java.util.List;
import org.d2002.mytrain.core.model.MyTrain.AlarmOccurence;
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

public class AlarmOccurenceItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	public AlarmOccurenceItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Built on the first call: super allocates the list, then the four descriptors follow in
		// this order.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
			addActivePropertyDescriptor(object);
			addCountPropertyDescriptor(object);
			addLastPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * A settable, single-line descriptor with unsorted choices, the generic value icon, and no
	 * category or filter flags.
	 */
	protected void addNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_AlarmOccurence_name_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_AlarmOccurence_name_feature", "_UI_AlarmOccurence_type"),
				 MyTrainPackage.Literals.ALARM_OCCURENCE__NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * Same settings as the name row, except for the boolean value icon that suits the active flag.
	 */
	protected void addActivePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_AlarmOccurence_active_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_AlarmOccurence_active_feature", "_UI_AlarmOccurence_type"),
				 MyTrainPackage.Literals.ALARM_OCCURENCE__ACTIVE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * Uses the integral value icon for the counter; otherwise the settings match the name row.
	 */
	protected void addCountPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_AlarmOccurence_count_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_AlarmOccurence_count_feature", "_UI_AlarmOccurence_type"),
				 MyTrainPackage.Literals.ALARM_OCCURENCE__COUNT,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * The last value uses the generic icon, like the name.
	 */
	protected void addLastPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_AlarmOccurence_last_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_AlarmOccurence_last_feature", "_UI_AlarmOccurence_type"),
				 MyTrainPackage.Literals.ALARM_OCCURENCE__LAST,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	@Override
	public Object getImage(Object object) {
		// The icon is the same for every occurrence, whatever its active state or count.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/AlarmOccurence"));
	}

	@Override
	public String getText(Object object) {
		String label = ((AlarmOccurence)object).getName();
		// A null or empty name shows the localized type name instead.
		return label == null || label.length() == 0 ? getString("_UI_AlarmOccurence_type") : label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Keeps the inherited child bookkeeping current before viewers are notified.
		updateChildren(notification);

		// Source and actions have no property row here, yet their changes still refresh the label,
		// as do the four edited features; none of the six triggers a content refresh.
		switch (notification.getFeatureID(AlarmOccurence.class)) {
			case MyTrainPackage.ALARM_OCCURENCE__NAME:
			case MyTrainPackage.ALARM_OCCURENCE__SOURCE:
			case MyTrainPackage.ALARM_OCCURENCE__ACTIVE:
			case MyTrainPackage.ALARM_OCCURENCE__COUNT:
			case MyTrainPackage.ALARM_OCCURENCE__LAST:
			case MyTrainPackage.ALARM_OCCURENCE__ACTIONS:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	public ResourceLocator getResourceLocator() {
		// Requires an adapter factory that implements IChildCreationExtender, or this cast fails.
		return ((IChildCreationExtender)adapterFactory).getResourceLocator();
	}
}
