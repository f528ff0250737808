/*
 * Log panel drawn by an HTML page in a browser composite. addLog queues each message under a lock,
 * then on the GUI thread drains the queue into one call to the page's addLog function, joining the
 * messages with <br>. clearLog calls the page's clearLog function.
 */
package org.d2002.swt.widget;

import java.util.ArrayList;
import java.util.List;

import org.d2002.swt.util.SWTHelper;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.widgets.Composite;

public class LogView extends CustomBrowserComposite {

	private static final long serialVersionUID = -253034130521070464L;

	public LogView(Composite parent, int style) {
		super(parent, style, "LogView.html");

		// Registers onClear as a callback the page can call.
		addFunctionCallback("onClear");
	}

	@Override
	public void controlResized(ControlEvent e) {
	}

	@Override
	public void controlLoaded(Object[] arguments) {
	}

	public void onClear(Object[] arguments) {
	}

	private List<String> msgs = new ArrayList<String>();
	
	private synchronized void addMsg(String msg) {
		msgs.add(msg);
	}

	/**
	 * Drains the queue, so a later runnable may find it empty; adding "a" then "b" before either
	 * runnable runs sends "a<br>b<br>" and then "".
	 */
	private synchronized String getMsg() {
		String msg2 = "";
		for (String msg : msgs) {
			msg2 += msg + "<br>";
		}
		msgs.clear();
		return msg2;
	}

	// Escapes text placed inside a single-quoted JavaScript string literal
	private static String escapeJavaScript(String text) {
		// Backslashes are escaped first so the backslashes added for quotes and line breaks are
		// not doubled.
		return text.replace("\\", "\\\\").replace("'", "\\'").replace("\r", "\\r").replace("\n", "\\n");
	}

	public void addLog(final String msg) {
		addMsg(msg);
        SWTHelper.runInsideGUI(this, new Runnable() {
			@Override
			public void run() {
				evaluate("addLog('" + escapeJavaScript(getMsg()) + "')");
			}
		});
	}

	public void clearLog() {
        SWTHelper.runInsideGUI(this, new Runnable() {
			@Override
			public void run() {
				evaluate("clearLog()");
			}
		});
	}
	
	private boolean autoScroll = true;
	
	public boolean isAutoScroll() {
		return autoScroll;
	}
	
	public void setAutoScroll(boolean autoScroll) {
		this.autoScroll = autoScroll;
	}

}
