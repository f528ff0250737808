/*
 * Edits one EMF object in a multi-page form editor. When no workbench window is active, it instead
 * sends the client browser to a workbench URL naming the object's id and page. The static
 * openEditor overloads all funnel into openEditor(EObject, String), and the monitor variants first
 * pass through JobAnyWhere.syncExec. init keeps the object from its EMFObjectEditorInput, titles
 * the part from the model label provider and makes the editor its own selection provider. addPages
 * lets the factories returned by FactoryManager add pages, falls back to an information page when
 * none succeed, and always appends a Properties tab.
 */
package org.d2002.mytrain.core.editors;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.d2002.mytrain.core.Activator;
import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.model.MyTrain.IdentifiableItem;
import org.d2002.swt.job.IShellRunnableWithException;
import org.d2002.swt.job.JobAnyWhere;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.view.ExtendedPropertySheetPage;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.rap.rwt.RWT;
import org.eclipse.rap.rwt.client.service.UrlLauncher;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.internal.Workbench;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheetPage;
import org.eclipse.wb.swt.ResourceManager;

public class EMFObjectEditor extends FormEditor implements ISelectionProvider {

	public EMFObjectEditor() {

	}

	public static final String ID = "org.d2002.mytrain.core.editors.EMFObjectEditor";

	/**
	 * Hands openEditor(eObject, null) to JobAnyWhere.syncExec with the given monitor; any
	 * exception is logged, not rethrown.
	 */
	public static void openEditor(IProgressMonitor monitor, final EObject eObject) {
		try {
			JobAnyWhere.syncExec(monitor, new IShellRunnableWithException() {
				public Object run(Shell shell) throws Exception {
					openEditor(eObject, null);
					return null;
				}
			});
		} catch (Exception ex) {
			Activator.logger.error(ex);
		}
	}

	public static void openEditor(EObject eObject) {
		openEditor(eObject, null);
	}

	/**
	 * Same as the monitor variant above, but passes pageName on so the matching tab is activated.
	 */
	public static void openEditor(IProgressMonitor monitor, final EObject eObject, final String pageName) {
		try {
			JobAnyWhere.syncExec(monitor, new IShellRunnableWithException() {
				public Object run(Shell shell) throws Exception {
					openEditor(eObject, pageName);
					return null;
				}
			});
		} catch (Exception ex) {
			Activator.logger.error(ex);
		}
	}

	/**
	 * Availability is judged by whether the call returns a window without throwing.
	 */
	public static boolean canOpenEditor() {
		try {
			return Workbench.getInstance().getActiveWorkbenchWindow() != null;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Takes one of two paths. With no active workbench window it launches a browser URL. Otherwise
	 * it opens the editor in the active page and, if pageName is given, selects the tab whose text
	 * equals it.
	 */
	public static void openEditor(EObject eObject, String pageName) {

		if (!canOpenEditor()) {

			UrlLauncher launcher = RWT.getClient().getService(UrlLauncher.class);
			
			System.out.println(RWT.getRequest().getScheme());
			System.out.println(RWT.getRequest().getServerName());
			System.out.println(RWT.getRequest().getServerPort());
			System.out.println(RWT.getRequest().getServletPath());
			System.out.println(RWT.getRequest().getRequestURI());

		    try {
		    	String uri = RWT.getRequest().getRequestURI();
				// Drops the last path segment, so a request URI of /app/main becomes /app and the
				// result is /app/workbench?eoeid=<id>&page=<pageName>. A null pageName is written
				// as the text null. A URI without a slash makes substring throw, and the catch
				// below handles that.
				uri = uri.substring(0, uri.lastIndexOf("/"));
				URL url;
				// eObject must be an IdentifiableItem to supply its id; otherwise the cast fails
				// and the error box is shown.
				url = new URL(RWT.getRequest().getScheme(), RWT.getRequest().getServerName(), RWT.getRequest().getServerPort(), uri+"/workbench?eoeid="
				+ ((IdentifiableItem) eObject).getId() + "&page=" + pageName);
			
		        launcher.openURL( url.toString() );
			} catch (Exception ex) {
				Activator.logger.openErrorBox(ex);
			}

		} else {
			IWorkbenchPage page = Workbench.getInstance().getActiveWorkbenchWindow().getActivePage();
			EMFObjectEditorInput input = new EMFObjectEditorInput(eObject);
			try {
				IEditorPart editor = page.openEditor(input, ID);
				// The loop does not stop at a match, so if several tabs share the text, the last
				// one becomes active; with no match the default tab stays active.
				if (pageName != null && editor instanceof EMFObjectEditor) {
					EMFObjectEditor emfEditor = (EMFObjectEditor) editor;
					for (int i = 0; i < emfEditor.getPageCount(); i++) {
						if (pageName.equals(emfEditor.getPageText(i))) {
							emfEditor.setActivePage(i);
						}
					}
				}

			} catch (Exception e) {
				Activator.logger.error("Unable to open editor for EMF object " + eObject, e);
			}
		}
	}

	private EObject eObject;

	public EObject getEObject() {
		return eObject;
	}

	// ajoute l'onglet des propriétés
	void createPageProperty() {

		// creer la page
		Composite composite = new Composite(getContainer(), SWT.NONE);
		// This tab's sheet page is disposed together with its composite, so dispose() does not
		// need to track it.
		FillLayout layout = new FillLayout();
		composite.setLayout(layout);
		// ajoute le composite comme page de l'editeur
		int index = addPage(composite);
		// creer la table des propriétés
		final ExtendedPropertySheetPage propertySheetPage = ModelManager.getInstance().createPropertySheetPage();
		composite.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				propertySheetPage.dispose();
			}
		});

		propertySheetPage.createControl(composite);
		// The sheet is given a selection holding only the edited object, so it lists that object's
		// properties.
		propertySheetPage.selectionChanged(this, new StructuredSelection(eObject));

		// initialise le nom de la page

		setPageText(index, "Properties");
	}

	protected PropertySheetPage propertySheetPage;

	/**
	 * Created lazily on the first getAdapter request; it is separate from the page built in
	 * createPageProperty and is disposed in dispose().
	 */
	public IPropertySheetPage getPropertySheetPage() {
		if (propertySheetPage == null) {
			propertySheetPage = ModelManager.getInstance().createPropertySheetPage();
		}
		return propertySheetPage;
	}

	@Override
	public void dispose() {
		if (propertySheetPage != null) {
			// Only the lazily created adapter page is disposed here; the Properties tab disposes
			// its own page.
			propertySheetPage.dispose();
		}
		super.dispose();
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
		if (propertySheetPage != null) {
			// Writes nothing itself; it only refreshes the adapter property sheet, and only if one
			// has been created.
			propertySheetPage.refresh();
		}
	}

	@Override
	public void doSaveAs() {
		showMessage("DoSaveAs");
	}

	@Override
	public void init(IEditorSite site, IEditorInput editorInput) throws PartInitException {
		if (!(editorInput instanceof EMFObjectEditorInput)) {
			throw new PartInitException("Invalid Input: Must be EMFObjectEditorInput");
		}

		// eObject is stored before the label-provider calls below, which read it.
		eObject = ((EMFObjectEditorInput) editorInput).getEObject();
		super.init(site, editorInput);

		setPartName(ModelManager.getInstance().getLabelProvider().getText(eObject));
		setTitleImage(ResourceManager.getScaledImage(
				ModelManager.getInstance().getLabelProvider().getImage(eObject), 32));

		// The editor registers itself as selection provider before setting the selection, so
		// listeners on the site receive the edited object.
		site.setSelectionProvider(this);
		setSelection(new StructuredSelection(eObject));

	}

	@Override
	public boolean isSaveAsAllowed() {
		return true;
	}

	/**
	 * Cleared on the first page change, so the delayed relayout below runs once per editor.
	 */
	private boolean forceLayout = true;

	// force layout de la page
	@Override
	protected void pageChange(int newPageIndex) {
		super.pageChange(newPageIndex);
		if (forceLayout) {
			forceLayout = false;
			final FormPage activeFormPage = (FormPage) pages.get(newPageIndex);
			final Display display = activeFormPage.getManagedForm().getForm().getBody().getDisplay();
			// A background thread waits about a second, then asks the display to relayout the form
			// body on the UI thread. An interrupted sleep is ignored and the layout still runs.
			new Thread(new Runnable() {
				public void run() {
					try {
						Thread.sleep(1000);
					} catch (Exception ex) {
					}
					display.asyncExec(new Runnable() {
						public void run() {
							activeFormPage.getManagedForm().getForm().getBody().layout();
						}
					});
				}
			}).start();

		}
	}

	/**
	 * Convenience method for showing a MessageDialog
	 * 
	 * @param message
	 */
	private void showMessage(String message) {
		MessageDialog.openInformation(getSite().getShell(), getPartName(), message);
	}

	@Override
	public Object getAdapter(@SuppressWarnings("rawtypes") Class key) {
		// Property sheet requests get the lazily built page; every other key goes to FormEditor.
		if (key.equals(IPropertySheetPage.class)) {
			return getPropertySheetPage();
		} else {
			return super.getAdapter(key);
		}
	}

	/** the set of currently registered listeners for selection-change events */
	protected Collection<ISelectionChangedListener> selectionChangedListeners = new ArrayList<ISelectionChangedListener>();
	/**
	 * the current selection (an <code>ISelection</code> or <code>null</code>)
	 **/
	protected ISelection editorSelection = StructuredSelection.EMPTY;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.ISelectionProvider#addSelectionChangedListener
	 * (org.eclipse.jface.viewers.ISelectionChangedListener)
	 */
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		// Listeners are kept in an ArrayList, so a listener added twice is notified twice, and
		// remove drops one copy.
		selectionChangedListeners.add(listener);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.ISelectionProvider#removeSelectionChangedListener
	 * (org.eclipse.jface.viewers.ISelectionChangedListener)
	 */
	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		selectionChangedListeners.remove(listener);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ISelectionProvider#getSelection()
	 */
	public ISelection getSelection() {
		return editorSelection;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.ISelectionProvider#setSelection(org.eclipse
	 * .jface.viewers.ISelection)
	 */
	public void setSelection(ISelection selection) {
		// Stores the new selection and notifies every listener, even when the selection equals the
		// old one.
		editorSelection = selection;
		for (ISelectionChangedListener listener : selectionChangedListeners) {
			listener.selectionChanged(new SelectionChangedEvent(this, selection));
		}
	}

	/**
	 * Creates the pages of the multi-page editor.
	 */
	@Override
	protected void addPages() {
		try {
			// Only contributions that did not throw are counted. When the count is zero, an
			// information page bound to eObject is shown instead.
			int contributionCount = contributeToEMFObjectEditor(eObject);
			if (contributionCount == 0) {
				// cree une page d'information
				NoContributorFormPage frm = new NoContributorFormPage(this, "NoContributorFormPage", "Informations");
				// associe l'object eObject à la page
				frm.getBinder().setModel(eObject);
				// ajoute la page a l'editeur
				addPage(frm);
			}

			// ajout l'onglet properties
			createPageProperty();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private int contributeToEMFObjectEditor(EObject model) {
		int contributionCount = 0;

		List<IEMFObjectEditorViewFactory> controllerFactoryList = FactoryManager
				.getInstance()
				.getFactories(IEMFObjectEditorViewFactory.class,
						model.getClass());

		for (IEMFObjectEditorViewFactory factory : controllerFactoryList) {
			try {
				Activator.logger.debug(0, "FactoryManager>> Contribute to view for "+ model);
				factory.contributeToEMFObjectEditor(model, this);
				// Example: with three factories where one throws, the count is 2; the failure is
				// logged and the other two still contribute.
				++contributionCount;
			} catch (Throwable e) {
				Activator.logger.error("Unable to contribute to view for model"+ model, e);
			}
		}
		return contributionCount;
	}
}
