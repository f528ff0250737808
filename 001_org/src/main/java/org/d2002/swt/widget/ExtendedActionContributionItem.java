/*
 * Makes an action's property changes reach the widget on its display thread. The constructor uses
 * reflection to replace the superclass's private property listener with its own. A change on the
 * display thread updates the item at once, and any other change is posted through
 * SWTHelper.runInsideGUI. Nothing happens once the widget is missing or disposed.
 */
package org.d2002.swt.widget;

import java.lang.reflect.Field;

import org.d2002.swt.util.SWTHelper;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public class ExtendedActionContributionItem extends ActionContributionItem {

	public ExtendedActionContributionItem(IAction action) {
		super(action);

		// Replace the superclass' private property listener so updates are dispatched on the GUI thread
		try {
			// If the lookup or assignment fails, the stack trace is printed and the superclass
			// listener stays in place.
			Field field = getClass().getSuperclass().getDeclaredField("propertyListener");
			field.setAccessible(true);
			field.set(this, extendedPropertyListener);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Field initializers run right after super(action) returns, so this listener exists by the
	 * time the constructor body assigns it.
	 */
	private final IPropertyChangeListener extendedPropertyListener = new IPropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent event) {
			actionPropertyChange(event);
		}
	};
	
	private void actionPropertyChange(final PropertyChangeEvent e) {
		if (getWidget() != null && !getWidget().isDisposed()) {
			final Display display = getWidget().getDisplay();
			if (getWidget().getDisplay().getThread() == Thread.currentThread()) {
				updateOnPropertyChanged(e);
			}
			else {
	            SWTHelper.runInsideGUI(display, new Runnable() {
					@Override
					public void run() {
						updateOnPropertyChanged(e);
					}
				});
			}
		}
	}

	private void updateOnPropertyChanged(PropertyChangeEvent e) {
		// Items not shown skip the update.
		if (isVisible()) {
			update(e.getProperty());
		}
	}

	@Override
	public void fill(Composite parent) {
		super.fill(parent);
	}
}
