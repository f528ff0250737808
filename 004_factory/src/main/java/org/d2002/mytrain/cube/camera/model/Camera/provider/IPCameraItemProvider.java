package org.d2002.mytrain.cube.camera.model.Camera.provider;

import java.util.List;

import org.d2002.mytrain.core.model.MyTrain.provider.IdentifiableItemItemProvider;
import org.d2002.mytrain.cube.camera.model.Camera.CameraPackage;
import org.d2002.mytrain.cube.camera.model.Camera.IPCamera;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link org.d2002.mytrain.cube.camera.model.Camera.IPCamera} object.
 * Strings and icons come from the camera bundle, through the adapter factory (see
 * IdentifiableItemItemProvider.getResourceLocator).
 */
public class IPCameraItemProvider extends IdentifiableItemItemProvider {

	public IPCameraItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
			addUrlPropertyDescriptor(object);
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
				 getString("_UI_Camera_name_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Camera_name_feature", "_UI_Camera_type"),
				 CameraPackage.Literals.CAMERA__NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Url feature.
	 */
	protected void addUrlPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_IPCamera_url_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_IPCamera_url_feature", "_UI_IPCamera_type"),
				 CameraPackage.Literals.IP_CAMERA__URL,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/IPCamera.png"));
	}

	/**
	 * The name of the camera, or the type label when it has none.
	 */
	@Override
	public String getText(Object object) {
		String label = ((IPCamera)object).getName();
		return label == null || label.length() == 0 ?
			getString("_UI_IPCamera_type") :
			label;
	}

	/**
	 * A new name or URL refreshes the label of the camera in the viewers.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		switch (notification.getFeatureID(IPCamera.class)) {
			case CameraPackage.IP_CAMERA__NAME:
			case CameraPackage.IP_CAMERA__URL:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

}
