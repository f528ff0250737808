/*
 * Central registry of alarm occurrences, reached through `getInstance`. Each occurrence controller
 * is stored under a `long` key built from the definition and source hash codes. `activateAlarm`
 * creates the controller on first use, activates it, adds it to the active list and tells every
 * listener. `deactivateAlarm` does the reverse. Map entries are never removed here, so the same
 * controller is reused when a pair is activated again. Listener calls, also used for plain
 * notifications and action results, are each wrapped in their own try block so one failing
 * listener does not stop the rest.
 */
package org.d2002.mytrain.core.alarm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.d2002.mytrain.core.emf.EMFHelper;
import org.d2002.mytrain.core.model.MyTrain.AlarmCollector;
import org.d2002.mytrain.core.model.MyTrain.IdentifiableItem;
import org.d2002.mytrain.core.model.MyTrain.MyTrainFactory;
import org.d2002.mytrain.core.preferences.PreferenceConstants;
import org.d2002.swt.job.IJobRunnableWithException;
import org.d2002.swt.job.JobAnyWhere;
import org.d2002.swt.widget.ExtendedMessageDialog;
import org.d2002.swt.widget.QuestionCustomAreaAbstract;
import org.d2002.util.misc.UniqueList;
import org.d2002.util.rap.Activator;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.ralrovex.swt.widget.notifier.NotificationType;

@SuppressWarnings("nls")
public class AlarmManager2
{
    /**
     * Reads the shell through `Display.getCurrent()`, so `run` must be called on a UI thread; on
     * any other thread `getCurrent` returns null.
     */
    public static final Action ACTION_DISPLAYALARMS = new Action("Afficher les alarms")
    {
        @Override
        public void run()
        {
            AlarmManager2.getInstance().openAlarmsDialog(Display.getCurrent().getActiveShell());
        }
    };

    private static AlarmManager2 instance;

    private AlarmCollector eCollector;
    /**
     * Holds every occurrence created so far, active or not, keyed by `mapKey`.
     */
    private Map<Long, AlarmOccurenceController> mapOccurence;
    /**
     * Only the occurrences currently active; `getActiveAlarmOccurenceCount` and the per-definition
     * queries read from this list.
     */
    private List<AlarmOccurenceController> activeAlarmOccurenceList;
    private List<IAlarmManagerListener2> listenerList;

    /**
     * Created on the first call if no instance exists.
     */
    public static AlarmManager2 getInstance()
    {
        if (instance == null)
            instance = new AlarmManager2();
        return instance;
    }

    public AlarmManager2()
    {
        // Direct construction also replaces the shared instance, so `getInstance` then returns
        // this newer object.
        instance = this;

        eCollector = MyTrainFactory.eINSTANCE.createAlarmCollector();
        mapOccurence = new HashMap<Long, AlarmOccurenceController>();
        activeAlarmOccurenceList = new UniqueList<AlarmOccurenceController>();

        listenerList = new UniqueList<IAlarmManagerListener2>();
    }

    public AlarmOccurenceController activateAlarm(AlarmDefinition definition, Object source, Object... params)
    {
        // An existing controller for the same definition and source is reused, and only then
        // activated again.
        AlarmOccurenceController occurence = getAlarmOccurence(definition, source);
        if (occurence == null)
        {
            occurence = new AlarmOccurenceController(definition, source);
            mapOccurence.put(mapKey(definition, source), occurence);
        }
        // The cast passes the received array through as the varargs array instead of wrapping it
        // as a single element.
        occurence.activate((Object[]) params);
        activeAlarmOccurenceList.add(occurence);

        for (IAlarmManagerListener2 listener : listenerList)
        {
            try
            {
                listener.alarmActivated(definition, occurence);
            }
            catch (Throwable e)
            {
                Activator.logger.error(e);
            }
        }

        return occurence;
    }

    public AlarmOccurenceController deactivateAlarm(AlarmDefinition definition, Object source)
    {
        AlarmOccurenceController occurence = getAlarmOccurence(definition, source);
        // An unknown pair returns null without calling any listener.
        if (occurence == null) return null;
        occurence.deactivate();
        activeAlarmOccurenceList.remove(occurence);

        for (IAlarmManagerListener2 listener : listenerList)
        {
            try
            {
                listener.alarmDeactivated(definition, occurence);
            }
            catch (Throwable e)
            {
                Activator.logger.error(e);
            }
        }
        return occurence;
    }

    public void displayNotification(String title, String message, NotificationType type, int displayTime, Action... actions)
    {
        for (IAlarmManagerListener2 listener : listenerList)
        {
            try
            {
                listener.displayNotification(title, message, type, displayTime, (Action[]) actions);
            }
            catch (Throwable e)
            {
                Activator.logger.error(e);
            }
        }
    }

    public void displayNotification(String title, String message, NotificationType type, Action... actions)
    {
        // Uses the display time configured in preferences.
        displayNotification(title, message, type, PreferenceConstants.getNotificationDisplayTime(), (Action[]) actions);
    }

    public void notifyActionResult(String actionName, Object source, IStatus res)
    {
        notifyActionResult(actionName+" "+EMFHelper.getText(source), res);
    }

    public void notifyActionResult(String actionName, IStatus res)
    {
        // `matches(CANCEL)` is true when the severity includes the cancel bit, and then no
        // notification is shown at all.
        if (res.matches(IStatus.CANCEL)) return;
        // Starts as `ERROR`, so any severity not listed in the switch is shown as an error.
        NotificationType type = NotificationType.ERROR;
        switch (res.getSeverity())
        {
            case Status.OK:
                type = NotificationType.SUCCESS;
                break;

            case Status.INFO:
                type = NotificationType.INFO;
                break;

            case Status.WARNING:
                type = NotificationType.WARN;
                break;

            case Status.ERROR:
                type = NotificationType.ERROR;
                break;

            case Status.CANCEL:
                type = NotificationType.INFO;
                break;

            default:
                break;
        }
        // A successful result gets a fixed success text; any other result shows the status message
        // plus an action that opens the status details.
        if (res.isOK())
        {
            getInstance().displayNotification(actionName, "Completé avec succeès", type);
        }
        else
        {
            getInstance().displayNotification(actionName, res.getMessage(), type, JobAnyWhere.createActionOpenActionStatus(actionName, res));
        }
    }

    public void displayDialogActionResult(IProgressMonitor monitor, String actionName, IStatus res)
    {
        // Successful results open no dialog.
        if (res.isOK()) return;
        JobAnyWhere.openActionStatus(monitor, actionName, res, true);
    }

    public void displayDialogActionResult(final String actionName, final IStatus res)
    {
        if (res.isOK()) return;
        // The dialog is opened from a job, which supplies its own progress monitor.
        JobAnyWhere.runAsJob(actionName, new IJobRunnableWithException() {

            @Override
            public IStatus run(IProgressMonitor monitor) throws Exception
            {
                JobAnyWhere.openActionStatus(monitor, actionName, res, true);
                return Status.OK_STATUS;
            }
        });
    }

    public void openAlarmsDialog(Shell shell)
    {
        ExtendedMessageDialog.open(MessageDialog.INFORMATION, shell, "Liste des alarmes", "Liste des alarmes à résoudre", 0, new QuestionCustomAreaAbstract<String>()
        {

            @Override
            public Control createCustomArea(Composite parent)
            {
                // The tree is added to the dialog's parent directly with a 200-pixel height hint;
                // the method returns null instead of the control.
                AlarmTreeViewer treeViewer = new AlarmTreeViewer(parent, SWT.BORDER | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
                GridData layoutData = new GridData(GridData.FILL_BOTH);
                layoutData.heightHint = 200;
                treeViewer.getTree().setLayoutData(layoutData);
                return null;
            }
        });
    }

    /**
     * Package-private; it forwards to every listener using the occurrence's own definition.
     */
    void alarmNotify(AlarmOccurenceController occurence)
    {
        for (IAlarmManagerListener2 listener : listenerList)
        {
            try
            {
                listener.alarmNotify(occurence.getDefinition(), occurence);
            }
            catch (Throwable e)
            {
                Activator.logger.error(e);
            }
        }
    }

    public AlarmOccurenceController alarmNotify(AlarmDefinition definition, IdentifiableItem source)
    {
        // Only an existing controller is notified; nothing is created, and null comes back for an
        // unknown pair.
        AlarmOccurenceController occurence = mapOccurence.get(mapKey(definition, source));
        if (occurence != null) occurence.alarmNotify();
        return occurence;
    }

    public void alarmNotify(AlarmDefinition definition)
    {
        // Only active occurrences are notified, because `getAlarmOccurences` scans the active
        // list.
        List<AlarmOccurenceController<Object>> list = getAlarmOccurences(definition);
        for (AlarmOccurenceController<Object> occurence : list)
            occurence.alarmNotify();
    }

    public AlarmCollector getModel()
    {
        return eCollector;
    }

    public int getActiveAlarmOccurenceCount()
    {
        return activeAlarmOccurenceList.size();
    }

    public void addListener(IAlarmManagerListener2 listener)
    {
        listenerList.add(listener);
    }

    public void removeListener(IAlarmManagerListener2 listener)
    {
        listenerList.remove(listener);
    }

    public AlarmOccurenceController getAlarmOccurence(AlarmDefinition definition, Object source)
    {
        return mapOccurence.get(mapKey(definition, source));
    }

    public boolean hasAlarmOccurence(AlarmDefinition definition, Object source)
    {
        return mapOccurence.containsKey(mapKey(definition, source));
    }

    public <SOURCE> List<AlarmOccurenceController<SOURCE>> getAlarmOccurences(AlarmDefinition<SOURCE> definition)
    {
        List<AlarmOccurenceController<SOURCE>> res = new ArrayList<AlarmOccurenceController<SOURCE>>();
        for (AlarmOccurenceController occurence : activeAlarmOccurenceList)
            if (occurence.getDefinition().equals(definition)) res.add(occurence);
        return res;
    }

    public boolean hasAlarmOccurence(AlarmDefinition definition)
    {
        for (AlarmOccurenceController occurence : activeAlarmOccurenceList)
            if (occurence.getDefinition().equals(definition)) return true;
        return false;
    }

    /**
     * Definition hash code in the high 32 bits and source hash code in the low 32 bits, so each
     * distinct pair of hash codes gives a distinct key. The source must not be null.
     */
    private long mapKey(AlarmDefinition definition, Object source)
    {
        // The mask keeps a negative source hash from sign-extending over the high half. For
        // example, definition hash 1 and source hash -1 give `0x00000001FFFFFFFF`.
        return (((long) definition.hashCode()) << 32) | (source.hashCode() & 0xFFFFFFFFL);
    }
}
