/*
 * Presents network devices. After the inherited id it adds seven properties: device ID, device
 * name, status and four URLs. A device is labelled by its device name, and the label is refreshed
 * when any of the seven features changes. Changes to other features, the id among them, go on to
 * IdentifiableItemItemProvider. MyNetBasicDeviceItemProvider inherits all of this and only
 * replaces the icon.
 */
package org.d2002.mytrain.core.model.MyTrain.provider;

import java.util.List;
import org.d2002.mytrain.core.model.MyTrain.MyNetDevice;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * A device shows its name. Its update report is not a tree child: the device trees list devices
 * only, and the report has its own view.
 */
public class MyNetDeviceItemProvider extends IdentifiableItemItemProvider {
	public MyNetDeviceItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Cached after the first call. Calling super first creates the list and puts the id
		// descriptor ahead of the seven device descriptors, which are appended in the order of the
		// calls below.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addDeviceIDPropertyDescriptor(object);
			addDeviceNamePropertyDescriptor(object);
			addDeviceStatusPropertyDescriptor(object);
			addUrl1PropertyDescriptor(object);
			addUrl2PropertyDescriptor(object);
			addUrl3PropertyDescriptor(object);
			addUrl4PropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addDeviceIDPropertyDescriptor(Object object) {
		// Every device descriptor in this class is settable, single-line and unsorted, with the
		// generic value icon and no category or filter flags. Only the string keys and the feature
		// differ between the seven add methods.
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

	protected void addDeviceNamePropertyDescriptor(Object object) {
		// The device name also drives getText, so editing this property changes the tree label of
		// the device.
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

	protected void addUrl1PropertyDescriptor(Object object) {
		// The four URL descriptors repeat one pattern, with url1 to url4 keys and features. Adding
		// another URL feature needs its own add method, a call in getPropertyDescriptors and a
		// case in notifyChanged.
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

	@Override
	public Object getImage(Object object) {
		// The overlay lets any decoration that overlayImage applies to the object sit on top of
		// the device icon.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/MyNetDevice"));
	}

	@Override
	public String getText(Object object) {
		// The label is the device name rather than the inherited type-plus-id text; a device with
		// a null or empty name shows only the localized type name.
		String label = ((MyNetDevice)object).getDeviceName();
		return label == null || label.length() == 0 ? getString("_UI_MyNetDevice_type") : label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Brings any stored children up to date before listeners are told.
		updateChildren(notification);

		// The feature ID is taken relative to MyNetDevice, so these constants also match
		// notifications sent by subclasses such as basic devices.
		switch (notification.getFeatureID(MyNetDevice.class)) {
			case MyTrainPackage.MY_NET_DEVICE__DEVICE_ID:
			case MyTrainPackage.MY_NET_DEVICE__DEVICE_NAME:
			case MyTrainPackage.MY_NET_DEVICE__DEVICE_STATUS:
			case MyTrainPackage.MY_NET_DEVICE__URL1:
			case MyTrainPackage.MY_NET_DEVICE__URL2:
			case MyTrainPackage.MY_NET_DEVICE__URL3:
			case MyTrainPackage.MY_NET_DEVICE__URL4:
				// Only the device name appears in the label, yet each of the seven features sends
				// a label-only update for the device, since none of them changes its children.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// The id and any feature not listed above are handled by IdentifiableItemItemProvider.
		super.notifyChanged(notification);
	}
}
