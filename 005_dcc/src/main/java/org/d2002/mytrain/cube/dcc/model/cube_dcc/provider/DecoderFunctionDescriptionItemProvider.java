/*
 * Supplies the editor view of one decoder function description: its property sheet rows, tree
 * icon, label and viewer refreshes. getPropertyDescriptors builds the six property rows once and
 * caches them in the inherited list, getText and getImage give what a tree shows for the object,
 * and notifyChanged turns changes of those six attributes into label refreshes. The adapter
 * factory handed to the constructor is cast two ways: to ComposeableAdapterFactory, to reach the
 * root factory for each descriptor, and to IChildCreationExtender, to find the resource locator
 * for strings and images. It must therefore implement both.
 */
package org.d2002.mytrain.cube.dcc.model.cube_dcc.provider;

import java.util.List;

import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DecoderFunctionDescription;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IChildCreationExtender;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemColorProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITableItemColorProvider;
import org.eclipse.emf.edit.provider.ITableItemLabelProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link org.d2002.mytrain.cube.dcc.model.cube_dcc.DecoderFunctionDescription} object.
 */
public class DecoderFunctionDescriptionItemProvider extends ItemProviderAdapter implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource,
		ITableItemLabelProvider,
		ITableItemColorProvider,
		IItemColorProvider
{
	public DecoderFunctionDescriptionItemProvider(AdapterFactory adapterFactory)
	{
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object)
	{
		// The null check makes the rows get built only on the first call, and every later call
		// returns the same cached list.
		if (itemPropertyDescriptors == null)
		{
			// Creates the empty list that the add methods below append to; an add method called
			// before this would hit a null list.
			super.getPropertyDescriptors(object);

			// The order of these calls is the order of the rows handed to the property sheet.
			addNumberPropertyDescriptor(object);
			addBehaviorPropertyDescriptor(object);
			addNamePropertyDescriptor(object);
			addTypePropertyDescriptor(object);
			addActivatedPropertyDescriptor(object);
			addActionPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addNumberPropertyDescriptor(Object object)
	{
		// The flags after the feature make the value settable, single-line and with unsorted
		// choices, shown with the integer icon; the two nulls give no category and no filter
		// flags. The description is the shared pattern filled with the feature name and the type
		// name from the resource bundle.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_DecoderFunctionDescription_number_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_DecoderFunctionDescription_number_feature", "_UI_DecoderFunctionDescription_type"),
				Cube_dccPackage.Literals.DECODER_FUNCTION_DESCRIPTION__NUMBER, true, false, false, ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE, null, null));
	}

	protected void addBehaviorPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_DecoderFunctionDescription_behavior_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_DecoderFunctionDescription_behavior_feature", "_UI_DecoderFunctionDescription_type"),
				Cube_dccPackage.Literals.DECODER_FUNCTION_DESCRIPTION__BEHAVIOR, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addNamePropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_DecoderFunctionDescription_name_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_DecoderFunctionDescription_name_feature", "_UI_DecoderFunctionDescription_type"),
				Cube_dccPackage.Literals.DECODER_FUNCTION_DESCRIPTION__NAME, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addTypePropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_DecoderFunctionDescription_type_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_DecoderFunctionDescription_type_feature", "_UI_DecoderFunctionDescription_type"),
				Cube_dccPackage.Literals.DECODER_FUNCTION_DESCRIPTION__TYPE, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addActivatedPropertyDescriptor(Object object)
	{
		// Same settings as the number row, but with the boolean value icon.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_DecoderFunctionDescription_activated_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_DecoderFunctionDescription_activated_feature", "_UI_DecoderFunctionDescription_type"),
				Cube_dccPackage.Literals.DECODER_FUNCTION_DESCRIPTION__ACTIVATED, true, false, false, ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE, null, null));
	}

	protected void addActionPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_DecoderFunctionDescription_action_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_DecoderFunctionDescription_action_feature", "_UI_DecoderFunctionDescription_type"),
				Cube_dccPackage.Literals.DECODER_FUNCTION_DESCRIPTION__ACTION, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	@Override
	public Object getImage(Object object)
	{
		// The icon is looked up through the same resource locator as the strings, then passed
		// through overlayImage so that inherited decorations can be laid over it.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/DecoderFunctionDescription.png"));
	}

	/**
	 * "F" + number followed by the name, for example "F0 Feux blancs/rouges".
	 */
	@Override
	public String getText(Object object)
	{
		DecoderFunctionDescription decoderFunctionDescription = (DecoderFunctionDescription) object;
		String label = decoderFunctionDescription.getName();
		// A null or empty name leaves only the prefix: number 3 with name "Horn" gives "F3 Horn",
		// and number 3 with no name gives just "F3".
		return label == null || label.length() == 0 ? "F" + decoderFunctionDescription.getNumber() : "F" + decoderFunctionDescription.getNumber() + " "
				+ label;
	}

	@Override
	public void notifyChanged(Notification notification)
	{
		// Child wrappers kept for the notifier are updated before any viewer is told about the
		// change.
		updateChildren(notification);

		// Each of the six attributes only affects the label, so the notification asks for a label
		// update (last flag true) without a content refresh (first flag false). The return skips
		// the superclass, which gets only features not listed here.
		switch (notification.getFeatureID(DecoderFunctionDescription.class))
		{
			case Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION__NUMBER:
			case Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION__BEHAVIOR:
			case Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION__NAME:
			case Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION__TYPE:
			case Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION__ACTIVATED:
			case Cube_dccPackage.DECODER_FUNCTION_DESCRIPTION__ACTION:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	public ResourceLocator getResourceLocator()
	{
		// This ties the provider to a factory that implements IChildCreationExtender; any other
		// factory makes this cast throw ClassCastException.
		return ((IChildCreationExtender) adapterFactory).getResourceLocator();
	}

}
