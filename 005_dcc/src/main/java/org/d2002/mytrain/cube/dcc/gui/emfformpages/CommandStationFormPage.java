/*
 * Lays out a form page for a command station. A two-column body holds caption/field pairs on the
 * left and a collapsible Actions section on the right. The fields are bound to the station's name,
 * status, programming-track decoder and NMRA delay. Each bound widget gets its EMF feature literal
 * at construction and its object from the page's binder, and createBinders is left empty. The
 * action buttons are asked of the command station controller the binder returns, so that
 * controller has to be obtainable when the content is built.
 */
package org.d2002.mytrain.cube.dcc.gui.emfformpages;

import org.d2002.crossplatform.eclipse.ui.forms.widgets.FormToolkitHelper;
import org.d2002.mytrain.core.emf.ewidget.ELabel;
import org.d2002.mytrain.core.emf.ewidget.ETextInteger;
import org.d2002.mytrain.core.emf.ewidget.ETextString;
import org.d2002.mytrain.core.emf.ewidget.widget.EObjectBindedFormPage;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.cube.dcc.controller.commandstation.AbstractCommandStationController;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStation;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra.NmraPackage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Editor page of the NMRA demonstrator command station: its name, status, the decoder on its
 * programming track and the simulated delay, with the station's actions.
 */
public class CommandStationFormPage extends EObjectBindedFormPage<CommandStation> {

	/**
	 * Create the form page.
	 */
	public CommandStationFormPage(String id, String title) {
		super(id, title);
	}

	/**
	 * Create the form page.
	 */
	public CommandStationFormPage(FormEditor editor, String id, String title) {
		super(editor, id, title);
	}

	/**
	 * Create contents of the form.
	 */
	@Override
	protected void createFormContent(IManagedForm managedForm) {
		FormToolkit toolkit = managedForm.getToolkit();
		ScrolledForm form = managedForm.getForm();
		form.setText("Centrale DCC");
		Composite body = form.getBody();
		toolkit.decorateFormHeading(form.getForm());
		FormToolkitHelper.paintBordersFor(toolkit, body);
		// The body has two columns: the field grid on the left and the Actions section on the
		// right.
		body.setLayout(new GridLayout(2, false));

		Composite cmpFields = new Composite(body, SWT.NONE);
		cmpFields.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
		toolkit.adapt(cmpFields);
		// Two columns: caption and bound field on each row.
		cmpFields.setLayout(new GridLayout(2, false));

		createCaption(toolkit, cmpFields, "Nom:");
		ETextString txtName = new ETextString(cmpFields, SWT.BORDER, Cube_dccPackage.Literals.COMMAND_STATION__NAME);
		txtName.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		toolkit.adapt(txtName, true, true);

		createCaption(toolkit, cmpFields, "Etat:");
		// Status is only displayed, through a generic label, so the value of the feature is turned
		// into text by the label's default conversion.
		ELabel<Object> lblStatus = new ELabel<Object>(cmpFields, SWT.NONE, Cube_dccPackage.Literals.COMMAND_STATION__STATUS);
		lblStatus.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		toolkit.adapt(lblStatus, true, true);

		createCaption(toolkit, cmpFields, "Voie de programmation:");
		ELabel<Decoder> lblDecoder = new ELabel<Decoder>(cmpFields, SWT.NONE,
				Cube_dccPackage.Literals.COMMAND_STATION__DECODER_ON_PROGRAMMING_TRACK) {
			@Override
			protected String valueToString(Decoder value) {
				// A null decoder goes to the base conversion, which lets the null text set just
				// below apply. A set decoder is named by the model's label provider.
				return value == null ? super.valueToString(value) : ModelManager.getInstance().getLabelProvider().getText(value);
			}
		};
		lblDecoder.setNullValue("Aucun d\u00E9codeur");
		lblDecoder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		toolkit.adapt(lblDecoder, true, true);

		createCaption(toolkit, cmpFields, "D\u00E9lai de simulation (ms):");
		// Unlike the other fields, the delay feature belongs to the NMRA package's station type,
		// not to the base CommandStation package.
		ETextInteger txtDelay = new ETextInteger(cmpFields, SWT.BORDER, NmraPackage.Literals.COMMAND_STATION_NMRA__DELAY);
		txtDelay.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		toolkit.adapt(txtDelay, true, true);

		Section sctnAction = toolkit.createSection(body, Section.TWISTIE | Section.TITLE_BAR);
		sctnAction.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false, 1, 1));
		sctnAction.setText("Actions");
		// The section is expanded at creation, so the buttons are visible without a click.
		sctnAction.setExpanded(true);

		Composite cmpActions = new Composite(sctnAction, SWT.NONE);
		toolkit.adapt(cmpActions);
		// setClient makes this composite the part that the twistie hides and shows.
		sctnAction.setClient(cmpActions);
		cmpActions.setLayout(new GridLayout(1, false));

		// Command station controllers are not AbstractController: their buttons come from the
		// controller itself, and follow the enablement of its actions.
		AbstractCommandStationController<?> controller = getBinder().getController(AbstractCommandStationController.class);
		// Five actions in this order give five buttons stacked in the single-column grid. Each
		// button is created by the controller inside cmpActions and is only adapted here to the
		// toolkit's look.
		for (String action : new String[] { AbstractCommandStationController.ACTION_ACTIVATE, AbstractCommandStationController.ACTION_DEACTIVATE,
				AbstractCommandStationController.ACTION_POWERON, AbstractCommandStationController.ACTION_POWEROFF,
				AbstractCommandStationController.ACTION_DETECTDECODER }) {
			toolkit.adapt(controller.getButtonForAction(action, cmpActions), true, true);
		}
	}

	/**
	 * Adds a left-aligned, non-grabbing caption cell, so the widget created next lands in the
	 * second column of the same row.
	 */
	private static void createCaption(FormToolkit toolkit, Composite parent, String text) {
		Label label = new Label(parent, SWT.NONE);
		label.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
		toolkit.adapt(label, true, true);
		label.setText(text);
	}

	/**
	 * Left empty: each field is given its own feature when it is created.
	 */
	@Override
	protected void createBinders() {
	}
}
