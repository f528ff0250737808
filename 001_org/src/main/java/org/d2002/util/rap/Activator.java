package org.d2002.util.rap;

import org.d2002.util.misc.Logger;

/**
 * Holds the logger of the RAP specific part of the library
 */
public class Activator {

	public static final Logger logger = Logger.getInstance("org.d2002.util.rap");
}
