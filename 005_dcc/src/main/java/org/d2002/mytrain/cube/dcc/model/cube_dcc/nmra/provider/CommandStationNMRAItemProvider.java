/*
 * Describes CommandStationNMRA objects to editors. It reuses everything from the command station
 * item provider and adds one editable delay property. Changes to delay refresh the viewer label;
 * every other change goes to the superclass.
 */
package org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra.provider;

import java.util.List;

import org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra.CommandStationNMRA;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra.NmraPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.provider.CommandStationItemProvider;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link CommandStationNMRA} object. Text and image are
 * those of {@link CommandStationItemProvider}.
 */
public class CommandStationNMRAItemProvider extends CommandStationItemProvider
{
	public CommandStationNMRAItemProvider(AdapterFactory adapterFactory)
	{
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object)
	{
		// The descriptor list is built once: first the inherited descriptors, then delay. Later
		// calls return the cached list.
		if (itemPropertyDescriptors == null)
		{
			super.getPropertyDescriptors(object);

			addDelayPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addDelayPropertyDescriptor(Object object)
	{
		// The descriptor is created through the root adapter factory. It is settable, single-line,
		// not sorted and shown with the integral value icon. It also takes its label and
		// description from the _UI_CommandStationNMRA keys.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_CommandStationNMRA_delay_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_CommandStationNMRA_delay_feature", "_UI_CommandStationNMRA_type"),
				NmraPackage.Literals.COMMAND_STATION_NMRA__DELAY, true, false, false, ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE, null, null));
	}

	@Override
	public void notifyChanged(Notification notification)
	{
		// Lets child tracking see the change before the feature-specific handling below.
		updateChildren(notification);

		switch (notification.getFeatureID(CommandStationNMRA.class))
		{
			case NmraPackage.COMMAND_STATION_NMRA__DELAY:
				// Only the label needs refreshing: content refresh is false and label update is
				// true, since delay has no children.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

}
