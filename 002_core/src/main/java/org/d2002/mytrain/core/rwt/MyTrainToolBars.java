/*
 * A three-column strip: a left toolbar, a centred label and a right toolbar holding the alarm
 * button. An AlarmNotifier bound to the right toolbar calls updateUI on every alarm activation or
 * deactivation. updateUI reads the active count from AlarmManager2 and switches the button's icon,
 * badge and click listener to match.
 */
package org.d2002.mytrain.core.rwt;

import org.d2002.mytrain.core.alarm.AlarmDefinition;
import org.d2002.mytrain.core.alarm.AlarmManager2;
import org.d2002.mytrain.core.alarm.AlarmNotifier;
import org.d2002.mytrain.core.alarm.AlarmOccurenceController;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ToolItem;

public class MyTrainToolBars extends Composite {

	private MyTrainToolBar toolBarLeft;
	private MyTrainToolBar toolBarRight;
	private Label		   lblBottom;
	private ToolItem tltmAlarms;
	private AlarmNotifier notifier;


	/**
	 * Create the composite.
	 */
	public MyTrainToolBars(final Composite parent, final int style) {
		super(parent, style);
		// Three columns with no margins or spacing, so the two toolbars and the label sit flush
		// against each other.
		final GridLayout gl_this = new GridLayout(3, false);
		gl_this.verticalSpacing = 0;
		gl_this.marginWidth = 0;
		gl_this.marginHeight = 0;
		gl_this.horizontalSpacing = 0;
		setLayout(gl_this);

		this.toolBarLeft = new MyTrainToolBar(this, SWT.FLAT | SWT.RIGHT);

		this.lblBottom = new Label(this, SWT.NONE);
		// Only the label column grabs extra horizontal space, which pushes the right toolbar to
		// the far edge.
		lblBottom.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false, 1, 1));
		lblBottom.setForeground(ResourceManager.getColor(SWT.COLOR_GRAY));
		lblBottom.setText("MyTrain - Example Copyrights 2012-2016");

		this.toolBarRight = new MyTrainToolBar(this, SWT.FLAT | SWT.RIGHT);
		toolBarRight.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));

		this.notifier = new AlarmNotifier(toolBarRight) {

			@Override
			public void alarmActivated(final AlarmDefinition definition, final AlarmOccurenceController eOccurence) {
				super.alarmActivated(definition, eOccurence);
				updateUI();
			};

			@Override
			public void alarmDeactivated(final AlarmDefinition definition, final AlarmOccurenceController eOccurence) {
				super.alarmDeactivated(definition, eOccurence);
				updateUI();
			};
		};
		// The alarm item starts in the "off" state with no selection listener; a listener is
		// attached only when updateUI finds active alarms.
		this.tltmAlarms = new ToolItem(this.toolBarRight, SWT.NONE);
		tltmAlarms.setImage(ResourceManager.getPluginImage("org.d2002.mytrain.core", "/icons/alarmStatusOFF32.png"));
		tltmAlarms.setToolTipText("Alarmes - Notifications");

	}


	public MyTrainToolBar getToolBarLeft() {
		return this.toolBarLeft;
	}

	public MyTrainToolBar getToolBarRight() {
		return this.toolBarRight;
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}


	/**
	 * The listener is removed first on every call, so repeated activations never attach it twice,
	 * and it is added back only when the count is non-zero. The badge shows the count padded to
	 * three digits (7 becomes "007") and is cleared when the count reaches 0.
	 */
	private void updateUI() {
		final int count = AlarmManager2.getInstance().getActiveAlarmOccurenceCount();
		this.tltmAlarms.removeSelectionListener(this.notifier.getSelectionListener());
		if (count == 0) {
			this.tltmAlarms.setData("org.eclipse.rap.rwt.badge", ""); // hack to use badge
			this.tltmAlarms.setImage(ResourceManager.getPluginImage("org.d2002.mytrain.core", "/icons/alarmStatusOFF32.png"));
		} else {
			this.tltmAlarms.setData("org.eclipse.rap.rwt.badge", String
					.format("%03d", AlarmManager2.getInstance().getActiveAlarmOccurenceCount())); // hack to use badge
			this.tltmAlarms.setImage(ResourceManager.getPluginImage("org.d2002.mytrain.core", "/icons/alarmStatusON32.png"));
			this.tltmAlarms.addSelectionListener(this.notifier.getSelectionListener());
		}
	}

}
