package org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.provider;

import java.util.Collection;
import java.util.List;

import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.model.MyTrain.provider.ContributorItemItemProvider;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.DecoderMesuredItem;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.SdmuFactory;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.SdmuPackage;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.DecoderMesuredItem} object.
 */
public class DecoderMesuredItemItemProvider extends ContributorItemItemProvider {
	
	/**
	 * This constructs an instance from a factory.
	 */
	public DecoderMesuredItemItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is built once per provider and then cached, so the object passed on later calls
		// has no effect. The super call creates the list and adds the inherited descriptors first.
		// The calls below append after them, in display order.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addSdmuPropertyDescriptor(object);
			addModePropertyDescriptor(object);
			addFallbackModePropertyDescriptor(object);
			addKphTableMainPropertyDescriptor(object);
			addKphTableShuntingPropertyDescriptor(object);
			addMaxKphPropertyDescriptor(object);
			addStatePropertyDescriptor(object);
			addLastTableUpdatePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Sdmu feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addSdmuPropertyDescriptor(Object object) {
		// The labels use MesuredItem keys because this feature belongs to that type. The third
		// flag sorts the offered choices, and no static image is given.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_MesuredItem_sdmu_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_MesuredItem_sdmu_feature", "_UI_MesuredItem_type"),
				 SdmuPackage.Literals.MESURED_ITEM__SDMU,
				 true,
				 false,
				 true,
				 null,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Mode feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addModePropertyDescriptor(Object object) {
		// The flags make the value settable, single-line and unsorted. The same settings are
		// repeated in the attribute descriptors that follow.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DecoderMesuredItem_mode_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DecoderMesuredItem_mode_feature", "_UI_DecoderMesuredItem_type"),
				 SdmuPackage.Literals.DECODER_MESURED_ITEM__MODE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Fallback Mode feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addFallbackModePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DecoderMesuredItem_fallbackMode_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DecoderMesuredItem_fallbackMode_feature", "_UI_DecoderMesuredItem_type"),
				 SdmuPackage.Literals.DECODER_MESURED_ITEM__FALLBACK_MODE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Kph Table Main feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addKphTableMainPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DecoderMesuredItem_kphTableMain_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DecoderMesuredItem_kphTableMain_feature", "_UI_DecoderMesuredItem_type"),
				 SdmuPackage.Literals.DECODER_MESURED_ITEM__KPH_TABLE_MAIN,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Kph Table Shunting feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addKphTableShuntingPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DecoderMesuredItem_kphTableShunting_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DecoderMesuredItem_kphTableShunting_feature", "_UI_DecoderMesuredItem_type"),
				 SdmuPackage.Literals.DECODER_MESURED_ITEM__KPH_TABLE_SHUNTING,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Max Kph feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addMaxKphPropertyDescriptor(Object object) {
		// REAL_VALUE_IMAGE marks this as a numeric value, unlike the generic image used for the
		// other attributes.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DecoderMesuredItem_maxKph_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DecoderMesuredItem_maxKph_feature", "_UI_DecoderMesuredItem_type"),
				 SdmuPackage.Literals.DECODER_MESURED_ITEM__MAX_KPH,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.REAL_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the State feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addStatePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DecoderMesuredItem_state_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DecoderMesuredItem_state_feature", "_UI_DecoderMesuredItem_type"),
				 SdmuPackage.Literals.DECODER_MESURED_ITEM__STATE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Last Table Update feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addLastTableUpdatePropertyDescriptor(Object object) {
		// The resource key starts with a capital L, unlike the other feature keys. It must match
		// the properties entry exactly as spelled.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DecoderMesuredItem_LastTableUpdate_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DecoderMesuredItem_LastTableUpdate_feature", "_UI_DecoderMesuredItem_type"),
				 SdmuPackage.Literals.DECODER_MESURED_ITEM__LAST_TABLE_UPDATE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// This follows the same lazy pattern as the property descriptors. Inherited children
		// features come first, then REPORT. That makes REPORT a candidate feature for add, remove
		// and move commands.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(SdmuPackage.Literals.DECODER_MESURED_ITEM__REPORT);
		}
		return childrenFeatures;
	}

	/**
	 * This returns the child feature for the given child.
	 * <!-- begin-user-doc --> 
	 * <!-- end-user-doc -->
	 */
	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		// This only delegates to the superclass and changes nothing.
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the DecoderMesuredItem image.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/DecoderMesuredItem"));
	}

	/**
	 * This returns the label text of the object containing the adapted one.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public String getText(Object object) {
		// The label is not this item's own. It is the text the shared label provider gives for the
		// container. The cast requires an EObject.
		return ModelManager.getInstance().getLabelProvider().getText(((EObject) object).eContainer());
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// This runs before the switch so that cached children are current when the viewer
		// notification fires.
		updateChildren(notification);

		// The case numbers are DecoderMesuredItem feature IDs as numbered in SdmuPackage. They are
		// not tied to the feature literals, so adding, removing or reordering features in the
		// model shifts them, and changes silently go to the wrong branch.
		switch (notification.getFeatureID(DecoderMesuredItem.class)) {
			case 3:
			case 4:
			case 5:
			case 6:
			case 8:
			case 9:
			case 10:
				// These attribute changes update only the notifier's label. Its children are not
				// refreshed.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			case 7:
				// Feature 7 gets a content refresh with no label update, so the viewer re-reads
				// the notifier's children.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		// Any other feature ID, including those of inherited features, is handled by the
		// superclass.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// Inherited child descriptors are collected first. A new DMIReporting instance is created
		// on every call and offered under REPORT.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(SdmuPackage.Literals.DECODER_MESURED_ITEM__REPORT,
				 SdmuFactory.eINSTANCE.createDMIReporting()));
	}

}
