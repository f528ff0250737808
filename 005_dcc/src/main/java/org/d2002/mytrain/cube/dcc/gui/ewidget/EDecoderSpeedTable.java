/*
 * Edits the speed table of the decoder held by the inherited binder: a check box for the attribute
 * that turns the table on, then one text per step. The step texts are bound not to the decoder but
 * each to one of its ConfigurationVariables. When the binder's decoder changes, the listener gives
 * text i the CV numbered FIRST_STEP_CV + i. The reset button hands the work to an action of the
 * decoder's controller and shows any failure in an error box.
 */
package org.d2002.mytrain.cube.dcc.gui.ewidget;

import org.d2002.mytrain.core.emf.ewidget.EButtonBoolean;
import org.d2002.mytrain.core.emf.ewidget.ETextInteger;
import org.d2002.mytrain.core.emf.ewidget.binder.IBinder;
import org.d2002.mytrain.core.emf.ewidget.binder.IBinderAdpater;
import org.d2002.mytrain.core.emf.ewidget.widget.EObjectBindedComposite;
import org.d2002.mytrain.cube.dcc.Activator;
import org.d2002.mytrain.cube.dcc.controller.decoder.DecoderController;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.impl.DecoderImpl;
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
 * Speed table of the bound decoder: whether the decoder uses it (CV29) and the 28 steps, CV67 to
 * CV94, with the reset of the steps to a straight line.
 */
public class EDecoderSpeedTable extends EObjectBindedComposite<Decoder> {

	/**
	 * Steps are numbered 1 to 28 on screen and map to CV67 to CV94, so step n is CV 66 + n.
	 */
	private static final int STEP_COUNT = 28;
	private static final int FIRST_STEP_CV = 67;
	/**
	 * Four steps per row, each taking two grid columns, so the 28 steps fill seven rows.
	 */
	private static final int COLUMNS = 4;

	private final FormToolkit toolkit = new FormToolkit(Display.getCurrent());

	private ETextInteger[] txtSteps = new ETextInteger[STEP_COUNT];

	public EDecoderSpeedTable(Composite parent, int style) {
		super(parent, style);
		addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				toolkit.dispose();
			}
		});
		toolkit.adapt(this);
		// Caption and value of each step, COLUMNS steps per row.
		setLayout(new GridLayout(2 * COLUMNS, false));

		EButtonBoolean btnSpeedTableEnabled = new EButtonBoolean(this, SWT.CHECK, Cube_dccPackage.Literals.DECODER__SPEED_TABLE_ENABLED);
		btnSpeedTableEnabled.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2 * COLUMNS, 1));
		toolkit.adapt(btnSpeedTableEnabled, true, true);
		btnSpeedTableEnabled.setText("Table de vitesse (CV67 \u00E0 CV94) utilis\u00E9e");

		// Row by row, so steps 1 to 4 are on the first row.
		for (int i = 0; i < STEP_COUNT; i++) {
			Label lblStep = new Label(this, SWT.NONE);
			lblStep.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
			toolkit.adapt(lblStep, true, true);
			lblStep.setText(Integer.toString(i + 1));
			lblStep.setToolTipText("Cran " + (i + 1) + " : CV" + (FIRST_STEP_CV + i));

			// Bound to the value feature of a CV, not to a decoder attribute. Its model is set
			// later by the binder listener.
			txtSteps[i] = new ETextInteger(this, SWT.BORDER, Cube_dccPackage.Literals.CONFIGURATION_VARIABLE__VALUE);
			GridData gd_txtStep = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
			gd_txtStep.widthHint = 32;
			txtSteps[i].setLayoutData(gd_txtStep);
			toolkit.adapt(txtSteps[i], true, true);
		}

		Button btnReset = new Button(this, SWT.NONE);
		btnReset.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 2 * COLUMNS, 1));
		toolkit.adapt(btnReset, true, true);
		btnReset.setText("R\u00E9initialiser les crans");
		btnReset.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Any failure is caught, Throwable included, and shown to the user so it does not
				// propagate out of the selection listener. This covers getting the controller,
				// looking up the action and running it.
				try {
					getBinder().getController(DecoderController.class).getAction(DecoderController.ACTION_RESETSPEEDTABLECV).run();
				} catch (Throwable ex) {
					Activator.logger.openErrorBox(ex);
				}
			}
		});

		// Each step text shows the CV of its step in the decoder shown.
		getBinder().addListener(new IBinderAdpater<Decoder>() {
			@Override
			public void notifyValueChanged(IBinder<Decoder> binder, Decoder oldValue, Decoder newValue) {
				for (int i = 0; i < STEP_COUNT; i++) {
					// Disposed texts are skipped, as the listener can still be called once the
					// widgets are gone.
					if (!txtSteps[i].isDisposed()) {
						// getCV is reached through DecoderImpl, so the decoder must be that
						// implementation. For i = 27, the text gets CV94.
						txtSteps[i].getBinder().setModel(newValue == null ? null : ((DecoderImpl) newValue).getCV(FIRST_STEP_CV + i));
					}
				}
			}
		});
	}
}
