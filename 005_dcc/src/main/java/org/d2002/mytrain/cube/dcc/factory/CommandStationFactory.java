/*
 * Supplies the object-container framework with a single foldered container controller for command
 * stations. The controller is built from three strings and an icon taken from this plug-in's
 * resources, and is returned in a one-element list. Its anonymous subclass narrows what the
 * container takes to CommandStation instances, so any other model object offered to it is refused.
 */
package org.d2002.mytrain.cube.dcc.factory;

import java.util.Arrays;
import java.util.List;

import org.d2002.mytrain.core.manager.model.objectcontainer2.FolderedObjectContainerController;
import org.d2002.mytrain.core.manager.model.objectcontainer2.IObjectContainerController;
import org.d2002.mytrain.core.manager.model.objectcontainer2.IObjectContainerFactory;
import org.d2002.mytrain.core.model.MyTrain.ObjectFolder;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wb.swt.ResourceManager;

/**
 * Builds the "CommandStation" object container, which holds the command stations of every kind.
 * Controllers, pages and controls of a command station come from the factory of its kind.
 */
public class CommandStationFactory implements IObjectContainerFactory {

    @Override
    public List<IObjectContainerController> createObjectContainers() {
        // The icon is looked up by plug-in id and by a path relative to that bundle, so the PNG
        // must exist under resources/ocimages there.
        FolderedObjectContainerController oc = new FolderedObjectContainerController("cube/CommandStations",
                                                                                    "CommandStation",
                                                                                    "Centrales DCC",
                                                                                    ResourceManager.getPluginImageDescriptor("org.d2002.mytrain.cube.dcc",
                                                                                                                             "resources/ocimages/CommandStation.png")) {

            @Override
            public boolean acceptItem(ObjectFolder folder, EObject item) {
                // The folder argument is not used: acceptance depends only on the item's type, and
                // a null item gives false.
                return item instanceof CommandStation;
            }
        };
        // The cast widens the element type, so Arrays.asList builds a
        // List<IObjectContainerController> and not a list of the anonymous subclass. The list has
        // a fixed size.
        return Arrays.asList((IObjectContainerController) oc);
    }

}
