package org.d2002.mytrain.core.views;

import org.d2002.mytrain.core.Activator;
import org.d2002.mytrain.core.manager.factory.UWLRendererComposite;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * The new-object view: one button per object that a factory offers to create
 * ({@link Activator#UWL_WIZARD} contributions).
 */
public class NewWizardSelectorView extends ViewPart {

	public static final String ID = "org.d2002.mytrain.cube.core.views.NewWizardSelectorView";

	private UWLRendererComposite composite;

	@Override
	public void createPartControl(Composite parent) {
		composite = new UWLRendererComposite(parent, SWT.NONE, Activator.UWL_WIZARD);
		composite.contribute(null);
	}

	@Override
	public void setFocus() {
		composite.setFocus();
	}
}
