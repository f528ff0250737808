package org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.impl;

import org.d2002.mytrain.core.model.MyTrain.MyNetDevice;
import org.d2002.mytrain.core.model.MyTrain.MyNetDeviceStatus;
import org.d2002.mytrain.core.model.MyTrain.Report;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.Sdmu2;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.SdmuPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Sdmu2</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.impl.Sdmu2Impl#getDeviceID <em>Device ID</em>}</li>
 * <li>{@link org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.impl.Sdmu2Impl#getDeviceName <em>Device Name</em>}</li>
 * <li>{@link org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.impl.Sdmu2Impl#getDeviceStatus <em>Device Status</em>}</li>
 * <li>{@link org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.impl.Sdmu2Impl#getUpdateReport <em>Update Report</em>}</li>
 * <li>{@link org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.impl.Sdmu2Impl#getUrl1 <em>Url1</em>}</li>
 * <li>{@link org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.impl.Sdmu2Impl#getUrl2 <em>Url2</em>}</li>
 * <li>{@link org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.impl.Sdmu2Impl#getUrl3 <em>Url3</em>}</li>
 * <li>{@link org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.impl.Sdmu2Impl#getUrl4 <em>Url4</em>}</li>
 * <li>{@link org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.impl.Sdmu2Impl#getBatteryVoltage <em>Battery Voltage</em>}</li>
 * </ul>
 */
public class Sdmu2Impl extends SdmuImpl implements Sdmu2 {
	/**
	 * The default value of the '{@link #getDeviceID() <em>Device ID</em>}' attribute.
	 * @see #getDeviceID()
	 */
	protected static final String DEVICE_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDeviceID() <em>Device ID</em>}' attribute.
	 * @see #getDeviceID()
	 */
	protected String deviceID = DEVICE_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getDeviceName() <em>Device Name</em>}' attribute.
	 * @see #getDeviceName()
	 */
	protected static final String DEVICE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDeviceName() <em>Device Name</em>}' attribute.
	 * @see #getDeviceName()
	 */
	protected String deviceName = DEVICE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDeviceStatus() <em>Device Status</em>}' attribute.
	 * @see #getDeviceStatus()
	 */
	protected static final MyNetDeviceStatus DEVICE_STATUS_EDEFAULT = MyNetDeviceStatus.UNPAIRED;

	/**
	 * The cached value of the '{@link #getDeviceStatus() <em>Device Status</em>}' attribute.
	 * @see #getDeviceStatus()
	 */
	protected MyNetDeviceStatus deviceStatus = DEVICE_STATUS_EDEFAULT;

	/**
	 * The cached value of the '{@link #getUpdateReport() <em>Update Report</em>}' containment reference.
	 * @see #getUpdateReport()
	 */
	protected Report updateReport;

	/**
	 * The default value of the '{@link #getUrl1() <em>Url1</em>}' attribute.
	 * @see #getUrl1()
	 */
	protected static final String URL1_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUrl1() <em>Url1</em>}' attribute.
	 * @see #getUrl1()
	 */
	protected String url1 = URL1_EDEFAULT;

	/**
	 * The default value of the '{@link #getUrl2() <em>Url2</em>}' attribute.
	 * @see #getUrl2()
	 */
	protected static final String URL2_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUrl2() <em>Url2</em>}' attribute.
	 * @see #getUrl2()
	 */
	protected String url2 = URL2_EDEFAULT;

	/**
	 * The default value of the '{@link #getUrl3() <em>Url3</em>}' attribute.
	 * @see #getUrl3()
	 */
	protected static final String URL3_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUrl3() <em>Url3</em>}' attribute.
	 * @see #getUrl3()
	 */
	protected String url3 = URL3_EDEFAULT;

	/**
	 * The default value of the '{@link #getUrl4() <em>Url4</em>}' attribute.
	 * @see #getUrl4()
	 */
	protected static final String URL4_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUrl4() <em>Url4</em>}' attribute.
	 * @see #getUrl4()
	 */
	protected String url4 = URL4_EDEFAULT;

	/**
	 * The default value of the '{@link #getBatteryVoltage() <em>Battery Voltage</em>}' attribute.
	 * @see #getBatteryVoltage()
	 */
	protected static final double BATTERY_VOLTAGE_EDEFAULT = 0.0;

	/**
	 * The cached value of the '{@link #getBatteryVoltage() <em>Battery Voltage</em>}' attribute.
	 * @see #getBatteryVoltage()
	 */
	protected double batteryVoltage = BATTERY_VOLTAGE_EDEFAULT;

	/**
	 * Protected, so instances are created through the factory's createSdmu2.
	 */
	protected Sdmu2Impl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SdmuPackage.Literals.SDMU2;
	}

	public String getDeviceID() {
		return deviceID;
	}

	public void setDeviceID(String newDeviceID) {
		String oldDeviceID = deviceID;
		deviceID = newDeviceID;
		// Feature IDs 17–25 used in notifications must match the cases in eGet, eSet, eUnset and
		// eIsSet.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldDeviceID, deviceID));
	}

	/**
	 * Falls back to the device ID with dots replaced by underscores when no name is set.
	 */
	public String getDeviceName() {
		// The fallback is computed on read only, so eIsSet and toString still see the raw null
		// name. For example, ID "a.b.c" with no name reads as "a_b_c".
		if (this.deviceName == null && this.deviceID != null) {
			return this.deviceID.replace(".", "_");
		}
		return deviceName;
	}

	public void setDeviceName(String newDeviceName) {
		String oldDeviceName = deviceName;
		deviceName = newDeviceName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldDeviceName, deviceName));
	}

	@Override
	public MyNetDeviceStatus getDeviceStatus() {
		return deviceStatus;
	}

	public void setDeviceStatus(MyNetDeviceStatus newDeviceStatus) {
		MyNetDeviceStatus oldDeviceStatus = deviceStatus;
		// A null status is stored as UNPAIRED, so eIsSet reports it unset and listeners receive
		// UNPAIRED, not null, as the new value.
		deviceStatus = newDeviceStatus == null ? DEVICE_STATUS_EDEFAULT : newDeviceStatus;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldDeviceStatus, deviceStatus));
	}

	public Report getUpdateReport() {
		return updateReport;
	}

	/**
	 * Only swaps the field and queues the notification into msgs. The caller must already have
	 * done the inverse add or remove on the reports.
	 */
	public NotificationChain basicSetUpdateReport(Report newUpdateReport, NotificationChain msgs) {
		Report oldUpdateReport = updateReport;
		updateReport = newUpdateReport;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 20, oldUpdateReport, newUpdateReport);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setUpdateReport(Report newUpdateReport) {
		// Setting the same instance again skips the containment handshake but still sends a SET
		// notification whose old and new values are equal.
		if (newUpdateReport != updateReport) {
			NotificationChain msgs = null;
			// The old report is detached before the new one is attached. All resulting
			// notifications are collected in one chain and dispatched once at the end.
			if (updateReport != null)
				msgs = ((InternalEObject)updateReport).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 20, null, msgs);
			if (newUpdateReport != null)
				msgs = ((InternalEObject)newUpdateReport).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 20, null, msgs);
			msgs = basicSetUpdateReport(newUpdateReport, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, newUpdateReport, newUpdateReport));
	}

	public String getUrl1() {
		return url1;
	}

	public void setUrl1(String newUrl1) {
		String oldUrl1 = url1;
		url1 = newUrl1;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 21, oldUrl1, url1));
	}

	public String getUrl2() {
		return url2;
	}

	public void setUrl2(String newUrl2) {
		String oldUrl2 = url2;
		url2 = newUrl2;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 22, oldUrl2, url2));
	}

	public String getUrl3() {
		return url3;
	}

	public void setUrl3(String newUrl3) {
		String oldUrl3 = url3;
		url3 = newUrl3;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 23, oldUrl3, url3));
	}

	public String getUrl4() {
		return url4;
	}

	public void setUrl4(String newUrl4) {
		String oldUrl4 = url4;
		url4 = newUrl4;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 24, oldUrl4, url4));
	}

	@Override
	public double getBatteryVoltage() {
		return batteryVoltage;
	}

	@Override
	public void setBatteryVoltage(double newBatteryVoltage) {
		double oldBatteryVoltage = batteryVoltage;
		batteryVoltage = newBatteryVoltage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 25, oldBatteryVoltage, batteryVoltage));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			// Reached when the report is removed from this container from the other side. The
			// field is cleared without another inverse call, which would loop back here.
			case 20:
				return basicSetUpdateReport(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * The name is backed by the device name.
	 */
	@Override
	public String getName() {
		// Returns the fallback derived from the device ID when no device name is set, so the name
		// can be non-null after setName(null).
		return getDeviceName();
	}

	@Override
	public void setName(String newName) {
		// The device name is written before the inherited name, so listeners of both features fire
		// in that order.
		this.setDeviceName(newName);
		super.setName(newName);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 17:
				return getDeviceID();
			case 18:
				return getDeviceName();
			case 19:
				return getDeviceStatus();
			case 20:
				return getUpdateReport();
			case 21:
				return getUrl1();
			case 22:
				return getUrl2();
			case 23:
				return getUrl3();
			case 24:
				return getUrl4();
			case 25:
				return getBatteryVoltage();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 17:
				setDeviceID((String)newValue);
				return;
			case 18:
				setDeviceName((String)newValue);
				return;
			case 19:
				setDeviceStatus((MyNetDeviceStatus)newValue);
				return;
			case 20:
				setUpdateReport((Report)newValue);
				return;
			case 21:
				setUrl1((String)newValue);
				return;
			case 22:
				setUrl2((String)newValue);
				return;
			case 23:
				setUrl3((String)newValue);
				return;
			case 24:
				setUrl4((String)newValue);
				return;
			case 25:
				// Unboxing a null value throws NullPointerException, so battery voltage cannot be
				// set to null this way.
				setBatteryVoltage((Double)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 17:
				setDeviceID(DEVICE_ID_EDEFAULT);
				return;
			case 18:
				setDeviceName(DEVICE_NAME_EDEFAULT);
				return;
			case 19:
				setDeviceStatus(DEVICE_STATUS_EDEFAULT);
				return;
			case 20:
				// Unsetting goes through setUpdateReport, so the current report is properly
				// detached from this container.
				setUpdateReport((Report)null);
				return;
			case 21:
				setUrl1(URL1_EDEFAULT);
				return;
			case 22:
				setUrl2(URL2_EDEFAULT);
				return;
			case 23:
				setUrl3(URL3_EDEFAULT);
				return;
			case 24:
				setUrl4(URL4_EDEFAULT);
				return;
			case 25:
				setBatteryVoltage(BATTERY_VOLTAGE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 17:
				return DEVICE_ID_EDEFAULT == null ? deviceID != null : !DEVICE_ID_EDEFAULT.equals(deviceID);
			case 18:
				return DEVICE_NAME_EDEFAULT == null ? deviceName != null : !DEVICE_NAME_EDEFAULT.equals(deviceName);
			case 19:
				return deviceStatus != DEVICE_STATUS_EDEFAULT;
			case 20:
				return updateReport != null;
			case 21:
				return URL1_EDEFAULT == null ? url1 != null : !URL1_EDEFAULT.equals(url1);
			case 22:
				return URL2_EDEFAULT == null ? url2 != null : !URL2_EDEFAULT.equals(url2);
			case 23:
				return URL3_EDEFAULT == null ? url3 != null : !URL3_EDEFAULT.equals(url3);
			case 24:
				return URL4_EDEFAULT == null ? url4 != null : !URL4_EDEFAULT.equals(url4);
			case 25:
				// Exact comparison: -0.0 equals 0.0 and counts as unset, while NaN never equals
				// the default and counts as set.
				return batteryVoltage != BATTERY_VOLTAGE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		// IDs 17–24 map to MyNetDevice's 1–8. Battery voltage (25) has no counterpart and yields
		// -1. This table must stay the exact inverse of eDerivedStructuralFeatureID.
		if (baseClass == MyNetDevice.class) {
			switch (derivedFeatureID) {
				case 17: return 1;
				case 18: return 2;
				case 19: return 3;
				case 20: return 4;
				case 21: return 5;
				case 22: return 6;
				case 23: return 7;
				case 24: return 8;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		// Inverse of eBaseStructuralFeatureID. Base IDs outside 1–8 yield -1.
		if (baseClass == MyNetDevice.class) {
			switch (baseFeatureID) {
				case 1: return 17;
				case 2: return 18;
				case 3: return 19;
				case 4: return 20;
				case 5: return 21;
				case 6: return 22;
				case 7: return 23;
				case 8: return 24;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	@Override
	public String toString() {
		// An unresolved proxy prints only the inherited form, without the cached attribute values.
		if (eIsProxy()) return super.toString();

		// Prints the raw fields, so deviceName shows null even when getDeviceName would derive
		// one. The update report is not included.
		StringBuffer result = new StringBuffer(super.toString());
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
		result.append(", batteryVoltage: ");
		result.append(batteryVoltage);
		result.append(')');
		return result.toString();
	}

} //Sdmu2Impl
