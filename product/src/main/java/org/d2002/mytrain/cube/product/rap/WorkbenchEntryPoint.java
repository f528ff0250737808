/*
 * Starts the RAP workbench with Perspective as its first layout, through a window advisor that
 * shows a "MyCube" menu and a status line filled by the registered IStatusLineFactory factories.
 * The advisor tells HWPlatformManager when the context is ready, before the window opens, and when
 * the window is ready, after it opens. After the window opens, it reads the eoeid and page startup
 * parameters and opens the editor of the IdentifiableItem whose id matches.
 */
package org.d2002.mytrain.cube.product.rap;

import org.d2002.mytrain.core.editors.AsciiFileEditor;
import org.d2002.mytrain.core.editors.EMFObjectEditor;
import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.mytrain.core.manager.factory.IStatusLineFactory;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.manager.platform.HWPlatformManager;
import org.d2002.mytrain.core.model.MyTrain.IdentifiableItem;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.rap.rwt.RWT;
import org.eclipse.rap.rwt.application.EntryPoint;
import org.eclipse.rap.rwt.client.service.StartupParameters;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * The /workbench entry point: a workbench window with the explorer, a menu to shut the platform
 * down and to read the server log, and the status line of the IStatusLineFactory factories. Given
 * ?eoeid=&lt;id&gt;&amp;page=&lt;page name&gt;, it opens the editor of that object on that page.
 */
public class WorkbenchEntryPoint implements EntryPoint {

	/** Id of the menu that plugin.xml contributes the shutdown command to */
	public static final String MENU_ID = "org.d2002.mytrain.menu";

	@Override
	public int createUI() {
		// Blocks until the workbench ends and returns the workbench's exit code as the entry
		// point's result.
		return PlatformUI.createAndRunWorkbench(PlatformUI.createDisplay(), new WorkbenchAdvisor() {

			@Override
			public String getInitialWindowPerspectiveId() {
				return Perspective.ID;
			}

			@Override
			public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
				return new WindowAdvisor(configurer);
			}
		});
	}

	private static class WindowAdvisor extends WorkbenchWindowAdvisor {

		WindowAdvisor(IWorkbenchWindowConfigurer configurer) {
			super(configurer);
		}

		@Override
		public ActionBarAdvisor createActionBarAdvisor(IActionBarConfigurer configurer) {
			return new ActionBarAdvisor(configurer) {

				@Override
				protected void fillMenuBar(IMenuManager menuBar) {
					// The log action opens, in this window's ASCII editor, the server log file
					// that HWPlatformManager gives.
					MenuManager menu = new MenuManager("MyCube", MENU_ID);
					menu.add(new Action("Journal du serveur") {
						@Override
						public void run() {
							AsciiFileEditor.openEditor(getActionBarConfigurer().getWindowConfigurer().getWindow(),
									HWPlatformManager.getInstance().getCatalinaLog());
						}
					});
					// the preference pages of the bundles (org.eclipse.ui.preferencePages)
					menu.add(ActionFactory.PREFERENCES.create(getActionBarConfigurer().getWindowConfigurer().getWindow()));
					// The MB_ADDITIONS marker is the slot where contributions to MENU_ID are
					// placed; without it they have no place in this menu.
					menu.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
					menuBar.add(menu);
				}

				@Override
				protected void fillStatusLine(IStatusLineManager statusLine) {
					// Factories are asked in the order FactoryManager returns them; if there are
					// none, the status line stays empty.
					for (IStatusLineFactory factory : FactoryManager.getInstance().getFactoriesByFactoryInterface(IStatusLineFactory.class))
						factory.fillStatusLine(statusLine);
				}
			};
		}

		@Override
		public void preWindowOpen() {
			getWindowConfigurer().setShowMenuBar(true);
			getWindowConfigurer().setShowStatusLine(true);
			getWindowConfigurer().setTitle("MyTrain");
			// This runs before the window opens, so the platform learns that the context is ready
			// before notifyApplicationWindowReady is called in postWindowOpen.
			HWPlatformManager.getInstance().notifyApplicationContextReady();
		}

		@Override
		public void postWindowOpen() {
			getWindowConfigurer().getWindow().getShell().setMaximized(true);
			HWPlatformManager.getInstance().notifyApplicationWindowReady();
			// The startup parameters come from the query of the URL that opened the session;
			// without eoeid, no editor opens.
			StartupParameters parameters = RWT.getClient().getService(StartupParameters.class);
			String id = parameters.getParameter("eoeid");
			if (id == null)
				return;
			// A linear search over every IdentifiableItem: the first with the same id gets its
			// editor, opened on the page named by the page parameter (which may be null). An id
			// that matches nothing opens no editor.
			for (EObject object : ModelManager.getInstance().getResourceManager().getObjectByClass(MyTrainPackage.eINSTANCE.getIdentifiableItem())) {
				if (id.equals(((IdentifiableItem) object).getId())) {
					EMFObjectEditor.openEditor(object, parameters.getParameter("page"));
					return;
				}
			}
		}
	}
}
