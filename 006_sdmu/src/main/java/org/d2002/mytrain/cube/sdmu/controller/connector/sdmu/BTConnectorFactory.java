/*
 * Factory for Bluetooth SDMU connectors under the btspp scheme. It builds a BTConnector for the
 * given controller and URI, and on each call supplies new instances of a four-page wizard: a
 * Bluetooth check, a no-Bluetooth notice, scan instructions and the pairing page.
 */
package org.d2002.mytrain.cube.sdmu.controller.connector.sdmu;

import java.net.URI;
import java.util.Arrays;
import java.util.List;

import org.d2002.mytrain.cube.sdmu.controller.ISdmuController;
import org.d2002.mytrain.cube.sdmu.controller.connector.AbstractSDMUConnector;
import org.d2002.mytrain.cube.sdmu.controller.connector.ISDMUConnectorFactory;
import org.d2002.mytrain.cube.sdmu.gui.wizard.SdmuDetectGroup;
import org.d2002.swt.widget.wizard3.AbstractWizardPage3;
import org.eclipse.swt.graphics.Image;

public class BTConnectorFactory implements ISDMUConnectorFactory {

	/* @Prop Overrider methods /////////////////////////////////////////////// */
	@Override
	public String getScheme() {
		return "btspp";
	}

	@Override
	public String getText() {
		return "Wagon SDMU (Miniatures Passion)";
	}

	@Override
	public Image getImage() {
		return null;
	}

	@Override
	public AbstractSDMUConnector buildConnector(ISdmuController sdmu, URI uri) {
		return new BTConnector(sdmu, uri);
	}

	@Override
	public List<AbstractWizardPage3<SdmuDetectGroup>> getWizardPage() {
		// TestBluetoothPage branches by page ID to either ScanInformationPage or NoBluetoothPage.
		// AppairingPage is the page that stores the connection URI.
		return Arrays.asList(new AbstractWizardPage3[] { new TestBluetoothPage(), new NoBluetoothPage(),
				new ScanInformationPage(), new AppairingPage() });
	}

}
