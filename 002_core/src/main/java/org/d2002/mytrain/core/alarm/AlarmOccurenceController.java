/*
 * Tracks one occurrence of an alarm definition for a given source by updating an AlarmOccurence
 * model object through activate and deactivate. activate increments the count, stamps the time,
 * moves the occurrence to the head of the definition's occurrence list, refreshes the display
 * names and rebuilds its actions from the parameters. deactivate removes the occurrence from that
 * list. When the definition has a duration, a timer that restarts on each activation asks
 * AlarmManager2 to deactivate the occurrence once it runs out.
 */
package org.d2002.mytrain.core.alarm;

import java.util.Date;

import org.d2002.mytrain.core.Activator;
import org.d2002.mytrain.core.emf.EMFHelper;
import org.d2002.mytrain.core.model.MyTrain.AlarmOccurence;
import org.d2002.mytrain.core.model.MyTrain.MyTrainFactory;
import org.d2002.swt.job.JobAnyWhere;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.IAction;

import stubs.sunmisc.Timeable;
import stubs.sunmisc.Timer;

public class AlarmOccurenceController<SOURCE> {

	private AlarmOccurence eOccurence;
	private AlarmDefinition definition;
	private Timer autoDeactivationTimer;

	public AlarmOccurenceController(final AlarmDefinition alarmDefinition, SOURCE source) {
		this.definition = alarmDefinition;
		this.eOccurence = MyTrainFactory.eINSTANCE.createAlarmOccurence();

		// Automatic deactivation once the alarm duration (in seconds) has elapsed
		if (definition.getDuration() > -1) {
			// The callback reads the source from the model only when it fires, so it sees the
			// source set after the timer is built. The timer period is the duration times 1000, so
			// a duration of 30 gives 30000.
			this.autoDeactivationTimer = new Timer(new Timeable() {
				public void tick(Timer timer) {
					AlarmManager2.getInstance().deactivateAlarm(definition, (SOURCE) eOccurence.getSource());
				}
			}, definition.getDuration() * 1000);
			// The timer starts out stopped, and only activate starts it.
			autoDeactivationTimer.stop();
		}

		eOccurence.setSource(source);
	}

	public AlarmOccurence getModel() {
		return eOccurence;
	}

	public AlarmDefinition getDefinition() {
		return definition;
	}

	@SuppressWarnings("unchecked")
	public SOURCE getSource() {
		return (SOURCE) this.getModel().getSource();
	}

	public String getOccurenceDisplayName(Object... params) {
		String name = definition.getOccurenceDisplayName();
		// Placeholders are replaced one after another: "<p0> (<count>)" with count 3 and params
		// {"Pump"} gives "Pump (3)".
		name = name.replace("<count>", String.format("%d", eOccurence.getCount()));
		System.out.println(eOccurence.getSource());
		System.out.println(EMFHelper.getText(eOccurence.getSource()));
		name = name.replace("<source>", EMFHelper.getText(eOccurence.getSource()));
		name = name.replace("<time>", eOccurence.getLast().toString());
		for (int i = 0; i < params.length; i++) {
			name = name.replace("<p" + i + ">", params[i].toString());
		}
		return name;
	}

	void activate(Object... params) {
		System.out.println("Activation of alarm " + definition.getId() + " on "
				+ EMFHelper.getText(getModel().getSource()));
		if (autoDeactivationTimer != null) {
			// Resetting before continuing makes each reactivation restart the full duration.
			autoDeactivationTimer.reset();
			autoDeactivationTimer.cont();
		}
		eOccurence.setActive(true);
		// The count and time are set before the names are computed, so "<count>" and "<time>"
		// reflect this activation.
		eOccurence.setCount(eOccurence.getCount() + 1);
		eOccurence.setLast(new Date());
		// Removing the occurrence first keeps it in the list only once while putting it at index
		// 0.
		definition.getModel().getOccurences().remove(eOccurence);
		definition.getModel().getOccurences().add(0, eOccurence);
		definition.getModel().setName(definition.computeDisplayName(params));
		definition.getModel().setGroupName(definition.computeGroupDisplayName());
		eOccurence.setName(getOccurenceDisplayName(params));
		// Actions come only from the latest params: an IAction is added as is, and a Throwable or
		// IStatus is wrapped in an action that opens that status.
		eOccurence.getActions().clear();
		for (Object param : params) {
			if (param instanceof IAction) {
				eOccurence.getActions().add((IAction) param);
			}
			if (param instanceof Throwable) {
				IAction action = JobAnyWhere.createActionOpenActionStatus("Traitement du réseau de communication MyTrain", Activator.logger.createERRORStatus("", (Throwable) param));
				eOccurence.getActions().add(action);
			}

			if (param instanceof IStatus) {
				IAction action = JobAnyWhere.createActionOpenActionStatus("Traitement du réseau de communication MyTrain", (IStatus) param);
				eOccurence.getActions().add(action);
			}

		}

	}

	void deactivate() {
		System.out.println("Deactivation of alarm " + definition.getId() + " on "
				+ EMFHelper.getText(getModel().getSource()));
		if (autoDeactivationTimer != null) {
			autoDeactivationTimer.stop();
		}
		definition.getModel().getOccurences().remove(eOccurence);
		eOccurence.setActive(false);
		eOccurence.setLast(new Date());
		definition.getModel().setGroupName(definition.computeGroupDisplayName());
		// When no occurrences are left, the definition model's category is cleared.
		if (definition.getModel().getOccurences().size() == 0) definition.getModel().setCategory(null);

	}

	public void alarmNotify() {
		AlarmManager2.getInstance().alarmNotify(this);
	}

}
