/*
 * Cab signal control object that keeps only the inherited control state and reports the cab signal
 * class as its metadata for reflective access.
 */
package org.d2002.mytrain.cube.cabview.model.Cabview.impl;

import org.d2002.mytrain.cube.cabview.model.Cabview.CabSignal;
import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Cab Signal</b></em>'.
 */
public class CabSignalImpl extends ControlImpl implements CabSignal {
	protected CabSignalImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CabviewPackage.Literals.CAB_SIGNAL;
	}

} //CabSignalImpl
