/*
 * Featureless model object that extends plain EObjectImpl rather than the identifiable base, so it
 * gets no UUID id and only reports its metaclass.
 */
package org.d2002.mytrain.core.model.MyTrain.impl;

import org.d2002.mytrain.core.model.MyTrain.MyNetPreferences;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class MyNetPreferencesImpl extends EObjectImpl implements MyNetPreferences {
	protected MyNetPreferencesImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MyTrainPackage.Literals.MY_NET_PREFERENCES;
	}
}
