package org.d2002.swt.widget.steelseries4rap;

import org.d2002.swt.customwidget.CustomWidget;
import org.d2002.swt.widget.common.d2002CW;
import org.eclipse.rap.json.JsonObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.widgets.Composite;

/**
 * Container drawn as a steel plate: the client paints the chosen background over the whole
 * client area, behind the children. Children without a background of their own let the plate
 * show through.
 */
public class SteelPlate extends CustomWidget {

	public SteelPlate(Composite parent, int style) {
		super(parent, style, SteelPlate.class);
		setBackgroundMode(SWT.INHERIT_FORCE);

		registerResource("jquery.min.js", true);
		registerResource("tween-min.js", true);
		registerLibrary(d2002CW.class, true);
		registerResource("steelseries4rap.js", false);
		registerResource("steelseries4rapHandler.js", false);

		createCustomWidget();
		addControlListener(new ControlListener() {
			@Override
			public void controlMoved(ControlEvent e) {
			}

			@Override
			public void controlResized(ControlEvent e) {
				SteelPlate.this.changeRemoteSize();
			}
		});
	}

	@Override
	public void handleSet(JsonObject properties) {
	}

	@Override
	public void handleNotify(String event, JsonObject properties) {
	}

	public void setBackgroundColor(EnumSteelBackgroundColor backgroundColor) {
		checkWidget();
		set("backgroundColor", backgroundColor.name());
	}

}
