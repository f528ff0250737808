/*
 * Groups the decoder detection pages of the wizard in the order they are added, and keeps the
 * preferred decoder list shared by those pages. Its other methods pass straight through to the
 * parent DecoderGroup returned by getGroup().
 */
package org.d2002.mytrain.cube.dcc.gui.wizard.decoder.detect;

import java.util.ArrayList;
import java.util.List;

import org.d2002.mytrain.core.emf.ewidget.ewizard.EWizardGroup3;
import org.d2002.mytrain.cube.dcc.gui.wizard.decoder.DecoderGroup;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;

public class DetectGroup extends EWizardGroup3<Decoder, DecoderGroup> {
	public static final String ID = DetectGroup.class.getName();

	public DetectGroup() {
		super(ID);
		addPage(new SelectDecoderLocation());
		addPage(new ProgrammingTrackWarningPage());
		addPage(new ReadDecoderIdPage());
		addPage(new OneMatchPage());
		addPage(new AttachPage());
		addPage(new NoMatchPage());
	}

	/**
	 * @see #getPreferredDecoderList()
	 */
	private List<Decoder> preferredDecoderList = new ArrayList<Decoder>();

	public Decoder getNewDecoder() {
		return getGroup().getNewDecoder();
	}

	/**
	 * Returns the field itself, not a copy, so whoever fills it changes what AttachPage lists.
	 */
	public List<Decoder> getPreferredDecoderList() {
		return preferredDecoderList;
	}

	public boolean isProgrammingTrackToBeUsed() {
		return getGroup().isProgrammingTrackToBeUsed();
	}

	public boolean isDecoderOnProgrammingTrack() {
		return getGroup().isDecoderOnProgrammingTrack();
	}

	public void setDecoderOnProgrammingTrack(boolean decoderOnProgrammingTrack) {
		getGroup().setDecoderOnProgrammingTrack(decoderOnProgrammingTrack);
	}

}
