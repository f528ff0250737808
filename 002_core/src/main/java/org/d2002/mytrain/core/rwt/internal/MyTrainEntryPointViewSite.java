/*
 * Hosts a view from the org.eclipse.ui.views registry where no workbench exists. The constructor
 * finds the view's registry element, creates and initializes the part, and adds a check tool item
 * to the tool bar. It then builds the part's control in a popup shell. Selecting the tool item or
 * closing the shell goes through setVisible, which keeps the shell and the item's pressed state in
 * step. The site answers its own IViewSite and IActionBars calls. Page, window, adapter and
 * service lookups return nothing.
 */
package org.d2002.mytrain.core.rwt.internal;

import org.d2002.mytrain.core.Activator;
import org.d2002.mytrain.core.rwt.MyTrainToolBar;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.StatusLineManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartConstants;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.services.IServiceLocator;

/**
 * Hosts a view of the org.eclipse.ui.views registry in an entry point that has no workbench: the
 * view gets a tool item in the tool bar (its title image and name), and its control lives in a
 * popup shell that the tool item shows and hides. The control is built at once, so the view keeps
 * its title image up to date while hidden.
 */
public class MyTrainEntryPointViewSite implements IViewSite, IActionBars {

	private final MyTrainToolBar toolbar;
	private final String viewId;
	/**
	 * This holds the view's registry element. It stays null when no view has the given ID, and
	 * then getPluginId and getRegisteredName return null.
	 */
	private IConfigurationElement element;
	private IViewPart part;
	private Shell shell;
	private ToolItem toolItem;
	/**
	 * The part sets this through setSelectionProvider. The site only stores it.
	 */
	private ISelectionProvider selectionProvider;
	private final ToolBarManager toolBarManager = new ToolBarManager();
	private final MenuManager menuManager = new MenuManager();
	private final StatusLineManager statusLineManager = new StatusLineManager();

	public MyTrainEntryPointViewSite(final MyTrainToolBar toolbar, final String viewId) {
		this.toolbar = toolbar;
		this.viewId = viewId;
		// Every element is scanned, so if several views share the ID, the last one wins.
		for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.views")) {
			if ("view".equals(e.getName()) && viewId.equals(e.getAttribute("id")))
				element = e;
		}
		try {
			// A missing view throws into the catch below, which logs the error. No part, item or
			// shell is created in that case.
			if (element == null)
				throw new IllegalArgumentException("No view " + viewId);
			part = (IViewPart) element.createExecutableExtension("class");
			// init is called before createPartControl, as parts expect. During init the shell does
			// not exist yet, so getShell returns the tool bar's shell.
			part.init(this);
			// The CHECK style lets the item's pressed state show whether the popup is open.
			toolItem = new ToolItem(toolbar, SWT.CHECK);
			toolItem.setImage(part.getTitleImage());
			toolItem.setToolTipText(part.getTitle());
			shell = new Shell(toolbar.getShell(), SWT.TITLE | SWT.CLOSE | SWT.RESIZE);
			shell.setText(part.getTitle());
			shell.setImage(part.getTitleImage());
			shell.setLayout(new FillLayout());
			part.createPartControl(shell);
			shell.setSize(400, 500);
			// The close is vetoed so the shell is only hidden and can be shown again. The tool
			// item is unpressed at the same time.
			shell.addListener(SWT.Close, event -> {
				event.doit = false;
				setVisible(false);
			});
			part.addPropertyListener((source, propId) -> {
				// The disposed check guards against title changes that arrive after dispose has
				// removed the tool item.
				if (propId == IWorkbenchPartConstants.PROP_TITLE && !toolItem.isDisposed()) {
					toolItem.setImage(part.getTitleImage());
					toolItem.setToolTipText(part.getTitle());
					shell.setImage(part.getTitleImage());
				}
			});
			toolItem.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(final SelectionEvent e) {
					setVisible(toolItem.getSelection());
				}
			});
		} catch (final Exception e) {
			// Construction never throws. After a failure, part, toolItem or shell can stay null,
			// and dispose tolerates that.
			Activator.logger.error("Unable to host view " + viewId, e);
		}
	}

	private void setVisible(final boolean visible) {
		if (visible) {
			final Rectangle item = toolItem.getBounds();
			final Rectangle display = toolbar.getDisplay().getBounds();
			final org.eclipse.swt.graphics.Point p = toolbar.toDisplay(item.x, item.y + item.height);
			// below the item, or above it when the tool bar is at the bottom of the page
			final int y = p.y + shell.getSize().y > display.height ? p.y - item.height - shell.getSize().y : p.y;
			// x is clamped so the shell stays within the display width and never goes left of 0. y
			// is clamped to 0 or more.
			shell.setLocation(Math.max(0, Math.min(p.x, display.width - shell.getSize().x)), Math.max(0, y));
			shell.open();
		} else {
			shell.setVisible(false);
		}
		// The item's state is set here too, because hiding can come from the shell's close button
		// and not only from a click on the item.
		toolItem.setSelection(visible);
	}

	/**
	 * The null and disposed checks allow dispose after a failed construction or after SWT has
	 * already disposed the widgets.
	 */
	public void dispose() {
		if (part != null)
			part.dispose();
		if (shell != null && !shell.isDisposed())
			shell.dispose();
		if (toolItem != null && !toolItem.isDisposed())
			toolItem.dispose();
	}

	// IViewSite

	@Override
	public IActionBars getActionBars() {
		// The site serves as its own action bars. Contributions the part makes go into the three
		// managers held in the fields.
		return this;
	}

	@Override
	public String getSecondaryId() {
		return null;
	}

	@Override
	public String getId() {
		return viewId;
	}

	@Override
	public String getPluginId() {
		return element == null ? null : element.getNamespaceIdentifier();
	}

	@Override
	public String getRegisteredName() {
		return element == null ? null : element.getAttribute("name");
	}

	@Override
	public void registerContextMenu(final String menuId, final MenuManager menuManager, final ISelectionProvider selectionProvider) {
	}

	@Override
	public void registerContextMenu(final MenuManager menuManager, final ISelectionProvider selectionProvider) {
	}

	@Override
	public IWorkbenchPart getPart() {
		return part;
	}

	@Override
	public IWorkbenchPage getPage() {
		// No workbench page or window exists here. A hosted part that calls these gets null.
		return null;
	}

	@Override
	public ISelectionProvider getSelectionProvider() {
		return selectionProvider;
	}

	@Override
	public Shell getShell() {
		// This falls back to the tool bar's shell until the popup shell exists, which includes the
		// time during part.init.
		return shell != null ? shell : toolbar.getShell();
	}

	@Override
	public IWorkbenchWindow getWorkbenchWindow() {
		return null;
	}

	@Override
	public void setSelectionProvider(final ISelectionProvider provider) {
		this.selectionProvider = provider;
	}

	@Override
	public <T> T getAdapter(final Class<T> adapter) {
		return null;
	}

	@Override
	public <T> T getService(final Class<T> api) {
		return null;
	}

	@Override
	public boolean hasService(final Class<?> api) {
		return false;
	}

	// IActionBars

	@Override
	public void clearGlobalActionHandlers() {
	}

	@Override
	public IAction getGlobalActionHandler(final String actionId) {
		return null;
	}

	@Override
	public IMenuManager getMenuManager() {
		return menuManager;
	}

	@Override
	public IServiceLocator getServiceLocator() {
		// The site also acts as the service locator, and getService finds nothing.
		return this;
	}

	@Override
	public IStatusLineManager getStatusLineManager() {
		return statusLineManager;
	}

	@Override
	public IToolBarManager getToolBarManager() {
		return toolBarManager;
	}

	@Override
	public void setGlobalActionHandler(final String actionId, final IAction handler) {
	}

	@Override
	public void updateActionBars() {
	}
}
