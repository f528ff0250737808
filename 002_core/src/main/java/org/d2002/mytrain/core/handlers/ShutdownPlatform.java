/*
 * Command handler that asks the user for confirmation and, only on a yes answer, shuts the
 * hardware platform down with the user-menu reason. It always returns null.
 */
package org.d2002.mytrain.core.handlers;

import org.d2002.mytrain.core.manager.platform.EHWPlatformShutdownReason;
import org.d2002.mytrain.core.manager.platform.HWPlatformManager;
import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.handlers.HandlerUtil;

public class ShutdownPlatform extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {

		// Get the workbench window
		IWorkbenchWindow window = HandlerUtil.getActiveWorkbenchWindowChecked(event);
		boolean answer = MessageDialog.openQuestion(window.getShell(), "Eteindre MyCube", "Eteindre MyCube");
		if (answer) {
			HWPlatformManager.getInstance().shutdown(EHWPlatformShutdownReason.UserMenu);
		}
		return null;
	}

}
