/*
 * Supplies the editor view of a decoder: twenty-two property rows on top of those of the folder
 * item provider, three child lists for the tree, an icon, a name-and-address label and viewer
 * refreshes. Property rows and children features are each built once and cached in inherited
 * fields, with the superclass part first, so inherited rows and children come before the decoder's
 * own. notifyChanged sorts model changes into label updates for plain attributes and content
 * refreshes for contained lists, and hands anything else to the folder item provider.
 * collectNewChildDescriptors lists what the editor may create inside a decoder.
 */
package org.d2002.mytrain.cube.dcc.model.cube_dcc.provider;

import java.util.Collection;
import java.util.List;

import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccFactory;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder} object.
 */
public class DecoderItemProvider extends FolderItemItemProvider
{
	public DecoderItemProvider(AdapterFactory adapterFactory)
	{
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object)
	{
		if (itemPropertyDescriptors == null)
		{
			// Runs FolderItemItemProvider's version, which creates the list and adds the name row
			// after anything its own superclass adds, before the decoder rows are appended.
			super.getPropertyDescriptors(object);

			// Call order sets row order. Each add method appends unconditionally, so it must only
			// run inside this null-guarded block, or its row would be added again on every call.
			addAddressPropertyDescriptor(object);
			addSpeedPropertyDescriptor(object);
			addDirectionPropertyDescriptor(object);
			addFunctionStatePropertyDescriptor(object);
			addImagePropertyDescriptor(object);
			addProgrammingCommandStationPropertyDescriptor(object);
			addUserIDPropertyDescriptor(object);
			addProgrammedAddressPropertyDescriptor(object);
			addAccelerationPropertyDescriptor(object);
			addDecelerationPropertyDescriptor(object);
			addVstartPropertyDescriptor(object);
			addVmidPropertyDescriptor(object);
			addVhighPropertyDescriptor(object);
			addManufacturerVersionPropertyDescriptor(object);
			addManufacturerIDPropertyDescriptor(object);
			addDcEnabledPropertyDescriptor(object);
			addInvertedDirectionPropertyDescriptor(object);
			addBidirEnabledPropertyDescriptor(object);
			addSpeedTableEnabledPropertyDescriptor(object);
			addKphPropertyDescriptor(object);
			addLastModifiedCVPropertyDescriptor(object);
			addTranscientPropertyDescriptor(object);
		}
		// After the first call this is always the same cached list object.
		return itemPropertyDescriptors;
	}

	protected void addAddressPropertyDescriptor(Object object)
	{
		// Settable, single-line, unsorted choices, generic icon, no category and no filter flags.
		// The description is the shared pattern filled with the address feature name and the
		// Decoder type name. The other add methods differ only in feature, icon and the flags
		// noted on them.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Decoder_address_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_Decoder_address_feature", "_UI_Decoder_type"),
				Cube_dccPackage.Literals.DECODER__ADDRESS, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addSpeedPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Decoder_speed_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_Decoder_speed_feature", "_UI_Decoder_type"),
				Cube_dccPackage.Literals.DECODER__SPEED, true, false, false, ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE, null, null));
	}

	protected void addDirectionPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Decoder_direction_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_Decoder_direction_feature", "_UI_Decoder_type"),
				Cube_dccPackage.Literals.DECODER__DIRECTION, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addFunctionStatePropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Decoder_functionState_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_Decoder_functionState_feature", "_UI_Decoder_type"),
				Cube_dccPackage.Literals.DECODER__FUNCTION_STATE, true, false, false, ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE, null, null));
	}

	protected void addImagePropertyDescriptor(Object object)
	{
		// Here the third flag is true, so the choices offered for the value are sorted, and no
		// fixed icon is given.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Decoder_image_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_Decoder_image_feature", "_UI_Decoder_type"),
				Cube_dccPackage.Literals.DECODER__IMAGE, true, false, true, null, null, null));
	}

	protected void addProgrammingCommandStationPropertyDescriptor(Object object)
	{
		// Sorted choices and no fixed icon, as for the image row.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Decoder_programmingCommandStation_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_Decoder_programmingCommandStation_feature", "_UI_Decoder_type"),
				Cube_dccPackage.Literals.DECODER__PROGRAMMING_COMMAND_STATION, true, false, true, null, null, null));
	}

	protected void addUserIDPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Decoder_userID_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_Decoder_userID_feature", "_UI_Decoder_type"),
				Cube_dccPackage.Literals.DECODER__USER_ID, true, false, false, ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE, null, null));
	}

	protected void addProgrammedAddressPropertyDescriptor(Object object)
	{
		// The first flag is false, so this row is read-only in the property sheet; the same holds
		// for the manufacturerVersion, manufacturerID and lastModifiedCV rows.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Decoder_programmedAddress_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_Decoder_programmedAddress_feature", "_UI_Decoder_type"),
				Cube_dccPackage.Literals.DECODER__PROGRAMMED_ADDRESS, false, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addAccelerationPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Decoder_acceleration_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_Decoder_acceleration_feature", "_UI_Decoder_type"),
				Cube_dccPackage.Literals.DECODER__ACCELERATION, true, false, false, ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE, null, null));
	}

	protected void addDecelerationPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Decoder_deceleration_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_Decoder_deceleration_feature", "_UI_Decoder_type"),
				Cube_dccPackage.Literals.DECODER__DECELERATION, true, false, false, ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE, null, null));
	}

	protected void addVstartPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Decoder_vstart_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_Decoder_vstart_feature", "_UI_Decoder_type"),
				Cube_dccPackage.Literals.DECODER__VSTART, true, false, false, ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE, null, null));
	}

	protected void addVmidPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Decoder_vmid_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_Decoder_vmid_feature", "_UI_Decoder_type"),
				Cube_dccPackage.Literals.DECODER__VMID, true, false, false, ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE, null, null));
	}

	protected void addVhighPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Decoder_vhigh_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_Decoder_vhigh_feature", "_UI_Decoder_type"),
				Cube_dccPackage.Literals.DECODER__VHIGH, true, false, false, ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE, null, null));
	}

	protected void addManufacturerVersionPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Decoder_manufacturerVersion_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_Decoder_manufacturerVersion_feature", "_UI_Decoder_type"),
				Cube_dccPackage.Literals.DECODER__MANUFACTURER_VERSION, false, false, false, ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE, null, null));
	}

	protected void addManufacturerIDPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Decoder_manufacturerID_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_Decoder_manufacturerID_feature", "_UI_Decoder_type"),
				Cube_dccPackage.Literals.DECODER__MANUFACTURER_ID, false, false, false, ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE, null, null));
	}

	protected void addDcEnabledPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Decoder_dcEnabled_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_Decoder_dcEnabled_feature", "_UI_Decoder_type"),
				Cube_dccPackage.Literals.DECODER__DC_ENABLED, true, false, false, ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE, null, null));
	}

	protected void addInvertedDirectionPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Decoder_invertedDirection_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_Decoder_invertedDirection_feature", "_UI_Decoder_type"),
				Cube_dccPackage.Literals.DECODER__INVERTED_DIRECTION, true, false, false, ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE, null, null));
	}

	protected void addBidirEnabledPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Decoder_bidirEnabled_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_Decoder_bidirEnabled_feature", "_UI_Decoder_type"),
				Cube_dccPackage.Literals.DECODER__BIDIR_ENABLED, true, false, false, ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE, null, null));
	}

	protected void addSpeedTableEnabledPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Decoder_speedTableEnabled_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_Decoder_speedTableEnabled_feature", "_UI_Decoder_type"),
				Cube_dccPackage.Literals.DECODER__SPEED_TABLE_ENABLED, true, false, false, ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE, null, null));
	}

	protected void addKphPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Decoder_kph_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_Decoder_kph_feature", "_UI_Decoder_type"),
				Cube_dccPackage.Literals.DECODER__KPH, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addLastModifiedCVPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Decoder_lastModifiedCV_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_Decoder_lastModifiedCV_feature", "_UI_Decoder_type"),
				Cube_dccPackage.Literals.DECODER__LAST_MODIFIED_CV, false, false, false, ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE, null, null));
	}

	protected void addTranscientPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Decoder_transcient_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_Decoder_transcient_feature", "_UI_Decoder_type"),
				Cube_dccPackage.Literals.DECODER__TRANSCIENT, true, false, false, ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE, null, null));
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object)
	{
		// Built once, like the property list. These features are what the tree shows as a
		// decoder's children and what the inherited add, remove and drag-and-drop commands work
		// on.
		if (childrenFeatures == null)
		{
			super.getChildrenFeatures(object);
			// This feature comes from the core MyTrain package, while notifyChanged matches its
			// changes through the DECODER__CONTRIBUTOR feature ID of this package.
			childrenFeatures.add(MyTrainPackage.Literals.CONTRIBUTED_ITEM__CONTRIBUTOR);
			childrenFeatures.add(Cube_dccPackage.Literals.DECODER__FUNCTION_DESCRIPTION);
			childrenFeatures.add(Cube_dccPackage.Literals.DECODER__CV);
		}
		return childrenFeatures;
	}

	@Override
	public Object getImage(Object object)
	{
		// Decoders get their own icon; the folder item provider defines none.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/Decoder.png"));
	}

	/**
	 * The name of the decoder followed by its address, for example "BB 9004 @3".
	 */
	@Override
	public String getText(Object object)
	{
		// The cast assumes the provider is only asked about Decoder objects; any other object
		// throws ClassCastException.
		Decoder decoder = (Decoder) object;
		String label = decoder.getName();
		if (label == null || label.length() == 0)
		{
			// A null or empty name falls back to the translated Decoder type name.
			label = getString("_UI_Decoder_type");
		}
		String address = decoder.getAddress();
		// A null address leaves the label bare, so a decoder named "BB 9004" with no address shows
		// just "BB 9004", and an unnamed decoder at address "3" shows the type name followed by "
		// @3".
		return address == null ? label : label + " @" + address;
	}

	/**
	 * The label shows the name and the address, so changes of both refresh it.
	 */
	@Override
	public void notifyChanged(Notification notification)
	{
		// Child wrappers are updated first, so the refresh fired below sees the current children.
		updateChildren(notification);

		switch (notification.getFeatureID(Decoder.class))
		{
			// Attribute changes only need a label update (flags false, true). The name is not
			// listed because it is a FolderItem feature; its change reaches
			// FolderItemItemProvider.notifyChanged through the super call at the end.
			case Cube_dccPackage.DECODER__ADDRESS:
			case Cube_dccPackage.DECODER__SPEED:
			case Cube_dccPackage.DECODER__DIRECTION:
			case Cube_dccPackage.DECODER__FUNCTION_STATE:
			case Cube_dccPackage.DECODER__USER_ID:
			case Cube_dccPackage.DECODER__PROGRAMMED_ADDRESS:
			case Cube_dccPackage.DECODER__ACCELERATION:
			case Cube_dccPackage.DECODER__DECELERATION:
			case Cube_dccPackage.DECODER__VSTART:
			case Cube_dccPackage.DECODER__VMID:
			case Cube_dccPackage.DECODER__VHIGH:
			case Cube_dccPackage.DECODER__MANUFACTURER_VERSION:
			case Cube_dccPackage.DECODER__MANUFACTURER_ID:
			case Cube_dccPackage.DECODER__DC_ENABLED:
			case Cube_dccPackage.DECODER__INVERTED_DIRECTION:
			case Cube_dccPackage.DECODER__BIDIR_ENABLED:
			case Cube_dccPackage.DECODER__SPEED_TABLE_ENABLED:
			case Cube_dccPackage.DECODER__KPH:
			case Cube_dccPackage.DECODER__LAST_MODIFIED_CV:
			case Cube_dccPackage.DECODER__TRANSCIENT:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			// Changes to the three contained lists ask for a content refresh of the decoder's
			// subtree without a label update (flags true, false), so added, removed or moved
			// children appear in the tree.
			case Cube_dccPackage.DECODER__CONTRIBUTOR:
			case Cube_dccPackage.DECODER__FUNCTION_DESCRIPTION:
			case Cube_dccPackage.DECODER__CV:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		// Every feature not matched above, the name among them, goes on to the folder item
		// provider.
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object)
	{
		// The superclass adds its options first. The contributor list is shown as children but
		// gets no creation option here, only the two lists below do.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// Each call builds a fresh model object from the factory as the value this option would
		// insert, here a new function description.
		newChildDescriptors.add(createChildParameter(Cube_dccPackage.Literals.DECODER__FUNCTION_DESCRIPTION,
				Cube_dccFactory.eINSTANCE.createDecoderFunctionDescription()));

		// Offers a new configuration variable for the decoder's CV list.
		newChildDescriptors.add(createChildParameter(Cube_dccPackage.Literals.DECODER__CV, Cube_dccFactory.eINSTANCE.createConfigurationVariable()));
	}

}
