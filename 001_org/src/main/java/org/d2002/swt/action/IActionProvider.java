package org.d2002.swt.action;

import org.eclipse.jface.action.Action;

/**
 * Something that offers actions
 */
public interface IActionProvider {
	Action[] getActions();
}
