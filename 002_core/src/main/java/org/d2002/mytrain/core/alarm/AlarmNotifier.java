/*
 * Connects alarm-manager events to one SWT control's user interface. The constructor starts a
 * server push session and registers an inner listener with `AlarmManager2`; disposing the control
 * stops the session and unregisters that listener. The inner listener can be called from any
 * thread. Each of its methods moves into the GUI thread through `SWTHelper.runInsideGUI`, checks
 * again that the control is still alive, then calls the outer method of the same name. Of those
 * outer methods, activation and deactivation do nothing, `displayNotification` opens a one-off
 * dialog, and `alarmNotify` keeps one reusable dialog per key.
 */
package org.d2002.mytrain.core.alarm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.d2002.mytrain.core.preferences.PreferenceConstants;
import org.d2002.swt.util.SWTHelper;
import org.d2002.util.misc.UniqueList;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.rap.rwt.service.ServerPushSession;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;
import org.ralrovex.swt.widget.notifier.NotificationType;
import org.ralrovex.swt.widget.notifier.NotifierDialog;

@SuppressWarnings("nls")
public class AlarmNotifier implements IAlarmManagerListener2
{
    private Control control;
    /**
     * Active from construction until `dispose`, so updates made from background threads can be
     * pushed to the client while the control exists.
     */
    private ServerPushSession session;

    /**
     * Key is the definition id for grouped alarms, or the id plus the occurrence hash code
     * otherwise. Entries are replaced but never removed when a dialog closes.
     */
    final Map<String, NotifierDialog> groupNotifierMap = new HashMap<String, NotifierDialog>();

    public AlarmNotifier(Control control)
    {
        this.control = control;
        // Cleanup runs only when the control is disposed; nothing else here calls `dispose`.
        this.control.addDisposeListener(new DisposeListener() {

            @Override
            public void widgetDisposed(DisposeEvent e)
            {
                dispose();
            }
        });
        session = new ServerPushSession();
        session.start();
        AlarmManager2.getInstance().addListener(alarmListener);
    }

    void dispose()
    {
        session.stop();
        AlarmManager2.getInstance().removeListener(alarmListener);
        // Nulling the control is what the listener's null checks test, so callbacks that arrive
        // after disposal do nothing.
        control = null;
    }

    public Widget getWidget()
    {
        return control;
    }

    public SelectionAdapter getSelectionListener()
    {
        return selectionListener;
    }

    private Shell getShell()
    {
        return control.getShell();
    }

    private SelectionAdapter selectionListener = new SelectionAdapter() {

        @Override
        public void widgetSelected(SelectionEvent e)
        {
            super.widgetSelected(e);
            AlarmManager2.getInstance().openAlarmsDialog(getShell());
        }
    };

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor registers it.
     */
    private IAlarmManagerListener2 alarmListener = new IAlarmManagerListener2() {

        @Override
        public void alarmActivated(final AlarmDefinition definition, final AlarmOccurenceController eOccurence)
        {
            // Only this callback checks the control before scheduling; the others check only
            // inside the runnable.
            if (control == null || control.isDisposed()) return;
            SWTHelper.runInsideGUI(control, new Runnable() {

                @Override
                public void run()
                {
                    try
                    {
                        // Checked again because the control can be disposed between scheduling and
                        // execution.
                        if (control == null || control.isDisposed()) return;
                        AlarmNotifier.this.alarmActivated(definition, eOccurence);
                    }
                    catch (Throwable e)
                    {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void alarmDeactivated(final AlarmDefinition definition, final AlarmOccurenceController eOccurence)
        {
            SWTHelper.runInsideGUI(control, new Runnable() {

                @Override
                public void run()
                {
                    try
                    {
                        if (control == null || control.isDisposed()) return;
                        AlarmNotifier.this.alarmDeactivated(definition, eOccurence);
                    }
                    catch (Throwable e)
                    {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void displayNotification(final String title, final String message, final NotificationType type, final int displayTime, final Action... actions)
        {
            SWTHelper.runInsideGUI(control, new Runnable() {

                @Override
                public void run()
                {
                    try
                    {
                        if (control == null || control.isDisposed()) return;
                        AlarmNotifier.this.displayNotification(title, message, type, displayTime, actions);
                    }
                    catch (Throwable e)
                    {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void alarmNotify(final AlarmDefinition definition, final AlarmOccurenceController eOccurence)
        {
            SWTHelper.runInsideGUI(control, new Runnable() {

                @Override
                public void run()
                {
                    try
                    {
                        if (control == null || control.isDisposed()) return;
                        AlarmNotifier.this.alarmNotify(definition, eOccurence);
                    }
                    catch (Throwable e)
                    {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    @Override
    public void alarmActivated(AlarmDefinition definition, AlarmOccurenceController eOccurence)
    {
    }

    @Override
    public void alarmDeactivated(AlarmDefinition definition, AlarmOccurenceController eOccurence)
    {
    }

    @Override
    public void displayNotification(String title, String message, NotificationType type, final int displayTime, final Action... actions)
    {
        // An anonymous subclass is used to hand the caller's actions to the dialog.
        NotifierDialog dlg = new NotifierDialog(getShell()) {

            @Override
            protected Action[] getActions()
            {
                return actions;
            }
        };
        dlg.setDisplayTime(displayTime);
        dlg.open(title, message, type);
    }

    @Override
    public void alarmNotify(final AlarmDefinition definition, AlarmOccurenceController occurence)
    {
        // Grouped alarms share one dialog per definition, showing the group name as its message.
        if (definition.isGroupInstance())
        {
            String key = definition.getId();
            NotifierDialog dlg = groupNotifierMap.get(key);
            if (dlg == null)
            {
                dlg = new NotifierDialog2(getShell(), occurence.getModel().getActions());
                groupNotifierMap.put(key, dlg);
                dlg.setDisplayTime(PreferenceConstants.getNotificationDisplayTime());
                dlg.open(definition.getModel().getName(), definition.getModel().getGroupName(), definition.getType());
            }
            else if (!dlg.setMessage(definition.getModel().getGroupName()))
            {
                // A false result from `setMessage` is taken to mean the dialog can no longer be
                // updated, so a new one is created and stored in its place.
                groupNotifierMap.remove(key);
                dlg = new NotifierDialog2(getShell(), occurence.getModel().getActions());
                groupNotifierMap.put(key, dlg);
                dlg.setDisplayTime(PreferenceConstants.getNotificationDisplayTime());
                dlg.open(definition.getModel().getName(), definition.getModel().getGroupName(), definition.getType());
            }
        }
        else
        {
            // Per-occurrence key. For example, id `org.d2002.mytrain.core.x` with occurrence hash
            // 12345 gives `org.d2002.mytrain.core.x.12345`.
            String key = definition.getId() + "." + occurence.hashCode();
            NotifierDialog dlg = groupNotifierMap.get(key);
            if (dlg == null)
            {
                dlg = new NotifierDialog2(getShell(), occurence.getModel().getActions());
                groupNotifierMap.put(key, dlg);
                dlg.setDisplayTime(PreferenceConstants.getNotificationDisplayTime());
                dlg.open(definition.getModel().getName(), occurence.getModel().getName(), definition.getType());
            }
            else if (!dlg.setMessage(occurence.getModel().getName()))
            {
                groupNotifierMap.remove(key);
                dlg = new NotifierDialog2(getShell(), occurence.getModel().getActions());
                groupNotifierMap.put(key, dlg);
                dlg.setDisplayTime(PreferenceConstants.getNotificationDisplayTime());
                dlg.open(definition.getModel().getName(), occurence.getModel().getName(), definition.getType());
            }
        }
    }

    /**
     * Dialog variant that takes the occurrence model's action list and keeps only the entries that
     * implement `IAction`.
     */
    static class NotifierDialog2 extends NotifierDialog
    {
        private IAction[] actions;

        public NotifierDialog2(Shell parent, List<Object> actionList)
        {
            super(parent);
            // Keep only the entries that are actual actions
            List<IAction> actionList2 = new UniqueList<IAction>();
            for (Object action : actionList)
                if (action instanceof IAction) actionList2.add((IAction) action);
            // The filtered list is copied once into an array, which `getActions` then returns on
            // every call.
            actions = actionList2.toArray(new IAction[0]);
        }

        @Override
        protected IAction[] getActions()
        {
            return actions;
        }
    }
}
