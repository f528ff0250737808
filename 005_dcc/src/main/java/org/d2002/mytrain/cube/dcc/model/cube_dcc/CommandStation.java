package org.d2002.mytrain.cube.dcc.model.cube_dcc;

import org.d2002.mytrain.core.model.MyTrain.IdentifiableItem;

/**
 * A DCC command station. Its status and the decoder on its programming track are transient.
 */
public interface CommandStation extends IdentifiableItem
{
	CommandStationStatus getStatus();

	void setStatus(CommandStationStatus value);

	String getName();

	void setName(String value);

	/**
	 * Opposite of {@link Decoder#getProgrammingCommandStation()}.
	 */
	Decoder getDecoderOnProgrammingTrack();

	void setDecoderOnProgrammingTrack(Decoder value);

} // CommandStation
