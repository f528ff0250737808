package org.d2002.util.misc;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * TCP client that reads on its own thread and reports to its listeners. With autoReopen, a
 * connection lost by the peer or by an error is opened again after reopenDelay milliseconds.
 */
public class SocketController {

	private static final int CHUNK_SIZE = 1023;

	private String host;
	private int port;
	private boolean autoReopen;
	private int reopenDelay;

	private List<ISocketControllerListener> listenerList = new CopyOnWriteArrayList<ISocketControllerListener>();

	/**
	 * The open connection, null when closed
	 */
	private Socket socket;

	private boolean closedByUser;

	public SocketController(String host, int port, boolean autoReopen, int reopenDelay) {
		this.host = host;
		this.port = port;
		this.autoReopen = autoReopen;
		this.reopenDelay = reopenDelay;
	}

	public void addListener(ISocketControllerListener listener) {
		listenerList.add(listener);
	}

	public synchronized boolean isOpen() {
		return socket != null;
	}

	/**
	 * Connects and starts reading. A failed connection is thrown when throwOnError is true,
	 * otherwise it goes to onException.
	 */
	public void open(boolean throwOnError) throws IOException {
		synchronized (this) {
			closedByUser = false;
		}
		try {
			connect(false);
		} catch (IOException e) {
			if (throwOnError) {
				throw e;
			}
			for (ISocketControllerListener listener : listenerList) {
				listener.onException(this, e);
			}
		}
	}

	/**
	 * Closes the connection; listeners get onClose(user). Does nothing when already closed.
	 */
	public void close() {
		Socket s;
		synchronized (this) {
			closedByUser = true;
			s = socket;
			socket = null;
		}
		if (s == null) {
			return;
		}
		closeQuietly(s);
		for (ISocketControllerListener listener : listenerList) {
			listener.onClose(this, ECloseRaison.user);
		}
	}

	private void connect(boolean reopening) throws IOException {
		final Socket s = new Socket(host, port);
		synchronized (this) {
			socket = s;
		}
		for (ISocketControllerListener listener : listenerList) {
			listener.onOpen(this, reopening);
		}
		Thread reader = new Thread(new Runnable() {
			@Override
			public void run() {
				read(s);
			}
		}, "SocketController " + host + ":" + port);
		reader.setDaemon(true);
		reader.start();
	}

	private void read(Socket s) {
		try {
			InputStream in = s.getInputStream();
			byte[] buffer = new byte[CHUNK_SIZE];
			int count;
			while ((count = in.read(buffer)) != -1) {
				for (ISocketControllerListener listener : listenerList) {
					listener.onDataAvailable(this, Arrays.copyOf(buffer, count));
				}
			}
			// End of stream: the peer closed the connection
			if (release(s)) {
				closeQuietly(s);
				for (ISocketControllerListener listener : listenerList) {
					listener.onClose(this, ECloseRaison.remote);
				}
				reopen();
			}
		} catch (Exception e) {
			// After close() the socket is no longer the current one and its read error is expected
			synchronized (this) {
				if (socket != s) {
					return;
				}
			}
			for (ISocketControllerListener listener : listenerList) {
				listener.onException(this, e);
			}
			// The listeners may have closed it already
			if (release(s)) {
				closeQuietly(s);
				reopen();
			}
		}
	}

	/**
	 * Forgets s if it is still the open connection; false when close() came first.
	 */
	private synchronized boolean release(Socket s) {
		if (socket != s) {
			return false;
		}
		socket = null;
		return true;
	}

	private void reopen() {
		while (autoReopen) {
			Misc.waitTimeout(reopenDelay);
			synchronized (this) {
				if (closedByUser || socket != null) {
					return;
				}
			}
			try {
				connect(true);
				return;
			} catch (IOException e) {
				for (ISocketControllerListener listener : listenerList) {
					listener.onException(this, e);
				}
			}
		}
	}

	private static void closeQuietly(Socket s) {
		try {
			s.close();
		} catch (IOException e) {
			// already unusable
		}
	}
}
