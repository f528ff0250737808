/*
 * Drives the steel widgets through the RAP test fixture and reads the create, set, listen, call
 * and destroy operations of each render. The first test builds a plate holding an LCD of text
 * cells and a throttle wired to three of those cells. It checks the scripts, which are sent once,
 * and the first properties. It then checks the later set operations and the destroy on dispose.
 * The other tests turn client selection notifications into Selection events and clicks on a
 * button's label into push and toggle selections.
 */
package org.d2002.swt.widget.steelseries4rap;

import static org.d2002.swt.customwidget.RemoteTestSupport.clientNotifies;
import static org.d2002.swt.customwidget.RemoteTestSupport.destroys;
import static org.d2002.swt.customwidget.RemoteTestSupport.dispatchUntil;
import static org.d2002.swt.customwidget.RemoteTestSupport.fire;
import static org.d2002.swt.customwidget.RemoteTestSupport.loadedScripts;
import static org.d2002.swt.customwidget.RemoteTestSupport.processAction;
import static org.d2002.swt.customwidget.RemoteTestSupport.property;
import static org.d2002.swt.customwidget.RemoteTestSupport.render;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.rap.json.JsonArray;
import org.eclipse.rap.json.JsonObject;
import org.eclipse.rap.json.JsonValue;
import org.eclipse.rap.rwt.testfixture.TestContext;
import org.eclipse.rap.rwt.testfixture.internal.TestMessage;
import org.eclipse.rap.rwt.widgets.WidgetUtil;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * The steel widgets as 005's DecoderHandlerSteel builds and drives them: what each sends to the
 * browser and the Selection events the client notifications become.
 */
public class SteelWidgetsTest {

	@Rule
	public TestContext context = new TestContext();

	/**
	 * Both fields are recreated before each test, inside the fixture set up by the TestContext
	 * rule.
	 */
	private Display display;
	private Shell shell;

	@Before
	public void setUp() {
		display = new Display();
		shell = new Shell(display);
		// A GridLayout on the shell lets layout give real sizes to the widgets, which some
		// assertions compare with the rendered values.
		shell.setLayout(new GridLayout());
	}

	@Test
	public void dashboardSendsScriptsCreatesAndProperties() {
		SteelPlate plate = new SteelPlate(shell, SWT.NONE);
		plate.setBackgroundColor(EnumSteelBackgroundColor.BRUSHED_METAL);
		plate.setLayout(new GridLayout());
		SteelLCD lcd = new SteelLCD(plate, SWT.NONE);
		lcd.setLayout(new GridLayout(3, false));
		SteelLCDText speed = new SteelLCDText(lcd, SWT.NONE);
		speed.setNumericValue(571.4);
		speed.setDecimals(1);
		SteelLCDText function = new SteelLCDText(lcd, SWT.NONE);
		// The script is sent with a single argument, -1, inside the script property as script plus
		// args.
		function.setScript("mainCtx.fillRect(0,0,args[0],1);", -1);
		SteelLCDText traction = new SteelLCDText(lcd, SWT.NONE);
		SteelLCDText normal = new SteelLCDText(lcd, SWT.NONE);
		SteelLCDText reverse = new SteelLCDText(lcd, SWT.NONE);
		Composite inside = new Composite(lcd, SWT.NONE);
		SteelThrottle throttle = new SteelThrottle(plate, SWT.NONE);
		// Value 10, direction 1. The value is shown in the traction cell and the direction as the
		// normal cell's flag.
		throttle.setThrottle(10, 1);
		// After this call, traction's script args hold the value, [10], and normal's hold [false]
		// for direction 1 (asserted below).
		throttle.setThrottleLCD(traction, normal, reverse);
		// Sizing and laying out before the render makes the plate's rendered width equal
		// getSize().x and gives each LCD cell its height of 32.
		shell.setSize(480, 320);
		shell.layout(true, true);

		TestMessage message = render(display);

		// each script once, shared ones first, before any widget object
		String steel = "rwt-resources/d2002CW/org/d2002/swt/widget/steelseries4rap/";
		// The expected order is shared jQuery, tween and common script, then the family's library
		// and its handler. Each appears once even though many widgets use them.
		assertEquals(Arrays.asList("rwt-resources/d2002CW/common/jquery.min.js", "rwt-resources/d2002CW/common/tween-min.js",
				"rwt-resources/d2002CW/common/d2002CW.js", steel + "steelseries4rap.js", steel + "steelseries4rapHandler.js"),
				loadedScripts(message));
		assertEquals("org.d2002.swt.widget.steelseries4rap.SteelPlate", message.findCreateOperation(plate.getRemoteId()).getType());
		// The remote object's parent is the plate's own SWT widget id, not the shell's.
		assertEquals(WidgetUtil.getId(plate), property(message, plate.getRemoteId(), "parent").asString());
		assertEquals("BRUSHED_METAL", property(message, plate.getRemoteId(), "backgroundColor").asString());
		assertEquals(plate.getSize().x, property(message, plate.getRemoteId(), "size").asObject().get("width").asInt());
		// the plate and the LCD show through their children
		assertEquals(new JsonArray().add(0).add(0).add(0).add(0), message.findCreateProperty(WidgetUtil.getId(inside), "background"));
		assertEquals(571.4, property(message, speed.getRemoteId(), "numericValue").asDouble(), 0);
		assertEquals(1, property(message, speed.getRemoteId(), "decimals").asInt());
		// The height comes from layout, not from a set size.
		assertEquals(32, speed.getSize().y);
		assertEquals(new JsonObject().add("script", "mainCtx.fillRect(0,0,args[0],1);").add("args", new JsonArray().add(-1)),
				property(message, function.getRemoteId(), "script"));
		assertEquals(new JsonArray().add(false), property(message, normal.getRemoteId(), "script").asObject().get("args"));
		assertEquals(new JsonArray().add(10), property(message, traction.getRemoteId(), "script").asObject().get("args"));
		assertEquals(new JsonObject().add("value", 10).add("direction", 1), property(message, throttle.getRemoteId(), "throttleValue"));
		assertEquals(new JsonObject().add("throttle", traction.getRemoteId()).add("normal", normal.getRemoteId())
				.add("reverse", reverse.getRemoteId()), property(message, throttle.getRemoteId(), "lcd"));
		// The throttle listens for selection on the client even though no SWT listener was added
		// in this test.
		assertEquals(JsonValue.TRUE, message.findListenProperty(throttle.getRemoteId(), "selection"));

		// decoder changes after the first page: plain set operations
		function.setScriptArgs(5);
		speed.setTextValue("- - -");
		throttle.setThrottle(3, -1);
		message = render(display);
		// A second render loads no scripts again.
		assertTrue(loadedScripts(message).isEmpty());
		assertEquals(new JsonArray().add(5), property(message, function.getRemoteId(), "scriptArgs"));
		assertEquals("- - -", property(message, speed.getRemoteId(), "textValue").asString());
		assertEquals(new JsonObject().add("value", 3).add("direction", -1), property(message, throttle.getRemoteId(), "throttleValue"));

		// The id is read before dispose so the destroy operation can still be found after the
		// widget is gone.
		String throttleId = throttle.getRemoteId();
		processAction();
		throttle.dispose();
		assertTrue(destroys(render(display), throttleId));
	}

	@Test
	public void clientSelectionsBecomeSelectionEvents() {
		// The widgets are final so the anonymous listeners can read them.
		final SteelThrottle throttle = new SteelThrottle(shell, SWT.NONE);
		final SteelJoystick joystick = new SteelJoystick(shell, SWT.NONE);
		final List<String> events = new ArrayList<String>();
		throttle.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The event is built from the widget's getters, so the expected "throttle 17 -1"
				// shows the notification's value and direction are stored before the listener
				// runs.
				events.add("throttle " + throttle.getThrottleValue() + " " + throttle.getThrottleDirection());
			}
		});
		joystick.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The joystick copies the notified x, y and detail into the event fields, and
				// negative x (-800) passes unchanged.
				events.add("joystick " + e.x + " " + e.y + " " + e.detail);
			}
		});
		TestMessage message = render(display);
		// Adding an SWT selection listener makes the joystick listen for selection on the client.
		assertEquals(JsonValue.TRUE, message.findListenProperty(joystick.getRemoteId(), "selection"));

		clientNotifies(display, throttle.getRemoteId(), "selection", new JsonObject().add("value", 17).add("direction", -1));
		clientNotifies(display, joystick.getRemoteId(), "selection", new JsonObject().add("x", -800).add("y", 12).add("detail", 4));

		// Each notification gives exactly one event, in the order sent.
		assertEquals(Arrays.asList("throttle 17 -1", "joystick -800 12 4"), events);
	}

	@Test
	public void buttonClicksThroughItsLabel() throws InterruptedException {
		final SteelButton stop = new SteelButton(shell, SWT.NONE);
		// The font is rendered on the label as name, height and the two flags taken from SWT.BOLD
		// | SWT.ITALIC.
		stop.setFont(new Font(display, "Arial", 24, SWT.BOLD | SWT.ITALIC));
		stop.setText("STOP");
		stop.setForeground(display.getSystemColor(SWT.COLOR_RED));
		SteelButton toggle = new SteelButton(shell, SWT.TOGGLE);
		final List<String> events = new ArrayList<String>();
		stop.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				events.add("stop " + stop.isSelected());
			}
		});
		// The button's first child is its SteelLCDLabel, and the text, font and foreground set on
		// the button are rendered on that label.
		SteelLCDLabel label = (SteelLCDLabel) stop.getChildren()[0];
		TestMessage message = render(display);
		assertEquals("STOP", property(message, label.getRemoteId(), "text").asString());
		assertEquals(new JsonObject().add("name", "Arial").add("height", 24).add("bold", true).add("italic", true),
				property(message, label.getRemoteId(), "font"));
		// The red system color is rendered as RGB 255, 0, 0.
		assertEquals(new JsonArray().add(255).add(0).add(0), property(message, label.getRemoteId(), "foreground"));

		// a push button: pressed then released, inverted only for the click
		fire(label, SWT.MouseDown, mouseDown());
		assertEquals(JsonValue.TRUE, property(render(display), label.getRemoteId(), "inverted"));
		// The release comes later through the display queue, so dispatching continues until both
		// events are in: selected true, then false.
		dispatchUntil(display, () -> events.size() == 2);
		assertEquals(Arrays.asList("stop true", "stop false"), events);
		assertEquals(JsonValue.FALSE, property(render(display), label.getRemoteId(), "inverted"));

		// a toggle button flips and stays inverted while selected
		SteelLCDLabel toggleLabel = (SteelLCDLabel) toggle.getChildren()[0];
		fire(toggleLabel, SWT.MouseDown, mouseDown());
		// A toggle's selection also changes through the queue, so dispatching continues until it
		// is selected.
		dispatchUntil(display, () -> toggle.isSelected());
		assertTrue(toggle.isSelected());
		assertEquals(JsonValue.TRUE, property(render(display), toggleLabel.getRemoteId(), "inverted"));
	}

	/**
	 * Only button 1 is set; every other field keeps its default.
	 */
	private static Event mouseDown() {
		Event event = new Event();
		event.button = 1;
		return event;
	}

}
