/*
 * Models a DCC decoder. Its address, user ID, speed settings, manufacturer data and configuration
 * flags live in its list of configuration variables (CVs) rather than in fields. Getters read CVs
 * through cvValue without creating them, while setters go through getCV(int), which inserts a
 * missing CV in number order. A CV change alters these attributes without any decoder setter
 * running, so an adapter on each contained CV recomputes the affected attributes from the old and
 * new CV value and notifies the decoder's listeners. programmingCommandStation is kept in step
 * with CommandStationImpl.decoderOnProgrammingTrack.
 */
package org.d2002.mytrain.cube.dcc.model.cube_dcc.impl;

import java.util.Collection;
import java.util.Objects;
import java.util.function.IntUnaryOperator;

import org.d2002.mytrain.core.model.MyTrain.ContributedItem;
import org.d2002.mytrain.core.model.MyTrain.ContributorItem;
import org.d2002.mytrain.core.model.MyTrain.ExternalResourceDescriptor;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStation;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.ConfigurationVariable;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccFactory;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DccDirection;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DecoderFunctionDescription;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Decoder</b></em>'.
 * <p>
 * The volatile attributes are computed from the configuration variables (CV): address (CV1, or
 * CV17 and CV18 when bit 5 of CV29 is set), userID (CV105, CV106), vstart (CV2), acceleration
 * (CV3), deceleration (CV4), vhigh (CV5), vmid (CV6), manufacturerVersion (CV7), manufacturerID
 * (CV8) and the CV29 flags, from the CV values; programmedAddress from the decoder values. An
 * adapter on each contained CV notifies the derived attributes whose value a CV change alters.
 * </p>
 */
public class DecoderImpl extends FolderItemImpl implements Decoder
{
	/**
	 * CV numbers read and written by the accessors below. CV17 and CV18 hold a long address, and
	 * CV105 and CV106 hold the two bytes of the user ID.
	 */
	private static final int CV_ADDRESS = 1;

	private static final int CV_VSTART = 2;

	private static final int CV_ACCELERATION = 3;

	private static final int CV_DECELERATION = 4;

	private static final int CV_VHIGH = 5;

	private static final int CV_VMID = 6;

	private static final int CV_MANUFACTURER_VERSION = 7;

	private static final int CV_MANUFACTURER_ID = 8;

	private static final int CV_LONG_ADDRESS_HIGH = 17;

	private static final int CV_LONG_ADDRESS_LOW = 18;

	private static final int CV_CONFIGURATION = 29;

	private static final int CV_USER_ID_HIGH = 105;

	private static final int CV_USER_ID_LOW = 106;

	/**
	 * CV29 bits.
	 */
	private static final int CV29_INVERTED_DIRECTION = 0x01;

	private static final int CV29_DC_ENABLED = 0x04;

	private static final int CV29_BIDIR_ENABLED = 0x08;

	private static final int CV29_SPEED_TABLE_ENABLED = 0x10;

	/**
	 * Decides which address getAddress reports: CV1 when the bit is clear, CV17 and CV18 when it
	 * is set.
	 */
	private static final int CV29_LONG_ADDRESS = 0x20;

	/**
	 * CV17 of a long address is 192 + the high part of the address.
	 */
	private static final int LONG_ADDRESS_OFFSET = 192;

	/**
	 * Decoder value of a CV that was never read nor written (the default of decoderValue).
	 */
	private static final int UNKNOWN_VALUE = -1;

	/**
	 * The derived attributes computed from the CV values, and the one computed from the decoder
	 * values.
	 */
	private static final int[] VALUE_DERIVED_FEATURES = { Cube_dccPackage.DECODER__ADDRESS, Cube_dccPackage.DECODER__USER_ID,
			Cube_dccPackage.DECODER__ACCELERATION, Cube_dccPackage.DECODER__DECELERATION, Cube_dccPackage.DECODER__VSTART,
			Cube_dccPackage.DECODER__VMID, Cube_dccPackage.DECODER__VHIGH, Cube_dccPackage.DECODER__MANUFACTURER_VERSION,
			Cube_dccPackage.DECODER__MANUFACTURER_ID, Cube_dccPackage.DECODER__DC_ENABLED, Cube_dccPackage.DECODER__INVERTED_DIRECTION,
			Cube_dccPackage.DECODER__BIDIR_ENABLED, Cube_dccPackage.DECODER__SPEED_TABLE_ENABLED };

	/**
	 * Only programmedAddress depends on decoder values, so a decoder-value change rechecks just
	 * this one feature.
	 */
	private static final int[] DECODER_VALUE_DERIVED_FEATURES = { Cube_dccPackage.DECODER__PROGRAMMED_ADDRESS };

	/**
	 * Containment list created on first access; the decoder owns the items it holds.
	 */
	protected EList<ContributorItem> contributor;

	/**
	 * No address field exists; this null default serves only eUnset and eIsSet.
	 */
	protected static final String ADDRESS_EDEFAULT = null;

	protected static final int SPEED_EDEFAULT = 0;

	protected int speed = SPEED_EDEFAULT;

	protected static final DccDirection DIRECTION_EDEFAULT = DccDirection.UNDEFINED;

	protected DccDirection direction = DIRECTION_EDEFAULT;

	protected static final int FUNCTION_STATE_EDEFAULT = 0;

	protected int functionState = FUNCTION_STATE_EDEFAULT;

	protected EList<DecoderFunctionDescription> functionDescription;

	protected ExternalResourceDescriptor image;

	protected CommandStation programmingCommandStation;

	protected EList<ConfigurationVariable> cv;

	protected static final int USER_ID_EDEFAULT = 0;

	protected static final String PROGRAMMED_ADDRESS_EDEFAULT = null;

	protected static final int ACCELERATION_EDEFAULT = 0;

	protected static final int DECELERATION_EDEFAULT = 0;

	protected static final int VSTART_EDEFAULT = 0;

	protected static final int VMID_EDEFAULT = 0;

	protected static final int VHIGH_EDEFAULT = 0;

	protected static final int MANUFACTURER_VERSION_EDEFAULT = 0;

	protected static final int MANUFACTURER_ID_EDEFAULT = 0;

	protected static final boolean DC_ENABLED_EDEFAULT = false;

	protected static final boolean INVERTED_DIRECTION_EDEFAULT = false;

	protected static final boolean BIDIR_ENABLED_EDEFAULT = false;

	protected static final boolean SPEED_TABLE_ENABLED_EDEFAULT = false;

	/**
	 * Text kph starts with and returns to on eUnset.
	 */
	protected static final String KPH_EDEFAULT = "- - -";

	protected String kph = KPH_EDEFAULT;

	protected static final int LAST_MODIFIED_CV_EDEFAULT = 0;

	/**
	 * Number of the CV changed last, with a sign that ConfigurationVariableImpl flips when the
	 * same CV changes again.
	 */
	protected int lastModifiedCV = LAST_MODIFIED_CV_EDEFAULT;

	protected static final boolean TRANSCIENT_EDEFAULT = false;

	protected boolean transcient = TRANSCIENT_EDEFAULT;

	/**
	 * Put on each contained CV: turns the changes of its value and decoder value into
	 * notifications of the derived attributes.
	 */
	private final Adapter cvAdapter = new AdapterImpl()
	{
		// Registered on each CV by the list built in getCV().
		// getFeatureID(ConfigurationVariable.class) maps the event into the CV's feature
		// numbering, and only SET events of value and decoderValue are acted on; other features
		// and event types are ignored.
		@Override
		public void notifyChanged(Notification notification)
		{
			if (notification.getEventType() == Notification.SET)
			{
				switch (notification.getFeatureID(ConfigurationVariable.class))
				{
					case Cube_dccPackage.CONFIGURATION_VARIABLE__VALUE:
						// The CV already holds its new value, while the notification still carries
						// the old one; notifyDerivedFeatures needs both to tell which attributes
						// changed.
						notifyDerivedFeatures((ConfigurationVariable) notification.getNotifier(), false, notification.getOldIntValue());
						break;
					case Cube_dccPackage.CONFIGURATION_VARIABLE__DECODER_VALUE:
						notifyDerivedFeatures((ConfigurationVariable) notification.getNotifier(), true, notification.getOldIntValue());
						break;
				}
			}
		}
	};

	protected DecoderImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return Cube_dccPackage.Literals.DECODER;
	}

	public EList<ContributorItem> getContributor()
	{
		if (contributor == null)
		{
			contributor = new EObjectContainmentEList<ContributorItem>(ContributorItem.class, this, Cube_dccPackage.DECODER__CONTRIBUTOR);
		}
		return contributor;
	}

	public String getAddress()
	{
		// Computed on every call from the current CV values. A missing CV reads as 0, so a decoder
		// with no CVs reports "0".
		return address(this::cvValue);
	}

	/**
	 * "nL" writes a long address into CV17 and CV18 and sets bit 5 of CV29; "n" writes CV1 and
	 * clears that bit. A null address leaves the CVs as they are.
	 */
	public void setAddress(String newAddress)
	{
		if (newAddress == null)
		{
			return;
		}
		String address = newAddress.trim();
		if (address.endsWith("L") || address.endsWith("l"))
		{
			// Example: "1234L" gives 1234 >> 8 = 4, so CV17 becomes 196, and 1234 & 0xFF = 210
			// goes to CV18. Text that is not an integer after trimming the suffix throws
			// NumberFormatException before any CV is written.
			int number = Integer.parseInt(address.substring(0, address.length() - 1).trim());
			getCV(CV_LONG_ADDRESS_HIGH).setValue(LONG_ADDRESS_OFFSET + (number >> 8));
			// CV17 stays within one byte only for numbers up to 16383 (192 + 63 = 255).
			getCV(CV_LONG_ADDRESS_LOW).setValue(number & 0xFF);
			// The flag is set after the CVs, so the notification for the switch to long mode is
			// sent once CV17 and CV18 already hold the new value.
			setConfigurationBit(CV29_LONG_ADDRESS, true);
		}
		else
		{
			// The short form also clears the long-address flag; CV17 and CV18 keep their old
			// content.
			getCV(CV_ADDRESS).setValue(Integer.parseInt(address));
			setConfigurationBit(CV29_LONG_ADDRESS, false);
		}
	}

	public int getSpeed()
	{
		return speed;
	}

	public void setSpeed(int newSpeed)
	{
		int oldSpeed = speed;
		speed = newSpeed;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Cube_dccPackage.DECODER__SPEED, oldSpeed, speed));
	}

	public DccDirection getDirection()
	{
		return direction;
	}

	public void setDirection(DccDirection newDirection)
	{
		DccDirection oldDirection = direction;
		direction = newDirection == null ? DIRECTION_EDEFAULT : newDirection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Cube_dccPackage.DECODER__DIRECTION, oldDirection, direction));
	}

	public int getFunctionState()
	{
		return functionState;
	}

	public void setFunctionState(int newFunctionState)
	{
		int oldFunctionState = functionState;
		functionState = newFunctionState;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Cube_dccPackage.DECODER__FUNCTION_STATE, oldFunctionState, functionState));
	}

	/**
	 * Containment list created on first access, so eIsSet can test the field for null without
	 * creating it.
	 */
	public EList<DecoderFunctionDescription> getFunctionDescription()
	{
		if (functionDescription == null)
		{
			functionDescription = new EObjectContainmentEList<DecoderFunctionDescription>(DecoderFunctionDescription.class, this,
					Cube_dccPackage.DECODER__FUNCTION_DESCRIPTION);
		}
		return functionDescription;
	}

	public ExternalResourceDescriptor getImage()
	{
		// A proxy is resolved on first access, and a RESOLVE notification reports the replaced
		// object.
		if (image != null && image.eIsProxy())
		{
			InternalEObject oldImage = (InternalEObject) image;
			image = (ExternalResourceDescriptor) eResolveProxy(oldImage);
			if (image != oldImage)
			{
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, Cube_dccPackage.DECODER__IMAGE, oldImage, image));
			}
		}
		return image;
	}

	public ExternalResourceDescriptor basicGetImage()
	{
		return image;
	}

	/**
	 * Plain reference with no opposite end, so no inverse bookkeeping is needed.
	 */
	public void setImage(ExternalResourceDescriptor newImage)
	{
		ExternalResourceDescriptor oldImage = image;
		image = newImage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Cube_dccPackage.DECODER__IMAGE, oldImage, image));
	}

	public CommandStation getProgrammingCommandStation()
	{
		if (programmingCommandStation != null && programmingCommandStation.eIsProxy())
		{
			InternalEObject oldProgrammingCommandStation = (InternalEObject) programmingCommandStation;
			programmingCommandStation = (CommandStation) eResolveProxy(oldProgrammingCommandStation);
			if (programmingCommandStation != oldProgrammingCommandStation)
			{
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, Cube_dccPackage.DECODER__PROGRAMMING_COMMAND_STATION,
							oldProgrammingCommandStation, programmingCommandStation));
			}
		}
		return programmingCommandStation;
	}

	public CommandStation basicGetProgrammingCommandStation()
	{
		return programmingCommandStation;
	}

	/**
	 * Changes only this end and queues the notification in msgs, creating the chain when msgs is
	 * null; the caller dispatches it.
	 */
	public NotificationChain basicSetProgrammingCommandStation(CommandStation newProgrammingCommandStation, NotificationChain msgs)
	{
		CommandStation oldProgrammingCommandStation = programmingCommandStation;
		programmingCommandStation = newProgrammingCommandStation;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, Cube_dccPackage.DECODER__PROGRAMMING_COMMAND_STATION,
					oldProgrammingCommandStation, newProgrammingCommandStation);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Also sets the opposite end, the decoderOnProgrammingTrack of the command station.
	 */
	public void setProgrammingCommandStation(CommandStation newProgrammingCommandStation)
	{
		// Example: decoder D on station A is moved to B. A drops D, B drops whatever decoder it
		// held and takes D, D stores B, and dispatch sends all notifications together. Passing the
		// current station again sends only a SET with equal old and new values.
		if (newProgrammingCommandStation != programmingCommandStation)
		{
			NotificationChain msgs = null;
			if (programmingCommandStation != null)
				msgs = ((InternalEObject) programmingCommandStation).eInverseRemove(this, Cube_dccPackage.COMMAND_STATION__DECODER_ON_PROGRAMMING_TRACK,
						CommandStation.class, msgs);
			if (newProgrammingCommandStation != null)
				msgs = ((InternalEObject) newProgrammingCommandStation).eInverseAdd(this, Cube_dccPackage.COMMAND_STATION__DECODER_ON_PROGRAMMING_TRACK,
						CommandStation.class, msgs);
			msgs = basicSetProgrammingCommandStation(newProgrammingCommandStation, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Cube_dccPackage.DECODER__PROGRAMMING_COMMAND_STATION, newProgrammingCommandStation,
					newProgrammingCommandStation));
	}

	/**
	 * The list of CVs. The CVs it holds carry the adapter that notifies the derived attributes.
	 */
	public EList<ConfigurationVariable> getCV()
	{
		if (cv == null)
		{
			// Anonymous subclass that makes the CV adapter follow membership. The adapter is
			// attached when a CV is added and detached when the CV is removed or replaced, so a CV
			// that leaves the list no longer notifies this decoder.
			cv = new EObjectContainmentEList<ConfigurationVariable>(ConfigurationVariable.class, this, Cube_dccPackage.DECODER__CV)
			{
				private static final long serialVersionUID = 1L;

				@Override
				protected void didAdd(int index, ConfigurationVariable newObject)
				{
					super.didAdd(index, newObject);
					newObject.eAdapters().add(cvAdapter);
				}

				@Override
				protected void didRemove(int index, ConfigurationVariable oldObject)
				{
					super.didRemove(index, oldObject);
					oldObject.eAdapters().remove(cvAdapter);
				}

				@Override
				protected void didSet(int index, ConfigurationVariable newObject, ConfigurationVariable oldObject)
				{
					super.didSet(index, newObject, oldObject);
					// The old CV's adapter is removed before the new one is added, so setting a
					// slot to the CV it already holds still leaves the adapter attached.
					oldObject.eAdapters().remove(cvAdapter);
					newObject.eAdapters().add(cvAdapter);
				}
			};
		}
		return cv;
	}

	/**
	 * Returns the CV with the given number. A missing CV is created, not read (so its status is
	 * NOT_READ), and inserted so that the list stays sorted by number.
	 */
	public ConfigurationVariable getCV(int number)
	{
		// index counts the CVs with a smaller number, which is the insertion point when the list
		// is sorted. Example: numbers 1, 3 and 29 with a request for 17 give index 2, so CV17
		// lands between CV3 and CV29.
		int index = 0;
		for (ConfigurationVariable configurationVariable : getCV())
		{
			if (configurationVariable.getNumber() == number)
			{
				return configurationVariable;
			}
			if (configurationVariable.getNumber() < number)
			{
				index++;
			}
		}
		ConfigurationVariable configurationVariable = Cube_dccFactory.eINSTANCE.createConfigurationVariable();
		configurationVariable.setNumber(number);
		configurationVariable.setRead(false);
		// Adding through the list runs didAdd, so the new CV gets the adapter and its later
		// changes are tracked.
		getCV().add(index, configurationVariable);
		return configurationVariable;
	}

	public int getUserID()
	{
		// High byte times 256 plus low byte, from current values; missing CVs count as 0.
		return userID(this::cvValue);
	}

	/**
	 * Writes the high byte into CV105 and the low byte into CV106.
	 */
	public void setUserID(int newUserID)
	{
		// Only the low 16 bits survive. 70000 is written as 17 and 112 and reads back as 17 * 256
		// + 112 = 4464; -1 becomes 255 and 255 and reads back as 65535.
		getCV(CV_USER_ID_HIGH).setValue((newUserID >> 8) & 0xFF);
		getCV(CV_USER_ID_LOW).setValue(newUserID & 0xFF);
	}

	public String getProgrammedAddress()
	{
		// Same decoding as getAddress, but over the values last seen in the decoder. It is null
		// while CV29, or a CV the address needs, is missing or unknown.
		return address(this::cvDecoderValue);
	}

	public int getAcceleration()
	{
		// Reading never creates CV3: an absent CV gives 0, whereas setAcceleration creates it. The
		// other value getters below follow the same rule.
		return cvValue(CV_ACCELERATION);
	}

	public void setAcceleration(int newAcceleration)
	{
		getCV(CV_ACCELERATION).setValue(newAcceleration);
	}

	public int getDeceleration()
	{
		return cvValue(CV_DECELERATION);
	}

	public void setDeceleration(int newDeceleration)
	{
		getCV(CV_DECELERATION).setValue(newDeceleration);
	}

	public int getVstart()
	{
		return cvValue(CV_VSTART);
	}

	public void setVstart(int newVstart)
	{
		getCV(CV_VSTART).setValue(newVstart);
	}

	public int getVmid()
	{
		return cvValue(CV_VMID);
	}

	public void setVmid(int newVmid)
	{
		getCV(CV_VMID).setValue(newVmid);
	}

	public int getVhigh()
	{
		return cvValue(CV_VHIGH);
	}

	public void setVhigh(int newVhigh)
	{
		getCV(CV_VHIGH).setValue(newVhigh);
	}

	public int getManufacturerVersion()
	{
		return cvValue(CV_MANUFACTURER_VERSION);
	}

	/**
	 * No setter in this class writes CV7 or CV8; their values come only from the CV list.
	 */
	public int getManufacturerID()
	{
		return cvValue(CV_MANUFACTURER_ID);
	}

	public boolean isDcEnabled()
	{
		// Each flag is one bit of CV29, and the other bits are ignored. Example: CV29 = 0x26 gives
		// dcEnabled true through 0x04 and invertedDirection false because 0x01 is clear.
		return (cvValue(CV_CONFIGURATION) & CV29_DC_ENABLED) != 0;
	}

	public void setDcEnabled(boolean newDcEnabled)
	{
		// Only this bit of CV29 changes; the other bits keep their value.
		setConfigurationBit(CV29_DC_ENABLED, newDcEnabled);
	}

	public boolean isInvertedDirection()
	{
		return (cvValue(CV_CONFIGURATION) & CV29_INVERTED_DIRECTION) != 0;
	}

	public void setInvertedDirection(boolean newInvertedDirection)
	{
		setConfigurationBit(CV29_INVERTED_DIRECTION, newInvertedDirection);
	}

	public boolean isBidirEnabled()
	{
		return (cvValue(CV_CONFIGURATION) & CV29_BIDIR_ENABLED) != 0;
	}

	public void setBidirEnabled(boolean newBidirEnabled)
	{
		setConfigurationBit(CV29_BIDIR_ENABLED, newBidirEnabled);
	}

	public boolean isSpeedTableEnabled()
	{
		return (cvValue(CV_CONFIGURATION) & CV29_SPEED_TABLE_ENABLED) != 0;
	}

	public void setSpeedTableEnabled(boolean newSpeedTableEnabled)
	{
		setConfigurationBit(CV29_SPEED_TABLE_ENABLED, newSpeedTableEnabled);
	}

	public String getKph()
	{
		return kph;
	}

	public void setKph(String newKph)
	{
		String oldKph = kph;
		kph = newKph;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Cube_dccPackage.DECODER__KPH, oldKph, kph));
	}

	public int getLastModifiedCV()
	{
		// The sign only marks a repeated change, so callers get the plain CV number; for example,
		// -29 reads as 29.
		return Math.abs(lastModifiedCV);
	}

	public int getSignedLastModifiedCV()
	{
		return lastModifiedCV;
	}

	/**
	 * Called by ConfigurationVariableImpl.setValue with the signed number of the CV. The
	 * notification carries the signed values, so that a second change of the same CV is not a
	 * touch.
	 */
	public void setLastModifiedCV(int newLastModifiedCV)
	{
		int oldLastModifiedCV = lastModifiedCV;
		lastModifiedCV = newLastModifiedCV;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Cube_dccPackage.DECODER__LAST_MODIFIED_CV, oldLastModifiedCV, lastModifiedCV));
	}

	public boolean isTranscient()
	{
		return transcient;
	}

	public void setTranscient(boolean newTranscient)
	{
		boolean oldTranscient = transcient;
		transcient = newTranscient;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Cube_dccPackage.DECODER__TRANSCIENT, oldTranscient, transcient));
	}

	/**
	 * The CV with the given number, without creating it.
	 */
	private ConfigurationVariable findCV(int number)
	{
		// Linear scan that creates nothing; the getters use it so that reading a decoder never
		// adds CVs.
		for (ConfigurationVariable configurationVariable : getCV())
		{
			if (configurationVariable.getNumber() == number)
			{
				return configurationVariable;
			}
		}
		return null;
	}

	/**
	 * Value of a CV; 0 (the default value) for a missing CV.
	 */
	private int cvValue(int number)
	{
		ConfigurationVariable configurationVariable = findCV(number);
		// Returning 0 for a missing CV means the getters and the value-derived attributes treat
		// absent CVs as zero.
		return configurationVariable == null ? 0 : configurationVariable.getValue();
	}

	/**
	 * Decoder value of a CV; -1 (unknown) for a missing CV.
	 */
	private int cvDecoderValue(int number)
	{
		ConfigurationVariable configurationVariable = findCV(number);
		// Returning -1 lets address() tell a missing or unread CV apart from a real value of 0.
		return configurationVariable == null ? UNKNOWN_VALUE : configurationVariable.getDecoderValue();
	}

	private void setConfigurationBit(int mask, boolean set)
	{
		ConfigurationVariable configuration = getCV(CV_CONFIGURATION);
		// Example: with CV29 = 0x06, setting 0x20 gives 0x26; clearing 0x04 from 0x26 gives 0x22.
		int value = set ? configuration.getValue() | mask : configuration.getValue() & ~mask;
		// Setting a flag to its current state writes nothing to CV29.
		if (value != configuration.getValue())
		{
			configuration.setValue(value);
		}
	}

	/**
	 * The address read from the given CV values: "n" from CV1, or "nL" from CV17 and CV18 when
	 * bit 5 of CV29 is set. Null when one of the CVs it needs is unknown (-1).
	 */
	private static String address(IntUnaryOperator cvs)
	{
		// The CV reader is passed as a function so the same decoding serves getAddress (values),
		// getProgrammedAddress (decoder values) and the before and after views in
		// notifyDerivedFeatures.
		int configuration = cvs.applyAsInt(CV_CONFIGURATION);
		if (configuration == UNKNOWN_VALUE)
		{
			return null;
		}
		// Example: CV29 = 0x20, CV17 = 196 and CV18 = 210 give ((196 - 192) << 8) + 210 = 1234,
		// returned as "1234L". With bit 0x20 clear, only CV1 is read, so CV1 = 3 gives "3".
		if ((configuration & CV29_LONG_ADDRESS) != 0)
		{
			int high = cvs.applyAsInt(CV_LONG_ADDRESS_HIGH);
			int low = cvs.applyAsInt(CV_LONG_ADDRESS_LOW);
			if (high == UNKNOWN_VALUE || low == UNKNOWN_VALUE)
			{
				return null;
			}
			return (((high - LONG_ADDRESS_OFFSET) << 8) + low) + "L";
		}
		int address = cvs.applyAsInt(CV_ADDRESS);
		return address == UNKNOWN_VALUE ? null : String.valueOf(address);
	}

	private static int userID(IntUnaryOperator cvs)
	{
		// No -1 check is needed here, because the user ID is derived only from values, never from
		// decoder values.
		return (cvs.applyAsInt(CV_USER_ID_HIGH) << 8) + cvs.applyAsInt(CV_USER_ID_LOW);
	}

	/**
	 * Value of a derived attribute computed from the given CV values (or decoder values, for
	 * programmedAddress).
	 */
	private static Object derivedValue(int featureID, IntUnaryOperator cvs)
	{
		// ADDRESS and PROGRAMMED_ADDRESS share one case, and the CV source passed in decides which
		// of the two is computed. Integer and Boolean results are boxed so notifyDerivedFeatures
		// can compare them with Objects.equals.
		switch (featureID)
		{
			case Cube_dccPackage.DECODER__ADDRESS:
			case Cube_dccPackage.DECODER__PROGRAMMED_ADDRESS:
				return address(cvs);
			case Cube_dccPackage.DECODER__USER_ID:
				return userID(cvs);
			case Cube_dccPackage.DECODER__ACCELERATION:
				return cvs.applyAsInt(CV_ACCELERATION);
			case Cube_dccPackage.DECODER__DECELERATION:
				return cvs.applyAsInt(CV_DECELERATION);
			case Cube_dccPackage.DECODER__VSTART:
				return cvs.applyAsInt(CV_VSTART);
			case Cube_dccPackage.DECODER__VMID:
				return cvs.applyAsInt(CV_VMID);
			case Cube_dccPackage.DECODER__VHIGH:
				return cvs.applyAsInt(CV_VHIGH);
			case Cube_dccPackage.DECODER__MANUFACTURER_VERSION:
				return cvs.applyAsInt(CV_MANUFACTURER_VERSION);
			case Cube_dccPackage.DECODER__MANUFACTURER_ID:
				return cvs.applyAsInt(CV_MANUFACTURER_ID);
			case Cube_dccPackage.DECODER__DC_ENABLED:
				return (cvs.applyAsInt(CV_CONFIGURATION) & CV29_DC_ENABLED) != 0;
			case Cube_dccPackage.DECODER__INVERTED_DIRECTION:
				return (cvs.applyAsInt(CV_CONFIGURATION) & CV29_INVERTED_DIRECTION) != 0;
			case Cube_dccPackage.DECODER__BIDIR_ENABLED:
				return (cvs.applyAsInt(CV_CONFIGURATION) & CV29_BIDIR_ENABLED) != 0;
			case Cube_dccPackage.DECODER__SPEED_TABLE_ENABLED:
				return (cvs.applyAsInt(CV_CONFIGURATION) & CV29_SPEED_TABLE_ENABLED) != 0;
		}
		// Reached only for an ID that is in neither feature array.
		throw new IllegalArgumentException("Not a derived feature: " + featureID);
	}

	/**
	 * Called when the value (or the decoder value) of a contained CV changed from oldCVValue:
	 * notifies each derived attribute whose value the change altered, with its old and new value.
	 */
	private void notifyDerivedFeatures(ConfigurationVariable changedCV, boolean decoderValue, int oldCVValue)
	{
		// Without listeners nothing is computed, since the results would only feed notifications.
		if (!eNotificationRequired())
		{
			return;
		}
		int number = changedCV.getNumber();
		IntUnaryOperator current = decoderValue ? this::cvDecoderValue : this::cvValue;
		// The before view: the changed CV reads its old value and every other CV its current one,
		// which is the state just before this single change.
		IntUnaryOperator previous = n -> n == number ? oldCVValue : current.applyAsInt(n);
		// Example: CV3 goes from 5 to 8. Acceleration computes 5 before and 8 after and is
		// notified, while every other feature computes the same value twice and is skipped. A
		// change of CV29 from 0x00 to 0x20 with CV1 = 3, CV17 = 196 and CV18 = 210 instead
		// notifies address from "3" to "1234L".
		for (int featureID : decoderValue ? DECODER_VALUE_DERIVED_FEATURES : VALUE_DERIVED_FEATURES)
		{
			Object oldValue = derivedValue(featureID, previous);
			Object newValue = derivedValue(featureID, current);
			if (Objects.equals(oldValue, newValue))
			{
				continue;
			}
			if (newValue instanceof Integer)
			{
				// The primitive constructors keep the int and boolean forms, so listeners can use
				// getOldIntValue or getNewBooleanValue. The address, a string that may be null on
				// either side, takes the object form.
				eNotify(new ENotificationImpl(this, Notification.SET, featureID, ((Integer) oldValue).intValue(), ((Integer) newValue).intValue()));
			}
			else if (newValue instanceof Boolean)
			{
				eNotify(new ENotificationImpl(this, Notification.SET, featureID, ((Boolean) oldValue).booleanValue(), ((Boolean) newValue).booleanValue()));
			}
			else
			{
				eNotify(new ENotificationImpl(this, Notification.SET, featureID, oldValue, newValue));
			}
		}
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		switch (featureID)
		{
			case Cube_dccPackage.DECODER__PROGRAMMING_COMMAND_STATION:
				// Before accepting a new station, the decoder leaves the station it was on, so
				// that station's decoderOnProgrammingTrack is cleared.
				if (programmingCommandStation != null)
					msgs = ((InternalEObject) programmingCommandStation).eInverseRemove(this, Cube_dccPackage.COMMAND_STATION__DECODER_ON_PROGRAMMING_TRACK,
							CommandStation.class, msgs);
				return basicSetProgrammingCommandStation((CommandStation) otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		switch (featureID)
		{
			case Cube_dccPackage.DECODER__CONTRIBUTOR:
				// Containment removal: the list drops the child and the notification is queued in
				// msgs.
				return ((InternalEList<?>) getContributor()).basicRemove(otherEnd, msgs);
			case Cube_dccPackage.DECODER__FUNCTION_DESCRIPTION:
				return ((InternalEList<?>) getFunctionDescription()).basicRemove(otherEnd, msgs);
			case Cube_dccPackage.DECODER__PROGRAMMING_COMMAND_STATION:
				return basicSetProgrammingCommandStation(null, msgs);
			case Cube_dccPackage.DECODER__CV:
				return ((InternalEList<?>) getCV()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case Cube_dccPackage.DECODER__CONTRIBUTOR:
				return getContributor();
			case Cube_dccPackage.DECODER__ADDRESS:
				return getAddress();
			case Cube_dccPackage.DECODER__SPEED:
				return getSpeed();
			case Cube_dccPackage.DECODER__DIRECTION:
				return getDirection();
			case Cube_dccPackage.DECODER__FUNCTION_STATE:
				return getFunctionState();
			case Cube_dccPackage.DECODER__FUNCTION_DESCRIPTION:
				return getFunctionDescription();
			case Cube_dccPackage.DECODER__IMAGE:
				// With resolve false, the stored object is returned, which may still be a proxy.
				if (resolve)
					return getImage();
				return basicGetImage();
			case Cube_dccPackage.DECODER__PROGRAMMING_COMMAND_STATION:
				if (resolve)
					return getProgrammingCommandStation();
				return basicGetProgrammingCommandStation();
			case Cube_dccPackage.DECODER__CV:
				return getCV();
			case Cube_dccPackage.DECODER__USER_ID:
				// Derived attributes are recomputed from the CVs on each reflective read.
				return getUserID();
			case Cube_dccPackage.DECODER__PROGRAMMED_ADDRESS:
				return getProgrammedAddress();
			case Cube_dccPackage.DECODER__ACCELERATION:
				return getAcceleration();
			case Cube_dccPackage.DECODER__DECELERATION:
				return getDeceleration();
			case Cube_dccPackage.DECODER__VSTART:
				return getVstart();
			case Cube_dccPackage.DECODER__VMID:
				return getVmid();
			case Cube_dccPackage.DECODER__VHIGH:
				return getVhigh();
			case Cube_dccPackage.DECODER__MANUFACTURER_VERSION:
				return getManufacturerVersion();
			case Cube_dccPackage.DECODER__MANUFACTURER_ID:
				return getManufacturerID();
			case Cube_dccPackage.DECODER__DC_ENABLED:
				return isDcEnabled();
			case Cube_dccPackage.DECODER__INVERTED_DIRECTION:
				return isInvertedDirection();
			case Cube_dccPackage.DECODER__BIDIR_ENABLED:
				return isBidirEnabled();
			case Cube_dccPackage.DECODER__SPEED_TABLE_ENABLED:
				return isSpeedTableEnabled();
			case Cube_dccPackage.DECODER__KPH:
				return getKph();
			case Cube_dccPackage.DECODER__LAST_MODIFIED_CV:
				return getLastModifiedCV();
			case Cube_dccPackage.DECODER__TRANSCIENT:
				return isTranscient();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case Cube_dccPackage.DECODER__CONTRIBUTOR:
				getContributor().clear();
				// Setting a containment list replaces its whole content: it is cleared, then every
				// element of the given collection is added.
				getContributor().addAll((Collection<? extends ContributorItem>) newValue);
				return;
			case Cube_dccPackage.DECODER__ADDRESS:
				setAddress((String) newValue);
				return;
			case Cube_dccPackage.DECODER__SPEED:
				setSpeed((Integer) newValue);
				return;
			case Cube_dccPackage.DECODER__DIRECTION:
				setDirection((DccDirection) newValue);
				return;
			case Cube_dccPackage.DECODER__FUNCTION_STATE:
				setFunctionState((Integer) newValue);
				return;
			case Cube_dccPackage.DECODER__FUNCTION_DESCRIPTION:
				getFunctionDescription().clear();
				getFunctionDescription().addAll((Collection<? extends DecoderFunctionDescription>) newValue);
				return;
			case Cube_dccPackage.DECODER__IMAGE:
				setImage((ExternalResourceDescriptor) newValue);
				return;
			case Cube_dccPackage.DECODER__PROGRAMMING_COMMAND_STATION:
				setProgrammingCommandStation((CommandStation) newValue);
				return;
			case Cube_dccPackage.DECODER__CV:
				getCV().clear();
				// Clearing detaches the adapter from every old CV, and addAll attaches it to each
				// new one. Derived attributes then notify only for later value changes.
				getCV().addAll((Collection<? extends ConfigurationVariable>) newValue);
				return;
			// Reflective writes of derived attributes go through the typed setters and so into the
			// CVs, creating them when missing.
			case Cube_dccPackage.DECODER__USER_ID:
				setUserID((Integer) newValue);
				return;
			case Cube_dccPackage.DECODER__ACCELERATION:
				setAcceleration((Integer) newValue);
				return;
			case Cube_dccPackage.DECODER__DECELERATION:
				setDeceleration((Integer) newValue);
				return;
			case Cube_dccPackage.DECODER__VSTART:
				setVstart((Integer) newValue);
				return;
			case Cube_dccPackage.DECODER__VMID:
				setVmid((Integer) newValue);
				return;
			case Cube_dccPackage.DECODER__VHIGH:
				setVhigh((Integer) newValue);
				return;
			case Cube_dccPackage.DECODER__DC_ENABLED:
				setDcEnabled((Boolean) newValue);
				return;
			case Cube_dccPackage.DECODER__INVERTED_DIRECTION:
				setInvertedDirection((Boolean) newValue);
				return;
			case Cube_dccPackage.DECODER__BIDIR_ENABLED:
				setBidirEnabled((Boolean) newValue);
				return;
			case Cube_dccPackage.DECODER__SPEED_TABLE_ENABLED:
				setSpeedTableEnabled((Boolean) newValue);
				return;
			case Cube_dccPackage.DECODER__KPH:
				setKph((String) newValue);
				return;
			case Cube_dccPackage.DECODER__TRANSCIENT:
				setTranscient((Boolean) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case Cube_dccPackage.DECODER__CONTRIBUTOR:
				getContributor().clear();
				return;
			case Cube_dccPackage.DECODER__ADDRESS:
				setAddress(ADDRESS_EDEFAULT);
				return;
			case Cube_dccPackage.DECODER__SPEED:
				setSpeed(SPEED_EDEFAULT);
				return;
			case Cube_dccPackage.DECODER__DIRECTION:
				setDirection(DIRECTION_EDEFAULT);
				return;
			case Cube_dccPackage.DECODER__FUNCTION_STATE:
				setFunctionState(FUNCTION_STATE_EDEFAULT);
				return;
			case Cube_dccPackage.DECODER__FUNCTION_DESCRIPTION:
				getFunctionDescription().clear();
				return;
			case Cube_dccPackage.DECODER__IMAGE:
				setImage((ExternalResourceDescriptor) null);
				return;
			case Cube_dccPackage.DECODER__PROGRAMMING_COMMAND_STATION:
				setProgrammingCommandStation((CommandStation) null);
				return;
			// With no CVs left, value-derived attributes read 0 or false and the address "0",
			// while programmedAddress becomes null.
			case Cube_dccPackage.DECODER__CV:
				getCV().clear();
				return;
			case Cube_dccPackage.DECODER__USER_ID:
				// Writes 0 into both CV105 and CV106, creating them if missing.
				setUserID(USER_ID_EDEFAULT);
				return;
			case Cube_dccPackage.DECODER__ACCELERATION:
				setAcceleration(ACCELERATION_EDEFAULT);
				return;
			case Cube_dccPackage.DECODER__DECELERATION:
				setDeceleration(DECELERATION_EDEFAULT);
				return;
			case Cube_dccPackage.DECODER__VSTART:
				setVstart(VSTART_EDEFAULT);
				return;
			case Cube_dccPackage.DECODER__VMID:
				setVmid(VMID_EDEFAULT);
				return;
			case Cube_dccPackage.DECODER__VHIGH:
				setVhigh(VHIGH_EDEFAULT);
				return;
			case Cube_dccPackage.DECODER__DC_ENABLED:
				setDcEnabled(DC_ENABLED_EDEFAULT);
				return;
			case Cube_dccPackage.DECODER__INVERTED_DIRECTION:
				setInvertedDirection(INVERTED_DIRECTION_EDEFAULT);
				return;
			case Cube_dccPackage.DECODER__BIDIR_ENABLED:
				setBidirEnabled(BIDIR_ENABLED_EDEFAULT);
				return;
			case Cube_dccPackage.DECODER__SPEED_TABLE_ENABLED:
				setSpeedTableEnabled(SPEED_TABLE_ENABLED_EDEFAULT);
				return;
			case Cube_dccPackage.DECODER__KPH:
				setKph(KPH_EDEFAULT);
				return;
			case Cube_dccPackage.DECODER__TRANSCIENT:
				setTranscient(TRANSCIENT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case Cube_dccPackage.DECODER__CONTRIBUTOR:
				return contributor != null && !contributor.isEmpty();
			case Cube_dccPackage.DECODER__ADDRESS:
				// The address counts as set whenever it decodes to a non-null string.
				return ADDRESS_EDEFAULT == null ? getAddress() != null : !ADDRESS_EDEFAULT.equals(getAddress());
			case Cube_dccPackage.DECODER__SPEED:
				return speed != SPEED_EDEFAULT;
			case Cube_dccPackage.DECODER__DIRECTION:
				return direction != DIRECTION_EDEFAULT;
			case Cube_dccPackage.DECODER__FUNCTION_STATE:
				return functionState != FUNCTION_STATE_EDEFAULT;
			case Cube_dccPackage.DECODER__FUNCTION_DESCRIPTION:
				return functionDescription != null && !functionDescription.isEmpty();
			case Cube_dccPackage.DECODER__IMAGE:
				return image != null;
			case Cube_dccPackage.DECODER__PROGRAMMING_COMMAND_STATION:
				return programmingCommandStation != null;
			case Cube_dccPackage.DECODER__CV:
				return cv != null && !cv.isEmpty();
			case Cube_dccPackage.DECODER__USER_ID:
				// Compared against the computed value, so a CV holding 0 reads the same as a
				// missing CV.
				return getUserID() != USER_ID_EDEFAULT;
			case Cube_dccPackage.DECODER__PROGRAMMED_ADDRESS:
				return PROGRAMMED_ADDRESS_EDEFAULT == null ? getProgrammedAddress() != null : !PROGRAMMED_ADDRESS_EDEFAULT.equals(getProgrammedAddress());
			case Cube_dccPackage.DECODER__ACCELERATION:
				return getAcceleration() != ACCELERATION_EDEFAULT;
			case Cube_dccPackage.DECODER__DECELERATION:
				return getDeceleration() != DECELERATION_EDEFAULT;
			case Cube_dccPackage.DECODER__VSTART:
				return getVstart() != VSTART_EDEFAULT;
			case Cube_dccPackage.DECODER__VMID:
				return getVmid() != VMID_EDEFAULT;
			case Cube_dccPackage.DECODER__VHIGH:
				return getVhigh() != VHIGH_EDEFAULT;
			case Cube_dccPackage.DECODER__MANUFACTURER_VERSION:
				return getManufacturerVersion() != MANUFACTURER_VERSION_EDEFAULT;
			case Cube_dccPackage.DECODER__MANUFACTURER_ID:
				return getManufacturerID() != MANUFACTURER_ID_EDEFAULT;
			case Cube_dccPackage.DECODER__DC_ENABLED:
				return isDcEnabled() != DC_ENABLED_EDEFAULT;
			case Cube_dccPackage.DECODER__INVERTED_DIRECTION:
				return isInvertedDirection() != INVERTED_DIRECTION_EDEFAULT;
			case Cube_dccPackage.DECODER__BIDIR_ENABLED:
				return isBidirEnabled() != BIDIR_ENABLED_EDEFAULT;
			case Cube_dccPackage.DECODER__SPEED_TABLE_ENABLED:
				return isSpeedTableEnabled() != SPEED_TABLE_ENABLED_EDEFAULT;
			case Cube_dccPackage.DECODER__KPH:
				return KPH_EDEFAULT == null ? kph != null : !KPH_EDEFAULT.equals(kph);
			case Cube_dccPackage.DECODER__LAST_MODIFIED_CV:
				// Uses the absolute value, so -29 and 29 both count as set and only 0 counts as
				// unset.
				return getLastModifiedCV() != LAST_MODIFIED_CV_EDEFAULT;
			case Cube_dccPackage.DECODER__TRANSCIENT:
				return transcient != TRANSCIENT_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass)
	{
		// Translates between this class's feature IDs and those of ContributedItem. Only
		// contributor exists there, and any other ID maps to -1.
		if (baseClass == ContributedItem.class)
		{
			switch (derivedFeatureID)
			{
				case Cube_dccPackage.DECODER__CONTRIBUTOR:
					return MyTrainPackage.CONTRIBUTED_ITEM__CONTRIBUTOR;
				default:
					return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass)
	{
		if (baseClass == ContributedItem.class)
		{
			switch (baseFeatureID)
			{
				case MyTrainPackage.CONTRIBUTED_ITEM__CONTRIBUTOR:
					return Cube_dccPackage.DECODER__CONTRIBUTOR;
				default:
					return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	@Override
	public String toString()
	{
		// A proxy prints only the base form. The CV-backed attributes are left out of the text in
		// every case.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (speed: ");
		result.append(speed);
		result.append(", direction: ");
		result.append(direction);
		result.append(", functionState: ");
		result.append(functionState);
		result.append(", kph: ");
		result.append(kph);
		result.append(", transcient: ");
		result.append(transcient);
		result.append(')');
		return result.toString();
	}

} // DecoderImpl
