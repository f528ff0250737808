/*
 * Builds the editor page of an SDMU in three sections: configuration editors with a pairing
 * button, demonstration settings, and a measure section with four controller action buttons above
 * a speed gauge. The demonstration section starts hidden and excluded from the layout, and a
 * binder on the address shows it when the address starts with the demo connector's scheme and a
 * colon. createFormContent keeps the gauge and the demonstration section in fields that
 * createBinders then drives. The static bindSpeedOMeter binds speed, acceleration, mileage,
 * connection state and error code to any gauge and is reused by Sdmu2FormPage; a null value
 * reaches the gauge as 0 or as not connected.
 */
package org.d2002.mytrain.cube.sdmu.gui.emfformpages;

import org.d2002.crossplatform.eclipse.ui.forms.widgets.FormToolkitHelper;
import org.d2002.mytrain.core.emf.ewidget.EButtonBoolean;
import org.d2002.mytrain.core.emf.ewidget.ECombo;
import org.d2002.mytrain.core.emf.ewidget.ELabel;
import org.d2002.mytrain.core.emf.ewidget.ETextDouble;
import org.d2002.mytrain.core.emf.ewidget.ETextString;
import org.d2002.mytrain.core.emf.ewidget.binder.BinderGUI;
import org.d2002.mytrain.core.emf.ewidget.binder.BinderMonoFeature;
import org.d2002.mytrain.core.emf.ewidget.widget.EObjectBindedFormPage;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.cube.sdmu.controller.Sdmu1Controller;
import org.d2002.mytrain.cube.sdmu.controller.SdmuXController;
import org.d2002.mytrain.cube.sdmu.controller.connector.demo.DemoConnector;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.Sdmu;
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
 * Editor page of an SDMU reached by its address (wagon, SpeedOMeter or demonstration): its
 * settings and pairing, the live measure on the speed gauge with the connect, disconnect and
 * reset buttons, and the settings of the demonstration while the address is a demo one.
 */
public class Sdmu1FormPage extends EObjectBindedFormPage<Sdmu> {

	/**
	 * Created by createFormContent, then handed to bindSpeedOMeter in createBinders.
	 */
	private SpeedOMeter speedOMeter;
	/**
	 * Kept so the address binder can show or hide it and change its exclude flag.
	 */
	private Section sctnDemo;

	public Sdmu1FormPage(String id, String title) {
		super(id, title);
	}

	public Sdmu1FormPage(FormEditor editor, String id, String title) {
		super(editor, id, title);
	}

	@Override
	protected void createFormContent(IManagedForm managedForm) {
		FormToolkit toolkit = managedForm.getToolkit();
		ScrolledForm form = managedForm.getForm();
		form.setText("Système de mesure de vitesse (SDMU)");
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
		// caption, value, and a third column for the pairing button and the notes
		cmpConfig.setLayout(new GridLayout(3, false));

		caption(toolkit, cmpConfig, "Nom:");
		ETextString txtName = new ETextString(cmpConfig, SWT.BORDER, SdmuPackage.Literals.SDMU__NAME);
		GridData gd_txtName = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		gd_txtName.widthHint = 200;
		txtName.setLayoutData(gd_txtName);
		toolkit.adapt(txtName, true, true);
		// An empty label fills the third column so that the next caption starts a new row; the
		// other empty labels in this method do the same.
		new Label(cmpConfig, SWT.NONE);

		caption(toolkit, cmpConfig, "Adresse:");
		ELabel.ELabelString lblAddress = new ELabel.ELabelString(cmpConfig, SWT.NONE, SdmuPackage.Literals.SDMU__ADDRESS);
		// Shows "non appairé" while no address is set.
		lblAddress.setNullValue("non appairé");
		lblAddress.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		toolkit.adapt(lblAddress, true, true);
		// The pairing button takes the third column of the address row.
		createActionButton(cmpConfig, Sdmu1Controller.ACTION_PEERING);

		caption(toolkit, cmpConfig, "Diamètre de roue (mm):");
		ETextDouble txtWheel = new ETextDouble(cmpConfig, SWT.BORDER, SdmuPackage.Literals.SDMU__WHEEL_DIAMETER);
		txtWheel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		toolkit.adapt(txtWheel, true, true);
		// the measure is in km/h of the real train only with the wheel at full scale
		note(toolkit, cmpConfig, "à l'échelle 1: diamètre du modèle x échelle (10,5 mm en H0: 913 mm)");

		caption(toolkit, cmpConfig, "Echelle:");
		ECombo comboScale = new ECombo(cmpConfig, SWT.NONE, SdmuPackage.Literals.SDMU__SCALE, ModelManager.getInstance().getLabelProvider());
		comboScale.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		toolkit.adapt(comboScale);
		// The note fills the third column of the scale row.
		note(toolkit, cmpConfig, "utilisée par le SpeedOMeter");

		caption(toolkit, cmpConfig, "Reconnexion:");
		// Check box bound to the reconnect flag of the SDMU.
		EButtonBoolean btnReconnect = new EButtonBoolean(cmpConfig, SWT.CHECK, SdmuPackage.Literals.SDMU__RECONNECT);
		toolkit.adapt(btnReconnect, true, true);
		new Label(cmpConfig, SWT.NONE);

		caption(toolkit, cmpConfig, "Firmware:");
		ELabel.ELabelString lblFirmware = new ELabel.ELabelString(cmpConfig, SWT.NONE, SdmuPackage.Literals.SDMU__FIRMWARE);
		lblFirmware.setNullValue("?");
		lblFirmware.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		toolkit.adapt(lblFirmware, true, true);
		new Label(cmpConfig, SWT.NONE);

		// shown once the address is known to be a demo one
		sctnDemo = toolkit.createSection(body, Section.TWISTIE | Section.TITLE_BAR);
		GridData gd_sctnDemo = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		// Hidden and excluded together, the section takes no room in the body's grid until the
		// address binder turns on both visibility and layout.
		gd_sctnDemo.exclude = true;
		sctnDemo.setLayoutData(gd_sctnDemo);
		sctnDemo.setVisible(false);
		sctnDemo.setText("Démonstration");
		sctnDemo.setExpanded(true);
		Composite cmpDemo = new Composite(sctnDemo, SWT.NONE);
		toolkit.adapt(cmpDemo);
		sctnDemo.setClient(cmpDemo);
		cmpDemo.setLayout(new GridLayout(3, false));

		caption(toolkit, cmpDemo, "Vitesse (km/h):");
		ETextDouble txtDemoSpeed = new ETextDouble(cmpDemo, SWT.BORDER, SdmuPackage.Literals.SDMU__DEMO_SPEED);
		GridData gd_txtDemoSpeed = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		gd_txtDemoSpeed.widthHint = 200;
		txtDemoSpeed.setLayoutData(gd_txtDemoSpeed);
		toolkit.adapt(txtDemoSpeed, true, true);
		// The note fills the third column of the speed row.
		note(toolkit, cmpDemo, "vitesse au cran 28 quand un décodeur est mesuré");

		caption(toolkit, cmpDemo, "Accélération (km/h/s):");
		ETextDouble txtDemoAcceleration = new ETextDouble(cmpDemo, SWT.BORDER, SdmuPackage.Literals.SDMU__DEMO_ACCELERATION);
		txtDemoAcceleration.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		toolkit.adapt(txtDemoAcceleration, true, true);
		new Label(cmpDemo, SWT.NONE);

		caption(toolkit, cmpDemo, "Perte de connexion:");
		EButtonBoolean btnConnectionLost = new EButtonBoolean(cmpDemo, SWT.CHECK, SdmuPackage.Literals.SDMU__DEMO_CONNECTION_LOST);
		toolkit.adapt(btnConnectionLost, true, true);
		new Label(cmpDemo, SWT.NONE);

		Section sctnMeasure = toolkit.createSection(body, Section.TWISTIE | Section.TITLE_BAR);
		sctnMeasure.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		sctnMeasure.setText("Mesure");
		sctnMeasure.setExpanded(true);
		Composite cmpMeasure = new Composite(sctnMeasure, SWT.NONE);
		toolkit.adapt(cmpMeasure);
		sctnMeasure.setClient(cmpMeasure);
		// Four columns put the four action buttons on one row; the gauge spans all four below
		// them.
		cmpMeasure.setLayout(new GridLayout(4, false));

		createActionButton(cmpMeasure, SdmuXController.ACTION_CONNECT);
		createActionButton(cmpMeasure, SdmuXController.ACTION_DISCONNECT);
		createActionButton(cmpMeasure, SdmuXController.ACTION_RESETDISTANCE);
		createActionButton(cmpMeasure, SdmuXController.ACTION_RESETERROR);

		speedOMeter = new SpeedOMeter(cmpMeasure, SWT.NONE);
		GridData gd_speedOMeter = new GridData(SWT.FILL, SWT.FILL, true, true, 4, 1);
		// The layout is asked for a gauge 390 pixels high, and the grab flags let it grow with the
		// section.
		gd_speedOMeter.heightHint = 390;
		speedOMeter.setLayoutData(gd_speedOMeter);
		toolkit.adapt(speedOMeter);
	}

	/**
	 * Binds the gauge to the measures of an SDMU (the pages of both kinds of SDMU show them).
	 */
	static void bindSpeedOMeter(BinderGUI binder, final SpeedOMeter speedOMeter) {
		// Each binder maps a null value to a neutral gauge state, so an SDMU with no measure yet
		// shows zeros.
		new BinderMonoFeature<Sdmu, Double>(binder, new EStructuralFeature[] { SdmuPackage.Literals.SDMU__SPEED }) {
			@Override
			protected void notifyValueChangedGUI(Double value) {
				speedOMeter.setSpeed(value == null ? 0 : value);
			}
		};
		new BinderMonoFeature<Sdmu, Double>(binder, new EStructuralFeature[] { SdmuPackage.Literals.SDMU__ACCELERATION }) {
			// For example 0.5 m/s² is shown as 0.5 × 3.6 = 1.8 km/h per second.
			@Override
			protected void notifyValueChangedGUI(Double value) {
				// the gauge shows km/h per second, the SDMU measures m/s²
				speedOMeter.setAcceleration(value == null ? 0 : value * 3.6);
			}
		};
		new BinderMonoFeature<Sdmu, Double>(binder, new EStructuralFeature[] { SdmuPackage.Literals.SDMU__MILEAGE }) {
			@Override
			protected void notifyValueChangedGUI(Double value) {
				speedOMeter.setMileage(value == null ? 0 : value);
			}
		};
		new BinderMonoFeature<Sdmu, Boolean>(binder, new EStructuralFeature[] { SdmuPackage.Literals.SDMU__CONNECTED }) {
			@Override
			protected void notifyValueChangedGUI(Boolean value) {
				// Comparing with Boolean.TRUE treats a null state as not connected.
				speedOMeter.setConnected(Boolean.TRUE.equals(value));
			}
		};
		new BinderMonoFeature<Sdmu, Integer>(binder, new EStructuralFeature[] { SdmuPackage.Literals.SDMU__ERROR_CODE }) {
			@Override
			protected void notifyValueChangedGUI(Integer value) {
				// A null error code reaches the gauge as 0.
				speedOMeter.setErrorCode(value == null ? 0 : value);
			}
		};
	}

	@Override
	protected void createBinders() {
		// The gauge binding is shared with the MySDMU page; this page adds only the demonstration
		// toggle.
		bindSpeedOMeter((BinderGUI) getBinder(), speedOMeter);
		// the demonstration settings are shown for a demo address only
		new BinderMonoFeature<Sdmu, String>((BinderGUI) getBinder(), new EStructuralFeature[] { SdmuPackage.Literals.SDMU__ADDRESS }) {
			@Override
			protected void notifyValueChangedGUI(String value) {
				// The colon is part of the test: with scheme S, "S:1" matches but "Sx:1" does not,
				// and a null address (not paired) hides the section.
				boolean demo = value != null && value.startsWith(DemoConnector.URL_SCHEME + ":");
				sctnDemo.setVisible(demo);
				((GridData) sctnDemo.getLayoutData()).exclude = !demo;
				// Laying out all descendants again makes the measure section move up or down as
				// the demonstration section appears or goes.
				sctnDemo.getParent().layout(true, true);
			}
		};
	}

	/**
	 * The fixed 160-pixel width gives the caption columns of the configuration and demonstration
	 * grids the same width, so their values line up across the two sections.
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

	/**
	 * Plain label for the third column, unlike captions left at the default font.
	 */
	private static void note(FormToolkit toolkit, Composite parent, String text) {
		Label label = new Label(parent, SWT.NONE);
		label.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
		toolkit.adapt(label, true, true);
		label.setText(text);
	}
}
