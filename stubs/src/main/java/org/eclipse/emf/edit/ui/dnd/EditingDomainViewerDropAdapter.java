/*
 * Stand-in for org.eclipse.emf.edit.ui.dnd.EditingDomainViewerDropAdapter of EMF's edit UI bundle,
 * which no registry serves: drops the objects dragged through LocalTransfer onto the item under
 * the pointer, as a drag-and-drop command of the editing domain.
 */
package org.eclipse.emf.edit.ui.dnd;

import java.util.Collection;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.DragAndDropCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;

public class EditingDomainViewerDropAdapter extends DropTargetAdapter {

	/**
	 * Location of a drop on an item: on the item itself, not before or after it.
	 */
	private static final float LOCATION_ON = 0.5f;

	protected EditingDomain domain;

	protected Viewer viewer;

	public EditingDomainViewerDropAdapter(EditingDomain domain, Viewer viewer) {
		this.domain = domain;
		this.viewer = viewer;
	}

	@Override
	public void dragOver(DropTargetEvent event) {
		event.feedback = DND.FEEDBACK_SELECT | DND.FEEDBACK_SCROLL | DND.FEEDBACK_EXPAND;
	}

	@Override
	public void drop(DropTargetEvent event) {
		Object target = event.item == null ? null : event.item.getData();
		Collection<?> source = event.data instanceof IStructuredSelection ? ((IStructuredSelection) event.data).toList() : null;
		if (target == null || source == null || source.isEmpty()) {
			event.detail = DND.DROP_NONE;
			return;
		}
		Command command = DragAndDropCommand.create(domain, target, LOCATION_ON, event.operations, event.detail, source);
		if (command.canExecute()) {
			domain.getCommandStack().execute(command);
		} else {
			command.dispose();
			event.detail = DND.DROP_NONE;
		}
	}
}
