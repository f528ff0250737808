/*
 * Builds a tree of a status's descendants for a question dialog. createCustomArea adds one
 * top-level item per direct child, and fill recurses through deeper children. Each item gets its
 * message, an icon chosen by severity, and is expanded.
 */
package org.d2002.swt.widget;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Shows the children of a status as a tree, each with the icon of its severity.
 */
public class QuestionCustomAreaStatus extends QuestionCustomAreaAbstract<Object> {

	private IStatus status;

	public QuestionCustomAreaStatus(IStatus status) {
		this.status = status;
	}

	@Override
	public Control createCustomArea(Composite parent) {
		Tree tree = new Tree(parent, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		gridData.widthHint = 450;
		gridData.heightHint = 150;
		tree.setLayoutData(gridData);
		// The root status gets no item of its own; only its children appear.
		for (IStatus child : status.getChildren()) {
			TreeItem item = new TreeItem(tree, SWT.NONE);
			fill(item, child);
		}
		return tree;
	}

	private void fill(TreeItem item, IStatus status) {
		item.setText(status.getMessage() == null ? "" : status.getMessage());
		item.setImage(getImage(item, status.getSeverity()));
		for (IStatus child : status.getChildren()) {
			TreeItem childItem = new TreeItem(item, SWT.NONE);
			fill(childItem, child);
		}
		// Expanded after its children are added, so every level of the tree is open.
		item.setExpanded(true);
	}

	private Image getImage(TreeItem item, int severity) {
		// OK and INFO give the information icon, WARNING and CANCEL the warning icon, and ERROR or
		// any other value the error icon.
		switch (severity) {
		case IStatus.OK:
		case IStatus.INFO:
			return item.getDisplay().getSystemImage(SWT.ICON_INFORMATION);
		case IStatus.WARNING:
		case IStatus.CANCEL:
			return item.getDisplay().getSystemImage(SWT.ICON_WARNING);
		default:
			return item.getDisplay().getSystemImage(SWT.ICON_ERROR);
		}
	}
}
