/*
 * Top-level wizard group for one decoder. The constructor registers, in this order, a detection
 * group, programming-track validation, lifetime, name and address, folder and CV import pages, a
 * CV synchronisation group, a group filled from the extension point
 * Activator.UWL_DECODERWIZARD_EXTENSION, and a completion page. It also carries the decoder being
 * built and two flags: whether the programming track is to be used, fixed at construction, and
 * whether the decoder is on that track, which starts false and changes only through its setter.
 */
package org.d2002.mytrain.cube.dcc.gui.wizard.decoder;

import org.d2002.mytrain.core.emf.ewidget.ewizard.EWizardGroup3;
import org.d2002.mytrain.core.emf.ewidget.ewizard.UWLWizardGroup;
import org.d2002.mytrain.cube.dcc.Activator;
import org.d2002.mytrain.cube.dcc.gui.wizard.decoder.cvsynchro.CVSynchroGroup;
import org.d2002.mytrain.cube.dcc.gui.wizard.decoder.detect.DetectGroup;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;

public class DecoderGroup extends EWizardGroup3<Decoder, EWizardGroup3<Decoder, ?>>
{
	public static final String ID = DecoderGroup.class.getName();

	private boolean programmingTrackToBeUsed;

	private Decoder newDecoder;

	public DecoderGroup(boolean programmingTrackToBeUsed, Decoder newDecoder)
	{
		super(ID);
		this.newDecoder = newDecoder;
		this.programmingTrackToBeUsed = programmingTrackToBeUsed;

		DetectGroup dg = new DetectGroup();
		addGroup(dg);
		addPage(new ValidateDecoderOnProgrammingTrackPage());
		addPage(new SelectDecoderLifeTimePage());
		addPage(new DecoderNameAndAddressPage());
		addPage(new SelectFolderPage());
		addPage(new ImportCVFromExisitingDecoder());
		addGroup(new CVSynchroGroup());
		addGroup(new UWLWizardGroup(Activator.UWL_DECODERWIZARD_EXTENSION));
		addPage(new DecoderGroupCompletedPage());
	}

	private boolean decoderOnProgrammingTrack = false;

	public Decoder getNewDecoder()
	{
		return newDecoder;
	}

	public boolean isProgrammingTrackToBeUsed()
	{
		return programmingTrackToBeUsed;
	}

	public boolean isDecoderOnProgrammingTrack()
	{
		return decoderOnProgrammingTrack;
	}

	public void setDecoderOnProgrammingTrack(boolean decoderOnProgrammingTrack)
	{
		this.decoderOnProgrammingTrack = decoderOnProgrammingTrack;
	}
}
