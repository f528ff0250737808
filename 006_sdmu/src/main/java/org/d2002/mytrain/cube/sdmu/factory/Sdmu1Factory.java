/*
 * Supports the first kind of SDMU, the Sdmu model, in four ways. It creates its Sdmu1Controller
 * and the single SDMU editor page. It places peering, connect and disconnect actions next to the
 * "edit" anchor. In the wizard it adds a button that creates a new Sdmu, stores it in the
 * container named by SdmuXFactory.OBJECT_CONTAINER_ID and opens it. It also supplies the relay
 * name, port and preferred USB device id used to reach the hardware.
 */
package org.d2002.mytrain.cube.sdmu.factory;

import java.util.Arrays;
import java.util.List;

import org.d2002.mytrain.core.Activator;
import org.d2002.mytrain.core.editors.EMFObjectEditor;
import org.d2002.mytrain.core.editors.IEMFObjectEditorViewFactory;
import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.mytrain.core.manager.factory.IControllerFactory;
import org.d2002.mytrain.core.manager.factory.IFactoryClassSupportNotForExtendedClass;
import org.d2002.mytrain.core.manager.factory.ISWTControlFactory;
import org.d2002.mytrain.core.manager.factory.UWL;
import org.d2002.mytrain.core.manager.factory.UWLInceptionManager;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.manager.platform.IIPRelayFactory;
import org.d2002.mytrain.core.newwizard.NewWizardSelectorButton;
import org.d2002.mytrain.cube.sdmu.controller.Sdmu1Controller;
import org.d2002.mytrain.cube.sdmu.controller.SdmuXController;
import org.d2002.mytrain.cube.sdmu.gui.emfformpages.Sdmu1FormPage;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.Sdmu;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.SdmuFactory;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class Sdmu1Factory
		implements
			IFactoryClassSupportNotForExtendedClass,
			IIPRelayFactory,
			IControllerFactory<Sdmu, Sdmu1Controller>,
			IEMFObjectEditorViewFactory<Sdmu>, ISWTControlFactory<Sdmu> {

	/**
	 * The name returned by getRelayName for this relay.
	 */
	public static final String SPEEDOMETER_RELAY = "SpeedOMeter Bachrus";

	public List<Class<Sdmu>> getClassSupported() {
		return Arrays.asList(Sdmu.class);
	}

	@Override
	public Sdmu1Controller createController(final Sdmu model) throws Exception {
		return new Sdmu1Controller(model);
	}

	@Override
	public void contributeToEMFObjectEditor(final Sdmu model,
			final EMFObjectEditor parent) throws Exception {
		final Sdmu1FormPage frm1 = new Sdmu1FormPage(parent, "", "SDMU");
		frm1.getBinder().setModel(model);
		parent.addPage(frm1);
	}

	@Override
	public void createGraphicalControl(final UWL location, final Sdmu model,
			final UWLInceptionManager manager) {
		if (location.isContribution()) {
			final Sdmu1Controller controller = (Sdmu1Controller) FactoryManager
					.getInstance().getController(model, true);
			// Fails before any action is added if the controller for this Sdmu is missing.
			Assert.isNotNull(controller);
			manager.addAfter(
					controller.getAction(Sdmu1Controller.ACTION_PEERING),
					"edit");
			manager.addAfter(
					controller.getAction(SdmuXController.ACTION_CONNECT),
					"edit");
			manager.addAfter(
					controller.getAction(SdmuXController.ACTION_DISCONNECT),
					"edit");
		}

		// The wizard button appears only at the wizard location and only while
		// EMFObjectEditor.canOpenEditor() is true.
		if (Activator.UWL_WIZARD.equals(location)
				&& EMFObjectEditor.canOpenEditor()) {
			final Button button = new NewWizardSelectorButton(
					(Composite) manager.getParent(),
					SWT.NONE,
					"Nouvel SDMU",
					"org.d2002.mytrain.cube.sdmu",
					"/icons/misc/SDMU32.PNG");
			manager.addLast(button);
			button.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(final SelectionEvent e) {
					// Each click makes another item named "Nouvel SDMU", so repeated clicks give
					// several items with the same name; it is added to the container before the
					// editor opens on it.
					final Sdmu sdmu = SdmuFactory.eINSTANCE.createSdmu();
					sdmu.setName("Nouvel SDMU");
					ModelManager
							.getInstance()
							.getResourceManager()
							.getObjectContainerManager2()
							.getObjectContainerByName(SdmuXFactory.OBJECT_CONTAINER_ID)
							.getModel().getItems().add(sdmu);
					EMFObjectEditor.openEditor(sdmu);
				}
			});
		}

	}

	public String getRelayName() {
		return SPEEDOMETER_RELAY;
	}

	public int getRelayPort() {
		// A fixed constant returned unchanged as the relay port.
		return -2005;
	}

	public String[] getPreferredUSBDeviceId() {
		// One preferred USB device id, matched against connected devices by whatever consumes this
		// factory.
		return new String[]{"usb-SPROG_DCC_Bachrus_._MTS_DCC_Speedo_Interface-if00"};
	}

}
