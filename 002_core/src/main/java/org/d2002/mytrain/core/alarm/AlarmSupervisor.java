/*
 * A source of alarm instances that listeners subscribe to, with a model object and an alarm count.
 */
package org.d2002.mytrain.core.alarm;

import org.eclipse.emf.ecore.EObject;

/**
 * Alarm instances shown by AlarmViewer.
 */
interface AlarmSupervisor
{
    void addListener(AlarmSupervisorListener listener);

    void removeListener(AlarmSupervisorListener listener);

    EObject getModel();

    int getAlarmCount();
}
