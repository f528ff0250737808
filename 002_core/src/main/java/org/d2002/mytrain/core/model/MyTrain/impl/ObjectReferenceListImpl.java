/*
 * Holds one many-valued, non-containment reference to arbitrary model objects. The list is created
 * lazily in getObjects, and the reflective eGet, eSet, eUnset and eIsSet switches all route that
 * feature to the same list. Referenced objects keep whatever container they already have. Any
 * other feature ID falls through to the superclass.
 */
package org.d2002.mytrain.core.model.MyTrain.impl;

import java.util.Collection;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.d2002.mytrain.core.model.MyTrain.ObjectReferenceList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;

public class ObjectReferenceListImpl extends EObjectImpl implements ObjectReferenceList {
	/**
	 * Stays null until first read, so an object whose list was never touched reports the feature
	 * as unset without allocating a list.
	 */
	protected EList<EObject> objects;

	protected ObjectReferenceListImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MyTrainPackage.Literals.OBJECT_REFERENCE_LIST;
	}

	@Override
	public EList<EObject> getObjects() {
		if (objects == null) {
			// The resolving list turns proxies into loaded objects on access and, being unique,
			// refuses an object it already holds; it never takes ownership.
			objects = new EObjectResolvingEList<EObject>(EObject.class, this, MyTrainPackage.OBJECT_REFERENCE_LIST__OBJECTS);
		}
		return objects;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case MyTrainPackage.OBJECT_REFERENCE_LIST__OBJECTS:
				return getObjects();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case MyTrainPackage.OBJECT_REFERENCE_LIST__OBJECTS:
				// Replaces rather than merges: the old content is cleared first, and newValue must
				// be a Collection or the cast fails.
				getObjects().clear();
				getObjects().addAll((Collection<? extends EObject>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case MyTrainPackage.OBJECT_REFERENCE_LIST__OBJECTS:
				getObjects().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case MyTrainPackage.OBJECT_REFERENCE_LIST__OBJECTS:
				return objects != null && !objects.isEmpty();
		}
		return super.eIsSet(featureID);
	}
}
