/*
 * Stand-in for WindowBuilder's helper class org.eclipse.wb.swt.SWTResourceManager (normally
 * generated into projects by WindowBuilder, served by no registry). Only the members the project
 * calls: cached colours and fonts.
 */
package org.eclipse.wb.swt;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * Colours and fonts created once and shared; RAP resources need no disposal.
 */
public class SWTResourceManager {

	private static final Map<RGB, Color> colorMap = new HashMap<RGB, Color>();

	private static final Map<String, Font> fontMap = new HashMap<String, Font>();

	/**
	 * The display of the calling UI thread, or the default one.
	 */
	static Display getDisplay() {
		Display display = Display.getCurrent();
		return display != null ? display : Display.getDefault();
	}

	/**
	 * A system colour (SWT.COLOR_*).
	 */
	public static Color getColor(int systemColorID) {
		return getDisplay().getSystemColor(systemColorID);
	}

	public static Color getColor(int r, int g, int b) {
		RGB rgb = new RGB(r, g, b);
		synchronized (colorMap) {
			Color color = colorMap.get(rgb);
			if (color == null) {
				color = new Color(getDisplay(), rgb);
				colorMap.put(rgb, color);
			}
			return color;
		}
	}

	public static Font getFont(String name, int height, int style) {
		return getFont(name, height, style, false, false);
	}

	/**
	 * RAP fonts have no strikeout or underline, so both flags are ignored.
	 */
	public static Font getFont(String name, int height, int style, boolean strikeout, boolean underline) {
		String key = name + '|' + height + '|' + style;
		synchronized (fontMap) {
			Font font = fontMap.get(key);
			if (font == null) {
				font = new Font(getDisplay(), name, height, style);
				fontMap.put(key, font);
			}
			return font;
		}
	}
}
