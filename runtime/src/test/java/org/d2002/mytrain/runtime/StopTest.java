/*
 * Starts the program on a fresh home, creates a decoder through the workbench wizard, then stops
 * it as RunningProgram.close does. It checks the saved Decoder.xmi, then starts again on the same
 * home and finds the decoder in the explorer tree.
 */
package org.d2002.mytrain.runtime;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.eclipse.rap.json.JsonObject;
import org.eclipse.rap.json.JsonValue;
import org.junit.Test;

/**
 * The program stopped as Ctrl-C or SIGTERM stops it (RunningProgram.close) saves its data.
 */
public class StopTest {

	/** Job: a decoder created in the wizard is saved when the program stops, and is there at the next start. */
	@Test
	public void decoderCreatedInTheWizardIsThereAfterAStop() throws Exception {
		// Kept outside the try, so its home and output stay usable after close.
		RunningProgram stopped = RunningProgram.start(18187);
		File home = stopped.home;
		try (RunningProgram program = stopped) {
			program.waitForOutput("START DONE", 60000);
			MyNetTest.Browser browser = WorkbenchTest.firstPage(program);
			int from = browser.created;
			// The wizard's Next button is looked for only among widgets created after this point.
			browser.select(browser.find("rwt.widgets.Button", "Nouveau decodeur"));
			String next = browser.created(from, "rwt.widgets.Button", "Next >");
			String finish = browser.find("rwt.widgets.Button", "Finish");
			browser.select(next);
			String permanent = browser.find("rwt.widgets.Button", "Permanant:");
			// Sets both radio buttons and then notifies the selection, as a browser reports a
			// radio click.
			browser.send("[\"set\",\"" + permanent + "\",{\"selection\":true}]", "[\"set\",\"" + browser.find("rwt.widgets.Button", "Temporaire:")
					+ "\",{\"selection\":false}]", "[\"notify\",\"" + permanent + "\",\"Selection\",{}]");
			browser.select(next);
			// the user types the name, then the address, key by key
			String name = browser.find("rwt.widgets.Text", "Inconnu");
			String address = null;
			// The address field is the other Text with the name field's parent; the last match
			// wins.
			for (Map.Entry<String, JsonObject> w : browser.widgets.entrySet())
				if (w.getValue().get("type").asString().equals("rwt.widgets.Text") && !w.getKey().equals(name)
						&& w.getValue().get("parent").equals(browser.widgets.get(name).get("parent")))
					address = w.getKey();
			// Each step sends focus and the whole text so far, as a browser reports successive
			// keys.
			for (String[] typed : new String[][] { { name, "Loco" }, { name, "LocoOne" }, { address, "2" }, { address, "20" }, { address, "2002L" } })
				browser.send("[\"set\",\"w1\",{\"focusControl\":\"" + typed[0] + "\"}]", "[\"set\",\"" + typed[0] + "\",{\"text\":\"" + typed[1] + "\"}]");
			// Clicks Next, at most 10 times, until Finish is enabled.
			for (int page = 0; page < 10 && JsonValue.FALSE.equals(browser.widgets.get(finish).get("enabled")); page++)
				browser.select(next);
			browser.select(finish);
		}
		// The file is read only after both shutdown messages, so the save has run.
		stopped.waitForOutput("<<<<< TOMCAT SHUTDOWN >>>>", 10000);
		stopped.waitForOutput("PLATFORM > SHUTDOWN ON Tomcat", 10000);
		String saved = new String(Files.readAllBytes(new File(home, "d2002/database/cube/Decoders/Decoder.xmi").toPath()));
		assertTrue(saved, saved.contains("name=\"LocoOne\""));
		// the address typed key by key left CV1 as it was
		assertTrue(saved, saved.contains("number=\"1\" value=\"3\""));

		// Same port and home; the constructor does not wait, hence waitForHttp.
		try (RunningProgram program = new RunningProgram(18187, home)) {
			program.waitForHttp(60000);
			program.waitForOutput("START DONE", 60000);
			MyNetTest.Browser browser = WorkbenchTest.firstPage(program);
			String decoders = browser.find("rwt.widgets.GridItem", "Decodeurs DCC");
			// The item is expanded and the tree notified, so its children are created and the
			// decoder's item can be found.
			browser.send("[\"set\",\"" + decoders + "\",{\"expanded\":true}]",
					"[\"notify\",\"" + browser.widgets.get(decoders).get("parent").asString() + "\",\"Expand\",{\"item\":\"" + decoders + "\"}]");
			browser.created(0, "rwt.widgets.GridItem", "LocoOne @2002L");
		}
	}
}
