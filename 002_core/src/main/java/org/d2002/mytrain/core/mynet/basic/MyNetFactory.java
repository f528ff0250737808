/*
 * Serves MyNetBasicDevice to both the editor framework and the controller framework: it builds a
 * MyNetBasicController for a device and adds one form page to the device's editor.
 */
package org.d2002.mytrain.core.mynet.basic;

import java.util.Arrays;
import java.util.List;

import org.d2002.mytrain.core.editors.EMFObjectEditor;
import org.d2002.mytrain.core.editors.IEMFObjectEditorViewFactory;
import org.d2002.mytrain.core.manager.factory.IControllerFactory;
import org.d2002.mytrain.core.model.MyTrain.MyNetBasicDevice;

/**
 * Basic mynet factory to handle mynet devices
 *
 */
public class MyNetFactory implements IEMFObjectEditorViewFactory<MyNetBasicDevice>,IControllerFactory<MyNetBasicDevice,MyNetBasicController>{

	@Override
	public List<Class<MyNetBasicDevice>> getClassSupported() {
		return Arrays.asList(MyNetBasicDevice.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	public MyNetBasicController createController(MyNetBasicDevice m) throws Exception {
		return new MyNetBasicController(m);
	}

	@Override
	public void contributeToEMFObjectEditor(MyNetBasicDevice eobject,EMFObjectEditor parent) throws Exception {
		MyNetDeviceFormPage frm1 = new MyNetDeviceFormPage(parent, "", "Equipment MyNet");  //$NON-NLS-1$
		// The device is bound before the page is added to the editor; the page's createBinders
		// reads the bound value to set its URL buttons.
		frm1.getBinder().setModel(eobject);
		parent.addPage(frm1);
	}

	
}
