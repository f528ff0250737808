/*
 * Edits one ConfigurationVariable held by the inherited binder and given through setCv. The
 * decimal text and the eight bit check boxes both write the CV's value, and each box sets or
 * clears one bit of it. Every change the binder reports on the CV runs updateValues. That method
 * refreshes the number, the decoder value, the status, the error and the check state of the boxes,
 * so the two views of the value stay in step. The constructor builds the widgets once, and after
 * that only their contents change.
 */
package org.d2002.mytrain.cube.dcc.gui.ewidget;

import org.d2002.mytrain.core.emf.ewidget.ETextInteger;
import org.d2002.mytrain.core.emf.ewidget.binder.BinderGUI;
import org.d2002.mytrain.core.emf.ewidget.binder.BinderMultiFeature;
import org.d2002.mytrain.core.emf.ewidget.widget.EObjectBindedComposite;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.ConfigurationVariable;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccPackage;
import org.d2002.util.misc.FontHelper;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Editor of one CV: its value in decimal and bit by bit, with the value read from the decoder, the
 * status and the last read/write error. The CV is given by setCv.
 */
public class EDecoderCVEditor extends EObjectBindedComposite<ConfigurationVariable> {

	/**
	 * The field initialiser runs before the constructor body, so the editor must be created on the
	 * UI thread for Display.getCurrent() to return a display. The dispose listener below releases
	 * the toolkit together with the editor.
	 */
	private final FormToolkit toolkit = new FormToolkit(Display.getCurrent());

	private Label lblNumber;
	private ETextInteger txtValue;
	/**
	 * Indexed by bit number, not by screen order: btnBits[0] is the least significant bit, though
	 * it is drawn last.
	 */
	private Button[] btnBits = new Button[8];
	private Label lblDecoderValue;
	private Label lblStatus;
	private Label lblError;

	public EDecoderCVEditor(Composite parent, int style) {
		super(parent, style);
		addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				toolkit.dispose();
			}
		});
		toolkit.adapt(this);
		setLayout(new GridLayout(2, false));

		lblNumber = new Label(this, SWT.NONE);
		lblNumber.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		toolkit.adapt(lblNumber, true, true);
		FontHelper.modifyFont(lblNumber, SWT.BOLD, null, null, null);

		createCaption("Valeur :");
		txtValue = new ETextInteger(this, SWT.BORDER, Cube_dccPackage.Literals.CONFIGURATION_VARIABLE__VALUE);
		GridData gd_txtValue = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_txtValue.widthHint = 64;
		txtValue.setLayoutData(gd_txtValue);
		toolkit.adapt(txtValue, true, true);

		createCaption("Bits :");
		Composite cmpBits = new Composite(this, SWT.NONE);
		toolkit.adapt(cmpBits);
		GridLayout gl_cmpBits = new GridLayout(8, true);
		gl_cmpBits.marginWidth = 0;
		cmpBits.setLayout(gl_cmpBits);
		// Bit 7 first, as the value is written.
		for (int i = 7; i >= 0; i--) {
			final int bit = i;
			btnBits[i] = new Button(cmpBits, SWT.CHECK);
			btnBits[i].setToolTipText("Bit " + i);
			toolkit.adapt(btnBits[i], true, true);
			btnBits[i].addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					ConfigurationVariable cv = getBinder().getEValue();
					if (cv != null) {
						// Changes only the chosen bit of the current value. With value 5 (binary
						// 101), checking bit 1 gives 5 | 2 = 7, and unchecking bit 2 gives 5 & ~4
						// = 1.
						cv.setValue(btnBits[bit].getSelection() ? cv.getValue() | (1 << bit) : cv.getValue() & ~(1 << bit));
					}
				}
			});
		}

		createCaption("D\u00E9codeur :");
		lblDecoderValue = createValueLabel();

		createCaption("Etat :");
		lblStatus = createValueLabel();

		createCaption("Erreur :");
		lblError = createValueLabel();

		// The status is computed from the other features: every change of the CV redraws all.
		new BinderMultiFeature<ConfigurationVariable>((BinderGUI<?>) getBinder()) {
			@Override
			protected void notifyValueChangedGUI(EStructuralFeature feature) {
				updateValues();
			}
		};
	}

	public void setCv(ConfigurationVariable cv) {
		getBinder().setModel(cv);
	}

	private void createCaption(String text) {
		Label label = new Label(this, SWT.NONE);
		label.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
		toolkit.adapt(label, true, true);
		label.setText(text);
	}

	private Label createValueLabel() {
		Label label = new Label(this, SWT.NONE);
		GridData gd_label = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		gd_label.widthHint = 128;
		label.setLayoutData(gd_label);
		toolkit.adapt(label, true, true);
		return label;
	}

	/**
	 * With no CV, the number label falls back to CV alone, the other labels are emptied, and the
	 * bit boxes are disabled and cleared.
	 */
	private void updateValues() {
		ConfigurationVariable cv = getBinder().getEValue();
		if (cv == null) {
			lblNumber.setText("CV");
			lblDecoderValue.setText("");
			lblStatus.setText("");
			lblError.setText("");
		} else {
			lblNumber.setText("CV " + cv.getNumber());
			// A negative decoder value, -1 while unknown, is shown as a question mark.
			lblDecoderValue.setText(cv.getDecoderValue() < 0 ? "?" : Integer.toString(cv.getDecoderValue()));
			lblStatus.setText(cv.getStatus().getLiteral());
			lblError.setText(cv.getRWException() == null ? "" : cv.getRWException());
		}
		for (int i = 0; i < 8; i++) {
			btnBits[i].setEnabled(cv != null);
			// Setting a button's selection from code raises no selection event in SWT, so this
			// refresh does not write the value back through the bit listeners. For value 129
			// (0x81), only bits 0 and 7 are checked.
			btnBits[i].setSelection(cv != null && (cv.getValue() & (1 << i)) != 0);
		}
	}
}
