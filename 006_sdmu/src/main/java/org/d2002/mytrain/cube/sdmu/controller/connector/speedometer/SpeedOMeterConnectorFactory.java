/*
 * Registers the SpeedOMeter under the "som" URI scheme, with a label, no image, a builder that
 * creates a SpeedOMeterConnector and one settings wizard page.
 */
package org.d2002.mytrain.cube.sdmu.controller.connector.speedometer;

import java.net.URI;
import java.util.Arrays;
import java.util.List;

import org.d2002.mytrain.cube.sdmu.controller.ISdmuController;
import org.d2002.mytrain.cube.sdmu.controller.connector.AbstractSDMUConnector;
import org.d2002.mytrain.cube.sdmu.controller.connector.ISDMUConnectorFactory;
import org.d2002.mytrain.cube.sdmu.gui.wizard.SdmuDetectGroup;
import org.d2002.swt.widget.wizard3.AbstractWizardPage3;
import org.eclipse.swt.graphics.Image;

public class SpeedOMeterConnectorFactory implements ISDMUConnectorFactory
{
    public String getScheme() { return SpeedOMeterConnector.URL_SCHEME; }

    public String getText(){ return "Bachrus SpeedOMeter (Boutique Train)"; }

    public Image getImage(){ return null; }

    public AbstractSDMUConnector buildConnector( ISdmuController controller, URI uri)
    {
        // The connector constructor rejects any URI whose scheme is not "som".
        return new SpeedOMeterConnector( controller, uri );
    }

    public List<AbstractWizardPage3<SdmuDetectGroup>> getWizardPage()
    {
        // Each call builds a fresh settings page inside a one-element list.
        return Arrays.asList( new SpeedOMeterSettingPage() );
    }

}
