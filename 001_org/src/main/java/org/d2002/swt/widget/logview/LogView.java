package org.d2002.swt.widget.logview;

import org.d2002.swt.customwidget.CustomWidget;
import org.d2002.swt.util.SWTHelper;
import org.eclipse.rap.json.JsonArray;
import org.eclipse.rap.json.JsonObject;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wb.swt.SWTResourceManager;

public class LogView extends CustomWidget {

	private boolean autoScroll = true;

	@Override
	public void handleSet(JsonObject properties) {
	}

	@Override
	public void handleNotify(String eventName, JsonObject properties) {
	}

	public LogView(Composite parent, int style) {
      super(parent, style, LogView.class);
      super.setForeground(SWTResourceManager.getColor(0x5,0x89,0xc8));
      setMinSize(64, 64);

      registerResource("LogViewHandler.js", false);
      createCustomWidget();
   }

	/**
	 * If autoScroll is enabled then each added log shall be scrolled into view. Otherwise the list will keep its current scroll position.
	 * 
	 * @return autoScroll status
	 */
	public boolean isAutoScroll() {
		return autoScroll;
	}

	/**
	 * If autoScroll is enabled then each added log shall be scrolled into view. Otherwise the list will keep its current scroll position.
	 * 
	 * @param autoScroll
	 */
	public void setAutoScroll(boolean autoScroll) {
		checkWidget();
		// The field is stored before being sent, so isAutoScroll returns the last value given here
		// whatever the client currently shows.
		this.autoScroll = autoScroll;
		set("autoScroll", this.autoScroll);
	}

  /**
   * Prints the message to standard output and appends it to the log list on the GUI thread.
   * 
   * @param msg
   */
	public void trace(final String msg) {
		// The console print and the client call both run inside the runnable passed to
		// SWTHelper.runInsideGUI, not directly in the calling thread.
		SWTHelper.runInsideGUI(this, new Runnable() {
			public void run() {
				System.out.println(msg);
				LogView.this.addLogsImpl(msg);
			}
		});
	}

  /**
   * Clear all the logs  
   * 
   */
	public void clear() {
		call("clearLogs", new JsonObject());
	}
	
	// Sends the given log lines to the client side
    private void addLogsImpl(String... logs) {
    	// An empty varargs call returns here, so no "addLogs" call with an empty array is ever
    	// sent.
    	if (logs.length == 0) return;
    	JsonObject jsParams = new JsonObject();
    	JsonArray jsLogs = new JsonArray();
    	for (String log : logs) {
    		jsLogs.add(log);
    	}
    	jsParams.add("logs", jsLogs);
    	call("addLogs", jsParams);   	
    }


}
