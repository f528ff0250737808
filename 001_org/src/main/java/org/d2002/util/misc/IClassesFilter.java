package org.d2002.util.misc;

import java.net.URL;

/**
 * Chooses the class path elements and the classes that Classes lists
 */
public interface IClassesFilter {

	/**
	 * true to look into this jar or folder
	 */
	boolean analyseJARorPath(URL url);

	/**
	 * true to keep this class (fully qualified name)
	 */
	boolean analyseClass(String className);
}
