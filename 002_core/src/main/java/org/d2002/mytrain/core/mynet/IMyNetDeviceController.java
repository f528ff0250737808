/*
 * Contract for controllers of MyNet devices: they connect a device handler, disconnect it, or
 * react to its lost connection, each reporting on a progress monitor and returning an IStatus, and
 * they receive application messages as string arrays.
 */
package org.d2002.mytrain.core.mynet;

import org.d2002.mytrain.core.manager.factory.IController;
import org.d2002.mytrain.core.model.MyTrain.MyNetDevice;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public interface IMyNetDeviceController<M extends MyNetDevice> extends IController<M> {

    public IStatus connectDevice(IProgressMonitor monitor,MyNetDeviceHandler myNetDevice,String[] arguments);

    public IStatus disconnectDevice(IProgressMonitor monitor,MyNetDeviceHandler myNetDevice);

    public IStatus lostConnectionDevice(IProgressMonitor monitor,MyNetDeviceHandler myNetDevice);

	public void notifyApplicationMessage(String[] data);
 
}
