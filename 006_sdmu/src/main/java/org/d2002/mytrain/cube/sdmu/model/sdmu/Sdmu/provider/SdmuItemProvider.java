package org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.provider;

import java.util.Collection;
import java.util.List;

import org.d2002.mytrain.core.model.MyTrain.provider.IdentifiableItemItemProvider;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.Sdmu;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.SdmuPackage;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IChildCreationExtender;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.Sdmu} object.
 */
public class SdmuItemProvider extends IdentifiableItemItemProvider {

	/**
	 * This constructs an instance from a factory.
	 */
	public SdmuItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
			addReconnectPropertyDescriptor(object);
			addAddressPropertyDescriptor(object);
			addWheelDiameterPropertyDescriptor(object);
			addScalePropertyDescriptor(object);
			addFirmwarePropertyDescriptor(object);
			addMileagePropertyDescriptor(object);
			addSpeedPropertyDescriptor(object);
			addAccelerationPropertyDescriptor(object);
			addConnectedPropertyDescriptor(object);
			addDemoSpeedPropertyDescriptor(object);
			addDemoAccelerationPropertyDescriptor(object);
			addDemoConnectionLostPropertyDescriptor(object);
			addErrorCodePropertyDescriptor(object);
			addMesuredItemPropertyDescriptor(object);
			addSampleCountPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Name feature.
	 */
	protected void addNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Sdmu_name_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Sdmu_name_feature", "_UI_Sdmu_type"),
				 SdmuPackage.Literals.SDMU__NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Reconnect feature.
	 */
	protected void addReconnectPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Sdmu_reconnect_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Sdmu_reconnect_feature", "_UI_Sdmu_type"),
				 SdmuPackage.Literals.SDMU__RECONNECT,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Address feature.
	 */
	protected void addAddressPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Sdmu_address_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Sdmu_address_feature", "_UI_Sdmu_type"),
				 SdmuPackage.Literals.SDMU__ADDRESS,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Wheel Diameter feature.
	 */
	protected void addWheelDiameterPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Sdmu_wheelDiameter_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Sdmu_wheelDiameter_feature", "_UI_Sdmu_type"),
				 SdmuPackage.Literals.SDMU__WHEEL_DIAMETER,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.REAL_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Scale feature.
	 */
	protected void addScalePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Sdmu_scale_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Sdmu_scale_feature", "_UI_Sdmu_type"),
				 SdmuPackage.Literals.SDMU__SCALE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Firmware feature.
	 */
	protected void addFirmwarePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Sdmu_firmware_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Sdmu_firmware_feature", "_UI_Sdmu_type"),
				 SdmuPackage.Literals.SDMU__FIRMWARE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Mileage feature.
	 */
	protected void addMileagePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Sdmu_mileage_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Sdmu_mileage_feature", "_UI_Sdmu_type"),
				 SdmuPackage.Literals.SDMU__MILEAGE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.REAL_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Speed feature.
	 */
	protected void addSpeedPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Sdmu_speed_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Sdmu_speed_feature", "_UI_Sdmu_type"),
				 SdmuPackage.Literals.SDMU__SPEED,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.REAL_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Acceleration feature.
	 */
	protected void addAccelerationPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Sdmu_acceleration_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Sdmu_acceleration_feature", "_UI_Sdmu_type"),
				 SdmuPackage.Literals.SDMU__ACCELERATION,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.REAL_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Connected feature.
	 */
	protected void addConnectedPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Sdmu_connected_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Sdmu_connected_feature", "_UI_Sdmu_type"),
				 SdmuPackage.Literals.SDMU__CONNECTED,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Demo Speed feature.
	 */
	protected void addDemoSpeedPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Sdmu_demoSpeed_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Sdmu_demoSpeed_feature", "_UI_Sdmu_type"),
				 SdmuPackage.Literals.SDMU__DEMO_SPEED,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.REAL_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Demo Acceleration feature.
	 */
	protected void addDemoAccelerationPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Sdmu_demoAcceleration_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Sdmu_demoAcceleration_feature", "_UI_Sdmu_type"),
				 SdmuPackage.Literals.SDMU__DEMO_ACCELERATION,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.REAL_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Demo Connection Lost feature.
	 */
	protected void addDemoConnectionLostPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Sdmu_demoConnectionLost_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Sdmu_demoConnectionLost_feature", "_UI_Sdmu_type"),
				 SdmuPackage.Literals.SDMU__DEMO_CONNECTION_LOST,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Error Code feature.
	 */
	protected void addErrorCodePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Sdmu_errorCode_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Sdmu_errorCode_feature", "_UI_Sdmu_type"),
				 SdmuPackage.Literals.SDMU__ERROR_CODE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Mesured Item feature.
	 */
	protected void addMesuredItemPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Sdmu_mesuredItem_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Sdmu_mesuredItem_feature", "_UI_Sdmu_type"),
				 SdmuPackage.Literals.SDMU__MESURED_ITEM,
				 true,
				 false,
				 true,
				 null,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Sample Count feature.
	 */
	protected void addSampleCountPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Sdmu_sampleCount_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Sdmu_sampleCount_feature", "_UI_Sdmu_type"),
				 SdmuPackage.Literals.SDMU__SAMPLE_COUNT,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This returns SDMU32.PNG, the icon of the new SDMU button.
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("misc/SDMU32.PNG"));
	}

	/**
	 * This returns the type label followed by the name, or the type label alone when there is
	 * no name.
	 */
	@Override
	public String getText(Object object) {
		String label = ((Sdmu)object).getName();
		return label == null || label.length() == 0 ?
			getString("_UI_Sdmu_type") :
			getString("_UI_Sdmu_type") + " " + label;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		switch (notification.getFeatureID(Sdmu.class)) {
			case SdmuPackage.SDMU__NAME:
			case SdmuPackage.SDMU__RECONNECT:
			case SdmuPackage.SDMU__ADDRESS:
			case SdmuPackage.SDMU__WHEEL_DIAMETER:
			case SdmuPackage.SDMU__SCALE:
			case SdmuPackage.SDMU__FIRMWARE:
			case SdmuPackage.SDMU__MILEAGE:
			case SdmuPackage.SDMU__SPEED:
			case SdmuPackage.SDMU__ACCELERATION:
			case SdmuPackage.SDMU__CONNECTED:
			case SdmuPackage.SDMU__DEMO_SPEED:
			case SdmuPackage.SDMU__DEMO_ACCELERATION:
			case SdmuPackage.SDMU__DEMO_CONNECTION_LOST:
			case SdmuPackage.SDMU__ERROR_CODE:
			case SdmuPackage.SDMU__SAMPLE_COUNT:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object. An Sdmu contains nothing of its own.
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator of the adapter factory, the SDMU bundle's one, for this item
	 * provider's strings and icons and for those of Sdmu2ItemProvider.
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		return ((IChildCreationExtender)adapterFactory).getResourceLocator();
	}

}
