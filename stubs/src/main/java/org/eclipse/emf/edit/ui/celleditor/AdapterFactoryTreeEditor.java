/*
 * Stand-in for org.eclipse.emf.edit.ui.celleditor.AdapterFactoryTreeEditor of EMF's edit UI
 * bundle, which no registry serves. The project only creates one on its trees; in-place editing
 * of tree items is not offered, so it holds the tree and the adapter factory and does nothing.
 */
package org.eclipse.emf.edit.ui.celleditor;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.swt.widgets.Tree;

public class AdapterFactoryTreeEditor {

	protected Tree tree;

	protected AdapterFactory adapterFactory;

	public AdapterFactoryTreeEditor(Tree tree, AdapterFactory adapterFactory) {
		this.tree = tree;
		this.adapterFactory = adapterFactory;
	}
}
