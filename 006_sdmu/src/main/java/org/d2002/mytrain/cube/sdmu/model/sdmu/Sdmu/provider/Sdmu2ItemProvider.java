package org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.provider;

import java.util.Collection;
import java.util.List;

import org.d2002.mytrain.core.model.MyTrain.MyTrainFactory;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.Sdmu2;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.SdmuPackage;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.Sdmu2} object.
 */
public class Sdmu2ItemProvider extends SdmuItemProvider {
	
	/**
	 * This constructs an instance from a factory.
	 */
	public Sdmu2ItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is built once and cached. The super call first adds the SdmuItemProvider
		// descriptors, so those appear before the device and battery features added below.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addDeviceIDPropertyDescriptor(object);
			addDeviceNamePropertyDescriptor(object);
			addDeviceStatusPropertyDescriptor(object);
			addUrl1PropertyDescriptor(object);
			addUrl2PropertyDescriptor(object);
			addUrl3PropertyDescriptor(object);
			addUrl4PropertyDescriptor(object);
			addBatteryVoltagePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Device ID feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addDeviceIDPropertyDescriptor(Object object) {
		// The device features come from MyTrainPackage and use MyNetDevice resource keys, not
		// Sdmu2 ones. Each one is settable, single-line and unsorted.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_MyNetDevice_deviceID_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_MyNetDevice_deviceID_feature", "_UI_MyNetDevice_type"),
				 MyTrainPackage.Literals.MY_NET_DEVICE__DEVICE_ID,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Device Name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addDeviceNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_MyNetDevice_deviceName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_MyNetDevice_deviceName_feature", "_UI_MyNetDevice_type"),
				 MyTrainPackage.Literals.MY_NET_DEVICE__DEVICE_NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Device Status feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addDeviceStatusPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_MyNetDevice_deviceStatus_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_MyNetDevice_deviceStatus_feature", "_UI_MyNetDevice_type"),
				 MyTrainPackage.Literals.MY_NET_DEVICE__DEVICE_STATUS,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Url1 feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addUrl1PropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_MyNetDevice_url1_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_MyNetDevice_url1_feature", "_UI_MyNetDevice_type"),
				 MyTrainPackage.Literals.MY_NET_DEVICE__URL1,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Url2 feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addUrl2PropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_MyNetDevice_url2_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_MyNetDevice_url2_feature", "_UI_MyNetDevice_type"),
				 MyTrainPackage.Literals.MY_NET_DEVICE__URL2,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Url3 feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addUrl3PropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_MyNetDevice_url3_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_MyNetDevice_url3_feature", "_UI_MyNetDevice_type"),
				 MyTrainPackage.Literals.MY_NET_DEVICE__URL3,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Url4 feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addUrl4PropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_MyNetDevice_url4_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_MyNetDevice_url4_feature", "_UI_MyNetDevice_type"),
				 MyTrainPackage.Literals.MY_NET_DEVICE__URL4,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Battery Voltage feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addBatteryVoltagePropertyDescriptor(Object object) {
		// REAL_VALUE_IMAGE marks the voltage as a numeric value.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Sdmu2_batteryVoltage_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Sdmu2_batteryVoltage_feature", "_UI_Sdmu2_type"),
				 SdmuPackage.Literals.SDMU2__BATTERY_VOLTAGE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.REAL_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This returns SDMU232.PNG.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Object getImage(Object object) {
		// The path is looked up exactly as written, including the upper-case extension. Where
		// resources load case-sensitively, a file renamed in a different case will not be found.
		return overlayImage(object, getResourceLocator().getImage("misc/SDMU232.PNG"));
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public String getText(Object object) {
		// The cast requires a Sdmu2. A null or empty name gives the bare type label. Otherwise the
		// name follows the type label after one space, so the name "A1" gives the type label plus
		// " A1".
		String label = ((Sdmu2)object).getName();
		return label == null || label.length() == 0 ?
			getString("_UI_Sdmu2_type") :
			getString("_UI_Sdmu2_type") + " " + label;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// This runs before the switch so that cached children are updated even when the change is
		// handled here.
		updateChildren(notification);

		// These feature IDs are numbered for Sdmu2 in SdmuPackage, with inherited features counted
		// first. Any change to the model's features shifts them, and nothing here reports the
		// mismatch.
		switch (notification.getFeatureID(Sdmu2.class)) {
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
				// These nine features update only the notifier's label. No child refresh is
				// requested.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			default:
				// All other IDs, containment changes included, are handled by SdmuItemProvider.
				super.notifyChanged(notification);
				return;
		}
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// Inherited child descriptors come first. A new Report is created on every call and
		// offered under the update report feature.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(MyTrainPackage.Literals.MY_NET_DEVICE__UPDATE_REPORT,
				 MyTrainFactory.eINSTANCE.createReport()));
	}

}
