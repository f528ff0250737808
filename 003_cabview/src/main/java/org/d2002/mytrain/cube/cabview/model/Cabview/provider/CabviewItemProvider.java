/*
 * Edit-layer adapter for a Cabview model object. It supplies property sheet descriptors, tree
 * children, a label and icon, viewer refreshes on change, and the prototypes offered when creating
 * children. The descriptor and children-feature lists are built on first request and cached in
 * inherited fields, with the IdentifiableItemItemProvider entries first. notifyChanged turns model
 * notifications into viewer notifications that either update labels or refresh content. Strings
 * and images come from CabviewEditPlugin, whose delegate locators cover keys that bundle lacks.
 */
package org.d2002.mytrain.cube.cabview.model.Cabview.provider;

import java.util.Collection;
import java.util.List;

import org.d2002.mytrain.core.model.MyTrain.provider.IdentifiableItemItemProvider;
import org.d2002.mytrain.cube.cabview.model.Cabview.Cabview;
import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewFactory;
import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewPackage;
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
 * This is the item provider adapter for a {@link org.d2002.mytrain.cube.cabview.model.Cabview.Cabview} object.
 */
public class CabviewItemProvider extends IdentifiableItemItemProvider implements IEditingDomainItemProvider,
	IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * The factory must be a ComposeableAdapterFactory, since every descriptor below casts it to
	 * reach the root factory.
	 */
	public CabviewItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is built once per provider instance; after the first call, the null check makes
		// every call return the same cached list.
		if (itemPropertyDescriptors == null) {
			// The super call creates the list and adds the inherited descriptors; the calls below
			// append to it, so these nine follow the inherited ones in this order.
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
			addAuthorPropertyDescriptor(object);
			addImportedByPropertyDescriptor(object);
			addCVFNamePropertyDescriptor(object);
			addTypePropertyDescriptor(object);
			addImportDatePropertyDescriptor(object);
			addCVFFilePropertyDescriptor(object);
			addACEFilePropertyDescriptor(object);
			addDocumentationPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * Arguments after the feature are: settable, not multi-line, choices unsorted, generic value
	 * image, no category and no filter flags. The description is a template filled with the
	 * feature label and the type label.
	 */
	protected void addNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Cabview_name_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Cabview_name_feature", "_UI_Cabview_type"),
				 CabviewPackage.Literals.CABVIEW__NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * Same settings as the name descriptor, for the author feature; importedBy, CVFName, type and
	 * importDate repeat the pattern with their own keys.
	 */
	protected void addAuthorPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Cabview_author_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Cabview_author_feature", "_UI_Cabview_type"),
				 CabviewPackage.Literals.CABVIEW__AUTHOR,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addImportedByPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Cabview_importedBy_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Cabview_importedBy_feature", "_UI_Cabview_type"),
				 CabviewPackage.Literals.CABVIEW__IMPORTED_BY,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addCVFNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Cabview_CVFName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Cabview_CVFName_feature", "_UI_Cabview_type"),
				 CabviewPackage.Literals.CABVIEW__CVF_NAME,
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
				 getString("_UI_Cabview_type_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Cabview_type_feature", "_UI_Cabview_type"),
				 CabviewPackage.Literals.CABVIEW__TYPE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addImportDatePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Cabview_importDate_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Cabview_importDate_feature", "_UI_Cabview_type"),
				 CabviewPackage.Literals.CABVIEW__IMPORT_DATE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * Unlike the descriptors above, this one sorts its choice list and shows no static value
	 * image; ACEFile and documentation use the same settings.
	 */
	protected void addCVFFilePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Cabview_CVFFile_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Cabview_CVFFile_feature", "_UI_Cabview_type"),
				 CabviewPackage.Literals.CABVIEW__CVF_FILE,
				 true,
				 false,
				 true,
				 null,
				 null,
				 null));
	}

	protected void addACEFilePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Cabview_ACEFile_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Cabview_ACEFile_feature", "_UI_Cabview_type"),
				 CabviewPackage.Literals.CABVIEW__ACE_FILE,
				 true,
				 false,
				 true,
				 null,
				 null,
				 null));
	}

	protected void addDocumentationPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Cabview_documentation_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Cabview_documentation_feature", "_UI_Cabview_type"),
				 CabviewPackage.Literals.CABVIEW__DOCUMENTATION,
				 true,
				 false,
				 true,
				 null,
				 null,
				 null));
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// Cached like the descriptors. These four features are the ones whose contents appear as
		// tree children and that child-creating commands target.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(CabviewPackage.Literals.CABVIEW__BOUND);
			childrenFeatures.add(CabviewPackage.Literals.CABVIEW__ENGINE_DEFINITION);
			childrenFeatures.add(CabviewPackage.Literals.CABVIEW__CONTROL);
			childrenFeatures.add(CabviewPackage.Literals.CABVIEW__IMPORT_MESSAGE);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		// Delegates unchanged to the inherited lookup of which children feature holds the given
		// child.
		return super.getChildFeature(object, child);
	}

	@Override
	public Object getImage(Object object) {
		// The icon is fetched through this provider's resource locator and then decorated by
		// overlayImage.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/Cabview"));
	}

	@Override
	public String getText(Object object) {
		// The label is the type string alone when the name is null or empty; otherwise it is that
		// string, a space and the name, e.g. the name "Main cab" gives the type label followed by
		// " Main cab".
		String label = ((Cabview)object).getName();
		return label == null || label.length() == 0 ?
			getString("_UI_Cabview_type") :
			getString("_UI_Cabview_type") + " " + label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		// updateChildren runs first so cached child wrappers follow containment changes before any
		// viewer notification is fired.
		updateChildren(notification);

		// Feature IDs are taken in Cabview's numbering; these nine are forwarded as label updates
		// without a content refresh.
		switch (notification.getFeatureID(Cabview.class)) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 7:
			case 9:
			case 10:
			case 11:
			case 13:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			// These four are forwarded as content refreshes of the notifier, without a label
			// update.
			case 5:
			case 6:
			case 8:
			case 12:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		// Any other ID, such as 0, is handled by IdentifiableItemItemProvider.
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// Inherited child options come first. Then one prototype is added per creatable child
		// kind: an image bound, an engine definition, seven control kinds under CABVIEW__CONTROL
		// and a message under CABVIEW__IMPORT_MESSAGE.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(CabviewPackage.Literals.CABVIEW__BOUND,
				 CabviewFactory.eINSTANCE.createImageBound()));

		newChildDescriptors.add
			(createChildParameter
				(CabviewPackage.Literals.CABVIEW__ENGINE_DEFINITION,
				 CabviewFactory.eINSTANCE.createEngineDefinition()));

		// Each factory call here and below builds a new object, so the prototypes are created anew
		// every time this method runs.
		newChildDescriptors.add
			(createChildParameter
				(CabviewPackage.Literals.CABVIEW__CONTROL,
				 CabviewFactory.eINSTANCE.createDial()));

		newChildDescriptors.add
			(createChildParameter
				(CabviewPackage.Literals.CABVIEW__CONTROL,
				 CabviewFactory.eINSTANCE.createGauge()));

		newChildDescriptors.add
			(createChildParameter
				(CabviewPackage.Literals.CABVIEW__CONTROL,
				 CabviewFactory.eINSTANCE.createMultiState()));

		newChildDescriptors.add
			(createChildParameter
				(CabviewPackage.Literals.CABVIEW__CONTROL,
				 CabviewFactory.eINSTANCE.createLever()));

		newChildDescriptors.add
			(createChildParameter
				(CabviewPackage.Literals.CABVIEW__CONTROL,
				 CabviewFactory.eINSTANCE.createCombinedControl()));

		newChildDescriptors.add
			(createChildParameter
				(CabviewPackage.Literals.CABVIEW__CONTROL,
				 CabviewFactory.eINSTANCE.createDigitalClock()));

		newChildDescriptors.add
			(createChildParameter
				(CabviewPackage.Literals.CABVIEW__CONTROL,
				 CabviewFactory.eINSTANCE.createCabSignal()));

		newChildDescriptors.add
			(createChildParameter
				(CabviewPackage.Literals.CABVIEW__IMPORT_MESSAGE,
				 CabviewFactory.eINSTANCE.createMessage()));
	}

	@Override
	public ResourceLocator getResourceLocator() {
		// Single locator for every string and image this provider requests, including the _UI_
		// keys used above.
		return CabviewEditPlugin.INSTANCE;
	}

}
