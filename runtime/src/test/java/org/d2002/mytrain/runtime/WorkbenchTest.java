package org.d2002.mytrain.runtime;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WorkbenchTest {

	@Test
	public void programStartsAndWorkbenchShowsTheExplorer() throws Exception {
		try (RunningProgram program = RunningProgram.start(18182)) {
			program.waitForOutput("START DONE", 60000);
			String page = program.openPage("/workbench", null);
			assertTrue(page, page.contains("Explorateur"));
			assertTrue(page, page.contains("SYSTEM"));
		}
	}
}
