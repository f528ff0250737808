/*
 * LogViewHandler.js - client of org.d2002.swt.widget.logview.LogView: a scrolling list of log
 * lines filling the parent Composite (in its foreground colour). Methods "addLogs" {logs:[text]}
 * appends lines (as text), "clearLogs" empties the list; with "autoScroll" each addition is
 * scrolled into view, otherwise the list keeps its scroll position.
 */
(function () {
	"use strict";

	var LogView = function (properties) {
		var self = this;
		this.autoScroll = true;
		this.parent = rap.getObject(properties.parent);
		this.element = document.createElement("div");
		var style = this.element.style;
		style.position = "absolute";
		style.left = "0px";
		style.top = "0px";
		style.overflow = "auto";
		style.boxSizing = "border-box";
		style.padding = "2px 4px";
		style.fontFamily = "'Lucida Console', Monaco, 'DejaVu Sans Mono', monospace";
		style.fontSize = "11px";
		style.whiteSpace = "pre-wrap";
		style.cursor = "text";
		this.parent.append(this.element);
		this._layout = function () {
			var area = self.parent.getClientArea();
			self.element.style.width = area[2] + "px";
			self.element.style.height = area[3] + "px";
		};
		this.parent.addListener("Resize", this._layout);
		this._layout();
	};

	LogView.prototype = {

		setAutoScroll: function (autoScroll) {
			this.autoScroll = autoScroll;
		},

		addLogs: function (parameters) {
			var logs = parameters.logs;
			for (var i = 0; i < logs.length; i++) {
				var line = document.createElement("div");
				line.textContent = logs[i];
				this.element.appendChild(line);
			}
			if (this.autoScroll) {
				this.element.scrollTop = this.element.scrollHeight;
			}
		},

		clearLogs: function () {
			while (this.element.firstChild) {
				this.element.removeChild(this.element.firstChild);
			}
		},

		destroy: function () {
			if (this.parent && typeof this.parent.removeListener === "function") {
				this.parent.removeListener("Resize", this._layout);
			}
			if (this.element.parentNode) {
				this.element.parentNode.removeChild(this.element);
			}
			this.parent = null;
		}

	};

	rap.registerTypeHandler("org.d2002.swt.widget.logview.LogView", {
		factory: function (properties) {
			return new LogView(properties);
		},
		destructor: "destroy",
		properties: ["autoScroll"],
		methods: ["addLogs", "clearLogs"]
	});

}());
