/*
 * Shows a command station, bound to the composite's binder, as captioned italic labels for its
 * name, status and programming-track decoder. Below them sits a row of buttons for its activate,
 * deactivate, power-on and power-off actions. The labels are bound to their features. The buttons
 * are rebuilt by createActionButtons each time the binder's value changes, using the controller
 * the factory manager returns for the new station. The composite owns a private FormToolkit,
 * created on the current display and disposed with the composite, which gives every child the form
 * look.
 */
package org.d2002.mytrain.cube.dcc.gui.ewidget;

import org.d2002.mytrain.core.emf.ewidget.ELabel;
import org.d2002.mytrain.core.emf.ewidget.binder.IBinder;
import org.d2002.mytrain.core.emf.ewidget.binder.IBinderAdpater;
import org.d2002.mytrain.core.emf.ewidget.widget.EObjectBindedComposite;
import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.cube.dcc.controller.commandstation.AbstractCommandStationController;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStation;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.util.misc.FontHelper;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Summary of a command station: name, status and decoder on the programming track, with the
 * buttons of the station's actions (activation, deactivation, power on and off), which are the way
 * to start a station from the command station view.
 */
public class ECommandStationSummary extends EObjectBindedComposite<CommandStation> {

	/**
	 * Created with the display of the constructing thread; Display.getCurrent() returns null on a
	 * thread that has none.
	 */
	private final FormToolkit toolkit = new FormToolkit(Display.getCurrent());

	private Composite cmpActions;

	public ECommandStationSummary(Composite parent, int style) {
		super(parent, style);
		addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				// The toolkit holds colours of its own, which are freed here together with the
				// composite.
				toolkit.dispose();
			}
		});
		toolkit.adapt(this);
		setLayout(new GridLayout(2, false));

		createCaption("Nom :");
		ELabel.ELabelString lblName = new ELabel.ELabelString(this, SWT.NONE, Cube_dccPackage.Literals.COMMAND_STATION__NAME);
		lblName.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		toolkit.adapt(lblName, true, true);
		FontHelper.modifyFont(lblName, SWT.ITALIC, null, null, null);

		createCaption("Etat :");
		ELabel<Object> lblStatus = new ELabel<Object>(this, SWT.NONE, Cube_dccPackage.Literals.COMMAND_STATION__STATUS);
		lblStatus.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		toolkit.adapt(lblStatus, true, true);
		FontHelper.modifyFont(lblStatus, SWT.ITALIC, null, null, null);

		createCaption("Voie de programmation :");
		ELabel<Decoder> lblDecoder = new ELabel<Decoder>(this, SWT.NONE, Cube_dccPackage.Literals.COMMAND_STATION__DECODER_ON_PROGRAMMING_TRACK) {
			@Override
			protected String valueToString(Decoder value) {
				// A null decoder goes to the base conversion, which lets the null text set below
				// apply; otherwise the label provider names the decoder.
				return value == null ? super.valueToString(value) : ModelManager.getInstance().getLabelProvider().getText(value);
			}
		};
		lblDecoder.setNullValue("Aucun d\u00E9codeur");
		lblDecoder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		toolkit.adapt(lblDecoder, true, true);
		FontHelper.modifyFont(lblDecoder, SWT.ITALIC, null, null, null);

		cmpActions = new Composite(this, SWT.NONE);
		cmpActions.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		toolkit.adapt(cmpActions);
		// Two equal columns put the four buttons on two rows.
		cmpActions.setLayout(new GridLayout(2, true));

		// The buttons belong to the controller of the station shown, so they are made again for
		// each station.
		getBinder().addListener(new IBinderAdpater<CommandStation>() {
			@Override
			public void notifyValueChanged(IBinder<CommandStation> binder, CommandStation oldValue, CommandStation newValue) {
				createActionButtons(newValue);
			}
		});
	}

	private void createCaption(String text) {
		Label label = new Label(this, SWT.NONE);
		label.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
		toolkit.adapt(label, true, true);
		label.setText(text);
	}

	private void createActionButtons(CommandStation commandStation) {
		// Guards against a change notice that arrives once the composite is already disposed.
		if (cmpActions.isDisposed()) {
			return;
		}
		// The old buttons belong to the previous station's controller, so they are disposed before
		// new ones are asked for.
		for (Control child : cmpActions.getChildren()) {
			child.dispose();
		}
		// A null station leaves the button row empty.
		if (commandStation != null) {
			AbstractCommandStationController<?> controller = (AbstractCommandStationController<?>) FactoryManager.getInstance()
					.getController(commandStation, true);
			for (String action : new String[] { AbstractCommandStationController.ACTION_ACTIVATE,
					AbstractCommandStationController.ACTION_DEACTIVATE, AbstractCommandStationController.ACTION_POWERON,
					AbstractCommandStationController.ACTION_POWEROFF }) {
				Control button = controller.getButtonForAction(action, cmpActions);
				button.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
				toolkit.adapt(button, true, true);
			}
		}
		// Laying out all descendants gives the new buttons their size, even though they sit one
		// level down, inside cmpActions.
		layout(true, true);
	}
}
