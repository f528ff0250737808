package org.d2002.mytrain.cube.dcc.preferences;

import org.d2002.mytrain.cube.dcc.Activator;
import org.d2002.mytrain.cube.dcc.controller.commandstation.CommandStationManager;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStation;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStationStatus;

/**
 * Static accessors over the DCC preference store. Defaults are set by PreferenceInitializer.
 */
public class PreferenceConstants {

	/** Id of the active command station */
	public static final String P_DCC_ACTIVECOMMANDSTATION = "activeCommandStation";
	/** Name of the status the active command station is brought to at start */
	public static final String P_DCC_AUTOSTARTCOMMANDSTATIONSTATUS = "autoStartCommandStationStatus";
	/** Number of function descriptions activated on a new decoder */
	public static final String P_DCC_VISIBLEFUNCTIONCOUNT = "visibleFunctionCount";
	/** Number of function descriptions of a decoder */
	public static final String P_DCC_MAXFUNCTIONCOUNT = "maxFunctionCount";

	/**
	 * The stored station among the command stations, or null when none is stored or it no longer
	 * exists.
	 */
	public static CommandStation getActiveCommandStation() {
		String id = Activator.getDefault().getPreferenceStore().getString(P_DCC_ACTIVECOMMANDSTATION);
		for (CommandStation commandStation : CommandStationManager.getInstance().getCommandStationList()) {
			if (id.equals(commandStation.getId())) {
				return commandStation;
			}
		}
		return null;
	}

	public static void setActiveCommandStation(CommandStation commandStation) {
		Activator.getDefault().getPreferenceStore().setValue(P_DCC_ACTIVECOMMANDSTATION, commandStation.getId());
	}

	public static CommandStationStatus getAutoStartCommandStationStatus() {
		return CommandStationStatus.getByName(Activator.getDefault().getPreferenceStore().getString(
				P_DCC_AUTOSTARTCOMMANDSTATIONSTATUS));
	}

	public static int getVisibleFunctionCount() {
		return Activator.getDefault().getPreferenceStore().getInt(P_DCC_VISIBLEFUNCTIONCOUNT);
	}

	public static int getMaxFunctionCount() {
		return Activator.getDefault().getPreferenceStore().getInt(P_DCC_MAXFUNCTIONCOUNT);
	}
}
