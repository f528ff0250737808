/*
 * Groups the three decoder CV sync pages, in the order conflicts, options, then transfer, and
 * holds the lists they share. The option page reads the conflict read and write lists and always
 * keeps them in its choice. The option page fills the read and write lists when left moving
 * forward, and the transfer page uses them. The programming-track flags are not stored here but
 * passed through to the parent DecoderGroup.
 */
package org.d2002.mytrain.cube.dcc.gui.wizard.decoder.cvsynchro;

import java.util.List;

import org.d2002.mytrain.core.emf.ewidget.ewizard.EWizardGroup3;
import org.d2002.mytrain.cube.dcc.gui.wizard.decoder.DecoderGroup;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.ConfigurationVariable;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.util.misc.UniqueList;

public class CVSynchroGroup extends EWizardGroup3<Decoder, DecoderGroup> 
{
	public static final String ID = CVSynchroGroup.class.getName();

	/**
	 * Page order matters: the option page reads the conflict lists, and the transfer page uses the
	 * lists the option page fills.
	 */
	public CVSynchroGroup() 
	{
		super(ID);
		addPage(new CVConflictPage());
		addPage(new CVReadWriteOptionPage());
		addPage(new CVReadWritePage());
	}	

	public boolean isUseProgrammingTrack() {
		return getGroup().isProgrammingTrackToBeUsed();
	}

	/**
	 * Delegates to the parent group, so every page sees the same programming-track flag.
	 */
	public boolean isDecoderOnProgrammingTrack() {
		return getGroup().isDecoderOnProgrammingTrack();
	}

	public void setDecoderOnProgrammingTrack(boolean decoderOnProgrammingTrack) {
		getGroup().setDecoderOnProgrammingTrack(decoderOnProgrammingTrack);
	}
	
	
	/**
	 * Shared state kept for the whole group; the getters return these same list objects, so pages
	 * change them in place.
	 */
	private List<ConfigurationVariable> conflictReadCVList = new UniqueList<ConfigurationVariable>();
	private List<ConfigurationVariable> conflictWriteCVList = new UniqueList<ConfigurationVariable>();
	private List<ConfigurationVariable> readCVList = new UniqueList<ConfigurationVariable>();
	private List<ConfigurationVariable> writeCVList = new UniqueList<ConfigurationVariable>();


	public List<ConfigurationVariable> getConflictReadCVList() {
		return conflictReadCVList;
	}

	public List<ConfigurationVariable> getConflictWriteCVList() {
		return conflictWriteCVList;
	}

	public List<ConfigurationVariable> getReadCVList() {
		return readCVList;
	}

	public List<ConfigurationVariable> getWriteCVList() {
		return writeCVList;
	}
}
