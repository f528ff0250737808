/*
 * Holds three ints, total, column and row, all defaulting to 0, with typed accessors and
 * reflective access by feature IDs 0, 1 and 2. The code keeps no link between them: total is not
 * checked against column times row, so total 10 with 3 columns and 4 rows is stored as is. Each
 * setter notifies any attached listeners of the old and new value.
 */
package org.d2002.mytrain.cube.cabview.model.Cabview.impl;

import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewPackage;
import org.d2002.mytrain.cube.cabview.model.Cabview.NumberOfFrame;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>Number Of Frame</b></em>'.
 */
public class NumberOfFrameImpl extends MinimalEObjectImpl.Container implements NumberOfFrame {
	protected static final int TOTAL_EDEFAULT = 0;

	protected int total = TOTAL_EDEFAULT;

	protected static final int COLUMN_EDEFAULT = 0;

	protected int column = COLUMN_EDEFAULT;

	protected static final int ROW_EDEFAULT = 0;

	protected int row = ROW_EDEFAULT;

	protected NumberOfFrameImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CabviewPackage.Literals.NUMBER_OF_FRAME;
	}

	public int getTotal() {
		return total;
	}

	/**
	 * No range or sign check is made; any int is stored and reported.
	 */
	public void setTotal(int newTotal) {
		int oldTotal = total;
		total = newTotal;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldTotal, total));
	}

	public int getColumn() {
		return column;
	}

	public void setColumn(int newColumn) {
		int oldColumn = column;
		column = newColumn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldColumn, column));
	}

	public int getRow() {
		return row;
	}

	public void setRow(int newRow) {
		int oldRow = row;
		row = newRow;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldRow, row));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getTotal();
			case 1:
				return getColumn();
			case 2:
				return getRow();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// Integer unboxing here needs a non-null value.
				setTotal((Integer)newValue);
				return;
			case 1:
				setColumn((Integer)newValue);
				return;
			case 2:
				setRow((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Resets through the setter, so a notification is sent just as for an explicit set
				// to 0.
				setTotal(TOTAL_EDEFAULT);
				return;
			case 1:
				setColumn(COLUMN_EDEFAULT);
				return;
			case 2:
				setRow(ROW_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Differs-from-default test, so a total of 0 is reported as unset.
				return total != TOTAL_EDEFAULT;
			case 1:
				return column != COLUMN_EDEFAULT;
			case 2:
				return row != ROW_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// After the inherited text, e.g. total 8, column 4, row 2 prints " (total: 8, column: 4,
		// row: 2)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (total: ");
		result.append(total);
		result.append(", column: ");
		result.append(column);
		result.append(", row: ");
		result.append(row);
		result.append(')');
		return result.toString();
	}

} //NumberOfFrameImpl
