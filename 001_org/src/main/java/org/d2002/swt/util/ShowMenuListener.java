package org.d2002.swt.util;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.forms.events.IHyperlinkListener;

public class ShowMenuListener {

	/**
	 * One instance of each listener is shared by every caller, so they must hold no per-widget
	 * state.
	 */
	private static ShowMenuListener2		listener	= new ShowMenuListener2();
	private static ShowMenuMouseListener		mouseListener	= new ShowMenuMouseListener();
	private static IHyperlinkListener	hyperlinkListener	= new ShowMenuHyperlinkListener();

	/**
	 * Getter for a listener that can be linked to a widget to inject the
	 * control's menu
	 */
	public static Listener getListener() {
		return listener;
	}

	/**
	 * Getter for a mouse listener displaying the element's menu
	 */
	public static MouseListener getMouseListener() {
		return mouseListener;
	}

	public static IHyperlinkListener getHyperlinkListener() {
		return hyperlinkListener;
	}

	/**
	 * Method to display the element's menu
	 */
	public static void showMenu(final Control ctrl) {
		// The control must have a menu attached. The menu opens at the current cursor position.
		ctrl.getMenu().setLocation(ctrl.getDisplay().getCursorLocation());
		ctrl.getMenu().setVisible(true);
	}

	/**
	 * Method to display the menu at the cursor location
	 */
	public static void showMenu(final Menu menu) {
		// Display.getCurrent is null outside the GUI thread, so this must be called from it.
		final Point p = Display.getCurrent().getCursorLocation();
		menu.setLocation(p);
		menu.setVisible(true);
	}

	/**
	 * Method to display a menu and initialize if need
	 */
	public static void showMenu(final MenuManager menuManager, final Control parent) {
		// The menu is created on first use only. The dispose listener is therefore added once, and
		// the manager is disposed along with the parent.
		if (menuManager.getMenu() == null) {
			menuManager.createContextMenu(parent);
			parent.addDisposeListener(new DisposeListener() {

				@Override
				public void widgetDisposed(final DisposeEvent event) {
					menuManager.dispose();
				}
			});
		}
		ShowMenuListener.showMenu(menuManager.getMenu());
	}

}
