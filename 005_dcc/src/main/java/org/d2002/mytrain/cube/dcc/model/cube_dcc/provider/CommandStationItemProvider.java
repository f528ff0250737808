package org.d2002.mytrain.cube.dcc.model.cube_dcc.provider;

import java.util.Collection;
import java.util.List;

import org.d2002.mytrain.core.model.MyTrain.provider.IdentifiableItemItemProvider;
import org.d2002.mytrain.core.rwt.ResourceManager;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStation;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStationStatus;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccPackage;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a
 * {@link org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStation} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public class CommandStationItemProvider extends IdentifiableItemItemProvider
{
	/**
	 * This constructs an instance from a factory and a notifier.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public CommandStationItemProvider(AdapterFactory adapterFactory)
	{
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object)
	{
		if (itemPropertyDescriptors == null)
		{
			super.getPropertyDescriptors(object);

			addStatusPropertyDescriptor(object);
			addNamePropertyDescriptor(object);
			addDecoderOnProgrammingTrackPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Status feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addStatusPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_CommandStation_status_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_CommandStation_status_feature", "_UI_CommandStation_type"), Cube_dccPackage.Literals.COMMAND_STATION__STATUS, true,
				false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addNamePropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_CommandStation_name_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_CommandStation_name_feature", "_UI_CommandStation_type"), Cube_dccPackage.Literals.COMMAND_STATION__NAME, true, false,
				false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Decoder On Programming Track feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addDecoderOnProgrammingTrackPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_CommandStation_decoderOnProgrammingTrack_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_CommandStation_decoderOnProgrammingTrack_feature", "_UI_CommandStation_type"),
				Cube_dccPackage.Literals.COMMAND_STATION__DECODER_ON_PROGRAMMING_TRACK, true, false, true, null, null, null));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public Object getImage(Object object)
	{
		CommandStation cs = (CommandStation) object;
		return ResourceManager.Overlay.getImage(getCommandStationStatusOverlay(cs.getStatus()));
	}

	public static ResourceManager.Overlay getCommandStationStatusOverlay(CommandStationStatus status)
	{
		switch (status)
		{
			case DEACTIVATED:
				return null;
			case POWER_OFF:
				return ResourceManager.Overlay.OVL_OFF;
			case POWER_ON:
				return ResourceManager.Overlay.OVL_ON;
			case OVERLOAD:
				return ResourceManager.Overlay.OVL_FLASH;
			case SERVICE:
				return ResourceManager.Overlay.OVL_CONF;
			case ACTIVATING:
				return ResourceManager.Overlay.OVL_WARNING;
			default:
				return null;
		}
	}

	/**
	 * @generated NOT
	 */
	public String getText(Object object)
	{
		String label = ((CommandStation) object).getName();
		return label == null || label.length() == 0 ? getString("_UI_CommandStation_type") : label;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void notifyChanged(Notification notification)
	{
		updateChildren(notification);
		switch (notification.getFeatureID(CommandStation.class))
		{
			case Cube_dccPackage.COMMAND_STATION__STATUS:
			case Cube_dccPackage.COMMAND_STATION__NAME:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object)
	{
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}
}
