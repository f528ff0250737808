/*
 * Wizard page that pairs with an SDMU over Bluetooth. Each time it is shown, it starts a worker
 * thread that waits one second, runs a device inquiry and a serial-port service search, then posts
 * the outcome to the GUI thread. The first service record found becomes the connection URI in the
 * shared SdmuDetectGroup. The page is marked complete after success, an empty result or an error
 * alike. The worker and the GUI callback share detectedTarget, detectException and detectRun.
 */
package org.d2002.mytrain.cube.sdmu.controller.connector.sdmu;

import java.util.ArrayList;
import java.util.List;

import javax.bluetooth.RemoteDevice;
import javax.bluetooth.ServiceRecord;
import javax.bluetooth.UUID;

import org.d2002.bluetooth.AbstractRequest;
import org.d2002.bluetooth.BTManager;
import org.d2002.bluetooth.DeviceClassDetails;
import org.d2002.bluetooth.DeviceInquiry;
import org.d2002.bluetooth.ServiceClassDetails;
import org.d2002.bluetooth.ServiceSearch;
import org.d2002.mytrain.cube.sdmu.controller.SdmuXController;
import org.d2002.mytrain.cube.sdmu.gui.wizard.SdmuDetectGroup;
import org.d2002.swt.util.SWTHelper;
import org.d2002.swt.widget.wizard3.AbstractWizardPage3;
import org.d2002.util.misc.Misc;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;

public class AppairingPage extends AbstractWizardPage3<SdmuDetectGroup> {
	public static final String ID = AppairingPage.class.getName();

	private ProgressBar progressBar;
	private Label lblProgress;
	private Label lblSpacerTop;
	private Label lblSpacerBottom;

	/**
	 * Create the wizard page.
	 */
	public AppairingPage() {
		super(ID);
		setTitle("Selection du système de mesure de vitesse");
		setDescription("Procédure d'appairage avec un wagon SDMU");
		// The page starts incomplete so Next stays disabled until the first detection has
		// reported.
		setPageComplete(false);
	}

	/**
	 * Create contents of the wizard page.
	 * 
	 * @param parent
	 */
	@Override
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NULL);

		setControl(container);
		container.setLayout(new GridLayout(1, false));

		lblSpacerTop = new Label(container, SWT.NONE);
		lblSpacerTop.setLayoutData(
				new GridData(SWT.LEFT, SWT.CENTER, false, true, 1, 1));

		lblProgress = new Label(container, SWT.NONE);
		lblProgress.setAlignment(SWT.CENTER);
		lblProgress
				.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, 1,
						1));
		lblProgress.setText("Recherche du SDMU en cours");
		//
		progressBar = new ProgressBar(container, SWT.INDETERMINATE);
		GridData gd_progressBar = new GridData(SWT.CENTER, SWT.CENTER, true,
				false, 1, 1);
		gd_progressBar.widthHint = 400;
		progressBar.setLayoutData(gd_progressBar);

		lblSpacerBottom = new Label(container, SWT.NONE);
		lblSpacerBottom.setLayoutData(
				new GridData(SWT.LEFT, SWT.CENTER, false, true, 1, 1));

	}

	@Override
	protected void showPage(boolean goNext) {
		setPageComplete(false);
		progressBar.setVisible(true);
		lblProgress.setText("Recherche du SDMU en cours");
		// Each showing gets a new run number. Example: the page is shown twice, giving runs 1 and
		// 2. When run 1 finishes, the callback sees 1 != 2 and returns, so an older run cannot
		// overwrite the newer display.
		final int detectId = ++detectRun;
		// wait a second avoid flickering
		new Thread(new Runnable() {
			@Override
			public void run() {
				Misc.waitTimeout(1000);
				// detectTarget is synchronized, so overlapping runs take turns instead of clearing
				// each other's list mid-search.
				detectTarget();
				SWTHelper.runInsideGUI(getControl(), new Runnable() {

					@Override
					public void run() {
						if (detectId != detectRun)
							return;
						progressBar.setVisible(false);
						if (detectException != null) {
							lblProgress.setText("Erreur durant l'appairage, "
									+ detectException.getMessage());
						} else {
							//
							if (detectedTarget.size() == 0) {
								lblProgress.setText("Aucun SDMU détécté");
							} else {
								((SdmuDetectGroup) getGroup()).setURI(detectedTarget.get(0).getConnectionURL(0, false));
								// The serial shown to the user is derived from the URI text just
								// stored.
								lblProgress
										.setText("Appairage avec le SDMU numéro "
												+ SdmuXController
														.getSerialFromAddress(((SdmuDetectGroup) getGroup()).getURI().toASCIIString())
												+ " terminé.");
							}

						}
						// Reached after an error, an empty result or a success, so the user can
						// always move on or back.
						setPageComplete(true);
					}
				});
			}
		}).start();
	}

	/**
	 * Filled by the worker thread in detectTarget and read by the GUI callback once the worker has
	 * finished.
	 */
	private List<ServiceRecord> detectedTarget = new ArrayList<>();
	private Throwable detectException;
	private int detectRun;

	private synchronized void detectTarget() {
		try {
			// These are reset so that a previous run's error or records cannot leak into this
			// run's result.
			detectException = null;
			detectedTarget.clear();
			System.out.println("SDMU Target detection starting ...");
			ArrayList<AbstractRequest> requestList = new ArrayList<>();

			DeviceInquiry di = new DeviceInquiry("SDMU");
			requestList.add(di);
			// The inquiry is queued on the shared BTManager, and this worker thread blocks until
			// it completes.
			BTManager.getInstance().addRequest(di);
			di.waitForCompletion();

			DeviceClassDetails dc;
			ServiceSearch ss = null;

			System.out.println(di.getDevices().size() + " bleutooth target detected");
			for (RemoteDevice device : di.getDevices()) {
				// target SDMU addresses start with 000195
				if (device.getBluetoothAddress().startsWith("000195")) {
					// Among devices with a matching address, only those whose device class is
					// Uncategorized are searched for services. Others are logged and skipped.
					dc = DeviceClassDetails
							.fromDeviceClass(BTManager.getInstance().getDeviceClass(device));
					if (dc.equals(DeviceClassDetails.Uncategorized)) {
						String name = BTManager.getFriendlyName(device);

						// interrogate this specific device for serial port services
						ss = new ServiceSearch(name, device, new int[0], new UUID[] {
								ServiceClassDetails.SerialPort.getUUID() });
						System.out.println("Interrogate  device " + name);
						requestList.add(ss);
						BTManager.getInstance().addRequest(ss);
						// The search for each device runs one at a time, blocking this thread
						// until that device has answered.
						ss.waitForCompletion();
						System.out.println("Device " + name + " supports "
								+ ss.getServices().size() + " services");
						// All serial-port records from every accepted device are appended, so the
						// list can hold several entries.
						detectedTarget.addAll(ss.getServices());
					} else
						System.out.println("Device " + BTManager.getFriendlyName(device)
								+ " excluded for invalid device type: " + dc);
				} else
					System.out.println("Device " + BTManager.getFriendlyName(device)
							+ " excluded for invalid BT address: "
							+ device.getBluetoothAddress());
			}
			requestList.clear();

			// If building any record's connection URL throws, the catch below reports the whole
			// run as failed.
			for (ServiceRecord sr : detectedTarget) {
				sr.getConnectionURL(0, false);
			}

		} catch (Throwable e) {
			// Catching Throwable means the GUI callback still runs and shows the message, instead
			// of the worker dying silently.
			detectException = e;
		}

	}

}
