/*
 * d2002CW.js - client base of the d2002 custom widgets (org.d2002.swt.customwidget.CustomWidget)
 * in the RAP web client.
 *
 * A widget object is created by the factory of its type handler with the create properties; its
 * element is appended to the parent Composite (property "parent") and sized to the parent's client
 * area, following the parent's "Resize" and the "size" property. Setters only mark the widget
 * dirty: it is drawn once when the client has processed a server message ("render") or at the
 * next animation frame. "destroy" removes the element.
 *
 * d2002CW.register(type, constructor, properties, events, methods) registers a type handler;
 * d2002CW.extend(Base, constructor, members) makes a widget class.
 */
(function () {
	"use strict";

	if (window.d2002CW) {
		return;
	}

	var d2002CW = {};
	window.d2002CW = d2002CW;

	var bind = function (context, method) {
		return function () {
			return method.apply(context, arguments);
		};
	};

	d2002CW.extend = function (Base, constructor, members) {
		constructor.prototype = Object.create(Base.prototype);
		constructor.prototype.constructor = constructor;
		for (var key in members) {
			if (Object.prototype.hasOwnProperty.call(members, key)) {
				constructor.prototype[key] = members[key];
			}
		}
		return constructor;
	};

	/**
	 * Base widget: properties.parent is the id of the parent Composite, tagName the element to
	 * create ("canvas" by default).
	 */
	d2002CW.Widget = function (properties, tagName) {
		this.parent = rap.getObject(properties.parent);
		this.element = document.createElement(tagName || "canvas");
		this.element.style.position = "absolute";
		this.element.style.left = "0px";
		this.element.style.top = "0px";
		this.width = 0;
		this.height = 0;
		this.dirty = true;
		this.frameRequested = false;
		this.parent.append(this.element);
		this._render = bind(this, this.render);
		this._parentResized = bind(this, this.parentResized);
		this.parent.addListener("Resize", this._parentResized);
		rap.on("render", this._render);
		this.parentResized();
	};

	d2002CW.Widget.prototype = {

		parentResized: function () {
			var area = this.parent.getClientArea();
			this.resize(area[2], area[3]);
		},

		setSize: function (size) {
			this.resize(size.width, size.height);
		},

		resize: function (width, height) {
			if (width !== this.width || height !== this.height) {
				this.width = width;
				this.height = height;
				this.element.style.width = width + "px";
				this.element.style.height = height + "px";
				if (this.element.tagName === "CANVAS") {
					this.element.width = width;
					this.element.height = height;
				}
				this.invalidate();
			}
		},

		/** Context of a canvas element, cleared. */
		getContext: function () {
			var ctx = this.element.getContext("2d");
			ctx.clearRect(0, 0, this.element.width, this.element.height);
			return ctx;
		},

		invalidate: function () {
			this.dirty = true;
			if (!this.frameRequested && window.requestAnimationFrame) {
				this.frameRequested = true;
				var self = this;
				window.requestAnimationFrame(function () {
					self.frameRequested = false;
					self.render();
				});
			}
		},

		render: function () {
			if (this.dirty && this.element) {
				this.dirty = false;
				if (this.width > 0 && this.height > 0) {
					this.draw();
				}
			}
		},

		/** Drawing of the subclass. */
		draw: function () {
		},

		/** Sends an event to the server (only those it listens to arrive). */
		notify: function (event, properties) {
			rap.getRemoteObject(this).notify(event, properties);
		},

		/** Puts the element behind the parent's children (containers). */
		moveToBack: function () {
			var container = this.element.parentNode;
			if (container && container.firstChild !== this.element) {
				container.insertBefore(this.element, container.firstChild);
			}
		},

		destroy: function () {
			rap.off("render", this._render);
			// the parent Composite is usually disposed first, its proxy is then emptied
			if (this.parent && typeof this.parent.removeListener === "function") {
				this.parent.removeListener("Resize", this._parentResized);
			}
			if (this.element && this.element.parentNode) {
				this.element.parentNode.removeChild(this.element);
			}
			this.element = null;
			this.parent = null;
		}

	};

	d2002CW.register = function (type, constructor, properties, events, methods) {
		rap.registerTypeHandler(type, {
			factory: function (createProperties) {
				return new constructor(createProperties);
			},
			destructor: "destroy",
			properties: ["size"].concat(properties || []),
			events: events || [],
			methods: methods || []
		});
	};

}());
