/*
 * Describes an object container that also sits in the folder hierarchy: it inherits folder state
 * from ObjectFolderImpl and adds author, version, creation date, a deleted flag and an untyped
 * controller. Each setter stores its value and, when adapters listen, sends a SET notification
 * with old and new values. The eGet, eSet, eUnset and eIsSet switches expose these five attributes
 * by this class's feature IDs and pass all others to ObjectFolderImpl. The same five attributes
 * also belong to ObjectContainerDescriptor, which lies outside the ObjectFolderImpl chain, so two
 * mapping methods translate feature IDs between that type's numbering and this class's.
 */
package org.d2002.mytrain.core.model.MyTrain.impl;

import java.util.Date;
import org.d2002.mytrain.core.model.MyTrain.FolderedObjectContainerDescriptor;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.d2002.mytrain.core.model.MyTrain.ObjectContainerDescriptor;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class FolderedObjectContainerDescriptorImpl extends ObjectFolderImpl implements FolderedObjectContainerDescriptor {
	protected static final String AUTHOR_EDEFAULT = null;

	protected String author = AUTHOR_EDEFAULT;

	/**
	 * Version defaults to 0 and eIsSet counts 0 as unset, so setVersion(0) after setVersion(2)
	 * turns the feature back to unset.
	 */
	protected static final int VERSION_EDEFAULT = 0;

	protected int version = VERSION_EDEFAULT;

	protected static final Date CREATION_EDEFAULT = null;

	protected Date creation = CREATION_EDEFAULT;

	/**
	 * Here deleted is only a flag; setting it to true changes no list or container, it just
	 * updates the field and notifies.
	 */
	protected static final boolean DELETED_EDEFAULT = false;

	protected boolean deleted = DELETED_EDEFAULT;

	protected static final Object CONTROLLER_EDEFAULT = null;

	protected Object controller = CONTROLLER_EDEFAULT;

	/**
	 * Protected, so direct construction is limited to subclasses and this package.
	 */
	protected FolderedObjectContainerDescriptorImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MyTrainPackage.Literals.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR;
	}

	@Override
	public String getAuthor() {
		return author;
	}

	@Override
	public void setAuthor(String newAuthor) {
		String oldAuthor = author;
		author = newAuthor;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__AUTHOR, oldAuthor, author));
	}

	@Override
	public int getVersion() {
		return version;
	}

	@Override
	public void setVersion(int newVersion) {
		int oldVersion = version;
		version = newVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__VERSION, oldVersion, version));
	}

	@Override
	public Date getCreation() {
		return creation;
	}

	@Override
	public void setCreation(Date newCreation) {
		Date oldCreation = creation;
		creation = newCreation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__CREATION, oldCreation, creation));
	}

	@Override
	public boolean isDeleted() {
		return deleted;
	}

	@Override
	public void setDeleted(boolean newDeleted) {
		boolean oldDeleted = deleted;
		deleted = newDeleted;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__DELETED, oldDeleted, deleted));
	}

	@Override
	public Object getController() {
		return controller;
	}

	@Override
	public void setController(Object newController) {
		Object oldController = controller;
		controller = newController;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__CONTROLLER, oldController, controller));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__AUTHOR:
				return getAuthor();
			case MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__VERSION:
				return getVersion();
			case MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__CREATION:
				return getCreation();
			case MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__DELETED:
				// The flag comes back boxed as Boolean.
				return isDeleted();
			case MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__CONTROLLER:
				return getController();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__AUTHOR:
				setAuthor((String)newValue);
				return;
			case MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__VERSION:
				// For version and deleted, newValue must be a non-null Integer or Boolean; null
				// fails when unboxed.
				setVersion((Integer)newValue);
				return;
			case MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__CREATION:
				setCreation((Date)newValue);
				return;
			case MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__DELETED:
				setDeleted((Boolean)newValue);
				return;
			case MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__CONTROLLER:
				// The controller is taken without a cast, so a value of any type is stored.
				setController(newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__AUTHOR:
				// Unsetting calls the setters with the defaults, so listeners still see a SET
				// notification.
				setAuthor(AUTHOR_EDEFAULT);
				return;
			case MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__VERSION:
				setVersion(VERSION_EDEFAULT);
				return;
			case MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__CREATION:
				setCreation(CREATION_EDEFAULT);
				return;
			case MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__DELETED:
				setDeleted(DELETED_EDEFAULT);
				return;
			case MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__CONTROLLER:
				setController(CONTROLLER_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__AUTHOR:
				return AUTHOR_EDEFAULT == null ? author != null : !AUTHOR_EDEFAULT.equals(author);
			case MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__VERSION:
				return version != VERSION_EDEFAULT;
			case MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__CREATION:
				return CREATION_EDEFAULT == null ? creation != null : !CREATION_EDEFAULT.equals(creation);
			case MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__DELETED:
				return deleted != DELETED_EDEFAULT;
			case MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__CONTROLLER:
				return CONTROLLER_EDEFAULT == null ? controller != null : !CONTROLLER_EDEFAULT.equals(controller);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		// Reflective code that knows only ObjectContainerDescriptor's feature IDs asks for this
		// translation; for that base class each of the five attributes maps to its counterpart, so
		// FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__VERSION becomes
		// OBJECT_CONTAINER_DESCRIPTOR__VERSION.
		if (baseClass == ObjectContainerDescriptor.class) {
			switch (derivedFeatureID) {
				case MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__AUTHOR: return MyTrainPackage.OBJECT_CONTAINER_DESCRIPTOR__AUTHOR;
				case MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__VERSION: return MyTrainPackage.OBJECT_CONTAINER_DESCRIPTOR__VERSION;
				case MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__CREATION: return MyTrainPackage.OBJECT_CONTAINER_DESCRIPTOR__CREATION;
				case MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__DELETED: return MyTrainPackage.OBJECT_CONTAINER_DESCRIPTOR__DELETED;
				case MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__CONTROLLER: return MyTrainPackage.OBJECT_CONTAINER_DESCRIPTOR__CONTROLLER;
				// Any other ID, such as a folder feature inherited from ObjectFolderImpl, has no
				// counterpart in ObjectContainerDescriptor, so -1 signals no match.
				default: return -1;
			}
		}
		// Other base classes use the superclass's mapping.
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		// The reverse direction turns an ObjectContainerDescriptor feature ID into this class's
		// ID, so eGet and eSet can be reached with the base type's numbering; this switch and the
		// one above must stay inverse to each other whenever attributes are added.
		if (baseClass == ObjectContainerDescriptor.class) {
			switch (baseFeatureID) {
				case MyTrainPackage.OBJECT_CONTAINER_DESCRIPTOR__AUTHOR: return MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__AUTHOR;
				case MyTrainPackage.OBJECT_CONTAINER_DESCRIPTOR__VERSION: return MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__VERSION;
				case MyTrainPackage.OBJECT_CONTAINER_DESCRIPTOR__CREATION: return MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__CREATION;
				case MyTrainPackage.OBJECT_CONTAINER_DESCRIPTOR__DELETED: return MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__DELETED;
				case MyTrainPackage.OBJECT_CONTAINER_DESCRIPTOR__CONTROLLER: return MyTrainPackage.FOLDERED_OBJECT_CONTAINER_DESCRIPTOR__CONTROLLER;
				// Base IDs outside the five attributes have no local counterpart and give -1.
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	@Override
	public String toString() {
		// Unresolved proxies print only the base text without these attributes.
		if (eIsProxy()) return super.toString();

		// The output is the folder text from the superclass followed by the five attributes.
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (author: ");
		result.append(author);
		result.append(", version: ");
		result.append(version);
		result.append(", creation: ");
		result.append(creation);
		result.append(", deleted: ");
		result.append(deleted);
		result.append(", controller: ");
		result.append(controller);
		result.append(')');
		return result.toString();
	}
}
