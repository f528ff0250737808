/*
 * Asks whether a decoder's data will be entered by hand or read from the programming track. Each
 * radio button records the choice in the group's on-track flag and sets the next page ID. When the
 * group says the programming track is to be used, the page is skipped and a forward skip forces
 * the flag to true. On forward entry the radios and next page are re-synced from the flag.
 */
package org.d2002.mytrain.cube.dcc.gui.wizard.decoder.detect;

import org.d2002.mytrain.core.emf.ewidget.ewizard.EWizardPage3;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.util.misc.FontHelper;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class SelectDecoderLocation extends EWizardPage3<Decoder, DetectGroup> {
    /**
     * Key other pages use to name this page; it is derived from the class name.
     */
    public static final String ID =SelectDecoderLocation.class.getCanonicalName() ;

    /**
     * Create the wizard page.
     */
    public SelectDecoderLocation() {
        super(ID);
        setTitle("Mode de saisie");
        setDescription("Saisie manuelle ou récupération des CV via la voie de programmation.");
        
    }

    /**
     * Create contents of the wizard page.
     */
    public void createPageContent(Composite parent) {
        parent.setLayout(new GridLayout(1, false));

        // Empty label that only adds vertical space above the first option; the other spacer does
        // the same for the second.
        lblSpacerAboveManual = new Label(parent, SWT.NONE);

        btnRBManual = new Button(parent, SWT.RADIO);
        btnRBManual.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
        FontHelper.modifyFont(btnRBManual, SWT.BOLD, null, null, null);
        btnRBManual.setText("Manuelle:");
        // The choice takes effect as soon as the button is selected, setting both the flag and the
        // next page ID.
        btnRBManual.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                ((DetectGroup)getGroup()).setDecoderOnProgrammingTrack(false);
                setNextPageID("AbstractWizardPage3.groupened");
            }
        });

        lblManualExplanation = new Label(parent, SWT.NONE);
        GridData gd_lblManualExplanation = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        // Indent puts the explanation under the radio's text rather than under the radio itself.
        gd_lblManualExplanation.horizontalIndent = 16;
        lblManualExplanation.setLayoutData(gd_lblManualExplanation);
        FontHelper.modifyFont(lblManualExplanation, SWT.ITALIC, null, null, null);
        // The embedded line break splits the explanation over two lines.
        lblManualExplanation.setText("Afin de completer correctement la saisie manuelle de votre décodeur il vous faut connaitre\r\nl'adresse de votre décodeur. De plus, MyCube configurera votre decodeur afer des parametres par défault.");

        lblSpacerAboveProgrammingTrack = new Label(parent, SWT.NONE);

        btnRBProgrammingTrack = new Button(parent, SWT.RADIO);
        FontHelper.modifyFont(btnRBProgrammingTrack, SWT.BOLD, null, null, null);
        btnRBProgrammingTrack.setText("Lecture sur voie de service:");
        btnRBProgrammingTrack.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                ((DetectGroup)getGroup()).setDecoderOnProgrammingTrack(true);
                setNextPageID("AbstractWizardPage3.undefined");
            }
        });

        lblProgrammingTrackExplanation = new Label(parent, SWT.NONE);
        GridData gd_lblProgrammingTrackExplanation = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_lblProgrammingTrackExplanation.horizontalIndent = 16;
        lblProgrammingTrackExplanation.setLayoutData(gd_lblProgrammingTrackExplanation);
        FontHelper.modifyFont(lblProgrammingTrackExplanation, SWT.ITALIC, null, null, null);
        lblProgrammingTrackExplanation.setText("Le décodeur étant presant sur la voie de service, MyCube peut lire son adresse, son type\r\net ses characteristiques afin de vous eviter de les saisir manuellement.  ");
    }

    private Button btnRBManual;
    private Button btnRBProgrammingTrack;
    private Label lblSpacerAboveManual;
    private Label lblSpacerAboveProgrammingTrack;
    private Label lblManualExplanation;
    private Label lblProgrammingTrackExplanation;

    @Override
    public boolean skip(boolean goNext) {
        // The same test is used in both directions, so the page is skipped going forward and going
        // back alike.
        return ((DetectGroup)getGroup()).isProgrammingTrackToBeUsed();
    }

    @Override
    protected void skipPage(boolean goNext) {
        super.skipPage(goNext);
        // Only a forward skip sets the flag, so the pages that follow see the decoder as on the
        // programming track; a backward skip leaves it as it was.
        if (goNext) {
            ((DetectGroup)getGroup()).setDecoderOnProgrammingTrack(true);
        }
    }

    @Override
    protected void showPage(boolean goNext) {
        super.showPage(goNext);
        if (goNext) {
            // setSelection on an SWT radio neither deselects the sibling nor fires the listener,
            // so both buttons and the next page ID are set here by hand.
            if (((DetectGroup)getGroup()).isDecoderOnProgrammingTrack()) {
                btnRBProgrammingTrack.setSelection(true);
                setNextPageID("AbstractWizardPage3.undefined");
                btnRBManual.setSelection(false);
            } else {
                btnRBProgrammingTrack.setSelection(false);
                setNextPageID("AbstractWizardPage3.groupened");
                btnRBManual.setSelection(true);
            }
        }
    }
}
