/*
 * Builds the cab view model objects and converts the model's enum values to and from text for the
 * reflective layer. The static init returns the factory registered under the package namespace
 * URI, or a fresh instance when the lookup finds none or fails. create dispatches on the
 * classifier id of the requested class to one typed create method per concrete class.
 * createFromString and convertToString dispatch on the data type id to a parse and print pair per
 * enum. Parsing goes through each enum's literal lookup and rejects unknown text with an
 * exception; printing uses toString, which for MessageType and Orientation returns the literal.
 */
package org.d2002.mytrain.cube.cabview.model.Cabview.impl;

import org.d2002.mytrain.cube.cabview.model.Cabview.CabSignal;
import org.d2002.mytrain.cube.cabview.model.Cabview.CabType;
import org.d2002.mytrain.cube.cabview.model.Cabview.Cabview;
import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewFactory;
import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewPackage;
import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewStimulus;
import org.d2002.mytrain.cube.cabview.model.Cabview.CombinedControl;
import org.d2002.mytrain.cube.cabview.model.Cabview.ControlStyle;
import org.d2002.mytrain.cube.cabview.model.Cabview.ControlType;
import org.d2002.mytrain.cube.cabview.model.Cabview.ControlUnit;
import org.d2002.mytrain.cube.cabview.model.Cabview.DecoderCabviewContributor;
import org.d2002.mytrain.cube.cabview.model.Cabview.Dial;
import org.d2002.mytrain.cube.cabview.model.Cabview.DigitalClock;
import org.d2002.mytrain.cube.cabview.model.Cabview.Direction;
import org.d2002.mytrain.cube.cabview.model.Cabview.EngineDefinition;
import org.d2002.mytrain.cube.cabview.model.Cabview.Gauge;
import org.d2002.mytrain.cube.cabview.model.Cabview.ImageBound;
import org.d2002.mytrain.cube.cabview.model.Cabview.Lever;
import org.d2002.mytrain.cube.cabview.model.Cabview.Message;
import org.d2002.mytrain.cube.cabview.model.Cabview.MessageType;
import org.d2002.mytrain.cube.cabview.model.Cabview.MultiState;
import org.d2002.mytrain.cube.cabview.model.Cabview.NumberOfFrame;
import org.d2002.mytrain.cube.cabview.model.Cabview.Orientation;
import org.d2002.mytrain.cube.cabview.model.Cabview.Range;
import org.d2002.mytrain.cube.cabview.model.Cabview.Value;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class CabviewFactoryImpl extends EFactoryImpl implements CabviewFactory {
	/**
	 * Returns the factory registered for the namespace URI, or a new one when none is.
	 */
	public static CabviewFactory init() {
		// Any exception from the registry lookup or from the cast, such as a factory of another
		// type registered under the same URI, is logged through the Ecore plugin instead of
		// propagating, and the method then builds its own factory.
		try {
			CabviewFactory theCabviewFactory = (CabviewFactory)EPackage.Registry.INSTANCE.getEFactory(CabviewPackage.eNS_URI);
			// A null result means nothing is registered for the URI yet. The method then falls
			// through to a new instance, which it does not register itself.
			if (theCabviewFactory != null) {
				return theCabviewFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new CabviewFactoryImpl();
	}

	/**
	 * Public no-argument constructor used by init as the fallback. The factory keeps no fields of
	 * its own, so any two instances behave the same.
	 */
	public CabviewFactoryImpl() {
		super();
	}

	/**
	 * Only the classifier id is compared, so the argument is expected to be a class of this
	 * package. Control and CabviewStimuliOwner have no case because the package marks them
	 * abstract. Asking for either reaches the default branch and throws IllegalArgumentException
	 * naming the class.
	 */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case CabviewPackage.CABVIEW: return createCabview();
			case CabviewPackage.DIAL: return createDial();
			case CabviewPackage.GAUGE: return createGauge();
			case CabviewPackage.MULTI_STATE: return createMultiState();
			case CabviewPackage.LEVER: return createLever();
			case CabviewPackage.COMBINED_CONTROL: return createCombinedControl();
			case CabviewPackage.DIGITAL_CLOCK: return createDigitalClock();
			case CabviewPackage.CAB_SIGNAL: return createCabSignal();
			case CabviewPackage.IMAGE_BOUND: return createImageBound();
			case CabviewPackage.RANGE: return createRange();
			case CabviewPackage.NUMBER_OF_FRAME: return createNumberOfFrame();
			case CabviewPackage.VALUE: return createValue();
			case CabviewPackage.MESSAGE: return createMessage();
			case CabviewPackage.ENGINE_DEFINITION: return createEngineDefinition();
			case CabviewPackage.CABVIEW_STIMULUS: return createCabviewStimulus();
			case CabviewPackage.DECODER_CABVIEW_CONTRIBUTOR: return createDecoderCabviewContributor();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Only the seven enum data types have cases. The other data types the package uses, such as
	 * String, int, float, boolean and Date, belong to the Ecore package and are parsed by its
	 * factory. Reaching the default branch here therefore means a data type from outside this
	 * package was passed.
	 */
	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case CabviewPackage.CAB_TYPE:
				return createCabTypeFromString(eDataType, initialValue);
			case CabviewPackage.MESSAGE_TYPE:
				return createMessageTypeFromString(eDataType, initialValue);
			case CabviewPackage.ORIENTATION:
				return createOrientationFromString(eDataType, initialValue);
			case CabviewPackage.DIRECTION:
				return createDirectionFromString(eDataType, initialValue);
			case CabviewPackage.CONTROL_STYLE:
				return createControlStyleFromString(eDataType, initialValue);
			case CabviewPackage.CONTROL_TYPE:
				return createControlTypeFromString(eDataType, initialValue);
			case CabviewPackage.CONTROL_UNIT:
				return createControlUnitFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Mirrors createFromString for the same seven enums. An enum added to the package needs a case
	 * in both switches to round-trip through text.
	 */
	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case CabviewPackage.CAB_TYPE:
				return convertCabTypeToString(eDataType, instanceValue);
			case CabviewPackage.MESSAGE_TYPE:
				return convertMessageTypeToString(eDataType, instanceValue);
			case CabviewPackage.ORIENTATION:
				return convertOrientationToString(eDataType, instanceValue);
			case CabviewPackage.DIRECTION:
				return convertDirectionToString(eDataType, instanceValue);
			case CabviewPackage.CONTROL_STYLE:
				return convertControlStyleToString(eDataType, instanceValue);
			case CabviewPackage.CONTROL_TYPE:
				return convertControlTypeToString(eDataType, instanceValue);
			case CabviewPackage.CONTROL_UNIT:
				return convertControlUnitToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Each create method only constructs the implementation object and does not add it to any
	 * container. The caller places it into a containing feature, for instance the cab view's
	 * control list.
	 */
	public Cabview createCabview() {
		CabviewImpl cabview = new CabviewImpl();
		return cabview;
	}

	public Dial createDial() {
		DialImpl dial = new DialImpl();
		return dial;
	}

	public Gauge createGauge() {
		GaugeImpl gauge = new GaugeImpl();
		return gauge;
	}

	public MultiState createMultiState() {
		MultiStateImpl multiState = new MultiStateImpl();
		return multiState;
	}

	public Lever createLever() {
		LeverImpl lever = new LeverImpl();
		return lever;
	}

	public CombinedControl createCombinedControl() {
		CombinedControlImpl combinedControl = new CombinedControlImpl();
		return combinedControl;
	}

	public DigitalClock createDigitalClock() {
		DigitalClockImpl digitalClock = new DigitalClockImpl();
		return digitalClock;
	}

	/**
	 * Reached from create for the cab signal class id. CabSignalImpl's constructor is protected,
	 * so code outside its package that is not a subclass builds cab signals through this method.
	 */
	public CabSignal createCabSignal() {
		CabSignalImpl cabSignal = new CabSignalImpl();
		return cabSignal;
	}

	public ImageBound createImageBound() {
		ImageBoundImpl imageBound = new ImageBoundImpl();
		return imageBound;
	}

	public Range createRange() {
		RangeImpl range = new RangeImpl();
		return range;
	}

	public NumberOfFrame createNumberOfFrame() {
		NumberOfFrameImpl numberOfFrame = new NumberOfFrameImpl();
		return numberOfFrame;
	}

	public Value createValue() {
		ValueImpl value = new ValueImpl();
		return value;
	}

	public Message createMessage() {
		MessageImpl message = new MessageImpl();
		return message;
	}

	/**
	 * The engine definition class has no features of its own in the package. A cab view holds at
	 * most one through its containing engineDefinition reference.
	 */
	public EngineDefinition createEngineDefinition() {
		EngineDefinitionImpl engineDefinition = new EngineDefinitionImpl();
		return engineDefinition;
	}

	public CabviewStimulus createCabviewStimulus() {
		CabviewStimulusImpl cabviewStimulus = new CabviewStimulusImpl();
		return cabviewStimulus;
	}

	/**
	 * The object returned carries the contributor item features and the stimuli owner features,
	 * because the package gives its class both as supertypes.
	 */
	public DecoderCabviewContributor createDecoderCabviewContributor() {
		DecoderCabviewContributorImpl decoderCabviewContributor = new DecoderCabviewContributorImpl();
		return decoderCabviewContributor;
	}

	/**
	 * Looks the text up with CabType.get and turns a null answer into an IllegalArgumentException
	 * naming both the text and the data type. Unknown text therefore never becomes a null
	 * attribute value.
	 */
	public CabType createCabTypeFromString(EDataType eDataType, String initialValue) {
		CabType result = CabType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * Returns null for null and otherwise the value's toString text. The value is not checked to
	 * be a CabType.
	 */
	public String convertCabTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * MessageType.get compares the text with each literal's toString using equals, so the match is
	 * exact and case sensitive. "ERROR" gives ERROR, while "error" or null match nothing, return
	 * null and so throw.
	 */
	public MessageType createMessageTypeFromString(EDataType eDataType, String initialValue) {
		MessageType result = MessageType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * For MessageType the toString text is the literal, so WARNING prints as "WARNING", which
	 * createMessageTypeFromString parses back to WARNING.
	 */
	public String convertMessageTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * The model stores the text form, not the numeric value. "VERTICAL" maps to VERTICAL, whose
	 * value is 1, while the text "1" matches no literal and throws.
	 */
	public Orientation createOrientationFromString(EDataType eDataType, String initialValue) {
		Orientation result = Orientation.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertOrientationToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Same pattern for Direction: the lookup goes through Direction.get by literal text, and a
	 * null answer becomes an IllegalArgumentException.
	 */
	public Direction createDirectionFromString(EDataType eDataType, String initialValue) {
		Direction result = Direction.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertDirectionToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * ControlStyle text must match one of its literals exactly, or the call throws.
	 */
	public ControlStyle createControlStyleFromString(EDataType eDataType, String initialValue) {
		ControlStyle result = ControlStyle.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertControlStyleToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * ControlType uses the same lookup; the default literal "NONE" that the package gives
	 * Control.type is parsed here.
	 */
	public ControlType createControlTypeFromString(EDataType eDataType, String initialValue) {
		ControlType result = ControlType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertControlTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * ControlUnit uses the same lookup; the default literal "NONE" that the package gives
	 * Control.unit is parsed here.
	 */
	public ControlUnit createControlUnitFromString(EDataType eDataType, String initialValue) {
		ControlUnit result = ControlUnit.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertControlUnitToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Returns the package this factory is attached to, cast to the cab view package type. The cast
	 * assumes the factory was bound to that package.
	 */
	public CabviewPackage getCabviewPackage() {
		return (CabviewPackage)getEPackage();
	}

} //CabviewFactoryImpl
