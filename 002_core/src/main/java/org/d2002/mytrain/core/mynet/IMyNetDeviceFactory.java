package org.d2002.mytrain.core.mynet;

import org.d2002.mytrain.core.manager.factory.IFactory;
import org.d2002.mytrain.core.model.MyTrain.MyNetDevice;

/**
 * Factory selected by supports(deviceType). It creates the device model and supplies its update
 * provider and maximum update time.
 */
public interface IMyNetDeviceFactory<M extends MyNetDevice> extends IFactory {

   	public boolean supports(String deviceType);

	public M createModel();
	
	/**
	 * To compute reboot and scan that device has booted time
	 */
	public long getMaxUpdateTime();
	
	/**
	 * Return the update provider for the device
	 * @return
	 */
	public MyNetUpdateProvider getUpdateProvider();

}
