/*
 * Status label bound to one EAttribute whose values are MyNetDeviceStatus; it only hands parent,
 * style and attribute to ELabel.
 */
package org.d2002.mytrain.core.mynet.basic;

import org.d2002.mytrain.core.emf.ewidget.ELabel;
import org.d2002.mytrain.core.model.MyTrain.MyNetDeviceStatus;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.swt.widgets.Composite;

public class ELabelMyNetDeviceStatus extends ELabel<MyNetDeviceStatus>{

	public ELabelMyNetDeviceStatus(Composite parent, int style, EAttribute eAttribute) {
		super(parent, style, eAttribute);
	}

}
