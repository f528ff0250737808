package org.d2002.mytrain.cube.camera.factory;

import java.util.Arrays;
import java.util.List;

import org.d2002.mytrain.core.Activator;
import org.d2002.mytrain.core.editors.EMFObjectEditor;
import org.d2002.mytrain.core.manager.factory.ISWTControlFactory;
import org.d2002.mytrain.core.manager.factory.UWL;
import org.d2002.mytrain.core.manager.factory.UWLInceptionManager;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.manager.model.objectcontainer2.FolderedObjectContainerController;
import org.d2002.mytrain.core.manager.model.objectcontainer2.IObjectContainerController;
import org.d2002.mytrain.core.manager.model.objectcontainer2.IObjectContainerFactory;
import org.d2002.mytrain.core.model.MyTrain.ObjectFolder;
import org.d2002.mytrain.core.newwizard.NewWizardSelectorButton;
import org.d2002.mytrain.cube.camera.model.Camera.Camera;
import org.d2002.mytrain.cube.camera.model.Camera.CameraFactory;
import org.d2002.mytrain.cube.camera.model.Camera.IPCamera;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wb.swt.ResourceManager;

/**
 * Declares the container of the cameras and the new-object button that creates an IP camera and
 * opens its editor.
 */
public class CameraObjectFactory implements IObjectContainerFactory, ISWTControlFactory<IPCamera> {

	public static final String OBJECT_CONTAINER_ID = "Camera";

	public List<Class<IPCamera>> getClassSupported() {
		return Arrays.asList(IPCamera.class);
	}

	@Override
	public List<IObjectContainerController> createObjectContainers() {
		FolderedObjectContainerController oc = new FolderedObjectContainerController("cube/Cameras", OBJECT_CONTAINER_ID, "Caméras",
				ResourceManager.getPluginImageDescriptor("org.d2002.mytrain.cube.camera", "icons/misc/IPCAMERA32.PNG")) {
			@Override
			public boolean acceptItem(ObjectFolder folder, EObject item) {
				return item instanceof Camera;
			}
		};
		return Arrays.asList((IObjectContainerController) oc);
	}

	@Override
	public void createGraphicalControl(UWL location, IPCamera model, UWLInceptionManager manager) {
		// Also offered where no editor can be opened (the new-object view of /dcchandler): the
		// camera's editor then opens in the workbench, in a new tab of the browser.
		if (Activator.UWL_WIZARD.equals(location)) {
			final Button button = new NewWizardSelectorButton((Composite) manager.getParent(), SWT.NONE, "Nouvelle caméra IP",
					"org.d2002.mytrain.cube.camera", "/icons/misc/IPCAMERA32.PNG");
			manager.addLast(button);
			button.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					// The camera is put in its container before the editor opens, where its URL is
					// given.
					IPCamera camera = CameraFactory.eINSTANCE.createIPCamera();
					camera.setName("Nouvelle caméra IP");
					ModelManager.getInstance().getResourceManager().getObjectContainerManager2()
							.getObjectContainerByName(OBJECT_CONTAINER_ID).getModel().getItems().add(camera);
					EMFObjectEditor.openEditor(camera);
				}
			});
		}
	}
}
