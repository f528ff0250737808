package org.d2002.mytrain.cube.camera.controller;

import org.d2002.mytrain.core.editors.EMFObjectEditor;
import org.d2002.mytrain.core.manager.factory.AbstractController;
import org.d2002.mytrain.cube.camera.model.Camera.IPCamera;
import org.d2002.swt.action.ActionProvider;
import org.eclipse.jface.action.Action;
import org.eclipse.wb.swt.ResourceManager;

/**
 * Controller of an IP camera. The camera needs no connection from the server (the user's browser
 * fetches its picture), so its only action opens its editor page.
 */
public class IPCameraController extends AbstractController<IPCamera> {

	public static final String ACTION_CONFIGURE = ActionProvider.createId(IPCameraController.class, "configure");

	/**
	 * Title of the camera's page in its editor (see IPCameraFactory.contributeToEMFObjectEditor).
	 */
	private static final String PAGE_TITLE = "IP Camera";

	public IPCameraController(IPCamera model) {
		super(model);
	}

	@Override
	protected void makeActions() {
		super.makeActions();

		{
			Action action = new Action() {
				@Override
				public void run() {
					// The model is read here: makeActions runs before the constructor stores it.
					EMFObjectEditor.openEditor(getModel(), PAGE_TITLE);
				}
			};
			action.setText("Configurer");
			action.setToolTipText("Configurer la caméra");
			action.setImageDescriptor(ResourceManager.getPluginImageDescriptor("org.d2002.mytrain.cube.camera",
					"icons/misc/IPCAMERA32.PNG"));
			addAction(action, ACTION_CONFIGURE);
		}
	}
}
