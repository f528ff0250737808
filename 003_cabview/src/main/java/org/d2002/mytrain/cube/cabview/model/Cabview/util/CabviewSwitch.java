/*
 * Sends an EMF object of the cab-view model to the typed case method for its own class, then to
 * the case methods of its supertypes in a fixed order, and lastly to defaultCase; the first
 * non-null result is returned. Every case method returns null here, so a subclass overrides only
 * the cases it handles. The classifier-ID dispatch is used only for objects whose package passes
 * isSwitchFor, which compares against the package held in the shared static field.
 */
package org.d2002.mytrain.cube.cabview.model.Cabview.util;

import org.d2002.mytrain.core.model.MyTrain.ContributorItem;
import org.d2002.mytrain.core.model.MyTrain.IdentifiableItem;
import org.d2002.mytrain.cube.cabview.model.Cabview.CabSignal;
import org.d2002.mytrain.cube.cabview.model.Cabview.Cabview;
import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewPackage;
import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewStimuliOwner;
import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewStimulus;
import org.d2002.mytrain.cube.cabview.model.Cabview.CombinedControl;
import org.d2002.mytrain.cube.cabview.model.Cabview.Control;
import org.d2002.mytrain.cube.cabview.model.Cabview.DecoderCabviewContributor;
import org.d2002.mytrain.cube.cabview.model.Cabview.Dial;
import org.d2002.mytrain.cube.cabview.model.Cabview.DigitalClock;
import org.d2002.mytrain.cube.cabview.model.Cabview.EngineDefinition;
import org.d2002.mytrain.cube.cabview.model.Cabview.Gauge;
import org.d2002.mytrain.cube.cabview.model.Cabview.ImageBound;
import org.d2002.mytrain.cube.cabview.model.Cabview.Lever;
import org.d2002.mytrain.cube.cabview.model.Cabview.Message;
import org.d2002.mytrain.cube.cabview.model.Cabview.MultiState;
import org.d2002.mytrain.cube.cabview.model.Cabview.NumberOfFrame;
import org.d2002.mytrain.cube.cabview.model.Cabview.Range;
import org.d2002.mytrain.cube.cabview.model.Cabview.Value;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * Calls the <code>caseXXX</code> method of an object's class, then those of its supertypes, until one returns
 * a non-null result.
 */
public class CabviewSwitch<T> extends Switch<T> {
	/**
	 * Shared by every instance; the first constructor fills it and later ones reuse it, so
	 * isSwitchFor compares against the same package object.
	 */
	protected static CabviewPackage modelPackage;

	public CabviewSwitch() {
		// The null check makes the assignment happen once, on the first instance created.
		if (modelPackage == null) {
			modelPackage = CabviewPackage.eINSTANCE;
		}
	}

	/**
	 * Identity comparison: only objects whose package is this exact CabviewPackage instance get
	 * the classifier-ID dispatch.
	 */
	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		return ePackage == modelPackage;
	}

	/**
	 * Tries the most specific case first and stops at the first non-null result. For a Dial whose
	 * caseDial returns null and whose caseControl returns X, the result is X and
	 * caseIdentifiableItem is never called.
	 */
	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case CabviewPackage.CABVIEW: {
				Cabview cabview = (Cabview)theEObject;
				T result = caseCabview(cabview);
				// A Cabview goes straight from its own case to caseIdentifiableItem; caseControl
				// is not tried.
				if (result == null) result = caseIdentifiableItem(cabview);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CabviewPackage.CONTROL: {
				Control control = (Control)theEObject;
				T result = caseControl(control);
				if (result == null) result = caseIdentifiableItem(control);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CabviewPackage.DIAL: {
				Dial dial = (Dial)theEObject;
				T result = caseDial(dial);
				if (result == null) result = caseControl(dial);
				if (result == null) result = caseIdentifiableItem(dial);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CabviewPackage.GAUGE: {
				Gauge gauge = (Gauge)theEObject;
				T result = caseGauge(gauge);
				if (result == null) result = caseControl(gauge);
				if (result == null) result = caseIdentifiableItem(gauge);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CabviewPackage.MULTI_STATE: {
				MultiState multiState = (MultiState)theEObject;
				T result = caseMultiState(multiState);
				if (result == null) result = caseControl(multiState);
				if (result == null) result = caseIdentifiableItem(multiState);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CabviewPackage.LEVER: {
				Lever lever = (Lever)theEObject;
				T result = caseLever(lever);
				if (result == null) result = caseControl(lever);
				if (result == null) result = caseIdentifiableItem(lever);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CabviewPackage.COMBINED_CONTROL: {
				CombinedControl combinedControl = (CombinedControl)theEObject;
				T result = caseCombinedControl(combinedControl);
				if (result == null) result = caseControl(combinedControl);
				if (result == null) result = caseIdentifiableItem(combinedControl);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CabviewPackage.DIGITAL_CLOCK: {
				DigitalClock digitalClock = (DigitalClock)theEObject;
				T result = caseDigitalClock(digitalClock);
				if (result == null) result = caseControl(digitalClock);
				if (result == null) result = caseIdentifiableItem(digitalClock);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CabviewPackage.CAB_SIGNAL: {
				CabSignal cabSignal = (CabSignal)theEObject;
				T result = caseCabSignal(cabSignal);
				if (result == null) result = caseControl(cabSignal);
				if (result == null) result = caseIdentifiableItem(cabSignal);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// This type and the value types after it have no supertype case here, so a null from
			// their own case goes directly to defaultCase.
			case CabviewPackage.IMAGE_BOUND: {
				ImageBound imageBound = (ImageBound)theEObject;
				T result = caseImageBound(imageBound);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CabviewPackage.RANGE: {
				Range range = (Range)theEObject;
				T result = caseRange(range);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CabviewPackage.NUMBER_OF_FRAME: {
				NumberOfFrame numberOfFrame = (NumberOfFrame)theEObject;
				T result = caseNumberOfFrame(numberOfFrame);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CabviewPackage.VALUE: {
				Value value = (Value)theEObject;
				T result = caseValue(value);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CabviewPackage.MESSAGE: {
				Message message = (Message)theEObject;
				T result = caseMessage(message);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CabviewPackage.ENGINE_DEFINITION: {
				EngineDefinition engineDefinition = (EngineDefinition)theEObject;
				T result = caseEngineDefinition(engineDefinition);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CabviewPackage.CABVIEW_STIMULI_OWNER: {
				CabviewStimuliOwner cabviewStimuliOwner = (CabviewStimuliOwner)theEObject;
				T result = caseCabviewStimuliOwner(cabviewStimuliOwner);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CabviewPackage.CABVIEW_STIMULUS: {
				CabviewStimulus cabviewStimulus = (CabviewStimulus)theEObject;
				T result = caseCabviewStimulus(cabviewStimulus);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CabviewPackage.DECODER_CABVIEW_CONTRIBUTOR: {
				DecoderCabviewContributor decoderCabviewContributor = (DecoderCabviewContributor)theEObject;
				T result = caseDecoderCabviewContributor(decoderCabviewContributor);
				// Of the three supertype cases tried here, ContributorItem comes first, then
				// CabviewStimuliOwner, then IdentifiableItem; when several overrides return
				// non-null, this order decides which result wins.
				if (result == null) result = caseContributorItem(decoderCabviewContributor);
				if (result == null) result = caseCabviewStimuliOwner(decoderCabviewContributor);
				if (result == null) result = caseIdentifiableItem(decoderCabviewContributor);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// A classifier ID not listed above skips every typed case.
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * A null return means not handled and passes the object on to the next supertype case;
	 * overrides that handle the object must return non-null to stop the chain.
	 */
	public T caseCabview(Cabview object) {
		return null;
	}

	public T caseControl(Control object) {
		return null;
	}

	public T caseDial(Dial object) {
		return null;
	}

	public T caseGauge(Gauge object) {
		return null;
	}

	public T caseMultiState(MultiState object) {
		return null;
	}

	public T caseLever(Lever object) {
		return null;
	}

	public T caseCombinedControl(CombinedControl object) {
		return null;
	}

	public T caseDigitalClock(DigitalClock object) {
		return null;
	}

	public T caseCabSignal(CabSignal object) {
		return null;
	}

	public T caseImageBound(ImageBound object) {
		return null;
	}

	public T caseRange(Range object) {
		return null;
	}

	public T caseNumberOfFrame(NumberOfFrame object) {
		return null;
	}

	public T caseValue(Value object) {
		return null;
	}

	public T caseMessage(Message object) {
		return null;
	}

	public T caseEngineDefinition(EngineDefinition object) {
		return null;
	}

	public T caseCabviewStimuliOwner(CabviewStimuliOwner object) {
		return null;
	}

	public T caseCabviewStimulus(CabviewStimulus object) {
		return null;
	}

	public T caseDecoderCabviewContributor(DecoderCabviewContributor object) {
		return null;
	}

	/**
	 * Reached from Cabview, from Control and each of its seven subtypes, and from
	 * DecoderCabviewContributor, so one override here covers all of them when their own cases
	 * return null.
	 */
	public T caseIdentifiableItem(IdentifiableItem object) {
		return null;
	}

	/**
	 * Only DecoderCabviewContributor reaches this case.
	 */
	public T caseContributorItem(ContributorItem object) {
		return null;
	}

	/**
	 * Returns null, so an object that no override handles makes the whole switch return null.
	 */
	@Override
	public T defaultCase(EObject object) {
		return null;
	}

} //CabviewSwitch
