/*
 * Drives three user jobs on IP cameras inside the running program: creating a camera from the
 * new-object view, opening its editor through the configure action, and keeping a decoder's chosen
 * camera across a model save and reload. Each test builds a RAP display and shell in a faked
 * process-action phase. The faked client's only service is a UrlLauncher that records URLs, so
 * opened editors can be checked as recorded workbench URLs. The helpers build real views and pages
 * of the program on that shell and find controls by walking the widget tree. They dispatch pending
 * display work after each change, so listeners have run before assertions.
 */
package org.d2002.mytrain.cube.camera.inprogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.d2002.mytrain.core.Activator;
import org.d2002.mytrain.core.editors.EMFObjectEditor;
import org.d2002.mytrain.core.editors.IEMFObjectEditorViewFactory;
import org.d2002.mytrain.core.emf.ewidget.widget.EUWLRendererComposite;
import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.mytrain.core.manager.factory.UWLRendererComposite;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.manager.model.contributor.ContributionHelper;
import org.d2002.mytrain.core.model.MyTrain.IdentifiableItem;
import org.d2002.mytrain.core.model.MyTrain.ObjectFolder;
import org.d2002.mytrain.cube.camera.controller.IPCameraController;
import org.d2002.mytrain.cube.camera.factory.CameraObjectFactory;
import org.d2002.mytrain.cube.camera.model.Camera.DecoderCameraContributor;
import org.d2002.mytrain.cube.camera.model.Camera.IPCamera;
import org.d2002.mytrain.cube.dcc.factory.DecoderFactory;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccFactory;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.rap.rwt.client.Client;
import org.eclipse.rap.rwt.client.service.ClientService;
import org.eclipse.rap.rwt.client.service.UrlLauncher;
import org.eclipse.rap.rwt.internal.lifecycle.PhaseId;
import org.eclipse.rap.rwt.testfixture.TestContext;
import org.eclipse.rap.rwt.testfixture.internal.Fixture;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.internal.widgets.IBrowserAdapter;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.editor.IFormPage;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.osgi.framework.FrameworkUtil;

/**
 * The IP camera jobs inside the started program (run by CameraProgramTest), through the factories
 * and the controller as the views, the editor and the decoder form call them, in a RAP test
 * context. There is no workbench here: an editor that is opened goes to the browser as a URL of
 * the workbench entry point, which the test's client records.
 */
public class CameraJobsCheck {

	/**
	 * Camera URL set by the first test; the page's HTML must embed it as an image source.
	 */
	private static final String URL = "http://127.0.0.1:8081/video.mjpg";

	@Rule
	public TestContext context = new TestContext();

	/**
	 * URLs the faked client was asked to open, in order; JUnit makes a new instance, and so a new
	 * list, for each test.
	 */
	private final List<String> openedUrls = new ArrayList<String>();

	private Display display;

	private Shell shell;

	@BeforeClass
	public static void insideTheProgram() {
		// Outside an OSGi framework the class has no bundle, so every test is skipped rather than
		// failed; CameraProgramTest treats such a skip as a failure.
		Assume.assumeTrue("runs inside the program (CameraProgramTest)", FrameworkUtil.getBundle(CameraJobsCheck.class) != null);
	}

	@Before
	public void userInterface() {
		display = new Display();
		// Fakes the process-action request phase before the shell and views are built.
		Fixture.fakePhase(PhaseId.PROCESS_ACTION);
		shell = new Shell(display);
		Fixture.fakeClient(new Client() {
			@Override
			@SuppressWarnings("unchecked")
			public <T extends ClientService> T getService(Class<T> type) {
				// Only UrlLauncher is provided; every other service asked for is null.
				return type == UrlLauncher.class ? (T) (UrlLauncher) url -> openedUrls.add(url) : null;
			}
		});
	}

	/**
	 * Job: "Nouvelle caméra IP" in the new-object view puts an IP camera in the cameras' container
	 * and opens its editor; given a URL, the camera's page shows the picture of that URL.
	 */
	@Test
	public void newIPCameraPageShowsThePictureOfItsURL() {
		IPCamera camera = newCamera();
		// newCamera opens the editor with no page chosen, hence page=null in the recorded URL.
		assertTrue(openedUrls.toString(), openedUrls.get(0).endsWith("/workbench?eoeid=" + camera.getId() + "&page=null"));

		FormPage page = cameraPage(camera);
		text(page.getPartControl(), "URL").setText(URL);
		// Runs the work queued by the text change before the model is checked.
		dispatch();
		assertEquals(URL, camera.getUrl());
		// The browser adapter returns the HTML last set on the page's single Browser.
		String html = find(page.getPartControl(), Browser.class).getAdapter(IBrowserAdapter.class).getText();
		assertTrue(html, html.contains("<img src='" + URL + "'"));
	}

	/**
	 * Job: the camera's "configure" action, in the explorer's context menu and in the tool bar of
	 * its editor page, opens the editor on that page.
	 */
	@Test
	public void configureActionOfTheMenuAndTheToolBarOpensTheCameraPage() {
		IPCamera camera = newCamera();
		// Drops the URL recorded by newCamera, so the count below sees only the action's URL.
		openedUrls.clear();
		FormPage page = cameraPage(camera);
		IAction inToolBar = action(page.getManagedForm().getForm().getToolBarManager().find(IPCameraController.ACTION_CONFIGURE));
		MenuManager menu = new MenuManager();
		FactoryManager.getInstance().contributeToMenuManager(Activator.UWL_BROWSER_CONTEXTMENU, camera, menu);
		IAction inMenu = action(menu.find(IPCameraController.ACTION_CONFIGURE));
		// The menu and the tool bar must hold the very same action object.
		assertSame(inMenu, inToolBar);

		inMenu.run();
		assertEquals(1, openedUrls.size());
		// This time the URL names the page by its title.
		assertTrue(openedUrls.get(0), openedUrls.get(0).endsWith("/workbench?eoeid=" + camera.getId() + "&page=" + page.getTitle()));
	}

	/**
	 * Job: on a decoder's form, the camera chosen in the "Camera : " selector is kept after a
	 * restart of the program.
	 */
	@Test
	public void cameraChosenOnTheDecoderFormIsKeptAfterARestart() throws Exception {
		IPCamera camera = newCamera();
		// The name is how the camera is found among the selector's choices.
		camera.setName("Dépôt");
		Decoder decoder = Cube_dccFactory.eINSTANCE.createDecoder();
		container(DecoderFactory.OBJECT_CONTAINER_ID).getItems().add(decoder);
		// opening a decoder builds its controller and contributors
		FactoryManager.getInstance().getController(decoder, true);
		Combo selector = cameraSelector(decoder);
		assertTrue("choices " + Arrays.toString(selector.getItems()), selector.indexOf("Dépôt") >= 0);
		// In SWT, select() sends no selection event, so the listeners are notified by hand.
		selector.select(selector.indexOf("Dépôt"));
		selector.notifyListeners(SWT.Selection, new Event());
		// The choice must be stored on the decoder's camera contributor.
		assertSame(camera, ContributionHelper.getContributorByClass(decoder, DecoderCameraContributor.class).getCamera());

		// what the program does at shutdown and at its next start
		ModelManager.getInstance().getResourceManager().save(new NullProgressMonitor(), false, true);
		Field instance = ModelManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// Clears the private static singleton so that createInstance builds a new manager, as at a
		// fresh start.
		instance.set(null, null);
		ModelManager.createInstance();

		// Looked up by id in the new manager's container rather than reusing the old decoder
		// object.
		Decoder reloaded = (Decoder) item(DecoderFactory.OBJECT_CONTAINER_ID, decoder.getId());
		FactoryManager.getInstance().getController(reloaded, true);
		DecoderCameraContributor contributor = ContributionHelper.getContributorByClass(reloaded, DecoderCameraContributor.class);
		// Same-instance check: the contributor must point at the camera object of the reloaded
		// container, not merely at an equal one.
		assertSame(item(CameraObjectFactory.OBJECT_CONTAINER_ID, camera.getId()), contributor.getCamera());
		assertEquals("Dépôt", cameraSelector(reloaded).getText());
	}

	// ---------------------------------------------------------------- the program's views and pages

	/**
	 * The camera made by the new-object view's button.
	 */
	private IPCamera newCamera() {
		UWLRendererComposite view = new UWLRendererComposite(shell, SWT.NONE, Activator.UWL_WIZARD);
		// null: no object is given to the view's contributions.
		view.contribute(null);
		Button button = null;
		for (Control control : view.getChildren()) {
			// The button is found by its label; if several match, the last one wins.
			if (control instanceof Button && "Nouvelle caméra IP".equals(((Button) control).getText())) {
				button = (Button) control;
			}
		}
		assertNotNull(button);
		// Size before the click; the new camera must be appended at this index.
		int count = container(CameraObjectFactory.OBJECT_CONTAINER_ID).getItems().size();
		button.notifyListeners(SWT.Selection, new Event());
		List<IdentifiableItem> items = container(CameraObjectFactory.OBJECT_CONTAINER_ID).getItems();
		assertEquals(count + 1, items.size());
		return (IPCamera) items.get(count);
	}

	/**
	 * The page the factories give the camera's editor, created as the editor creates it.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private FormPage cameraPage(IPCamera camera) {
		final List<IFormPage> contributed = new ArrayList<IFormPage>();
		final FormToolkit toolkit = new FormToolkit(display);
		EMFObjectEditor editor = new EMFObjectEditor() {
			@Override
			public int addPage(IFormPage page) {
				contributed.add(page);
				return contributed.size() - 1;
			}

			// The factories' pages take their toolkit from the editor.
			@Override
			public FormToolkit getToolkit() {
				return toolkit;
			}
		};
		List<IEMFObjectEditorViewFactory> factories = FactoryManager.getInstance().getFactories(IEMFObjectEditorViewFactory.class,
				camera.getClass());
		for (IEMFObjectEditorViewFactory factory : factories) {
			try {
				// Each factory registered for the camera's class contributes to the stub editor.
				factory.contributeToEMFObjectEditor(camera, editor);
			} catch (Exception e) {
				// Checked failures are turned into test failures.
				throw new AssertionError(e);
			}
		}
		// Exactly one page, titled IP Camera, is expected from all factories together.
		assertEquals(1, contributed.size());
		FormPage page = (FormPage) contributed.get(0);
		assertEquals("IP Camera", page.getTitle());
		// Builds the page's controls on the test shell, then lets queued work run.
		page.createPartControl(shell);
		dispatch();
		return page;
	}

	/**
	 * The "Camera : " selector of the decoder form's configuration part.
	 */
	private Combo cameraSelector(Decoder decoder) {
		EUWLRendererComposite<Decoder> configuration = new EUWLRendererComposite<Decoder>(shell, SWT.NONE,
				org.d2002.mytrain.cube.dcc.Activator.UWL_DECODERFORM_CONFIGURATION) {
		};
		// Binds the decoder to the form; queued work runs before the label is looked for.
		configuration.getBinder().setModel(decoder);
		dispatch();
		// The configuration part must hold exactly one Label.
		Label label = find(configuration, Label.class);
		assertEquals("Camera : ", label.getText());
		// The selector is the only Combo under that label's parent.
		return find(label.getParent(), Combo.class);
	}

	private static ObjectFolder container(String name) {
		// The container is looked up by name through the current model manager, so after a reset
		// it comes from the new manager.
		return ModelManager.getInstance().getResourceManager().getObjectContainerManager2().getObjectContainerByName(name).getModel();
	}

	private static IdentifiableItem item(String container, String id) {
		for (IdentifiableItem item : container(container).getItems()) {
			if (item.getId().equals(id)) {
				return item;
			}
		}
		// Reached only when no item in the container has that id.
		throw new AssertionError("no " + id + " in " + container);
	}

	private static IAction action(IContributionItem item) {
		assertNotNull(item);
		// The cast fails if the contribution item is not an action item.
		return ((ActionContributionItem) item).getAction();
	}

	/**
	 * The text that follows the label.
	 */
	private static Text text(Control root, String label) {
		for (Label candidate : all(root, Label.class)) {
			if (label.equals(candidate.getText())) {
				Control[] siblings = candidate.getParent().getChildren();
				// Stops before the last child: the text must follow the label among its parent's
				// children, and a label in last place has no follower, so the search moves on to
				// the next matching label.
				for (int i = 0; i < siblings.length - 1; i++) {
					if (siblings[i] == candidate) {
						// The next sibling is cast to Text; any other control fails with
						// ClassCastException.
						return (Text) siblings[i + 1];
					}
				}
			}
		}
		throw new AssertionError("no text " + label);
	}

	private static <C extends Control> C find(Control root, Class<C> type) {
		List<C> found = all(root, type);
		// Fails unless exactly one control of that type is in the subtree.
		assertEquals(type.getSimpleName(), 1, found.size());
		return found.get(0);
	}

	private static <C extends Control> List<C> all(Control root, Class<C> type) {
		List<C> found = new ArrayList<C>();
		// Pre-order and depth-first: the root first, then each child's subtree in child order.
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof Composite) {
			for (Control child : ((Composite) root).getChildren()) {
				found.addAll(all(child, type));
			}
		}
		return found;
	}

	private void dispatch() {
		// readAndDispatch returns false once nothing is pending, so this loop drains the queue.
		while (display.readAndDispatch()) {
			// next runnable
		}
	}
}
