/*
 * Runs runnables on the SWT UI thread of a display or widget, using a delay convention. A delay of
 * -1 or below is synchronous: the runnable runs inline on the UI thread, and syncExec is used from
 * other threads. A delay of 0 uses asyncExec. A positive delay is in milliseconds and uses
 * timerExec, reached first through asyncExec when the caller is not on the UI thread. A null or
 * disposed target is logged and dropped. Each scheduled runnable is wrapped in RunnableInsideGUI,
 * which checks disposal again when it runs. runOutsideGUI does the opposite, moving work off the
 * UI thread, and there are small helpers for disposing children and for a full-screen browser
 * listener.
 */
package org.d2002.swt.util;

import org.d2002.crossplatform.eclipse.swt.widgets.DisplayHelper;
import org.d2002.util.Activator;
import org.eclipse.rap.rwt.scripting.ClientListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Widget;

public class SWTHelper {
	/**
	 * Delay 0 means queue asynchronously, and any value at or below DELAY_SYNCHRONE means block
	 * until done.
	 */
	public static final int	DELAY_ASSYNCHRONE	= 0;
	public static final int	DELAY_SYNCHRONE	= -1;



	public static void disposeAllChildren(final Composite c) {
		for (final Control control : c.getChildren())
			control.dispose();
	}




	/**
	 * Builds a client listener asking the browser to switch to full screen
	 */
	public static ClientListener buildFullScreenClientListener() {

		// The script defines handleEvent, the function a RAP ClientListener calls. It tries the
		// standard and vendor-prefixed fullscreen methods, and otherwise simulates F11 through
		// ActiveX.
		String script = "";
		script += "var handleEvent = function( event ) {\n";
		script += "    var el = document.documentElement;\n";
		script += "    var rfs = el.requestFullScreen|| el.webkitRequestFullScreen|| el.mozRequestFullScreen|| el.msRequestFullScreen;\n";
		script += "    if(typeof rfs!='undefined' && rfs){\n";
		script += "        rfs.call(el);\n";
		script += "    } else if(typeof window.ActiveXObject!='undefined'){\n";
		script += "        // for Internet Explorer\n";
		script += "        var wscript = new ActiveXObject('WScript.Shell');\n";
		script += "        if (wscript!=null) {\n";
		script += "            wscript.SendKeys('{F11}');\n";
		script += "        }\n";
		script += "    }\n";
		script += "};\n";

		// The script is printed to standard output on every call.
		System.out.println(script);
		return new ClientListener(script);
	}




	/**
	 * Checks disposal again at execution time, because the display can be disposed between
	 * scheduling and running. In that case the runnable is skipped with a warning.
	 */
	private static class RunnableInsideGUI implements Runnable {

		private Runnable	runnable;
		private Display	display;

		RunnableInsideGUI(final Display display, final Runnable runnable) {
			this.runnable = runnable;
			this.display = display;

		}

		@Override
		public void run() {

			if (display.isDisposed()) {
				Activator.logger
						.warn("outOfGUIThreadExec failed as display is disposed after invocation "
								+ this.display);
				System.out
						.println("outOfGUIThreadExec failed as display is disposed after invocation "
								+ this.display);
			} else {
				this.runnable.run();
			}
		}
	}






	private static void runInsideGUIIMPL (final int delay, final Display display,
			final Runnable runnable) {
		if (display == null) {
			Activator.logger.warn("outOfGUIThreadExec>>> failed as display is NULL");
			System.out.println("outOfGUIThreadExec>>> failed as display is NULL");
			return;
		}
		if (display.isDisposed()) {
			Activator.logger
			.warn("outOfGUIThreadExec>>> failed as display is disposed before invocation "
					+ display);
			System.out
			.println("outOfGUIThreadExec>>> failed as display is disposed before to invocation"
					+ display);
			return;
		}
		// Inline execution on the UI thread gives the same blocking result as syncExec without
		// going through the display queue.
		if (delay <= DELAY_SYNCHRONE)
			if (DisplayHelper.isGUIThread())
				new RunnableInsideGUI(display, runnable).run();
			else
				display.syncExec(new RunnableInsideGUI(display, runnable));
		else if (delay == DELAY_ASSYNCHRONE)
			display.asyncExec(new RunnableInsideGUI(display, runnable));
		else {
			// Delayed, sort of sleep probably not appreciated in an GUI
			// Thread
			// If in a GUI thread, it is not needed to go back to another GUI
			// thread
			if (DisplayHelper.isGUIThread())
				display.timerExec(delay, new RunnableInsideGUI(display,
						runnable));
			// Else, then begin with an asynch execution
			else
				display.asyncExec(new Runnable() {
					@Override
					public void run() {
						// The display may have been disposed while the async step waited, so it is
						// checked before timerExec is called.
						if (display.isDisposed()) {
							Activator.logger
							.warn("outOfGUIThreadExec>>> failed as display is disposed before invocation "
									+ display);
							System.out
							.println("outOfGUIThreadExec>>> failed as display is disposed before to invocation"
									+ display);
							return;
						}
						display.timerExec(delay, new RunnableInsideGUI(
								display, runnable));
					}
				});
		}
	}







	private static void runInsideGUIIMPL(final int delay, final Widget widget,
			final Runnable runnable) {
		if (widget == null) {
			Activator.logger
					.warn("outOfGUIThreadExec>>> failed as widget is NULL");
			System.out
					.println("outOfGUIThreadExec>>> failed as widget is NULL");
			return;
		}
		if (widget.isDisposed()) {
			Activator.logger
					.warn("outOfGUIThreadExec>>> failed as widget is disposed before invocation "
							+ widget);
			System.out
					.println("outOfGUIThreadExec>>> failed as widget is disposed before to invocation"
							+ widget);
			return;
		}
		// After this point only the display is checked at run time; the widget's own disposal is
		// not checked again.
		runInsideGUIIMPL(delay, widget.getDisplay(), runnable);
	}




	/**
	 * Execute a runnable, with the declared delay (milliseconds) inside an UI
	 * thread of SWT if needed
	 * 
	 * @param delay
	 *            Time to wait before execution
	 * @param display
	 *            a display
	 * @param runnable
	 *            code to execute
	 */
	public static void runInsideGUI(final int delay, final Display display,
			final Runnable runnable) {
		// trace has an empty body, so every overload simply delegates.
		trace(delay);
		runInsideGUIIMPL(delay, display, runnable);
	}

	/**
	 * The overloads without a delay always use the asynchronous path and never block the caller.
	 */
	public static void runInsideGUI(final Display display,
			final Runnable runnable) {
		trace(DELAY_ASSYNCHRONE);
		runInsideGUIIMPL(DELAY_ASSYNCHRONE, display, runnable);
	}

	public static void runInsideGUI(final int delay, final Widget widget,
			final Runnable runnable) {
		trace(delay);
		runInsideGUIIMPL(delay, widget, runnable);
	}

	public static void runInsideGUI(final Widget widget, final Runnable runnable) {
		trace(DELAY_ASSYNCHRONE);
		runInsideGUIIMPL(DELAY_ASSYNCHRONE, widget, runnable);
	}



	private static void trace(final int delay) {
	}

	/**
	 * On the UI thread this starts a new thread for each call. Otherwise the runnable runs
	 * synchronously in the caller's thread.
	 */
	public static void runOutsideGUI(final Runnable runnable) {
		if (DisplayHelper.isGUIThread()) {
			final Thread t = new Thread(runnable);
			t.start();
		} else
			runnable.run();
	}

}
