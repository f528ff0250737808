/*
 * Builds the Sdmu model's objects and converts its two enumerated data types to and from text.
 * init first asks the global package registry for a factory registered under the package namespace
 * URI, and builds a fresh one when none is registered or the lookup throws. create,
 * createFromString and convertToString dispatch on the classifier ID of the requested class or
 * data type, and an ID they do not list raises IllegalArgumentException. Each create method
 * returns a new implementation object with its fields at their defaults.
 */
package org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.impl;

import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.DMIReporting;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.DMIState;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.DecoderMesuredItem;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.KphMode;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.MesuredItem;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.Sdmu;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.Sdmu2;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.SdmuFactory;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.SdmuPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class SdmuFactoryImpl extends EFactoryImpl implements SdmuFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static SdmuFactory init() {
		try {
			// The registry is consulted first so that a factory already registered for this URI is
			// reused; a registered factory of another type fails the cast and ends up in the catch
			// below.
			SdmuFactory theSdmuFactory = (SdmuFactory)EPackage.Registry.INSTANCE.getEFactory("http://www.d2002.org/MYTRAIN/CUBE/SDMU");
			if (theSdmuFactory != null) {
				return theSdmuFactory;
			}
		}
		catch (Exception exception) {
			// The failure is logged rather than rethrown, so init still hands back a working
			// factory.
			EcorePlugin.INSTANCE.log(exception);
		}
		return new SdmuFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public SdmuFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// IDs 0 to 4 are the model classes; IDs 5 and 6 are the enumerated data types handled
		// below, so passing one of them here throws.
		switch (eClass.getClassifierID()) {
			case 0: return createSdmu();
			case 1: return createMesuredItem();
			case 2: return createDecoderMesuredItem();
			case 3: return createDMIReporting();
			case 4: return createSdmu2();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case 5:
				return createKphModeFromString(eDataType, initialValue);
			case 6:
				return createDMIStateFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case 5:
				return convertKphModeToString(eDataType, instanceValue);
			case 6:
				return convertDMIStateToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Sdmu createSdmu() {
		SdmuImpl sdmu = new SdmuImpl();
		return sdmu;
	}

	@Override
	public MesuredItem createMesuredItem() {
		MesuredItemImpl mesuredItem = new MesuredItemImpl();
		return mesuredItem;
	}

	@Override
	public DecoderMesuredItem createDecoderMesuredItem() {
		DecoderMesuredItemImpl decoderMesuredItem = new DecoderMesuredItemImpl();
		return decoderMesuredItem;
	}

	@Override
	public DMIReporting createDMIReporting() {
		DMIReportingImpl dmiReporting = new DMIReportingImpl();
		return dmiReporting;
	}

	@Override
	public Sdmu2 createSdmu2() {
		Sdmu2Impl sdmu2 = new Sdmu2Impl();
		return sdmu2;
	}

	public KphMode createKphModeFromString(EDataType eDataType, String initialValue) {
		// A null from the lookup means the text matched no enumerator, and it is rejected here
		// instead of being stored as a null value.
		KphMode result = KphMode.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertKphModeToString(EDataType eDataType, Object instanceValue) {
		// A null value converts to null, not to the text "null", so an absent value stays absent
		// when written out.
		return instanceValue == null ? null : instanceValue.toString();
	}

	public DMIState createDMIStateFromString(EDataType eDataType, String initialValue) {
		// Same rule as for KphMode: text that matches no enumerator throws instead of yielding
		// null.
		DMIState result = DMIState.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertDMIStateToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	@Override
	public SdmuPackage getSdmuPackage() {
		// The cast holds only while this factory belongs to the Sdmu package.
		return (SdmuPackage)getEPackage();
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	public static SdmuPackage getPackage() {
		// Returns the package singleton, not the package this factory instance was registered
		// with.
		return SdmuPackage.eINSTANCE;
	}

} //SdmuFactoryImpl
