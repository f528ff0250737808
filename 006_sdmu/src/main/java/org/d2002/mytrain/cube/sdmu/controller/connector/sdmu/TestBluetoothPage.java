/*
 * First page of the Bluetooth wizard. When shown, it disables Next and starts a worker thread that
 * waits two seconds and asks BTManager whether Bluetooth is on. If the wizard is still on this
 * page, the GUI thread then sets the next page to the scan instructions or the no-Bluetooth notice
 * and advances on its own. The user never picks the branch; the check decides it.
 */
package org.d2002.mytrain.cube.sdmu.controller.connector.sdmu;

import org.d2002.bluetooth.BTManager;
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

public class TestBluetoothPage extends AbstractWizardPage3<SdmuDetectGroup> {

	public static final String ID = TestBluetoothPage.class.getName();
	private Label lblText1;
	private ProgressBar progressBar;

	/**
	 * Create the wizard page.
	 */
	public TestBluetoothPage() {
		super(ID);
		setTitle("Selection du système de mesure de vitesse");
		setDescription("Procédure d'appairage avec un wagon SDMU");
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

		lblText1 = new Label(container, SWT.NONE);
		lblText1.setAlignment(SWT.CENTER);
		GridData gd_lblText1 = new GridData(SWT.FILL, SWT.BOTTOM, true, true, 1, 1);
		gd_lblText1.widthHint = 64;
		lblText1.setLayoutData(gd_lblText1);
		lblText1.setText("Verification des capacités Bluetooth");
		//
		progressBar = new ProgressBar(container, SWT.INDETERMINATE);
		GridData gd_progressBar = new GridData(SWT.CENTER, SWT.TOP, false, true, 1, 1);
		gd_progressBar.widthHint = 300;
		progressBar.setLayoutData(gd_progressBar);
		// The page starts incomplete so Next stays disabled before the first check.
		setPageComplete(false);

	}

	@Override
	protected void showPage(boolean goNext) {
		// The page is made incomplete again on every showing, so returning here repeats the check
		// before Next becomes usable.
		setPageComplete(false);
		// wait before checking to avoid flickering
		new Thread(new Runnable() {
			@Override
			public void run() {
				Misc.waitTimeout(2000);
				final boolean bt = BTManager.getInstance().isBluetoothTurnedOn();
				// Skips the update if the user left this page during the wait or the page was
				// disposed, so the wizard is not pushed forward from another page.
				if (getWizard().getCurrentPage().getName().equals(ID) && !getControl().isDisposed())
					SWTHelper.runInsideGUI(progressBar, new Runnable() {

						@Override
						public void run() {
							// The next page ID must be set before moveNext, which follows it.
							// Example: Bluetooth off leads to NoBluetoothPage and then to the
							// finish page.
							setNextPageID(bt ? ScanInformationPage.ID : NoBluetoothPage.ID);
							setPageComplete(true);
							// force page change
							getWizard().moveNext();
						}
					});
			}
		}).start();
	}

	@Override
	protected void hidePage(boolean goNext) {
	}

}
