package org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.impl;

import java.util.Collection;

import org.d2002.mytrain.core.model.MyTrain.Scale;
import org.d2002.mytrain.core.model.MyTrain.impl.IdentifiableItemImpl;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.MesuredItem;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.Sdmu;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.SdmuPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectWithInverseResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Sdmu</b></em>'. Sdmu2Impl extends it and adds
 * the MyNet device features from id 17 on.
 */
public class SdmuImpl extends IdentifiableItemImpl implements Sdmu {
	/**
	 * The default value of the '{@link #getName() <em>name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>name</em>}' attribute.
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isReconnect() <em>reconnect</em>}' attribute.
	 * @see #isReconnect()
	 */
	protected static final boolean RECONNECT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isReconnect() <em>reconnect</em>}' attribute.
	 * @see #isReconnect()
	 */
	protected boolean reconnect = RECONNECT_EDEFAULT;

	/**
	 * The default value of the '{@link #getAddress() <em>address</em>}' attribute.
	 * @see #getAddress()
	 */
	protected static final String ADDRESS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAddress() <em>address</em>}' attribute.
	 * @see #getAddress()
	 */
	protected String address = ADDRESS_EDEFAULT;

	/**
	 * The default value of the '{@link #getWheelDiameter() <em>wheelDiameter</em>}' attribute, in
	 * millimetres: a 920 mm wheel, which is 10.6 mm at H0 scale. The speed is computed from this
	 * diameter as it is, so the measured km/h are at the scale of the diameter entered.
	 * @see #getWheelDiameter()
	 */
	protected static final double WHEEL_DIAMETER_EDEFAULT = 920.0;

	/**
	 * The cached value of the '{@link #getWheelDiameter() <em>wheelDiameter</em>}' attribute.
	 * @see #getWheelDiameter()
	 */
	protected double wheelDiameter = WHEEL_DIAMETER_EDEFAULT;

	/**
	 * The default value of the '{@link #getScale() <em>scale</em>}' attribute.
	 * @see #getScale()
	 */
	protected static final Scale SCALE_EDEFAULT = Scale.H0;

	/**
	 * The cached value of the '{@link #getScale() <em>scale</em>}' attribute.
	 * @see #getScale()
	 */
	protected Scale scale = SCALE_EDEFAULT;

	/**
	 * The default value of the '{@link #getFirmware() <em>firmware</em>}' attribute.
	 * @see #getFirmware()
	 */
	protected static final String FIRMWARE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFirmware() <em>firmware</em>}' attribute.
	 * @see #getFirmware()
	 */
	protected String firmware = FIRMWARE_EDEFAULT;

	/**
	 * The default value of the '{@link #getMileage() <em>mileage</em>}' attribute.
	 * @see #getMileage()
	 */
	protected static final double MILEAGE_EDEFAULT = 0.0;

	/**
	 * The cached value of the '{@link #getMileage() <em>mileage</em>}' attribute.
	 * @see #getMileage()
	 */
	protected double mileage = MILEAGE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSpeed() <em>speed</em>}' attribute.
	 * @see #getSpeed()
	 */
	protected static final double SPEED_EDEFAULT = 0.0;

	/**
	 * The cached value of the '{@link #getSpeed() <em>speed</em>}' attribute.
	 * @see #getSpeed()
	 */
	protected double speed = SPEED_EDEFAULT;

	/**
	 * The default value of the '{@link #getAcceleration() <em>acceleration</em>}' attribute.
	 * @see #getAcceleration()
	 */
	protected static final double ACCELERATION_EDEFAULT = 0.0;

	/**
	 * The cached value of the '{@link #getAcceleration() <em>acceleration</em>}' attribute.
	 * @see #getAcceleration()
	 */
	protected double acceleration = ACCELERATION_EDEFAULT;

	/**
	 * The default value of the '{@link #isConnected() <em>connected</em>}' attribute.
	 * @see #isConnected()
	 */
	protected static final boolean CONNECTED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isConnected() <em>connected</em>}' attribute.
	 * @see #isConnected()
	 */
	protected boolean connected = CONNECTED_EDEFAULT;

	/**
	 * The default value of the '{@link #getDemoSpeed() <em>demoSpeed</em>}' attribute.
	 * @see #getDemoSpeed()
	 */
	protected static final double DEMO_SPEED_EDEFAULT = 0.0;

	/**
	 * The cached value of the '{@link #getDemoSpeed() <em>demoSpeed</em>}' attribute.
	 * @see #getDemoSpeed()
	 */
	protected double demoSpeed = DEMO_SPEED_EDEFAULT;

	/**
	 * The default value of the '{@link #getDemoAcceleration() <em>demoAcceleration</em>}' attribute, in
	 * km/h per second. It is above 0, so the simulated train reaches its speed.
	 * @see #getDemoAcceleration()
	 */
	protected static final double DEMO_ACCELERATION_EDEFAULT = 10.0;

	/**
	 * The cached value of the '{@link #getDemoAcceleration() <em>demoAcceleration</em>}' attribute.
	 * @see #getDemoAcceleration()
	 */
	protected double demoAcceleration = DEMO_ACCELERATION_EDEFAULT;

	/**
	 * The default value of the '{@link #isDemoConnectionLost() <em>demoConnectionLost</em>}' attribute.
	 * @see #isDemoConnectionLost()
	 */
	protected static final boolean DEMO_CONNECTION_LOST_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isDemoConnectionLost() <em>demoConnectionLost</em>}' attribute.
	 * @see #isDemoConnectionLost()
	 */
	protected boolean demoConnectionLost = DEMO_CONNECTION_LOST_EDEFAULT;

	/**
	 * The default value of the '{@link #getErrorCode() <em>errorCode</em>}' attribute.
	 * @see #getErrorCode()
	 */
	protected static final int ERROR_CODE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getErrorCode() <em>errorCode</em>}' attribute.
	 * @see #getErrorCode()
	 */
	protected int errorCode = ERROR_CODE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getMesuredItem() <em>mesuredItem</em>}' reference list.
	 * @see #getMesuredItem()
	 */
	protected EList<MesuredItem> mesuredItem;

	/**
	 * The default value of the '{@link #getSampleCount() <em>sampleCount</em>}' attribute.
	 * @see #getSampleCount()
	 */
	protected static final int SAMPLE_COUNT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getSampleCount() <em>sampleCount</em>}' attribute.
	 * @see #getSampleCount()
	 */
	protected int sampleCount = SAMPLE_COUNT_EDEFAULT;

	/**
	 * Protected, so instances are created through the factory's createSdmu.
	 */
	protected SdmuImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SdmuPackage.Literals.SDMU;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.SDMU__NAME, oldName, name));
	}

	public boolean isReconnect() {
		return reconnect;
	}

	public void setReconnect(boolean newReconnect) {
		boolean oldReconnect = reconnect;
		reconnect = newReconnect;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.SDMU__RECONNECT, oldReconnect, reconnect));
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String newAddress) {
		String oldAddress = address;
		address = newAddress;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.SDMU__ADDRESS, oldAddress, address));
	}

	public double getWheelDiameter() {
		return wheelDiameter;
	}

	public void setWheelDiameter(double newWheelDiameter) {
		double oldWheelDiameter = wheelDiameter;
		wheelDiameter = newWheelDiameter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.SDMU__WHEEL_DIAMETER, oldWheelDiameter, wheelDiameter));
	}

	public Scale getScale() {
		return scale;
	}

	public void setScale(Scale newScale) {
		Scale oldScale = scale;
		scale = newScale == null ? SCALE_EDEFAULT : newScale;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.SDMU__SCALE, oldScale, scale));
	}

	public String getFirmware() {
		return firmware;
	}

	public void setFirmware(String newFirmware) {
		String oldFirmware = firmware;
		firmware = newFirmware;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.SDMU__FIRMWARE, oldFirmware, firmware));
	}

	public double getMileage() {
		return mileage;
	}

	public void setMileage(double newMileage) {
		double oldMileage = mileage;
		mileage = newMileage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.SDMU__MILEAGE, oldMileage, mileage));
	}

	public double getSpeed() {
		return speed;
	}

	public void setSpeed(double newSpeed) {
		double oldSpeed = speed;
		speed = newSpeed;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.SDMU__SPEED, oldSpeed, speed));
	}

	public double getAcceleration() {
		return acceleration;
	}

	public void setAcceleration(double newAcceleration) {
		double oldAcceleration = acceleration;
		acceleration = newAcceleration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.SDMU__ACCELERATION, oldAcceleration, acceleration));
	}

	public boolean isConnected() {
		return connected;
	}

	public void setConnected(boolean newConnected) {
		boolean oldConnected = connected;
		connected = newConnected;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.SDMU__CONNECTED, oldConnected, connected));
	}

	public double getDemoSpeed() {
		return demoSpeed;
	}

	public void setDemoSpeed(double newDemoSpeed) {
		double oldDemoSpeed = demoSpeed;
		demoSpeed = newDemoSpeed;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.SDMU__DEMO_SPEED, oldDemoSpeed, demoSpeed));
	}

	public double getDemoAcceleration() {
		return demoAcceleration;
	}

	public void setDemoAcceleration(double newDemoAcceleration) {
		double oldDemoAcceleration = demoAcceleration;
		demoAcceleration = newDemoAcceleration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.SDMU__DEMO_ACCELERATION, oldDemoAcceleration, demoAcceleration));
	}

	public boolean isDemoConnectionLost() {
		return demoConnectionLost;
	}

	public void setDemoConnectionLost(boolean newDemoConnectionLost) {
		boolean oldDemoConnectionLost = demoConnectionLost;
		demoConnectionLost = newDemoConnectionLost;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.SDMU__DEMO_CONNECTION_LOST, oldDemoConnectionLost, demoConnectionLost));
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int newErrorCode) {
		int oldErrorCode = errorCode;
		errorCode = newErrorCode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.SDMU__ERROR_CODE, oldErrorCode, errorCode));
	}

	public EList<MesuredItem> getMesuredItem() {
		if (mesuredItem == null) {
			mesuredItem = new EObjectWithInverseResolvingEList<MesuredItem>(MesuredItem.class, this, SdmuPackage.SDMU__MESURED_ITEM, SdmuPackage.MESURED_ITEM__SDMU);
		}
		return mesuredItem;
	}

	public int getSampleCount() {
		return sampleCount;
	}

	public void setSampleCount(int newSampleCount) {
		int oldSampleCount = sampleCount;
		sampleCount = newSampleCount;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.SDMU__SAMPLE_COUNT, oldSampleCount, sampleCount));
	}

	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case SdmuPackage.SDMU__MESURED_ITEM:
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getMesuredItem()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case SdmuPackage.SDMU__MESURED_ITEM:
				return ((InternalEList<?>)getMesuredItem()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SdmuPackage.SDMU__NAME:
				return getName();
			case SdmuPackage.SDMU__RECONNECT:
				return isReconnect();
			case SdmuPackage.SDMU__ADDRESS:
				return getAddress();
			case SdmuPackage.SDMU__WHEEL_DIAMETER:
				return getWheelDiameter();
			case SdmuPackage.SDMU__SCALE:
				return getScale();
			case SdmuPackage.SDMU__FIRMWARE:
				return getFirmware();
			case SdmuPackage.SDMU__MILEAGE:
				return getMileage();
			case SdmuPackage.SDMU__SPEED:
				return getSpeed();
			case SdmuPackage.SDMU__ACCELERATION:
				return getAcceleration();
			case SdmuPackage.SDMU__CONNECTED:
				return isConnected();
			case SdmuPackage.SDMU__DEMO_SPEED:
				return getDemoSpeed();
			case SdmuPackage.SDMU__DEMO_ACCELERATION:
				return getDemoAcceleration();
			case SdmuPackage.SDMU__DEMO_CONNECTION_LOST:
				return isDemoConnectionLost();
			case SdmuPackage.SDMU__ERROR_CODE:
				return getErrorCode();
			case SdmuPackage.SDMU__MESURED_ITEM:
				return getMesuredItem();
			case SdmuPackage.SDMU__SAMPLE_COUNT:
				return getSampleCount();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SdmuPackage.SDMU__NAME:
				setName((String)newValue);
				return;
			case SdmuPackage.SDMU__RECONNECT:
				setReconnect((Boolean)newValue);
				return;
			case SdmuPackage.SDMU__ADDRESS:
				setAddress((String)newValue);
				return;
			case SdmuPackage.SDMU__WHEEL_DIAMETER:
				setWheelDiameter((Double)newValue);
				return;
			case SdmuPackage.SDMU__SCALE:
				setScale((Scale)newValue);
				return;
			case SdmuPackage.SDMU__FIRMWARE:
				setFirmware((String)newValue);
				return;
			case SdmuPackage.SDMU__MILEAGE:
				setMileage((Double)newValue);
				return;
			case SdmuPackage.SDMU__SPEED:
				setSpeed((Double)newValue);
				return;
			case SdmuPackage.SDMU__ACCELERATION:
				setAcceleration((Double)newValue);
				return;
			case SdmuPackage.SDMU__CONNECTED:
				setConnected((Boolean)newValue);
				return;
			case SdmuPackage.SDMU__DEMO_SPEED:
				setDemoSpeed((Double)newValue);
				return;
			case SdmuPackage.SDMU__DEMO_ACCELERATION:
				setDemoAcceleration((Double)newValue);
				return;
			case SdmuPackage.SDMU__DEMO_CONNECTION_LOST:
				setDemoConnectionLost((Boolean)newValue);
				return;
			case SdmuPackage.SDMU__ERROR_CODE:
				setErrorCode((Integer)newValue);
				return;
			case SdmuPackage.SDMU__MESURED_ITEM:
				getMesuredItem().clear();
				getMesuredItem().addAll((Collection<? extends MesuredItem>)newValue);
				return;
			case SdmuPackage.SDMU__SAMPLE_COUNT:
				setSampleCount((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SdmuPackage.SDMU__NAME:
				setName(NAME_EDEFAULT);
				return;
			case SdmuPackage.SDMU__RECONNECT:
				setReconnect(RECONNECT_EDEFAULT);
				return;
			case SdmuPackage.SDMU__ADDRESS:
				setAddress(ADDRESS_EDEFAULT);
				return;
			case SdmuPackage.SDMU__WHEEL_DIAMETER:
				setWheelDiameter(WHEEL_DIAMETER_EDEFAULT);
				return;
			case SdmuPackage.SDMU__SCALE:
				setScale(SCALE_EDEFAULT);
				return;
			case SdmuPackage.SDMU__FIRMWARE:
				setFirmware(FIRMWARE_EDEFAULT);
				return;
			case SdmuPackage.SDMU__MILEAGE:
				setMileage(MILEAGE_EDEFAULT);
				return;
			case SdmuPackage.SDMU__SPEED:
				setSpeed(SPEED_EDEFAULT);
				return;
			case SdmuPackage.SDMU__ACCELERATION:
				setAcceleration(ACCELERATION_EDEFAULT);
				return;
			case SdmuPackage.SDMU__CONNECTED:
				setConnected(CONNECTED_EDEFAULT);
				return;
			case SdmuPackage.SDMU__DEMO_SPEED:
				setDemoSpeed(DEMO_SPEED_EDEFAULT);
				return;
			case SdmuPackage.SDMU__DEMO_ACCELERATION:
				setDemoAcceleration(DEMO_ACCELERATION_EDEFAULT);
				return;
			case SdmuPackage.SDMU__DEMO_CONNECTION_LOST:
				setDemoConnectionLost(DEMO_CONNECTION_LOST_EDEFAULT);
				return;
			case SdmuPackage.SDMU__ERROR_CODE:
				setErrorCode(ERROR_CODE_EDEFAULT);
				return;
			case SdmuPackage.SDMU__MESURED_ITEM:
				getMesuredItem().clear();
				return;
			case SdmuPackage.SDMU__SAMPLE_COUNT:
				setSampleCount(SAMPLE_COUNT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SdmuPackage.SDMU__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case SdmuPackage.SDMU__RECONNECT:
				return reconnect != RECONNECT_EDEFAULT;
			case SdmuPackage.SDMU__ADDRESS:
				return ADDRESS_EDEFAULT == null ? address != null : !ADDRESS_EDEFAULT.equals(address);
			case SdmuPackage.SDMU__WHEEL_DIAMETER:
				return wheelDiameter != WHEEL_DIAMETER_EDEFAULT;
			case SdmuPackage.SDMU__SCALE:
				return scale != SCALE_EDEFAULT;
			case SdmuPackage.SDMU__FIRMWARE:
				return FIRMWARE_EDEFAULT == null ? firmware != null : !FIRMWARE_EDEFAULT.equals(firmware);
			case SdmuPackage.SDMU__MILEAGE:
				return mileage != MILEAGE_EDEFAULT;
			case SdmuPackage.SDMU__SPEED:
				return speed != SPEED_EDEFAULT;
			case SdmuPackage.SDMU__ACCELERATION:
				return acceleration != ACCELERATION_EDEFAULT;
			case SdmuPackage.SDMU__CONNECTED:
				return connected != CONNECTED_EDEFAULT;
			case SdmuPackage.SDMU__DEMO_SPEED:
				return demoSpeed != DEMO_SPEED_EDEFAULT;
			case SdmuPackage.SDMU__DEMO_ACCELERATION:
				return demoAcceleration != DEMO_ACCELERATION_EDEFAULT;
			case SdmuPackage.SDMU__DEMO_CONNECTION_LOST:
				return demoConnectionLost != DEMO_CONNECTION_LOST_EDEFAULT;
			case SdmuPackage.SDMU__ERROR_CODE:
				return errorCode != ERROR_CODE_EDEFAULT;
			case SdmuPackage.SDMU__MESURED_ITEM:
				return mesuredItem != null && !mesuredItem.isEmpty();
			case SdmuPackage.SDMU__SAMPLE_COUNT:
				return sampleCount != SAMPLE_COUNT_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", reconnect: ");
		result.append(reconnect);
		result.append(", address: ");
		result.append(address);
		result.append(", wheelDiameter: ");
		result.append(wheelDiameter);
		result.append(", scale: ");
		result.append(scale);
		result.append(", firmware: ");
		result.append(firmware);
		result.append(", mileage: ");
		result.append(mileage);
		result.append(", speed: ");
		result.append(speed);
		result.append(", acceleration: ");
		result.append(acceleration);
		result.append(", connected: ");
		result.append(connected);
		result.append(", demoSpeed: ");
		result.append(demoSpeed);
		result.append(", demoAcceleration: ");
		result.append(demoAcceleration);
		result.append(", demoConnectionLost: ");
		result.append(demoConnectionLost);
		result.append(", errorCode: ");
		result.append(errorCode);
		result.append(", sampleCount: ");
		result.append(sampleCount);
		result.append(')');
		return result.toString();
	}

} //SdmuImpl
