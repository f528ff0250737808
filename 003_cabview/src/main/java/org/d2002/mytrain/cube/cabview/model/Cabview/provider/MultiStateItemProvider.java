/*
 * Extends the control provider for multi-state controls with one integer property, the state
 * count, and the label refresh its changes need; children and child creation come from the control
 * provider.
 */
package org.d2002.mytrain.cube.cabview.model.Cabview.provider;

import java.util.List;

import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewPackage;
import org.d2002.mytrain.cube.cabview.model.Cabview.MultiState;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link org.d2002.mytrain.cube.cabview.model.Cabview.MultiState} object.
 */
public class MultiStateItemProvider extends ControlItemProvider implements IEditingDomainItemProvider,
	IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public MultiStateItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Runs once per provider; the control's descriptors come first and the state count is
		// appended last.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addStateCountPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addStateCountPropertyDescriptor(Object object) {
		// Settable, shown with the integral value image, with no category.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_MultiState_stateCount_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_MultiState_stateCount_feature", "_UI_MultiState_type"),
				 CabviewPackage.Literals.MULTI_STATE__STATE_COUNT,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE,
				 null,
				 null));
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// ID 13 is the only feature handled here and updates only the label; every other feature
		// goes to ControlItemProvider.
		switch (notification.getFeatureID(MultiState.class)) {
			case 13:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

}
