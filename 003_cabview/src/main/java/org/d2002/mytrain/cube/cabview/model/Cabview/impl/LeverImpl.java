/*
 * Cab view control with no features of its own. Its state and reflective access come from
 * ControlImpl; only the EClass it reports differs.
 */
package org.d2002.mytrain.cube.cabview.model.Cabview.impl;

import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewPackage;
import org.d2002.mytrain.cube.cabview.model.Cabview.Lever;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Lever</b></em>'.
 */
public class LeverImpl extends ControlImpl implements Lever {
	protected LeverImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CabviewPackage.Literals.LEVER;
	}

} //LeverImpl
