package org.d2002.swt.customwidget;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.d2002.swt.widget.common.d2002CW;
import org.eclipse.rap.json.JsonObject;
import org.eclipse.rap.json.JsonValue;
import org.eclipse.rap.rwt.RWT;
import org.eclipse.rap.rwt.client.service.ClientFileLoader;
import org.eclipse.rap.rwt.remote.AbstractOperationHandler;
import org.eclipse.rap.rwt.remote.RemoteObject;
import org.eclipse.rap.rwt.service.ResourceManager;
import org.eclipse.rap.rwt.widgets.WidgetUtil;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;

/**
 * Base of the RAP custom widgets: a Composite on the server paired with a remote object of type
 * widgetClass.getName() in the browser, whose "parent" is this Composite.
 * <p>
 * A subclass registers its client files first (registerResource, registerLibrary), then calls
 * createCustomWidget, which loads the registered scripts in registration order and creates the
 * remote object. Shared files sit beside d2002CW.class and are registered once as
 * "d2002CW/common/NAME"; the others sit beside the widget class (or the library class) and are
 * registered as "d2002CW/PACKAGE/PATH/NAME", so widgets of one package share them too.
 */
public abstract class CustomWidget extends Composite {

	private static final String RESOURCE_ROOT = "d2002CW/";
	private static final String SHARED_FOLDER = "common";

	private final Class<? extends CustomWidget> widgetClass;
	private final List<String> scripts = new ArrayList<String>();
	private RemoteObject remoteObject;
	private int minWidth;
	private int minHeight;

	public CustomWidget(Composite parent, int style, Class<? extends CustomWidget> widgetClass) {
		super(parent, style);
		this.widgetClass = widgetClass;
	}

	/**
	 * computeSize never answers less than this size.
	 */
	protected void setMinSize(int width, int height) {
		this.minWidth = width;
		this.minHeight = height;
	}

	@Override
	public Point computeSize(int wHint, int hHint, boolean changed) {
		Point size = super.computeSize(wHint, hHint, changed);
		return new Point(Math.max(size.x, minWidth), Math.max(size.y, minHeight));
	}

	/**
	 * Registers a client file: a shared one is read beside d2002CW.class, another beside the widget
	 * class. Scripts (*.js) are loaded by createCustomWidget, other files (sounds...) are only
	 * served.
	 */
	protected void registerResource(String fileName, boolean shared) {
		Class<?> owner = shared ? d2002CW.class : widgetClass;
		register(owner, fileName, shared);
	}

	/**
	 * Registers the script named after libClass (libClass.getSimpleName() + ".js"), read beside
	 * libClass.
	 */
	protected void registerLibrary(Class<?> libClass, boolean shared) {
		register(libClass, libClass.getSimpleName() + ".js", shared);
	}

	private void register(Class<?> owner, String fileName, boolean shared) {
		String name = RESOURCE_ROOT + (shared ? SHARED_FOLDER : packagePath(owner)) + "/" + fileName;
		ResourceManager resourceManager = RWT.getResourceManager();
		synchronized (CustomWidget.class) {
			if (!resourceManager.isRegistered(name)) {
				InputStream in = owner.getResourceAsStream(fileName);
				if (in == null) {
					throw new IllegalStateException("Client resource not found: " + packagePath(owner) + "/" + fileName);
				}
				try {
					resourceManager.register(name, in);
				} finally {
					try {
						in.close();
					} catch (IOException e) {
						// the content is already registered
					}
				}
			}
		}
		if (fileName.endsWith(".js")) {
			scripts.add(resourceManager.getLocation(name));
		}
	}

	private static String packagePath(Class<?> owner) {
		String className = owner.getName();
		int dot = className.lastIndexOf('.');
		return dot < 0 ? "" : className.substring(0, dot).replace('.', '/');
	}

	/**
	 * Loads the registered scripts (each once per session), then creates the remote object. It is
	 * destroyed when this widget is disposed.
	 */
	protected void createCustomWidget() {
		ClientFileLoader loader = RWT.getClient().getService(ClientFileLoader.class);
		for (String script : scripts) {
			loader.requireJs(script);
		}
		remoteObject = RWT.getUISession().getConnection().createRemoteObject(widgetClass.getName());
		remoteObject.set("parent", WidgetUtil.getId(this));
		remoteObject.setHandler(new AbstractOperationHandler() {
					@Override
			public void handleSet(JsonObject properties) {
				CustomWidget.this.handleSet(properties);
			}

			@Override
			public void handleNotify(String event, JsonObject properties) {
				CustomWidget.this.handleNotify(event, properties);
			}
		});
		addDisposeListener(new DisposeListener() {
					@Override
			public void widgetDisposed(DisposeEvent event) {
				remoteObject.destroy();
			}
		});
	}

	protected void set(String name, int value) {
		remoteObject.set(name, value);
	}

	protected void set(String name, double value) {
		remoteObject.set(name, value);
	}

	protected void set(String name, boolean value) {
		remoteObject.set(name, value);
	}

	protected void set(String name, String value) {
		remoteObject.set(name, value);
	}

	protected void set(String name, JsonValue value) {
		remoteObject.set(name, value);
	}

	protected void listen(String eventType, boolean listen) {
		remoteObject.listen(eventType, listen);
	}

	protected void call(String method, JsonObject parameters) {
		remoteObject.call(method, parameters);
	}

	/**
	 * Sends the current size as "size" {width, height}.
	 */
	protected void changeRemoteSize() {
		Point size = getSize();
		JsonObject codedSize = new JsonObject();
		codedSize.add("width", size.x);
		codedSize.add("height", size.y);
		set("size", codedSize);
	}

	public String getRemoteId() {
		return remoteObject.getId();
	}

	/**
	 * Properties set by the client.
	 */
	public abstract void handleSet(JsonObject properties);

	/**
	 * Events notified by the client for the event types listened to.
	 */
	public abstract void handleNotify(String event, JsonObject properties);

}
