/*
 * Default device controller whose connect, disconnect and lost-connection callbacks do nothing and
 * report success, and whose message callback ignores its input; subclasses override the ones they
 * need.
 */
package org.d2002.mytrain.core.mynet.basic;

import org.d2002.mytrain.core.manager.factory.AbstractController;
import org.d2002.mytrain.core.model.MyTrain.MyNetBasicDevice;
import org.d2002.mytrain.core.mynet.IMyNetDeviceController;
import org.d2002.mytrain.core.mynet.MyNetDeviceHandler;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * generic mynet controller
 *
 */
public class MyNetBasicController <M extends MyNetBasicDevice> extends AbstractController<M> implements IMyNetDeviceController<M>{

	public MyNetBasicController(M m) {
		super(m);
	}

	
	/**
	 * Returns OK without using the monitor or the urls, so connecting a basic device always
	 * succeeds.
	 */
	@Override
	public IStatus connectDevice(IProgressMonitor monitor, MyNetDeviceHandler aDevice, String[] urls) {
		return Status.OK_STATUS; // to be overwrite
	}

	@Override
	public IStatus disconnectDevice(IProgressMonitor monitor, MyNetDeviceHandler aDevice) {
		return Status.OK_STATUS; // to be overwrite
	}

	@Override
	public IStatus lostConnectionDevice(IProgressMonitor monitor, MyNetDeviceHandler aDevice) {
		return Status.OK_STATUS; // to be overwrite
	}

	/**
	 * Incoming application messages are dropped.
	 */
	@Override
	public void notifyApplicationMessage(String[] msg) {
		// to be overwrite
	}
	
}
