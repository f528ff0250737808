/*
 * Gives the Cabview Stimulus model element its EMF runtime form: a minimal object that can hold
 * contained children, whose reflective metadata comes from the package's literal for that class.
 */
package org.d2002.mytrain.cube.cabview.model.Cabview.impl;

import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewPackage;
import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewStimulus;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>Cabview Stimulus</b></em>'.
 */
public class CabviewStimulusImpl extends MinimalEObjectImpl.Container implements CabviewStimulus {
	/**
	 * Protected, so only subclasses and classes in this package can construct it.
	 */
	protected CabviewStimulusImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// EMF uses this static EClass for reflective feature lookup whenever no dynamic class has
		// been set.
		return CabviewPackage.Literals.CABVIEW_STIMULUS;
	}

} //CabviewStimulusImpl
