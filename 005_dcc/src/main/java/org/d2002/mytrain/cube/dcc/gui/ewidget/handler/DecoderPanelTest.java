/*
 * Drives functions F0 to F4 of the decoder held by the inherited binder through five toggle
 * buttons. A click asks the decoder's controller to toggle its function, then redraws every button
 * from the decoder's function state. The binder also redraws them whenever that state changes. Bit
 * i of the state is the state of function i.
 */
package org.d2002.mytrain.cube.dcc.gui.ewidget.handler;

import org.d2002.mytrain.core.emf.ewidget.binder.BinderGUI;
import org.d2002.mytrain.core.emf.ewidget.binder.BinderMonoFeature;
import org.d2002.mytrain.core.emf.ewidget.widget.EObjectBindedComposite;
import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.mytrain.cube.dcc.Activator;
import org.d2002.mytrain.cube.dcc.controller.decoder.DecoderController;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.swt.widget.steelseries4rap.SteelButton;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Quick test of the decoder: one toggle button for each of the functions F0 (lights) to F4. It is
 * the only panel of the small handler.
 */
public class DecoderPanelTest extends EObjectBindedComposite<Decoder> implements IDecoderPanel {

	private static final int FUNCTION_COUNT = 5;

	private final SteelButton[] buttons = new SteelButton[FUNCTION_COUNT];

	public DecoderPanelTest(Composite parent, int style) {
		super(parent, style);
		setLayout(new GridLayout(FUNCTION_COUNT, true));

		for (int i = 0; i < FUNCTION_COUNT; i++) {
			final int function = i;
			buttons[i] = new SteelButton(this, SWT.TOGGLE);
			GridData gd_button = new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1);
			gd_button.heightHint = 32;
			buttons[i].setLayoutData(gd_button);
			// Function 0 is labelled FL and the others by their number.
			buttons[i].setText(i == 0 ? "FL" : "F" + i);
			buttons[i].addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					Decoder decoder = getBinder().getEValue();
					try {
						// The controller for this decoder comes from FactoryManager.getInstance().
						// Any failure is shown in an error box, and the buttons are still
						// refreshed below.
						DecoderController controller = (DecoderController) FactoryManager.getInstance().getController(decoder, true);
						controller.toggleFunction(function);
					} catch (Throwable ex) {
						Activator.logger.openErrorBox(ex);
					}
					// The button shows the state the decoder has, whether the command went through
					// or not.
					updateButtons(decoder == null ? null : decoder.getFunctionState());
				}
			});
		}

		new BinderMonoFeature<Decoder, Integer>((BinderGUI<?>) getBinder(), Cube_dccPackage.Literals.DECODER__FUNCTION_STATE) {
			@Override
			protected void notifyValueChangedGUI(Integer value) {
				updateButtons(value);
			}
		};
	}

	/**
	 * A null state (no decoder) disables the buttons.
	 */
	private void updateButtons(Integer functionState) {
		// State 5 (binary 00101) selects FL and F2 and leaves F1, F3 and F4 off.
		for (int i = 0; i < FUNCTION_COUNT; i++) {
			if (!buttons[i].isDisposed()) {
				buttons[i].setEnabled(functionState != null);
				buttons[i].setSelected(functionState != null && (functionState & (1 << i)) != 0);
			}
		}
	}

	@Override
	public boolean notifyJoystickChange(SelectionEvent e) {
		return true;
	}

	@Override
	public void notifyShow() {
	}

	@Override
	public void notifyHide() {
	}
}
