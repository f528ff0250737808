/*
 * Runs work on the SWT UI thread of a display or widget, and only while that target is still
 * alive. The widget constructor starts a RAP server push session, and when the widget is disposed
 * it stops the session and clears both references, so isInvalid then returns true.
 * execInsideGuiThread runs the runnable directly when already on the UI thread. Otherwise it
 * checks validity, queues the runnable asynchronously through SWTHelper.runInsideGUI, and checks
 * validity again when the runnable actually runs.
 */
package org.d2002.swt.thread;

import org.d2002.crossplatform.eclipse.swt.widgets.DisplayHelper;
import org.d2002.swt.util.SWTHelper;
import org.d2002.util.misc.ILogger;
import org.d2002.util.rap.Activator;
import org.eclipse.core.runtime.Assert;
import org.eclipse.rap.rwt.service.ServerPushSession;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Widget;

public class NoGUIThreadContext {
	private Display		display;
	private Widget		widget;
	private ServerPushSession pushSession=new ServerPushSession();

	/**
	 * Display-only context: it starts no push session and stays valid until the display is
	 * disposed or dispose is called.
	 */
	NoGUIThreadContext(Display display) {
		// Assert.isLegal throws IllegalArgumentException when the target is already disposed.
		Assert.isLegal(!display.isDisposed());
		this.display = display;
	}

	NoGUIThreadContext(Widget widget) {
		Assert.isLegal(!widget.isDisposed());
		this.widget = widget;
		display = widget.getDisplay();
		pushSession.start();

		widget.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {

				pushSession.stop();
				// Clearing display makes isInvalid fail at its first check, so any runnable still
				// queued for this context is dropped.
				dispose();

			}
		});
	}

	/**
	 * True after dispose (display is null), when the attached widget or its display is disposed,
	 * or, with no widget, when the display is disposed.
	 */
	boolean isInvalid() {
		if (this.display == null)
			return true;
		if(widget != null) {
			if (widget.isDisposed()||display.isDisposed()) return true;
			//needs an attached widget, if none, then needs display not disposed
		} else
			return display.isDisposed()
			;
		return false;
	}

	public Display getDisplay() {
		return display;
	}

	void dispose() {
		widget = null;
		display = null;
	}

	void execInsideGuiThread(ILogger logger, Runnable runnable) {
		if (logger == null)
			logger = Activator.logger;
		final ILogger fLogger = logger;
		// On the UI thread the runnable runs at once, with no validity check and no exception
		// handling.
		if (DisplayHelper.isGUIThread()) {
			runnable.run();
		} else {
			if (isInvalid()) {
				logger.error("asyncExec on context " + this
						+ " canceled as context is not valid", new Exception(
						"1"));
				return;
			}
			SWTHelper.runInsideGUI(display, new Runnable() {
				@Override
				public void run() {
					// Checked again because the widget can be disposed between queuing and
					// execution.
					if (isInvalid()) {
						fLogger.error("asyncExec on context " + NoGUIThreadContext.this
								+ " canceled as context is not valid",
								new Exception("2"));
						return;
					}
					try {
						runnable.run();

					} catch (Exception e) {
						// Exceptions are shown through the logger's error box and not rethrown, so
						// later queued runnables still run.
						fLogger.openErrorBox(e);

					}
				}
			});
		}
	}
	@Override
	public String toString() {
		return String.valueOf(display);
	}
}
