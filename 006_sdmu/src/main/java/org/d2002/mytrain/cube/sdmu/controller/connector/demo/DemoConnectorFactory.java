/*
 * Factory for the demonstration connector. It registers under the scheme "demo", builds a
 * DemoConnector for the given controller and URI, supplies no image, and offers a one-page wizard.
 */
package org.d2002.mytrain.cube.sdmu.controller.connector.demo;

import java.net.URI;
import java.util.Arrays;
import java.util.List;

import org.d2002.mytrain.cube.sdmu.controller.ISdmuController;
import org.d2002.mytrain.cube.sdmu.controller.connector.AbstractSDMUConnector;
import org.d2002.mytrain.cube.sdmu.controller.connector.ISDMUConnectorFactory;
import org.d2002.mytrain.cube.sdmu.gui.wizard.SdmuDetectGroup;
import org.d2002.swt.widget.wizard3.AbstractWizardPage3;
import org.eclipse.swt.graphics.Image;

public class DemoConnectorFactory implements ISDMUConnectorFactory {

	/* @Prop Overrider methods /////////////////////////////////////////////// */
	@Override
	public String getScheme() {
		return "demo";
	}

	@Override
	public String getText() {
		return "Mode démonstration";
	}

	@Override
	public Image getImage() {
		// No icon is provided, so callers must accept a null image.
		return null;
	}

	@Override
	public AbstractSDMUConnector buildConnector(ISdmuController sdmu, URI uri) {
		return new DemoConnector(sdmu, uri);
	}

	@Override
	public List<AbstractWizardPage3<SdmuDetectGroup>> getWizardPage() {
		// Each call creates a new DemoPage, wrapped from a raw array into a fixed-size list.
		return Arrays.asList(new AbstractWizardPage3[] { new DemoPage() });
	}

}
