/*
 * Builds the browser page that drives a single DCC decoder. createContents lays out a full-size
 * carbon SteelPlate, places the decoder handler from createHandler on top and a toolbar row below
 * it, then adds a zoom item to that toolbar. createHandler stores the DecoderHandlerSteel in the
 * decoderHandler field, and the zoom dialog reads that field each time the item is clicked to
 * reach the handler's steel plate. createHandler therefore has to run before the zoom listener can
 * work, which the order inside createContents ensures.
 */
package org.d2002.mytrain.cube.dcc.entrypoints;

import java.util.List;

import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.rwt.MyTrainEntryPoint;
import org.d2002.mytrain.cube.dcc.controller.commandstation.CommandStationManager;
import org.d2002.mytrain.cube.dcc.gui.emfformpages.DecoderPanelDecoderSelection;
import org.d2002.mytrain.cube.dcc.gui.ewidget.handler.DecoderHandlerSteel;
import org.d2002.mytrain.cube.dcc.gui.ewidget.handler.DecoderHandlerSteelZoomComposite;
import org.d2002.mytrain.cube.dcc.gui.ewidget.handler.DialogShell;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.swt.widget.steelseries4rap.EnumSteelBackgroundColor;
import org.d2002.swt.widget.steelseries4rap.SteelPlate;
import org.eclipse.rap.rwt.RWT;
import org.eclipse.rap.rwt.client.service.JavaScriptExecutor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.wb.swt.ResourceManager;
import org.eclipse.wb.swt.SWTResourceManager;

public class DccHandlerEntryPoint extends MyTrainEntryPoint {

    private Label label;
    private Control handler;
    private ToolItem tltmSizing;
    private DecoderHandlerSteel decoderHandler;

    /**
     * <p>
     * Crée les composants dans le contexte spécial de RAP
     * </p>
     * 
     * @param parent
     *            le parent
     */
    @Override
    protected void createContents(final Composite parent) {
        // Zero margins on the outer single-column grid let the plate fill the whole client area
        // with no border.
        GridLayout gridLayout = new GridLayout(1, false);
        gridLayout.marginWidth = 0;
        gridLayout.marginHeight = 0;
        parent.setLayout(gridLayout);

        // La SteelPlate
        final SteelPlate plate = new SteelPlate(parent, SWT.NONE);
        // Black is the plain SWT background, and the carbon steel pattern is painted over it.
        plate.setBackground(SWTResourceManager.getColor(SWT.COLOR_BLACK));
        plate.setBackgroundColor(EnumSteelBackgroundColor.CARBON);
        GridData gd_plate = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
        plate.setLayoutData(gd_plate);
        // Three columns with no spacing or margins; both the handler and the toolbar span all
        // three columns, so each fills a full row, stacked in creation order.
        GridLayout gl_plate = new GridLayout(3, false);
        gl_plate.verticalSpacing = 0;
        gl_plate.marginWidth = 0;
        gl_plate.marginHeight = 0;
        gl_plate.horizontalSpacing = 0;
        plate.setLayout(gl_plate);

        // Besides returning the control, createHandler sets decoderHandler, which the zoom dialog
        // below depends on.
        this.handler = createHandler(plate);

        // The handler grabs vertical space and the toolbar row does not, so the handler takes all
        // the height the toolbar leaves over.
        this.handler.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1));

        // Une seule ToolBar
        buildToolBars(plate);

        // getToolBars is only used after buildToolBars has created the bars on the plate.
        getToolBars().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 3, 1));
        // Views are added to the left toolbar by their string identifiers.
        getToolBars().getToolBarLeft().addView("org.d2002.mytrain.cube.core.views.NewWizardSelectorView");
        getToolBars().getToolBarLeft().addView("org.d2002.mytrain.core.mynet.MyNetDeviceView");
        getToolBars().getToolBarLeft().addView("org.d2002.mytrain.cube.dcc.gui.views.CommandStationView");

        // The zoom item is added to the left toolbar after the three views.
        this.tltmSizing = new ToolItem(getToolBars().getToolBarLeft(), SWT.NONE);
        this.tltmSizing.setImage(ResourceManager.getPluginImage("org.d2002.mytrain.core", "/icons/FULLSCREEN32.png"));
        this.tltmSizing.setToolTipText("Zoom - Plein Ecran");

        tltmSizing.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {

                // Each click builds a new dialog whose title is a white bold label and whose
                // content is a zoom composite.
                DialogShell shell = new DialogShell(tltmSizing.getDisplay(), EnumSteelBackgroundColor.CARBON) {
                    @Override
                    protected Control createTitle(Composite parent) {
                        Label label = new Label(parent, SWT.NONE);
                        label.setText("Reglage de la taille du controller");
                        label.setForeground(ResourceManager.getColor(SWT.COLOR_WHITE));
                        label.setFont(ResourceManager.getFont("Arial", 12, SWT.BOLD));
                        return label;
                    }

                    @Override
                    protected Control createContent(Composite parent) {
                        // decoderHandler is read when the dialog content is built, so the zoom
                        // composite works on the steel plate of the handler that createHandler
                        // stored.
                        return new DecoderHandlerSteelZoomComposite(parent, SWT.NONE, decoderHandler.getSteelPlate());
                    }
                };
                shell.open(true);
            }
        });

    }

    /**
     * Picks the decoder from the "id" request parameter. With no matching decoder, the handler
     * gets a selection panel and starts on the first decoder at address "4", if any. Otherwise the browser
     * tab title is set to the decoder's label.
     */
    private Control createHandler(SteelPlate plate) {
        // The executor is fetched for every call but is only used when a decoder is found, to set
        // the tab title.
        JavaScriptExecutor jse = RWT.getClient().getService(JavaScriptExecutor.class);
        String id = getParameter("id");
        Decoder decoder = CommandStationManager.getInstance().getDecoderID(id);
        if (decoder == null) {
            // The anonymous subclass creates the decoder selection panel in the panel stack before
            // the standard panels are built.
            this.decoderHandler = new DecoderHandlerSteel(plate, SWT.NONE) {

                @Override
                protected void buildPanels() {
                    new DecoderPanelDecoderSelection(getPanelStack(), SWT.NONE);
                    super.buildPanels();
                }

            };
            // Décodeur par défaut : le premier à l'adresse 4, sinon aucun
            List<Decoder> decoders = CommandStationManager.getInstance().getDecoderByAddress("4");
            // The isEmpty check avoids an index error; if two decoders use address "4", the first
            // in the returned list is bound, and with none the model is null.
            this.decoderHandler.getBinder().setModel(decoders.isEmpty() ? null : decoders.get(0));
        } else {
            this.decoderHandler = new DecoderHandlerSteel(plate, SWT.NONE);
            this.decoderHandler.getBinder().setModel(decoder);
            // The label provider may return null; the escaping below is skipped in that case.
            String title = ModelManager.getInstance().getLabelProvider().getText(decoder);
            // With a null title, StringBuilder appends the text "null", so the tab is titled null.
            // The backslash is escaped first so the backslashes added for quotes and line breaks
            // are not doubled again. For example, a label Loco 'A' becomes Loco \'A\'.
            if (title != null) {
                // Échappement pour la chaîne JavaScript entre apostrophes
                title = title.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
            }
            // The resulting script is document.title = '<escaped label>'; and it runs in the
            // client browser.
            jse.execute(new StringBuilder().append("document.title = '")
                                           .append(title)
                                           .append("';")
                                           .toString());
        }

        // The handler is returned as a Control so createContents can give it layout data.
        return this.decoderHandler;
    }

}
