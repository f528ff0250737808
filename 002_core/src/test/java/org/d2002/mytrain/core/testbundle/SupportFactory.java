package org.d2002.mytrain.core.testbundle;

import java.util.List;

import org.d2002.mytrain.core.manager.factory.IFactoryClassSupport;
import org.d2002.mytrain.core.model.MyTrain.MyNetDevice;

/**
 * Factory of the test bundles (see CoreBundleTest) serving MyNetDevice and its subclasses.
 */
public class SupportFactory implements IFactoryClassSupport<MyNetDevice> {

	@Override
	public List<Class<MyNetDevice>> getClassSupported() {
		return List.of(MyNetDevice.class);
	}
}
