package org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.impl;

import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.DMIReporting;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.SdmuPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>DMI Reporting</b></em>'. Scenario threads write
 * it and the calibration page listens to it.
 */
public class DMIReportingImpl extends MinimalEObjectImpl.Container implements DMIReporting {
	/**
	 * The default value of the '{@link #isSdmuAttached() <em>sdmuAttached</em>}' attribute.
	 * @see #isSdmuAttached()
	 */
	protected static final boolean SDMU_ATTACHED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isSdmuAttached() <em>sdmuAttached</em>}' attribute.
	 * @see #isSdmuAttached()
	 */
	protected boolean sdmuAttached = SDMU_ATTACHED_EDEFAULT;

	/**
	 * The default value of the '{@link #isSdmuConnected() <em>sdmuConnected</em>}' attribute.
	 * @see #isSdmuConnected()
	 */
	protected static final boolean SDMU_CONNECTED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isSdmuConnected() <em>sdmuConnected</em>}' attribute.
	 * @see #isSdmuConnected()
	 */
	protected boolean sdmuConnected = SDMU_CONNECTED_EDEFAULT;

	/**
	 * The default value of the '{@link #isEngineAbormalStop() <em>engineAbormalStop</em>}' attribute.
	 * @see #isEngineAbormalStop()
	 */
	protected static final boolean ENGINE_ABORMAL_STOP_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isEngineAbormalStop() <em>engineAbormalStop</em>}' attribute.
	 * @see #isEngineAbormalStop()
	 */
	protected boolean engineAbormalStop = ENGINE_ABORMAL_STOP_EDEFAULT;

	/**
	 * The default value of the '{@link #getSdmuSpeed() <em>sdmuSpeed</em>}' attribute.
	 * @see #getSdmuSpeed()
	 */
	protected static final double SDMU_SPEED_EDEFAULT = 0.0;

	/**
	 * The cached value of the '{@link #getSdmuSpeed() <em>sdmuSpeed</em>}' attribute.
	 * @see #getSdmuSpeed()
	 */
	protected double sdmuSpeed = SDMU_SPEED_EDEFAULT;

	/**
	 * The default value of the '{@link #getSpeedStep() <em>speedStep</em>}' attribute.
	 * @see #getSpeedStep()
	 */
	protected static final int SPEED_STEP_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getSpeedStep() <em>speedStep</em>}' attribute.
	 * @see #getSpeedStep()
	 */
	protected int speedStep = SPEED_STEP_EDEFAULT;

	/**
	 * The default value of the '{@link #getReport() <em>report</em>}' attribute.
	 * @see #getReport()
	 */
	protected static final String REPORT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReport() <em>report</em>}' attribute.
	 * @see #getReport()
	 */
	protected String report = REPORT_EDEFAULT;

	/**
	 * The default value of the '{@link #isScenarioInProgress() <em>scenarioInProgress</em>}' attribute.
	 * @see #isScenarioInProgress()
	 */
	protected static final boolean SCENARIO_IN_PROGRESS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isScenarioInProgress() <em>scenarioInProgress</em>}' attribute.
	 * @see #isScenarioInProgress()
	 */
	protected boolean scenarioInProgress = SCENARIO_IN_PROGRESS_EDEFAULT;

	/**
	 * The default value of the '{@link #getActions() <em>actions</em>}' attribute.
	 * @see #getActions()
	 */
	protected static final String ACTIONS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getActions() <em>actions</em>}' attribute.
	 * @see #getActions()
	 */
	protected String actions = ACTIONS_EDEFAULT;

	/**
	 * The default value of the '{@link #getProgress() <em>progress</em>}' attribute: -1, no progress
	 * shown.
	 * @see #getProgress()
	 */
	protected static final double PROGRESS_EDEFAULT = -1.0;

	/**
	 * The cached value of the '{@link #getProgress() <em>progress</em>}' attribute.
	 * @see #getProgress()
	 */
	protected double progress = PROGRESS_EDEFAULT;

	/**
	 * The default value of the '{@link #getException() <em>exception</em>}' attribute.
	 * @see #getException()
	 */
	protected static final String EXCEPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getException() <em>exception</em>}' attribute.
	 * @see #getException()
	 */
	protected String exception = EXCEPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getSampleData() <em>sampleData</em>}' attribute.
	 * @see #getSampleData()
	 */
	protected static final String SAMPLE_DATA_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSampleData() <em>sampleData</em>}' attribute.
	 * @see #getSampleData()
	 */
	protected String sampleData = SAMPLE_DATA_EDEFAULT;

	/**
	 * The default value of the '{@link #isSamplingInProgress() <em>samplingInProgress</em>}' attribute.
	 * @see #isSamplingInProgress()
	 */
	protected static final boolean SAMPLING_IN_PROGRESS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isSamplingInProgress() <em>samplingInProgress</em>}' attribute.
	 * @see #isSamplingInProgress()
	 */
	protected boolean samplingInProgress = SAMPLING_IN_PROGRESS_EDEFAULT;

	/**
	 * The default value of the '{@link #getLogs() <em>logs</em>}' attribute.
	 * @see #getLogs()
	 */
	protected static final String LOGS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLogs() <em>logs</em>}' attribute.
	 * @see #getLogs()
	 */
	protected String logs = LOGS_EDEFAULT;

	/**
	 * Protected, so instances are created through the factory's createDMIReporting.
	 */
	protected DMIReportingImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SdmuPackage.Literals.DMI_REPORTING;
	}

	public boolean isSdmuAttached() {
		return sdmuAttached;
	}

	public void setSdmuAttached(boolean newSdmuAttached) {
		boolean oldSdmuAttached = sdmuAttached;
		sdmuAttached = newSdmuAttached;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.DMI_REPORTING__SDMU_ATTACHED, oldSdmuAttached, sdmuAttached));
	}

	public boolean isSdmuConnected() {
		return sdmuConnected;
	}

	public void setSdmuConnected(boolean newSdmuConnected) {
		boolean oldSdmuConnected = sdmuConnected;
		sdmuConnected = newSdmuConnected;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.DMI_REPORTING__SDMU_CONNECTED, oldSdmuConnected, sdmuConnected));
	}

	public boolean isEngineAbormalStop() {
		return engineAbormalStop;
	}

	public void setEngineAbormalStop(boolean newEngineAbormalStop) {
		boolean oldEngineAbormalStop = engineAbormalStop;
		engineAbormalStop = newEngineAbormalStop;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.DMI_REPORTING__ENGINE_ABORMAL_STOP, oldEngineAbormalStop, engineAbormalStop));
	}

	public double getSdmuSpeed() {
		return sdmuSpeed;
	}

	public void setSdmuSpeed(double newSdmuSpeed) {
		double oldSdmuSpeed = sdmuSpeed;
		sdmuSpeed = newSdmuSpeed;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.DMI_REPORTING__SDMU_SPEED, oldSdmuSpeed, sdmuSpeed));
	}

	public int getSpeedStep() {
		return speedStep;
	}

	public void setSpeedStep(int newSpeedStep) {
		int oldSpeedStep = speedStep;
		speedStep = newSpeedStep;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.DMI_REPORTING__SPEED_STEP, oldSpeedStep, speedStep));
	}

	public String getReport() {
		return report;
	}

	public void setReport(String newReport) {
		String oldReport = report;
		report = newReport;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.DMI_REPORTING__REPORT, oldReport, report));
	}

	public boolean isScenarioInProgress() {
		return scenarioInProgress;
	}

	public void setScenarioInProgress(boolean newScenarioInProgress) {
		boolean oldScenarioInProgress = scenarioInProgress;
		scenarioInProgress = newScenarioInProgress;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.DMI_REPORTING__SCENARIO_IN_PROGRESS, oldScenarioInProgress, scenarioInProgress));
	}

	public String getActions() {
		return actions;
	}

	public void setActions(String newActions) {
		String oldActions = actions;
		actions = newActions;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.DMI_REPORTING__ACTIONS, oldActions, actions));
	}

	public double getProgress() {
		return progress;
	}

	public void setProgress(double newProgress) {
		double oldProgress = progress;
		progress = newProgress;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.DMI_REPORTING__PROGRESS, oldProgress, progress));
	}

	public String getException() {
		return exception;
	}

	public void setException(String newException) {
		String oldException = exception;
		exception = newException;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.DMI_REPORTING__EXCEPTION, oldException, exception));
	}

	public String getSampleData() {
		return sampleData;
	}

	public void setSampleData(String newSampleData) {
		String oldSampleData = sampleData;
		sampleData = newSampleData;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.DMI_REPORTING__SAMPLE_DATA, oldSampleData, sampleData));
	}

	public boolean isSamplingInProgress() {
		return samplingInProgress;
	}

	public void setSamplingInProgress(boolean newSamplingInProgress) {
		boolean oldSamplingInProgress = samplingInProgress;
		samplingInProgress = newSamplingInProgress;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.DMI_REPORTING__SAMPLING_IN_PROGRESS, oldSamplingInProgress, samplingInProgress));
	}

	public String getLogs() {
		return logs;
	}

	public void setLogs(String newLogs) {
		String oldLogs = logs;
		logs = newLogs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SdmuPackage.DMI_REPORTING__LOGS, oldLogs, logs));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SdmuPackage.DMI_REPORTING__SDMU_ATTACHED:
				return isSdmuAttached();
			case SdmuPackage.DMI_REPORTING__SDMU_CONNECTED:
				return isSdmuConnected();
			case SdmuPackage.DMI_REPORTING__ENGINE_ABORMAL_STOP:
				return isEngineAbormalStop();
			case SdmuPackage.DMI_REPORTING__SDMU_SPEED:
				return getSdmuSpeed();
			case SdmuPackage.DMI_REPORTING__SPEED_STEP:
				return getSpeedStep();
			case SdmuPackage.DMI_REPORTING__REPORT:
				return getReport();
			case SdmuPackage.DMI_REPORTING__SCENARIO_IN_PROGRESS:
				return isScenarioInProgress();
			case SdmuPackage.DMI_REPORTING__ACTIONS:
				return getActions();
			case SdmuPackage.DMI_REPORTING__PROGRESS:
				return getProgress();
			case SdmuPackage.DMI_REPORTING__EXCEPTION:
				return getException();
			case SdmuPackage.DMI_REPORTING__SAMPLE_DATA:
				return getSampleData();
			case SdmuPackage.DMI_REPORTING__SAMPLING_IN_PROGRESS:
				return isSamplingInProgress();
			case SdmuPackage.DMI_REPORTING__LOGS:
				return getLogs();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SdmuPackage.DMI_REPORTING__SDMU_ATTACHED:
				setSdmuAttached((Boolean)newValue);
				return;
			case SdmuPackage.DMI_REPORTING__SDMU_CONNECTED:
				setSdmuConnected((Boolean)newValue);
				return;
			case SdmuPackage.DMI_REPORTING__ENGINE_ABORMAL_STOP:
				setEngineAbormalStop((Boolean)newValue);
				return;
			case SdmuPackage.DMI_REPORTING__SDMU_SPEED:
				setSdmuSpeed((Double)newValue);
				return;
			case SdmuPackage.DMI_REPORTING__SPEED_STEP:
				setSpeedStep((Integer)newValue);
				return;
			case SdmuPackage.DMI_REPORTING__REPORT:
				setReport((String)newValue);
				return;
			case SdmuPackage.DMI_REPORTING__SCENARIO_IN_PROGRESS:
				setScenarioInProgress((Boolean)newValue);
				return;
			case SdmuPackage.DMI_REPORTING__ACTIONS:
				setActions((String)newValue);
				return;
			case SdmuPackage.DMI_REPORTING__PROGRESS:
				setProgress((Double)newValue);
				return;
			case SdmuPackage.DMI_REPORTING__EXCEPTION:
				setException((String)newValue);
				return;
			case SdmuPackage.DMI_REPORTING__SAMPLE_DATA:
				setSampleData((String)newValue);
				return;
			case SdmuPackage.DMI_REPORTING__SAMPLING_IN_PROGRESS:
				setSamplingInProgress((Boolean)newValue);
				return;
			case SdmuPackage.DMI_REPORTING__LOGS:
				setLogs((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SdmuPackage.DMI_REPORTING__SDMU_ATTACHED:
				setSdmuAttached(SDMU_ATTACHED_EDEFAULT);
				return;
			case SdmuPackage.DMI_REPORTING__SDMU_CONNECTED:
				setSdmuConnected(SDMU_CONNECTED_EDEFAULT);
				return;
			case SdmuPackage.DMI_REPORTING__ENGINE_ABORMAL_STOP:
				setEngineAbormalStop(ENGINE_ABORMAL_STOP_EDEFAULT);
				return;
			case SdmuPackage.DMI_REPORTING__SDMU_SPEED:
				setSdmuSpeed(SDMU_SPEED_EDEFAULT);
				return;
			case SdmuPackage.DMI_REPORTING__SPEED_STEP:
				setSpeedStep(SPEED_STEP_EDEFAULT);
				return;
			case SdmuPackage.DMI_REPORTING__REPORT:
				setReport(REPORT_EDEFAULT);
				return;
			case SdmuPackage.DMI_REPORTING__SCENARIO_IN_PROGRESS:
				setScenarioInProgress(SCENARIO_IN_PROGRESS_EDEFAULT);
				return;
			case SdmuPackage.DMI_REPORTING__ACTIONS:
				setActions(ACTIONS_EDEFAULT);
				return;
			case SdmuPackage.DMI_REPORTING__PROGRESS:
				setProgress(PROGRESS_EDEFAULT);
				return;
			case SdmuPackage.DMI_REPORTING__EXCEPTION:
				setException(EXCEPTION_EDEFAULT);
				return;
			case SdmuPackage.DMI_REPORTING__SAMPLE_DATA:
				setSampleData(SAMPLE_DATA_EDEFAULT);
				return;
			case SdmuPackage.DMI_REPORTING__SAMPLING_IN_PROGRESS:
				setSamplingInProgress(SAMPLING_IN_PROGRESS_EDEFAULT);
				return;
			case SdmuPackage.DMI_REPORTING__LOGS:
				setLogs(LOGS_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SdmuPackage.DMI_REPORTING__SDMU_ATTACHED:
				return sdmuAttached != SDMU_ATTACHED_EDEFAULT;
			case SdmuPackage.DMI_REPORTING__SDMU_CONNECTED:
				return sdmuConnected != SDMU_CONNECTED_EDEFAULT;
			case SdmuPackage.DMI_REPORTING__ENGINE_ABORMAL_STOP:
				return engineAbormalStop != ENGINE_ABORMAL_STOP_EDEFAULT;
			case SdmuPackage.DMI_REPORTING__SDMU_SPEED:
				return sdmuSpeed != SDMU_SPEED_EDEFAULT;
			case SdmuPackage.DMI_REPORTING__SPEED_STEP:
				return speedStep != SPEED_STEP_EDEFAULT;
			case SdmuPackage.DMI_REPORTING__REPORT:
				return REPORT_EDEFAULT == null ? report != null : !REPORT_EDEFAULT.equals(report);
			case SdmuPackage.DMI_REPORTING__SCENARIO_IN_PROGRESS:
				return scenarioInProgress != SCENARIO_IN_PROGRESS_EDEFAULT;
			case SdmuPackage.DMI_REPORTING__ACTIONS:
				return ACTIONS_EDEFAULT == null ? actions != null : !ACTIONS_EDEFAULT.equals(actions);
			case SdmuPackage.DMI_REPORTING__PROGRESS:
				return progress != PROGRESS_EDEFAULT;
			case SdmuPackage.DMI_REPORTING__EXCEPTION:
				return EXCEPTION_EDEFAULT == null ? exception != null : !EXCEPTION_EDEFAULT.equals(exception);
			case SdmuPackage.DMI_REPORTING__SAMPLE_DATA:
				return SAMPLE_DATA_EDEFAULT == null ? sampleData != null : !SAMPLE_DATA_EDEFAULT.equals(sampleData);
			case SdmuPackage.DMI_REPORTING__SAMPLING_IN_PROGRESS:
				return samplingInProgress != SAMPLING_IN_PROGRESS_EDEFAULT;
			case SdmuPackage.DMI_REPORTING__LOGS:
				return LOGS_EDEFAULT == null ? logs != null : !LOGS_EDEFAULT.equals(logs);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sdmuAttached: ");
		result.append(sdmuAttached);
		result.append(", sdmuConnected: ");
		result.append(sdmuConnected);
		result.append(", engineAbormalStop: ");
		result.append(engineAbormalStop);
		result.append(", sdmuSpeed: ");
		result.append(sdmuSpeed);
		result.append(", speedStep: ");
		result.append(speedStep);
		result.append(", report: ");
		result.append(report);
		result.append(", scenarioInProgress: ");
		result.append(scenarioInProgress);
		result.append(", actions: ");
		result.append(actions);
		result.append(", progress: ");
		result.append(progress);
		result.append(", exception: ");
		result.append(exception);
		result.append(", sampleData: ");
		result.append(sampleData);
		result.append(", samplingInProgress: ");
		result.append(samplingInProgress);
		result.append(", logs: ");
		result.append(logs);
		result.append(')');
		return result.toString();
	}

} //DMIReportingImpl
