/*
 * Callbacks that take an alarm definition and one of its occurrence controllers on activation,
 * deactivation and notification. A further method asks to show a notification with a title, text,
 * type, expiry in seconds and optional actions.
 */
package org.d2002.mytrain.core.alarm;

import org.eclipse.jface.action.Action;
import org.ralrovex.swt.widget.notifier.NotificationType;

public interface IAlarmManagerListener2 {
	void alarmActivated(AlarmDefinition alarmDefinition, AlarmOccurenceController alarmInstance);

	void alarmDeactivated(AlarmDefinition alarmDefinition, AlarmOccurenceController alarmInstance);

	void alarmNotify(AlarmDefinition alarmDefinition, AlarmOccurenceController alarmInstance);
	
	void displayNotification(String title, String text, NotificationType type, int expirationTimeInSeconds, Action... actions);
}
