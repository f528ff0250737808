package org.d2002.util.misc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * It's a <I>Map</I> that contains <I>List</I> of objects. <br>
 * It eases objects manipulation. <br>
 * It shall be used instead of <I>Map</I> only when the user expects to store several objects that have same key.
 */
public class MapList<K, V> extends HashMap<K, List<V>> {

	/**
	 * Appends, creating the list on first use; the returned list is the stored one.
	 */
	public List<V> put2(K key, V value) {

		List<V> list = super.get(key);
		if (list == null) {
			list = new ArrayList<V>();
			super.put(key, list);
		}
		list.add(value);
		return list;
	}

	public List<V> put(K key, int index, V value) {

		List<V> list = super.get(key);
		if (list == null) {
			list = new ArrayList<V>();
			super.put(key, list);
		}
		// A negative or too-large index appends at the end instead of throwing.
		if (index < 0 || index > list.size()) {
			list.add(value);
		} else {
			list.add(index, value);
		}
		return list;
	}

	public void remove_2(K key, V value) {

		List<V> list = super.get(key);
		if (list != null) {
			list.remove(value);
			// Emptied lists are removed, so through these methods a present key always has a
			// non-empty list.
			if (list.size() == 0) {
				super.remove(key);
			}
		}
	}

	@SuppressWarnings("unchecked")
	public void remove2(V value) {
		// Keys are copied first because remove_2 can remove keys during the loop.
		for (Object key : super.keySet().toArray()) {
			remove_2((K) key, value);
		}
	}
}
