/*
 * speedometerhandler.js - registers the type handler of org.d2002.swt.widget.steelseries.SpeedOMeter
 * on the panel of speedometer.js. The server sends no size: the panel follows its parent.
 */
(function () {
	"use strict";

	rap.registerTypeHandler("org.d2002.swt.widget.steelseries.SpeedOMeter", {
		factory: function (properties) {
			return new SpeedOMeterPanel(rap.getObject(properties.parent));
		},
		destructor: "destroy",
		properties: ["config", "threshold", "speed", "acceleration", "mileage", "mileage2", "batteryVoltage",
			"connected", "showError", "errorCode", "message"]
	});

}());
