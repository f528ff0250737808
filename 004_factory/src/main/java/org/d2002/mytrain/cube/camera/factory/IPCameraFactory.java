/*
 * Connects IP camera models to the editor framework: it builds a controller for a camera, adds an
 * "IP Camera" form page bound to the model to the object editor, and inserts the controller's
 * configure action at contribution locations. The graphical step fetches the controller through
 * the shared factory manager rather than calling createController directly, and casts it to
 * IPCameraController, the type createController returns.
 */
package org.d2002.mytrain.cube.camera.factory;

import java.util.Arrays;
import java.util.List;

import org.d2002.mytrain.core.editors.EMFObjectEditor;
import org.d2002.mytrain.core.editors.IEMFObjectEditorViewFactory;
import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.mytrain.core.manager.factory.IController;
import org.d2002.mytrain.core.manager.factory.IControllerFactory;
import org.d2002.mytrain.core.manager.factory.ISWTControlFactory;
import org.d2002.mytrain.core.manager.factory.UWL;
import org.d2002.mytrain.core.manager.factory.UWLInceptionManager;
import org.d2002.mytrain.cube.camera.controller.IPCameraController;
import org.d2002.mytrain.cube.camera.gui.contribution.IPCameraFormPage;
import org.d2002.mytrain.cube.camera.model.Camera.Camera;
import org.d2002.mytrain.cube.camera.model.Camera.IPCamera;
import org.eclipse.core.runtime.Assert;

public class IPCameraFactory<M extends Camera> implements IEMFObjectEditorViewFactory<IPCamera>,
		IControllerFactory<IPCamera, IController>, ISWTControlFactory<IPCamera> {

	/**
	 * Restricts this factory to IPCamera models.
	 */
	public List<Class<IPCamera>> getClassSupported() {
		return Arrays.asList(IPCamera.class);
	}

	@Override
	public IController createController(IPCamera model) throws Exception {
		// Each call wraps the given camera in a new controller.
		return new IPCameraController(model);
	}

	@Override
	public void contributeToEMFObjectEditor(IPCamera model, EMFObjectEditor parent) throws Exception {
		IPCameraFormPage panel = new IPCameraFormPage(parent, "", "IP Camera");
		// Binds the page to this camera before the page is added to the editor.
		panel.getBinder().setModel(model);
		parent.addPage(panel);
	}

	@Override
	public void createGraphicalControl(UWL location, IPCamera model, UWLInceptionManager manager) {
		// Only contribution locations get the action; other locations are left unchanged.
		if (location.isContribution()) {
			// The cast throws ClassCastException if the manager holds a controller of another type
			// for this model.
			IPCameraController controller = (IPCameraController) FactoryManager.getInstance().getController(model,
					true);
			// Fails with an assertion error when no controller is found, before getAction is
			// called on it.
			Assert.isNotNull(controller);
			// Places the configure action after the entry identified as "edit".
			manager.addAfter(controller.getAction(IPCameraController.ACTION_CONFIGURE), "edit");
		}
	}

}
