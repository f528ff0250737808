/*
 * Adds an alarm indicator to the status line: a toolbar with one push item whose image and RAP
 * badge show whether any alarm occurrence is active. An AlarmNotifier on that toolbar calls
 * updateUI on each activation and deactivation. Its selection listener is attached to the item
 * only while at least one alarm is active.
 */
package org.d2002.mytrain.core.factory;

import org.d2002.mytrain.core.alarm.AlarmDefinition;
import org.d2002.mytrain.core.alarm.AlarmManager2;
import org.d2002.mytrain.core.alarm.AlarmNotifier;
import org.d2002.mytrain.core.alarm.AlarmOccurenceController;
import org.d2002.mytrain.core.manager.factory.IStatusLineFactory;
import org.eclipse.jface.action.ControlContribution;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.wb.swt.ResourceManager;

public class AlarmManagerStatusLineFactory implements IStatusLineFactory {
	public AlarmManagerStatusLineFactory() {
	}

	public void fillStatusLine(IStatusLineManager statusLine) {
		ControlContribution item = new ControlContribution("toto") {
			private AlarmNotifier notifier;
			private ToolItem item;
			private ToolBar toolbar;

			protected Control createControl(Composite parent) {
				toolbar = new ToolBar(parent, SWT.NONE);
				notifier = new AlarmNotifier(toolbar) {
					@Override
					public void alarmActivated(AlarmDefinition definition, AlarmOccurenceController eOccurence) {
						// super runs first so the notifier keeps its own handling before the item
						// is refreshed.
						super.alarmActivated(definition, eOccurence);
						updateUI();
					};

					@Override
					public void alarmDeactivated(AlarmDefinition definition, AlarmOccurenceController eOccurence) {
						super.alarmDeactivated(definition, eOccurence);
						updateUI();
					};
				};
				item = new ToolItem(toolbar, SWT.PUSH);
				item.setImage(ResourceManager.getPluginImage("org.d2002.mytrain.core", "/icons/alarmStatusOFF.png"));
				// Empty badge until updateUI, called just below, sets the real count.
				item.setData("org.eclipse.rap.rwt.badge", "");
				updateUI();
				return toolbar;
			}

			private void updateUI() {
				int count = AlarmManager2.getInstance().getActiveAlarmOccurenceCount();
				// Removed on every refresh so the listener is never registered twice; SWT ignores
				// removing a listener that is not registered.
				item.removeSelectionListener(notifier.getSelectionListener());
				if (count == 0) {
					item.setData("org.eclipse.rap.rwt.badge", ""); //$NON-NLS-1$
					item.setImage(ResourceManager.getPluginImage("org.d2002.mytrain.core", "/icons/alarmStatusOFF.png"));
				} else {
					// The badge is the count padded to three digits, so 7 becomes 007.
					item.setData("org.eclipse.rap.rwt.badge", String.format("%03d", AlarmManager2.getInstance().getActiveAlarmOccurenceCount())); //$NON-NLS-1$ //$NON-NLS-2$
					item.setImage(ResourceManager.getPluginImage("org.d2002.mytrain.core", "/icons/alarmStatusON.png"));
					item.addSelectionListener(notifier.getSelectionListener());
				}
			}

		};
		statusLine.add(item);
	}
}
