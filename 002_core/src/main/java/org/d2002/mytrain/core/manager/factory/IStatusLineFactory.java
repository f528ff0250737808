package org.d2002.mytrain.core.manager.factory;

import org.eclipse.jface.action.IStatusLineManager;

/**
 * Factory that adds its items to the status line of the workbench window.
 */
public interface IStatusLineFactory extends IFactory {

	void fillStatusLine(IStatusLineManager statusLine);
}
