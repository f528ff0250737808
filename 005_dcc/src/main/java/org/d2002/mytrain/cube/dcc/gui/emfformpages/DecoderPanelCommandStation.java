/*
 * Shows, inside the decoder handler, the active command station's name and status on two LCD
 * displays, with three buttons for its activate, power-on and power-off actions. The values are
 * read from CommandStationManager each time the panel is shown and each time the manager reports a
 * station change. The change notice is moved onto the GUI thread before any widget is touched.
 * Each button fetches the active controller at the moment it is pressed, so it acts on whichever
 * station is active then. Joystick events are not used.
 */
package org.d2002.mytrain.cube.dcc.gui.emfformpages;

import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.cube.dcc.Activator;
import org.d2002.mytrain.cube.dcc.controller.commandstation.AbstractCommandStationController;
import org.d2002.mytrain.cube.dcc.controller.commandstation.CommandStationManager;
import org.d2002.mytrain.cube.dcc.controller.commandstation.ICommandStationListener;
import org.d2002.mytrain.cube.dcc.gui.ewidget.handler.IDecoderPanel;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStation;
import org.d2002.swt.util.SWTHelper;
import org.d2002.swt.widget.steelseries4rap.SteelButton;
import org.d2002.swt.widget.steelseries4rap.SteelLCDText;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Panel of the decoder handler showing the active command station and its status, with buttons to
 * activate it and to switch its power on and off.
 */
public class DecoderPanelCommandStation extends Composite implements IDecoderPanel {

	private SteelLCDText lcdName;
	private SteelLCDText lcdStatus;
	private SteelButton btnActivate;
	private SteelButton btnPowerOn;
	private SteelButton btnPowerOff;

	public DecoderPanelCommandStation(Composite parent, int style) {
		super(parent, style);
		// Three equal columns: the two displays span all three, and the buttons take one each.
		setLayout(new GridLayout(3, true));

		lcdName = new SteelLCDText(this, SWT.NONE);
		GridData gd_lcdName = new GridData(SWT.FILL, SWT.TOP, true, false, 3, 1);
		gd_lcdName.heightHint = 24;
		lcdName.setLayoutData(gd_lcdName);

		lcdStatus = new SteelLCDText(this, SWT.NONE);
		GridData gd_lcdStatus = new GridData(SWT.FILL, SWT.TOP, true, false, 3, 1);
		gd_lcdStatus.heightHint = 24;
		lcdStatus.setLayoutData(gd_lcdStatus);

		btnActivate = createButton("Activer", AbstractCommandStationController.ACTION_ACTIVATE);
		btnPowerOn = createButton("Marche", AbstractCommandStationController.ACTION_POWERON);
		btnPowerOff = createButton("Arr\u00EAt", AbstractCommandStationController.ACTION_POWEROFF);

		CommandStationManager.getInstance().addListener(new ICommandStationListener() {
			@Override
			public void notifyCommandStationChange(CommandStation commandStation) {
				// The manager keeps its listeners: a disposed panel just ignores the changes.
				if (!isDisposed()) {
					SWTHelper.runInsideGUI(DecoderPanelCommandStation.this, new Runnable() {
						@Override
						public void run() {
							// Disposal is checked again inside the runnable, because the panel may
							// be disposed between the notice and the moment the GUI thread runs
							// it.
							if (!isDisposed()) {
								updateValues();
							}
						}
					});
				}
			}
		});
	}

	/**
	 * A button running an action of the active command station's controller.
	 */
	private SteelButton createButton(String text, final String actionId) {
		SteelButton button = new SteelButton(this, SWT.NONE);
		GridData gd_button = new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1);
		gd_button.heightHint = 32;
		button.setLayoutData(gd_button);
		button.setText(text);
		button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// A plain steel button reports the press, then the release: act on the press.
				if (((SteelButton) e.widget).isSelected()) {
					try {
						AbstractCommandStationController<?> controller = CommandStationManager.getInstance()
								.getActiveCommandStationController();
						Action action = controller.getAction(actionId);
						// A disabled action is skipped silently, so a press in the wrong state
						// does nothing.
						if (action.isEnabled()) {
							action.run();
						}
					} catch (Throwable ex) {
						// Any failure, a missing controller or action included, is reported in an
						// error box and does not reach the event loop.
						Activator.logger.openErrorBox(ex);
					}
				}
			}
		});
		return button;
	}

	/**
	 * Enablement is recomputed from the controller's actions on each refresh. With no active
	 * controller, all three buttons are disabled.
	 */
	private void updateValues() {
		CommandStation commandStation = CommandStationManager.getInstance().getActiveCommandStation();
		lcdName.setTextValue(ModelManager.getInstance().getLabelProvider().getText(commandStation));
		// The status is shown as the model enum's literal, as is.
		lcdStatus.setTextValue(commandStation.getStatus().getLiteral());
		AbstractCommandStationController<?> controller = CommandStationManager.getInstance().getActiveCommandStationController();
		btnActivate.setEnabled(controller != null && controller.getAction(AbstractCommandStationController.ACTION_ACTIVATE).isEnabled());
		btnPowerOn.setEnabled(controller != null && controller.getAction(AbstractCommandStationController.ACTION_POWERON).isEnabled());
		btnPowerOff.setEnabled(controller != null && controller.getAction(AbstractCommandStationController.ACTION_POWEROFF).isEnabled());
	}

	@Override
	public boolean notifyJoystickChange(SelectionEvent e) {
		return true;
	}

	@Override
	public void notifyShow() {
		// This is also the first fill, because the constructor leaves the displays empty.
		updateValues();
	}

	@Override
	public void notifyHide() {
	}
}
