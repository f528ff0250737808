/*
 * A plain EMF object with no features of its own, built on MinimalEObjectImpl.Container so that it
 * can hold contained children. It only reports the ENGINE_DEFINITION metaclass, and its protected
 * constructor limits creation to the package and subclasses.
 */
package org.d2002.mytrain.cube.cabview.model.Cabview.impl;

import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewPackage;
import org.d2002.mytrain.cube.cabview.model.Cabview.EngineDefinition;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>Engine Definition</b></em>'.
 */
public class EngineDefinitionImpl extends MinimalEObjectImpl.Container implements EngineDefinition {
	protected EngineDefinitionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CabviewPackage.Literals.ENGINE_DEFINITION;
	}

} //EngineDefinitionImpl
