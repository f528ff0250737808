/*
 * steelseries4rap.js - drawing and behaviour of the steel widgets of
 * org.d2002.swt.widget.steelseries4rap (plate, LCD panel, LCD texts and labels, throttle knob,
 * joystick), built on d2002CW.js. Needs d2002CW and Tween (tween-min.js); the type handlers are
 * registered by steelseries4rapHandler.js.
 */
(function () {
	"use strict";

	if (window.steelseries4rap) {
		return;
	}

	var Widget = d2002CW.Widget;
	var extend = d2002CW.extend;

	var LCD_FONT = "'Lucida Console', Monaco, 'DejaVu Sans Mono', monospace";
	var LABEL_FONT = "Arial, Verdana, sans-serif";

	// LCD panel: frame gradient, face gradient (top, middle, bottom) and text colour
	var LCD = {
		frame: ["#4c4c4c", "#666666", "#e6e6e6"],
		face: ["rgb(132,134,120)", "rgb(177,184,168)", "rgb(166,175,154)", "rgb(176,185,166)"],
		text: "rgb(35,42,52)"
	};

	// Plate backgrounds: gradient top, middle, bottom and a texture for some of them
	var BACKGROUNDS = {
		DARK_GRAY: { colors: ["#000000", "#333333", "#999999"] },
		SATIN_GRAY: { colors: ["#2d3941", "#2d3941", "#6d7b85"] },
		LIGHT_GRAY: { colors: ["#c8c8c8", "#f0f0f0", "#ffffff"] },
		WHITE: { colors: ["#ffffff", "#fefefe", "#f0f0f0"] },
		BLACK: { colors: ["#000000", "#050505", "#1e1e1e"] },
		BEIGE: { colors: ["#b2a073", "#c9b997", "#eeecce"] },
		BROWN: { colors: ["#f5dcb4", "#e3bf8c", "#ffe7c8"] },
		RED: { colors: ["#520000", "#880000", "#f04848"] },
		GREEN: { colors: ["#0f5208", "#1d8912", "#61d244"] },
		BLUE: { colors: ["#00064e", "#1a3aa0", "#67a2ff"] },
		ANTHRACITE: { colors: ["#76757a", "#434349", "#5c5c63"] },
		MUD: { colors: ["#384234", "#333b2d", "#6e7561"] },
		PUNCHED_SHEET: { colors: ["#2e2e33", "#2b2b30", "#3c3c42"], texture: "punched" },
		CARBON: { colors: ["#323236", "#2f2f33", "#45454a"], texture: "carbon" },
		STAINLESS: { colors: ["#828282", "#b5b5b5", "#fdfdfd"], texture: "brushed", light: true },
		BRUSHED_METAL: { colors: ["#5f5f64", "#8c8c91", "#6e6e73"], texture: "brushed" },
		BRUSHED_STAINLESS: { colors: ["#7b7b80", "#a0a0a5", "#8c8c91"], texture: "brushed", light: true },
		TURNED: { colors: ["#a0a0a0", "#cfcfcf", "#909090"], texture: "turned" }
	};

	var roundedRect = function (ctx, x, y, w, h, r) {
		r = Math.max(0, Math.min(r, w / 2, h / 2));
		ctx.beginPath();
		ctx.moveTo(x + r, y);
		ctx.lineTo(x + w - r, y);
		ctx.arcTo(x + w, y, x + w, y + r, r);
		ctx.lineTo(x + w, y + h - r);
		ctx.arcTo(x + w, y + h, x + w - r, y + h, r);
		ctx.lineTo(x + r, y + h);
		ctx.arcTo(x, y + h, x, y + h - r, r);
		ctx.lineTo(x, y + r);
		ctx.arcTo(x, y, x + r, y, r);
		ctx.closePath();
	};

	/**
	 * Rounded frame of w x h at (x, y) with the text centred in it. fontSize -1 fits the text to
	 * the height; filled 1 fills the frame and cuts the text out of it.
	 */
	CanvasRenderingContext2D.prototype.drawRoundedText = function (x, y, w, h, text, fontSize,
			lineWidth, radius, filled, fontWeight) {
		var size = fontSize > 0 ? fontSize : Math.max(6, Math.floor(h * 0.72));
		this.save();
		this.lineWidth = lineWidth;
		roundedRect(this, x + lineWidth / 2, y + lineWidth / 2, w - lineWidth, h - lineWidth, radius);
		if (filled) {
			this.fill();
			this.globalCompositeOperation = "destination-out";
		} else {
			this.stroke();
		}
		this.font = (fontWeight || "normal") + " " + size + "px " + LABEL_FONT;
		this.textAlign = "center";
		this.textBaseline = "middle";
		this.fillText(String(text), x + w / 2, y + h / 2 + 0.5, Math.max(1, w - 2 * lineWidth));
		this.restore();
	};

	var textureCache = {};

	// Horizontal streaks of a brushed sheet: random grey per row, smeared along the row
	var brushedTexture = function (width, height, light) {
		var key = "brushed" + width + "x" + height + light;
		if (!textureCache[key]) {
			var canvas = document.createElement("canvas");
			canvas.width = width;
			canvas.height = height;
			var ctx = canvas.getContext("2d");
			var image = ctx.createImageData(width, height);
			var data = image.data;
			var base = light ? 200 : 128;
			var spread = light ? 40 : 56;
			var row = new Float32Array(width);
			for (var y = 0; y < height; y++) {
				var level = base + (Math.random() - 0.5) * spread * 0.5;
				for (var x = 0; x < width; x++) {
					row[x] = level + (Math.random() - 0.5) * spread;
				}
				var sum = 0;
				var span = 12;
				for (x = 0; x < width; x++) {
					sum += row[x];
					if (x >= span) {
						sum -= row[x - span];
					}
					var value = sum / Math.min(x + 1, span);
					var index = (y * width + x) * 4;
					data[index] = data[index + 1] = data[index + 2] = value;
					data[index + 3] = 56;
				}
			}
			ctx.putImageData(image, 0, 0);
			textureCache[key] = canvas;
		}
		return textureCache[key];
	};

	// Woven carbon: a 12 x 12 tile of four shaded squares
	var carbonTile = function () {
		if (!textureCache.carbon) {
			var tile = document.createElement("canvas");
			tile.width = 12;
			tile.height = 12;
			var ctx = tile.getContext("2d");
			ctx.fillStyle = "#232326";
			ctx.fillRect(0, 0, 12, 12);
			var square = function (x, y, light, dark) {
				var gradient = ctx.createLinearGradient(x, y, x, y + 5);
				gradient.addColorStop(0, light);
				gradient.addColorStop(1, dark);
				ctx.fillStyle = gradient;
				ctx.fillRect(x, y, 5, 5);
			};
			square(0, 0, "#3c3c40", "#1c1c1f");
			square(6, 6, "#3c3c40", "#1c1c1f");
			square(6, 0, "#2a2a2d", "#141416");
			square(0, 6, "#2a2a2d", "#141416");
			textureCache.carbon = tile;
		}
		return textureCache.carbon;
	};

	// Punched sheet: a 15 x 15 tile with one hole
	var punchedTile = function () {
		if (!textureCache.punched) {
			var tile = document.createElement("canvas");
			tile.width = 15;
			tile.height = 15;
			var ctx = tile.getContext("2d");
			ctx.fillStyle = "#2b2b30";
			ctx.fillRect(0, 0, 15, 15);
			ctx.fillStyle = "#0f0f11";
			ctx.beginPath();
			ctx.arc(7.5, 7.5, 3.5, 0, 2 * Math.PI);
			ctx.fill();
			ctx.strokeStyle = "rgba(255,255,255,0.15)";
			ctx.beginPath();
			ctx.arc(7.5, 8, 3.5, 0.1 * Math.PI, 0.9 * Math.PI);
			ctx.stroke();
			textureCache.punched = tile;
		}
		return textureCache.punched;
	};

	/**
	 * Background of the given name (EnumSteelBackgroundColor) over w x h, with a light bevel.
	 */
	var drawPlate = function (ctx, width, height, name) {
		var definition = BACKGROUNDS[name] || BACKGROUNDS.DARK_GRAY;
		var gradient = ctx.createLinearGradient(0, 0, 0, height);
		gradient.addColorStop(0, definition.colors[0]);
		gradient.addColorStop(0.5, definition.colors[1]);
		gradient.addColorStop(1, definition.colors[2]);
		ctx.fillStyle = gradient;
		ctx.fillRect(0, 0, width, height);
		if (definition.texture === "brushed") {
			ctx.drawImage(brushedTexture(width, height, !!definition.light), 0, 0);
		} else if (definition.texture === "carbon" || definition.texture === "punched") {
			ctx.fillStyle = ctx.createPattern(definition.texture === "carbon" ? carbonTile() : punchedTile(), "repeat");
			ctx.fillRect(0, 0, width, height);
			var shade = ctx.createLinearGradient(0, 0, width, 0);
			shade.addColorStop(0, "rgba(0,0,0,0.25)");
			shade.addColorStop(0.5, "rgba(0,0,0,0)");
			shade.addColorStop(1, "rgba(0,0,0,0.25)");
			ctx.fillStyle = shade;
			ctx.fillRect(0, 0, width, height);
		} else if (definition.texture === "turned") {
			var cx = width / 2;
			var cy = height / 2;
			var radius = Math.sqrt(cx * cx + cy * cy);
			ctx.lineWidth = 1;
			for (var r = 1; r < radius; r += 2) {
				ctx.strokeStyle = (r % 4 === 1) ? "rgba(255,255,255,0.08)" : "rgba(0,0,0,0.08)";
				ctx.beginPath();
				ctx.arc(cx, cy, r, 0, 2 * Math.PI);
				ctx.stroke();
			}
		}
		var bevel = ctx.createLinearGradient(0, 0, 0, height);
		bevel.addColorStop(0, "rgba(255,255,255,0.18)");
		bevel.addColorStop(0.06, "rgba(255,255,255,0)");
		bevel.addColorStop(0.94, "rgba(0,0,0,0)");
		bevel.addColorStop(1, "rgba(0,0,0,0.3)");
		ctx.fillStyle = bevel;
		ctx.fillRect(0, 0, width, height);
	};

	/**
	 * LCD panel over w x h at (x, y): dark rounded frame and the standard LCD face.
	 */
	var drawLcdPanel = function (ctx, x, y, width, height, inverted) {
		var radius = Math.min(width, height) * 0.095;
		var gradient = ctx.createLinearGradient(0, y, 0, y + height);
		gradient.addColorStop(0, LCD.frame[0]);
		gradient.addColorStop(0.08, LCD.frame[1]);
		gradient.addColorStop(0.92, LCD.frame[1]);
		gradient.addColorStop(1, LCD.frame[2]);
		ctx.fillStyle = gradient;
		roundedRect(ctx, x, y, width, height, radius);
		ctx.fill();
		if (inverted) {
			ctx.fillStyle = LCD.text;
		} else {
			gradient = ctx.createLinearGradient(0, y + 1, 0, y + height - 1);
			gradient.addColorStop(0, LCD.face[0]);
			gradient.addColorStop(0.03, LCD.face[1]);
			gradient.addColorStop(0.49, LCD.face[2]);
			gradient.addColorStop(0.5, LCD.face[3]);
			gradient.addColorStop(1, LCD.face[1]);
			ctx.fillStyle = gradient;
		}
		roundedRect(ctx, x + 1, y + 1, width - 2, height - 2, radius - 1);
		ctx.fill();
	};

	/** Largest font size (at most size) that fits text into width. */
	var fitFont = function (ctx, text, size, width, weight, family) {
		ctx.font = weight + " " + size + "px " + family;
		while (size > 6 && ctx.measureText(text).width > width) {
			size--;
			ctx.font = weight + " " + size + "px " + family;
		}
		return size;
	};

	// Container widgets: their drawing lies behind the children and lets the mouse through
	var Container = function (properties) {
		Widget.call(this, properties);
		this.element.style.zIndex = "0";
		this.element.style.pointerEvents = "none";
		this.moveToBack();
	};
	extend(Widget, Container, {});

	/** SteelPlate: "backgroundColor" is the name of a background. */
	var Plate = extend(Container, function (properties) {
		this.backgroundColor = "DARK_GRAY";
		Container.call(this, properties);
	}, {
		setBackgroundColor: function (backgroundColor) {
			this.backgroundColor = backgroundColor;
			this.invalidate();
		},

		draw: function () {
			this.moveToBack();
			drawPlate(this.getContext(), this.width, this.height, this.backgroundColor);
		}
	});

	/** SteelLCD: the LCD panel over the whole area. */
	var Lcd = extend(Container, function (properties) {
		Container.call(this, properties);
	}, {
		draw: function () {
			this.moveToBack();
			drawLcdPanel(this.getContext(), 0, 0, this.width, this.height, false);
		}
	});

	/**
	 * SteelLCDText: shows the last of textValue, numericValue (with decimals) and script set. A
	 * script is the body of function (mainCtx, width, height, args), run in sloppy mode.
	 */
	var LcdText = extend(Widget, function (properties) {
		this.mode = "text";
		this.textValue = "";
		this.numericValue = 0;
		this.decimals = 2;
		this.scriptFunction = null;
		this.scriptArgs = [];
		Widget.call(this, properties);
		this.element.style.pointerEvents = "none";
	}, {
		setTextValue: function (textValue) {
			this.mode = "text";
			this.textValue = textValue === null ? "" : String(textValue);
			this.invalidate();
		},

		setNumericValue: function (numericValue) {
			this.mode = "numeric";
			this.numericValue = numericValue;
			this.invalidate();
		},

		setDecimals: function (decimals) {
			this.decimals = decimals;
			this.invalidate();
		},

		setScript: function (script) {
			this.mode = "script";
			/*jshint evil:true */
			this.scriptFunction = new Function("mainCtx", "width", "height", "args", script.script);
			this.scriptArgs = script.args || [];
			this.invalidate();
		},

		setScriptArgs: function (scriptArgs) {
			this.scriptArgs = scriptArgs;
			this.invalidate();
		},

		draw: function () {
			var ctx = this.getContext();
			ctx.fillStyle = LCD.text;
			ctx.strokeStyle = LCD.text;
			ctx.lineWidth = 1;
			if (this.mode === "script") {
				this.scriptFunction(ctx, this.width, this.height, this.scriptArgs);
				return;
			}
			var numeric = this.mode === "numeric";
			var text = numeric ? Number(this.numericValue).toFixed(this.decimals) : this.textValue;
			var size = fitFont(ctx, text, Math.max(6, Math.floor(this.height * 0.7)), this.width - 4, "bold", LCD_FONT);
			ctx.textBaseline = "middle";
			ctx.textAlign = numeric ? "right" : "left";
			ctx.font = "bold " + size + "px " + LCD_FONT;
			ctx.fillText(text, numeric ? this.width - 2 : 2, this.height / 2 + 0.5);
		}
	});

	/**
	 * SteelLCDLabel: text centred on a small LCD panel; inverted swaps panel and text colours.
	 * font is {name, height, bold, italic}, foreground [r, g, b].
	 */
	var LcdLabel = extend(Widget, function (properties) {
		this.text = "";
		this.inverted = false;
		this.font = null;
		this.foreground = null;
		Widget.call(this, properties);
		this.element.style.pointerEvents = "none";
	}, {
		setText: function (text) {
			this.text = text === null ? "" : String(text);
			this.invalidate();
		},

		setInverted: function (inverted) {
			this.inverted = inverted;
			this.invalidate();
		},

		setFont: function (font) {
			this.font = font;
			this.invalidate();
		},

		setForeground: function (foreground) {
			this.foreground = foreground;
			this.invalidate();
		},

		draw: function () {
			var ctx = this.getContext();
			drawLcdPanel(ctx, 0, 0, this.width, this.height, this.inverted);
			var color = this.foreground ? "rgb(" + this.foreground.join(",") + ")" : LCD.text;
			var weight = this.font ? (this.font.italic ? "italic " : "") + (this.font.bold ? "bold" : "normal") : "bold";
			var family = this.font ? "'" + this.font.name + "', " + LABEL_FONT : LABEL_FONT;
			var size = this.font ? this.font.height : Math.floor(this.height * 0.6);
			size = Math.min(size, Math.floor(this.height * 0.8));
			size = fitFont(ctx, this.text, size, this.width - 6, weight, family);
			ctx.font = weight + " " + size + "px " + family;
			ctx.textAlign = "center";
			ctx.textBaseline = "middle";
			ctx.fillStyle = this.inverted ? "rgb(177,184,168)" : color;
			ctx.fillText(this.text, this.width / 2, this.height / 2 + 1);
		}
	});

	/** Pointer position relative to the element, from a pointer event. */
	var localPosition = function (element, event) {
		var bounds = element.getBoundingClientRect();
		return { x: event.clientX - bounds.left, y: event.clientY - bounds.top };
	};

	/**
	 * Drag handling shared by the throttle and the joystick: press, move (with capture), release.
	 */
	var makeDraggable = function (widget) {
		var element = widget.element;
		element.style.touchAction = "none";
		element.style.cursor = "pointer";
		element.addEventListener("pointerdown", function (event) {
			if (event.button !== 0) {
				return;
			}
			event.preventDefault();
			event.stopPropagation();
			if (element.setPointerCapture) {
				element.setPointerCapture(event.pointerId);
			}
			widget.dragging = true;
			widget.dragTo(localPosition(element, event), true);
		});
		element.addEventListener("pointermove", function (event) {
			if (widget.dragging) {
				event.preventDefault();
				widget.dragTo(localPosition(element, event), false);
			}
		});
		var release = function (event) {
			if (widget.dragging) {
				widget.dragging = false;
				if (element.releasePointerCapture && element.hasPointerCapture && element.hasPointerCapture(event.pointerId)) {
					element.releasePointerCapture(event.pointerId);
				}
				widget.dragEnd();
			}
		};
		element.addEventListener("pointerup", release);
		element.addEventListener("pointercancel", release);
	};

	/**
	 * Sends at most one event per period; a later one is kept and sent at the end of the period,
	 * so the last position always arrives.
	 */
	var Throttled = function (widget, event, period) {
		this.widget = widget;
		this.event = event;
		this.period = period;
		this.last = 0;
		this.pending = null;
		this.timer = null;
	};
	Throttled.prototype = {
		send: function (properties, now) {
			var self = this;
			var elapsed = Date.now() - this.last;
			this.pending = properties;
			if (now || elapsed >= this.period) {
				this.flush();
			} else if (!this.timer) {
				this.timer = setTimeout(function () {
					self.timer = null;
					self.flush();
				}, this.period - elapsed);
			}
		},

		flush: function () {
			if (this.timer) {
				clearTimeout(this.timer);
				this.timer = null;
			}
			if (this.pending && this.widget.element) {
				this.last = Date.now();
				this.widget.notify(this.event, this.pending);
			}
			this.pending = null;
		}
	};

	var THROTTLE_STEPS = 28;
	var THROTTLE_ANGLE = 135;

	/**
	 * SteelThrottle: centre-zero knob. Turned left it drives NORMAL (direction -1), right REVERSE
	 * (direction 1), its angle giving the speed step 0..28. "throttleValue" {value, direction}
	 * places it; "lcd" {throttle, normal, reverse} names the SteelLCDText objects it updates itself
	 * (traction bar and the two arrows). Turning it notifies "selection" {value, direction}.
	 */
	var Throttle = extend(Widget, function (properties) {
		this.position = 0;      // -28..28, negative = NORMAL
		this.shown = 0;         // drawn position (animated)
		this.lcd = null;
		this.dragging = false;
		this.tween = null;
		Widget.call(this, properties);
		this.selection = new Throttled(this, "selection", 100);
		makeDraggable(this);
	}, {
		setLcd: function (lcd) {
			this.lcd = lcd;
			this.updateLcd();
		},

		setThrottleValue: function (throttleValue) {
			if (this.dragging) {
				return;
			}
			var position = throttleValue.direction === 0 ? 0 : throttleValue.direction * throttleValue.value;
			this.value = throttleValue.value;
			this.direction = throttleValue.direction;
			this.moveTo(position, true);
			this.updateLcd();
		},

		moveTo: function (position, animated) {
			var self = this;
			this.position = position;
			if (this.tween) {
				this.tween.stop();
				this.tween = null;
			}
			if (animated && typeof Tween !== "undefined" && this.width > 0) {
				this.tween = new Tween({}, "", Tween.regularEaseInOut, this.shown * 100, position * 100, 0.3);
				this.tween.onMotionChanged = function (event) {
					self.shown = event.target._pos / 100;
					self.invalidate();
				};
				this.tween.onMotionFinished = function () {
					self.tween = null;
				};
				this.tween.start();
			} else {
				this.shown = position;
				this.invalidate();
			}
		},

		/** Pushes the value and the direction to the linked LCDs, once they exist. */
		updateLcd: function () {
			if (!this.lcd) {
				return;
			}
			var value = this.value === undefined ? Math.abs(this.position) : this.value;
			var direction = this.direction === undefined ? Math.sign(this.position) : this.direction;
			var throttle = rap.getObject(this.lcd.throttle);
			var normal = rap.getObject(this.lcd.normal);
			var reverse = rap.getObject(this.lcd.reverse);
			if (throttle && normal && reverse) {
				throttle.setScriptArgs([value]);
				normal.setScriptArgs([direction === -1]);
				reverse.setScriptArgs([direction === 1]);
			} else {
				var self = this;
				var retry = function () {
					rap.off("render", retry);
					self.updateLcd();
				};
				rap.on("render", retry);
			}
		},

		dragTo: function (point) {
			var dx = point.x - this.width / 2;
			var dy = point.y - this.height / 2;
			if (dx * dx + dy * dy < 4) {
				return;
			}
			var angle = Math.atan2(dx, -dy) * 180 / Math.PI;
			if (Math.abs(angle) > THROTTLE_ANGLE) {
				// in the gap at the bottom: stay at the end of the side already chosen
				var side = this.position !== 0 ? Math.sign(this.position) : Math.sign(angle);
				angle = side * THROTTLE_ANGLE;
			}
			var position = Math.round(angle / THROTTLE_ANGLE * THROTTLE_STEPS);
			if (position !== this.position) {
				this.value = Math.abs(position);
				this.direction = Math.sign(position);
				this.moveTo(position, false);
				this.updateLcd();
				this.selection.send({ value: this.value, direction: this.direction }, false);
			}
		},

		dragEnd: function () {
			this.selection.flush();
		},

		draw: function () {
			var ctx = this.getContext();
			var size = Math.min(this.width, this.height);
			var cx = this.width / 2;
			var cy = this.height / 2;
			var outer = size / 2 - 1;
			var toRadians = function (degrees) {
				return (degrees - 90) * Math.PI / 180;
			};
			// bezel
			var gradient = ctx.createLinearGradient(0, cy - outer, 0, cy + outer);
			gradient.addColorStop(0, "#fefefe");
			gradient.addColorStop(0.5, "#8a8a8a");
			gradient.addColorStop(1, "#3a3a3a");
			ctx.fillStyle = gradient;
			ctx.beginPath();
			ctx.arc(cx, cy, outer, 0, 2 * Math.PI);
			ctx.fill();
			ctx.fillStyle = "#1e1e20";
			ctx.beginPath();
			ctx.arc(cx, cy, outer * 0.92, 0, 2 * Math.PI);
			ctx.fill();
			// scale: NORMAL steps on the left in green, REVERSE on the right in orange
			for (var step = -THROTTLE_STEPS; step <= THROTTLE_STEPS; step++) {
				var angle = toRadians(step / THROTTLE_STEPS * THROTTLE_ANGLE);
				var major = step % 7 === 0;
				var inner = outer * (major ? 0.68 : 0.76);
				var active = step !== 0 && Math.sign(step) === Math.sign(this.shown) && Math.abs(step) <= Math.abs(this.shown);
				ctx.strokeStyle = step === 0 ? "#ffffff" : active ? (step < 0 ? "#3cdc3c" : "#ff9c1e") : "#8c8c8c";
				ctx.lineWidth = major ? 2 : 1;
				ctx.beginPath();
				ctx.moveTo(cx + Math.cos(angle) * inner, cy + Math.sin(angle) * inner);
				ctx.lineTo(cx + Math.cos(angle) * outer * 0.86, cy + Math.sin(angle) * outer * 0.86);
				ctx.stroke();
			}
			// knob with its pointer
			var knob = outer * 0.6;
			gradient = ctx.createRadialGradient(cx - knob * 0.3, cy - knob * 0.3, knob * 0.1, cx, cy, knob);
			gradient.addColorStop(0, "#f0f0f0");
			gradient.addColorStop(0.6, "#9a9a9e");
			gradient.addColorStop(1, "#505054");
			ctx.fillStyle = gradient;
			ctx.beginPath();
			ctx.arc(cx, cy, knob, 0, 2 * Math.PI);
			ctx.fill();
			var pointer = toRadians(this.shown / THROTTLE_STEPS * THROTTLE_ANGLE);
			ctx.strokeStyle = this.shown < 0 ? "#1a8c1a" : this.shown > 0 ? "#c86400" : "#202020";
			ctx.lineWidth = Math.max(2, size / 30);
			ctx.lineCap = "round";
			ctx.beginPath();
			ctx.moveTo(cx + Math.cos(pointer) * knob * 0.2, cy + Math.sin(pointer) * knob * 0.2);
			ctx.lineTo(cx + Math.cos(pointer) * knob * 0.9, cy + Math.sin(pointer) * knob * 0.9);
			ctx.stroke();
		}
	});

	var JOYSTICK_RANGE = 1000;
	var JOYSTICK_RING = 750;

	/**
	 * SteelJoystick: a stick dragged inside a circle. Notifies "selection" {x, y, detail} with x, y
	 * in -1000..1000 (right and down positive) and detail 3 inside the 750 ring, 4 at or beyond it.
	 * Released, it springs back to the centre and notifies {0, 0, 3}. A change of detail is always
	 * sent at once.
	 */
	var Joystick = extend(Widget, function (properties) {
		this.x = 0;
		this.y = 0;
		this.detail = 3;
		this.dragging = false;
		this.tween = null;
		Widget.call(this, properties);
		this.selection = new Throttled(this, "selection", 100);
		makeDraggable(this);
	}, {
		radius: function () {
			return Math.min(this.width, this.height) / 2 * 0.62;
		},

		dragTo: function (point, first) {
			if (this.tween) {
				this.tween.stop();
				this.tween = null;
			}
			var radius = this.radius();
			var x = (point.x - this.width / 2) / radius * JOYSTICK_RANGE;
			var y = (point.y - this.height / 2) / radius * JOYSTICK_RANGE;
			var distance = Math.sqrt(x * x + y * y);
			if (distance > JOYSTICK_RANGE) {
				x = x / distance * JOYSTICK_RANGE;
				y = y / distance * JOYSTICK_RANGE;
				distance = JOYSTICK_RANGE;
			}
			x = Math.round(x);
			y = Math.round(y);
			var detail = distance >= JOYSTICK_RING ? 4 : 3;
			if (first || x !== this.x || y !== this.y || detail !== this.detail) {
				var detailChanged = detail !== this.detail;
				this.x = x;
				this.y = y;
				this.detail = detail;
				this.invalidate();
				this.selection.send({ x: x, y: y, detail: detail }, first || detailChanged);
			}
		},

		dragEnd: function () {
			var self = this;
			var fromX = this.x;
			var fromY = this.y;
			this.selection.flush();
			this.x = 0;
			this.y = 0;
			this.detail = 3;
			this.selection.send({ x: 0, y: 0, detail: 3 }, true);
			if (typeof Tween !== "undefined") {
				this.shownFactor = 1;
				this.springFrom = { x: fromX, y: fromY };
				this.tween = new Tween({}, "", Tween.elasticEaseOut, 1000, 0, 0.4);
				this.tween.onMotionChanged = function (event) {
					self.shownFactor = event.target._pos / 1000;
					self.invalidate();
				};
				this.tween.onMotionFinished = function () {
					self.tween = null;
					self.springFrom = null;
					self.invalidate();
				};
				this.tween.start();
			}
			this.invalidate();
		},

		draw: function () {
			var ctx = this.getContext();
			var cx = this.width / 2;
			var cy = this.height / 2;
			var outer = Math.min(this.width, this.height) / 2 - 1;
			var radius = this.radius();
			// base
			var gradient = ctx.createLinearGradient(0, cy - outer, 0, cy + outer);
			gradient.addColorStop(0, "#fefefe");
			gradient.addColorStop(0.5, "#8a8a8a");
			gradient.addColorStop(1, "#3a3a3a");
			ctx.fillStyle = gradient;
			ctx.beginPath();
			ctx.arc(cx, cy, outer, 0, 2 * Math.PI);
			ctx.fill();
			gradient = ctx.createRadialGradient(cx, cy, 0, cx, cy, outer * 0.92);
			gradient.addColorStop(0, "#3c3c40");
			gradient.addColorStop(1, "#141416");
			ctx.fillStyle = gradient;
			ctx.beginPath();
			ctx.arc(cx, cy, outer * 0.92, 0, 2 * Math.PI);
			ctx.fill();
			// the ring beyond which the stick reports detail 4, and left/right arrows
			ctx.strokeStyle = this.detail === 4 ? "#ff9c1e" : "#6e6e72";
			ctx.lineWidth = 1;
			ctx.beginPath();
			ctx.arc(cx, cy, radius * JOYSTICK_RING / JOYSTICK_RANGE, 0, 2 * Math.PI);
			ctx.stroke();
			ctx.fillStyle = "#8c8c8c";
			var arrow = outer * 0.12;
			[-1, 1].forEach(function (side) {
				var tip = cx + side * outer * 0.86;
				ctx.beginPath();
				ctx.moveTo(tip, cy);
				ctx.lineTo(tip - side * arrow, cy - arrow * 0.8);
				ctx.lineTo(tip - side * arrow, cy + arrow * 0.8);
				ctx.closePath();
				ctx.fill();
			});
			// stick
			var x = this.x;
			var y = this.y;
			if (this.springFrom) {
				x = this.springFrom.x * this.shownFactor;
				y = this.springFrom.y * this.shownFactor;
			}
			var kx = cx + x / JOYSTICK_RANGE * radius;
			var ky = cy + y / JOYSTICK_RANGE * radius;
			var knob = outer * 0.32;
			gradient = ctx.createRadialGradient(kx - knob * 0.3, ky - knob * 0.3, knob * 0.1, kx, ky, knob);
			gradient.addColorStop(0, "#f0f0f0");
			gradient.addColorStop(0.6, "#9a9a9e");
			gradient.addColorStop(1, "#505054");
			ctx.fillStyle = gradient;
			ctx.beginPath();
			ctx.arc(kx, ky, knob, 0, 2 * Math.PI);
			ctx.fill();
		}
	});

	window.steelseries4rap = {
		Plate: Plate,
		Lcd: Lcd,
		LcdText: LcdText,
		LcdLabel: LcdLabel,
		Throttle: Throttle,
		Joystick: Joystick,
		drawPlate: drawPlate,
		drawLcdPanel: drawLcdPanel
	};

}());
