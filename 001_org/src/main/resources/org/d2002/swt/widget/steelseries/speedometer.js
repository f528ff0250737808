/*
 * speedometer.js - the speed measuring panel of org.d2002.swt.widget.steelseries.SpeedOMeter,
 * drawn with steelseries (steelseries.js), Highcharts (highcharts.js), jQuery and Tween (tween.js).
 *
 * Left a radial speed gauge (scale up to config.maxSpeed, yellow and red areas from
 * config.yellowSpeed and config.redSpeed, the threshold marked on the scale: at or over it the LED
 * blinks and the alarm sound plays), then a column of LCDs (acceleration, mileage, second mileage,
 * battery voltage with a battery gauge, connected LED, error code and message), and on the right
 * the speed over the last minutes. It fills the parent's client area and is rebuilt when that
 * changes size.
 */
(function () {
	"use strict";

	if (window.SpeedOMeterPanel) {
		return;
	}

	// the alarm sounds lie beside this script
	var scriptBase = document.currentScript ? document.currentScript.src.replace(/[^\/]*$/, "") : "";
	var alarmSound = function () {
		var audio = document.createElement("audio");
		var mp3 = audio.canPlayType && audio.canPlayType("audio/mpeg") !== "";
		return scriptBase + (mp3 ? "ALARM.mp3" : "ALARM.wav");
	};

	var HISTORY_POINTS = 300;
	var BATTERY_EMPTY = 3.0;
	var BATTERY_FULL = 4.2;

	var SpeedOMeterPanel = function (parent) {
		var self = this;
		this.parent = parent;
		this.state = {
			speed: 0,
			acceleration: 0,
			mileage: 0,
			mileage2: 0,
			threshold: 0,
			batteryVoltage: 0,
			config: { maxSpeed: 200, yellowSpeed: 120, redSpeed: 160 },
			connected: false,
			showError: true,
			errorCode: 0,
			message: ""
		};
		this.history = [];
		this.width = 0;
		this.height = 0;
		this.$element = jQuery("<div></div>").css({ position: "absolute", left: 0, top: 0, overflow: "hidden" });
		parent.append(this.$element[0]);
		this._resized = function () {
			clearTimeout(self.resizeTimer);
			self.resizeTimer = setTimeout(function () {
				self.layout();
			}, 100);
		};
		parent.addListener("Resize", this._resized);
		this.layout();
	};

	SpeedOMeterPanel.prototype = {

		layout: function () {
			if (!this.parent) {
				return;
			}
			var area = this.parent.getClientArea();
			if (area[2] === this.width && area[3] === this.height) {
				return;
			}
			this.width = area[2];
			this.height = area[3];
			this.build();
		},

		build: function () {
			var $element = this.$element;
			if (this.chart) {
				this.chart.destroy();
				this.chart = null;
			}
			$element.empty().css({ width: this.width + "px", height: this.height + "px" });
			if (this.width <= 0 || this.height <= 0) {
				return;
			}
			var gaugeSize = Math.max(100, Math.min(this.height, Math.floor(this.width * 0.32)));
			var columnWidth = Math.max(160, Math.floor(this.width * 0.22));
			var lcdHeight = Math.max(30, Math.floor((this.height - 8) / 7) - 6);
			var canvas = function (width, height, left, top) {
				var $canvas = jQuery("<canvas></canvas>").attr({ width: width, height: height })
						.css({ position: "absolute", left: left + "px", top: top + "px" });
				$element.append($canvas);
				return $canvas[0];
			};
			var config = this.state.config;
			this.gauge = new steelseries.Radial(canvas(gaugeSize, gaugeSize, 0, 0), {
				size: gaugeSize,
				titleString: "Vitesse",
				unitString: "km/h",
				minValue: 0,
				maxValue: config.maxSpeed,
				niceScale: false,
				threshold: this.state.threshold > 0 ? this.state.threshold : config.maxSpeed,
				thresholdVisible: this.state.threshold > 0,
				area: this.areas(),
				lcdDecimals: 1,
				ledColor: steelseries.LedColor.RED_LED,
				playAlarm: true,
				alarmSound: alarmSound()
			});
			var left = gaugeSize + 8;
			var top = 4;
			var self = this;
			var lcd = function (header, unit, numeric, decimals) {
				var display = new steelseries.DisplaySingle(canvas(columnWidth, lcdHeight, left, top), {
					width: columnWidth,
					height: lcdHeight,
					headerString: header,
					headerStringVisible: true,
					unitString: unit,
					unitStringVisible: unit !== "",
					valuesNumeric: numeric,
					lcdDecimals: decimals,
					value: numeric ? 0 : ""
				});
				top += lcdHeight + 6;
				return display;
			};
			this.accelerationLcd = lcd("Acc\u00e9l\u00e9ration", "km/h/s", true, 2);
			this.mileageLcd = lcd("Distance", "m", true, 2);
			this.mileage2Lcd = lcd("Distance 2", "m", true, 2);
			this.batteryLcd = lcd("Batterie", "V", true, 2);
			this.errorLcd = lcd("Erreur", "", false, 0);
			var ledSize = Math.min(lcdHeight, 32);
			this.connectedLed = new steelseries.Led(canvas(ledSize, ledSize, left, top), {
				size: ledSize,
				ledColor: steelseries.LedColor.GREEN_LED
			});
			this.battery = new steelseries.Battery(canvas(lcdHeight * 2, lcdHeight, left + ledSize + 8, top), {
				size: lcdHeight * 2
			});
			top += lcdHeight + 6;
			this.messageLcd = lcd("Message", "", false, 0);
			this.messageCanvas = $element.children("canvas").last()[0];
			var chartLeft = left + columnWidth + 8;
			var $chart = jQuery("<div></div>").css({
				position: "absolute",
				left: chartLeft + "px",
				top: 0,
				width: Math.max(50, this.width - chartLeft) + "px",
				height: this.height + "px"
			});
			$element.append($chart);
			this.chart = Highcharts.chart($chart[0], {
				chart: { type: "line", animation: false, backgroundColor: "transparent" },
				title: { text: null },
				credits: { enabled: false },
				legend: { enabled: false },
				xAxis: { type: "datetime" },
				yAxis: { title: { text: "km/h" }, min: 0 },
				plotOptions: { series: { animation: false, marker: { enabled: false } } },
				series: [{ name: "Vitesse", data: self.history.slice() }]
			});
			this.refreshAll();
		},

		areas: function () {
			var config = this.state.config;
			return [
				steelseries.Section(config.yellowSpeed, config.redSpeed, "rgba(220, 220, 0, 0.3)"),
				steelseries.Section(config.redSpeed, config.maxSpeed, "rgba(220, 0, 0, 0.3)")
			];
		},

		refreshAll: function () {
			this.gauge.setValue(this.state.speed);
			this.accelerationLcd.setValue(this.state.acceleration);
			this.mileageLcd.setValue(this.state.mileage);
			this.mileage2Lcd.setValue(this.state.mileage2);
			this.refreshBattery();
			this.connectedLed.setLedOnOff(this.state.connected);
			this.refreshError();
			this.messageLcd.setValue(this.state.message || "");
		},

		refreshBattery: function () {
			var voltage = this.state.batteryVoltage;
			var percent = (voltage - BATTERY_EMPTY) / (BATTERY_FULL - BATTERY_EMPTY) * 100;
			this.batteryLcd.setValue(voltage);
			this.battery.setValue(Math.max(0, Math.min(100, percent)));
		},

		refreshError: function () {
			var code = this.state.errorCode;
			this.errorLcd.setValue(this.state.showError && code !== 0 ? "E" + code : "");
		},

		setSpeed: function (speed) {
			this.state.speed = speed;
			this.history.push([Date.now(), speed]);
			if (this.history.length > HISTORY_POINTS) {
				this.history.shift();
			}
			if (this.gauge) {
				this.gauge.setValue(speed);
				this.chart.series[0].addPoint([Date.now(), speed], true, this.chart.series[0].data.length >= HISTORY_POINTS);
			}
		},

		setAcceleration: function (acceleration) {
			this.state.acceleration = acceleration;
			if (this.accelerationLcd) {
				this.accelerationLcd.setValue(acceleration);
			}
		},

		setMileage: function (mileage) {
			this.state.mileage = mileage;
			if (this.mileageLcd) {
				this.mileageLcd.setValue(mileage);
			}
		},

		setMileage2: function (mileage2) {
			this.state.mileage2 = mileage2;
			if (this.mileage2Lcd) {
				this.mileage2Lcd.setValue(mileage2);
			}
		},

		setThreshold: function (threshold) {
			this.state.threshold = threshold;
			if (this.gauge) {
				this.gauge.setThresholdVisible(threshold > 0);
				this.gauge.setThreshold(threshold > 0 ? threshold : this.state.config.maxSpeed);
			}
		},

		setBatteryVoltage: function (batteryVoltage) {
			this.state.batteryVoltage = batteryVoltage;
			if (this.battery) {
				this.refreshBattery();
			}
		},

		setConfig: function (config) {
			this.state.config = config;
			if (this.gauge) {
				this.gauge.setMaxValue(config.maxSpeed);
				this.gauge.setArea(this.areas());
				this.setThreshold(this.state.threshold);
			}
		},

		setConnected: function (connected) {
			this.state.connected = connected;
			if (this.connectedLed) {
				this.connectedLed.setLedOnOff(connected);
			}
		},

		setShowError: function (showError) {
			this.state.showError = showError;
			if (this.errorLcd) {
				this.refreshError();
			}
		},

		setErrorCode: function (errorCode) {
			this.state.errorCode = errorCode;
			if (this.errorLcd) {
				this.refreshError();
			}
		},

		/** A new message fades in. */
		setMessage: function (message) {
			this.state.message = message === null ? "" : message;
			if (this.messageLcd) {
				this.messageLcd.setValue(this.state.message);
				var element = this.messageCanvas;
				var fade = new Tween(element.style, "opacity", Tween.regularEaseOut, 0, 1, 0.5);
				fade.setPosition = function (position) {
					element.style.opacity = position;
				};
				fade.start();
			}
		},

		destroy: function () {
			clearTimeout(this.resizeTimer);
			if (this.chart) {
				this.chart.destroy();
				this.chart = null;
			}
			if (this.parent && typeof this.parent.removeListener === "function") {
				this.parent.removeListener("Resize", this._resized);
			}
			this.$element.remove();
			this.parent = null;
		}

	};

	window.SpeedOMeterPanel = SpeedOMeterPanel;

}());
