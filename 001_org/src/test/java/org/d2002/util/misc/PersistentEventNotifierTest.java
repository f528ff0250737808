/*
 * Checks that a PersistentEventNotifier replays the last event to a listener added later, and that
 * a null event is delivered like any other. It also checks that an event sent from another thread
 * while that replay runs reaches the new listener after the replayed one.
 */
package org.d2002.util.misc;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * CommandStationManager sends notifyCommandStationChange through notifyEvent, and views add
 * their anonymous listener later (CommandStationView, DecoderController).
 */
public class PersistentEventNotifierTest {

	public interface IStationListener {
		void notifyCommandStationChange(String station);
	}

	static class Manager extends PersistentEventNotifier<IStationListener> {
		void change(String station) {
			// notifyEvent takes the listener method name and its argument; Manager only forwards
			// to it.
			notifyEvent("notifyCommandStationChange", station);
		}
	}

	@Test
	public void lateListenerGetsLastEventThenFollowingOnes() {
		Manager manager = new Manager();
		final List<String> early = new ArrayList<String>();
		final List<String> late = new ArrayList<String>();
		manager.addListener(new IStationListener() {
			public void notifyCommandStationChange(String station) {
				early.add(station);
			}
		});
		manager.change("A");
		manager.change("B");

		// At this point "A" and "B" have been sent, so adding the listener replays only "B" to it.
		manager.addListener(new IStationListener() {
			public void notifyCommandStationChange(String station) {
				late.add(station);
			}
		});
		// null is sent as an ordinary event to both listeners.
		manager.change(null);

		assertEquals(Arrays.asList("A", "B", null), early);
		assertEquals(Arrays.asList("B", null), late);
	}

	@Test
	public void changeSentWhileANewListenerGetsTheLastOneReachesItAfterIt() throws Exception {
		final Manager manager = new Manager();
		manager.change("A");
		final List<String> late = Collections.synchronizedList(new ArrayList<String>());
		// A one-element array lets the listener create the thread and the test join it.
		final Thread[] station = new Thread[1];
		manager.addListener(new IStationListener() {
			public void notifyCommandStationChange(String changed) {
				if (station[0] == null) {
					// the station thread reports a change while "A" is being replayed
					station[0] = new Thread(() -> manager.change("B"));
					station[0].start();
					try {
						// The wait is bounded because "B" must reach this listener only after the
						// replay of "A" returns, so "B"'s delivery may be waiting on this call.
						station[0].join(500);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
				}
				late.add(changed);
			}
		});
		// The thread is joined so "B" has been delivered before the list is checked.
		station[0].join();
		assertEquals(Arrays.asList("A", "B"), late);
	}
}
