package org.d2002.mytrain.cube.cabview.model.Cabview;

import java.util.Date;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Something that shows a cab view and owns the stimuli driving it. Mixed into its subclasses after their first
 * supertype, so there its feature ids are shifted.
 */
public interface CabviewStimuliOwner extends EObject {
	Cabview getCabview();

	void setCabview(Cabview value);

	EList<CabviewStimulus> getStimuli();

	Date getModificationDate();

	void setModificationDate(Date value);

	boolean isDisplayBorder();

	void setDisplayBorder(boolean value);

	int getSeatHeight();

	void setSeatHeight(int value);

	boolean isDisplayInfo();

	void setDisplayInfo(boolean value);

	String getInfoShort();

	void setInfoShort(String value);

	String getInfoDebug();

	void setInfoDebug(String value);

	boolean isActivated();

	void setActivated(boolean value);

	boolean isDisplayDoc();

	void setDisplayDoc(boolean value);
} // CabviewStimuliOwner
