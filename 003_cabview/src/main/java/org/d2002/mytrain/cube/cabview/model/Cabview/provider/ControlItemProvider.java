/*
 * Supplies the tree, label and property-sheet behaviour of a control in the cab view editor.
 * Property descriptors and children features are built on the first request and cached in fields
 * inherited from the item provider base, after the superclass has added its own, so the gauge and
 * multi-state providers extend the same lists by calling super first. notifyChanged turns model
 * changes into viewer notifications that refresh the children, the label or both, and the icon
 * shows the most severe import message on the control. All strings and images are resolved through
 * CabviewEditPlugin.
 */
package org.d2002.mytrain.cube.cabview.model.Cabview.provider;

import java.util.Collection;
import java.util.List;

import org.d2002.mytrain.core.model.MyTrain.provider.IdentifiableItemItemProvider;
import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewFactory;
import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewPackage;
import org.d2002.mytrain.cube.cabview.model.Cabview.Control;
import org.d2002.mytrain.cube.cabview.model.Cabview.Message;
import org.d2002.mytrain.cube.cabview.model.Cabview.MessageType;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link org.d2002.mytrain.cube.cabview.model.Cabview.Control} object. The
 * factory also uses it as it is for the controls that have no feature of their own (Lever, CombinedControl,
 * DigitalClock, CabSignal); the label and the icon therefore follow the class of the object.
 */
public class ControlItemProvider extends IdentifiableItemItemProvider implements IEditingDomainItemProvider,
	IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public ControlItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is built once per provider instance and reused for every object the provider
		// serves; the superclass call creates the list and adds the inherited descriptors, and the
		// control's own descriptors are appended after them in the order below.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addUnitPropertyDescriptor(object);
			addTypePropertyDescriptor(object);
			addStylePropertyDescriptor(object);
			addMouseControlPropertyDescriptor(object);
			addOrientationPropertyDescriptor(object);
			addDirectionPropertyDescriptor(object);
			addACEFilePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addUnitPropertyDescriptor(Object object) {
		// Settable, single line, choices unsorted, shown with the generic value image, with no
		// category and no filter flags; the other descriptors here differ only in their feature,
		// string keys and image.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Control_unit_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Control_unit_feature", "_UI_Control_type"),
				 CabviewPackage.Literals.CONTROL__UNIT,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Control_type_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Control_type_feature", "_UI_Control_type"),
				 CabviewPackage.Literals.CONTROL__TYPE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addStylePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Control_style_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Control_style_feature", "_UI_Control_type"),
				 CabviewPackage.Literals.CONTROL__STYLE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addMouseControlPropertyDescriptor(Object object) {
		// Shown with the integral value image, unlike the descriptors around it.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Control_mouseControl_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Control_mouseControl_feature", "_UI_Control_type"),
				 CabviewPackage.Literals.CONTROL__MOUSE_CONTROL,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addOrientationPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Control_orientation_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Control_orientation_feature", "_UI_Control_type"),
				 CabviewPackage.Literals.CONTROL__ORIENTATION,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addDirectionPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Control_direction_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Control_direction_feature", "_UI_Control_type"),
				 CabviewPackage.Literals.CONTROL__DIRECTION,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addACEFilePropertyDescriptor(Object object) {
		// The only descriptor in this class with sorted choices (the third flag is true) and no
		// image.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Control_ACEFile_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Control_ACEFile_feature", "_UI_Control_type"),
				 CabviewPackage.Literals.CONTROL__ACE_FILE,
				 true,
				 false,
				 true,
				 null,
				 null,
				 null));
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// Same build-once cache as the property descriptors; these containment features become the
		// node's children in the tree and come after the superclass's.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(CabviewPackage.Literals.CONTROL__POSITION);
			childrenFeatures.add(CabviewPackage.Literals.CONTROL__IMAGE_SIZE);
			childrenFeatures.add(CabviewPackage.Literals.CONTROL__FRAME);
			childrenFeatures.add(CabviewPackage.Literals.CONTROL__VALUE);
			childrenFeatures.add(CabviewPackage.Literals.CONTROL__IMPORT_MESSAGE);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * The icon of the control's class, or, when the import left messages on the control, the icon of the most
	 * severe of them.
	 */
	@Override
	public Object getImage(Object object) {
		// Scans every message and keeps the type with the highest getValue(); on a tie the first
		// one found stays. Example: messages whose types have values 1 and 2 leave the type with
		// value 2.
		Control control = (Control)object;
		MessageType worst = null;
		for (Message message : control.getImportMessage()) {
			if (worst == null || message.getType().getValue() > worst.getValue()) worst = message.getType();
		}
		// With no messages the icon is named after the concrete class, e.g. a Lever object loads
		// full/obj16/Lever.
		if (worst == null) return overlayImage(object, getResourceLocator().getImage("full/obj16/" + control.eClass().getName()));
		switch (worst) {
			case INFO:
				return overlayImage(object, getResourceLocator().getImage("full/obj16/MessageInfo"));
			case WARNING:
				return overlayImage(object, getResourceLocator().getImage("full/obj16/MessageWarning"));
			case ERROR:
				return overlayImage(object, getResourceLocator().getImage("full/obj16/MessageError"));
			// Any type other than the three named ones gets the exception icon.
			default:
				return overlayImage(object, getResourceLocator().getImage("full/obj16/MessageException"));
		}
	}

	/**
	 * The type of the object followed by its control type, e.g. "Gauge AMMETER".
	 */
	@Override
	public String getText(Object object) {
		// The type text comes first; an empty type string leaves only the type text, with no
		// trailing space.
		String label = ((Control)object).getType().toString();
		return label == null || label.length() == 0 ?
			getTypeText(object) :
			getTypeText(object) + " " + label;
	}

	/**
	 * A new import message also changes the icon, so it refreshes both the children and the label.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Brings any cached children up to date before the viewer is told of the change.
		updateChildren(notification);

		// Feature IDs are counted against Control, so these numbers must follow the package's
		// feature order; the two ViewerNotification flags are content refresh, then label update.
		switch (notification.getFeatureID(Control.class)) {
			// These features change only the label.
			case 1:
			case 2:
			case 3:
			case 4:
			case 7:
			case 8:
			case 12:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			// These features refresh the children but not the label.
			case 5:
			case 6:
			case 9:
			case 10:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			// This feature refreshes both the children and the label.
			case 11:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, true));
				return;
		}
		// Any other feature is handled by the superclass.
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// The superclass descriptors come first; each entry below offers a fresh instance as the
		// new child of one feature, so position and image size each offer their own ImageBound.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(CabviewPackage.Literals.CONTROL__POSITION,
				 CabviewFactory.eINSTANCE.createImageBound()));

		newChildDescriptors.add
			(createChildParameter
				(CabviewPackage.Literals.CONTROL__IMAGE_SIZE,
				 CabviewFactory.eINSTANCE.createImageBound()));

		newChildDescriptors.add
			(createChildParameter
				(CabviewPackage.Literals.CONTROL__FRAME,
				 CabviewFactory.eINSTANCE.createNumberOfFrame()));

		newChildDescriptors.add
			(createChildParameter
				(CabviewPackage.Literals.CONTROL__VALUE,
				 CabviewFactory.eINSTANCE.createValue()));

		newChildDescriptors.add
			(createChildParameter
				(CabviewPackage.Literals.CONTROL__IMPORT_MESSAGE,
				 CabviewFactory.eINSTANCE.createMessage()));
	}

	@Override
	public String getCreateChildText(Object owner, Object feature, Object child, Collection<?> selection) {
		// Position and image size both hold an ImageBound, so their child labels name the feature as well
		boolean qualify =
				feature == CabviewPackage.Literals.CONTROL__POSITION ||
				feature == CabviewPackage.Literals.CONTROL__IMAGE_SIZE;

		// The qualified label is filled with the child type, the feature text and the owner type,
		// so the two ImageBound entries can be told apart.
		if (qualify)
			return getString("_UI_CreateChild_text2",
					new Object[] { getTypeText(child), getFeatureText(feature), getTypeText(owner) });

		return super.getCreateChildText(owner, feature, child, selection);
	}

	@Override
	public ResourceLocator getResourceLocator() {
		// getString and the image lookups in getImage resolve through this locator.
		return CabviewEditPlugin.INSTANCE;
	}

}
