package org.d2002.mytrain.cube.dcc.inprogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.d2002.mytrain.cube.dcc.controller.commandstation.AbstractCommandStationController;
import org.d2002.mytrain.cube.dcc.controller.commandstation.CommandStationManager;
import org.d2002.mytrain.cube.dcc.controller.decoder.DecoderController;
import org.d2002.mytrain.cube.dcc.entrypoints.DccHandlerEntryPoint;
import org.d2002.mytrain.cube.dcc.gui.emfformpages.DecoderPanelCommandStation;
import org.d2002.mytrain.cube.dcc.gui.emfformpages.DecoderPanelDecoderSelection;
import org.d2002.mytrain.cube.dcc.gui.emfformpages.DecoderPanelFunction;
import org.d2002.mytrain.cube.dcc.gui.ewidget.ECommandStationSummary;
import org.d2002.mytrain.cube.dcc.gui.ewidget.handler.DecoderHandlerSteel;
import org.d2002.mytrain.cube.dcc.gui.ewidget.handler.DecoderPanelTest;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStationStatus;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccFactory;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DccDirection;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.swt.widget.steelseries4rap.SteelButton;
import org.d2002.swt.widget.steelseries4rap.SteelJoystick;
import org.d2002.swt.widget.steelseries4rap.SteelThrottle;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.rap.json.JsonObject;
import org.eclipse.rap.rwt.internal.lifecycle.PhaseId;
import org.eclipse.rap.rwt.testfixture.TestContext;
import org.eclipse.rap.rwt.testfixture.internal.Fixture;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.osgi.framework.FrameworkUtil;

/**
 * The throttle page /dcchandler as its entry point builds it, and the throttle driving the
 * demonstrator (run inside the program, in a RAP test context, by DccProgramTest).
 */
public class HandlerPageCheck {

	@Rule
	public TestContext context = new TestContext();

	private Display display;

	@BeforeClass
	public static void insideTheProgram() {
		Assume.assumeTrue("runs inside the program (DccProgramTest)", FrameworkUtil.getBundle(HandlerPageCheck.class) != null);
	}

	/**
	 * The page's contents, built as at the first request of the page, without the request life
	 * cycle (which starts the MyNet network).
	 */
	private static class Page extends DccHandlerEntryPoint {
		void build(Composite parent) {
			createContents(parent);
		}
	}

	private static <T> List<T> find(Control control, Class<T> type, List<T> found) {
		if (type.isInstance(control)) {
			found.add(type.cast(control));
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				find(child, type, found);
			}
		}
		return found;
	}

	private void dispatch() {
		while (display.readAndDispatch()) {
			// next runnable
		}
	}

	private Shell shell() {
		display = new Display();
		Fixture.fakePhase(PhaseId.PROCESS_ACTION);
		return new Shell(display);
	}

	/**
	 * Job: /dcchandler without a decoder shows the handler, with the decoder selection panel first
	 * in its panel stack, and the tool bar with the new-object, MyNet devices and command station
	 * views and the zoom.
	 */
	@Test
	public void pageShowsHandlerPanelsAndToolBar() {
		Shell shell = shell();
		new Page().build(shell);
		DecoderHandlerSteel handler = find(shell, DecoderHandlerSteel.class, new ArrayList<DecoderHandlerSteel>()).get(0);
		handler.computeSize(SWT.DEFAULT, 400, true);
		dispatch();
		Control[] panels = handler.getPanelStack().getChildren();
		assertEquals(4, panels.length);
		assertTrue(panels[0] instanceof DecoderPanelDecoderSelection);
		assertTrue(panels[1] instanceof DecoderPanelFunction);
		assertTrue(panels[2] instanceof DecoderPanelCommandStation);
		assertTrue(panels[3] instanceof DecoderPanelTest);

		List<String> tools = new ArrayList<String>();
		for (ToolBar toolBar : find(shell, ToolBar.class, new ArrayList<ToolBar>())) {
			for (ToolItem item : toolBar.getItems()) {
				tools.add(item.getToolTipText());
			}
		}
		assertTrue(tools.toString(), tools.contains("Centrale DCC"));
		assertTrue(tools.toString(), tools.contains("Zoom - Plein Ecran"));
		assertTrue(tools.toString(), tools.size() >= 4);
	}

	/**
	 * Job: the command station view of the page's tool bar shows the active station, whose status
	 * it follows.
	 */
	@Test
	public void commandStationViewFollowsTheStatus() {
		AbstractCommandStationController<?> station = CommandStationCheck.station(CommandStationStatus.POWER_OFF);
		new Page().build(shell());
		dispatch();
		List<ECommandStationSummary> summaries = new ArrayList<ECommandStationSummary>();
		for (Shell shell : display.getShells()) {
			find(shell, ECommandStationSummary.class, summaries);
		}
		ECommandStationSummary summary = summaries.get(0);
		assertEquals(station.getModel(), summary.getBinder().getEValue());
		List<Label> labels = find(summary, Label.class, new ArrayList<Label>());
		assertTrue(labels.get(3).getText(), labels.get(3).getText().equals("Hors tension"));

		station.powerSwitch(new NullProgressMonitor(), true);
		dispatch();
		assertEquals("Sous tension", labels.get(3).getText());
	}

	/**
	 * Job: on the handler of a decoder, the throttle sends speed and direction (left NORMAL, right
	 * REVERSE), STOP stops then stops at once, a function button toggles its function, and the
	 * joystick pushed to the right shows the next panel.
	 */
	@Test
	public void throttleStopFunctionsAndJoystickDriveTheDecoder() {
		CommandStationCheck.station(CommandStationStatus.POWER_ON);
		Decoder decoder = Cube_dccFactory.eINSTANCE.createDecoder();
		DecoderController controller = CommandStationManager.getInstance().getController(decoder);
		controller.setAddress("3", false);
		DecoderHandlerSteel handler = new DecoderHandlerSteel(shell(), SWT.NONE);
		handler.getBinder().setModel(decoder);
		handler.computeSize(SWT.DEFAULT, 400, true);
		dispatch();

		SteelThrottle throttle = find(handler, SteelThrottle.class, new ArrayList<SteelThrottle>()).get(0);
		throttle.handleNotify("selection", new JsonObject().add("value", 10).add("direction", -1));
		dispatch();
		assertEquals(10, decoder.getSpeed());
		assertEquals(DccDirection.NORMAL, decoder.getDirection());
		throttle.handleNotify("selection", new JsonObject().add("value", 7).add("direction", 1));
		dispatch();
		assertEquals(DccDirection.REVERSE, decoder.getDirection());

		SteelButton stop = find(handler, SteelButton.class, new ArrayList<SteelButton>()).get(0);
		stop.setSelected(true);
		stop.notifyListeners(SWT.Selection, new Event());
		assertEquals(0, decoder.getSpeed());
		stop.notifyListeners(SWT.Selection, new Event());
		assertEquals(0, decoder.getSpeed());
		assertEquals(DccDirection.REVERSE, decoder.getDirection());

		// first panel: the functions, F0 first
		assertEquals(0, handler.getCurrentPanelIndex());
		SteelButton f0 = find(handler.getPanelStack().getChildren()[0], SteelButton.class, new ArrayList<SteelButton>()).get(0);
		f0.setSelected(true);
		f0.notifyListeners(SWT.Selection, new Event());
		assertEquals(1, decoder.getFunctionState());

		SteelJoystick joystick = find(handler, SteelJoystick.class, new ArrayList<SteelJoystick>()).get(0);
		joystick.handleNotify("selection", new JsonObject().add("x", 800).add("y", 0).add("detail", 3));
		joystick.handleNotify("selection", new JsonObject().add("x", 900).add("y", 0).add("detail", 4));
		dispatch();
		assertEquals(1, handler.getCurrentPanelIndex());
		assertNotNull(handler.getPanelStack().getChildren()[1]);
	}
}
