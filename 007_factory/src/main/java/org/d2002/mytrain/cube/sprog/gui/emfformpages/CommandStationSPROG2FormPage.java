/*
 * Builds a two-column page for the station. The left column holds the bound name field, a bound
 * status label and a wrapping label with the SPROG relay's state. The right column holds a
 * collapsible Actions section with one button per action, each button made by the controller.
 * createBinders registers a binder on the status feature. Its callback queries the relay again and
 * writes the relay message into lblRelay, which createFormContent assigns.
 */
package org.d2002.mytrain.cube.sprog.gui.emfformpages;

import org.d2002.crossplatform.eclipse.ui.forms.widgets.FormToolkitHelper;
import org.d2002.mytrain.core.emf.ewidget.ELabel;
import org.d2002.mytrain.core.emf.ewidget.ETextString;
import org.d2002.mytrain.core.emf.ewidget.binder.BinderGUI;
import org.d2002.mytrain.core.emf.ewidget.binder.BinderMonoFeature;
import org.d2002.mytrain.core.emf.ewidget.widget.EObjectBindedFormPage;
import org.d2002.mytrain.core.mynet.IPRelayStatus;
import org.d2002.mytrain.cube.dcc.controller.commandstation.AbstractCommandStationController;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStationStatus;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccPackage;
import org.d2002.mytrain.cube.sprog.controller.commandstation.CommandStationSPROG2Controller;
import org.d2002.mytrain.cube.sprog.model.sprog.CommandStationSPROG2;
import org.d2002.util.misc.FontHelper;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Editor page of a SPROG II command station: its name, its status, the state of the SPROG relay
 * and the actions of the station. The buttons follow the enablement of the controller's actions.
 */
public class CommandStationSPROG2FormPage extends EObjectBindedFormPage<CommandStationSPROG2> {

	/**
	 * The actions whose buttons are stacked in the Actions section, in this order.
	 */
	private static final String[] ACTIONS = { AbstractCommandStationController.ACTION_ACTIVATE,
			AbstractCommandStationController.ACTION_DEACTIVATE, AbstractCommandStationController.ACTION_POWERON,
			AbstractCommandStationController.ACTION_POWEROFF, AbstractCommandStationController.ACTION_DETECTDECODER };

	/**
	 * A field, unlike the other widgets, because the status binder rewrites its text after the
	 * form is built.
	 */
	private Label lblRelay;

	public CommandStationSPROG2FormPage(String id, String title) {
		super(id, title);
	}

	public CommandStationSPROG2FormPage(FormEditor editor, String id, String title) {
		super(editor, id, title);
	}

	@Override
	protected void createFormContent(IManagedForm managedForm) {
		FormToolkit toolkit = managedForm.getToolkit();
		ScrolledForm form = managedForm.getForm();
		form.setText("Centrale SPROG II");
		Composite body = form.getBody();
		FormToolkitHelper.paintBordersFor(toolkit, body);
		toolkit.decorateFormHeading(form.getForm());
		// Two columns: cmpC1 for the fields, cmpC2 for the actions. Each of them lays out its own
		// children in its own grid.
		body.setLayout(new GridLayout(2, false));

		Composite cmpC1 = new Composite(body, SWT.NONE);
		cmpC1.setLayout(new GridLayout(2, false));
		cmpC1.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		toolkit.adapt(cmpC1);

		Label lblNom = new Label(cmpC1, SWT.NONE);
		GridData gd_lblNom = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_lblNom.widthHint = 96;
		lblNom.setLayoutData(gd_lblNom);
		FontHelper.modifyFont(lblNom, (Integer) (1 << 0), null, null, null);
		toolkit.adapt(lblNom, true, true);
		lblNom.setText("Nom: ");

		// The feature literal binds this text to the station's name.
		ETextString eTxtName = new ETextString(cmpC1, SWT.BORDER, Cube_dccPackage.Literals.COMMAND_STATION__NAME);
		GridData gd_eTxtName = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		gd_eTxtName.widthHint = 320;
		eTxtName.setLayoutData(gd_eTxtName);
		toolkit.adapt(eTxtName, true, true);

		Label lblStatusLabel = new Label(cmpC1, SWT.NONE);
		FontHelper.modifyFont(lblStatusLabel, (Integer) (1 << 0), null, null, null);
		toolkit.adapt(lblStatusLabel, true, true);
		lblStatusLabel.setText("Etat:");

		// Shows the station's status, bound the same way as the name field.
		ELabel<CommandStationStatus> lblStatus = new ELabel<CommandStationStatus>(cmpC1, SWT.NONE,
				Cube_dccPackage.Literals.COMMAND_STATION__STATUS);
		lblStatus.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		FontHelper.modifyFont(lblStatus, (Integer) (1 << 1), null, null, null);
		toolkit.adapt(lblStatus, true, true);

		Label lblRelayLabel = new Label(cmpC1, SWT.NONE);
		FontHelper.modifyFont(lblRelayLabel, (Integer) (1 << 0), null, null, null);
		toolkit.adapt(lblRelayLabel, true, true);
		lblRelayLabel.setText("Relai USB:");

		// SWT.WRAP together with the width hint of 320 lets a long relay message break over
		// several lines instead of widening the column.
		lblRelay = new Label(cmpC1, SWT.WRAP);
		GridData gd_lblRelay = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		gd_lblRelay.widthHint = 320;
		lblRelay.setLayoutData(gd_lblRelay);
		FontHelper.modifyFont(lblRelay, (Integer) (1 << 1), null, null, null);
		toolkit.adapt(lblRelay, true, true);

		Composite cmpC2 = new Composite(body, SWT.NONE);
		// Fills the height but takes no extra width, so any spare width goes to cmpC1.
		cmpC2.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true, 1, 1));
		cmpC2.setLayout(new GridLayout(1, false));
		toolkit.adapt(cmpC2);

		Section sctnAction = toolkit.createSection(cmpC2, Section.TWISTIE | Section.TITLE_BAR);
		sctnAction.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		sctnAction.setText("Actions");
		// Expanded from the start, so the buttons show without a click on the twistie.
		sctnAction.setExpanded(true);

		Composite cmpActions = new Composite(sctnAction, SWT.NONE);
		toolkit.adapt(cmpActions);
		sctnAction.setClient(cmpActions);
		cmpActions.setLayout(new GridLayout(1, false));

		// The station's controller is not a core AbstractController: its buttons come from its
		// own actions, not from createActionButton.
		CommandStationSPROG2Controller controller = getBinder().getController(CommandStationSPROG2Controller.class);
		// The controller creates each button inside cmpActions. Only the grid data and the toolkit
		// styling are set here.
		for (String action : ACTIONS) {
			Button button = controller.getButtonForAction(action, cmpActions);
			button.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
			toolkit.adapt(button, true, true);
		}
	}

	@Override
	protected void createBinders() {
		// The relay is built once at start; it is shown again with each status, after an
		// activation that failed on it for instance.
		new BinderMonoFeature<CommandStationSPROG2, CommandStationStatus>((BinderGUI) getBinder(),
				new EStructuralFeature[] { Cube_dccPackage.Literals.COMMAND_STATION__STATUS }) {
			@Override
			protected void notifyValueChangedGUI(CommandStationStatus value) {
				// The status value is not used. getRelayStatus reads the relay preferences and the
				// relay manager on each call, so the label shows the relay's state at this status
				// change rather than at page creation.
				IPRelayStatus relay = CommandStationSPROG2Controller.getRelayStatus();
				lblRelay.setText(relay.getStatus().getMessage());
				// Lays out the parent again because a new message can change the wrapped label's
				// height.
				lblRelay.getParent().layout();
			}
		};
	}
}
