/*
 * Shows a summary of one MyNetDevice: bold captions beside ELabels tied to the device's ID, name
 * and status features, with a stacked button area underneath. The constructor builds the widgets
 * and then registers a binder listener. Each time the binder's model changes, that listener
 * empties the button area and refills it with one button per action that MyNetManager's handler
 * for the new device returns. It then lays the area out again.
 */
package org.d2002.mytrain.core.mynet;

import org.d2002.mytrain.core.emf.ewidget.ELabel;
import org.d2002.mytrain.core.emf.ewidget.binder.IBinder;
import org.d2002.mytrain.core.emf.ewidget.binder.IBinderAdpater;
import org.d2002.mytrain.core.emf.ewidget.widget.EObjectBindedComposite;
import org.d2002.mytrain.core.model.MyTrain.MyNetDevice;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.d2002.mytrain.core.mynet.basic.ELabelMyNetDeviceStatus;
import org.d2002.swt.job.JobAction;
import org.d2002.swt.util.SWTHelper;
import org.d2002.util.misc.FontHelper;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class MyNetDeviceSummaryComposite extends EObjectBindedComposite<MyNetDevice> {
	private Label lblID;
	private Label lblName;
	private Label lblStatus;
	private ELabel elblID;
	private ELabel elblName;
	private ELabel elblStatus;
	private Composite composite;
	private Button btnUnused;
	private Button btnAllowFirmwareUpdate;
	private Button btnAllowFileSystemUpdate;
	private Label lblFSUpdate;
	private Label lblFUpdate;

	public MyNetDeviceSummaryComposite(Composite parent, int style) {
		super(parent, style);
		// createContents must run before createBinder, because the binder listener uses the
		// composite field that createContents creates.
		createContents();
		createBinder();
	}

	private void createContents() {
		// Two columns: each caption sits on the left and its bound value on the right, one row per
		// field.
		setLayout(new GridLayout(2, false));
		
		lblID = new Label(this, SWT.NONE);
		lblID.setText("Identifiant");
		FontHelper.modifyFont(lblID, SWT.BOLD);
		// The ELabel is bound to the device-ID feature, and "?" is its text until a device is
		// bound.
		elblID = new ELabel.ELabelString(this, SWT.NONE,MyTrainPackage.Literals.MY_NET_DEVICE__DEVICE_ID);
		elblID.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		elblID.setText("?");
		
		lblName = new Label(this, SWT.NONE);
		lblName.setText("Nom");
		FontHelper.modifyFont(lblName, SWT.BOLD);

		elblName = new ELabel.ELabelString(this, SWT.NONE,MyTrainPackage.Literals.MY_NET_DEVICE__DEVICE_NAME);
		elblName.setText("?");
		elblName.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		
		lblStatus = new Label(this, SWT.NONE);
		lblStatus.setText("Etat:");
		FontHelper.modifyFont(lblStatus, SWT.BOLD);

		elblStatus = new ELabelMyNetDeviceStatus(this, SWT.NONE,MyTrainPackage.Literals.MY_NET_DEVICE__DEVICE_STATUS);
		elblStatus.setText("?");
		elblStatus.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		composite = new Composite(this, SWT.NONE);
		// The button area spans both columns and takes the spare vertical space, centred
		// horizontally.
		composite.setLayoutData(new GridData(SWT.CENTER, SWT.TOP, false, true, 2, 1));
		// A vertical FillLayout stacks the action buttons with 5 pixels between them and no
		// margin.
		FillLayout fl_composite = new FillLayout(SWT.VERTICAL);
		fl_composite.spacing = 5;
		fl_composite.marginHeight = 0;
		fl_composite.marginWidth = 0;
		composite.setLayout(fl_composite);
		
	}
	
	private void createBinder(){
		getBinder().addListener(new IBinderAdpater<MyNetDevice>() {
			@Override
			public void notifyValueChanged(IBinder<MyNetDevice> binder, MyNetDevice oldValue, MyNetDevice newValue) {
				super.notifyValueChanged(binder, oldValue, newValue);
				// The previous device's buttons are disposed first; without this, the buttons of
				// each newly bound device would pile up under the old ones.
				SWTHelper.disposeAllChildren(composite);
				MyNetDeviceHandler handler = MyNetManager.getInstance().getHandler(newValue);
				for(Action a : handler.getActions()){
					Button b = JobAction.createButton(composite, a);
					b.setText(a.getText());
				}
				// layout then pack so the area resizes to the new number of buttons.
				composite.layout();
				composite.pack();
			}
		});	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}
}
