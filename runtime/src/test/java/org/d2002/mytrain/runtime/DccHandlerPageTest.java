package org.d2002.mytrain.runtime;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The throttle page /dcchandler of the assembled program, opened without a decoder.
 */
public class DccHandlerPageTest {

	@Test
	public void throttlePageShowsHandlerPanelsAndToolBar() throws Exception {
		try (RunningProgram program = RunningProgram.start(18186)) {
			program.waitForOutput("START DONE", 60000);
			String page = program.openPage("/dcchandler", null);
			// the handler: throttle, joystick, STOP, no decoder yet, the command station panel
			for (String text : new String[] { "SteelThrottle", "SteelJoystick", "\"STOP\"", "<no decoder>", "Activer",
					// the tool bar: views and zoom
					"Equipements MyNet", "Centrale DCC", "Zoom - Plein Ecran", "Alarmes" }) {
				assertTrue(text + " in " + page, page.contains(text));
			}
		}
	}
}
