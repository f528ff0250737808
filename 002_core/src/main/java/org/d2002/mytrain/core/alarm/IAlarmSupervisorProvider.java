package org.d2002.mytrain.core.alarm;

/**
 * Provider of the AlarmSupervisor shown by AlarmViewer.
 */
interface IAlarmSupervisorProvider
{
    AlarmSupervisor getAlarmSupervisor();
}
