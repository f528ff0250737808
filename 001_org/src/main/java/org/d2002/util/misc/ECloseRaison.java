package org.d2002.util.misc;

/**
 * Why a connection was closed
 */
public enum ECloseRaison {
	/** close() was called */
	user,
	/** the peer closed the connection (end of stream) */
	remote
}
