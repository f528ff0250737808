/*
 * Links the NMRA command station model type to its controller, its editor page and its toolbar
 * actions. getClassSupported declares the one handled class, createController builds a controller,
 * and contributeToEMFObjectEditor adds a single form page bound to the model.
 * createGraphicalControl acts only on contribution locations: it gets the station's controller
 * through FactoryManager and inserts its activate, deactivate, power and decoder-detection actions
 * relative to the "edit" anchor.
 */
package org.d2002.mytrain.cube.dcc.factory;

import java.util.Arrays;
import java.util.List;

import org.d2002.mytrain.core.editors.EMFObjectEditor;
import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.mytrain.core.manager.factory.UWL;
import org.d2002.mytrain.core.manager.factory.UWLInceptionManager;
import org.d2002.mytrain.cube.dcc.controller.commandstation.AbstractCommandStationController;
import org.d2002.mytrain.cube.dcc.controller.commandstation.CommandStationControllerNMRA;
import org.d2002.mytrain.cube.dcc.controller.commandstation.ICommandStationFactory;
import org.d2002.mytrain.cube.dcc.gui.emfformpages.CommandStationFormPage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra.CommandStationNMRA;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.action.Separator;

public class CommandStationNMRAFactory implements ICommandStationFactory<CommandStationNMRA, CommandStationControllerNMRA> {

    @Override
    public List<Class<CommandStationNMRA>> getClassSupported() {
        return Arrays.asList(CommandStationNMRA.class);
    }

    @Override
    public CommandStationControllerNMRA createController(CommandStationNMRA model) throws Exception {
        // A new controller is built on each call; this factory keeps no reference to it.
        return new CommandStationControllerNMRA(model);
    }

    @Override
    public void contributeToEMFObjectEditor(CommandStationNMRA model, EMFObjectEditor parent) throws Exception {
        // The page is bound to the model before it is added to the editor.
        CommandStationFormPage frm1 = new CommandStationFormPage(parent, "", "Command Station");
        frm1.getBinder().setModel(model);
        parent.addPage(frm1);
    }

    @Override
    public void createGraphicalControl(UWL location, CommandStationNMRA model, UWLInceptionManager manager) {
        // Any location that is not a contribution receives nothing from this factory.
        if (location.isContribution()) {
            CommandStationControllerNMRA controller = (CommandStationControllerNMRA) FactoryManager.getInstance()
                                                                                                  .getController(model,
                                                                                                                 true);
            // Fails at once with a runtime assertion error if no controller exists for the model,
            // rather than later on getAction.
            Assert.isNotNull(controller);
            // ToolBar Contributions :
            manager.addAfter(controller.getAction(AbstractCommandStationController.ACTION_ACTIVATE), "edit");
            manager.addAfter(controller.getAction(AbstractCommandStationController.ACTION_DEACTIVATE), "edit");
            manager.addAfter(controller.getAction(AbstractCommandStationController.ACTION_POWERON), "edit");
            manager.addAfter(controller.getAction(AbstractCommandStationController.ACTION_POWEROFF), "edit");
            manager.addAfter(new Separator(), "edit");
            manager.addAfter(controller.getAction(AbstractCommandStationController.ACTION_DETECTDECODER), "edit");
        }
    }

}
