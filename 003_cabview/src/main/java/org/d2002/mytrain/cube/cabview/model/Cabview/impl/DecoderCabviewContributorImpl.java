/*
 * Holds the settings of a decoder that contributes a cab view, as an EMF object. It has a
 * proxy-resolving reference to a Cabview, a contained list of stimuli, a modification date,
 * several display and behaviour flags, a seat height and two info strings. Feature ids run from 2
 * to 12, and the reflective methods dispatch on them to the typed accessors. Ids 2 to 11 also
 * correspond to features 0 to 9 of CabviewStimuliOwner, a correspondence that the two feature-id
 * mapping methods translate in both directions.
 */
package org.d2002.mytrain.cube.cabview.model.Cabview.impl;

import java.util.Collection;
import java.util.Date;

import org.d2002.mytrain.core.model.MyTrain.impl.ContributorItemImpl;
import org.d2002.mytrain.cube.cabview.model.Cabview.Cabview;
import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewPackage;
import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewStimuliOwner;
import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewStimulus;
import org.d2002.mytrain.cube.cabview.model.Cabview.DecoderCabviewContributor;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Decoder Cabview Contributor</b></em>'.
 */
public class DecoderCabviewContributorImpl extends ContributorItemImpl implements DecoderCabviewContributor {
	/**
	 * Non-containment reference with feature id 2. It may be an unresolved proxy until getCabview
	 * resolves it.
	 */
	protected Cabview cabview;

	/**
	 * Containment list with feature id 3, created lazily by getStimuli.
	 */
	protected EList<CabviewStimulus> stimuli;

	/**
	 * The default is null, so a freshly created contributor has no date, and eIsSet treats any
	 * non-null date as set.
	 */
	protected static final Date MODIFICATION_DATE_EDEFAULT = null;

	protected Date modificationDate = MODIFICATION_DATE_EDEFAULT;

	protected static final boolean DISPLAY_BORDER_EDEFAULT = false;

	protected boolean displayBorder = DISPLAY_BORDER_EDEFAULT;

	protected static final int SEAT_HEIGHT_EDEFAULT = 0;

	protected int seatHeight = SEAT_HEIGHT_EDEFAULT;

	protected static final boolean DISPLAY_INFO_EDEFAULT = false;

	protected boolean displayInfo = DISPLAY_INFO_EDEFAULT;

	/**
	 * Both info strings default to null rather than to an empty string, so an empty string counts
	 * as set.
	 */
	protected static final String INFO_SHORT_EDEFAULT = null;

	protected String infoShort = INFO_SHORT_EDEFAULT;

	protected static final String INFO_DEBUG_EDEFAULT = null;

	protected String infoDebug = INFO_DEBUG_EDEFAULT;

	protected static final boolean ACTIVATED_EDEFAULT = false;

	protected boolean activated = ACTIVATED_EDEFAULT;

	protected static final boolean DISPLAY_DOC_EDEFAULT = false;

	protected boolean displayDoc = DISPLAY_DOC_EDEFAULT;

	protected static final boolean CANCEL_INERTIA_EDEFAULT = false;

	protected boolean cancelInertia = CANCEL_INERTIA_EDEFAULT;

	protected DecoderCabviewContributorImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CabviewPackage.Literals.DECODER_CABVIEW_CONTRIBUTOR;
	}

	/**
	 * Resolves a proxy on first access and stores the result. A RESOLVE notification is sent only
	 * when the resolved object differs from the proxy.
	 */
	public Cabview getCabview() {
		if (cabview != null && cabview.eIsProxy()) {
			InternalEObject oldCabview = (InternalEObject)cabview;
			cabview = (Cabview)eResolveProxy(oldCabview);
			if (cabview != oldCabview) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 2, oldCabview, cabview));
			}
		}
		return cabview;
	}

	public Cabview basicGetCabview() {
		return cabview;
	}

	/**
	 * Stores the reference as given, with no container bookkeeping because the reference is not a
	 * containment.
	 */
	public void setCabview(Cabview newCabview) {
		Cabview oldCabview = cabview;
		cabview = newCabview;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldCabview, cabview));
	}

	/**
	 * Adding a stimulus to this list makes this contributor its container.
	 */
	public EList<CabviewStimulus> getStimuli() {
		if (stimuli == null) {
			stimuli = new EObjectContainmentEList<CabviewStimulus>(CabviewStimulus.class, this, 3);
		}
		return stimuli;
	}

	public Date getModificationDate() {
		return modificationDate;
	}

	/**
	 * The given Date reference is stored as it is, and null is accepted.
	 */
	public void setModificationDate(Date newModificationDate) {
		Date oldModificationDate = modificationDate;
		modificationDate = newModificationDate;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldModificationDate, modificationDate));
	}

	public boolean isDisplayBorder() {
		return displayBorder;
	}

	public void setDisplayBorder(boolean newDisplayBorder) {
		boolean oldDisplayBorder = displayBorder;
		displayBorder = newDisplayBorder;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldDisplayBorder, displayBorder));
	}

	public int getSeatHeight() {
		return seatHeight;
	}

	/**
	 * No bounds are checked, and negative values are stored unchanged.
	 */
	public void setSeatHeight(int newSeatHeight) {
		int oldSeatHeight = seatHeight;
		seatHeight = newSeatHeight;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldSeatHeight, seatHeight));
	}

	public boolean isDisplayInfo() {
		return displayInfo;
	}

	public void setDisplayInfo(boolean newDisplayInfo) {
		boolean oldDisplayInfo = displayInfo;
		displayInfo = newDisplayInfo;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldDisplayInfo, displayInfo));
	}

	public String getInfoShort() {
		return infoShort;
	}

	public void setInfoShort(String newInfoShort) {
		String oldInfoShort = infoShort;
		infoShort = newInfoShort;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldInfoShort, infoShort));
	}

	public String getInfoDebug() {
		return infoDebug;
	}

	public void setInfoDebug(String newInfoDebug) {
		String oldInfoDebug = infoDebug;
		infoDebug = newInfoDebug;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldInfoDebug, infoDebug));
	}

	public boolean isActivated() {
		return activated;
	}

	public void setActivated(boolean newActivated) {
		boolean oldActivated = activated;
		activated = newActivated;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldActivated, activated));
	}

	public boolean isDisplayDoc() {
		return displayDoc;
	}

	public void setDisplayDoc(boolean newDisplayDoc) {
		boolean oldDisplayDoc = displayDoc;
		displayDoc = newDisplayDoc;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldDisplayDoc, displayDoc));
	}

	public boolean isCancelInertia() {
		return cancelInertia;
	}

	public void setCancelInertia(boolean newCancelInertia) {
		boolean oldCancelInertia = cancelInertia;
		cancelInertia = newCancelInertia;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldCancelInertia, cancelInertia));
	}

	/**
	 * Only the stimuli list contains children, so it is the only id handled here. A detached
	 * stimulus is removed from the list without a callback.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 3:
				return ((InternalEList<?>)getStimuli()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Boolean and int attributes are returned boxed. For id 2 the resolve flag chooses between the
	 * resolving getter and basicGetCabview.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 2:
				if (resolve) return getCabview();
				return basicGetCabview();
			case 3:
				return getStimuli();
			case 4:
				return getModificationDate();
			case 5:
				return isDisplayBorder();
			case 6:
				return getSeatHeight();
			case 7:
				return isDisplayInfo();
			case 8:
				return getInfoShort();
			case 9:
				return getInfoDebug();
			case 10:
				return isActivated();
			case 11:
				return isDisplayDoc();
			case 12:
				return isCancelInertia();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * For the boolean and int ids, newValue must be a non-null Boolean or Integer, since it is
	 * unboxed.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 2:
				setCabview((Cabview)newValue);
				return;
			case 3:
				// Clearing the list before adding the new elements replaces its contents instead
				// of appending to them.
				getStimuli().clear();
				getStimuli().addAll((Collection<? extends CabviewStimulus>)newValue);
				return;
			case 4:
				setModificationDate((Date)newValue);
				return;
			case 5:
				setDisplayBorder((Boolean)newValue);
				return;
			case 6:
				setSeatHeight((Integer)newValue);
				return;
			case 7:
				setDisplayInfo((Boolean)newValue);
				return;
			case 8:
				setInfoShort((String)newValue);
				return;
			case 9:
				setInfoDebug((String)newValue);
				return;
			case 10:
				setActivated((Boolean)newValue);
				return;
			case 11:
				setDisplayDoc((Boolean)newValue);
				return;
			case 12:
				setCancelInertia((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Resets each feature to its EDEFAULT value, which is null for the reference, the date and the
	 * strings, false for the flags and 0 for the seat height.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 2:
				setCabview((Cabview)null);
				return;
			case 3:
				getStimuli().clear();
				return;
			case 4:
				setModificationDate(MODIFICATION_DATE_EDEFAULT);
				return;
			case 5:
				setDisplayBorder(DISPLAY_BORDER_EDEFAULT);
				return;
			case 6:
				setSeatHeight(SEAT_HEIGHT_EDEFAULT);
				return;
			case 7:
				setDisplayInfo(DISPLAY_INFO_EDEFAULT);
				return;
			case 8:
				setInfoShort(INFO_SHORT_EDEFAULT);
				return;
			case 9:
				setInfoDebug(INFO_DEBUG_EDEFAULT);
				return;
			case 10:
				setActivated(ACTIVATED_EDEFAULT);
				return;
			case 11:
				setDisplayDoc(DISPLAY_DOC_EDEFAULT);
				return;
			case 12:
				setCancelInertia(CANCEL_INERTIA_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Boolean and int features count as set whenever they differ from their defaults. For example,
	 * a seat height of 0 reads as unset even if it was assigned explicitly.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 2:
				return cabview != null;
			case 3:
				return stimuli != null && !stimuli.isEmpty();
			case 4:
				// Because the default is null, this reduces to checking modificationDate for null.
				// The equals branch would apply only to a non-null default.
				return MODIFICATION_DATE_EDEFAULT == null ? modificationDate != null : !MODIFICATION_DATE_EDEFAULT.equals(modificationDate);
			case 5:
				return displayBorder != DISPLAY_BORDER_EDEFAULT;
			case 6:
				return seatHeight != SEAT_HEIGHT_EDEFAULT;
			case 7:
				return displayInfo != DISPLAY_INFO_EDEFAULT;
			case 8:
				return INFO_SHORT_EDEFAULT == null ? infoShort != null : !INFO_SHORT_EDEFAULT.equals(infoShort);
			case 9:
				return INFO_DEBUG_EDEFAULT == null ? infoDebug != null : !INFO_DEBUG_EDEFAULT.equals(infoDebug);
			case 10:
				return activated != ACTIVATED_EDEFAULT;
			case 11:
				return displayDoc != DISPLAY_DOC_EDEFAULT;
			case 12:
				return cancelInertia != CANCEL_INERTIA_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Maps the ids of this class to those CabviewStimuliOwner gives its own features, which start at 0 there.
	 */
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		// Each id from 2 to 11 maps to that id minus 2. For example, activated (id 10) becomes
		// feature 8 of CabviewStimuliOwner.
		if (baseClass == CabviewStimuliOwner.class) {
			switch (derivedFeatureID) {
				case 2: return 0;
				case 3: return 1;
				case 4: return 2;
				case 5: return 3;
				case 6: return 4;
				case 7: return 5;
				case 8: return 6;
				case 9: return 7;
				case 10: return 8;
				case 11: return 9;
				// Ids that do not belong to CabviewStimuliOwner, such as 12 (cancelInertia), have
				// no counterpart there and return -1.
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * The inverse of eBaseStructuralFeatureID.
	 */
	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		// Adds 2 to each base id from 0 to 9. For example, feature 1 of CabviewStimuliOwner
		// becomes 3, the stimuli list.
		if (baseClass == CabviewStimuliOwner.class) {
			switch (baseFeatureID) {
				case 0: return 2;
				case 1: return 3;
				case 2: return 4;
				case 3: return 5;
				case 4: return 6;
				case 5: return 7;
				case 6: return 8;
				case 7: return 9;
				case 8: return 10;
				case 9: return 11;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	/**
	 * Lists the attribute values only. The Cabview reference and the stimuli are not printed.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (modificationDate: ");
		result.append(modificationDate);
		result.append(", displayBorder: ");
		result.append(displayBorder);
		result.append(", seatHeight: ");
		result.append(seatHeight);
		result.append(", displayInfo: ");
		result.append(displayInfo);
		result.append(", infoShort: ");
		result.append(infoShort);
		result.append(", infoDebug: ");
		result.append(infoDebug);
		result.append(", activated: ");
		result.append(activated);
		result.append(", displayDoc: ");
		result.append(displayDoc);
		result.append(", cancelInertia: ");
		result.append(cancelInertia);
		result.append(')');
		return result.toString();
	}

} //DecoderCabviewContributorImpl
