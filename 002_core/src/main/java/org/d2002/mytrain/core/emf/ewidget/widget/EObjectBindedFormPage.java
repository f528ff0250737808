/*
 * Binds an EMF model object to an Eclipse Forms page and rebuilds the form toolbar each time the
 * bound value changes. createPartControl builds the form and gives its body to the lazily created
 * binder. It then lets the subclass register its binders and forces one notification, so the
 * toolbar is filled at start. createActionButton ties buttons to named controller actions, but
 * only when running on RAP.
 */
package org.d2002.mytrain.core.emf.ewidget.widget;

import org.d2002.crossplatform.CrossPlatformHelper;
import org.d2002.mytrain.core.Activator;
import org.d2002.mytrain.core.emf.ewidget.binder.BinderBindedControlReference;
import org.d2002.mytrain.core.emf.ewidget.binder.IBindedControl;
import org.d2002.mytrain.core.manager.factory.AbstractController;
import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.swt.job.JobAction;
import org.d2002.swt.widget.ExtendedActionContributionItem;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.Separator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.wb.swt.ResourceManager;

public abstract class EObjectBindedFormPage<M extends EObject> extends FormPage implements IBindedControl<M> {
	private BinderBindedControlReference<M> binder = null;

	/**
	 * Create the form page.
	 * 
	 * @param id
	 * @param title
	 */
	public EObjectBindedFormPage(String id, String title) {
		super(id, title);
	}

	/**
	 * Create the form page.
	 * 
	 * @param editor
	 * @param id
	 * @param title
	 */
	public EObjectBindedFormPage(FormEditor editor, String id,String title) {
		super(editor, id, title);
	}

	@Override
	public BinderBindedControlReference<M> getBinder() {
		// Created on first call and then reused, so the page and its subclasses share one binder.
		if (binder == null) {
			binder = new BinderBindedControlReference<M>() {
				@Override
				protected void notifyValueChangedGUI(M value) {
					// This runs on each value change; the items added by earlier notifications
					// are removed before the toolbar is filled again.
					getManagedForm().getForm().getToolBarManager().removeAll();
					Action refresh = new Action("Rafraichir l'écran") {
						@Override
						public void run() {
							// Only re-lays out the form body; it does not reload the model.
							getManagedForm().getForm().getBody().layout();
						}
					};
					refresh.setImageDescriptor(ResourceManager.getPluginImageDescriptor("org.d2002.mytrain.core",
							"/icons/REFRESH32.PNG"));
					getManagedForm().getForm().getToolBarManager().add(new ExtendedActionContributionItem(refresh));
					getManagedForm().getForm().getToolBarManager().add(new Separator());
					// Factories matching the value's class at the editor toolbar location add
					// their items after the separator.
					FactoryManager.getInstance().contributeToToolBarManager(Activator.UWL_EDITORTOOLBAR, value,
							getManagedForm().getForm().getToolBarManager());
					getManagedForm().getForm().updateToolBar();
				}
			};
		}
		return binder;
	}

	@Override
	public void createPartControl(Composite parent) {
		// Must come first, because the managed form and its body only exist once the superclass
		// has built the page.
		super.createPartControl(parent);
		getBinder().setControl(getManagedForm().getForm().getBody());
		createBinders();

		// Asks the binder to notify now, after every binder exists, instead of waiting for a value
		// change.
		getBinder().forceNotification();
	}

	protected abstract void createBinders();

	public Button createActionButton(Composite parent, String action) {
		// On RAP the button is bound to the controller's action through JobAction; elsewhere it is
		// a plain button labeled with the action name and has no listener.
		if (CrossPlatformHelper.isRAP()) {
			try {
				return JobAction.createButton(parent, getBinder().getController(AbstractController.class).getAction(action));
			} catch (Throwable t) {
				// Any Throwable from the lookup or the button creation gives a button whose text
				// is the error, so the page still builds.
				Button button = new Button(parent, SWT.NONE);
				button.setText(t.toString());
				return button;
			}
		} else {
			Button button = new Button(parent, SWT.NONE);
			button.setText(action);
			return button;
		}
	}
}
