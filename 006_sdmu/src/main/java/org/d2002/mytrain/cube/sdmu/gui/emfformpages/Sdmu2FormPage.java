/*
 * Builds the editor page of a second kind of SDMU, Sdmu2, in two sections: a two-column
 * configuration with name, address and firmware, and a measure section with connect and disconnect
 * buttons above a speed gauge. createFormContent keeps the gauge in a field; createBinders passes
 * it to Sdmu1FormPage.bindSpeedOMeter for speed, acceleration, mileage, connection state and error
 * code, then adds one binder for the battery voltage that this kind carries. The page has no
 * pairing button, no demonstration section and no reset buttons, unlike the Sdmu1 page.
 */
package org.d2002.mytrain.cube.sdmu.gui.emfformpages;

import org.d2002.crossplatform.eclipse.ui.forms.widgets.FormToolkitHelper;
import org.d2002.mytrain.core.emf.ewidget.ELabel;
import org.d2002.mytrain.core.emf.ewidget.ETextString;
import org.d2002.mytrain.core.emf.ewidget.binder.BinderGUI;
import org.d2002.mytrain.core.emf.ewidget.binder.BinderMonoFeature;
import org.d2002.mytrain.core.emf.ewidget.widget.EObjectBindedFormPage;
import org.d2002.mytrain.cube.sdmu.controller.SdmuXController;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.Sdmu2;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.SdmuPackage;
import org.d2002.swt.widget.steelseries.SpeedOMeter;
import org.d2002.util.misc.FontHelper;
import org.eclipse.emf.ecore.EStructuralFeature;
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
 * Editor page of a MySDMU, which MyNet connects: its name, and the live measure on the speed gauge
 * with its battery, and the connect and disconnect buttons (the device has no resets).
 */
public class Sdmu2FormPage extends EObjectBindedFormPage<Sdmu2> {

	/**
	 * Created by createFormContent and driven by the binders of createBinders.
	 */
	private SpeedOMeter speedOMeter;

	public Sdmu2FormPage(String id, String title) {
		super(id, title);
	}

	public Sdmu2FormPage(FormEditor editor, String id, String title) {
		super(editor, id, title);
	}

	@Override
	protected void createFormContent(IManagedForm managedForm) {
		FormToolkit toolkit = managedForm.getToolkit();
		ScrolledForm form = managedForm.getForm();
		form.setText("Système de mesure de vitesse MySDMU");
		Composite body = form.getBody();
		FormToolkitHelper.paintBordersFor(toolkit, body);
		toolkit.decorateFormHeading(form.getForm());
		body.setLayout(new GridLayout(1, false));

		Section sctnConfig = toolkit.createSection(body, Section.TWISTIE | Section.TITLE_BAR);
		sctnConfig.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		sctnConfig.setText("Configuration");
		sctnConfig.setExpanded(true);
		Composite cmpConfig = new Composite(sctnConfig, SWT.NONE);
		toolkit.adapt(cmpConfig);
		sctnConfig.setClient(cmpConfig);
		// Only caption and value per row, so no empty filler labels are needed, unlike the
		// three-column Sdmu1 grid.
		cmpConfig.setLayout(new GridLayout(2, false));

		caption(toolkit, cmpConfig, "Nom:");
		ETextString txtName = new ETextString(cmpConfig, SWT.BORDER, SdmuPackage.Literals.SDMU__NAME);
		GridData gd_txtName = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		gd_txtName.widthHint = 200;
		txtName.setLayoutData(gd_txtName);
		toolkit.adapt(txtName, true, true);

		caption(toolkit, cmpConfig, "Adresse:");
		ELabel.ELabelString lblAddress = new ELabel.ELabelString(cmpConfig, SWT.NONE, SdmuPackage.Literals.SDMU__ADDRESS);
		// Shows "non connecté" while no address is set.
		lblAddress.setNullValue("non connecté");
		lblAddress.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		toolkit.adapt(lblAddress, true, true);

		caption(toolkit, cmpConfig, "Firmware:");
		ELabel.ELabelString lblFirmware = new ELabel.ELabelString(cmpConfig, SWT.NONE, SdmuPackage.Literals.SDMU__FIRMWARE);
		lblFirmware.setNullValue("?");
		lblFirmware.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		toolkit.adapt(lblFirmware, true, true);

		Section sctnMeasure = toolkit.createSection(body, Section.TWISTIE | Section.TITLE_BAR);
		sctnMeasure.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		sctnMeasure.setText("Mesure");
		sctnMeasure.setExpanded(true);
		Composite cmpMeasure = new Composite(sctnMeasure, SWT.NONE);
		toolkit.adapt(cmpMeasure);
		sctnMeasure.setClient(cmpMeasure);
		// Two columns put the two buttons on one row; the gauge below spans both.
		cmpMeasure.setLayout(new GridLayout(2, false));

		createActionButton(cmpMeasure, SdmuXController.ACTION_CONNECT);
		createActionButton(cmpMeasure, SdmuXController.ACTION_DISCONNECT);

		speedOMeter = new SpeedOMeter(cmpMeasure, SWT.NONE);
		GridData gd_speedOMeter = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
		gd_speedOMeter.heightHint = 390;
		speedOMeter.setLayoutData(gd_speedOMeter);
		toolkit.adapt(speedOMeter);
	}

	@Override
	protected void createBinders() {
		// Same speed, acceleration, mileage, connection and error code binding as the Sdmu1 page.
		Sdmu1FormPage.bindSpeedOMeter((BinderGUI) getBinder(), speedOMeter);
		new BinderMonoFeature<Sdmu2, Double>((BinderGUI) getBinder(), new EStructuralFeature[] { SdmuPackage.Literals.SDMU2__BATTERY_VOLTAGE }) {
			@Override
			protected void notifyValueChangedGUI(Double value) {
				// A null voltage reaches the gauge as 0, the same neutral value the shared binders
				// use.
				speedOMeter.setBatteryVoltage(value == null ? 0 : value);
			}
		};
	}

	/**
	 * Same caption as on the Sdmu1 page: a 160-pixel wide label whose font is changed through
	 * FontHelper.
	 */
	private static void caption(FormToolkit toolkit, Composite parent, String text) {
		Label label = new Label(parent, SWT.NONE);
		GridData gd_label = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_label.widthHint = 160;
		label.setLayoutData(gd_label);
		FontHelper.modifyFont(label, (Integer) (1 << 0), null, null, null);
		toolkit.adapt(label, true, true);
		label.setText(text);
	}
}
