/*
 * Creates a LogView with auto-scroll turned off and renders it. It checks that only the handler
 * script is loaded and that autoScroll is sent as false. It then checks that a traced line and a
 * following clear reach the client in one render, as an addLogs call holding the line and a
 * clearLogs call.
 */
package org.d2002.swt.widget.logview;

import static org.d2002.swt.customwidget.RemoteTestSupport.dispatch;
import static org.d2002.swt.customwidget.RemoteTestSupport.loadedScripts;
import static org.d2002.swt.customwidget.RemoteTestSupport.property;
import static org.d2002.swt.customwidget.RemoteTestSupport.render;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.util.Arrays;

import org.eclipse.rap.json.JsonArray;
import org.eclipse.rap.json.JsonObject;
import org.eclipse.rap.rwt.testfixture.TestContext;
import org.eclipse.rap.rwt.testfixture.internal.TestMessage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Rule;
import org.junit.Test;

public class LogViewTest {

	@Rule
	public TestContext context = new TestContext();

	@Test
	public void tracedLinesAndClearAreCalls() {
		Display display = new Display();
		LogView logView = new LogView(new Shell(display), SWT.NONE);
		logView.setAutoScroll(false);
		TestMessage message = render(display);
		// The list has exactly one entry, so this widget loads no shared scripts.
		assertEquals(Arrays.asList("rwt-resources/d2002CW/org/d2002/swt/widget/logview/LogViewHandler.js"), loadedScripts(message));
		assertFalse(property(message, logView.getRemoteId(), "autoScroll").asBoolean());

		// trace goes through the display's queue
		logView.trace("first line");
		// Dispatching runs the queued trace before clear is called, so the next render holds both
		// the addLogs call and the clearLogs call.
		dispatch(display);
		logView.clear();
		message = render(display);
		assertEquals(new JsonObject().add("logs", new JsonArray().add("first line")),
				message.findCallOperation(logView.getRemoteId(), "addLogs").getParameters());
		assertNotNull(message.findCallOperation(logView.getRemoteId(), "clearLogs"));
	}

}
