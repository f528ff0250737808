/*
 * Callbacks for an alarm instance that is created, deleted or changes state, with the state passed
 * alongside the instance.
 */
package org.d2002.mytrain.core.alarm;

import org.d2002.mytrain.core.model.MyTrain.AlarmInstance;
import org.d2002.mytrain.core.model.MyTrain.AlarmInstanceState;

/**
 * Listener of an AlarmSupervisor (only used by AlarmViewer).
 */
interface AlarmSupervisorListener
{
    void onAlarmStateChange(AlarmInstance alarmInstance, AlarmInstanceState state);

    void onAlarmDeleted(AlarmInstance alarmInstance);

    void onAlarmCreated(AlarmInstance alarmInstance);
}
