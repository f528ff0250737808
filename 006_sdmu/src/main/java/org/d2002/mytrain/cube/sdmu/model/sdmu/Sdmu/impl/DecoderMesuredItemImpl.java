/*
 * Holds a decoder's speed-measurement settings as an EMF object: which SDMU measures it, the
 * KphMode in use and its fallback, two km/h tables kept as strings, a maximum speed, the
 * calibration state, the time the tables were last updated, and a contained DMIReporting with the
 * live scenario data. Each typed setter stores its value and, when listeners are attached, fires a
 * SET notification carrying the old and new values. The sdmu link runs both ways. setSdmu,
 * getSdmu's proxy resolution and the eInverseAdd/eInverseRemove callbacks keep this field in step
 * with the unit's mesuredItem list. The generic eGet, eSet, eUnset and eIsSet switch on feature
 * ids and route to the typed accessors, passing any other id to ContributorItemImpl.
 */
package org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.impl;

import java.util.Date;

import org.d2002.mytrain.core.model.MyTrain.impl.ContributorItemImpl;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.DMIReporting;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.DMIState;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.DecoderMesuredItem;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.KphMode;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.MesuredItem;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.Sdmu;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.SdmuPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Decoder Mesured Item</b></em>'. It extends
 * ContributorItemImpl and so repeats MesuredItem's sdmu reference itself, at id 2.
 */
public class DecoderMesuredItemImpl extends ContributorItemImpl implements DecoderMesuredItem {
	/**
	 * The cached value of the '{@link #getSdmu() <em>sdmu</em>}' reference.
	 * @see #getSdmu()
	 */
	protected Sdmu sdmu;

	/**
	 * The default value of the '{@link #getMode() <em>mode</em>}' attribute.
	 * @see #getMode()
	 */
	protected static final KphMode MODE_EDEFAULT = KphMode.EXTRAPOLATION;

	/**
	 * The cached value of the '{@link #getMode() <em>mode</em>}' attribute.
	 * @see #getMode()
	 */
	protected KphMode mode = MODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getFallbackMode() <em>fallbackMode</em>}' attribute.
	 * @see #getFallbackMode()
	 */
	protected static final KphMode FALLBACK_MODE_EDEFAULT = KphMode.EXTRAPOLATION;

	/**
	 * The cached value of the '{@link #getFallbackMode() <em>fallbackMode</em>}' attribute.
	 * @see #getFallbackMode()
	 */
	protected KphMode fallbackMode = FALLBACK_MODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getKphTableMain() <em>kphTableMain</em>}' attribute.
	 * @see #getKphTableMain()
	 */
	protected static final String KPH_TABLE_MAIN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKphTableMain() <em>kphTableMain</em>}' attribute.
	 * @see #getKphTableMain()
	 */
	protected String kphTableMain = KPH_TABLE_MAIN_EDEFAULT;

	/**
	 * The default value of the '{@link #getKphTableShunting() <em>kphTableShunting</em>}' attribute.
	 * @see #getKphTableShunting()
	 */
	protected static final String KPH_TABLE_SHUNTING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKphTableShunting() <em>kphTableShunting</em>}' attribute.
	 * @see #getKphTableShunting()
	 */
	protected String kphTableShunting = KPH_TABLE_SHUNTING_EDEFAULT;

	/**
	 * The cached value of the '{@link #getReport() <em>report</em>}' containment reference.
	 * @see #getReport()
	 */
	protected DMIReporting report;

	/**
	 * The default value of the '{@link #getMaxKph() <em>maxKph</em>}' attribute. 0 means not set yet:
	 * the decoder's controller then takes the maximum speed of the preferences.
	 * @see #getMaxKph()
	 */
	protected static final double MAX_KPH_EDEFAULT = 0.0;

	/**
	 * The cached value of the '{@link #getMaxKph() <em>maxKph</em>}' attribute.
	 * @see #getMaxKph()
	 */
	protected double maxKph = MAX_KPH_EDEFAULT;

	/**
	 * The default value of the '{@link #getState() <em>state</em>}' attribute.
	 * @see #getState()
	 */
	protected static final DMIState STATE_EDEFAULT = DMIState.IDLE;

	/**
	 * The cached value of the '{@link #getState() <em>state</em>}' attribute.
	 * @see #getState()
	 */
	protected DMIState state = STATE_EDEFAULT;

	/**
	 * The default value of the '{@link #getLastTableUpdate() <em>lastTableUpdate</em>}' attribute.
	 * @see #getLastTableUpdate()
	 */
	protected static final Date LAST_TABLE_UPDATE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLastTableUpdate() <em>lastTableUpdate</em>}' attribute.
	 * @see #getLastTableUpdate()
	 */
	protected Date lastTableUpdate = LAST_TABLE_UPDATE_EDEFAULT;

	/**
	 * Protected, so instances are created through the factory's createDecoderMesuredItem.
	 */
	protected DecoderMesuredItemImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Ties this class to its EClass in SdmuPackage, which reflective access and the feature
		// ids used in the switches below rely on.
		return SdmuPackage.Literals.DECODER_MESURED_ITEM;
	}

	@SuppressWarnings("unchecked")
	public Sdmu getSdmu() {
		// Resolves only while the reference is still a proxy, as after loading a file that points
		// to a unit stored elsewhere; a null or already resolved reference is returned untouched.
		if (sdmu != null && sdmu.eIsProxy()) {
			InternalEObject oldSdmu = (InternalEObject)sdmu;
			// eResolveProxy returns the proxy itself when resolution fails, so the field can
			// remain a proxy after this line.
			sdmu = (Sdmu)eResolveProxy(oldSdmu);
			// Only a successful resolution, where the object actually changed, updates the unit's
			// list and notifies; a failed one leaves both alone and returns the proxy.
			if (sdmu != oldSdmu) {
				// The unit's mesuredItem list is not saved: a unit loaded from its own file learns
				// here that this item measures it.
				if (!sdmu.getMesuredItem().contains(this)) {
					// basicAdd inserts the item without calling back into this item, so the field
					// is not set a second time; the contains check keeps the item from appearing
					// twice when the unit already holds it.
					NotificationChain msgs = ((InternalEList<MesuredItem>)sdmu.getMesuredItem()).basicAdd(this, null);
					if (msgs != null) msgs.dispatch();
				}
				// RESOLVE tells listeners that the proxy was replaced by the real unit, not that
				// the item moved to another unit.
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, SdmuPackage.DECODER_MESURED_ITEM__SDMU, oldSdmu, sdmu));
			}
		}
		return sdmu;
	}

	/**
	 * Returns the field without resolving, so it may hand back a proxy and never touches the
	 * unit's list; eGet uses it when resolve is false.
	 */
	public Sdmu basicGetSdmu() {
		return sdmu;
	}

	/**
	 * Only swaps the field and queues the notification into msgs. The caller has already updated
	 * the units' mesuredItem lists.
	 */
	public NotificationChain basicSetSdmu(Sdmu newSdmu, NotificationChain msgs) {
		Sdmu oldSdmu = sdmu;
		sdmu = newSdmu;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, SdmuPackage.DECODER_MESURED_ITEM__SDMU, oldSdmu, newSdmu);
			// Appending to the caller's chain lets every change of one operation reach listeners
			// in a single dispatch, after all fields are consistent.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Leaves the mesuredItem list of the previous unit and joins the one of the new unit.
	 */
	public void setSdmu(Sdmu newSdmu) {
		// Identity comparison: passing the unit already held skips the list updates and only sends
		// a SET whose old and new values are both that unit.
		if (newSdmu != sdmu) {
			NotificationChain msgs = null;
			// The old unit drops this item from its mesuredItem list first, with its notifications
			// queued into msgs.
			if (sdmu != null)
				msgs = ((InternalEObject)sdmu).eInverseRemove(this, SdmuPackage.SDMU__MESURED_ITEM, Sdmu.class, msgs);
			// Then the new unit adds the item, and a null newSdmu just detaches it. For example,
			// moving from unit A to unit B removes the item from A's list, adds it to B's, then
			// sets the field to B.
			if (newSdmu != null)
				msgs = ((InternalEObject)newSdmu).eInverseAdd(this, SdmuPackage.SDMU__MESURED_ITEM, Sdmu.class, msgs);
			// The field is swapped last, once both lists reflect the move, and one dispatch sends
			// all queued notifications together.
			msgs = basicSetSdmu(newSdmu, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.DECODER_MESURED_ITEM__SDMU, newSdmu, newSdmu));
	}

	public KphMode getMode() {
		return mode;
	}

	public void setMode(KphMode newMode) {
		KphMode oldMode = mode;
		// A null mode is stored as EXTRAPOLATION, so getMode never returns null; the notification
		// reports the stored value, not the null passed in.
		mode = newMode == null ? MODE_EDEFAULT : newMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.DECODER_MESURED_ITEM__MODE, oldMode, mode));
	}

	public KphMode getFallbackMode() {
		return fallbackMode;
	}

	public void setFallbackMode(KphMode newFallbackMode) {
		KphMode oldFallbackMode = fallbackMode;
		// Same null rule as setMode: null falls back to EXTRAPOLATION.
		fallbackMode = newFallbackMode == null ? FALLBACK_MODE_EDEFAULT : newFallbackMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.DECODER_MESURED_ITEM__FALLBACK_MODE, oldFallbackMode, fallbackMode));
	}

	public String getKphTableMain() {
		return kphTableMain;
	}

	public void setKphTableMain(String newKphTableMain) {
		String oldKphTableMain = kphTableMain;
		// The table text is stored as given, null included; its format is not checked here.
		kphTableMain = newKphTableMain;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.DECODER_MESURED_ITEM__KPH_TABLE_MAIN, oldKphTableMain, kphTableMain));
	}

	public String getKphTableShunting() {
		return kphTableShunting;
	}

	public void setKphTableShunting(String newKphTableShunting) {
		String oldKphTableShunting = kphTableShunting;
		kphTableShunting = newKphTableShunting;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.DECODER_MESURED_ITEM__KPH_TABLE_SHUNTING, oldKphTableShunting, kphTableShunting));
	}

	public DMIReporting getReport() {
		return report;
	}

	/**
	 * Like basicSetSdmu, it only swaps the field and queues the notification; setReport and
	 * eInverseRemove handle the report's side.
	 */
	public NotificationChain basicSetReport(DMIReporting newReport, NotificationChain msgs) {
		DMIReporting oldReport = report;
		report = newReport;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, SdmuPackage.DECODER_MESURED_ITEM__REPORT, oldReport, newReport);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setReport(DMIReporting newReport) {
		// Identity check as in setSdmu: passing the current report again only sends a SET with
		// equal old and new values.
		if (newReport != report) {
			NotificationChain msgs = null;
			// The report has no declared opposite, so the container feature is encoded as
			// EOPPOSITE_FEATURE_BASE minus this feature id; the old report is released from this
			// container under that id.
			if (report != null)
				msgs = ((InternalEObject)report).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - SdmuPackage.DECODER_MESURED_ITEM__REPORT, null, msgs);
			// The new report is attached under the same encoded id, which in EMF also takes it out
			// of any container it had before.
			if (newReport != null)
				msgs = ((InternalEObject)newReport).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - SdmuPackage.DECODER_MESURED_ITEM__REPORT, null, msgs);
			// The field is set last, then the queued notifications are dispatched together.
			msgs = basicSetReport(newReport, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.DECODER_MESURED_ITEM__REPORT, newReport, newReport));
	}

	public double getMaxKph() {
		return maxKph;
	}

	public void setMaxKph(double newMaxKph) {
		// Any double is accepted; no range check is made here.
		double oldMaxKph = maxKph;
		maxKph = newMaxKph;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.DECODER_MESURED_ITEM__MAX_KPH, oldMaxKph, maxKph));
	}

	public DMIState getState() {
		return state;
	}

	public void setState(DMIState newState) {
		DMIState oldState = state;
		// A null state is stored as IDLE, so readers can switch on getState without a null check.
		state = newState == null ? STATE_EDEFAULT : newState;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.DECODER_MESURED_ITEM__STATE, oldState, state));
	}

	public Date getLastTableUpdate() {
		return lastTableUpdate;
	}

	public void setLastTableUpdate(Date newLastTableUpdate) {
		Date oldLastTableUpdate = lastTableUpdate;
		// Keeps the caller's Date instance itself, so later changes to that Date show here without
		// any notification.
		lastTableUpdate = newLastTableUpdate;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.DECODER_MESURED_ITEM__LAST_TABLE_UPDATE, oldLastTableUpdate, lastTableUpdate));
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			// Called when the unit adds this item to its mesuredItem list from its own side.
			case SdmuPackage.DECODER_MESURED_ITEM__SDMU:
				// An item measures at most one unit, so it first leaves the list of its current
				// unit before taking the new one.
				if (sdmu != null)
					msgs = ((InternalEObject)sdmu).eInverseRemove(this, SdmuPackage.SDMU__MESURED_ITEM, Sdmu.class, msgs);
				// otherEnd is the unit whose list just gained the item; basicSetSdmu does not call
				// back, which keeps the exchange from looping.
				return basicSetSdmu((Sdmu)otherEnd, msgs);
		}
		// Ids inherited from ContributorItemImpl are handled by the superclass.
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case SdmuPackage.DECODER_MESURED_ITEM__SDMU:
				// The unit removed this item from its list, so only the field is cleared here.
				return basicSetSdmu(null, msgs);
			case SdmuPackage.DECODER_MESURED_ITEM__REPORT:
				// The contained report is leaving, for example for another container; only the
				// field is cleared.
				return basicSetReport(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SdmuPackage.DECODER_MESURED_ITEM__SDMU:
				// With resolve true the proxy is resolved through getSdmu, which can also add this
				// item to the unit's list.
				if (resolve) return getSdmu();
				return basicGetSdmu();
			case SdmuPackage.DECODER_MESURED_ITEM__MODE:
				return getMode();
			case SdmuPackage.DECODER_MESURED_ITEM__FALLBACK_MODE:
				return getFallbackMode();
			case SdmuPackage.DECODER_MESURED_ITEM__KPH_TABLE_MAIN:
				return getKphTableMain();
			case SdmuPackage.DECODER_MESURED_ITEM__KPH_TABLE_SHUNTING:
				return getKphTableShunting();
			case SdmuPackage.DECODER_MESURED_ITEM__REPORT:
				return getReport();
			case SdmuPackage.DECODER_MESURED_ITEM__MAX_KPH:
				return getMaxKph();
			case SdmuPackage.DECODER_MESURED_ITEM__STATE:
				return getState();
			case SdmuPackage.DECODER_MESURED_ITEM__LAST_TABLE_UPDATE:
				return getLastTableUpdate();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SdmuPackage.DECODER_MESURED_ITEM__SDMU:
				// Goes through setSdmu, so reflective edits also keep the unit's list in step.
				setSdmu((Sdmu)newValue);
				return;
			case SdmuPackage.DECODER_MESURED_ITEM__MODE:
				setMode((KphMode)newValue);
				return;
			case SdmuPackage.DECODER_MESURED_ITEM__FALLBACK_MODE:
				setFallbackMode((KphMode)newValue);
				return;
			case SdmuPackage.DECODER_MESURED_ITEM__KPH_TABLE_MAIN:
				setKphTableMain((String)newValue);
				return;
			case SdmuPackage.DECODER_MESURED_ITEM__KPH_TABLE_SHUNTING:
				setKphTableShunting((String)newValue);
				return;
			case SdmuPackage.DECODER_MESURED_ITEM__REPORT:
				setReport((DMIReporting)newValue);
				return;
			case SdmuPackage.DECODER_MESURED_ITEM__MAX_KPH:
				// Unboxes the Double, so newValue must be a non-null Double; a null throws
				// NullPointerException.
				setMaxKph((Double)newValue);
				return;
			case SdmuPackage.DECODER_MESURED_ITEM__STATE:
				setState((DMIState)newValue);
				return;
			case SdmuPackage.DECODER_MESURED_ITEM__LAST_TABLE_UPDATE:
				setLastTableUpdate((Date)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SdmuPackage.DECODER_MESURED_ITEM__SDMU:
				// Unsetting detaches the item from its unit, which also removes it from the unit's
				// mesuredItem list.
				setSdmu((Sdmu)null);
				return;
			case SdmuPackage.DECODER_MESURED_ITEM__MODE:
				setMode(MODE_EDEFAULT);
				return;
			case SdmuPackage.DECODER_MESURED_ITEM__FALLBACK_MODE:
				setFallbackMode(FALLBACK_MODE_EDEFAULT);
				return;
			case SdmuPackage.DECODER_MESURED_ITEM__KPH_TABLE_MAIN:
				setKphTableMain(KPH_TABLE_MAIN_EDEFAULT);
				return;
			case SdmuPackage.DECODER_MESURED_ITEM__KPH_TABLE_SHUNTING:
				setKphTableShunting(KPH_TABLE_SHUNTING_EDEFAULT);
				return;
			case SdmuPackage.DECODER_MESURED_ITEM__REPORT:
				// Releases the contained report; setReport(null) removes it from this container.
				setReport((DMIReporting)null);
				return;
			case SdmuPackage.DECODER_MESURED_ITEM__MAX_KPH:
				setMaxKph(MAX_KPH_EDEFAULT);
				return;
			case SdmuPackage.DECODER_MESURED_ITEM__STATE:
				setState(STATE_EDEFAULT);
				return;
			case SdmuPackage.DECODER_MESURED_ITEM__LAST_TABLE_UPDATE:
				setLastTableUpdate(LAST_TABLE_UPDATE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SdmuPackage.DECODER_MESURED_ITEM__SDMU:
				// A reference counts as set whenever it is non-null, and a proxy still counts.
				return sdmu != null;
			case SdmuPackage.DECODER_MESURED_ITEM__MODE:
				// Compared with the default by identity, so a mode explicitly set to EXTRAPOLATION
				// reads as unset; EMF's serializers skip features whose eIsSet is false.
				return mode != MODE_EDEFAULT;
			case SdmuPackage.DECODER_MESURED_ITEM__FALLBACK_MODE:
				return fallbackMode != FALLBACK_MODE_EDEFAULT;
			case SdmuPackage.DECODER_MESURED_ITEM__KPH_TABLE_MAIN:
				return KPH_TABLE_MAIN_EDEFAULT == null ? kphTableMain != null : !KPH_TABLE_MAIN_EDEFAULT.equals(kphTableMain);
			case SdmuPackage.DECODER_MESURED_ITEM__KPH_TABLE_SHUNTING:
				return KPH_TABLE_SHUNTING_EDEFAULT == null ? kphTableShunting != null : !KPH_TABLE_SHUNTING_EDEFAULT.equals(kphTableShunting);
			case SdmuPackage.DECODER_MESURED_ITEM__REPORT:
				return report != null;
			case SdmuPackage.DECODER_MESURED_ITEM__MAX_KPH:
				// 0.0 reads as unset, which matches the meaning of the default.
				return maxKph != MAX_KPH_EDEFAULT;
			case SdmuPackage.DECODER_MESURED_ITEM__STATE:
				return state != STATE_EDEFAULT;
			case SdmuPackage.DECODER_MESURED_ITEM__LAST_TABLE_UPDATE:
				return LAST_TABLE_UPDATE_EDEFAULT == null ? lastTableUpdate != null : !LAST_TABLE_UPDATE_EDEFAULT.equals(lastTableUpdate);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		// MesuredItem is the second supertype, so its sdmu (0 there) is 2 here.
		if (baseClass == MesuredItem.class) {
			// No other feature of this class has a counterpart in MesuredItem, hence -1.
			switch (derivedFeatureID) {
				case SdmuPackage.DECODER_MESURED_ITEM__SDMU: return SdmuPackage.MESURED_ITEM__SDMU;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		// Reverse mapping: MesuredItem's sdmu id turns into this class's id 2, so code written
		// against MesuredItem reaches the right field.
		if (baseClass == MesuredItem.class) {
			switch (baseFeatureID) {
				case SdmuPackage.MESURED_ITEM__SDMU: return SdmuPackage.DECODER_MESURED_ITEM__SDMU;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	@Override
	public String toString() {
		// A proxy prints only its basic form, since its attributes are not loaded.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// Lists attributes only; the sdmu and report references are left out of the text.
		result.append(" (mode: ");
		result.append(mode);
		result.append(", fallbackMode: ");
		result.append(fallbackMode);
		result.append(", kphTableMain: ");
		result.append(kphTableMain);
		result.append(", kphTableShunting: ");
		result.append(kphTableShunting);
		result.append(", maxKph: ");
		result.append(maxKph);
		result.append(", state: ");
		result.append(state);
		result.append(", lastTableUpdate: ");
		result.append(lastTableUpdate);
		result.append(')');
		return result.toString();
	}

} //DecoderMesuredItemImpl
