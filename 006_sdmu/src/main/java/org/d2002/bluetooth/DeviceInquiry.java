/*
 * Runs a general inquiry on the local device's discovery agent and blocks the calling thread until
 * the stack reports that the inquiry is over. The listener adds each newly seen device to devices
 * only once and hands its class to BTManager. The completion callback stores the discovery type,
 * sets the flag and wakes the waiting thread. An error type is then raised as a
 * BluetoothStateException.
 */
package org.d2002.bluetooth;

import java.util.ArrayList;
import java.util.List;

import javax.bluetooth.BluetoothStateException;
import javax.bluetooth.DeviceClass;
import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.DiscoveryListener;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.RemoteDevice;
import javax.bluetooth.ServiceRecord;

/**
 * A general inquiry (GIAC): the devices in range that answer. Their classes are kept by
 * BTManager.
 */
public class DeviceInquiry extends AbstractRequest {

	private final List<RemoteDevice> devices = new ArrayList<RemoteDevice>();

	private boolean inquiryCompleted = false;

	private int discType;

	public DeviceInquiry(String name) {
		super(name);
	}

	/**
	 * The devices found, once the request has completed.
	 */
	public List<RemoteDevice> getDevices() {
		return devices;
	}

	@Override
	protected void execute() throws Exception {
		DiscoveryAgent agent = LocalDevice.getLocalDevice().getDiscoveryAgent();
		DiscoveryListener listener = new DiscoveryListener() {
			public void deviceDiscovered(RemoteDevice btDevice, DeviceClass cod) {
				synchronized (DeviceInquiry.this) {
					if (!devices.contains(btDevice)) {
						devices.add(btDevice);
					}
				}
				BTManager.getInstance().putDeviceClass(btDevice, cod);
			}

			public void inquiryCompleted(int type) {
				synchronized (DeviceInquiry.this) {
					discType = type;
					inquiryCompleted = true;
					DeviceInquiry.this.notifyAll();
				}
			}

			public void servicesDiscovered(int transID, ServiceRecord[] servRecord) {
			}

			public void serviceSearchCompleted(int transID, int respCode) {
			}
		};
		synchronized (this) {
			// The inquiry is started while this monitor is held. The listener's synchronized
			// callbacks therefore cannot run until wait releases it, so a completion can never be
			// missed.
			if (!agent.startInquiry(DiscoveryAgent.GIAC, listener)) {
				throw new BluetoothStateException("Recherche " + getName() + " non démarrée");
			}
			// The loop checks the flag again because wait can return without a notify.
			while (!inquiryCompleted) {
				wait();
			}
		}
		// A completed or terminated inquiry returns normally; only INQUIRY_ERROR fails here.
		if (discType == DiscoveryListener.INQUIRY_ERROR) {
			throw new BluetoothStateException("Erreur de la recherche " + getName());
		}
	}
}
