/*
 * Stand-in for org.eclipse.emf.common.ui.celleditor.ExtendedComboBoxCellEditor of EMF's common UI
 * bundle, which no registry serves: only the helper that makes the items of a combo from a list
 * of objects.
 */
package org.eclipse.emf.common.ui.celleditor;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.jface.viewers.ILabelProvider;

public class ExtendedComboBoxCellEditor {

	/**
	 * Returns the labels of the objects, item i being the label of list.get(i). When sorted, the
	 * list itself is put in the order of its labels first, so that indexes still match.
	 */
	public static <T> String[] createItems(List<T> list, ILabelProvider labelProvider, boolean sorted) {
		if (list == null) {
			return new String[0];
		}
		List<Item<T>> items = new ArrayList<Item<T>>(list.size());
		for (T element : list) {
			String label = labelProvider.getText(element);
			items.add(new Item<T>(element, label == null ? "" : label));
		}
		if (sorted) {
			final Collator collator = Collator.getInstance();
			Collections.sort(items, new Comparator<Item<T>>() {
				@Override
				public int compare(Item<T> a, Item<T> b) {
					return collator.compare(a.label, b.label);
				}
			});
			for (int i = 0; i < items.size(); i++) {
				list.set(i, items.get(i).element);
			}
		}
		String[] labels = new String[items.size()];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = items.get(i).label;
		}
		return labels;
	}

	private static class Item<T> {
		final T element;
		final String label;

		Item(T element, String label) {
			this.element = element;
			this.label = label;
		}
	}
}
