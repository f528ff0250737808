package org.d2002.bluetooth;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import javax.bluetooth.DeviceClass;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.RemoteDevice;

/**
 * Access to the local Bluetooth stack (JSR-82, BlueCove). The stack runs one inquiry or service
 * search at a time, so requests are queued and run in order by a single worker thread.
 */
public class BTManager {

	private static BTManager instance;

	public static synchronized BTManager getInstance() {
		if (instance == null) {
			instance = new BTManager();
		}
		return instance;
	}

	private final LinkedBlockingQueue<AbstractRequest> requests = new LinkedBlockingQueue<AbstractRequest>();

	/**
	 * Device classes seen by the inquiries, by Bluetooth address.
	 */
	private final Map<String, DeviceClass> deviceClasses = new HashMap<String, DeviceClass>();

	private BTManager() {
		Thread worker = new Thread("Bluetooth requests") {
			@Override
			public void run() {
				while (true) {
					AbstractRequest request;
					try {
						request = requests.take();
					} catch (InterruptedException e) {
						return;
					}
					request.run();
				}
			}
		};
		worker.setDaemon(true);
		worker.start();
	}

	/**
	 * False when there is no usable Bluetooth stack or adapter, or when the adapter is off.
	 */
	public boolean isBluetoothTurnedOn() {
		return LocalDevice.isPowerOn();
	}

	/**
	 * Queues the request; the caller waits for it with request.waitForCompletion().
	 */
	public void addRequest(AbstractRequest request) {
		requests.add(request);
	}

	/**
	 * The class the device gave when an inquiry found it, or null if no inquiry found it.
	 */
	public DeviceClass getDeviceClass(RemoteDevice device) {
		synchronized (deviceClasses) {
			return deviceClasses.get(device.getBluetoothAddress());
		}
	}

	void putDeviceClass(RemoteDevice device, DeviceClass deviceClass) {
		synchronized (deviceClasses) {
			deviceClasses.put(device.getBluetoothAddress(), deviceClass);
		}
	}

	/**
	 * The device's name, asked without a new connection, or its address when it has none.
	 */
	public static String getFriendlyName(RemoteDevice device) {
		String name = null;
		try {
			name = device.getFriendlyName(false);
		} catch (IOException e) {
			// no name known: the address is shown instead
		}
		return name == null || name.length() == 0 ? device.getBluetoothAddress() : name;
	}
}
