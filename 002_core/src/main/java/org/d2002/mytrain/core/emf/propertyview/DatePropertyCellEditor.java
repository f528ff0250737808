/*
 * Provides a dialog cell editor for single-valued attributes whose type's instance class is
 * exactly java.util.Date. Pressing the cell's button opens a DateDialog seeded with the current
 * value, or with the present time when the value is not a Date. The dialog shows a calendar and a
 * time widget, and on OK rebuilds a Date from them. The openDialogBox method returns that Date, or
 * null when the dialog is cancelled.
 */
package org.d2002.mytrain.core.emf.propertyview;

import java.util.Calendar;
import java.util.Date;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Shell;

/**
 * Property editor of a date attribute: a button opens a dialog with a calendar and a time.
 */
public class DatePropertyCellEditor extends CustomizedPropertyCellEditor {

	public DatePropertyCellEditor() {
	}

	@Override
	public boolean isApplicable(Object object, IItemPropertyDescriptor descriptor) {
		Object feature = descriptor.getFeature(object);
		// The class must be exactly Date, so a subclass of Date is not accepted; multi-valued
		// attributes are also excluded.
		return feature instanceof EAttribute && !((EAttribute) feature).isMany()
				&& ((EAttribute) feature).getEAttributeType().getInstanceClass() == Date.class;
	}

	@Override
	public CellEditor createPropertyEditor(Composite parent, Object object, IItemPropertyDescriptor descriptor) {
		return new DialogCellEditor(parent) {
			@Override
			protected Object openDialogBox(Control cellEditorWindow) {
				Object current = getValue();
				// For example, an unset attribute gives null here, and the dialog then opens on
				// the current date and time.
				DateDialog dialog = new DateDialog(cellEditorWindow.getShell(), current instanceof Date ? (Date) current : new Date());
				// The date field is only replaced in buttonPressed on OK, so the seed value is
				// never returned by itself.
				return dialog.open() == Dialog.OK ? dialog.date : null;
			}
		};
	}

	private static class DateDialog extends Dialog {
		private Date date;
		private DateTime calendar;
		private DateTime time;

		DateDialog(Shell parentShell, Date date) {
			super(parentShell);
			this.date = date;
		}

		@Override
		protected Control createDialogArea(Composite parent) {
			Composite area = (Composite) super.createDialogArea(parent);
			area.setLayout(new GridLayout(1, false));
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			calendar = new DateTime(area, SWT.CALENDAR);
			// Calendar.MONTH is zero-based, as DateTime.setDate expects, so no offset is added;
			// March is 2 in both.
			calendar.setDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
			time = new DateTime(area, SWT.TIME);
			time.setTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
			return area;
		}

		@Override
		protected void buttonPressed(int buttonId) {
			if (buttonId == IDialogConstants.OK_ID) {
				Calendar c = Calendar.getInstance();
				// clear() zeroes the milliseconds and other fields, so only the six values set
				// next define the result.
				c.clear();
				c.set(calendar.getYear(), calendar.getMonth(), calendar.getDay(), time.getHours(), time.getMinutes(), time.getSeconds());
				date = c.getTime();
			}
			// Called after the date is read, because the base handling closes the dialog and
			// disposes the widgets read above.
			super.buttonPressed(buttonId);
		}
	}
}
