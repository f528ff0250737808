/*
 * Builds a variant of an SWT font and can apply it to a control. Every overload funnels into the
 * five-argument Font method: it reads the font's first FontData, fills any null style or height
 * from it, and gets the result from SWTResourceManager.getFont. The Control overloads pass the
 * control's current font through that method and set the result back on the control.
 */
package org.d2002.util.misc;

import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Control;
import org.eclipse.wb.swt.SWTResourceManager;

/**
 * 
 * @para <li>Easily change font styles for Swt controls.</li>
 * 
 */
public class FontHelper {

	public static final Font modifyFont(Font font, Integer style) {
		
		return modifyFont(font, style, null,null,null);
	}
	
	public static final Font modifyFont(Font font, Integer style, Integer height) {
		
		return modifyFont(font, style, height, null, null);
	}

	/**
	 * Null means keep what the first FontData holds; other FontData entries are ignored. Example:
	 * style SWT.BOLD with null height on a 10-point font gives a bold 10-point font of the same
	 * name.
	 */
	public static final Font modifyFont(Font font, Integer style, Integer height, Boolean strikeout, Boolean underline) {

		// retrieve the first FontData
		FontData fontData = font.getFontData()[0];

		// if required, take the current style
		if (style == null) {
			style = fontData.getStyle();
		}
		
		// if required, take the current height
		if (height == null) {
			height = fontData.getHeight();
		}
		
		// Strikeout and underline are not read from the source font, so null always yields false
		// rather than keeping the source's setting.
		if (strikeout == null) {
			strikeout = false;
		}
		
		if ( underline == null) {
			underline = false;
		}

		return SWTResourceManager.getFont(fontData.getName(), height.intValue(), style.intValue(), strikeout.booleanValue(), underline.booleanValue());

	}
	
	public static final void modifyFont (Control control, Integer style) {
		
		modifyFont(control, style, null,null,null);
	}
	
	public static final void modifyFont (Control control, Integer style, Integer height) {
		modifyFont(control, style, height, null, null);
	}
	
	public static void modifyFont (Control control, Integer style,  Integer height, Boolean strikeout, Boolean underline) {

		// change font of this control
		control.setFont(modifyFont(control.getFont(), style, height, strikeout, underline));
	}
}
