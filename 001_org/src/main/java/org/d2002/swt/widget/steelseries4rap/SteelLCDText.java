package org.d2002.swt.widget.steelseries4rap;

import org.d2002.swt.customwidget.CustomWidget;
import org.d2002.swt.widget.common.d2002CW;
import org.eclipse.rap.json.JsonArray;
import org.eclipse.rap.json.JsonObject;
import org.eclipse.rap.json.JsonValue;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;

/**
 * Transparent area of an LCD, drawn in the LCD text colour. It shows the last of: a text, a
 * number (with the given decimals), or what a script draws. A script is the body of a function
 * (mainCtx, width, height, args) run on the client with the canvas context; setScriptArgs runs
 * it again with a new first argument.
 */
public class SteelLCDText extends CustomWidget {

	/** Size given when the layout sets no hint: one text line of 32 px, or two script rows. */
	private static final int DEFAULT_WIDTH = 64;
	private static final int DEFAULT_HEIGHT = 32;

	public SteelLCDText(Composite parent, int style) {
		super(parent, style, SteelLCDText.class);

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
				SteelLCDText.this.changeRemoteSize();
			}
		});
	}

	@Override
	public Point computeSize(int wHint, int hHint, boolean changed) {
		return super.computeSize(wHint == SWT.DEFAULT ? DEFAULT_WIDTH : wHint,
				hHint == SWT.DEFAULT ? DEFAULT_HEIGHT : hHint, changed);
	}

	@Override
	public void handleSet(JsonObject properties) {
	}

	@Override
	public void handleNotify(String event, JsonObject properties) {
	}

	public void setTextValue(String textValue) {
		checkWidget();
		set("textValue", textValue);
	}

	public void setNumericValue(double numericValue) {
		checkWidget();
		set("numericValue", numericValue);
	}

	public void setDecimals(int decimals) {
		checkWidget();
		set("decimals", decimals);
	}

	public void setScript(String script, int arg0) {
		setScript(script, JsonValue.valueOf(arg0));
	}

	public void setScript(String script, boolean arg0) {
		setScript(script, JsonValue.valueOf(arg0));
	}

	private void setScript(String script, JsonValue arg0) {
		checkWidget();
		JsonObject codedScript = new JsonObject();
		codedScript.add("script", script);
		codedScript.add("args", new JsonArray().add(arg0));
		set("script", codedScript);
	}

	public void setScriptArgs(int arg0) {
		checkWidget();
		set("scriptArgs", new JsonArray().add(arg0));
	}

}
