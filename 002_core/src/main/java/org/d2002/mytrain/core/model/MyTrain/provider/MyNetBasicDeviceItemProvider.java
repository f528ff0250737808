/*
 * Gives basic devices their own icon; the properties, label text and change handling all come from
 * MyNetDeviceItemProvider.
 */
package org.d2002.mytrain.core.model.MyTrain.provider;

import org.eclipse.emf.common.notify.AdapterFactory;

public class MyNetBasicDeviceItemProvider extends MyNetDeviceItemProvider {
	public MyNetBasicDeviceItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/MyNetBasicDevice"));
	}
}
