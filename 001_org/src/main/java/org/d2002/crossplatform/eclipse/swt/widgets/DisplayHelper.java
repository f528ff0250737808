package org.d2002.crossplatform.eclipse.swt.widgets;

import org.eclipse.swt.widgets.Display;

public class DisplayHelper {

	/**
	 * true on the UI thread of a display
	 */
	public static boolean isGUIThread() {
		return Display.getCurrent() != null;
	}
}
