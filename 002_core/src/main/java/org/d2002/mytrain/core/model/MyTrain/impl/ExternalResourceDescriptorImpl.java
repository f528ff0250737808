/*
 * Describes an external resource as an identifiable item with category, name and path strings,
 * integer width and height, and a date. Each setter stores its value and sends a SET notification
 * with the old and new value to listening adapters. The eGet, eSet, eUnset and eIsSet switches
 * expose these six attributes by feature ID and defer any other ID to IdentifiableItemImpl, so
 * subclasses inherit the same reflective behavior. Here category is a plain string attribute, not
 * a container link.
 */
package org.d2002.mytrain.core.model.MyTrain.impl;

import java.util.Date;
import org.d2002.mytrain.core.model.MyTrain.ExternalResourceDescriptor;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class ExternalResourceDescriptorImpl extends IdentifiableItemImpl implements ExternalResourceDescriptor {
	protected static final String CATEGORY_EDEFAULT = null;

	protected String category = CATEGORY_EDEFAULT;

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final String PATH_EDEFAULT = null;

	protected String path = PATH_EDEFAULT;

	/**
	 * Width and height default to 0, so eIsSet cannot tell an explicit 0 from a value never set:
	 * setWidth(640) makes the feature set, and setWidth(0) makes it unset again.
	 */
	protected static final int WIDTH_EDEFAULT = 0;

	protected int width = WIDTH_EDEFAULT;

	protected static final int HEIGHT_EDEFAULT = 0;

	protected int height = HEIGHT_EDEFAULT;

	/**
	 * The setter stores the Date reference as given, so later changes made to that same Date
	 * object show here without a notification.
	 */
	protected static final Date DATE_EDEFAULT = null;

	protected Date date = DATE_EDEFAULT;

	/**
	 * Protected, so direct construction is limited to subclasses such as
	 * FileResourceDescriptorImpl and to this package.
	 */
	protected ExternalResourceDescriptorImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MyTrainPackage.Literals.EXTERNAL_RESOURCE_DESCRIPTOR;
	}

	@Override
	public String getCategory() {
		return category;
	}

	@Override
	public void setCategory(String newCategory) {
		String oldCategory = category;
		category = newCategory;
		// The event carries both values so a listener can compare them.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR__CATEGORY, oldCategory, category));
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR__NAME, oldName, name));
	}

	@Override
	public String getPath() {
		return path;
	}

	@Override
	public void setPath(String newPath) {
		String oldPath = path;
		path = newPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR__PATH, oldPath, path));
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public void setWidth(int newWidth) {
		int oldWidth = width;
		width = newWidth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR__WIDTH, oldWidth, width));
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public void setHeight(int newHeight) {
		int oldHeight = height;
		height = newHeight;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR__HEIGHT, oldHeight, height));
	}

	@Override
	public Date getDate() {
		return date;
	}

	@Override
	public void setDate(Date newDate) {
		Date oldDate = date;
		date = newDate;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR__DATE, oldDate, date));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR__CATEGORY:
				return getCategory();
			case MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR__NAME:
				return getName();
			case MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR__PATH:
				return getPath();
			case MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR__WIDTH:
				// int values come back boxed as Integer for the reflective result.
				return getWidth();
			case MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR__HEIGHT:
				return getHeight();
			case MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR__DATE:
				return getDate();
		}
		// Other IDs, including inherited ones, are resolved by IdentifiableItemImpl.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR__CATEGORY:
				setCategory((String)newValue);
				return;
			case MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR__NAME:
				setName((String)newValue);
				return;
			case MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR__PATH:
				setPath((String)newValue);
				return;
			case MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR__WIDTH:
				// newValue must be a non-null Integer; null fails with NullPointerException on
				// unboxing, and another type fails with ClassCastException.
				setWidth((Integer)newValue);
				return;
			case MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR__HEIGHT:
				setHeight((Integer)newValue);
				return;
			case MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR__DATE:
				setDate((Date)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR__CATEGORY:
				// Unset goes through the setters with the defaults, so a notification is still
				// sent and eIsSet then returns false.
				setCategory(CATEGORY_EDEFAULT);
				return;
			case MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR__NAME:
				setName(NAME_EDEFAULT);
				return;
			case MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR__PATH:
				setPath(PATH_EDEFAULT);
				return;
			case MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR__WIDTH:
				setWidth(WIDTH_EDEFAULT);
				return;
			case MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR__HEIGHT:
				setHeight(HEIGHT_EDEFAULT);
				return;
			case MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR__DATE:
				setDate(DATE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR__CATEGORY:
				// With null defaults, these string and date checks reduce to non-null tests.
				return CATEGORY_EDEFAULT == null ? category != null : !CATEGORY_EDEFAULT.equals(category);
			case MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR__PATH:
				return PATH_EDEFAULT == null ? path != null : !PATH_EDEFAULT.equals(path);
			case MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR__WIDTH:
				return width != WIDTH_EDEFAULT;
			case MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR__HEIGHT:
				return height != HEIGHT_EDEFAULT;
			case MyTrainPackage.EXTERNAL_RESOURCE_DESCRIPTOR__DATE:
				return DATE_EDEFAULT == null ? date != null : !DATE_EDEFAULT.equals(date);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Unresolved proxies skip the attribute list and print only the base text.
		if (eIsProxy()) return super.toString();

		// The result is the superclass text followed by the six attributes in parentheses.
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (category: ");
		result.append(category);
		result.append(", name: ");
		result.append(name);
		result.append(", path: ");
		result.append(path);
		result.append(", width: ");
		result.append(width);
		result.append(", height: ");
		result.append(height);
		result.append(", date: ");
		result.append(date);
		result.append(')');
		return result.toString();
	}
}
