/*
 * Defines an alarm instance with no attributes or references of its own; it only names its EClass
 * and takes all behavior from EObjectImpl.
 */
package org.d2002.mytrain.core.model.MyTrain.impl;

import org.d2002.mytrain.core.model.MyTrain.AlarmInstance;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class AlarmInstanceImpl extends EObjectImpl implements AlarmInstance {
	protected AlarmInstanceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MyTrainPackage.Literals.ALARM_INSTANCE;
	}
}
