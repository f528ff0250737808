/*
 * Per-plugin logging: getInstance keeps one Logger per plugin ID in a static map. debug prints
 * level-filtered text to stdout, while ok, info, warn and error build IStatus objects tagged with
 * the plugin ID and pass them to log, which writes to the Activator's plugin log and to the
 * console. openErrorBox logs, then shows an SWT error dialog on the UI thread and falls back to
 * stderr if that fails. Static helpers turn throwables into text.
 */
package org.d2002.util.misc;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.d2002.swt.util.ComposedStatus;
import org.d2002.swt.util.SWTHelper;
import org.d2002.swt.util.StatusException;
import org.d2002.util.Activator;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.osgi.framework.BundleContext;

public class Logger implements ILogger {

	private static Map<String, Logger> loggerMap;

	static {

		// Runs once when the class loads, so each run starts with the platform log file deleted
		// before any logger is created.
		Platform.getLogFileLocation().toFile().delete();

		loggerMap = new HashMap<String, Logger>();
	}

	public static void printBundelInformation(BundleContext context) {

		System.out.println("<<<< LOADING Bundle : "
				+ context.getBundle().getSymbolicName() + "("
				+ context.getBundle().getVersion() + ") >>>>");
		System.out.println("ID                : "
				+ context.getBundle().getBundleId());
		System.out.println("Location          : "
				+ context.getBundle().getLocation());
		System.out.println("Last Modification : " + new Date(context.getBundle()
				.getLastModified()).toString());
		System.out.println();
	}

	/**
	 * Creates a logger on first request for an ID; later calls with the same ID return that same
	 * instance.
	 */
	public static Logger getInstance(String pluginID) {

		Assert.isNotNull(pluginID);

		Logger logger = loggerMap.get(pluginID);

		if (logger == null) {

			logger = new Logger(pluginID);

			loggerMap.put(pluginID, logger);
		}

		return logger;
	}

	private String pluginID;

	private Logger(String pluginID) {

		this.pluginID = pluginID;

	}

	/**
	 * MAX_VALUE lets every level pass the level <= debugLevel check; after setDebugLevel(0),
	 * debug(0, ...) prints but debug(1, ...) does not.
	 */
	private int debugLevel = Integer.MAX_VALUE;

	public int getDebugLevel() {
		return debugLevel;
	}

	public void setDebugLevel(int debugLevel) {
		this.debugLevel = debugLevel;
	}

	public void debug(int level, String format, Object... args) {

		if (level <= debugLevel) {

			// With arguments, String.format is tried and the raw format string is printed if it
			// throws, e.g. on a mismatched specifier. Without arguments the text is printed
			// unformatted, so a '%' needs no escaping.
			if (args.length > 0) {
				try {
					System.out.println(String.format(format, (Object[]) args));
				} catch (Exception e) {
					System.out.println(format);
				}
			} else {
				System.out.println(format);
			}

		}
	}

	public void log(IStatus status) {

		// log the status
		Activator.getDefault().getLog().log(status);

		// write on console for easy detection
		System.out.println(status.toString());
	}

	public void ok(String format, Object... args) {
		log(createOKStatus(format, args));
	}

	public IStatus createOKStatus(String format, Object... args) {
		return new Status(IStatus.OK, pluginID, Misc.format(format, args));
	}

	public void info(String format, Object... args) {
		log(createINFOStatus(format, args));
	}

	public IStatus createINFOStatus(String format, Object... args) {
		return new Status(IStatus.INFO, pluginID, Misc.format(format, args));
	}

	@Override
	public void warn(String format, Object... args) {
		log(createWARNINGStatus(format, args));
	}

	public IStatus createWARNINGStatus(String format, Object... args) {
		return new Status(IStatus.WARNING, pluginID, Misc.format(format, args));
	}

	public void warn(String msg, Throwable exception) {
		log(createWARNINGStatus(msg, exception));
	}

	public IStatus createWARNINGStatus(String msg, Throwable exception) {
		return new Status(IStatus.WARNING, pluginID, msg, exception);
	}

	public void warn(Throwable exception) {
		log(createWARNINGStatus(exception));
	}

	public IStatus createWARNINGStatus(Throwable exception) {
		return new Status(IStatus.WARNING, pluginID,
				exception.getLocalizedMessage(), exception);
	}

	public void error(String format, Object... args) {
		log(createERRORStatus(format, args));
	}

	public IStatus createERRORStatus(String format, Object... args) {
		return new Status(IStatus.ERROR, pluginID, Misc.format(format, args));
	}
	
	@Override
	public void error(String msg, Throwable exception) {
		log(createERRORStatus(msg, exception));
	}

	/**
	 * A StatusException's own status is nested under a ComposedStatus carrying msg. Other
	 * exceptions get a child ERROR status whose text is the localized message or, when that is
	 * null, toString().
	 */
	public IStatus createERRORStatus(String msg, Throwable exception) {

		if (exception instanceof StatusException) {

			ComposedStatus status = new ComposedStatus(msg);

			status.add(((StatusException) exception).getStatus());

			return status;
		}

		ComposedStatus res = new ComposedStatus(msg);

		if (exception.getLocalizedMessage() != null) {
			res.add(new Status(IStatus.ERROR, pluginID,
					exception.getLocalizedMessage(), exception));
		} else {
			res.add(new Status(IStatus.ERROR, pluginID,
					exception.toString(), exception));
		}

		return res;
	}

	@Override
	public void error(Throwable exception) {
		log(createERRORStatus(exception));
	}

	/**
	 * Unlike the two-argument form, a StatusException's status is returned as is, with no wrapper.
	 */
	public IStatus createERRORStatus(Throwable exception) {
		if (exception instanceof StatusException) {
			return ((StatusException) exception).getStatus();
		}
		return new Status(IStatus.ERROR, pluginID,
				exception.getLocalizedMessage(), exception);
	}

	public String toString(Throwable exception) {
		return toString(exception, false);
	}

	/**
	 * The long form returns the full stack trace text and also prints it to stderr. The short form
	 * walks the cause chain, giving each throwable its message plus its top stack frame, so an
	 * exception with one cause yields two entries. A null throwable in short form gives an empty
	 * string.
	 */
	public static String toString(Throwable e, boolean shortForm) {

		if (!shortForm) {

			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			e.printStackTrace(pw);
			e.printStackTrace();
			String result = sw.toString();

			return result;
		}

		String desc = "";
		Throwable current = e;
		while (current != null) {

			desc += current.getLocalizedMessage() + "\n";
			StackTraceElement ste = current.getStackTrace()[0];
			desc += "\t" + ste.getClassName() + "." + ste.getMethodName() + "("
					+ ste.getFileName() + ":" + ste.getLineNumber() + ")\n\n";

			current = current.getCause();

		}

		return desc;

	}

	void openErrorBox2(Display display, String title, String msg,
			Throwable exception) {

		SWTHelper.runInsideGUI(Display.getCurrent(), new Runnable() {

			@Override
			public void run() {
				MessageDialog.openError(null, title == null ? "MyTrain" : title,
						(msg == null ? "" : msg + "\n") + Logger.toString(exception, true));
			}
		});

	}

	/**
	 * When the exception is present it is also printed to stderr. The dialog title defaults to
	 * "MyTrain", and msg gets a newline before the short exception text; with a null exception
	 * that text is empty.
	 */
	public void openErrorBox(final String title, final String msg,
			final Throwable exception) {

		if (exception != null) {
			error(msg, exception);
			exception.printStackTrace();
		} else {
			error(msg);
		}

		try {

			SWTHelper.runInsideGUI(Display.getDefault(), new Runnable() {

				@Override
				public void run() {
					MessageDialog.openError(null, title == null ? "MyTrain"
							: title, (msg == null ? "" : msg + "\n")
							+ Logger.toString(exception, true));
				}
			});

		} catch (Exception e) {

			// Both streams are flushed so earlier output appears before the fallback report
			// instead of interleaving with it.
			System.out.flush();
			System.err.flush();
			
			System.err.println("UNABLE TO DISPLAY ERRORBOX FOR :");
			System.err.println("TITLE: " + title);
			System.err.println("MSG: " + msg);

			if (exception != null) {
				exception.printStackTrace();
			}

			System.err.println("CAUSED BY :");

			e.printStackTrace();

		}
	}

	@Override
	public void openErrorBox(Throwable exception) {
		openErrorBox(null, null, exception);
	}

	public void openErrorBox(final String msg, final Throwable exception) {
		openErrorBox(null, msg, exception);
	}

	/**
	 * With no exception, the formatted message is logged through error(msg) before the dialog
	 * opens.
	 */
	public void openErrorBox(String format, Object... args) {
		openErrorBox(null, String.format(format, args), null);
	}

	public void openError(final String title, final String format,
			final Object... args) {

		SWTHelper.runInsideGUI(Display.getCurrent(), new Runnable() {

			@Override
			public void run() {
				MessageDialog.openError(Display.getCurrent()
						.getActiveShell(), title, String.format(format, args));
			}
		});

	}

	/**
	 * Joins the localized messages of t and each cause with ",\n"; "a" caused by "b" gives
	 * "a,\nb".
	 */
	public static String getLocalizedMessage(Throwable t) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(t.getLocalizedMessage());
		while (t.getCause() != null) {
			t = t.getCause();
			buffer.append(",\n" + t.getLocalizedMessage());
		}
		return buffer.toString();
	}
}
