package org.d2002.mytrain.cube.dcc.model.cube_dcc.impl;

import org.d2002.mytrain.cube.dcc.model.cube_dcc.ConfigurationVariable;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.ConfigurationVariableStatus;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Configuration
 * Variable</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link org.d2002.mytrain.cube.dcc.model.cube_dcc.impl.ConfigurationVariableImpl#getNumber
 * <em>Number</em>}</li>
 * <li>{@link org.d2002.mytrain.cube.dcc.model.cube_dcc.impl.ConfigurationVariableImpl#getValue
 * <em>Value</em>}</li>
 * <li>{@link org.d2002.mytrain.cube.dcc.model.cube_dcc.impl.ConfigurationVariableImpl#getDecoderValue
 * <em>Decoder Value</em>}</li>
 * <li>{@link org.d2002.mytrain.cube.dcc.model.cube_dcc.impl.ConfigurationVariableImpl#isRead
 * <em>Read</em>}</li>
 * <li>{@link org.d2002.mytrain.cube.dcc.model.cube_dcc.impl.ConfigurationVariableImpl#getStatus
 * <em>Status</em>}</li>
 * <li>{@link org.d2002.mytrain.cube.dcc.model.cube_dcc.impl.ConfigurationVariableImpl#getRWException
 * <em>RW Exception</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class ConfigurationVariableImpl extends EObjectImpl implements ConfigurationVariable
{
	/**
	 * The default value of the '{@link #getNumber() <em>Number</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getNumber()
	 * @generated
	 * @ordered
	 */
	protected static final int NUMBER_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getNumber() <em>Number</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getNumber()
	 * @generated
	 * @ordered
	 */
	protected int number = NUMBER_EDEFAULT;

	/**
	 * The default value of the '{@link #getValue() <em>Value</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getValue()
	 * @generated
	 * @ordered
	 */
	protected static final int VALUE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getValue() <em>Value</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getValue()
	 * @generated
	 * @ordered
	 */
	protected int value = VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDecoderValue() <em>Decoder Value</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getDecoderValue()
	 * @generated
	 * @ordered
	 */
	protected static final int DECODER_VALUE_EDEFAULT = -1;

	/**
	 * The cached value of the '{@link #getDecoderValue() <em>Decoder Value</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getDecoderValue()
	 * @generated
	 * @ordered
	 */
	protected int decoderValue = DECODER_VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #isRead() <em>Read</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #isRead()
	 * @generated
	 * @ordered
	 */
	protected static final boolean READ_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isRead() <em>Read</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #isRead()
	 * @generated
	 * @ordered
	 */
	protected boolean read = READ_EDEFAULT;

	/**
	 * The default value of the '{@link #getStatus() <em>Status</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getStatus()
	 * @generated
	 * @ordered
	 */
	protected static final ConfigurationVariableStatus STATUS_EDEFAULT = ConfigurationVariableStatus.NOT_READ;

	/**
	 * The default value of the '{@link #getRWException() <em>RW Exception</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getRWException()
	 * @generated
	 * @ordered
	 */
	protected static final String RW_EXCEPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRWException() <em>RW Exception</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getRWException()
	 * @generated
	 * @ordered
	 */
	protected String rwException = RW_EXCEPTION_EDEFAULT;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected ConfigurationVariableImpl()
	{
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass()
	{
		return Cube_dccPackage.Literals.CONFIGURATION_VARIABLE;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int getNumber()
	{
		return number;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setNumber(int newNumber)
	{
		int oldNumber = number;
		number = newNumber;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Cube_dccPackage.CONFIGURATION_VARIABLE__NUMBER, oldNumber, number));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int getValue()
	{
		return value;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void setValue(int newValue)
	{
		int oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Cube_dccPackage.CONFIGURATION_VARIABLE__VALUE, oldValue, value));
		updateDecoderLastModifiedCV();
	}

	/**
	 * Records this CV as the last modified one in the containing decoder. The sign
	 * alternates so that repeated changes of the same CV still yield a new value.
	 */
	private void updateDecoderLastModifiedCV()
	{
		if (eContainer instanceof DecoderImpl)
		{
			DecoderImpl decoder = (DecoderImpl) eContainer;
			if (decoder.getSignedLastModifiedCV() == getNumber())
			{
				decoder.setLastModifiedCV(-getNumber());
			}
			else
			{
				decoder.setLastModifiedCV(getNumber());
			}
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int getDecoderValue()
	{
		return decoderValue;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setDecoderValue(int newDecoderValue)
	{
		int oldDecoderValue = decoderValue;
		decoderValue = newDecoderValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Cube_dccPackage.CONFIGURATION_VARIABLE__DECODER_VALUE, oldDecoderValue,
					decoderValue));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isRead()
	{
		return read;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setRead(boolean newRead)
	{
		boolean oldRead = read;
		read = newRead;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Cube_dccPackage.CONFIGURATION_VARIABLE__READ, oldRead, read));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public ConfigurationVariableStatus getStatus()
	{
		if (getRWException() != null)
		{
			return ConfigurationVariableStatus.ERROR;
		}
		else
			if (!isRead())
			{
				if (eIsSet(Cube_dccPackage.Literals.CONFIGURATION_VARIABLE__VALUE))
				{
					return ConfigurationVariableStatus.CONFLICT;
				}
				else
				{
					return ConfigurationVariableStatus.NOT_READ;
				}
			}
			else
			{
				if (getValue() == getDecoderValue())
				{
					return ConfigurationVariableStatus.SYNCHRONIZED;
				}
				else
				{
					return ConfigurationVariableStatus.MODIFIED;
				}
			}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getRWException()
	{
		return rwException;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void setRWException(String newRWException)
	{
		String oldRWException = rwException;
		ConfigurationVariableStatus oldStatus = getStatus();
		rwException = newRWException;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, Cube_dccPackage.CONFIGURATION_VARIABLE__RW_EXCEPTION, oldRWException, rwException));
			eNotify(new ENotificationImpl(this, Notification.SET, Cube_dccPackage.CONFIGURATION_VARIABLE__STATUS, oldStatus, getStatus()));
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case Cube_dccPackage.CONFIGURATION_VARIABLE__NUMBER:
				return getNumber();
			case Cube_dccPackage.CONFIGURATION_VARIABLE__VALUE:
				return getValue();
			case Cube_dccPackage.CONFIGURATION_VARIABLE__DECODER_VALUE:
				return getDecoderValue();
			case Cube_dccPackage.CONFIGURATION_VARIABLE__READ:
				return isRead();
			case Cube_dccPackage.CONFIGURATION_VARIABLE__STATUS:
				return getStatus();
			case Cube_dccPackage.CONFIGURATION_VARIABLE__RW_EXCEPTION:
				return getRWException();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case Cube_dccPackage.CONFIGURATION_VARIABLE__NUMBER:
				setNumber((Integer) newValue);
				return;
			case Cube_dccPackage.CONFIGURATION_VARIABLE__VALUE:
				setValue((Integer) newValue);
				return;
			case Cube_dccPackage.CONFIGURATION_VARIABLE__DECODER_VALUE:
				setDecoderValue((Integer) newValue);
				return;
			case Cube_dccPackage.CONFIGURATION_VARIABLE__READ:
				setRead((Boolean) newValue);
				return;
			case Cube_dccPackage.CONFIGURATION_VARIABLE__RW_EXCEPTION:
				setRWException((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case Cube_dccPackage.CONFIGURATION_VARIABLE__NUMBER:
				setNumber(NUMBER_EDEFAULT);
				return;
			case Cube_dccPackage.CONFIGURATION_VARIABLE__VALUE:
				setValue(VALUE_EDEFAULT);
				return;
			case Cube_dccPackage.CONFIGURATION_VARIABLE__DECODER_VALUE:
				setDecoderValue(DECODER_VALUE_EDEFAULT);
				return;
			case Cube_dccPackage.CONFIGURATION_VARIABLE__READ:
				setRead(READ_EDEFAULT);
				return;
			case Cube_dccPackage.CONFIGURATION_VARIABLE__RW_EXCEPTION:
				setRWException(RW_EXCEPTION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case Cube_dccPackage.CONFIGURATION_VARIABLE__NUMBER:
				return number != NUMBER_EDEFAULT;
			case Cube_dccPackage.CONFIGURATION_VARIABLE__VALUE:
				return value != VALUE_EDEFAULT;
			case Cube_dccPackage.CONFIGURATION_VARIABLE__DECODER_VALUE:
				return decoderValue != DECODER_VALUE_EDEFAULT;
			case Cube_dccPackage.CONFIGURATION_VARIABLE__READ:
				return read != READ_EDEFAULT;
			case Cube_dccPackage.CONFIGURATION_VARIABLE__STATUS:
				return getStatus() != STATUS_EDEFAULT;
			case Cube_dccPackage.CONFIGURATION_VARIABLE__RW_EXCEPTION:
				return RW_EXCEPTION_EDEFAULT == null ? rwException != null : !RW_EXCEPTION_EDEFAULT.equals(rwException);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString()
	{
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (number: ");
		result.append(number);
		result.append(", value: ");
		result.append(value);
		result.append(", decoderValue: ");
		result.append(decoderValue);
		result.append(", read: ");
		result.append(read);
		result.append(", RWException: ");
		result.append(rwException);
		result.append(')');
		return result.toString();
	}

} // ConfigurationVariableImpl
