package org.d2002.util.misc;

/**
 * The logging calls code can make without knowing the logger behind it.
 */
public interface ILogger {

	void warn(String format, Object... args);

	void error(String msg, Throwable exception);

	void error(Throwable exception);

	void openErrorBox(Throwable exception);
}
