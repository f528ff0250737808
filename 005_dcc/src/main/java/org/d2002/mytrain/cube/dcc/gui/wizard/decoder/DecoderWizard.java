/*
 * Wizard entry points for creating a decoder or detecting one. Both public factories call foo,
 * which builds a transient decoder named Inconnu at address 3, gets its controller and calls
 * getCVs with DccHelper.fullCVList, then runs a DecoderWizard holding one DecoderGroup. When open
 * reports success, the wizard's model is returned. It is saved to the database only if it still
 * equals the decoder built here. Otherwise the method returns null.
 */
package org.d2002.mytrain.cube.dcc.gui.wizard.decoder;

import org.d2002.mytrain.core.emf.ewidget.ewizard.EWizard3;
import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.mytrain.cube.dcc.controller.commandstation.CommandStationManager;
import org.d2002.mytrain.cube.dcc.controller.decoder.DecoderController;
import org.d2002.mytrain.cube.dcc.controller.util.DccHelper;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccFactory;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.eclipse.wb.swt.ResourceManager;

public class DecoderWizard extends EWizard3<Decoder>
{
	public static Decoder newDecoder()
	{
		return foo(false);
	}

	public static Decoder detectDecoderOnProgrammingTrack()
	{
		return foo(true);
	}

	/**
	 * The flag only reaches DecoderGroup, which exposes it to its pages. Because the constructor
	 * is private, foo is the only place a wizard is built.
	 */
	public static Decoder foo(boolean programmingTrackToBeUsed)
	{
		Decoder newDecoder = Cube_dccFactory.eINSTANCE.createDecoder();
		newDecoder.setAddress("3");
		newDecoder.setName("Inconnu");
		newDecoder.setTranscient(true);
		DecoderController controller = (DecoderController)FactoryManager.getInstance().getController(newDecoder, true);
		controller.getCVs(DccHelper.fullCVList);
		DecoderWizard wiz = new DecoderWizard();
		DecoderGroup group = new DecoderGroup(programmingTrackToBeUsed, newDecoder);
		wiz.addGroup(group);
		wiz.setModel(newDecoder);
		// Lets the JFace wizard dialog show a progress monitor for long-running operations started
		// from its pages.
		wiz.setNeedsProgressMonitor(true);
		if (open(wiz))
		{
			// only a decoder created by this wizard is added to the database
			if (newDecoder.equals(wiz.getModel()))
				CommandStationManager.getInstance().addDecoderToDatabase((Decoder)wiz.getModel());
			return (Decoder)wiz.getModel();
		}
		return null;
	}

	private DecoderWizard()
	{
		setWindowTitle("Gestion d'un decodeur");
		setDefaultPageImageDescriptor(ResourceManager.getPluginImageDescriptor("org.d2002.mytrain.cube.dcc", "/icons/dcc/TRAIN32.PNG"));
	}
}
