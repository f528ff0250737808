/*
 * Holds the state of one networked device in the model: a device id and name, a status, four
 * address strings and an owned update report, on top of the UUID id it inherits. When adapters are
 * listening, each typed setter stores the value and sends one SET notification carrying the old
 * and new values. The reflective eGet, eSet, eUnset and eIsSet map feature ids onto those same
 * accessors and pass any other id to the parent class. The report is held by containment, so
 * setting it also rewires the report's container pointer.
 */
package org.d2002.mytrain.core.model.MyTrain.impl;

import org.d2002.mytrain.core.model.MyTrain.MyNetDevice;
import org.d2002.mytrain.core.model.MyTrain.MyNetDeviceStatus;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.d2002.mytrain.core.model.MyTrain.Report;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class MyNetDeviceImpl extends IdentifiableItemImpl implements MyNetDevice {
	/**
	 * Every string feature starts at a null default, so it starts unset. eIsSet compares against
	 * these constants, so changing one changes what counts as set.
	 */
	protected static final String DEVICE_ID_EDEFAULT = null;

	protected String deviceID = DEVICE_ID_EDEFAULT;

	protected static final String DEVICE_NAME_EDEFAULT = null;

	protected String deviceName = DEVICE_NAME_EDEFAULT;

	/**
	 * Status starts as UNPAIRED, matching the default literal the package declares for this
	 * attribute. setDeviceStatus also falls back to it on null.
	 */
	protected static final MyNetDeviceStatus DEVICE_STATUS_EDEFAULT = MyNetDeviceStatus.UNPAIRED;

	protected MyNetDeviceStatus deviceStatus = DEVICE_STATUS_EDEFAULT;

	/**
	 * Owned report whose container is this device. Within this class the field is written only in
	 * basicSetUpdateReport, which both setUpdateReport and eInverseRemove go through.
	 */
	protected Report updateReport;

	protected static final String URL1_EDEFAULT = null;

	protected String url1 = URL1_EDEFAULT;

	protected static final String URL2_EDEFAULT = null;

	protected String url2 = URL2_EDEFAULT;

	protected static final String URL3_EDEFAULT = null;

	protected String url3 = URL3_EDEFAULT;

	protected static final String URL4_EDEFAULT = null;

	protected String url4 = URL4_EDEFAULT;

	protected MyNetDeviceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MyTrainPackage.Literals.MY_NET_DEVICE;
	}

	@Override
	public String getDeviceID() {
		return deviceID;
	}

	@Override
	public void setDeviceID(String newDeviceID) {
		String oldDeviceID = deviceID;
		deviceID = newDeviceID;
		// No notification object is built when no adapter listens, which keeps plain sets cheap;
		// every setter below follows the same pattern.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MyTrainPackage.MY_NET_DEVICE__DEVICE_ID, oldDeviceID, deviceID));
	}

	@Override
	public String getDeviceName() {
		return deviceName;
	}

	@Override
	public void setDeviceName(String newDeviceName) {
		String oldDeviceName = deviceName;
		deviceName = newDeviceName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MyTrainPackage.MY_NET_DEVICE__DEVICE_NAME, oldDeviceName, deviceName));
	}

	@Override
	public MyNetDeviceStatus getDeviceStatus() {
		return deviceStatus;
	}

	@Override
	public void setDeviceStatus(MyNetDeviceStatus newDeviceStatus) {
		MyNetDeviceStatus oldDeviceStatus = deviceStatus;
		// Null is replaced by the default, so the status is never null. For example,
		// setDeviceStatus(null) on a PAIRED device leaves UNPAIRED and notifies a change from
		// PAIRED to UNPAIRED.
		deviceStatus = newDeviceStatus == null ? DEVICE_STATUS_EDEFAULT : newDeviceStatus;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MyTrainPackage.MY_NET_DEVICE__DEVICE_STATUS, oldDeviceStatus, deviceStatus));
	}

	@Override
	public Report getUpdateReport() {
		return updateReport;
	}

	/**
	 * Swaps the field without touching the report's side of the containment link. It appends the
	 * SET notification to msgs, creating the chain when msgs is null, and the caller must dispatch
	 * the returned chain.
	 */
	public NotificationChain basicSetUpdateReport(Report newUpdateReport, NotificationChain msgs) {
		Report oldUpdateReport = updateReport;
		updateReport = newUpdateReport;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, MyTrainPackage.MY_NET_DEVICE__UPDATE_REPORT, oldUpdateReport, newUpdateReport);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setUpdateReport(Report newUpdateReport) {
		// Only a real change rewires containment. Setting the same report again skips the inverse
		// calls and sends just a touch notification whose old and new values are equal.
		if (newUpdateReport != updateReport) {
			NotificationChain msgs = null;
			// Detaches the old report first, clearing its container pointer. The negative offset
			// from EOPPOSITE_FEATURE_BASE names the container side of a containment that has no
			// named opposite.
			if (updateReport != null)
				msgs = ((InternalEObject)updateReport).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - MyTrainPackage.MY_NET_DEVICE__UPDATE_REPORT, null, msgs);
			// Attaching the new report makes this device its container. EMF first removes the
			// report from any previous container, which in turn clears that owner's reference.
			if (newUpdateReport != null)
				msgs = ((InternalEObject)newUpdateReport).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - MyTrainPackage.MY_NET_DEVICE__UPDATE_REPORT, null, msgs);
			// The field is set last, so the notifications from both ends sit in one chain and are
			// dispatched once, after all state is consistent.
			msgs = basicSetUpdateReport(newUpdateReport, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MyTrainPackage.MY_NET_DEVICE__UPDATE_REPORT, newUpdateReport, newUpdateReport));
	}

	@Override
	public String getUrl1() {
		return url1;
	}

	@Override
	public void setUrl1(String newUrl1) {
		String oldUrl1 = url1;
		url1 = newUrl1;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MyTrainPackage.MY_NET_DEVICE__URL1, oldUrl1, url1));
	}

	@Override
	public String getUrl2() {
		return url2;
	}

	@Override
	public void setUrl2(String newUrl2) {
		String oldUrl2 = url2;
		url2 = newUrl2;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MyTrainPackage.MY_NET_DEVICE__URL2, oldUrl2, url2));
	}

	@Override
	public String getUrl3() {
		return url3;
	}

	@Override
	public void setUrl3(String newUrl3) {
		String oldUrl3 = url3;
		url3 = newUrl3;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MyTrainPackage.MY_NET_DEVICE__URL3, oldUrl3, url3));
	}

	@Override
	public String getUrl4() {
		return url4;
	}

	@Override
	public void setUrl4(String newUrl4) {
		String oldUrl4 = url4;
		url4 = newUrl4;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MyTrainPackage.MY_NET_DEVICE__URL4, oldUrl4, url4));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			// The report calls this when it is moved into another container or detached. Clearing
			// the field through basicSet avoids calling back into the report, which is already
			// updating its own side.
			case MyTrainPackage.MY_NET_DEVICE__UPDATE_REPORT:
				return basicSetUpdateReport(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Ids not listed here fall through to the parent's eGet, and that includes the inherited
		// id feature.
		switch (featureID) {
			case MyTrainPackage.MY_NET_DEVICE__DEVICE_ID:
				return getDeviceID();
			case MyTrainPackage.MY_NET_DEVICE__DEVICE_NAME:
				return getDeviceName();
			case MyTrainPackage.MY_NET_DEVICE__DEVICE_STATUS:
				return getDeviceStatus();
			case MyTrainPackage.MY_NET_DEVICE__UPDATE_REPORT:
				return getUpdateReport();
			case MyTrainPackage.MY_NET_DEVICE__URL1:
				return getUrl1();
			case MyTrainPackage.MY_NET_DEVICE__URL2:
				return getUrl2();
			case MyTrainPackage.MY_NET_DEVICE__URL3:
				return getUrl3();
			case MyTrainPackage.MY_NET_DEVICE__URL4:
				return getUrl4();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// The casts expect the value type of each feature; a wrong type throws ClassCastException
		// before any field changes.
		switch (featureID) {
			case MyTrainPackage.MY_NET_DEVICE__DEVICE_ID:
				setDeviceID((String)newValue);
				return;
			case MyTrainPackage.MY_NET_DEVICE__DEVICE_NAME:
				setDeviceName((String)newValue);
				return;
			case MyTrainPackage.MY_NET_DEVICE__DEVICE_STATUS:
				setDeviceStatus((MyNetDeviceStatus)newValue);
				return;
			case MyTrainPackage.MY_NET_DEVICE__UPDATE_REPORT:
				setUpdateReport((Report)newValue);
				return;
			case MyTrainPackage.MY_NET_DEVICE__URL1:
				setUrl1((String)newValue);
				return;
			case MyTrainPackage.MY_NET_DEVICE__URL2:
				setUrl2((String)newValue);
				return;
			case MyTrainPackage.MY_NET_DEVICE__URL3:
				setUrl3((String)newValue);
				return;
			case MyTrainPackage.MY_NET_DEVICE__URL4:
				setUrl4((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unsetting restores each declared default through the public setters, so listeners are
		// notified. For the report, this detaches it and leaves it without a container.
		switch (featureID) {
			case MyTrainPackage.MY_NET_DEVICE__DEVICE_ID:
				setDeviceID(DEVICE_ID_EDEFAULT);
				return;
			case MyTrainPackage.MY_NET_DEVICE__DEVICE_NAME:
				setDeviceName(DEVICE_NAME_EDEFAULT);
				return;
			case MyTrainPackage.MY_NET_DEVICE__DEVICE_STATUS:
				setDeviceStatus(DEVICE_STATUS_EDEFAULT);
				return;
			case MyTrainPackage.MY_NET_DEVICE__UPDATE_REPORT:
				setUpdateReport((Report)null);
				return;
			case MyTrainPackage.MY_NET_DEVICE__URL1:
				setUrl1(URL1_EDEFAULT);
				return;
			case MyTrainPackage.MY_NET_DEVICE__URL2:
				setUrl2(URL2_EDEFAULT);
				return;
			case MyTrainPackage.MY_NET_DEVICE__URL3:
				setUrl3(URL3_EDEFAULT);
				return;
			case MyTrainPackage.MY_NET_DEVICE__URL4:
				setUrl4(URL4_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// These answers decide which features count as set, and serializers such as XMI skip
		// features that are not set.
		switch (featureID) {
			case MyTrainPackage.MY_NET_DEVICE__DEVICE_ID:
				return DEVICE_ID_EDEFAULT == null ? deviceID != null : !DEVICE_ID_EDEFAULT.equals(deviceID);
			case MyTrainPackage.MY_NET_DEVICE__DEVICE_NAME:
				return DEVICE_NAME_EDEFAULT == null ? deviceName != null : !DEVICE_NAME_EDEFAULT.equals(deviceName);
			case MyTrainPackage.MY_NET_DEVICE__DEVICE_STATUS:
				// Status is compared by identity against UNPAIRED. A device explicitly set to
				// UNPAIRED therefore reads as unset, while one set to PAIRED reads as set.
				return deviceStatus != DEVICE_STATUS_EDEFAULT;
			case MyTrainPackage.MY_NET_DEVICE__UPDATE_REPORT:
				return updateReport != null;
			case MyTrainPackage.MY_NET_DEVICE__URL1:
				return URL1_EDEFAULT == null ? url1 != null : !URL1_EDEFAULT.equals(url1);
			case MyTrainPackage.MY_NET_DEVICE__URL2:
				return URL2_EDEFAULT == null ? url2 != null : !URL2_EDEFAULT.equals(url2);
			case MyTrainPackage.MY_NET_DEVICE__URL3:
				return URL3_EDEFAULT == null ? url3 != null : !URL3_EDEFAULT.equals(url3);
			case MyTrainPackage.MY_NET_DEVICE__URL4:
				return URL4_EDEFAULT == null ? url4 != null : !URL4_EDEFAULT.equals(url4);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only its basic form, since its fields hold no loaded data.
		if (eIsProxy()) return super.toString();

		// The parent's text, which carries the id, comes first, then the seven listed values in
		// field order; the report is left out.
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (deviceID: ");
		result.append(deviceID);
		result.append(", deviceName: ");
		result.append(deviceName);
		result.append(", deviceStatus: ");
		result.append(deviceStatus);
		result.append(", url1: ");
		result.append(url1);
		result.append(", url2: ");
		result.append(url2);
		result.append(", url3: ");
		result.append(url3);
		result.append(", url4: ");
		result.append(url4);
		result.append(')');
		return result.toString();
	}
}
