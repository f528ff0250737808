package org.d2002.mytrain.cube.dcc.gui.ewidget.handler;

import org.eclipse.swt.events.SelectionEvent;

/**
 * A panel of the stack of a DecoderHandlerSteel. The panel on top sees the joystick first and is
 * told when it is shown and hidden.
 */
public interface IDecoderPanel {

	/**
	 * Called for each joystick event while the panel is on top.
	 * 
	 * @return false when the panel used the event, so no panel switch happens
	 */
	boolean notifyJoystickChange(SelectionEvent e);

	/**
	 * The panel becomes the top control of the stack.
	 */
	void notifyShow();

	/**
	 * The panel stops being the top control of the stack.
	 */
	void notifyHide();
}
