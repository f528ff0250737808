/*
 * Adds no state or behaviour to ControlImpl. It only reports the DIGITAL_CLOCK metaclass, so all
 * of its features and reflective handling come from the inherited control code.
 */
package org.d2002.mytrain.cube.cabview.model.Cabview.impl;

import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewPackage;
import org.d2002.mytrain.cube.cabview.model.Cabview.DigitalClock;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Digital Clock</b></em>'.
 */
public class DigitalClockImpl extends ControlImpl implements DigitalClock {
	protected DigitalClockImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CabviewPackage.Literals.DIGITAL_CLOCK;
	}

} //DigitalClockImpl
