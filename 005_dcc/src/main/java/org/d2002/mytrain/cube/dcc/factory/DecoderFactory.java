/*
 * Registers the Decoder type with the framework by supplying its controller, three editor pages,
 * UI contributions for several locations, and the object container that lists decoders.
 * createGraphicalControl checks the given UWL against each known location in turn: contribution
 * locations get the open-handler action and a CV submenu, the panel locations get panels, the
 * form-action location gets an ordered action list, and the wizard location gets a button that
 * creates a decoder. Controllers are looked up through FactoryManager from the model, not built
 * here. createObjectContainers returns one foldered container that accepts only Decoder items and
 * flattens nested Folder trees into path-keyed entries during migration.
 */
package org.d2002.mytrain.cube.dcc.factory;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.d2002.mytrain.core.editors.EMFObjectEditor;
import org.d2002.mytrain.core.emf.actionbarcontributor.MyTrainMenuManager;
import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.mytrain.core.manager.factory.UWL;
import org.d2002.mytrain.core.manager.factory.UWLInceptionManager;
import org.d2002.mytrain.core.manager.model.objectcontainer2.FolderedObjectContainerController;
import org.d2002.mytrain.core.manager.model.objectcontainer2.IObjectContainerController;
import org.d2002.mytrain.core.manager.model.objectcontainer2.IObjectContainerFactory;
import org.d2002.mytrain.core.model.MyTrain.IdentifiableItem;
import org.d2002.mytrain.core.model.MyTrain.ObjectFolder;
import org.d2002.mytrain.core.newwizard.NewWizardSelectorButton;
import org.d2002.mytrain.cube.dcc.Activator;
import org.d2002.mytrain.cube.dcc.controller.commandstation.CommandStationManager;
import org.d2002.mytrain.cube.dcc.controller.decoder.DecoderController;
import org.d2002.mytrain.cube.dcc.controller.decoder.IDecoderFactory;
import org.d2002.mytrain.cube.dcc.gui.emfformpages.DecoderConfigurationVariableFormPage;
import org.d2002.mytrain.cube.dcc.gui.emfformpages.DecoderFormPage;
import org.d2002.mytrain.cube.dcc.gui.emfformpages.DecoderFunctionFormPage;
import org.d2002.mytrain.cube.dcc.gui.emfformpages.DecoderPanelCommandStation;
import org.d2002.mytrain.cube.dcc.gui.emfformpages.DecoderPanelFunction;
import org.d2002.mytrain.cube.dcc.gui.ewidget.handler.DecoderPanelTest;
import org.d2002.mytrain.cube.dcc.gui.wizard.decoder.DecoderWizard;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Folder;
import org.d2002.swt.util.SWTHelper;
import org.d2002.util.misc.MapList;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wb.swt.ResourceManager;

public class DecoderFactory implements IObjectContainerFactory, IDecoderFactory<Decoder, DecoderController> {

    /**
     * Identifier given to the object container built in createObjectContainers.
     */
    public static final String OBJECT_CONTAINER_ID = "Decoder";

    /**
     * <p>
     * Le type de l'objet géré.
     * </p>
     */
    @Override
    public List<Class<Decoder>> getClassSupported() {
        return Arrays.asList(Decoder.class);
    }

    @Override
    public void contributeToEMFObjectEditor(Decoder model, EMFObjectEditor parent) throws Exception {
        // Three pages are added in this order, and each is bound to the same model before it is
        // added.
        DecoderFormPage frm1 = new DecoderFormPage(parent, "", "Decodeur");
        frm1.getBinder().setModel(model);
        parent.addPage(frm1);

        DecoderConfigurationVariableFormPage frm3 = new DecoderConfigurationVariableFormPage(parent, "", "Variabes");
        frm3.getBinder().setModel(model);
        parent.addPage(frm3);

        DecoderFunctionFormPage frm4 = new DecoderFunctionFormPage(parent, "", "Fonctions");
        frm4.getBinder().setModel(model);
        parent.addPage(frm4);

    }

    @Override
    public DecoderController createController(Decoder model) throws Exception {
        return new DecoderController(model);
    }

    @Override
    public void createGraphicalControl(UWL uwl, final Decoder model, UWLInceptionManager manager) {
        // The checks below are separate if statements, not else-if, so every branch whose
        // condition matches the UWL runs.
        if (uwl.isContribution()) {
            // RearToolBar Contributions :
            DecoderController controller = (DecoderController) FactoryManager.getInstance().getController(model, true);

            Assert.isNotNull(controller);
            manager.addAfter(controller.getAction(DecoderController.ACTION_OPENHANDLER), "edit");
            // The CV submenu is added at the "edit" anchor first and filled afterwards with five
            // programming actions, in the order enter, exit, read all, read, write.
            MyTrainMenuManager menu = new MyTrainMenuManager("Réglage des Variables (CV)");
            menu.setImageDescriptor(ResourceManager.getPluginImageDescriptor("org.d2002.mytrain.cube.dcc",
                                                                             "/icons/dcc/CVS32.PNG"));
            manager.addAfter(menu, "edit");
            menu.add(controller.getAction(DecoderController.ACTION_ENTERPROGRAMMINGMODE));
            menu.add(controller.getAction(DecoderController.ACTION_EXITPROGRAMMINGMODE));
            menu.add(controller.getAction(DecoderController.ACTION_READALLCV));
            menu.add(controller.getAction(DecoderController.ACTION_READCV));
            menu.add(controller.getAction(DecoderController.ACTION_WRITECV));
            manager.addAfter(controller.getAction(DecoderController.ACTION_RESETSPEEDTABLECV), "edit");
        }

        // Panels are built on the manager's parent cast to Composite, so this location's manager
        // must have a Composite parent or the cast throws.
        if (((Object) Activator.UWL_DECODERPANEL).equals(uwl)) {
            manager.addLast(new DecoderPanelFunction((Composite) manager.getParent(), SWT.NONE));
            manager.addLast(new DecoderPanelCommandStation((Composite) manager.getParent(), SWT.NONE));
            manager.addLast(new DecoderPanelTest((Composite) manager.getParent(), SWT.NONE));
        }
        // The mini panel location gets only the test panel.
        if (((Object) Activator.UWL_DECODERPANELMINI).equals(uwl)) {
            manager.addLast(new DecoderPanelTest((Composite) manager.getParent(), SWT.NONE));
        }
        if (((Object) Activator.UWL_DECODERFORM_ACTION).equals(uwl)) {
            DecoderController controller = (DecoderController) FactoryManager.getInstance().getController(model, true);
            // The open-handler action is placed first, and the programming actions are appended in
            // the order enter, exit, write, read all, read.
            manager.addFirst(controller.getAction(DecoderController.ACTION_OPENHANDLER));
            manager.addLast(controller.getAction(DecoderController.ACTION_ENTERPROGRAMMINGMODE));
            manager.addLast(controller.getAction(DecoderController.ACTION_EXITPROGRAMMINGMODE));
            manager.addLast(controller.getAction(DecoderController.ACTION_WRITECV));
            manager.addLast(controller.getAction(DecoderController.ACTION_READALLCV));
            manager.addLast(controller.getAction(DecoderController.ACTION_READCV));
        }

        if (((Object) org.d2002.mytrain.core.Activator.UWL_WIZARD).equals(uwl)) {
            // The wizard button is built with its label, the plugin id and the image path inside
            // that plugin.
            final Button button = new NewWizardSelectorButton((Composite) manager.getParent(), SWT.NONE,
                                                              "Nouveau decodeur",
                                                              "org.d2002.mytrain.cube.dcc",
                                                              "/resources/ocimages/DECODER32.PNG");
            manager.addLast(button);
            button.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent e) {
                    // Both the button and shell cursors are saved so they can be restored after
                    // the wait cursor.
                    final Cursor cursorB = button.getCursor();
                    final Cursor cursorS = button.getShell().getCursor();
                    button.setCursor(button.getShell().getDisplay().getSystemCursor(SWT.CURSOR_WAIT));
                    button.getShell().setCursor(button.getShell().getDisplay().getSystemCursor(SWT.CURSOR_WAIT));
                    SWTHelper.runInsideGUI(SWT.CURSOR_WAIT, button, new Runnable() {
                        @Override
                        public void run() {
                            // A null result skips both storing and opening, and only the cursors
                            // are restored.
                            Decoder decoder = DecoderWizard.newDecoder();
                            if (decoder != null) {
                                // The new decoder is added to the database before its controller
                                // is fetched and an editor or handler is opened.
                                CommandStationManager.getInstance().addDecoderToDatabase(decoder);
                                DecoderController controller = (DecoderController) FactoryManager.getInstance()
                                                                                                 .getController(decoder,
                                                                                                                true);
                                // Where no editor can be opened, the open-handler action runs
                                // instead; otherwise the model is opened in the editor.
                                if (EMFObjectEditor.canOpenEditor() == false) {
                                    controller.getAction(DecoderController.ACTION_OPENHANDLER).run();
                                } else {
                                    EMFObjectEditor.openEditor(controller.getModel());
                                }

                            }
                            // The shell cursor is restored before the button cursor, whether or
                            // not a decoder was created.
                            button.getShell().setCursor(cursorS);
                            button.setCursor(cursorB);
                        }
                    });
                }
            });
        }

    }

    @Override
    public List<IObjectContainerController> createObjectContainers() {
        // Container path, identifier, display label and icon for the decoder list.
        FolderedObjectContainerController oc = new FolderedObjectContainerController("cube/Decoders",
                                                                                    OBJECT_CONTAINER_ID,
                                                                                    "Decodeurs DCC",
                                                                                    ResourceManager.getPluginImageDescriptor("org.d2002.mytrain.cube.dcc",
                                                                                                                             "resources/ocimages/DECODER32.PNG")) {

            @Override
            public boolean acceptItem(ObjectFolder folder, EObject item) {
                // Only Decoder items may be placed in this container's folders.
                return item instanceof Decoder;
            }

            @Override
            protected void migrateItem(MapList<String, IdentifiableItem> map, IdentifiableItem item) {
                // Migration of a top-level item starts with an empty path.
                migrateItem(map, "", item);
            }

            // A Decoder is stored under the current path, a Folder recurses into its items with
            // its name added to the path, and any other item type is dropped. For example, a
            // decoder inside folder Steam inside top-level folder Main is stored under the
            // separator, then Main, the separator again and Steam, which gives /Main/Steam on
            // Unix.
            private void migrateItem(MapList<String, IdentifiableItem> map, String path, IdentifiableItem item) {
                if (item instanceof Decoder) {
                    map.put2(path, item);
                } else if (item instanceof Folder) {
                    for (Iterator iterator = ((Folder) item).getItems().iterator(); iterator.hasNext();) {
                        IdentifiableItem subitem = (IdentifiableItem) iterator.next();
                        migrateItem(map, path + File.separator + ((Folder) item).getName(), subitem);
                    }
                }
            }
        };
        // Sub-folders are allowed, which matches the nested paths built during migration.
        oc.setAcceptSubFolder(true);
        return Arrays.asList((IObjectContainerController) oc);
    }

}
