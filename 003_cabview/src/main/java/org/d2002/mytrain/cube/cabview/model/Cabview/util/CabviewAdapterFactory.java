/*
 * Maps each object of the cab view model to an adapter by its class: createAdapter runs the object
 * through a model switch, whose case for that class calls the create method of the same name.
 * Every create method returns null here, so this class by itself creates no adapters; subclasses
 * such as the item provider factory override the ones they serve. isFactoryForType limits the
 * factory to the package and its own objects.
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
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The adapter factory of the model: one <code>createXXXAdapter</code> method per class, each returning null here.
 */
public class CabviewAdapterFactory extends AdapterFactoryImpl {
	/**
	 * Shared by every instance; the first constructor call stores the package singleton, and
	 * isFactoryForType compares against it by identity.
	 */
	protected static CabviewPackage modelPackage;

	public CabviewAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = CabviewPackage.eINSTANCE;
		}
	}

	/**
	 * True for the model's package and for the objects of the model.
	 */
	@Override
	public boolean isFactoryForType(Object object) {
		// The package object itself counts as a type this factory supports.
		if (object == modelPackage) {
			return true;
		}
		// A model object qualifies only when its class belongs to this package; objects of other
		// packages and anything that is not an EObject, interface Class types included, give
		// false.
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * Each case forwards to the create method of the same name, so overriding that method in a
	 * subclass is enough to change the adapter for a class; the IdentifiableItem and
	 * ContributorItem cases cover classes of the core model.
	 */
	protected CabviewSwitch<Adapter> modelSwitch =
		new CabviewSwitch<Adapter>() {
			@Override
			public Adapter caseCabview(Cabview object) {
				return createCabviewAdapter();
			}
			@Override
			public Adapter caseControl(Control object) {
				return createControlAdapter();
			}
			@Override
			public Adapter caseDial(Dial object) {
				return createDialAdapter();
			}
			@Override
			public Adapter caseGauge(Gauge object) {
				return createGaugeAdapter();
			}
			@Override
			public Adapter caseMultiState(MultiState object) {
				return createMultiStateAdapter();
			}
			@Override
			public Adapter caseLever(Lever object) {
				return createLeverAdapter();
			}
			@Override
			public Adapter caseCombinedControl(CombinedControl object) {
				return createCombinedControlAdapter();
			}
			@Override
			public Adapter caseDigitalClock(DigitalClock object) {
				return createDigitalClockAdapter();
			}
			@Override
			public Adapter caseCabSignal(CabSignal object) {
				return createCabSignalAdapter();
			}
			@Override
			public Adapter caseImageBound(ImageBound object) {
				return createImageBoundAdapter();
			}
			@Override
			public Adapter caseRange(Range object) {
				return createRangeAdapter();
			}
			@Override
			public Adapter caseNumberOfFrame(NumberOfFrame object) {
				return createNumberOfFrameAdapter();
			}
			@Override
			public Adapter caseValue(Value object) {
				return createValueAdapter();
			}
			@Override
			public Adapter caseMessage(Message object) {
				return createMessageAdapter();
			}
			@Override
			public Adapter caseEngineDefinition(EngineDefinition object) {
				return createEngineDefinitionAdapter();
			}
			@Override
			public Adapter caseCabviewStimuliOwner(CabviewStimuliOwner object) {
				return createCabviewStimuliOwnerAdapter();
			}
			@Override
			public Adapter caseCabviewStimulus(CabviewStimulus object) {
				return createCabviewStimulusAdapter();
			}
			@Override
			public Adapter caseDecoderCabviewContributor(DecoderCabviewContributor object) {
				return createDecoderCabviewContributorAdapter();
			}
			@Override
			public Adapter caseIdentifiableItem(IdentifiableItem object) {
				return createIdentifiableItemAdapter();
			}
			@Override
			public Adapter caseContributorItem(ContributorItem object) {
				return createContributorItemAdapter();
			}
			// Reached for objects that no case handled; returns the EObject adapter.
			@Override
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	@Override
	public Adapter createAdapter(Notifier target) {
		// The target must be an EObject; any other notifier fails the cast with a
		// ClassCastException.
		return modelSwitch.doSwitch((EObject)target);
	}

	/**
	 * Returns null here, meaning no adapter; the same holds for each create method below until a
	 * subclass overrides it.
	 */
	public Adapter createCabviewAdapter() {
		return null;
	}

	public Adapter createControlAdapter() {
		return null;
	}

	public Adapter createDialAdapter() {
		return null;
	}

	public Adapter createGaugeAdapter() {
		return null;
	}

	public Adapter createMultiStateAdapter() {
		return null;
	}

	public Adapter createLeverAdapter() {
		return null;
	}

	public Adapter createCombinedControlAdapter() {
		return null;
	}

	public Adapter createDigitalClockAdapter() {
		return null;
	}

	public Adapter createCabSignalAdapter() {
		return null;
	}

	public Adapter createImageBoundAdapter() {
		return null;
	}

	public Adapter createRangeAdapter() {
		return null;
	}

	public Adapter createNumberOfFrameAdapter() {
		return null;
	}

	public Adapter createValueAdapter() {
		return null;
	}

	public Adapter createMessageAdapter() {
		return null;
	}

	public Adapter createEngineDefinitionAdapter() {
		return null;
	}

	public Adapter createCabviewStimuliOwnerAdapter() {
		return null;
	}

	public Adapter createCabviewStimulusAdapter() {
		return null;
	}

	public Adapter createDecoderCabviewContributorAdapter() {
		return null;
	}

	public Adapter createIdentifiableItemAdapter() {
		return null;
	}

	public Adapter createContributorItemAdapter() {
		return null;
	}

	/**
	 * Result of the default case; null unless a subclass overrides it.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

} //CabviewAdapterFactory
