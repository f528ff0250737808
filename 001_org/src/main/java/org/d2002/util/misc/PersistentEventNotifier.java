package org.d2002.util.misc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends events to listeners by calling the method of that name on each of them. The last
 * arguments of each event are kept and replayed to a listener when it is added, so a late
 * listener starts with the current state.
 */
public class PersistentEventNotifier<L> {

	private List<L> listenerList = new ArrayList<L>();

	private Map<String, Object[]> lastEventMap = new LinkedHashMap<String, Object[]>();

	/**
	 * The last events are replayed under the lock, so an event sent meanwhile reaches the new
	 * listener after them.
	 */
	public void addListener(L listener) {
		Map<String, Object[]> events;
		synchronized (this) {
			listenerList.add(listener);
			events = new LinkedHashMap<String, Object[]>(lastEventMap);
			for (Map.Entry<String, Object[]> event : events.entrySet()) {
				invoke(listener, event.getKey(), event.getValue());
			}
		}
	}

	/**
	 * Calls methodName(args) on every listener; a listener that fails is logged and the others
	 * are still called.
	 */
	protected void notifyEvent(String methodName, Object... args) {
		List<L> listeners;
		synchronized (this) {
			lastEventMap.put(methodName, args);
			listeners = new ArrayList<L>(listenerList);
		}
		for (L listener : listeners) {
			invoke(listener, methodName, args);
		}
	}

	private void invoke(L listener, String methodName, Object[] args) {
		// Listeners are often anonymous classes, so the method is reached through reflection
		// with access checks off.
		Classes.invokePrivateMethodNoException(true, listener, methodName, args);
	}
}
