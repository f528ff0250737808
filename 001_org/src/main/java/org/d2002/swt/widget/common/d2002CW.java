package org.d2002.swt.widget.common;

/**
 * Marks the folder of the custom widgets' shared client files: d2002CW.js (the client base of
 * every widget, registered with registerLibrary(d2002CW.class, true)) and the third-party scripts
 * beside it (jquery.min.js, tween-min.js, tween.js, highcharts.js, put there by the build).
 */
public final class d2002CW {

	private d2002CW() {
	}

}
