/*
 * Holds the address chosen in the wizard and builds its page chain: the connector-type page, the
 * end page, then every page each connector factory supplies. The map from factory to first page
 * name lets the type-selection page jump to the right connector pages. Each factory's last page is
 * linked to the end page, so every branch ends there.
 */
package org.d2002.mytrain.cube.sdmu.gui.wizard;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.d2002.mytrain.cube.sdmu.controller.connector.ISDMUConnectorFactory;
import org.d2002.mytrain.cube.sdmu.controller.connector.SDMUConnectorManager;
import org.d2002.swt.widget.wizard3.AbstractWizardGroup3;
import org.d2002.swt.widget.wizard3.AbstractWizardPage3;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Donnée resultat du wizard.
 * 
 */
public class SdmuDetectGroup extends AbstractWizardGroup3<AbstractWizardGroup3<?>> {
	public static final String ID = SdmuDetectGroup.class.getCanonicalName();
	
	private URI uri;
	
	public SdmuDetectGroup() {
		super(ID);
		
		addPage(new SelectConnectoryType());
		addPage(new EndPage());

		// Chaque connecteur ajoute ses pages, la dernière menant à la page de fin.
		for(ISDMUConnectorFactory factory : SDMUConnectorManager.getInstance().getConnectorFactories()) {
			List<AbstractWizardPage3<SdmuDetectGroup>> list = factory.getWizardPage();
			if (list.size() > 0) {
				// Example: a factory supplying pages A and B maps to A's name, and B's next page
				// becomes EndPage.ID.
				mapFirstPageName.put(factory, list.get(0).getName());
				list.get(list.size() - 1).setNextPageID(EndPage.ID); 
				for (AbstractWizardPage3<SdmuDetectGroup> page : list) {
					addPage(page);
				}
			} else {
				// A factory with no pages sends the user straight from type selection to the end
				// page.
				mapFirstPageName.put(factory, EndPage.ID);
			}
		}
	}

	/**
	 * Java runs field initializers before the constructor body, so this map exists when the
	 * constructor fills it.
	 */
	private Map<ISDMUConnectorFactory, String> mapFirstPageName = new HashMap<ISDMUConnectorFactory, String>();

	/**
	 * Retourne l'URI generalisé.
	 */
	public URI getURI() {
		return this.uri;
	}
	
	public String getURIScheme() {
		// Returns null when no URI is set or the URI is relative and has no scheme.
		String scheme = null;
		if (uri != null) {
			scheme = uri.getScheme();
		}
		return scheme;
	}

	public void setURI(String uri) {
		// When parsing fails the previous URI is kept unchanged.
		try {
			this.uri = new URI(uri);
		} catch(Exception e) {
			// The error dialog appears only for non-empty text; a null input fails silently.
			if (uri != null && uri.length() > 0) {
				MessageDialog.openError(Display.getCurrent().getActiveShell(), "Adresse non valide", "Adresse non valide : " + uri); 
			}
		}
	}

	public Map<ISDMUConnectorFactory, String> getMapFirstPageName() {
		return this.mapFirstPageName;
	}
}
