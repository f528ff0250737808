/*
 * Supports the network-connected SDMU model, Sdmu2, as a MyNet device. It creates the
 * Sdmu2Controller and two editor pages on the same model: the SDMU 2 page and the generic MyNet
 * device page. In contribution locations it adds connect, disconnect and report actions beside
 * "edit". supports() claims the "mysdmu" device type. createModel() builds a new Sdmu2 and stores
 * it in the shared SDMU container. Firmware updates come from an ESP8266 provider reading this
 * plug-in's resources.
 */
package org.d2002.mytrain.cube.sdmu.factory;

import java.util.Arrays;
import java.util.List;

import org.d2002.mytrain.core.editors.EMFObjectEditor;
import org.d2002.mytrain.core.editors.IEMFObjectEditorViewFactory;
import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.mytrain.core.manager.factory.IControllerFactory;
import org.d2002.mytrain.core.manager.factory.ISWTControlFactory;
import org.d2002.mytrain.core.manager.factory.UWL;
import org.d2002.mytrain.core.manager.factory.UWLInceptionManager;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.mynet.ESP8266UpdateProvider;
import org.d2002.mytrain.core.mynet.IMyNetDeviceFactory;
import org.d2002.mytrain.core.mynet.MyNetUpdateProvider;
import org.d2002.mytrain.core.mynet.basic.MyNetDeviceFormPage;
import org.d2002.mytrain.cube.sdmu.controller.Sdmu2Controller;
import org.d2002.mytrain.cube.sdmu.controller.SdmuXController;
import org.d2002.mytrain.cube.sdmu.gui.emfformpages.Sdmu2FormPage;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.Sdmu2;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.SdmuFactory;
import org.eclipse.core.runtime.Assert;

public class Sdmu2Factory
		implements
			IMyNetDeviceFactory<Sdmu2>,
			IControllerFactory<Sdmu2, Sdmu2Controller>,
			IEMFObjectEditorViewFactory<Sdmu2>, ISWTControlFactory<Sdmu2> {

	public List<Class<Sdmu2>> getClassSupported() {
		return Arrays.asList(Sdmu2.class);
	}

	@Override
	public Sdmu2Controller createController(final Sdmu2 model) throws Exception {
		return new Sdmu2Controller(model);
	}

	@Override
	public void contributeToEMFObjectEditor(final Sdmu2 model,
			final EMFObjectEditor parent) throws Exception {
		// Both pages are bound to the same Sdmu2 instance, so edits on either page change one
		// object.
		final Sdmu2FormPage frm1 = new Sdmu2FormPage(parent, "", "SDMU 2");
		frm1.getBinder().setModel(model);
		parent.addPage(frm1);

		final MyNetDeviceFormPage frm2 = new MyNetDeviceFormPage(parent, "",
				"MyNet");
		frm2.getBinder().setModel(model);
		parent.addPage(frm2);

	}

	@Override
	public void createGraphicalControl(final UWL location,
			final Sdmu2 model, final UWLInceptionManager manager) {
		if (location.isContribution()) {
			if (location.isContribution()) {
				final Sdmu2Controller controller = (Sdmu2Controller) FactoryManager
						.getInstance()
						.getController(model,
								true);
				// The three actions are added only after this check confirms that a controller
				// exists.
				Assert.isNotNull(controller);
				manager.addAfter(
						controller.getAction(SdmuXController.ACTION_CONNECT),
						"edit");
				manager.addAfter(
						controller.getAction(SdmuXController.ACTION_DISCONNECT),
						"edit");
				manager.addAfter(
						controller.getAction(Sdmu2Controller.ACTION_REPORT),
						"edit");
			}
		}

	}

	public boolean supports(final String deviceType) {
		// A null type is rejected without calling equals on it.
		if (deviceType == null)
			return false;
		// The match is exact and case-sensitive, so "MySdmu" is not supported.
		return deviceType.equals("mysdmu");
	}

	@Override
	public Sdmu2 createModel() {
		final Sdmu2 sdmu = SdmuFactory.eINSTANCE.createSdmu2();
		// The new Sdmu2 goes into the container also used for Sdmu items, although that
		// container's acceptItem rejects Sdmu2.
		ModelManager
				.getInstance()
				.getResourceManager()
				.getObjectContainerManager2()
				.getObjectContainerByName(SdmuXFactory.OBJECT_CONTAINER_ID)
				.getModel().getItems().add(sdmu);
		return sdmu;
	}

	public long getMaxUpdateTime() {
		// The long literal keeps the product typed as long: 60 * 1000 = 60000.
		return 60 * 1000l;
	}

	public MyNetUpdateProvider getUpdateProvider() {
		// A new provider each call, reading from the "/esp8266/mysdmu/" folder of this plug-in.
		return new ESP8266UpdateProvider("org.d2002.mytrain.cube.sdmu", "/esp8266/mysdmu/");
	}
}
