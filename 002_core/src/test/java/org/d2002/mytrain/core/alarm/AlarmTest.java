/*
 * Raises one alarm on a fresh item and checks three things: the active count rises by one, the
 * category joins the manager's collectors, and the definition's name has its count filled in.
 * Clearing the alarm must then undo the count and empty the category.
 */
package org.d2002.mytrain.core.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.d2002.mytrain.core.InProgram;
import org.d2002.mytrain.core.model.MyTrain.IdentifiableItem;
import org.d2002.mytrain.core.model.MyTrain.MyTrainFactory;
import org.junit.Test;
import org.ralrovex.swt.widget.notifier.NotificationType;

public class AlarmTest extends InProgram {

	@Test
	public void raisedAlarmIsCountedAndShownInItsCategoryUntilCleared() {
		AlarmManager2 manager = AlarmManager2.getInstance();
		AlarmCategoryDefinition category = new AlarmCategoryDefinition("test", "Test", null);
		AlarmDefinition<IdentifiableItem> definition = new AlarmDefinition<IdentifiableItem>(category, "lost", "<count> perdu(s)",
				"<source> perdu", AlarmDefinition.INFINITE, NotificationType.ALARM);
		IdentifiableItem source = MyTrainFactory.eINSTANCE.createIdentifiableItem();
		// The count is compared relative to this value, since the running program may already hold
		// active alarms.
		int count = manager.getActiveAlarmOccurenceCount();

		manager.activateAlarm(definition, source);
		assertEquals(count + 1, manager.getActiveAlarmOccurenceCount());
		assertTrue(manager.getModel().getCollectors().contains(category.getModel()));
		assertEquals(List.of(definition.getModel()), category.getModel().getAlarms());
		// With one occurrence, "<count> perdu(s)" becomes "1 perdu(s)".
		assertEquals("1 perdu(s)", definition.getModel().getName());

		manager.deactivateAlarm(definition, source);
		assertEquals(count, manager.getActiveAlarmOccurenceCount());
		assertTrue(category.getModel().getAlarms().isEmpty());
	}
}
