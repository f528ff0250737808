/*
 * Concrete device kind with no features of its own. It inherits every device field and the id from
 * the device base, and only reports its own metaclass.
 */
package org.d2002.mytrain.core.model.MyTrain.impl;

import org.d2002.mytrain.core.model.MyTrain.MyNetBasicDevice;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.eclipse.emf.ecore.EClass;

public class MyNetBasicDeviceImpl extends MyNetDeviceImpl implements MyNetBasicDevice {
	protected MyNetBasicDeviceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MyTrainPackage.Literals.MY_NET_BASIC_DEVICE;
	}
}
