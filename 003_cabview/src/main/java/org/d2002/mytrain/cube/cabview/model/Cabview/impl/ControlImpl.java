/*
 * Models one cab-view control as an EMF object: enum attributes (unit, type, style, orientation,
 * direction), an int mouse-control value, three contained single children (position, image size,
 * frame), two contained lists (values, import messages) and a proxy-resolving reference to an ACE
 * file descriptor. Each feature has a numeric id from 1 to 12. The reflective methods eGet, eSet,
 * eUnset, eIsSet and eInverseRemove switch on that id and call the typed accessors, and any other
 * id goes to the superclass. Every setter records the old value and fires an EMF SET notification
 * only when eNotificationRequired reports listeners. The class is abstract, so concrete controls
 * extend it and number their own features from 13.
 */
package org.d2002.mytrain.cube.cabview.model.Cabview.impl;

import java.util.Collection;

import org.d2002.mytrain.core.model.MyTrain.FileResourceDescriptor;
import org.d2002.mytrain.core.model.MyTrain.impl.IdentifiableItemImpl;
import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewPackage;
import org.d2002.mytrain.cube.cabview.model.Cabview.Control;
import org.d2002.mytrain.cube.cabview.model.Cabview.ControlStyle;
import org.d2002.mytrain.cube.cabview.model.Cabview.ControlType;
import org.d2002.mytrain.cube.cabview.model.Cabview.ControlUnit;
import org.d2002.mytrain.cube.cabview.model.Cabview.Direction;
import org.d2002.mytrain.cube.cabview.model.Cabview.ImageBound;
import org.d2002.mytrain.cube.cabview.model.Cabview.Message;
import org.d2002.mytrain.cube.cabview.model.Cabview.NumberOfFrame;
import org.d2002.mytrain.cube.cabview.model.Cabview.Orientation;
import org.d2002.mytrain.cube.cabview.model.Cabview.Value;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Control</b></em>'.
 */
public abstract class ControlImpl extends IdentifiableItemImpl implements Control {
	/**
	 * Each EDEFAULT constant is the value a feature starts with, the value eUnset restores, and
	 * the value eIsSet compares against to decide whether the feature counts as set.
	 */
	protected static final ControlUnit UNIT_EDEFAULT = ControlUnit.NONE;

	protected ControlUnit unit = UNIT_EDEFAULT;

	protected static final ControlType TYPE_EDEFAULT = ControlType.NONE;

	protected ControlType type = TYPE_EDEFAULT;

	protected static final ControlStyle STYLE_EDEFAULT = ControlStyle.NONE;

	protected ControlStyle style = STYLE_EDEFAULT;

	protected static final int MOUSE_CONTROL_EDEFAULT = 0;

	protected int mouseControl = MOUSE_CONTROL_EDEFAULT;

	/**
	 * Contained single child with feature id 5. It is null until set, and it is changed only
	 * through setPosition or basicSetPosition so that the child's container link stays consistent.
	 */
	protected ImageBound position;

	protected ImageBound imageSize;

	protected static final Orientation ORIENTATION_EDEFAULT = Orientation.HORIZONTAL;

	protected Orientation orientation = ORIENTATION_EDEFAULT;

	protected static final Direction DIRECTION_EDEFAULT = Direction.NORMAL;

	protected Direction direction = DIRECTION_EDEFAULT;

	protected NumberOfFrame frame;

	/**
	 * Created lazily by getValue, so a null field means the list has not been touched yet and
	 * counts as empty in eIsSet.
	 */
	protected EList<Value> value;

	protected EList<Message> importMessage;

	/**
	 * Non-containment reference with feature id 12. It may hold an unresolved proxy until
	 * getACEFile resolves it.
	 */
	protected FileResourceDescriptor aceFile;

	/**
	 * The protected constructor keeps creation inside the package or subclasses. The class is
	 * abstract in any case.
	 */
	protected ControlImpl() {
		super();
	}

	/**
	 * Returns the metaclass that the reflective EMF machinery uses to look up feature ids for this
	 * object.
	 */
	@Override
	protected EClass eStaticClass() {
		return CabviewPackage.Literals.CONTROL;
	}

	public ControlUnit getUnit() {
		return unit;
	}

	/**
	 * A null value is stored as the default, so the field is never null.
	 */
	public void setUnit(ControlUnit newUnit) {
		ControlUnit oldUnit = unit;
		unit = newUnit == null ? UNIT_EDEFAULT : newUnit;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldUnit, unit));
	}

	public ControlType getType() {
		return type;
	}

	/**
	 * A null value is stored as the default, so the field is never null.
	 */
	public void setType(ControlType newType) {
		ControlType oldType = type;
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldType, type));
	}

	public ControlStyle getStyle() {
		return style;
	}

	/**
	 * A null value is stored as the default, so the field is never null.
	 */
	public void setStyle(ControlStyle newStyle) {
		ControlStyle oldStyle = style;
		style = newStyle == null ? STYLE_EDEFAULT : newStyle;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldStyle, style));
	}

	public int getMouseControl() {
		return mouseControl;
	}

	/**
	 * No range check is applied, so any int is stored. A SET notification is sent even when the
	 * value does not change.
	 */
	public void setMouseControl(int newMouseControl) {
		int oldMouseControl = mouseControl;
		mouseControl = newMouseControl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldMouseControl, mouseControl));
	}

	public ImageBound getPosition() {
		return position;
	}

	/**
	 * Only swaps the field and queues a notification onto msgs, creating the chain when msgs is
	 * null. It does not touch the container links of the old or new child, so callers that have
	 * already handled those links (setPosition, eInverseRemove) use it.
	 */
	public NotificationChain basicSetPosition(ImageBound newPosition, NotificationChain msgs) {
		ImageBound oldPosition = position;
		position = newPosition;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 5, oldPosition, newPosition);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setPosition(ImageBound newPosition) {
		// The change goes through only when a different object is given. Passing the current
		// object instead sends a SET notification whose old and new values are the same object.
		if (newPosition != position) {
			NotificationChain msgs = null;
			// Detaching the old child first and then attaching the new one keeps each child held
			// by one container at a time. Both steps add their notifications to the same chain.
			if (position != null)
				msgs = ((InternalEObject)position).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			if (newPosition != null)
				msgs = ((InternalEObject)newPosition).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			msgs = basicSetPosition(newPosition, msgs);
			// All queued notifications, for the old child, the new child and this field, are sent
			// together only after the state is fully updated.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, newPosition, newPosition));
	}

	public ImageBound getImageSize() {
		return imageSize;
	}

	/**
	 * Follows the same pattern as basicSetPosition, for the image-size child with feature id 6.
	 */
	public NotificationChain basicSetImageSize(ImageBound newImageSize, NotificationChain msgs) {
		ImageBound oldImageSize = imageSize;
		imageSize = newImageSize;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 6, oldImageSize, newImageSize);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Follows the same detach, attach, swap and dispatch sequence as setPosition, using feature id
	 * 6.
	 */
	public void setImageSize(ImageBound newImageSize) {
		if (newImageSize != imageSize) {
			NotificationChain msgs = null;
			if (imageSize != null)
				msgs = ((InternalEObject)imageSize).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
			if (newImageSize != null)
				msgs = ((InternalEObject)newImageSize).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
			msgs = basicSetImageSize(newImageSize, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, newImageSize, newImageSize));
	}

	public Orientation getOrientation() {
		return orientation;
	}

	/**
	 * A null value is stored as the default, so the field is never null.
	 */
	public void setOrientation(Orientation newOrientation) {
		Orientation oldOrientation = orientation;
		orientation = newOrientation == null ? ORIENTATION_EDEFAULT : newOrientation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldOrientation, orientation));
	}

	public Direction getDirection() {
		return direction;
	}

	/**
	 * A null value is stored as the default, so the field is never null.
	 */
	public void setDirection(Direction newDirection) {
		Direction oldDirection = direction;
		direction = newDirection == null ? DIRECTION_EDEFAULT : newDirection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldDirection, direction));
	}

	public NumberOfFrame getFrame() {
		return frame;
	}

	public NotificationChain basicSetFrame(NumberOfFrame newFrame, NotificationChain msgs) {
		NumberOfFrame oldFrame = frame;
		frame = newFrame;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldFrame, newFrame);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Follows the setPosition pattern for the frame child with feature id 9.
	 */
	public void setFrame(NumberOfFrame newFrame) {
		if (newFrame != frame) {
			NotificationChain msgs = null;
			if (frame != null)
				msgs = ((InternalEObject)frame).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			if (newFrame != null)
				msgs = ((InternalEObject)newFrame).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			msgs = basicSetFrame(newFrame, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, newFrame, newFrame));
	}

	/**
	 * The containment list is bound to this object with feature id 10. Adding a Value makes this
	 * control its container.
	 */
	public EList<Value> getValue() {
		if (value == null) {
			value = new EObjectContainmentEList<Value>(Value.class, this, 10);
		}
		return value;
	}

	/**
	 * Lazily created containment list with feature id 11, which works the same way as getValue.
	 */
	public EList<Message> getImportMessage() {
		if (importMessage == null) {
			importMessage = new EObjectContainmentEList<Message>(Message.class, this, 11);
		}
		return importMessage;
	}

	/**
	 * When the stored reference is a proxy, it is resolved and the resolved object replaces the
	 * field. If resolution yields a different object, a RESOLVE notification is sent; later calls
	 * then return the stored object directly.
	 */
	public FileResourceDescriptor getACEFile() {
		if (aceFile != null && aceFile.eIsProxy()) {
			InternalEObject oldACEFile = (InternalEObject)aceFile;
			aceFile = (FileResourceDescriptor)eResolveProxy(oldACEFile);
			if (aceFile != oldACEFile) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 12, oldACEFile, aceFile));
			}
		}
		return aceFile;
	}

	/**
	 * Returns the stored reference without resolving it, so the result may be an unresolved proxy.
	 */
	public FileResourceDescriptor basicGetACEFile() {
		return aceFile;
	}

	/**
	 * Because the reference is not a containment, no container bookkeeping is done here. Only the
	 * field and its notification change.
	 */
	public void setACEFile(FileResourceDescriptor newACEFile) {
		FileResourceDescriptor oldACEFile = aceFile;
		aceFile = newACEFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldACEFile, aceFile));
	}

	/**
	 * Called when a contained child is detached, for example when it moves to another container.
	 * The matching field is cleared, or the child is taken out of its list, without calling back
	 * into the child.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 5:
				return basicSetPosition(null, msgs);
			case 6:
				return basicSetImageSize(null, msgs);
			case 9:
				return basicSetFrame(null, msgs);
			case 10:
				return ((InternalEList<?>)getValue()).basicRemove(otherEnd, msgs);
			case 11:
				return ((InternalEList<?>)getImportMessage()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * For id 4 the int is boxed to an Integer. For id 12 the resolve flag chooses between the
	 * resolving and the raw getter.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getUnit();
			case 2:
				return getType();
			case 3:
				return getStyle();
			case 4:
				return getMouseControl();
			case 5:
				return getPosition();
			case 6:
				return getImageSize();
			case 7:
				return getOrientation();
			case 8:
				return getDirection();
			case 9:
				return getFrame();
			case 10:
				return getValue();
			case 11:
				return getImportMessage();
			case 12:
				if (resolve) return getACEFile();
				return basicGetACEFile();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * For id 4, newValue must be a non-null Integer because it is unboxed. For ids 10 and 11, the
	 * list contents are replaced by clearing the list and then adding all elements of the given
	 * collection.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setUnit((ControlUnit)newValue);
				return;
			case 2:
				setType((ControlType)newValue);
				return;
			case 3:
				setStyle((ControlStyle)newValue);
				return;
			case 4:
				setMouseControl((Integer)newValue);
				return;
			case 5:
				setPosition((ImageBound)newValue);
				return;
			case 6:
				setImageSize((ImageBound)newValue);
				return;
			case 7:
				setOrientation((Orientation)newValue);
				return;
			case 8:
				setDirection((Direction)newValue);
				return;
			case 9:
				setFrame((NumberOfFrame)newValue);
				return;
			case 10:
				getValue().clear();
				getValue().addAll((Collection<? extends Value>)newValue);
				return;
			case 11:
				getImportMessage().clear();
				getImportMessage().addAll((Collection<? extends Message>)newValue);
				return;
			case 12:
				setACEFile((FileResourceDescriptor)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Restores each feature to its EDEFAULT constant or to null, and empties the lists. Afterwards
	 * eIsSet returns false for that id.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setUnit(UNIT_EDEFAULT);
				return;
			case 2:
				setType(TYPE_EDEFAULT);
				return;
			case 3:
				setStyle(STYLE_EDEFAULT);
				return;
			case 4:
				setMouseControl(MOUSE_CONTROL_EDEFAULT);
				return;
			case 5:
				setPosition((ImageBound)null);
				return;
			case 6:
				setImageSize((ImageBound)null);
				return;
			case 7:
				setOrientation(ORIENTATION_EDEFAULT);
				return;
			case 8:
				setDirection(DIRECTION_EDEFAULT);
				return;
			case 9:
				setFrame((NumberOfFrame)null);
				return;
			case 10:
				getValue().clear();
				return;
			case 11:
				getImportMessage().clear();
				return;
			case 12:
				setACEFile((FileResourceDescriptor)null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Enum features are compared by identity with their defaults. Since the enum setters store
	 * null as the default, setting one to null also makes this return false.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return unit != UNIT_EDEFAULT;
			case 2:
				return type != TYPE_EDEFAULT;
			case 3:
				return style != STYLE_EDEFAULT;
			case 4:
				return mouseControl != MOUSE_CONTROL_EDEFAULT;
			case 5:
				return position != null;
			case 6:
				return imageSize != null;
			case 7:
				return orientation != ORIENTATION_EDEFAULT;
			case 8:
				return direction != DIRECTION_EDEFAULT;
			case 9:
				return frame != null;
			case 10:
				// A list that was never created and an empty list both count as unset.
				return value != null && !value.isEmpty();
			case 11:
				return importMessage != null && !importMessage.isEmpty();
			case 12:
				return aceFile != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Only attribute values are appended, not contained children, lists or the ACE reference. A
	 * proxy prints just the superclass text.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (unit: ");
		result.append(unit);
		result.append(", type: ");
		result.append(type);
		result.append(", style: ");
		result.append(style);
		result.append(", mouseControl: ");
		result.append(mouseControl);
		result.append(", orientation: ");
		result.append(orientation);
		result.append(", direction: ");
		result.append(direction);
		result.append(')');
		return result.toString();
	}

} //ControlImpl
