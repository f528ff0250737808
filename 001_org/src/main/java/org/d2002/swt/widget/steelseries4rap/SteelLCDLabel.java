package org.d2002.swt.widget.steelseries4rap;

import org.d2002.swt.customwidget.CustomWidget;
import org.d2002.swt.widget.common.d2002CW;
import org.eclipse.rap.json.JsonArray;
import org.eclipse.rap.json.JsonObject;
import org.eclipse.rap.json.JsonValue;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Composite;

/**
 * Centred text on a small LCD panel, in this widget's font and foreground colour. Inverted, the
 * panel takes the text colour and the text the panel colour. Mouse events reach the server as
 * those of this Composite (the client drawing lets them through).
 */
public class SteelLCDLabel extends CustomWidget {

	public SteelLCDLabel(Composite parent, int style) {
		super(parent, style, SteelLCDLabel.class);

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
				SteelLCDLabel.this.changeRemoteSize();
			}
		});
	}

	@Override
	public void handleSet(JsonObject properties) {
	}

	@Override
	public void handleNotify(String event, JsonObject properties) {
	}

	public void setText(String text) {
		checkWidget();
		set("text", text);
	}

	public void setInverted(boolean inverted) {
		checkWidget();
		set("inverted", inverted);
	}

	/**
	 * Sent as {name, height, bold, italic} from the font's first FontData; null restores the
	 * client default.
	 */
	@Override
	public void setFont(Font font) {
		super.setFont(font);
		if (font == null) {
			set("font", JsonValue.NULL);
		} else {
			FontData fontData = font.getFontData()[0];
			JsonObject codedFont = new JsonObject();
			codedFont.add("name", fontData.getName());
			codedFont.add("height", fontData.getHeight());
			codedFont.add("bold", (fontData.getStyle() & SWT.BOLD) != 0);
			codedFont.add("italic", (fontData.getStyle() & SWT.ITALIC) != 0);
			set("font", codedFont);
		}
	}

	/**
	 * Sent as [red, green, blue]; null restores the LCD text colour.
	 */
	@Override
	public void setForeground(Color color) {
		super.setForeground(color);
		if (color == null) {
			set("foreground", JsonValue.NULL);
		} else {
			set("foreground", new JsonArray().add(color.getRed()).add(color.getGreen()).add(color.getBlue()));
		}
	}

}
