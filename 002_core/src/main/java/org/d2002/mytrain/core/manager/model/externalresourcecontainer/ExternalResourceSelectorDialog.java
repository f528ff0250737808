/*
 * Shows a modal dialog listing the external resources of one category, with a browser preview of
 * the highlighted one. show builds the dialog with an initial resource and blocks in open.
 * createDialogArea fills a list from the external resource manager and wires a selection listener
 * that updates the selection field, the preview and the OK button. createButtonsForButtonBar then
 * puts the initial resource back into the list. show returns the selection field on OK and null
 * otherwise.
 */
package org.d2002.mytrain.core.manager.model.externalresourcecontainer;

import java.util.List;

import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.model.MyTrain.ExternalResourceDescriptor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Lets the user choose one of the external resources of a category, with a preview.
 */
public class ExternalResourceSelectorDialog extends Dialog {

	private final String category;
	private ExternalResourceDescriptor selection;
	private ListViewer listViewer;
	private Browser browser;

	/**
	 * Opens the dialog (blocking).
	 * @param current resource selected at opening, may be null
	 * @return the chosen resource, null when cancelled
	 */
	public static ExternalResourceDescriptor show(Shell shell, String category, ExternalResourceDescriptor current) {
		ExternalResourceSelectorDialog dialog = new ExternalResourceSelectorDialog(shell, category, current);
		if (dialog.open() == OK) {
			// Holds the last value set by the selection listener, or the initial resource if no
			// selection event ever fired.
			return dialog.selection;
		}
		return null;
	}

	protected ExternalResourceSelectorDialog(Shell parentShell, String category, ExternalResourceDescriptor current) {
		super(parentShell);
		this.category = category;
		// Kept here until the list exists; createButtonsForButtonBar pushes it into the viewer.
		this.selection = current;
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Selectionner dans la librairie");
	}

	@Override
	protected boolean isResizable() {
		return true;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);
		// Two equal-width columns: the list on the left, the preview on the right.
		container.setLayout(new GridLayout(2, true));

		listViewer = new ListViewer(container, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL);
		GridData listData = new GridData(SWT.FILL, SWT.FILL, true, true);
		// With the browser's width hint of 250 as well, the dialog opens about 500 pixels wide
		// plus margins and 300 high.
		listData.widthHint = 250;
		listData.heightHint = 300;
		listViewer.getList().setLayoutData(listData);
		listViewer.setContentProvider(ArrayContentProvider.getInstance());
		listViewer.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				// The cast relies on the input being the descriptors set below.
				return ((ExternalResourceDescriptor) element).getName();
			}
		});

		browser = new Browser(container, SWT.BORDER);
		GridData browserData = new GridData(SWT.FILL, SWT.FILL, true, true);
		browserData.widthHint = 250;
		browser.setLayoutData(browserData);

		List<ExternalResourceDescriptor> descriptors = ModelManager.getInstance().getResourceManager().getExternalResourceManager()
				.getExternalResourceDescriptors(category);
		listViewer.setInput(descriptors);
		// The listener is added after setInput and before the buttons exist, so setting the input
		// fires nothing that would call getButton on a missing OK button.
		listViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// getFirstElement gives null for an empty selection, which disables OK below.
				selection = (ExternalResourceDescriptor) ((IStructuredSelection) event.getSelection()).getFirstElement();
				ExternalResourceHelper.displayInBrowser(selection, browser, SWT.CENTER, SWT.CENTER,
						ExternalResourceHelper.getURLForMissingImage(), null);
				getButton(IDialogConstants.OK_ID).setEnabled(selection != null);
			}
		});
		listViewer.addDoubleClickListener(new IDoubleClickListener() {
			@Override
			public void doubleClick(DoubleClickEvent event) {
				// Accepts the clicked item exactly as the OK button would, closing with the OK
				// return code.
				okPressed();
			}
		});
		return container;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// The OK and Cancel buttons are created here, so getButton(OK_ID) is only usable after
		// this call.
		super.createButtonsForButtonBar(parent);
		// Fires the selection listener, which also shows the preview and enables OK.
		listViewer.setSelection(selection == null ? StructuredSelection.EMPTY : new StructuredSelection(selection), true);
		// Applied directly as well, so OK matches the field even when setSelection raises no
		// event, for example when an empty selection stays empty.
		getButton(IDialogConstants.OK_ID).setEnabled(selection != null);
	}
}
