package org.d2002.swt.customwidget;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.eclipse.rap.json.JsonObject;
import org.eclipse.rap.json.JsonValue;
import org.eclipse.rap.rwt.internal.lifecycle.DisplayUtil;
import org.eclipse.rap.rwt.internal.lifecycle.PhaseId;
import org.eclipse.rap.rwt.internal.protocol.Operation;
import org.eclipse.rap.rwt.internal.protocol.Operation.CallOperation;
import org.eclipse.rap.rwt.internal.protocol.Operation.CreateOperation;
import org.eclipse.rap.rwt.internal.protocol.Operation.DestroyOperation;
import org.eclipse.rap.rwt.internal.protocol.Operation.SetOperation;
import org.eclipse.rap.rwt.internal.service.ContextProvider;
import org.eclipse.rap.rwt.testfixture.internal.Fixture;
import org.eclipse.rap.rwt.testfixture.internal.TestMessage;
import org.eclipse.rap.rwt.testfixture.internal.TestRequest;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Widget;

/**
 * Runs the two halves of a RAP request inside a TestContext (org.eclipse.rap.rwt.testfixture): the
 * render phase, returning the message sent to the browser, and the reading of client operations
 * followed by the processing of the events they cause.
 */
public final class RemoteTestSupport {

	private RemoteTestSupport() {
	}

	/**
	 * Value a create or set operation of the message gives to the property of the remote object
	 * (the last one), or null.
	 */
	public static JsonValue property(TestMessage message, String remoteId, String name) {
		JsonValue value = null;
		for (int i = 0; i < message.getOperationCount(); i++) {
			Operation operation = message.getOperation(i);
			if (operation.getTarget().equals(remoteId)) {
				JsonObject properties = null;
				if (operation instanceof CreateOperation) {
					properties = ((CreateOperation) operation).getProperties();
				} else if (operation instanceof SetOperation) {
					properties = ((SetOperation) operation).getProperties();
				}
				if (properties != null && properties.get(name) != null) {
					value = properties.get(name);
				}
			}
		}
		return value;
	}

	/** Whether the message destroys the remote object. */
	public static boolean destroys(TestMessage message, String remoteId) {
		for (int i = 0; i < message.getOperationCount(); i++) {
			Operation operation = message.getOperation(i);
			if (operation instanceof DestroyOperation && operation.getTarget().equals(remoteId)) {
				return true;
			}
		}
		return false;
	}

	/** Renders every pending change and returns the message; the next render starts empty. */
	public static TestMessage render(Display display) {
		Fixture.fakePhase(PhaseId.RENDER);
		try {
			DisplayUtil.getLCA(display).render(display);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		TestMessage message = Fixture.getProtocolMessage();
		Fixture.fakeResponseWriter();
		return message;
	}

	/** Delivers a client "notify" to the remote object, then runs the queued runnables. */
	public static void clientNotifies(Display display, String remoteId, String event, JsonObject properties) {
		((TestRequest) ContextProvider.getRequest()).setBody("{\"head\":{},\"operations\":[]}");
		Fixture.fakeNotifyOperation(remoteId, event, properties);
		Fixture.readDataAndProcessAction(display);
		dispatch(display);
	}

	/** Runs the runnables queued on the display (asyncExec), as the process action phase does. */
	public static void dispatch(Display display) {
		processAction();
		while (display.readAndDispatch()) {
			// next runnable
		}
	}

	/**
	 * Enters the phase in which the program handles a request: RAP delivers SWT events (Dispose
	 * too) only there.
	 */
	public static void processAction() {
		Fixture.fakePhase(PhaseId.PROCESS_ACTION);
	}

	/** Sends an SWT event to the widget as the process action phase does. */
	public static void fire(Widget widget, int eventType, Event event) {
		processAction();
		widget.notifyListeners(eventType, event);
	}

	/** Runs the display's runnables until the condition holds, at most for two seconds. */
	public static void dispatchUntil(Display display, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 2000;
		processAction();
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			if (!display.readAndDispatch()) {
				Thread.sleep(10);
			}
		}
	}

	/** The scripts the client is asked to load, in order. */
	public static List<String> loadedScripts(TestMessage message) {
		List<String> files = new ArrayList<String>();
		for (int i = 0; i < message.getOperationCount(); i++) {
			if (message.getOperation(i) instanceof CallOperation) {
				CallOperation call = (CallOperation) message.getOperation(i);
				if (call.getTarget().equals("rwt.client.ClientFileLoader") && call.getMethodName().equals("load")) {
					files.add(call.getParameters().get("file").asString());
				}
			}
		}
		return files;
	}

}
