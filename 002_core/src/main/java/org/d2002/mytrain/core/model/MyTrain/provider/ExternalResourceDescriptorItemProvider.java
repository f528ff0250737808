/*
 * Adapts external resource descriptors for EMF editors on top of the identifiable item provider.
 * It adds six editable properties (category, name, path, width, height and date), a name-based
 * label and a fixed icon, and it turns changes to those six features into label refreshes.
 * Descriptors are built once on first request, after the parent's own, and then cached. Strings
 * and icons resolve through the inherited resource locator.
 */
package org.d2002.mytrain.core.model.MyTrain.provider;

import java.util.List;
import org.d2002.mytrain.core.model.MyTrain.ExternalResourceDescriptor;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class ExternalResourceDescriptorItemProvider extends IdentifiableItemItemProvider {
	public ExternalResourceDescriptorItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Filled once: super adds the inherited descriptors, then these six are appended in this
		// order.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addCategoryPropertyDescriptor(object);
			addNamePropertyDescriptor(object);
			addPathPropertyDescriptor(object);
			addWidthPropertyDescriptor(object);
			addHeightPropertyDescriptor(object);
			addDatePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * Every descriptor here is settable, single-line and unsorted, with no category or filter
	 * flags; only the value icon differs between rows.
	 */
	protected void addCategoryPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ExternalResourceDescriptor_category_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ExternalResourceDescriptor_category_feature", "_UI_ExternalResourceDescriptor_type"),
				 MyTrainPackage.Literals.EXTERNAL_RESOURCE_DESCRIPTOR__CATEGORY,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * The name is also what getText shows.
	 */
	protected void addNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ExternalResourceDescriptor_name_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ExternalResourceDescriptor_name_feature", "_UI_ExternalResourceDescriptor_type"),
				 MyTrainPackage.Literals.EXTERNAL_RESOURCE_DESCRIPTOR__NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * The path is edited as generic text, and nothing here checks its form.
	 */
	protected void addPathPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ExternalResourceDescriptor_path_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ExternalResourceDescriptor_path_feature", "_UI_ExternalResourceDescriptor_type"),
				 MyTrainPackage.Literals.EXTERNAL_RESOURCE_DESCRIPTOR__PATH,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * Width and height take the integral value icon, which marks them as whole numbers.
	 */
	protected void addWidthPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ExternalResourceDescriptor_width_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ExternalResourceDescriptor_width_feature", "_UI_ExternalResourceDescriptor_type"),
				 MyTrainPackage.Literals.EXTERNAL_RESOURCE_DESCRIPTOR__WIDTH,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * Height mirrors width in every argument except the feature and its strings.
	 */
	protected void addHeightPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ExternalResourceDescriptor_height_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ExternalResourceDescriptor_height_feature", "_UI_ExternalResourceDescriptor_type"),
				 MyTrainPackage.Literals.EXTERNAL_RESOURCE_DESCRIPTOR__HEIGHT,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * The date uses the generic value icon, like the text rows.
	 */
	protected void addDatePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ExternalResourceDescriptor_date_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ExternalResourceDescriptor_date_feature", "_UI_ExternalResourceDescriptor_type"),
				 MyTrainPackage.Literals.EXTERNAL_RESOURCE_DESCRIPTOR__DATE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	@Override
	public Object getImage(Object object) {
		// One bundled icon serves all descriptors, whatever resource they describe.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/ExternalResourceDescriptor"));
	}

	@Override
	public String getText(Object object) {
		// Example: name "map" shows map, while a null or empty name falls back to the localized
		// type name.
		String label = ((ExternalResourceDescriptor)object).getName();
		return label == null || label.length() == 0 ? getString("_UI_ExternalResourceDescriptor_type") : label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Child bookkeeping is refreshed before the switch decides which viewer update to send.
		updateChildren(notification);

		// Changes to any of the six own properties update only the label, and none of them
		// triggers a content refresh; anything else, inherited features included, goes to the
		// parent provider.
		switch (notification.getFeatureID(ExternalResourceDescriptor.class)) {
			case MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR__CATEGORY:
			case MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR__NAME:
			case MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR__PATH:
			case MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR__WIDTH:
			case MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR__HEIGHT:
			case MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR__DATE:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}
}
