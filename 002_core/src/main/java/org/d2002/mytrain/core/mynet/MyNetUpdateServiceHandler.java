package org.d2002.mytrain.core.mynet;

import org.d2002.mytrain.core.rwt.AbstractServiceHandler;

/**
 * Service Handler when an update request is perform on a device
 *
 */
public class  MyNetUpdateServiceHandler extends AbstractServiceHandler {
	
	/**
	 * erd name to set the device type
	 */
	public static final String ERD_DEVICETYPE="device";
	
	MyNetUpdateServiceHandler () {
		super("MyNetUpdate");	
	}
	
	protected String getURL(String dVal) {
		return super.getURL(ERD_DEVICETYPE,dVal);
	}

	@Override
	public final void serviceProcess() throws Exception {
		// The device type is read from the "device" parameter. If it is missing, the response is
		// 404 and no factory lookup happens.
		String deviceTypeId = getRequestParameter(ERD_DEVICETYPE);
		if (deviceTypeId == null) {
			sendError(404, "Device type undefined");
			return;
		}
		
		IMyNetDeviceFactory fac = MyNetManager.getInstance().getDeviceFactory(deviceTypeId);
		if (fac == null) {
				sendError(404, "Device type ["+deviceTypeId+"] not found");
		} else {
			// ok call the proper device provider
			try {
				MyNetUpdateProvider p = fac.getUpdateProvider();
				p.processRequest(deviceTypeId, this);
			} catch (Exception e) {
				// Any failure in the provider becomes a 500 carrying the exception text, including
				// failures after part of the response was sent.
				sendError(500, e.toString());	
			}
		}
	}
}
