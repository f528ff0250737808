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

/**
 * Stick dragged in the browser. The client reports "selection" {x, y, detail}: x and y from -1000
 * to 1000 (right and down positive), detail 3 while the stick is inside the ±750 ring and 4 once
 * it reaches or passes it. Released, the stick springs back and reports x = y = 0 with detail 3.
 * Each report becomes a Selection event carrying x, y and detail.
 */
public class SteelJoystick extends CustomWidget {

	public SteelJoystick(Composite parent, int style) {
		super(parent, style, SteelJoystick.class);
		setMinSize(64, 64);

		registerResource("jquery.min.js", true);
		registerResource("tween-min.js", true);
		registerLibrary(d2002CW.class, true);
		registerResource("steelseries4rap.js", false);
		registerResource("steelseries4rapHandler.js", false);

		createCustomWidget();
		listen("selection", true);
		addControlListener(new ControlListener() {
			@Override
			public void controlMoved(ControlEvent e) {
			}

			@Override
			public void controlResized(ControlEvent e) {
				SteelJoystick.this.changeRemoteSize();
			}
		});
	}

	@Override
	public void handleSet(JsonObject properties) {
	}

	/**
	 * Only "selection" is handled; the raw client properties travel in the event's data field.
	 */
	@Override
	public void handleNotify(String event, JsonObject properties) {
		if (event.equals("selection")) {
			final Event newEvent = new Event();
			newEvent.widget = this;
			newEvent.type = SWT.Selection;
			newEvent.display = getDisplay();
			newEvent.x = properties.get("x").asInt();
			newEvent.y = properties.get("y").asInt();
			newEvent.detail = properties.get("detail").asInt();
			newEvent.data = properties;
			SWTHelper.runInsideGUI(getDisplay(), new Runnable() {
				@Override
				public void run() {
					SteelJoystick.super.notifyListeners(SWT.Selection, newEvent);
				}
			});
		}
	}

	public void addSelectionListener(SelectionListener listener) {
		checkWidget();
		if (listener == null) SWT.error(SWT.ERROR_NULL_ARGUMENT);
		TypedListener typedListener = new TypedListener(listener);
		addListener(SWT.Selection, typedListener);
		addListener(SWT.DefaultSelection, typedListener);
	}

}
