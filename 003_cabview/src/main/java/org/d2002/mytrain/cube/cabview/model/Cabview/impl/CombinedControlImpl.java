/*
 * Specialises ControlImpl as a Combined Control, taking all state and behaviour from it and
 * changing only the EClass it reports.
 */
package org.d2002.mytrain.cube.cabview.model.Cabview.impl;

import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewPackage;
import org.d2002.mytrain.cube.cabview.model.Cabview.CombinedControl;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Combined Control</b></em>'.
 */
public class CombinedControlImpl extends ControlImpl implements CombinedControl {
	/**
	 * Adds no setup of its own, so all initialisation runs in ControlImpl.
	 */
	protected CombinedControlImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Reflection then resolves features from the Combined Control class instead of the one
		// ControlImpl reports.
		return CabviewPackage.Literals.COMBINED_CONTROL;
	}

} //CombinedControlImpl
