/*
 * Gives a SpeedOMeter its configuration and every measured value, then renders once. It checks the
 * order of the loaded scripts and that both alarm sounds are registered as resources. It also
 * checks each rendered property and the preferred width.
 */
package org.d2002.swt.widget.steelseries;

import static org.d2002.swt.customwidget.RemoteTestSupport.loadedScripts;
import static org.d2002.swt.customwidget.RemoteTestSupport.property;
import static org.d2002.swt.customwidget.RemoteTestSupport.render;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.eclipse.rap.json.JsonObject;
import org.eclipse.rap.rwt.RWT;
import org.eclipse.rap.rwt.testfixture.TestContext;
import org.eclipse.rap.rwt.testfixture.internal.TestMessage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Rule;
import org.junit.Test;

/**
 * The speed gauge as an SDMU page feeds it: its scripts, its served alarm sounds and the values.
 */
public class SpeedOMeterTest {

	@Rule
	public TestContext context = new TestContext();

	@Test
	public void measuresReachTheClient() {
		Display display = new Display();
		SpeedOMeter speedOMeter = new SpeedOMeter(new Shell(display), SWT.NONE);
		// The maximum, yellow and red speeds are passed as ints but are rendered together as one
		// config object with doubles 300.0, 160.0 and 220.0.
		speedOMeter.setConfig(300, 160, 220);
		speedOMeter.setSpeed(87.5);
		speedOMeter.setAcceleration(-1.25);
		speedOMeter.setMileage(1234.5);
		speedOMeter.setConnected(true);
		speedOMeter.setErrorCode(2);
		speedOMeter.setMessage("Mesure en cours");

		TestMessage message = render(display);

		String common = "rwt-resources/d2002CW/common/";
		String own = "rwt-resources/d2002CW/org/d2002/swt/widget/steelseries/";
		// The three shared scripts come first, then the widget's own library, gauge and handler,
		// with the handler last.
		assertEquals(Arrays.asList(common + "jquery.min.js", common + "highcharts.js", common + "tween.js",
				own + "steelseries.js", own + "speedometer.js", own + "speedometerhandler.js"), loadedScripts(message));
		assertTrue(RWT.getResourceManager().isRegistered("d2002CW/org/d2002/swt/widget/steelseries/ALARM.mp3"));
		assertTrue(RWT.getResourceManager().isRegistered("d2002CW/org/d2002/swt/widget/steelseries/ALARM.wav"));
		String id = speedOMeter.getRemoteId();
		assertEquals(new JsonObject().add("maxSpeed", 300.0).add("yellowSpeed", 160.0).add("redSpeed", 220.0), property(message, id, "config"));
		// A tolerance of zero means each double must arrive exactly as it was set, including the
		// negative acceleration.
		assertEquals(87.5, property(message, id, "speed").asDouble(), 0);
		assertEquals(-1.25, property(message, id, "acceleration").asDouble(), 0);
		assertEquals(1234.5, property(message, id, "mileage").asDouble(), 0);
		assertTrue(property(message, id, "connected").asBoolean());
		assertEquals(2, property(message, id, "errorCode").asInt());
		assertEquals("Mesure en cours", property(message, id, "message").asString());
		// With SWT.DEFAULT for both hints, the preferred width is 1220.
		assertEquals(1220, speedOMeter.computeSize(SWT.DEFAULT, SWT.DEFAULT).x);
	}

}
