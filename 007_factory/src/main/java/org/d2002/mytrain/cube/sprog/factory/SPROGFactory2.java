/*
 * Connects the CommandStationSPROG2 model type to its editor page, its controller, its menu and
 * wizard contributions, and the relay and USB settings used to reach the device. The editor and
 * controller methods receive the model directly, while createGraphicalControl looks up the model's
 * controller through FactoryManager and uses its actions.
 */
package org.d2002.mytrain.cube.sprog.factory;

import java.util.Arrays;
import java.util.List;

import org.d2002.mytrain.core.Activator;
import org.d2002.mytrain.core.editors.EMFObjectEditor;
import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.mytrain.core.manager.factory.UWL;
import org.d2002.mytrain.core.manager.factory.UWLInceptionManager;
import org.d2002.mytrain.core.manager.platform.IIPRelayFactory;
import org.d2002.mytrain.core.model.MyTrain.IdentifiableItem;
import org.d2002.mytrain.core.newwizard.NewWizardSelectorButton;
import org.d2002.mytrain.cube.dcc.controller.commandstation.AbstractCommandStationController;
import org.d2002.mytrain.cube.dcc.controller.commandstation.ICommandStationFactory;
import org.d2002.mytrain.cube.sprog.controller.commandstation.CommandStationSPROG2Controller;
import org.d2002.mytrain.cube.sprog.gui.emfformpages.CommandStationSPROG2FormPage;
import org.d2002.mytrain.cube.sprog.model.sprog.CommandStationSPROG2;
import org.d2002.mytrain.cube.sprog.model.sprog.SprogFactory;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.action.Separator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class SPROGFactory2 implements IIPRelayFactory,
		ICommandStationFactory<CommandStationSPROG2, CommandStationSPROG2Controller> {

	/**
	 * The value getRelayName returns.
	 */
	public static final String SPROG_RELAY = "SPROG";

	@Override
	public List<Class<CommandStationSPROG2>> getClassSupported() {
		// Arrays.asList gives a fixed-size list, so callers cannot add or remove entries.
		return Arrays.asList(CommandStationSPROG2.class);
	}

	@Override
	public void contributeToEMFObjectEditor(CommandStationSPROG2 model, EMFObjectEditor parent) throws Exception {
		CommandStationSPROG2FormPage frm1 = new CommandStationSPROG2FormPage(parent, "", "Introduction");
		// The binder receives the model before the page is added to the editor.
		frm1.getBinder().setModel(model);
		parent.addPage(frm1);
	}

	@Override
	public CommandStationSPROG2Controller createController(CommandStationSPROG2 model) throws Exception {
		// Each call builds a new controller.
		return new CommandStationSPROG2Controller(model);
	}

	@Override
	public void createGraphicalControl(UWL location, CommandStationSPROG2 model, UWLInceptionManager manager) {
		// The two checks are independent, so a location that is both the wizard location and a
		// contribution gets both contributions.
		if (Activator.UWL_WIZARD.equals(location)) {
			// A fresh, unsaved model instance is handed to the button as the item the new wizard
			// will create.
			IdentifiableItem item = SprogFactory.eINSTANCE.createCommandStationSPROG2();
			manager.addLast(new NewWizardSelectorButton((Composite) manager.getParent(), SWT.NULL,
					"Nouvelle centrale SPROG", "CommandStation", item));
		}
		if (location.isContribution()) {
			CommandStationSPROG2Controller controller = (CommandStationSPROG2Controller) FactoryManager.getInstance()
					.getController(model, true);
			// Eclipse's Assert throws an AssertionFailedException if no controller was found,
			// before any action is looked up.
			Assert.isNotNull(controller);
			// Each action is placed relative to the "edit" anchor item of the manager.
			manager.addAfter(controller.getAction(AbstractCommandStationController.ACTION_ACTIVATE),
					"edit");
			manager.addAfter(controller.getAction(AbstractCommandStationController.ACTION_DEACTIVATE),
					"edit");
			manager.addAfter(controller.getAction(AbstractCommandStationController.ACTION_POWERON),
					"edit");
			manager.addAfter(controller.getAction(AbstractCommandStationController.ACTION_POWEROFF),
					"edit");
			// Separates the activate and power actions from decoder detection.
			manager.addAfter(new Separator(), "edit");
			manager.addAfter(controller.getAction(AbstractCommandStationController.ACTION_DETECTDECODER),
					"edit");
		}
	}

	@Override
	public String getRelayName() {
		return SPROG_RELAY;
	}

	@Override
	public int getRelayPort() {
		// A fixed port, the same for every instance.
		return 2002;
	}

	@Override
	public String[] getPreferredUSBDeviceId() {
		// A new array is built on each call, so a caller changing it does not affect later calls.
		return new String[] { "USB_SPROG_DCC_SPROG_DECODER_PROGRAMMER_feedcode_if00-port",
				"usb-SPROG_DCC_SPROG_IIv3_DCC_Programmer-if00", "usb-SPROG_DCC_SPROG_3_DCC_Programmer-if00" };
	}

}
