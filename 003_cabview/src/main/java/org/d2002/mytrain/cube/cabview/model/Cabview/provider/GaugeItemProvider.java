/*
 * Extends the control provider for gauges: its descriptor and children lists start with everything
 * the control provider builds, then add the zero position, the area and the scale range.
 * Notifications for gauge features are handled here, and all others fall through to the control
 * provider's handling.
 */
package org.d2002.mytrain.cube.cabview.model.Cabview.provider;

import java.util.Collection;
import java.util.List;

import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewFactory;
import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewPackage;
import org.d2002.mytrain.cube.cabview.model.Cabview.Gauge;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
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
 * This is the item provider adapter for a {@link org.d2002.mytrain.cube.cabview.model.Cabview.Gauge} object.
 */
public class GaugeItemProvider extends ControlItemProvider implements IEditingDomainItemProvider,
	IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public GaugeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is built only when it is null, so the super call, which makes the same check,
		// fills in the control descriptors and this method appends after them.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addZeroPosPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addZeroPosPropertyDescriptor(Object object) {
		// Settable, shown with the integral value image, with no category.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Gauge_zeroPos_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Gauge_zeroPos_feature", "_UI_Gauge_type"),
				 CabviewPackage.Literals.GAUGE__ZERO_POS,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE,
				 null,
				 null));
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// Area and scale range come after the control's five containment features.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(CabviewPackage.Literals.GAUGE__AREA);
			childrenFeatures.add(CabviewPackage.Literals.GAUGE__SCALE_RANGE);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// IDs 13 and 14 refresh the children and 15 only the label.
		switch (notification.getFeatureID(Gauge.class)) {
			case 13:
			case 14:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			case 15:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Any other ID, including every Control feature, is handled by ControlItemProvider, which
		// runs updateChildren again.
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// The control's child descriptors are listed first.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(CabviewPackage.Literals.GAUGE__AREA,
				 CabviewFactory.eINSTANCE.createImageBound()));

		newChildDescriptors.add
			(createChildParameter
				(CabviewPackage.Literals.GAUGE__SCALE_RANGE,
				 CabviewFactory.eINSTANCE.createRange()));
	}

	@Override
	public String getCreateChildText(Object owner, Object feature, Object child, Collection<?> selection) {
		// The area is a third ImageBound next to the position and the image size
		if (feature == CabviewPackage.Literals.GAUGE__AREA)
			return getString("_UI_CreateChild_text2",
					new Object[] { getTypeText(child), getFeatureText(feature), getTypeText(owner) });

		return super.getCreateChildText(owner, feature, child, selection);
	}

}
