package org.d2002.mytrain.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class WorkbenchTest {

	/** Job: /workbench as the first page starts the program's UI life cycle (notifications, MyNet). */
	@Test
	public void programStartsAndWorkbenchShowsTheExplorer() throws Exception {
		try (RunningProgram program = RunningProgram.start(18182)) {
			program.waitForOutput("START DONE", 60000);
			MyNetTest.Browser browser = new MyNetTest.Browser(program.port, "/workbench");
			String page = browser.widgets.values().toString();
			for (String text : new String[] { "Explorateur", "SYSTEM", "Détéction des péripheriques USB", "Mise à jour MyCube" })
				assertTrue(text + " in " + page, page.contains(text));
			// MyNet starts 5 s after the window, while the page polls
			for (long end = System.currentTimeMillis() + 30000; !program.output().contains("MYNET NETWORK READY"); browser.send()) {
				assertTrue(program.output(), System.currentTimeMillis() < end);
				Thread.sleep(300);
			}
		}
	}

	/** Job: a station's action, a job of the workbench, shows its result each time. */
	@Test
	public void stationActivationShowsItsResultEachTime() throws Exception {
		try (RunningProgram program = RunningProgram.start(18183)) {
			program.waitForOutput("START DONE", 60000);
			MyNetTest.Browser browser = firstPage(program);
			browser.select(browser.find("rwt.widgets.Button", "Nouvelle centrale SPROG"));
			String activation = browser.find("rwt.widgets.ToolItem", "Activation");
			for (int i = 0; i < 15; i++) {
				int from = browser.created;
				browser.select(activation);
				// no SPROG listens: the activation fails and says so
				browser.select(browser.created(from, "rwt.widgets.Button", "OK"));
			}
		}
	}

	/** Job: each click of the new-station button makes a station of its own, saved with its own id. */
	@Test
	public void eachNewStationClickMakesAStationOfItsOwn() throws Exception {
		RunningProgram stopped = RunningProgram.start(18188);
		try (RunningProgram program = stopped) {
			program.waitForOutput("START DONE", 60000);
			MyNetTest.Browser browser = firstPage(program);
			String button = browser.find("rwt.widgets.Button", "Nouvelle centrale SPROG");
			browser.select(button);
			browser.select(button);
		}
		stopped.waitForOutput("PLATFORM > SHUTDOWN ON Tomcat", 10000);
		String saved = new String(Files.readAllBytes(new File(stopped.home, "d2002/database/cube/CommandStations/CommandStation.xmi").toPath()));
		Matcher ids = Pattern.compile("xsi:type=\"sprog:CommandStationSPROG2\"[^>]* id=\"([^\"]+)\"").matcher(saved);
		Set<String> stations = new HashSet<>();
		while (ids.find())
			assertTrue(saved, stations.add(ids.group(1)));
		assertEquals(saved, 2, stations.size());
	}

	/** Job: on a fresh home, OK of the SDMU preference page writes its preferences. */
	@Test
	public void preferencePageWritesItsValuesOnOK() throws Exception {
		try (RunningProgram program = RunningProgram.start(18184)) {
			program.waitForOutput("START DONE", 60000);
			MyNetTest.Browser browser = firstPage(program);
			browser.send("[\"notify\",\"" + browser.widgets.get(browser.find("rwt.widgets.MenuItem", "MyCube")).get("menu").asString() + "\",\"Show\",{}]");
			browser.select(browser.find("rwt.widgets.MenuItem", "Preferences"));
			browser.send("[\"set\",\"" + browser.find("rwt.widgets.Text", "140") + "\",{\"text\":\"123\"}]");
			browser.select(browser.find("rwt.widgets.Button", "OK"));
			String prefs = new String(Files.readAllBytes(new File(program.home, "d2002/database/preferences/org.d2002.mytrain.cube.sdmu.prefs").toPath()));
			assertTrue(prefs, prefs.contains("defaultMaxSpeed=123"));
		}
	}

	/** The workbench as the program's first page, whose offer to activate the command station is declined. */
	static MyNetTest.Browser firstPage(RunningProgram program) throws Exception {
		MyNetTest.Browser browser = new MyNetTest.Browser(program.port, "/workbench");
		browser.created(0, "rwt.widgets.Label", "Voulez-vous activer");
		browser.select(browser.find("rwt.widgets.Button", "Cancel"));
		return browser;
	}
}
