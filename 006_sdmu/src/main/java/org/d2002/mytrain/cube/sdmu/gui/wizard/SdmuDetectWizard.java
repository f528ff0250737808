package org.d2002.mytrain.cube.sdmu.gui.wizard;

import java.util.HashMap;
import java.util.Map;

import org.d2002.mytrain.cube.sdmu.controller.connector.ISDMUConnectorFactory;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.Sdmu;
import org.d2002.swt.widget.wizard3.AbstractWizard3;
import org.eclipse.wb.swt.ResourceManager;

/**
 * Assistant de configuration de l'adresse d'un SDMU.
 *
 */
public class SdmuDetectWizard extends AbstractWizard3 {
	
	/**
	 * Ouvre l'assistant et met à jour l'adresse du SDMU en cas de validation.
	 * 
	 * @param sdmu le SDMU à configurer
	 */
	public static boolean open(Sdmu sdmu) {
		SdmuDetectWizard wiz = new SdmuDetectWizard();
		SdmuDetectGroup group = new SdmuDetectGroup();

		// Laisse la possibilité au groupe de reprendre les données.
		group.setURI(sdmu.getAddress());
		
		wiz.addGroup(group);

		if ( open(wiz)) {
			// The address is written back in ASCII form only when the wizard finishes. On cancel
			// the SDMU is left unchanged.
			sdmu.setAddress(group.getURI().toASCIIString());
			return true;
		}
		return false;
	}

	
	Map<ISDMUConnectorFactory, String> mapFirstPageName = new HashMap<ISDMUConnectorFactory, String>();
	
	/**
	 * Create the wizard.
	 */
	public SdmuDetectWizard() {
		setWindowTitle("Configuration SDMU");
		
		setDefaultPageImageDescriptor(ResourceManager.getPluginImageDescriptor("org.d2002.mytrain.cube.sdmu", "/icons/misc/SDMULogo.png"));
	}
}
