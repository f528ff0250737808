/*
 * Searches one remote device for service records that match uuidSet, asking for the attributes in
 * attrSet, and blocks the caller until the search ends. Each servicesDiscovered batch is appended
 * to services under this object's monitor. serviceSearchCompleted stores the response code, sets
 * the flag and wakes the waiting thread. The code then decides the outcome: a completed search or
 * one with no records returns, while an unreachable device or any other code becomes a
 * BluetoothStateException.
 */
package org.d2002.bluetooth;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.bluetooth.BluetoothStateException;
import javax.bluetooth.DeviceClass;
import javax.bluetooth.DiscoveryListener;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.RemoteDevice;
import javax.bluetooth.ServiceRecord;
import javax.bluetooth.UUID;

/**
 * A search of one device's services that match all the given UUIDs. The records hold the
 * default attributes plus attrSet, so getConnectionURL works on them.
 */
public class ServiceSearch extends AbstractRequest {

	private final RemoteDevice device;

	private final int[] attrSet;

	private final UUID[] uuidSet;

	private final List<ServiceRecord> services = new ArrayList<ServiceRecord>();

	private boolean searchCompleted = false;

	private int respCode;

	public ServiceSearch(String name, RemoteDevice device, int[] attrSet, UUID[] uuidSet) {
		super(name);
		this.device = device;
		this.attrSet = attrSet;
		this.uuidSet = uuidSet;
	}

	/**
	 * The records found, once the request has completed.
	 */
	public List<ServiceRecord> getServices() {
		return services;
	}

	@Override
	protected void execute() throws Exception {
		DiscoveryListener listener = new DiscoveryListener() {
			public void servicesDiscovered(int transID, ServiceRecord[] servRecord) {
				synchronized (ServiceSearch.this) {
					// Records can arrive in several callbacks, so each batch is added to the list
					// instead of replacing it.
					services.addAll(Arrays.asList(servRecord));
				}
			}

			public void serviceSearchCompleted(int transID, int code) {
				synchronized (ServiceSearch.this) {
					respCode = code;
					searchCompleted = true;
					ServiceSearch.this.notifyAll();
				}
			}

			public void deviceDiscovered(RemoteDevice btDevice, DeviceClass cod) {
			}

			public void inquiryCompleted(int discType) {
			}
		};
		synchronized (this) {
			// As in the inquiry, the search is started under the monitor, so the completion
			// callback cannot notify before wait begins.
			LocalDevice.getLocalDevice().getDiscoveryAgent().searchServices(attrSet, uuidSet, device, listener);
			while (!searchCompleted) {
				wait();
			}
		}
		// SERVICE_SEARCH_NO_RECORDS counts as success and leaves services empty. Other codes, such
		// as a terminated search, fall to the default branch, which puts the number in the
		// message.
		switch (respCode) {
		case DiscoveryListener.SERVICE_SEARCH_COMPLETED:
		case DiscoveryListener.SERVICE_SEARCH_NO_RECORDS:
			return;
		case DiscoveryListener.SERVICE_SEARCH_DEVICE_NOT_REACHABLE:
			throw new BluetoothStateException("Equipement " + getName() + " injoignable");
		default:
			throw new BluetoothStateException("Erreur de la recherche des services de " + getName() + " (" + respCode + ")");
		}
	}
}
