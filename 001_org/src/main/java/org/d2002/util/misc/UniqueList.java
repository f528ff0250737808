package org.d2002.util.misc;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list that holds each element once: adding an element already present changes nothing.
 */
public class UniqueList<T> extends ArrayList<T> {

	private static final long serialVersionUID = 1L;

	@Override
	public boolean add(T element) {
		if (contains(element)) {
			return false;
		}
		return super.add(element);
	}

	@Override
	public boolean addAll(Collection<? extends T> collection) {
		boolean changed = false;
		for (T element : collection) {
			changed |= add(element);
		}
		return changed;
	}
}
