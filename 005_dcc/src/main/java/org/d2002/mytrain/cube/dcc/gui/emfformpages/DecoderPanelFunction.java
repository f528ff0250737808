package org.d2002.mytrain.cube.dcc.gui.emfformpages;

import java.util.ArrayList;
import java.util.List;

import org.d2002.mytrain.core.emf.ewidget.binder.BinderGUI;
import org.d2002.mytrain.core.emf.ewidget.binder.BinderMultiFeature;
import org.d2002.mytrain.core.emf.ewidget.widget.EObjectBindedComposite;
import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.mytrain.cube.dcc.Activator;
import org.d2002.mytrain.cube.dcc.controller.decoder.DecoderController;
import org.d2002.mytrain.cube.dcc.gui.ewidget.handler.IDecoderPanel;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DccFunctionBehavior;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DecoderFunctionDescription;
import org.d2002.swt.widget.steelseries4rap.SteelButton;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Panel of the decoder handler with one button per activated function of the decoder, named as
 * the function. A TOGGLE function switches at each click; a PUSH function is on while the button is
 * pressed.
 */
public class DecoderPanelFunction extends EObjectBindedComposite<Decoder> implements IDecoderPanel {

	private static final int COLUMNS = 4;

	private final List<SteelButton> buttons = new ArrayList<SteelButton>();
	private final List<DecoderFunctionDescription> functions = new ArrayList<DecoderFunctionDescription>();

	public DecoderPanelFunction(Composite parent, int style) {
		super(parent, style);
		setLayout(new GridLayout(COLUMNS, true));

		new BinderMultiFeature<Decoder>((BinderGUI<?>) getBinder()) {
			@Override
			protected void notifyValueChangedGUI(EStructuralFeature feature) {
				if (feature == null || feature.equals(Cube_dccPackage.Literals.DECODER__FUNCTION_DESCRIPTION)) {
					buildButtons();
				} else if (feature.equals(Cube_dccPackage.Literals.DECODER__FUNCTION_STATE)) {
					updateButtons();
				}
			}
		};
	}

	/**
	 * One button per activated function description, in the order of the decoder's list.
	 */
	private void buildButtons() {
		for (Control child : getChildren()) {
			child.dispose();
		}
		buttons.clear();
		functions.clear();

		Decoder decoder = getBinder().getEValue();
		if (decoder != null) {
			for (final DecoderFunctionDescription fd : decoder.getFunctionDescription()) {
				if (!fd.isActivated()) {
					continue;
				}
				final boolean push = DccFunctionBehavior.PUSH.equals(fd.getBehavior());
				final SteelButton button = new SteelButton(this, push ? SWT.NONE : SWT.TOGGLE);
				GridData gd_button = new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1);
				gd_button.heightHint = 32;
				button.setLayoutData(gd_button);
				button.setText(fd.getName());
				button.addSelectionListener(new SelectionAdapter() {
					@Override
					public void widgetSelected(SelectionEvent e) {
						try {
							DecoderController controller = (DecoderController) FactoryManager.getInstance().getController(
									getBinder().getEValue(), true);
							if (push) {
								// A plain steel button reports the press, then the release.
								controller.turnFunction(button.isSelected(), fd.getNumber());
							} else {
								controller.toggleFunction(fd.getNumber());
							}
						} catch (Throwable ex) {
							Activator.logger.openErrorBox(ex);
						}
						updateButtons();
					}
				});
				buttons.add(button);
				functions.add(fd);
			}
		}
		updateButtons();
		layout(true);
	}

	/**
	 * Toggle buttons show the state of their function in the decoder.
	 */
	private void updateButtons() {
		Decoder decoder = getBinder().getEValue();
		for (int i = 0; i < buttons.size(); i++) {
			SteelButton button = buttons.get(i);
			if (decoder != null && !button.isDisposed() && button.isToggle()) {
				button.setSelected((decoder.getFunctionState() & (1 << functions.get(i).getNumber())) != 0);
			}
		}
	}

	@Override
	public boolean notifyJoystickChange(SelectionEvent e) {
		return true;
	}

	/**
	 * The names and activations may have changed while the panel was hidden.
	 */
	@Override
	public void notifyShow() {
		buildButtons();
	}

	@Override
	public void notifyHide() {
	}
}
