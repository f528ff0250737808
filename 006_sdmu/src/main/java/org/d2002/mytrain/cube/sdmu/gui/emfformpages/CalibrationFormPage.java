/*
 * Builds the calibration page of a decoder measured item in three sections: settings with bound
 * editors and three controller action buttons, a 28-cell table of speed per traction step, and a
 * scenario area with report, logs, progress bar, sample data, error text and up to four answer
 * buttons. createFormContent creates the widgets and keeps in fields the ones that model changes
 * update. createBinders then attaches binders that push values of the item, or of its report, into
 * those fields, so it relies on createFormContent having run first. Each answer button sends its
 * own current text to the controller's answer method, so the labels set by the actions binder are
 * also the replies sent back. Text values go through setMarkup, which shows escaped plain text
 * when the markup is rejected.
 */
package org.d2002.mytrain.cube.sdmu.gui.emfformpages;

import java.util.Date;

import org.d2002.crossplatform.eclipse.ui.forms.widgets.FormToolkitHelper;
import org.d2002.mytrain.core.emf.ewidget.ECombo;
import org.d2002.mytrain.core.emf.ewidget.ELabel;
import org.d2002.mytrain.core.emf.ewidget.ETextDouble;
import org.d2002.mytrain.core.emf.ewidget.binder.BinderGUI;
import org.d2002.mytrain.core.emf.ewidget.binder.BinderMonoFeature;
import org.d2002.mytrain.core.emf.ewidget.widget.EObjectBindedFormPage;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.cube.sdmu.controller.DecoderMesuredItemController;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.DecoderMesuredItem;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.KphMode;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.SdmuPackage;
import org.d2002.util.misc.FontHelper;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.rap.rwt.RWT;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.wb.swt.SWTResourceManager;

/**
 * Decoder editor page of the speed measure: max speed, SDMU, the kph table and how it was made,
 * the three scenarios, and the scenario in progress with the operator's answers.
 */
public class CalibrationFormPage extends EObjectBindedFormPage<DecoderMesuredItem> {

	/**
	 * Sizes btnAnswers, the column count of the answer row and the loops in createFormContent and
	 * the actions binder, so these change together; labels past this count in the actions string
	 * are ignored.
	 */
	private static final int MAX_ANSWERS = 4;

	/**
	 * One cell per traction step; the literal 28 is repeated in the creation loop and in the table
	 * binder, so those loops must change with this size.
	 */
	private Label[] lblKph = new Label[28];
	private Label lblReport;
	private ProgressBar progressBar;
	private Label lblSampleData;
	private Label lblLogs;
	private Label lblException;
	/**
	 * Filled in order by createFormContent; the actions binder later relabels each button and
	 * hides the ones with an empty label.
	 */
	private Button[] btnAnswers = new Button[MAX_ANSWERS];

	public CalibrationFormPage(String id, String title) {
		super(id, title);
	}

	public CalibrationFormPage(FormEditor editor, String id, String title) {
		super(editor, id, title);
	}

	@Override
	protected void createFormContent(IManagedForm managedForm) {
		FormToolkit toolkit = managedForm.getToolkit();
		ScrolledForm form = managedForm.getForm();
		form.setText("Calibration de la vitesse");
		Composite body = form.getBody();
		FormToolkitHelper.paintBordersFor(toolkit, body);
		toolkit.decorateFormHeading(form.getForm());
		body.setLayout(new GridLayout(1, false));

		Section sctnSetting = toolkit.createSection(body, Section.TWISTIE | Section.TITLE_BAR);
		sctnSetting.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		sctnSetting.setText("Réglage");
		sctnSetting.setExpanded(true);
		Composite cmpSetting = new Composite(sctnSetting, SWT.NONE);
		toolkit.adapt(cmpSetting);
		sctnSetting.setClient(cmpSetting);
		// Four columns hold two caption/value pairs per row, so the four captions and their values
		// make two rows.
		cmpSetting.setLayout(new GridLayout(4, false));

		caption(toolkit, cmpSetting, "Vitesse maximum (km/h):");
		ETextDouble txtMaxKph = new ETextDouble(cmpSetting, SWT.BORDER, SdmuPackage.Literals.DECODER_MESURED_ITEM__MAX_KPH);
		GridData gd_txtMaxKph = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
		gd_txtMaxKph.widthHint = 120;
		txtMaxKph.setLayoutData(gd_txtMaxKph);
		toolkit.adapt(txtMaxKph, true, true);

		caption(toolkit, cmpSetting, "SDMU:");
		// The combo edits the SDMU reference of the item, with choices labelled by the model
		// manager's shared label provider.
		ECombo comboSdmu = new ECombo(cmpSetting, SWT.NONE, SdmuPackage.Literals.MESURED_ITEM__SDMU, ModelManager.getInstance().getLabelProvider());
		GridData gd_comboSdmu = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		gd_comboSdmu.widthHint = 200;
		comboSdmu.setLayoutData(gd_comboSdmu);
		toolkit.adapt(comboSdmu);

		caption(toolkit, cmpSetting, "Table obtenue par:");
		ELabel<KphMode> lblMode = new ELabel<KphMode>(cmpSetting, SWT.NONE, SdmuPackage.Literals.DECODER_MESURED_ITEM__FALLBACK_MODE);
		lblMode.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		toolkit.adapt(lblMode, true, true);

		caption(toolkit, cmpSetting, "Mise à jour:");
		ELabel<Date> lblDate = new ELabel<Date>(cmpSetting, SWT.NONE, SdmuPackage.Literals.DECODER_MESURED_ITEM__LAST_TABLE_UPDATE);
		// With no table update date set, the label shows "jamais" instead of an empty text.
		lblDate.setNullValue("jamais");
		lblDate.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		toolkit.adapt(lblDate, true, true);

		Composite cmpActions = new Composite(cmpSetting, SWT.NONE);
		// Spanning all four columns puts the three action buttons on a row of their own below the
		// two setting rows.
		cmpActions.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 4, 1));
		toolkit.adapt(cmpActions);
		cmpActions.setLayout(new GridLayout(3, false));
		// Buttons come from the inherited createActionButton, keyed by the controller's action
		// constants, and appear left to right in this call order.
		createActionButton(cmpActions, DecoderMesuredItemController.ACTION_EXTRAPOLATE);
		createActionButton(cmpActions, DecoderMesuredItemController.ACTION_EVALUATE);
		createActionButton(cmpActions, DecoderMesuredItemController.ACTION_CALIBRATE);

		Section sctnTable = toolkit.createSection(body, Section.TWISTIE | Section.TITLE_BAR);
		sctnTable.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		sctnTable.setText("Vitesse (km/h) par cran de traction");
		sctnTable.setExpanded(true);
		Composite cmpTable = new Composite(sctnTable, SWT.NONE);
		toolkit.adapt(cmpTable);
		sctnTable.setClient(cmpTable);
		// two rows of 14 steps
		cmpTable.setLayout(new GridLayout(14, true));
		// Cells start without text; the table binder writes the step number and its speed into
		// each one.
		for (int i = 0; i < 28; i++) {
			lblKph[i] = new Label(cmpTable, SWT.CENTER | SWT.BORDER);
			lblKph[i].setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
			toolkit.adapt(lblKph[i], true, true);
		}

		Section sctnScenario = toolkit.createSection(body, Section.TWISTIE | Section.TITLE_BAR);
		sctnScenario.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		sctnScenario.setText("Scenario");
		sctnScenario.setExpanded(true);
		Composite cmpScenario = new Composite(sctnScenario, SWT.NONE);
		toolkit.adapt(cmpScenario);
		sctnScenario.setClient(cmpScenario);
		// Two equal columns put the report on the left and the logs on the right; the widgets
		// after them span both columns.
		cmpScenario.setLayout(new GridLayout(2, true));

		// markup must be enabled before the first text
		lblReport = new Label(cmpScenario, SWT.WRAP);
		lblReport.setData(RWT.MARKUP_ENABLED, Boolean.TRUE);
		GridData gd_lblReport = new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1);
		gd_lblReport.heightHint = 120;
		lblReport.setLayoutData(gd_lblReport);
		toolkit.adapt(lblReport, true, true);

		lblLogs = new Label(cmpScenario, SWT.NONE);
		lblLogs.setData(RWT.MARKUP_ENABLED, Boolean.TRUE);
		lblLogs.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
		// Courier New is a fixed-width font, so the characters of the log lines keep their
		// columns.
		lblLogs.setFont(SWTResourceManager.getFont("Courier New", 10, SWT.NORMAL));
		toolkit.adapt(lblLogs, true, true);

		progressBar = new ProgressBar(cmpScenario, SWT.HORIZONTAL);
		// A maximum of 100 matches the percentage the progress binder computes from the 0..1
		// value.
		progressBar.setMaximum(100);
		progressBar.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));

		lblSampleData = new Label(cmpScenario, SWT.NONE);
		lblSampleData.setData(RWT.MARKUP_ENABLED, Boolean.TRUE);
		lblSampleData.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 2, 1));
		toolkit.adapt(lblSampleData, true, true);

		lblException = new Label(cmpScenario, SWT.WRAP);
		lblException.setData(RWT.MARKUP_ENABLED, Boolean.TRUE);
		lblException.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 2, 1));
		toolkit.adapt(lblException, true, true);
		lblException.setForeground(SWTResourceManager.getColor(SWT.COLOR_RED));

		Composite cmpAnswers = new Composite(cmpScenario, SWT.NONE);
		cmpAnswers.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1));
		toolkit.adapt(cmpAnswers);
		cmpAnswers.setLayout(new GridLayout(MAX_ANSWERS, false));
		for (int i = 0; i < MAX_ANSWERS; i++) {
			// The listener reads the button text at click time, so after the actions binder sets
			// "Oui;Non" a click on the first button sends "Oui".
			final Button button = new Button(cmpAnswers, SWT.NONE);
			GridData gd_button = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
			gd_button.widthHint = 160;
			button.setLayoutData(gd_button);
			toolkit.adapt(button, true, true);
			button.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					getBinder().getController(DecoderMesuredItemController.class).answer(button.getText());
				}
			});
			btnAnswers[i] = button;
		}
	}

	@Override
	protected void createBinders() {
		// The two-feature arrays below are paths: the item's report first, then one field of that
		// report.
		new BinderMonoFeature<DecoderMesuredItem, String>((BinderGUI) getBinder(),
				new EStructuralFeature[] { SdmuPackage.Literals.DECODER_MESURED_ITEM__KPH_TABLE_MAIN }) {
			@Override
			protected void notifyValueChangedGUI(String value) {
				// A null table gives no values, so every cell shows "-"; "10;20.5" gives cell 1
				// "1\n10", cell 2 "2\n20.5" and "-" in cells 3 to 28, and an empty string gives
				// one empty value, so cell 1 shows just its number.
				String[] values = value == null ? new String[0] : value.split(";");
				for (int i = 0; i < 28; i++) {
					// Steps are numbered from 1, hence i + 1 above the value.
					lblKph[i].setText((i + 1) + "\n" + (i < values.length ? values[i] : "-"));
				}
			}
		};
		new BinderMonoFeature<DecoderMesuredItem, String>((BinderGUI) getBinder(),
				new EStructuralFeature[] { SdmuPackage.Literals.DECODER_MESURED_ITEM__REPORT, SdmuPackage.Literals.DMI_REPORTING__REPORT }) {
			@Override
			protected void notifyValueChangedGUI(String value) {
				setMarkup(lblReport, value);
			}
		};
		new BinderMonoFeature<DecoderMesuredItem, String>((BinderGUI) getBinder(),
				new EStructuralFeature[] { SdmuPackage.Literals.DECODER_MESURED_ITEM__REPORT, SdmuPackage.Literals.DMI_REPORTING__LOGS }) {
			@Override
			protected void notifyValueChangedGUI(String value) {
				setMarkup(lblLogs, value);
			}
		};
		// The entity is the em space, so "12<sp>34" is shown as "12", a wide space, then "34".
		new BinderMonoFeature<DecoderMesuredItem, String>((BinderGUI) getBinder(),
				new EStructuralFeature[] { SdmuPackage.Literals.DECODER_MESURED_ITEM__REPORT, SdmuPackage.Literals.DMI_REPORTING__SAMPLE_DATA }) {
			@Override
			protected void notifyValueChangedGUI(String value) {
				// "<sp>" separates the cells of the sample data
				setMarkup(lblSampleData, value == null ? null : value.replace("<sp>", "&#x2003;"));
			}
		};
		new BinderMonoFeature<DecoderMesuredItem, String>((BinderGUI) getBinder(),
				new EStructuralFeature[] { SdmuPackage.Literals.DECODER_MESURED_ITEM__REPORT, SdmuPackage.Literals.DMI_REPORTING__EXCEPTION }) {
			@Override
			protected void notifyValueChangedGUI(String value) {
				setMarkup(lblException, value);
			}
		};
		new BinderMonoFeature<DecoderMesuredItem, Double>((BinderGUI) getBinder(),
				new EStructuralFeature[] { SdmuPackage.Literals.DECODER_MESURED_ITEM__REPORT, SdmuPackage.Literals.DMI_REPORTING__PROGRESS }) {
			@Override
			protected void notifyValueChangedGUI(Double value) {
				// below 0: no progress to show
				boolean visible = value != null && value >= 0;
				// A null or negative value hides the bar, with its last selection left as it was.
				progressBar.setVisible(visible);
				if (visible) {
					// Values above 1 are clamped to a full bar: 0.456 gives round(45.6) = 46, and
					// 2.0 gives 100.
					progressBar.setSelection((int) Math.round(Math.min(1.0, value) * 100));
				}
			}
		};
		new BinderMonoFeature<DecoderMesuredItem, String>((BinderGUI) getBinder(),
				new EStructuralFeature[] { SdmuPackage.Literals.DECODER_MESURED_ITEM__REPORT, SdmuPackage.Literals.DMI_REPORTING__ACTIONS }) {
			@Override
			protected void notifyValueChangedGUI(String value) {
				// up to four labels separated by ";", an empty one leaving its place empty
				String[] labels = value == null ? new String[0] : value.split(";");
				for (int i = 0; i < MAX_ANSWERS; i++) {
					// String.split drops trailing empty parts, so "Oui;Non;;" gives two labels and
					// hides buttons 3 and 4, while "Oui;;Non" hides button 2 and keeps "Non" on
					// button 3, so each label keeps its position.
					String label = i < labels.length ? labels[i] : "";
					btnAnswers[i].setText(label);
					btnAnswers[i].setVisible(label.length() > 0);
				}
			}
		};
	}

	/**
	 * Texts of the scenarios are markup; one that is not valid markup is shown as plain text.
	 */
	private static void setMarkup(Label label, String text) {
		// A null text clears the label rather than leaving the previous scenario text on it.
		if (text == null) {
			text = "";
		}
		// With markup enabled on the label, setText rejects text that is not valid markup by
		// throwing IllegalArgumentException, which the catch turns into escaped text.
		try {
			label.setText(text);
		} catch (IllegalArgumentException e) {
			// "&" is escaped first so the entities made for "<" and ">" are not escaped again:
			// "a<b & c" becomes "a&lt;b &amp; c" and is shown as typed.
			label.setText(text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
		}
		// The new text can change the size of the label, for instance a wrapped report growing by
		// lines, so its parent is laid out again.
		label.getParent().layout();
	}

	/**
	 * Left-aligned caption whose font is changed through FontHelper before it is adapted to the
	 * toolkit.
	 */
	private static void caption(FormToolkit toolkit, Composite parent, String text) {
		Label label = new Label(parent, SWT.NONE);
		label.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
		FontHelper.modifyFont(label, (Integer) (1 << 0), null, null, null);
		toolkit.adapt(label, true, true);
		label.setText(text);
	}
}
