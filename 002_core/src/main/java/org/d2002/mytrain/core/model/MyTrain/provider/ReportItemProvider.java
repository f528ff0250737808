/*
 * Supplies tree and label behaviour for a report in the EMF editing framework. The report's entry
 * list is its only child feature, so entries show as tree children. Additions, removals and moves
 * in that list trigger a content refresh of the report's subtree. The label is a fixed localized
 * type name.
 */
package org.d2002.mytrain.core.model.MyTrain.provider;

import java.util.Collection;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.d2002.mytrain.core.model.MyTrain.Report;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IChildCreationExtender;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class ReportItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	public ReportItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// The list is built once and cached. Declaring REPORT__ENTRY as a children feature is what
		// makes the entries appear under the report and lets the editing framework treat them as
		// contained children.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(MyTrainPackage.Literals.REPORT__ENTRY);
		}
		return childrenFeatures;
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/Report"));
	}

	@Override
	public String getText(Object object) {
		// Every report gets the same label, because no report data is read.
		return getString("_UI_Report_type");
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		switch (notification.getFeatureID(Report.class)) {
			case MyTrainPackage.REPORT__ENTRY:
				// The arguments contentRefresh=true and labelUpdate=false refresh the report's
				// children, since the entry list changed, but not its own label, which does not
				// depend on the entries.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	public ResourceLocator getResourceLocator() {
		// This throws ClassCastException unless the adapter factory also implements
		// IChildCreationExtender.
		return ((IChildCreationExtender)adapterFactory).getResourceLocator();
	}
}
