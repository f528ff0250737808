package org.d2002.mytrain.cube.sdmu.controller;

import java.util.Locale;

import org.d2002.mytrain.core.editors.EMFObjectEditor;
import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.mytrain.core.manager.model.contributor.AbstractContributorController;
import org.d2002.mytrain.core.manager.model.contributor.ContributionHelper;
import org.d2002.mytrain.cube.dcc.controller.decoder.DecoderController;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DecoderActionType;
import org.d2002.mytrain.cube.sdmu.controller.scenario.ScenarioCalibrate;
import org.d2002.mytrain.cube.sdmu.controller.scenario.ScenarioEvaluate;
import org.d2002.mytrain.cube.sdmu.controller.scenario.ScenarioExtrapolate;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.DMIReporting;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.DMIState;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.DecoderMesuredItem;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.MesuredItem;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.Sdmu;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.SdmuFactory;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.SdmuPackage;
import org.d2002.mytrain.cube.sdmu.preferences.DecoderCalibrationPreferencePage;
import org.d2002.swt.action.ActionProvider;
import org.d2002.swt.job.JobAction;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.jface.action.Action;

/**
 * Controller of the speed measure of a decoder: its kph table, the scenarios that make it and the
 * operator's answers to them (the calibration page shows the report and offers the answers), and
 * the decoder's km/h, from the attached SDMU while it is connected, else from the table.
 */
public class DecoderMesuredItemController extends AbstractContributorController<Decoder, DecoderController, DecoderMesuredItem> {

	public static final String ACTION_EXTRAPOLATE = ActionProvider.createId(DecoderMesuredItemController.class, "extrapolate");
	public static final String ACTION_EVALUATE = ActionProvider.createId(DecoderMesuredItemController.class, "evaluate");
	public static final String ACTION_CALIBRATE = ActionProvider.createId(DecoderMesuredItemController.class, "calibrate");

	/** Operator answers offered while a scenario waits for its start. */
	public static final String ANSWER_START = "Démarrer";
	public static final String ANSWER_CANCEL = "Annulation Scenario";

	/** Page of the decoder editor that shows the scenarios. */
	public static final String PAGE_CALIBRATION = "Calibration";

	private SdmuScenarioController currentScenario = null;
	private Sdmu attachedSdmu = null;
	private Decoder decoder = null;

	private final Adapter modelAdapter = new AdapterImpl() {
		@Override
		public void notifyChanged(Notification notification) {
			if (notification.isTouch()) {
				return;
			}
			Object feature = notification.getFeature();
			if (feature == SdmuPackage.Literals.MESURED_ITEM__SDMU) {
				hookSdmu(getModel().getSdmu());
				updateKph();
				updateState(false);
			} else if (feature == SdmuPackage.Literals.DECODER_MESURED_ITEM__KPH_TABLE_MAIN
					|| feature == SdmuPackage.Literals.DECODER_MESURED_ITEM__KPH_TABLE_SHUNTING) {
				updateKph();
			}
		}
	};

	private final Adapter sdmuAdapter = new AdapterImpl() {
		@Override
		public void notifyChanged(Notification notification) {
			if (notification.isTouch()) {
				return;
			}
			Sdmu sdmu = (Sdmu) notification.getNotifier();
			Object feature = notification.getFeature();
			SdmuScenarioController scenario = currentScenario;
			if (feature == SdmuPackage.Literals.SDMU__SAMPLE_COUNT) {
				if (scenario != null) {
					scenario.sdmuSampleChanged(sdmu.getMileage(), sdmu.getSpeed(), sdmu.getAcceleration());
				}
			} else if (feature == SdmuPackage.Literals.SDMU__CONNECTED) {
				// a negative mileage tells the scenario that the connection is lost
				if (scenario != null && !sdmu.isConnected()) {
					scenario.sdmuSampleChanged(-1, 0, 0);
				}
			} else {
				return;
			}
			getReport().setSdmuSpeed(sdmu.getSpeed());
			updateKph();
			updateState(false);
		}
	};

	private final Adapter decoderAdapter = new AdapterImpl() {
		@Override
		public void notifyChanged(Notification notification) {
			if (notification.isTouch()) {
				return;
			}
			Object feature = notification.getFeature();
			if (feature == Cube_dccPackage.Literals.DECODER__SPEED) {
				getReport().setSpeedStep(((Decoder) notification.getNotifier()).getSpeed());
				updateKph();
			} else if (feature == Cube_dccPackage.Literals.DECODER__FUNCTION_STATE) {
				updateKph();
			}
		}
	};

	public DecoderMesuredItemController(DecoderMesuredItem model) {
		super(model);
		// a new decoder gets the preferred max speed and the table extrapolated from it
		if (model.getMaxKph() == 0) {
			model.setMaxKph(DecoderCalibrationPreferencePage.getDefaultMaxSpeed());
		}
		if (model.getKphTableMain() == null || model.getKphTableMain().length() == 0) {
			setKphTable(buildKphTable(model.getMaxKph()));
		}
		model.eAdapters().add(modelAdapter);
		hookSdmu(model.getSdmu());
		if (ContributionHelper.getContributedItem(model) instanceof Decoder) {
			decoder = (Decoder) ContributionHelper.getContributedItem(model);
			decoder.eAdapters().add(decoderAdapter);
			getReport().setSpeedStep(decoder.getSpeed());
		}
		updateKph();
		updateState(false);
	}

	@Override
	protected void makeActions() {
		super.makeActions();
		addAction(createScenarioAction("Extrapolation", ACTION_EXTRAPOLATE), ACTION_EXTRAPOLATE);
		addAction(createScenarioAction("Evaluation", ACTION_EVALUATE), ACTION_EVALUATE);
		addAction(createScenarioAction("Calibration", ACTION_CALIBRATE), ACTION_CALIBRATE);
	}

	/**
	 * Starts the scenario of the action, unless one is there already, and shows it on the
	 * decoder's calibration page, where the operator starts it. This is done on the UI thread,
	 * before the job.
	 */
	private Action createScenarioAction(String label, final String id) {
		Action action = new JobAction() {
			@Override
			protected boolean prerun() {
				if (currentScenario == null) {
					if (id.equals(ACTION_EXTRAPOLATE)) {
						startScenario(new ScenarioExtrapolate(DecoderMesuredItemController.this));
					} else if (id.equals(ACTION_EVALUATE)) {
						startScenario(new ScenarioEvaluate(DecoderMesuredItemController.this));
					} else {
						startScenario(new ScenarioCalibrate(DecoderMesuredItemController.this));
					}
				}
				if (decoder != null) {
					EMFObjectEditor.openEditor(decoder, PAGE_CALIBRATION);
				}
				return false;
			}

			@Override
			public IStatus run(IProgressMonitor monitor) throws Exception {
				return Status.OK_STATUS;
			}
		};
		action.setText(label);
		return action;
	}

	/**
	 * The scenario waits for the operator's start (answer ANSWER_START).
	 * 
	 * @throws IllegalStateException
	 *             when a scenario is already there
	 */
	public void startScenario(SdmuScenarioController scenario) {
		synchronized (this) {
			if (currentScenario != null) {
				throw new IllegalStateException("Le scenario " + currentScenario.getName() + " est en cours");
			}
			currentScenario = scenario;
		}
		scenario.start();
	}

	void setCurrentScenario(SdmuScenarioController scenario) {
		currentScenario = scenario;
	}

	/**
	 * An answer of the operator, one of the labels of the report's actions: the start or the
	 * cancel of a scenario waiting for its start, an answer to a dialog, or the cancel of a
	 * running scenario.
	 */
	public void answer(String label) {
		SdmuScenarioController scenario = currentScenario;
		if (scenario == null || label == null) {
			return;
		}
		switch (scenario.getState()) {
			case SCENARIO_USER_ACK:
				if (ANSWER_START.equals(label)) {
					// a scenario that measures starts only with a connected SDMU
					if (!scenario.isSDMUNeeded() || isSdmuConnected()) {
						scenario.ack();
					}
				} else if (ANSWER_CANCEL.equals(label)) {
					setCurrentScenario(null);
					updateState(false);
				}
				break;
			case DIALOG:
				scenario.setDialogAnswer(label);
				break;
			default:
				if (ANSWER_CANCEL.equals(label)) {
					scenario.cancel();
				}
				break;
		}
	}

	/**
	 * Publishes the state of the scenario and of the SDMU on the model and its report.
	 */
	public synchronized void updateState(boolean dialogChanged) {
		DMIReporting report = getReport();
		Sdmu sdmu = getAttachedSDMU();
		report.setSdmuAttached(sdmu != null);
		report.setSdmuConnected(isSdmuConnected());
		SdmuScenarioController scenario = currentScenario;
		if (scenario == null) {
			getModel().setState(DMIState.IDLE);
			report.setScenarioInProgress(false);
			report.setSamplingInProgress(false);
			report.setEngineAbormalStop(false);
			report.setReport("Aucun scenario en cours");
			report.setActions("");
			return;
		}
		DMIState state = scenario.getState();
		getModel().setState(state);
		report.setScenarioInProgress(true);
		report.setSamplingInProgress(state == DMIState.SCENARIO_SAMPLING_STABILIZATION || state == DMIState.SCENARIO_SAMPLING_ACQUISITION);
		report.setEngineAbormalStop(state == DMIState.SCENARIO_ENGINE_STOPPED);
		String header = "<b>Scenario:</b>    " + scenario.getName() + "<br/><b>Description:</b>    " + scenario.getDescription();
		switch (state) {
			case SCENARIO_USER_ACK:
				if (scenario.isSDMUNeeded() && !isSdmuConnected()) {
					report.setReport(header + "<br/><br/>Ce scenario mesure la vitesse avec un SDMU: attachez un SDMU à ce décodeur et connectez-le, puis démarrez.");
				} else {
					report.setReport(header + "<br/><br/>Démarrez le scenario lorsque la machine est prête sur la voie.");
				}
				report.setActions(ANSWER_START + ";;;" + ANSWER_CANCEL);
				break;
			case SCENARIO_CONNECTION_LOST:
				report.setReport(header + "<br/><br/>/!\\ " + (sdmu == null ? "Aucun SDMU n'est attaché à ce décodeur." : "La connexion avec le SDMU " + sdmu.getName() + " est perdue, reconnectez-le."));
				report.setActions(scenario.getActions());
				break;
			case SCENARIO_ENGINE_STOPPED:
				report.setReport(header + "<br/><br/>/!\\ La machine ne roule pas alors qu'un cran de vitesse est demandé: vérifiez qu'elle est sur la voie et alimentée.");
				report.setActions(scenario.getActions());
				break;
			default:
				report.setReport(scenario.getReport());
				report.setActions(scenario.getActions());
				break;
		}
	}

	/**
	 * The live report of the scenarios, made at first use.
	 */
	public synchronized DMIReporting getReport() {
		if (getModel().getReport() == null) {
			DMIReporting report = SdmuFactory.eINSTANCE.createDMIReporting();
			report.setProgress(-1.0);
			getModel().setReport(report);
		}
		return getModel().getReport();
	}

	public Sdmu getAttachedSDMU() {
		return getModel().getSdmu();
	}

	private boolean isSdmuConnected() {
		Sdmu sdmu = getAttachedSDMU();
		return sdmu != null && sdmu.isConnected();
	}

	/**
	 * The 28 speeds (km/h) of the steps 1..28; the extrapolated table while none is stored.
	 */
	public double[] getKphTable() {
		double[] table = parseKphTable(getModel().getKphTableMain());
		return table != null ? table : buildKphTable(getModel().getMaxKph());
	}

	public void setKphTable(double[] table) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < table.length; i++) {
			if (i > 0) {
				text.append(';');
			}
			text.append(String.format(Locale.ROOT, "%.2f", table[i]));
		}
		getModel().setKphTableMain(text.toString());
	}

	/**
	 * Linear table: step n runs at n/28 of maxKph.
	 */
	public double[] buildKphTable(double maxKph) {
		double[] table = new double[28];
		for (int i = 0; i < 28; i++) {
			table[i] = maxKph * (i + 1) / 28;
		}
		return table;
	}

	private static double[] parseKphTable(String text) {
		if (text == null || text.length() == 0) {
			return null;
		}
		String[] values = text.split(";");
		if (values.length != 28) {
			return null;
		}
		double[] table = new double[28];
		for (int i = 0; i < 28; i++) {
			table[i] = Double.parseDouble(values[i]);
		}
		return table;
	}

	private synchronized void hookSdmu(Sdmu sdmu) {
		if (attachedSdmu == sdmu) {
			return;
		}
		if (attachedSdmu != null) {
			attachedSdmu.eAdapters().remove(sdmuAdapter);
		}
		attachedSdmu = sdmu;
		if (sdmu != null) {
			// the SDMU's list of measured items is not stored: it lacks this item when the
			// decoder was loaded before the SDMU (its reference was then a proxy)
			if (!sdmu.getMesuredItem().contains(getModel())) {
				((InternalEList<MesuredItem>) sdmu.getMesuredItem()).basicAdd(getModel(), null);
			}
			sdmu.eAdapters().add(sdmuAdapter);
			getReport().setSdmuSpeed(sdmu.getSpeed());
		}
	}

	/**
	 * The decoder's km/h: the SDMU's measure while it is connected, else its step in the table
	 * (the shunting table while the shunting function is on, when there is one).
	 */
	private void updateKph() {
		if (decoder == null) {
			return;
		}
		double kph;
		int step = Math.min(decoder.getSpeed(), 28);
		if (isSdmuConnected()) {
			kph = getAttachedSDMU().getSpeed();
		} else if (step <= 0) {
			kph = 0;
		} else {
			double[] table = null;
			if (isShunting()) {
				table = parseKphTable(getModel().getKphTableShunting());
			}
			if (table == null) {
				table = getKphTable();
			}
			kph = table[step - 1];
		}
		decoder.setKph(String.format(Locale.ROOT, "%.0f", kph));
	}

	private boolean isShunting() {
		DecoderController controller = FactoryManager.getInstance().getController(decoder, false);
		return controller != null && (decoder.getFunctionState() & controller.getActionFunctionMask(DecoderActionType.SHUNTING)) != 0;
	}
}
