/*
 * Server side of a throttle control drawn on the client by the registered steelseries4rap scripts.
 * setThrottle pushes a value and a direction to the client. Client 'selection' notifications
 * overwrite the same two fields and are passed on as SWT Selection events to the registered
 * listeners. setThrottleLCD binds three SteelLCDText displays and installs canvas scripts that
 * draw the throttle bar and two direction arrows, and setThrottleMax regenerates those scripts.
 * setThrottleLCD must run before setThrottleMax, because the script update dereferences the LCD
 * fields. Resizes are forwarded to the client through changeRemoteSize.
 */
package org.d2002.swt.widget.steelseries4rap;

import org.d2002.swt.customwidget.CustomWidget;
import org.d2002.swt.util.SWTHelper;
import org.d2002.swt.widget.common.d2002CW;
import org.eclipse.rap.json.JsonObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.TypedListener;

public class SteelThrottle extends CustomWidget {

	private SteelLCDText throttleLCD, normalLCD, reverseLCD;
	private int throttleValue = 0;
	private int throttleDirection = 0;
	private int throttleMax = 28;
	
	public SteelThrottle(Composite parent, int style) {
		super(parent, style, SteelThrottle.class);
		setMinSize(64, 64);
		
		registerResource("jquery.min.js", true);
		registerResource("tween-min.js", true);
		registerLibrary(d2002CW.class, true);
		registerResource("steelseries4rap.js", false);
		registerResource("steelseries4rapHandler.js", false);

		createCustomWidget();
		// Asks for client 'selection' events, which arrive in handleNotify.
		listen("selection", true);
		addControlListener(new ControlListener() {
			@Override
			public void controlMoved(ControlEvent e) {
			}

			@Override
			public void controlResized(ControlEvent e) {
				SteelThrottle.this.changeRemoteSize();				
			}
		});	   		
	}

	@Override
	public void handleSet(JsonObject properties) {
		
	}
	
	@Override
	public void handleNotify(String event, JsonObject properties) {
		// The fields are stored before dispatch, so the getters already return the new state when
		// listeners run. The raw JSON travels in event.data. Other event names are ignored.
		if (event.equals("selection")){
			throttleValue = properties.get("value").asInt();
			throttleDirection = properties.get("direction").asInt();
	        final Event newEvent = new Event();
	        newEvent.widget = this;
	        newEvent.type = SWT.Selection;
	        newEvent.display = getDisplay();
	        newEvent.data = properties;
	        SWTHelper.runInsideGUI(getDisplay(), new Runnable() {
	        	@Override
	        	public void run() {
			        SteelThrottle.super.notifyListeners(SWT.Selection, newEvent);
	        	}
			});			
		}
	}
	
	public void setThrottleLCD(SteelLCDText display, SteelLCDText normal, SteelLCDText reverse) {
		checkWidget();
		JsonObject codedValue = new JsonObject();
		throttleLCD = display;
		normalLCD = normal;
		reverseLCD = reverse;
		// Each argument must be non-null, since getRemoteId is called on it; the client uses these
		// ids to find the three displays.
		codedValue.add("throttle", throttleLCD.getRemoteId());
		codedValue.add("normal", normalLCD.getRemoteId());
		codedValue.add("reverse", reverseLCD.getRemoteId());
		set("lcd", codedValue);
		updateThrottleLCDScript();
	}

	/**
	 * Only updates the fields and sends them as one 'throttleValue' object; it does not regenerate
	 * the LCD scripts.
	 */
	public void setThrottle(int throttleValue, int throttleDirection) {
		checkWidget();
		this.throttleValue = throttleValue;
		this.throttleDirection = throttleDirection;
		JsonObject codedValue = new JsonObject();
		codedValue.add("value", this.throttleValue);
		codedValue.add("direction", this.throttleDirection);
		set("throttleValue", codedValue);
	}

	public int getThrottleValue() {
		return this.throttleValue;
	}

	public int getThrottleDirection() {
		return this.throttleDirection;
	}

	public int getThrottleMax() {
		return this.throttleMax;
	}

	// Set throttle maximum number.
	// value is number of throttle rectangles drawn on the LCD
	public void setThrottleMax(int throttleMax) {
		checkWidget();
		this.throttleMax = throttleMax;
		updateThrottleLCDScript();
	}
	
	private void updateThrottleLCDScript() {
		// args[0] is the throttle value passed to setScript. Cells below it are filled 8x8 squares
		// at a 10-pixel pitch starting at x=6, and the remaining cells up to throttleMax are
		// outlined at half-pixel offsets. Example: value 3 and max 28 fill cells at x=6, 16 and
		// 26, then outline cells from x=36.5 to 276.5. Math.max makes a negative value outline
		// every cell.
		String script = "for (i = 0; i < args[0]; i++) mainCtx.fillRect(6+i*10,1,8,8);";
		// throttleMax is written into the script text rather than passed as an argument, so any
		// change to it needs this method to run again.
		script += "for (i = Math.max(0,args[0]); i < " + throttleMax + "; i++) mainCtx.strokeRect(6.5+i*10,1.5,7,7);";
		throttleLCD.setScript(script, throttleValue);
		// Left-pointing triangle spanning the canvas, filled when args[0] is truthy and otherwise
		// only outlined; it is installed with false.
		String scriptN = "mainCtx.beginPath();";
		scriptN += "mainCtx.moveTo(1.5, height/2);";
		scriptN += "mainCtx.lineTo(width-1.5, 1.5);";
		scriptN += "mainCtx.lineTo(width-1.5, height-1.5);";
		scriptN += "mainCtx.lineTo(1.5, height/2);";
		scriptN += "if (args[0]) {mainCtx.fill();} else {mainCtx.stroke();}";
		scriptN += "mainCtx.closePath();";
		normalLCD.setScript(scriptN, false);
		// Mirror image of the normal arrow, pointing right.
		String scriptR = "mainCtx.beginPath();";
		scriptR += "mainCtx.moveTo(width-1.5, height/2);";
		scriptR += "mainCtx.lineTo(1.5, 1.5);";
		scriptR += "mainCtx.lineTo(1.5, height-1.5);";
		scriptR += "mainCtx.lineTo(width-1.5, height/2);";
		scriptR += "if (args[0]) {mainCtx.fill();} else {mainCtx.stroke();}";
		scriptR += "mainCtx.closePath();";
		reverseLCD.setScript(scriptR, false);
	}
	
	/**
	 * The same wrapper is registered for Selection and DefaultSelection, although handleNotify
	 * only fires Selection.
	 */
	public void addSelectionListener(SelectionListener listener) {
		checkWidget();
		if (listener == null) SWT.error(SWT.ERROR_NULL_ARGUMENT);
		TypedListener typedListener = new TypedListener(listener);
		addListener(SWT.Selection, typedListener);
		addListener(SWT.DefaultSelection, typedListener);	
	}	
	
	public void removeSelectionListener(SelectionListener listener) {
		checkWidget();
		if (listener == null) SWT.error(SWT.ERROR_NULL_ARGUMENT);
		removeListener(SWT.Selection, listener);
		removeListener(SWT.DefaultSelection, listener);	
	}
		
}
