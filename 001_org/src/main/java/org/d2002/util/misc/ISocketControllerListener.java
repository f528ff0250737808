package org.d2002.util.misc;

/**
 * Events of a SocketController. Data, end of stream, read errors and reconnections come from its
 * reading thread; the others from the thread that calls open() or close().
 */
public interface ISocketControllerListener {

	/**
	 * The connection is established; reopening is true when it is an automatic reconnection.
	 */
	void onOpen(SocketController socket, boolean reopening);

	/**
	 * Reading failed; the connection is then dropped without an onClose.
	 */
	void onException(SocketController socket, Exception e);

	/**
	 * Bytes received, at most 1023 at a time.
	 */
	void onDataAvailable(SocketController socket, byte[] data);

	/**
	 * The connection is closed, by close() (user) or by the peer (remote).
	 */
	void onClose(SocketController socket, ECloseRaison raison);
}
