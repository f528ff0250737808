/*
 * Stores one report line as three attributes: a text, a date and a type. Each setter fires an EMF
 * SET notification carrying the old and new value. The reflective eGet, eSet and eUnset switches
 * delegate to the typed getters and setters, so typed and reflective changes notify the same way.
 * eIsSet compares each field with its default, and toString lists the three values unless the
 * object is an unresolved proxy.
 */
package org.d2002.mytrain.core.model.MyTrain.impl;

import java.util.Date;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.d2002.mytrain.core.model.MyTrain.ReportEntry;
import org.d2002.mytrain.core.model.MyTrain.ReportEntryType;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class ReportEntryImpl extends EObjectImpl implements ReportEntry {
	protected static final String TEXT_EDEFAULT = null;

	protected String text = TEXT_EDEFAULT;

	protected static final Date DATE_EDEFAULT = null;

	protected Date date = DATE_EDEFAULT;

	/**
	 * Type is never null, because both the field initializer and setType fall back to this
	 * literal.
	 */
	protected static final ReportEntryType TYPE_EDEFAULT = ReportEntryType.DEFAULT;

	protected ReportEntryType type = TYPE_EDEFAULT;

	protected ReportEntryImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MyTrainPackage.Literals.REPORT_ENTRY;
	}

	@Override
	public String getText() {
		return text;
	}

	@Override
	public void setText(String newText) {
		String oldText = text;
		text = newText;
		// Skipped when no adapter is listening, so a plain set then costs only the assignment.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MyTrainPackage.REPORT_ENTRY__TEXT, oldText, text));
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
			eNotify(new ENotificationImpl(this, Notification.SET, MyTrainPackage.REPORT_ENTRY__DATE, oldDate, date));
	}

	@Override
	public ReportEntryType getType() {
		return type;
	}

	@Override
	public void setType(ReportEntryType newType) {
		ReportEntryType oldType = type;
		// A null argument is stored as DEFAULT, so setType(null) acts like an unset, and the
		// notification carries DEFAULT as the new value.
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MyTrainPackage.REPORT_ENTRY__TYPE, oldType, type));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case MyTrainPackage.REPORT_ENTRY__TEXT:
				return getText();
			case MyTrainPackage.REPORT_ENTRY__DATE:
				return getDate();
			case MyTrainPackage.REPORT_ENTRY__TYPE:
				return getType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case MyTrainPackage.REPORT_ENTRY__TEXT:
				setText((String)newValue);
				return;
			case MyTrainPackage.REPORT_ENTRY__DATE:
				setDate((Date)newValue);
				return;
			case MyTrainPackage.REPORT_ENTRY__TYPE:
				setType((ReportEntryType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			// Each branch goes through its setter, so unsetting also fires a SET notification with
			// the previous value as old value.
			case MyTrainPackage.REPORT_ENTRY__TEXT:
				setText(TEXT_EDEFAULT);
				return;
			case MyTrainPackage.REPORT_ENTRY__DATE:
				setDate(DATE_EDEFAULT);
				return;
			case MyTrainPackage.REPORT_ENTRY__TYPE:
				setType(TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case MyTrainPackage.REPORT_ENTRY__TEXT:
				// With a null default this reduces to text != null, so an empty string still
				// counts as set.
				return TEXT_EDEFAULT == null ? text != null : !TEXT_EDEFAULT.equals(text);
			case MyTrainPackage.REPORT_ENTRY__DATE:
				return DATE_EDEFAULT == null ? date != null : !DATE_EDEFAULT.equals(date);
			case MyTrainPackage.REPORT_ENTRY__TYPE:
				// Identity comparison suffices because enum literals are singletons, so only a
				// non-DEFAULT type reads as set.
				return type != TYPE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, and its attribute fields are not read.
		if (eIsProxy()) return super.toString();

		// Example: text "late" and no date give the superclass text, then " (text: late, date:
		// null, type: ", the type literal and a closing parenthesis.
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (text: ");
		result.append(text);
		result.append(", date: ");
		result.append(date);
		result.append(", type: ");
		result.append(type);
		result.append(')');
		return result.toString();
	}
}
