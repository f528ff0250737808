/*
 * steelseries4rapHandler.js - registers the type handlers of the steel widgets; the remote type is
 * the Java class name. Needs d2002CW.js and steelseries4rap.js. Properties are applied in the
 * order listed here when several arrive in one message.
 */
(function () {
	"use strict";

	var PACKAGE = "org.d2002.swt.widget.steelseries4rap.";
	var steel = window.steelseries4rap;

	d2002CW.register(PACKAGE + "SteelPlate", steel.Plate, ["backgroundColor"]);
	d2002CW.register(PACKAGE + "SteelLCD", steel.Lcd, []);
	d2002CW.register(PACKAGE + "SteelLCDText", steel.LcdText,
			["decimals", "numericValue", "textValue", "script", "scriptArgs"]);
	d2002CW.register(PACKAGE + "SteelLCDLabel", steel.LcdLabel, ["font", "foreground", "text", "inverted"]);
	d2002CW.register(PACKAGE + "SteelThrottle", steel.Throttle, ["lcd", "throttleValue"], ["selection"]);
	d2002CW.register(PACKAGE + "SteelJoystick", steel.Joystick, [], ["selection"]);

}());
