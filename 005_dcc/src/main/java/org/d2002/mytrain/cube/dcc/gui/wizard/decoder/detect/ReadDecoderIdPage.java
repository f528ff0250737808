/*
 * Reads a decoder's identity from the programming track and picks the wizard's next page from what
 * it finds. Entering the page forwards resets the label and icon and starts a long task. The task
 * reads address, user-ID and configuration CVs through the active command station. It then
 * rebuilds the group's preferred-decoder list by comparing the result with the known decoders, and
 * sets the model and next page ID. Label updates go back to the GUI thread, and only a successful
 * run marks the page complete, so the wizard cannot advance after an error.
 */
package org.d2002.mytrain.cube.dcc.gui.wizard.decoder.detect;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.d2002.mytrain.core.emf.ewidget.ETextString;
import org.d2002.mytrain.core.emf.ewidget.ewizard.EWizardPage3;
import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.mytrain.core.rwt.ResourceManager;
import org.d2002.mytrain.cube.dcc.controller.commandstation.CommandStationManager;
import org.d2002.mytrain.cube.dcc.controller.decoder.DecoderController;
import org.d2002.mytrain.cube.dcc.controller.util.DccHelper;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.ConfigurationVariable;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.swt.job.JobAnyWhere;
import org.d2002.swt.util.SWTHelper;
import org.d2002.util.misc.FontHelper;
import org.d2002.util.misc.Misc;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class ReadDecoderIdPage extends EWizardPage3<Decoder, DetectGroup> {
    /**
     * Key other pages use to name this page; it is derived from the class name, so renaming the
     * class changes it.
     */
    public static final String ID =ReadDecoderIdPage.class.getCanonicalName() ;

    private ETextString txtName;
    private Label lblMessage;
    /**
     * Create the wizard page.
     */
    public ReadDecoderIdPage() {
        super(ID);
        setTitle("Detection du décodeur sur la voie de  programmation");
        setDescription("Lecture des CV contenant l'adresse, le type et l'identification du décodeur.");
        // Kept false until the background read finishes, so Next stays disabled while the decoder
        // is being read.
        setPageComplete(false);
    }

    /**
     * Create contents of the wizard page.
     */
    public void createPageContent(Composite parent) {
        parent.setLayout(new GridLayout(1, false));

        composite = new Composite(parent, SWT.NONE);
        // Two columns: the status icon on the left and the message on the right, 25 pixels apart.
        GridLayout gl_composite = new GridLayout(2, false);
        gl_composite.horizontalSpacing = 25;
        composite.setLayout(gl_composite);
        composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
        
        lblImage = new Label(composite, SWT.NONE);
        lblImage.setAlignment(SWT.RIGHT);
        GridData gd_lblImage = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
        // Fixed width so the message column does not shift when the wait, information and error
        // icons replace each other.
        gd_lblImage.widthHint = 128;
        lblImage.setLayoutData(gd_lblImage);
        lblImage.setImage(ResourceManager.getPluginImage("org.d2002.util", "/resources/Wait-icon32.png"));
        
        lblMessage = new Label(composite, SWT.NONE);
        lblMessage.setAlignment(SWT.LEFT);
         lblMessage.setLayoutData(
                new GridData(
                        SWT.FILL, SWT.CENTER, true, true, 1, 1));
        lblMessage.setText("Lecture adresse, type et identité en cours ...");
        
        // Enlarges the message in bold italic; later setText calls keep this font.
        FontHelper.modifyFont(lblMessage, SWT.BOLD | SWT.ITALIC, 20, null, null);
        
    }
    private boolean cancel = false;
    private Composite composite;
    private Label lblImage;

    @Override
    protected void showPage(boolean goNext) {
        super.showPage(goNext);
        // Work is done only on forward entry; coming back with Back keeps the earlier result,
        // model and next page.
        if (goNext) {
            setModel(((DetectGroup)getGroup()).getNewDecoder());
            // The page may be re-entered after an earlier success or error, so completion, text,
            // colour and icon are reset before each new read.
            setPageComplete(false);
            lblMessage.setText("Lecture adresse, type et identité en cours ...");
            lblMessage.setForeground(ResourceManager.getColor(SWT.COLOR_BLACK));
            lblImage.setImage(ResourceManager.getPluginImage("org.d2002.util", "/resources/Wait-icon32.png"));
            // Needed after changing text or image so the grid recomputes label sizes.
            composite.layout();
            runLongTask(
                    new IRunnableWithProgress() {
                        
                        @Override
                        public void run(IProgressMonitor monitor)
                                throws InvocationTargetException, InterruptedException
                        {
                            try {
                                // Set again inside the task so the controller below is built for
                                // the group's fresh decoder and not for a match chosen on an
                                // earlier run.
                                setModel(((DetectGroup)getGroup()).getNewDecoder());
                                DecoderController decoderController = (DecoderController)FactoryManager.getInstance().getController(getModel(), true);
                                
                                // Address-related CV numbers come first, then the user-ID and
                                // configuration lists merged together; this one array drives both
                                // the progress total and the read.
                                int[] cvList = 
                                        Misc.mergeArrays(
                                            new int[][] {
                                                DccHelper.addressRelatedCVList,
                                                Misc.mergeArrays(
                                                        new int[][] {
                                                            DccHelper.userIDRelatedCVList,
                                                            DccHelper.decoderConfigCVList
                                                        }
                                                    )
                                            }
                                        );
                                // The progress total is the number of CV numbers requested.
                                monitor.beginTask("Lectures des CV", cvList.length);
                                // Returns the CVs that could not be read; the values that were
                                // read are then available through the controller's getters below.
                                List<ConfigurationVariable> errorList = decoderController.readCV(monitor, CommandStationManager.getInstance().getActiveCommandStation(), decoderController.getCVs(cvList));
                                // Read failures are reported in a dialog but do not stop the page:
                                // matching below still runs on whatever values were obtained.
                                if (errorList.size() > 0) {
                                    JobAnyWhere.openError(
                                            monitor,
                                            "Lecture decodeur", 
                                            new StringBuilder("Erreur lors de la lecture des CVs :\n").append(DecoderController.generateCVList(errorList)).toString()
                                            );
                                }
                                
                                ((DetectGroup)getGroup()).getPreferredDecoderList().clear();
                                // Address and user ID come from the CVs just read; the preferred
                                // list was cleared first, so it reflects only this read.
                                String address = decoderController.getAddress(); 
                                int userID = decoderController.getUserID();
                                // If several known decoders share the user ID, the loop keeps
                                // overwriting this, so the last one wins. For example, with
                                // decoders A and B both at user ID 42, A and B are both added to
                                // the list and B becomes the best choice.
                                Decoder bestChoice = null;
                                // Address "3" is not used for matching known decoders
                                for(Decoder decoder: CommandStationManager.getInstance().getDecoderList(false)) {
                                       boolean addressMatch = !address.equals("3") && Misc.equalsNullObject(decoder.getAddress(), address);
                                       boolean programmedAddressMatch = !address.equals("3") && Misc.equalsNullObject(decoder.getProgrammedAddress(), address);
                                       // A user ID of zero never matches, so only a non-zero ID
                                       // can pick a single decoder.
                                       boolean userIDMatch = userID != 0 && decoder.getUserID() == userID;
                                       // A user-ID match takes priority and adds the decoder once,
                                       // even if its address also matches.
                                       if (userIDMatch) {
                                           bestChoice = decoder;
                                           ((DetectGroup)getGroup()).getPreferredDecoderList().add(decoder);
                                       } else if (addressMatch
                                               || programmedAddressMatch) {
                                           ((DetectGroup)getGroup()).getPreferredDecoderList().add(decoder);
                                       }
                                }
                                
                                // A user-ID match goes to the single-match page with that decoder
                                // as model. Address-only matches go to the attach page, and no
                                // match goes to the no-match page; in both cases the model stays
                                // the new decoder.
                                if (bestChoice != null) {
                                    setNextPageID(OneMatchPage.ID);
                                    setModel(bestChoice);
                                } else if (((DetectGroup)getGroup()).getPreferredDecoderList().size() > 0) {
                                    setNextPageID(AttachPage.ID);
                                    setModel(((DetectGroup)getGroup()).getNewDecoder());
                                } else {
                                    setNextPageID(NoMatchPage.ID);
                                    setModel(((DetectGroup)getGroup()).getNewDecoder());
                                }
                                // Widgets may only be touched on the GUI thread, so the result
                                // display is posted there from the background task.
                                SWTHelper.runInsideGUI(
                                        10, 
                                        lblMessage, 
                                        new Runnable() {
                                            @Override
                                            public void run () {
                                                // Shows the values read: address, user ID,
                                                // manufacturer name resolved from its ID, and
                                                // manufacturer version.
                                                lblMessage.setText(
                                                        new StringBuilder("Adresse : ")
                                                        .append(decoderController.getAddress())
                                                        .append("\nIdentifiant : ")
                                                        .append(decoderController.getUserID())
                                                        .append("\nFabricant : ")
                                                        .append(DccHelper.getManufacturerName(((Decoder)decoderController.getModel()).getManufacturerID()))
                                                        .append("\nVersion : ")
                                                        .append(((Decoder)decoderController.getModel()).getManufacturerVersion())
                                                        .toString()
                                                        );
                                                lblImage.setImage(
                                                        ResourceManager.getPluginImage("org.d2002.util", "/resources/Information32.PNG")
                                                    );
                                                composite.layout();
                                                // The only place the page becomes complete, after
                                                // the next page and model have already been set
                                                // above.
                                                setPageComplete(true);
                                            }
                                        }
                                    );
                            } catch (Exception e) {
                                // Any exception from reading, matching or the error dialog ends up
                                // here; the page stays incomplete and the message is shown in dark
                                // red.
                                SWTHelper.runInsideGUI(
                                        10, 
                                        lblMessage, 
                                        new Runnable() {
                                            @Override
                                            public void run () {
                                                // Some exceptions carry no message; toString then
                                                // gives at least the exception class.
                                                String exStr = e.getMessage();
                                                if (exStr == null) {
                                                    exStr = e.toString();
                                                }
                                                lblMessage.setText(
                                                        new StringBuilder("Erreur durant la lecture des CV du décodeur")
                                                        .append("\n").append(exStr)
                                                        .toString()
                                                        );
                                                lblMessage.setForeground(ResourceManager.getColor(SWT.COLOR_DARK_RED));
                                                lblImage.setImage(
                                                        ResourceManager.getPluginImage("org.d2002.util", "/resources/Error32.PNG")
                                                    );
                                                composite.layout();
                                            }
                                        }
                                    );
                                
                            }
                            
                        }
                    },
                    false
                );
        }
    }
}
