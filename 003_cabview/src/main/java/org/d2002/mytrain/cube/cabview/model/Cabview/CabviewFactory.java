/*
 * Creation interface of the cab view model, reached through eINSTANCE; CabviewObjectFactory and
 * DecoderCabviewContributionFactory make their cab views and contributors through it. The package
 * lists Control and CabviewStimuliOwner as classes, but there is no create method for either; only
 * the other sixteen classes are made here.
 */
package org.d2002.mytrain.cube.cabview.model.Cabview;

import org.d2002.mytrain.cube.cabview.model.Cabview.impl.CabviewFactoryImpl;
import org.eclipse.emf.ecore.EFactory;

/**
 * Creates the objects of the cab view model.
 */
public interface CabviewFactory extends EFactory {
	/**
	 * Set from CabviewFactoryImpl.init() when the interface is initialized, which first happens
	 * when this field is used.
	 */
	CabviewFactory eINSTANCE = CabviewFactoryImpl.init();

	Cabview createCabview();

	Dial createDial();

	Gauge createGauge();

	MultiState createMultiState();

	Lever createLever();

	CombinedControl createCombinedControl();

	DigitalClock createDigitalClock();

	CabSignal createCabSignal();

	ImageBound createImageBound();

	Range createRange();

	NumberOfFrame createNumberOfFrame();

	Value createValue();

	Message createMessage();

	EngineDefinition createEngineDefinition();

	CabviewStimulus createCabviewStimulus();

	DecoderCabviewContributor createDecoderCabviewContributor();

	CabviewPackage getCabviewPackage();

} //CabviewFactory
