/*
 * Extends the identifiable item provider with one editable contribution ID property, a label built
 * from the item's ID, and a label refresh when the contribution ID changes. The descriptor list is
 * filled once, starting with whatever the parent provider contributes.
 */
package org.d2002.mytrain.core.model.MyTrain.provider;

import java.util.List;
import org.d2002.mytrain.core.model.MyTrain.ContributorItem;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class ContributorItemItemProvider extends IdentifiableItemItemProvider {
	public ContributorItemItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			// Super runs first, so the inherited descriptors come before the contribution ID row.
			super.getPropertyDescriptors(object);

			addContributionIDPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addContributionIDPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ContributorItem_contributionID_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ContributorItem_contributionID_feature", "_UI_ContributorItem_type"),
				 MyTrainPackage.Literals.CONTRIBUTOR_ITEM__CONTRIBUTION_ID,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	@Override
	public String getText(Object object) {
		// The label uses the ID, not the contribution ID: id "x1" gives the type name, a space,
		// then x1, while a null or empty id leaves the type name alone.
		String label = ((ContributorItem)object).getId();
		return label == null || label.length() == 0 ?
			getString("_UI_ContributorItem_type") :
			getString("_UI_ContributorItem_type") + " " + label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Child bookkeeping is updated before the switch; changes to other features, inherited
		// ones included, go to the parent provider.
		updateChildren(notification);

		switch (notification.getFeatureID(ContributorItem.class)) {
			case MyTrainPackage.CONTRIBUTOR_ITEM__CONTRIBUTION_ID:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}
}
