/*
 * Implements the cab view model object on EMF, holding its text attributes, import date, cab type,
 * contained bound, engine definition, control and message lists, and references to file
 * descriptors. Each typed setter stores the new value and then, only when adapters are listening,
 * sends a notification tagged with a feature number (1 to 13). The reflective methods eGet, eSet,
 * eUnset and eIsSet switch on those same numbers and route to the typed accessors, so a number
 * used in a notification and in the switches must stay in step; any other number falls through to
 * IdentifiableItemImpl. Changes to contained children collect their notifications in one chain
 * that is dispatched after both sides are updated.
 */
package org.d2002.mytrain.cube.cabview.model.Cabview.impl;

import java.util.Collection;
import java.util.Date;

import org.d2002.mytrain.core.model.MyTrain.FileResourceDescriptor;
import org.d2002.mytrain.core.model.MyTrain.impl.IdentifiableItemImpl;
import org.d2002.mytrain.cube.cabview.model.Cabview.CabType;
import org.d2002.mytrain.cube.cabview.model.Cabview.Cabview;
import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewPackage;
import org.d2002.mytrain.cube.cabview.model.Cabview.Control;
import org.d2002.mytrain.cube.cabview.model.Cabview.EngineDefinition;
import org.d2002.mytrain.cube.cabview.model.Cabview.ImageBound;
import org.d2002.mytrain.cube.cabview.model.Cabview.Message;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Cabview</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.d2002.mytrain.cube.cabview.model.Cabview.impl.CabviewImpl#getName <em>Name</em>}</li>
 *   <li>{@link org.d2002.mytrain.cube.cabview.model.Cabview.impl.CabviewImpl#getAuthor <em>Author</em>}</li>
 *   <li>{@link org.d2002.mytrain.cube.cabview.model.Cabview.impl.CabviewImpl#getImportedBy <em>Imported By</em>}</li>
 *   <li>{@link org.d2002.mytrain.cube.cabview.model.Cabview.impl.CabviewImpl#getCVFName <em>CVF Name</em>}</li>
 *   <li>{@link org.d2002.mytrain.cube.cabview.model.Cabview.impl.CabviewImpl#getACEFile <em>ACE File</em>}</li>
 *   <li>{@link org.d2002.mytrain.cube.cabview.model.Cabview.impl.CabviewImpl#getImportDate <em>Import Date</em>}</li>
 *   <li>{@link org.d2002.mytrain.cube.cabview.model.Cabview.impl.CabviewImpl#getEngineDefinition <em>Engine Definition</em>}</li>
 *   <li>{@link org.d2002.mytrain.cube.cabview.model.Cabview.impl.CabviewImpl#getDocumentation <em>Documentation</em>}</li>
 *   <li>{@link org.d2002.mytrain.cube.cabview.model.Cabview.impl.CabviewImpl#getBound <em>Bound</em>}</li>
 *   <li>{@link org.d2002.mytrain.cube.cabview.model.Cabview.impl.CabviewImpl#getControl <em>Control</em>}</li>
 *   <li>{@link org.d2002.mytrain.cube.cabview.model.Cabview.impl.CabviewImpl#getType <em>Type</em>}</li>
 *   <li>{@link org.d2002.mytrain.cube.cabview.model.Cabview.impl.CabviewImpl#getImportMessage <em>Import Message</em>}</li>
 *   <li>{@link org.d2002.mytrain.cube.cabview.model.Cabview.impl.CabviewImpl#getCVFFile <em>CVF File</em>}</li>
 * </ul>
 * </p>
 */
public class CabviewImpl extends IdentifiableItemImpl implements Cabview {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getAuthor() <em>Author</em>}' attribute.
	 * @see #getAuthor()
	 */
	protected static final String AUTHOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAuthor() <em>Author</em>}' attribute.
	 * @see #getAuthor()
	 */
	protected String author = AUTHOR_EDEFAULT;

	/**
	 * The default value of the '{@link #getImportedBy() <em>Imported By</em>}' attribute.
	 * @see #getImportedBy()
	 */
	protected static final String IMPORTED_BY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getImportedBy() <em>Imported By</em>}' attribute.
	 * @see #getImportedBy()
	 */
	protected String importedBy = IMPORTED_BY_EDEFAULT;

	/**
	 * The default value of the '{@link #getCVFName() <em>CVF Name</em>}' attribute.
	 * @see #getCVFName()
	 */
	protected static final String CVF_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCVFName() <em>CVF Name</em>}' attribute.
	 * @see #getCVFName()
	 */
	protected String cvfName = CVF_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getBound() <em>Bound</em>}' containment reference.
	 * @see #getBound()
	 */
	protected ImageBound bound;

	/**
	 * The cached value of the '{@link #getControl() <em>Control</em>}' containment reference list.
	 * @see #getControl()
	 */
	protected EList<Control> control;

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected static final CabType TYPE_EDEFAULT = CabType.ELECTRIQUE;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected CabType type = TYPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getImportMessage() <em>Import Message</em>}' containment reference list.
	 * @see #getImportMessage()
	 */
	protected EList<Message> importMessage;

	/**
	 * The cached value of the '{@link #getCVFFile() <em>CVF File</em>}' reference.
	 * @see #getCVFFile()
	 */
	protected FileResourceDescriptor cvfFile;

	/**
	 * The cached value of the '{@link #getACEFile() <em>ACE File</em>}' reference.
	 * @see #getACEFile()
	 */
	protected FileResourceDescriptor aceFile;

	/**
	 * The default value of the '{@link #getImportDate() <em>Import Date</em>}' attribute.
	 * @see #getImportDate()
	 */
	protected static final Date IMPORT_DATE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getImportDate() <em>Import Date</em>}' attribute.
	 * @see #getImportDate()
	 */
	protected Date importDate = IMPORT_DATE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getEngineDefinition() <em>Engine Definition</em>}' containment reference.
	 * @see #getEngineDefinition()
	 */
	protected EngineDefinition engineDefinition;

	/**
	 * The cached value of the '{@link #getDocumentation() <em>Documentation</em>}' reference.
	 * @see #getDocumentation()
	 */
	protected FileResourceDescriptor documentation;

	/**
	 * Protected, so code outside the package and subclasses cannot call it directly; every field
	 * starts at its default: strings, date and references null, type ELECTRIQUE, and both lists
	 * unallocated until first read.
	 */
	protected CabviewImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Reflective EMF code looks up this object's features through the metaclass returned here.
		return CabviewPackage.Literals.CABVIEW;
	}

	public String getName() {
		return name;
	}

	/**
	 * Setter pattern shared by the plain attributes: keep the old value, assign, then build a
	 * notification only if someone listens. Nothing checks for equality, so calling setName("A")
	 * twice sends a second SET whose old and new values are both "A".
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldName, name));
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String newAuthor) {
		String oldAuthor = author;
		author = newAuthor;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldAuthor, author));
	}

	public String getImportedBy() {
		return importedBy;
	}

	public void setImportedBy(String newImportedBy) {
		String oldImportedBy = importedBy;
		importedBy = newImportedBy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldImportedBy, importedBy));
	}

	public String getCVFName() {
		return cvfName;
	}

	public void setCVFName(String newCVFName) {
		String oldCVFName = cvfName;
		cvfName = newCVFName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldCVFName, cvfName));
	}

	/**
	 * Non-containment reference resolved on read: if the stored object is a proxy, eResolveProxy
	 * tries to load the real target. When a different object comes back, the field is replaced and
	 * a RESOLVE notification (feature 10) goes out; if resolution does not succeed, the proxy
	 * stays in the field and is returned.
	 */
	public FileResourceDescriptor getACEFile() {
		if (aceFile != null && aceFile.eIsProxy()) {
			InternalEObject oldACEFile = (InternalEObject)aceFile;
			aceFile = (FileResourceDescriptor)eResolveProxy(oldACEFile);
			if (aceFile != oldACEFile) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 10, oldACEFile, aceFile));
			}
		}
		return aceFile;
	}

	/**
	 * Returns the raw field with no proxy resolution, so the result can be an unresolved proxy;
	 * eGet uses it when asked not to resolve.
	 */
	public FileResourceDescriptor basicGetACEFile() {
		return aceFile;
	}

	/**
	 * Plain reference: the descriptor is not re-parented and no inverse bookkeeping is done, so it
	 * can be shared by several objects.
	 */
	public void setACEFile(FileResourceDescriptor newACEFile) {
		FileResourceDescriptor oldACEFile = aceFile;
		aceFile = newACEFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldACEFile, aceFile));
	}

	public Date getImportDate() {
		return importDate;
	}

	public void setImportDate(Date newImportDate) {
		Date oldImportDate = importDate;
		importDate = newImportDate;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldImportDate, importDate));
	}

	public EngineDefinition getEngineDefinition() {
		return engineDefinition;
	}

	/**
	 * Swaps the field and appends a SET notification to the chain, but does not touch the child's
	 * container link; callers must handle that side themselves. When msgs is null, the new
	 * notification becomes the chain, so the return value must replace the caller's msgs.
	 */
	public NotificationChain basicSetEngineDefinition(EngineDefinition newEngineDefinition, NotificationChain msgs) {
		EngineDefinition oldEngineDefinition = engineDefinition;
		engineDefinition = newEngineDefinition;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 12, oldEngineDefinition, newEngineDefinition);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * When a new object is given, the old child is detached, the new one is attached (which also
	 * moves it out of any earlier container), the field is swapped, and everything is dispatched
	 * once so listeners see a consistent state. Passing the current object only sends a SET
	 * notification whose old and new values are the same.
	 */
	public void setEngineDefinition(EngineDefinition newEngineDefinition) {
		if (newEngineDefinition != engineDefinition) {
			NotificationChain msgs = null;
			if (engineDefinition != null)
				msgs = ((InternalEObject)engineDefinition).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 12, null, msgs);
			if (newEngineDefinition != null)
				msgs = ((InternalEObject)newEngineDefinition).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 12, null, msgs);
			msgs = basicSetEngineDefinition(newEngineDefinition, msgs);
			// Notifications are held until here so that none of them fires while the old and new
			// children are only partly updated.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, newEngineDefinition, newEngineDefinition));
	}

	/**
	 * Same lazy proxy resolution as getACEFile, reported as feature 13.
	 */
	public FileResourceDescriptor getDocumentation() {
		if (documentation != null && documentation.eIsProxy()) {
			InternalEObject oldDocumentation = (InternalEObject)documentation;
			documentation = (FileResourceDescriptor)eResolveProxy(oldDocumentation);
			if (documentation != oldDocumentation) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 13, oldDocumentation, documentation));
			}
		}
		return documentation;
	}

	public FileResourceDescriptor basicGetDocumentation() {
		return documentation;
	}

	public void setDocumentation(FileResourceDescriptor newDocumentation) {
		FileResourceDescriptor oldDocumentation = documentation;
		documentation = newDocumentation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldDocumentation, documentation));
	}

	public ImageBound getBound() {
		return bound;
	}

	/**
	 * Same chained update as basicSetEngineDefinition, reported as feature 5; used by setBound and
	 * by eInverseRemove.
	 */
	public NotificationChain basicSetBound(ImageBound newBound, NotificationChain msgs) {
		ImageBound oldBound = bound;
		bound = newBound;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 5, oldBound, newBound);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same detach, attach, swap and dispatch order as setEngineDefinition, using feature 5 for the
	 * image bound.
	 */
	public void setBound(ImageBound newBound) {
		if (newBound != bound) {
			NotificationChain msgs = null;
			if (bound != null)
				msgs = ((InternalEObject)bound).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			if (newBound != null)
				msgs = ((InternalEObject)newBound).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			msgs = basicSetBound(newBound, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, newBound, newBound));
	}

	/**
	 * The list is created on first access. Because it is a containment list bound to feature 6,
	 * adding a control makes this object its container and removes it from its previous one.
	 * eIsSet reads the field directly so that a check does not allocate the list.
	 */
	public EList<Control> getControl() {
		if (control == null) {
			control = new EObjectContainmentEList<Control>(Control.class, this, 6);
		}
		return control;
	}

	public CabType getType() {
		return type;
	}

	/**
	 * A null argument is turned into ELECTRIQUE, so type is never null. The notification carries
	 * the stored value, not the raw argument.
	 */
	public void setType(CabType newType) {
		CabType oldType = type;
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldType, type));
	}

	/**
	 * Lazily created containment list for import messages, feature 8, with the same ownership
	 * rules as the control list.
	 */
	public EList<Message> getImportMessage() {
		if (importMessage == null) {
			importMessage = new EObjectContainmentEList<Message>(Message.class, this, 8);
		}
		return importMessage;
	}

	/**
	 * Same lazy proxy resolution as getACEFile, reported as feature 9.
	 */
	public FileResourceDescriptor getCVFFile() {
		if (cvfFile != null && cvfFile.eIsProxy()) {
			InternalEObject oldCVFFile = (InternalEObject)cvfFile;
			cvfFile = (FileResourceDescriptor)eResolveProxy(oldCVFFile);
			if (cvfFile != oldCVFFile) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 9, oldCVFFile, cvfFile));
			}
		}
		return cvfFile;
	}

	public FileResourceDescriptor basicGetCVFFile() {
		return cvfFile;
	}

	/**
	 * Plain reference: only the field changes and a SET notification is sent; no inverse update
	 * takes place.
	 */
	public void setCVFFile(FileResourceDescriptor newCVFFile) {
		FileResourceDescriptor oldCVFFile = cvfFile;
		cvfFile = newCVFFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldCVFFile, cvfFile));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 5:
				return basicSetBound(null, msgs);
			case 6:
				return ((InternalEList<?>)getControl()).basicRemove(otherEnd, msgs);
			case 8:
				return ((InternalEList<?>)getImportMessage()).basicRemove(otherEnd, msgs);
			case 12:
				return basicSetEngineDefinition(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getName();
			case 2:
				return getAuthor();
			case 3:
				return getImportedBy();
			case 4:
				return getCVFName();
			case 5:
				return getBound();
			case 6:
				return getControl();
			case 7:
				return getType();
			case 8:
				return getImportMessage();
			case 9:
				if (resolve) return getCVFFile();
				return basicGetCVFFile();
			case 10:
				if (resolve) return getACEFile();
				return basicGetACEFile();
			case 11:
				return getImportDate();
			case 12:
				return getEngineDefinition();
			case 13:
				if (resolve) return getDocumentation();
				return basicGetDocumentation();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Single-valued features go through their typed setters, so every notification and containment
	 * rule above applies. A value of the wrong type fails with ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setName((String)newValue);
				return;
			case 2:
				setAuthor((String)newValue);
				return;
			case 3:
				setImportedBy((String)newValue);
				return;
			case 4:
				setCVFName((String)newValue);
				return;
			case 5:
				setBound((ImageBound)newValue);
				return;
			case 6:
				// List features are replaced as a whole: with current controls [c] and newValue
				// [a, b], clear detaches c and addAll adds a and b in order, leaving [a, b].
				getControl().clear();
				getControl().addAll((Collection<? extends Control>)newValue);
				return;
			case 7:
				setType((CabType)newValue);
				return;
			case 8:
				getImportMessage().clear();
				getImportMessage().addAll((Collection<? extends Message>)newValue);
				return;
			case 9:
				setCVFFile((FileResourceDescriptor)newValue);
				return;
			case 10:
				setACEFile((FileResourceDescriptor)newValue);
				return;
			case 11:
				setImportDate((Date)newValue);
				return;
			case 12:
				setEngineDefinition((EngineDefinition)newValue);
				return;
			case 13:
				setDocumentation((FileResourceDescriptor)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setName(NAME_EDEFAULT);
				return;
			case 2:
				setAuthor(AUTHOR_EDEFAULT);
				return;
			case 3:
				setImportedBy(IMPORTED_BY_EDEFAULT);
				return;
			case 4:
				setCVFName(CVF_NAME_EDEFAULT);
				return;
			case 5:
				setBound((ImageBound)null);
				return;
			case 6:
				getControl().clear();
				return;
			case 7:
				// Goes through setType, which also fires a notification, leaving type at
				// ELECTRIQUE.
				setType(TYPE_EDEFAULT);
				return;
			case 8:
				getImportMessage().clear();
				return;
			case 9:
				setCVFFile((FileResourceDescriptor)null);
				return;
			case 10:
				setACEFile((FileResourceDescriptor)null);
				return;
			case 11:
				setImportDate(IMPORT_DATE_EDEFAULT);
				return;
			case 12:
				setEngineDefinition((EngineDefinition)null);
				return;
			case 13:
				setDocumentation((FileResourceDescriptor)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2:
				return AUTHOR_EDEFAULT == null ? author != null : !AUTHOR_EDEFAULT.equals(author);
			case 3:
				return IMPORTED_BY_EDEFAULT == null ? importedBy != null : !IMPORTED_BY_EDEFAULT.equals(importedBy);
			case 4:
				return CVF_NAME_EDEFAULT == null ? cvfName != null : !CVF_NAME_EDEFAULT.equals(cvfName);
			case 5:
				return bound != null;
			case 6:
				// An unallocated list and an empty list are both treated as unset, so a
				// getControl() call that only creates the list does not change this result.
				return control != null && !control.isEmpty();
			case 7:
				// Compared by identity with the enum default, so explicitly setting ELECTRIQUE
				// still reports the feature as unset.
				return type != TYPE_EDEFAULT;
			case 8:
				return importMessage != null && !importMessage.isEmpty();
			case 9:
				return cvfFile != null;
			case 10:
				return aceFile != null;
			case 11:
				return IMPORT_DATE_EDEFAULT == null ? importDate != null : !IMPORT_DATE_EDEFAULT.equals(importDate);
			case 12:
				return engineDefinition != null;
			case 13:
				return documentation != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form and never reads fields that have not been
		// loaded.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", author: ");
		result.append(author);
		result.append(", importedBy: ");
		result.append(importedBy);
		result.append(", CVFName: ");
		result.append(cvfName);
		result.append(", type: ");
		result.append(type);
		result.append(", importDate: ");
		result.append(importDate);
		result.append(')');
		return result.toString();
	}

} //CabviewImpl
