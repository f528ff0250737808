/*
 * Stand-in for org.eclipse.emf.edit.ui.view.ExtendedPropertySheetPage of EMF's edit UI bundle,
 * which no registry serves: the workbench property sheet page, created for an editing domain,
 * with the hook setSelectionToViewer that the project overrides.
 */
package org.eclipse.emf.edit.ui.view;

import java.util.List;

import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.ui.views.properties.PropertySheetPage;

public class ExtendedPropertySheetPage extends PropertySheetPage {

	protected AdapterFactoryEditingDomain editingDomain;

	public ExtendedPropertySheetPage(AdapterFactoryEditingDomain editingDomain) {
		this.editingDomain = editingDomain;
	}

	/**
	 * Shows the given objects in the viewer that fed this page; nothing to do by default.
	 */
	public void setSelectionToViewer(List<?> selection) {
	}
}
