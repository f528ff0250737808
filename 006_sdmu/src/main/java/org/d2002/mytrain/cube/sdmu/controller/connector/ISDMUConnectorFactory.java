package org.d2002.mytrain.cube.sdmu.controller.connector;

import java.net.URI;
import java.util.List;

import org.d2002.mytrain.core.manager.factory.IFactory;
import org.d2002.mytrain.cube.sdmu.controller.ISdmuController;
import org.d2002.mytrain.cube.sdmu.gui.wizard.SdmuDetectGroup;
import org.d2002.swt.widget.wizard3.AbstractWizardPage3;
import org.eclipse.swt.graphics.Image;

public interface ISDMUConnectorFactory extends IFactory {

	public String getScheme();

	public String getText();

	public Image getImage();

	/**
	 * Builds the connector for a URI whose scheme matches getScheme().
	 */
	public AbstractSDMUConnector buildConnector(ISdmuController sdmu, URI uri);

	/**
	 * retourne la liste des pages du wizard à afficher pour avoir la connexion
	 * @return la liste des pages du wizard nécessaire pour saisir l'URI de
	 *         connexion
	 */
	public List<AbstractWizardPage3<SdmuDetectGroup>> getWizardPage();

}
