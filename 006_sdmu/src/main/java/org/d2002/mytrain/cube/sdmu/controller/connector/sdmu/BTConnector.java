package org.d2002.mytrain.cube.sdmu.controller.connector.sdmu;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

import org.d2002.mytrain.cube.sdmu.controller.ISdmuController;
import org.d2002.mytrain.cube.sdmu.controller.connector.AbstractSDMUConnector;
import org.d2002.mytrain.cube.sdmu.controller.exception.ConnectionLostException;
import org.d2002.mytrain.cube.sdmu.controller.exception.ResetDistanceException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The SDMU wagon over the Bluetooth serial port (btspp URL from the pairing). The wagon sends a
 * line "E=<hex>;D=<hex>;T=<hex>;V=<text>" about once a second; it takes the lines "RE" (reset
 * the error code) and "RD" (wheel turns back to zero).
 */
public class BTConnector extends AbstractSDMUConnector implements Runnable {

	/** URI Scheme for this connector */
	public static final String URL_SCHEME = "btspp";

	public static final String COMMAND_RESETERROR = "RE\n";
	public static final String COMMAND_RESETDISTANCE = "RD\n";

	private final URI uri;
	private StreamConnection connection = null;
	private BufferedReader input = null;
	private OutputStream output = null;
	private Thread thread = null;

	public BTConnector(ISdmuController controller, URI uri) {
		super(controller);
		this.uri = uri;
	}

	@Override
	public void open(IProgressMonitor pm) throws Exception {
		if (pm != null) {
			pm.setTaskName("Connexion au wagon SDMU " + uri);
		}
		connection = (StreamConnection) Connector.open(uri.toString());
		input = new BufferedReader(new InputStreamReader(connection.openInputStream(), StandardCharsets.US_ASCII));
		output = connection.openOutputStream();
		thread = new Thread(this, "SDMU " + uri);
		thread.setDaemon(true);
		thread.start();
	}

	@Override
	public void close(IProgressMonitor pm) {
		thread = null;
		StreamConnection closing = connection;
		connection = null;
		try {
			if (output != null) {
				output.close();
			}
		} catch (IOException e) {
			// the link is going away anyway
		}
		try {
			if (input != null) {
				input.close();
			}
		} catch (IOException e) {
			// the link is going away anyway
		}
		try {
			if (closing != null) {
				closing.close();
			}
		} catch (IOException e) {
			// the link is going away anyway
		}
		output = null;
		input = null;
	}

	@Override
	public boolean isOpen() {
		return connection != null;
	}

	/**
	 * Reads the wagon's lines (ending in \n or \r\n) until the connection ends.
	 */
	@Override
	public void run() {
		BufferedReader reader = input;
		try {
			String line;
			while ((line = reader.readLine()) != null && thread == Thread.currentThread()) {
				getSDMUController().processMessage(line);
			}
			if (thread == Thread.currentThread()) {
				throw new IOException("Connexion fermée par le wagon SDMU");
			}
		} catch (IOException e) {
			if (thread == Thread.currentThread()) {
				close(null);
				getSDMUController().processException(new ConnectionLostException(e));
			}
		}
	}

	@Override
	public void resetError() {
		send(COMMAND_RESETERROR);
	}

	@Override
	public void resetDistance() {
		send(COMMAND_RESETDISTANCE);
	}

	private void send(String command) {
		try {
			output.write(command.getBytes(StandardCharsets.US_ASCII));
			output.flush();
		} catch (Exception e) {
			getSDMUController().processException(new ResetDistanceException(e));
		}
	}
}
