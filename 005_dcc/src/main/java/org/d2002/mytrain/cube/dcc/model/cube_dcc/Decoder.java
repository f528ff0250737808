package org.d2002.mytrain.cube.dcc.model.cube_dcc;

import org.d2002.mytrain.core.model.MyTrain.ContributedItem;
import org.d2002.mytrain.core.model.MyTrain.ExternalResourceDescriptor;
import org.eclipse.emf.common.util.EList;

/**
 * A DCC decoder. The address, the user id, the speed settings, the manufacturer and the CV29 flags
 * are read from and written to its configuration variables (CV).
 */
public interface Decoder extends FolderItem, ContributedItem
{
	/**
	 * "n" for a short address (CV1), "nL" for a long one (CV17, CV18), chosen by bit 5 of CV29.
	 * Computed from the CV values.
	 */
	String getAddress();

	void setAddress(String value);

	int getSpeed();

	void setSpeed(int value);

	DccDirection getDirection();

	void setDirection(DccDirection value);

	/**
	 * Bit n is the state of the function Fn.
	 */
	int getFunctionState();

	void setFunctionState(int value);

	EList<DecoderFunctionDescription> getFunctionDescription();

	ExternalResourceDescriptor getImage();

	void setImage(ExternalResourceDescriptor value);

	/**
	 * Opposite of {@link CommandStation#getDecoderOnProgrammingTrack()}.
	 */
	CommandStation getProgrammingCommandStation();

	void setProgrammingCommandStation(CommandStation value);

	EList<ConfigurationVariable> getCV();

	/**
	 * (CV105 &lt;&lt; 8) + CV106.
	 */
	int getUserID();

	void setUserID(int value);

	/**
	 * The address as the decoder holds it (the decoder values of the CVs), null while one of them
	 * is unknown.
	 */
	String getProgrammedAddress();

	int getAcceleration();

	void setAcceleration(int value);

	int getDeceleration();

	void setDeceleration(int value);

	int getVstart();

	void setVstart(int value);

	int getVmid();

	void setVmid(int value);

	int getVhigh();

	void setVhigh(int value);

	int getManufacturerVersion();

	int getManufacturerID();

	boolean isDcEnabled();

	void setDcEnabled(boolean value);

	boolean isInvertedDirection();

	void setInvertedDirection(boolean value);

	boolean isBidirEnabled();

	void setBidirEnabled(boolean value);

	boolean isSpeedTableEnabled();

	void setSpeedTableEnabled(boolean value);

	String getKph();

	void setKph(String value);

	/**
	 * Number of the CV whose value changed last.
	 */
	int getLastModifiedCV();

	boolean isTranscient();

	void setTranscient(boolean value);

} // Decoder
