/*
 * Asks whether to calibrate a decoder's speed and how: extrapolation from a typed maximum speed,
 * evaluation or calibration with an SDMU, or copying another decoder's tables. The SDMU combo and
 * maximum-speed field are bound to the decoder's DecoderMesuredItem contributor. Enablement
 * follows the on/off switch, the group's mode and the copy button through one method. On moving
 * forward with the switch on, the chosen action runs when the page is hidden.
 */
package org.d2002.mytrain.cube.sdmu.gui.wizard.decoder;

import java.util.Date;

import org.d2002.mytrain.core.emf.EMFHelper;
import org.d2002.mytrain.core.emf.ewidget.ECombo;
import org.d2002.mytrain.core.emf.ewidget.ECombo0;
import org.d2002.mytrain.core.emf.ewidget.ETextDouble;
import org.d2002.mytrain.core.emf.ewidget.binder.BindingFeature;
import org.d2002.mytrain.core.emf.ewidget.ewizard.EWizardPage3;
import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.manager.model.contributor.BindingContributor;
import org.d2002.mytrain.core.manager.model.contributor.ContributionHelper;
import org.d2002.mytrain.core.model.MyTrain.ContributedItem;
import org.d2002.mytrain.cube.dcc.controller.commandstation.AbstractCommandStationController;
import org.d2002.mytrain.cube.dcc.controller.commandstation.CommandStationManager;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.mytrain.cube.sdmu.controller.DecoderMesuredItemController;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.DecoderMesuredItem;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.KphMode;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.SdmuPackage;
import org.d2002.swt.widget.ControlDecoration2;
import org.d2002.swt.widget.onoff.OnOffButton;
import org.d2002.util.misc.FontHelper;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class DecoderCalibrationModePage extends EWizardPage3<Decoder, CalibrationGroup> {
	public static final String ID = DecoderCalibrationModePage.class.getCanonicalName();

	private Label lblMessage;
	private Label lblSelection;
	private Button btnExtrapolated;
	private Button btnEvaluated;
	private Button btnCalibrated;
	private Label lblAskCalibration;
	private OnOffButton onOffButton;
	private Label lblSdmu;
	private Label lblMaxSpeed;
	private ETextDouble text;
	private ECombo comboSdmu;
	private Label lblDecoder;
	private ECombo0 comboDecoder;
	private Button btnCopy;

	/**
	 * Create the page.
	 */
	public DecoderCalibrationModePage() {
		super(ID);

		setTitle("Configuration du décodeur");
		setDescription("Calibration de la vitesse du décodeur");
		System.out.println(isPageComplete());
	}

	/**
	 * Create contents of the page.
	 */
	public void createPageContent(Composite parent) {
		// Three-column grid: labels go in column one and inputs in column two. Empty labels fill
		// the unused cells so each control lands in the right column.
		parent.setLayout(new GridLayout(3, false));
		
		lblAskCalibration = new Label(parent, SWT.NONE);
		lblAskCalibration.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1));
		lblAskCalibration.setText("Désirez vous calibrer la vitesse du décodeur:");
		
		onOffButton = new OnOffButton(parent, SWT.NONE);
		onOffButton.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		onOffButton.setUncheckedLabel("NON");
		onOffButton.setCheckedLabel("OUI");
		onOffButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateEnabled();
			}
		});
		// These three empty labels fill a whole blank row below the on/off switch.
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		
		lblSelection = new Label(parent, SWT.NONE);
		GridData gd_lblSelection = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_lblSelection.widthHint = 128;
		lblSelection.setLayoutData(gd_lblSelection);
		lblSelection.setText("Mode de réglage:");
		FontHelper.modifyFont(lblSelection, 1, null, null, null);
		
		btnExtrapolated = new Button(parent, SWT.RADIO);
		btnExtrapolated.setText("Par extrapolation:");
		btnExtrapolated.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Each mode button stores its mode in the group before refreshing enablement,
				// because updateEnabled reads the mode from the group, not from the buttons.
				getGroup().setMode(KphMode.EXTRAPOLATION);
				updateEnabled();
			}
		});
		ControlDecoration2.decorate(btnExtrapolated, SWT.RIGHT, 2, "La calibration de la machine sera extrapolée linéairement à partir de la vitesse maximale que vous saisirez. (Aucun SDMU n'est nécessaire)").setColored(false);
		// Radio buttons start disabled; updateEnabled turns them on only while the switch is on.
		btnExtrapolated.setEnabled(false);
		// These fill column three and the next row's column one, so the mode buttons stack in
		// column two under the mode label.
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		
		btnEvaluated = new Button(parent, SWT.RADIO);
		btnEvaluated.setText("Par évaluation:");
		btnEvaluated.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				getGroup().setMode(KphMode.EVALUATION);
				updateEnabled();
			}
		});
		btnEvaluated.setEnabled(false);
		ControlDecoration2.decorate(btnEvaluated, SWT.RIGHT, 2, "La vitesse de la machine sera evaluée grâce à un SDMU. \r\nLe resultat sera sauvegardé dans MyCube et sera ensuite utilisé afin de \r\nconvertir une consigne de vitesse en cran de traction ou vice et versa.").setColored(false);
		new Label(parent, SWT.NONE);
						new Label(parent, SWT.NONE);
		
		btnCalibrated = new Button(parent, SWT.RADIO);
		btnCalibrated.setText("Par calibration:");
		btnCalibrated.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				getGroup().setMode(KphMode.CALIBRATION);
				updateEnabled();
			}
		});
		btnCalibrated.setEnabled(false);
		ControlDecoration2.decorate(btnCalibrated, SWT.RIGHT, 2, "La table de vitesse de la machine sera réglée grâce à un SDMU\r\nafin d'obtenir un réglage linéaire de la vitesse en fonction du\r\ncran de traction.").setColored(false);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		
		btnCopy = new Button(parent, SWT.RADIO);
		btnCopy.setText("Copie d'un autre décodeur");
		new Label(parent, SWT.NONE);
		btnCopy.setEnabled(false);
		btnCopy.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The copy button does not change the group mode; it only refreshes enablement,
				// and the checks on its selection override the mode-based rules.
				updateEnabled();
			}
		});
		ControlDecoration2.decorate(btnCopy, SWT.RIGHT, 2, "La table de vitesse de la machine sera importée d'un autre décodeur.").setColored(false);
		
		lblSdmu = new Label(parent, SWT.NONE);
		lblSdmu.setText("SDMU:");
		FontHelper.modifyFont(lblSdmu, 1, null, null, null);
		
		comboSdmu = new ECombo(parent, SWT.NONE, SdmuPackage.Literals.MESURED_ITEM__SDMU, ModelManager.getInstance().getLabelProvider());
		GridData gd_comboSdmu = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
		gd_comboSdmu.widthHint = 200;
		comboSdmu.setLayoutData(gd_comboSdmu);
		// The combo edits the SDMU feature of the decoder's DecoderMesuredItem contributor, not a
		// feature of the decoder itself.
		comboSdmu.getBinder().setBinding( new BindingContributor<Decoder, DecoderMesuredItem>() {}.link(new BindingFeature(SdmuPackage.Literals.MESURED_ITEM__SDMU)));
		
		new Label(parent, SWT.NONE);
		
		lblMaxSpeed = new Label(parent, SWT.NONE);
		lblMaxSpeed.setText("Vitesse maximum:");
		FontHelper.modifyFont(lblMaxSpeed, 1, null, null, null);
		
		text = new ETextDouble(parent, SWT.BORDER, SdmuPackage.Literals.DECODER_MESURED_ITEM__MAX_KPH);
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		new Label(parent, SWT.NONE);

		lblDecoder = new Label(parent, SWT.NONE);
		lblDecoder.setText("Decodeur de référence:");
		lblDecoder.setEnabled(false);
		FontHelper.modifyFont(lblDecoder, 1, null, null, null);

		comboDecoder = new ECombo0(parent, SWT.NONE, 	ModelManager.getInstance().getLabelProvider());
		comboDecoder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		comboDecoder.setEnabled(false);
		new Label(parent, SWT.NONE);
		
		// Binds the maximum-speed field to the contributor's MAX_KPH feature, the same way as the
		// SDMU combo.
		text.getBinder().setBinding( new BindingContributor<Decoder, DecoderMesuredItem>() {}.link(new BindingFeature(SdmuPackage.Literals.DECODER_MESURED_ITEM__MAX_KPH)));

		setNextPageID("AbstractWizardPage3.groupened");
		
		// Applies the enablement rules once so the controls match the switch and mode before any
		// user action.
		updateEnabled();
	}

	
	@Override
	protected void showPage(boolean goNext) {
		super.showPage(goNext);

		// The model is reloaded only when the page is entered going forward; coming back from a
		// later page keeps the user's changes.
		if (goNext) {
			DecoderMesuredItem dmi = ContributionHelper.getContributorByClass((ContributedItem)getModel(), DecoderMesuredItem.class);
			// Takes the start mode from the decoder's stored fallback mode, overriding the group's
			// default extrapolation.
			getGroup().setMode(dmi.getFallbackMode());
			btnExtrapolated.setSelection( getGroup().getMode().equals(KphMode.EXTRAPOLATION));
			btnEvaluated.setSelection(getGroup().getMode().equals(KphMode.EVALUATION));
			btnCalibrated.setSelection(getGroup().getMode().equals(KphMode.CALIBRATION));
			btnCopy.setSelection(false);
			
			// Fills the reference-decoder list for this decoder each time the page is entered
			// going forward.
			comboDecoder.setItemsFor(getModel());
			updateEnabled();
		}
	}

	
	/**
	 * Example with the switch on and copy unselected: EXTRAPOLATION enables the maximum speed and
	 * disables the SDMU combo, EVALUATION does the reverse, and CALIBRATION enables both. With
	 * copy selected only the reference-decoder label and combo stay enabled. With the switch off
	 * every control is disabled.
	 */
	private void updateEnabled() {
		this.btnExtrapolated.setEnabled(onOffButton.getSelection());
		this.btnEvaluated.setEnabled(onOffButton.getSelection());
		this.btnCalibrated.setEnabled(onOffButton.getSelection());
		this.btnCopy.setEnabled(onOffButton.getSelection());
		this.lblSelection.setEnabled(onOffButton.getSelection() && ! this.btnCopy.getSelection());
		this.comboSdmu.setEnabled( !getGroup().getMode().equals(KphMode.EXTRAPOLATION) && onOffButton.getSelection() && !this.btnCopy.getSelection());
		lblSdmu.setEnabled( !getGroup().getMode().equals(KphMode.EXTRAPOLATION) && onOffButton.getSelection()&& !this.btnCopy.getSelection());
		text.setEnabled( !getGroup().getMode().equals(KphMode.EVALUATION) && onOffButton.getSelection()&& !this.btnCopy.getSelection());
		lblMaxSpeed.setEnabled(!getGroup().getMode().equals(KphMode.EVALUATION) && onOffButton.getSelection()&& !this.btnCopy.getSelection());
		this.lblDecoder.setEnabled(this.btnCopy.getSelection() && onOffButton.getSelection());
		this.comboDecoder.setEnabled(this.btnCopy.getSelection() && onOffButton.getSelection());
	}
	
	@Override
	protected void hidePage(boolean goNext) {
		// Nothing is applied when going back or when the user declined calibration.
		if (goNext && onOffButton.getSelection()) {
			DecoderMesuredItem dmi = ContributionHelper.getContributorByClass((ContributedItem)getModel(), DecoderMesuredItem.class);
			// The DecoderMesuredItem controller runs the chosen action on the decoder's
			// contributor.
			DecoderMesuredItemController controller = (DecoderMesuredItemController) FactoryManager.getInstance().getController(dmi, true);
			
			// The radio buttons share one parent, so SWT leaves at most one selected and at most
			// one of these branches runs.
			if (btnExtrapolated.getSelection()) {
				// Each measuring action first sends power-on to the active command station, then
				// starts the controller action.
				CommandStationManager.getInstance().getActiveCommandStationController().runAction(AbstractCommandStationController.ACTION_POWERON);
				controller.runAction(DecoderMesuredItemController.ACTION_EXTRAPOLATE);
			}
			
			if (btnEvaluated.getSelection()) {
				CommandStationManager.getInstance().getActiveCommandStationController().runAction(AbstractCommandStationController.ACTION_POWERON);
				controller.runAction(DecoderMesuredItemController.ACTION_EVALUATE);
			}
			
			if (btnCalibrated.getSelection()) {
				CommandStationManager.getInstance().getActiveCommandStationController().runAction(AbstractCommandStationController.ACTION_POWERON);
				controller.runAction(DecoderMesuredItemController.ACTION_CALIBRATE);
			}

			// Recopie la calibration du décodeur de référence.
			if (btnCopy.getSelection() && comboDecoder.getEMFSelection() != null) {
				DecoderMesuredItem dmiSrc = ContributionHelper.getContributorByClass((Decoder)comboDecoder.getEMFSelection(), DecoderMesuredItem.class);
				dmi.setMaxKph(dmiSrc.getMaxKph());
				dmi.setKphTableMain(dmiSrc.getKphTableMain());
				dmi.setKphTableShunting(dmiSrc.getKphTableShunting());
				// Copies the source's maximum speed, both speed tables and fallback mode. The
				// update time is set to now, not taken from the source.
				dmi.setFallbackMode(dmiSrc.getFallbackMode());
				dmi.setLastTableUpdate(new Date());
				MessageDialog.openInformation(getShell(), "Calibration", "Calibration du decodeur " + EMFHelper.getText(comboDecoder.getEMFSelection()) + " copiée.");
			}
		}
	}
	
}
