package org.d2002.mytrain.cube.sdmu.controller.connector.speedometer;

import org.d2002.mytrain.cube.sdmu.gui.wizard.SdmuDetectGroup;
import org.d2002.swt.widget.ControlDecoration2;
import org.d2002.swt.widget.wizard3.AbstractWizardPage3;
import org.d2002.util.misc.FontHelper;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class SpeedOMeterSettingPage extends AbstractWizardPage3<SdmuDetectGroup>
{
    public static final String ID = SpeedOMeterSettingPage.class.getName();

    private Label lblHost;
    private Label lblPort;
    private Text txtHost;
    private Text txtPort;

    private ControlDecoration2 decoHost;
    private ControlDecoration2 decoPort;

    public SpeedOMeterSettingPage()
    {
        super ( ID );
        setTitle( "Selection du système de mesure de vitesse");
        setDescription("Saisie des paramètres de connexion au SpeedOMeter Bachrus" );
    }

    public void createControl(Composite parent)
    {
        Composite container = new Composite(parent, SWT.NONE);
        // Both decorations must exist before setHost or setPort run, because each checks the other
        // field's decoration.
        setControl(container);
        container.setLayout(new GridLayout(2, false));

        lblHost = new Label(container, SWT.NONE);
        GridData gd_lblHost = new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1);
        gd_lblHost.widthHint = 80;
        lblHost.setLayoutData(gd_lblHost);
        lblHost.setText("Adresse :");
        FontHelper.modifyFont(lblHost, SWT.BOLD, null, null, null );

        txtHost = new Text(container, SWT.BORDER);
        {
            GridData gd_txtHost = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
            txtHost.setLayoutData(gd_txtHost);
        }
        decoHost= new ControlDecoration2( txtHost, SWT.LEFT );
        txtHost.addModifyListener( new ModifyListener() {
            public void modifyText(ModifyEvent e)
            {
                // Passing false avoids writing the text back; setText fires Modify again and would
                // re-enter this listener.
                setHost( txtHost.getText(), false );
            }
        });

        lblPort = new Label(container, SWT.NONE);
        lblPort.setText("Port :");
        FontHelper.modifyFont(lblPort, SWT.BOLD, null, null, null );

        txtPort = new Text(container, SWT.BORDER);
        {
            GridData gd_txtPort = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
            txtPort.setLayoutData(gd_txtPort);
        }
        decoPort= new ControlDecoration2( txtPort, SWT.LEFT );
        txtPort.addModifyListener( new ModifyListener() {
            public void modifyText(ModifyEvent e)
            {
                setPort( txtPort.getText(), false );
            }
        });
    }

    @Override
    protected void showPage( boolean goNext )
    {
        try {
            // If reading the URI throws, e.g. when the group has no URI yet, the host falls back
            // to "localhost".
            setHost( getGroup().getURI().getHost() ,  true );
        }
        catch ( Exception e ) {
            setHost( "localhost" ,  true );
        }

        try {
            // A URI without a port gives -1 here, which setPort then flags as an error rather than
            // replacing with 2005.
            setPort( Integer.toString( getGroup().getURI().getPort() ),  true );
        }
        catch ( Exception e ) {
            setPort( "2005",  true );
        }

        super.showPage( goNext );
    }

    @Override
    protected void hidePage( boolean goNext )
    {
        // The URI is built from the raw field text, with no check of its own.
        getGroup().setURI( SpeedOMeterConnector.URL_SCHEME + "://" + txtHost.getText() + ":" + txtPort.getText());
        super.hidePage( goNext );
    }

    private void setHost( String host , boolean updateUI )
    {
        if ( host == null || host.length() == 0 ) {
            decoHost.setDescriptionText( "Valeur non valide" );
            decoHost.setType( SWT.ERROR );
            decoHost.show();
        }
        else if ( ! host.equals( "localhost" ) && ! host.equals( "127.0.0.1") && ! host.equals( "10.0.0.1")) {
            decoHost.setDescriptionText( "La valeur par défaut pour MyCube est 'localhost', '127.0.0.1' ou '10.0.0.1'" );
            decoHost.setType( SWT.ICON_INFORMATION );
            decoHost.show();
        }
        else {
            decoHost.hide();
        }

        if ( updateUI ) txtHost.setText( host );
        // A field with an information hint still counts as complete; only a visible error
        // decoration blocks the page.
        setPageComplete(
            ( ! decoHost.isVisible() || decoHost.getType() == SWT.ICON_INFORMATION)
            &&
            ( ! decoPort.isVisible() || decoPort.getType() == SWT.ICON_INFORMATION)
        );
    }

    private void setPort( String port , boolean updateUI )
    {
        Integer portInt = null;
        try {
            // Non-numeric text such as "abc" throws here and shows the exception text as an error.
            portInt = Integer.valueOf( port );
        }
        catch ( Exception e ) {
            decoPort.setDescriptionText( "Valeur non valide : "+ e.toString() );
            decoPort.setType( SWT.ERROR );
            decoPort.show();
            portInt = null;
        }
        if ( portInt != null ) {
            // Zero and negative ports are errors; any positive port other than 2005, even 70000,
            // gets only an information hint.
            if ( portInt <= 0  ) {
                decoPort.setDescriptionText( "Valeur non valide" );
                decoPort.setType( SWT.ERROR );
                decoPort.show();
            }
            else if ( portInt != 2005 ) {
                decoPort.setDescriptionText( "La valeur par défaut pour MyCube est '2005'" );
                decoPort.setType( SWT.ICON_INFORMATION );
                decoPort.show();
            }
            else {
                decoPort.hide();
            }
        }

        if ( updateUI ) txtPort.setText( port );
        setPageComplete(
            ( ! decoHost.isVisible() || decoHost.getType() == SWT.ICON_INFORMATION)
            &&
            ( ! decoPort.isVisible() || decoPort.getType() == SWT.ICON_INFORMATION)
        );
    }
}
