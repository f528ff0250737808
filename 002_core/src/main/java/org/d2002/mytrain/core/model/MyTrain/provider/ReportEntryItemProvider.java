/*
 * Supplies the tree, label and property-sheet behaviour for a report entry in the EMF editing
 * framework. Three editable property descriptors (text, date, type) are built once and cached. The
 * label joins the formatted date and the text. A change to any of those three features makes
 * viewers refresh only the entry's label. Images and strings come from the resource locator of the
 * owning adapter factory.
 */
package org.d2002.mytrain.core.model.MyTrain.provider;

import java.text.SimpleDateFormat;
import java.util.List;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.d2002.mytrain.core.model.MyTrain.ReportEntry;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IChildCreationExtender;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class ReportEntryItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	public ReportEntryItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The descriptor list is built only on the first call and then cached in the inherited
		// field, so later calls, for any entry this provider serves, return the same list.
		if (itemPropertyDescriptors == null) {
			// The superclass call creates the empty list that the add methods below fill; without
			// it, itemPropertyDescriptors would still be null.
			super.getPropertyDescriptors(object);

			// The descriptors appear in the order they are added: text, date, type.
			addTextPropertyDescriptor(object);
			addDatePropertyDescriptor(object);
			addTypePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addTextPropertyDescriptor(Object object) {
		// In the framework's parameter order, true/false/false mean settable, single line and
		// unsorted choices, and the two nulls mean no category and no filter flags. The date and
		// type descriptors use the same settings.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ReportEntry_text_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ReportEntry_text_feature", "_UI_ReportEntry_type"),
				 MyTrainPackage.Literals.REPORT_ENTRY__TEXT,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addDatePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ReportEntry_date_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ReportEntry_date_feature", "_UI_ReportEntry_type"),
				 MyTrainPackage.Literals.REPORT_ENTRY__DATE,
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
				 getString("_UI_ReportEntry_type_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ReportEntry_type_feature", "_UI_ReportEntry_type"),
				 MyTrainPackage.Literals.REPORT_ENTRY__TYPE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/ReportEntry"));
	}

	/**
	 * The date of the entry, then its text: "25/12/2016 10:30:00 - Connection acceptée".
	 */
	@Override
	public String getText(Object object) {
		ReportEntry entry = (ReportEntry)object;
		// A null text becomes an empty string, so the label never shows "null".
		String text = entry.getText() == null ? "" : entry.getText();
		// With no date, the label is the text alone, for example "Connection acceptée". Otherwise
		// the date is prefixed with " - ". A new SimpleDateFormat is made on each call, so no
		// formatter instance is shared between callers.
		return entry.getDate() == null ? text : new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(entry.getDate()) + " - " + text;
	}

	@Override
	public void notifyChanged(Notification notification) {
		// updateChildren keeps any cached child wrappers in step with the notification before
		// viewers are told.
		updateChildren(notification);

		// The three shown features are attributes of the entry. Their ViewerNotification uses
		// contentRefresh=false and labelUpdate=true, so only the label is redrawn. Any other
		// feature is passed to the superclass.
		switch (notification.getFeatureID(ReportEntry.class)) {
			case MyTrainPackage.REPORT_ENTRY__TEXT:
			case MyTrainPackage.REPORT_ENTRY__DATE:
			case MyTrainPackage.REPORT_ENTRY__TYPE:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	public ResourceLocator getResourceLocator() {
		// The adapter factory must also implement IChildCreationExtender, or this cast throws
		// ClassCastException. The same cast is used for every image and string lookup.
		return ((IChildCreationExtender)adapterFactory).getResourceLocator();
	}
}
