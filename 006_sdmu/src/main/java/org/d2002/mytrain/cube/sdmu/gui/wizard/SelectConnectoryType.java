/*
 * Lets the user pick a connector type, one radio button per registered factory. The buttons are
 * rebuilt on each display, and the choice is kept only as this page's next-page ID, read from the
 * group's factory-to-first-page map. The current group URI's scheme decides which button starts
 * selected.
 */
package org.d2002.mytrain.cube.sdmu.gui.wizard;

import org.d2002.mytrain.cube.sdmu.controller.connector.ISDMUConnectorFactory;
import org.d2002.mytrain.cube.sdmu.controller.connector.SDMUConnectorManager;
import org.d2002.swt.util.SWTHelper;
import org.d2002.swt.widget.wizard3.AbstractWizardPage3;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Page de sélection du type de connecteur.
 * 
 */
public class SelectConnectoryType extends AbstractWizardPage3<SdmuDetectGroup> {
	public static final String ID = SelectConnectoryType.class.getName();
	private Composite composite;

	/**
	 * Create the page.
	 */
	public SelectConnectoryType() {
		super(ID);
		setTitle("Selection du système de mesure de vitesse");
		setDescription("Procédure d'appairage avec un système de mesure de vitesse");
	}

	/**
	 * Create contents of the page.
	 */
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NULL);
		setControl(container);
		container.setLayout(new GridLayout(1, false));
		
		// Inner centred composite that holds only the radio buttons, so they can be disposed and
		// recreated without touching the page container.
		composite = new Composite(container, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true, 1, 1));
		composite.setLayout(new GridLayout(1, false));
	}

	@Override
	protected void showPage(boolean goNext) {
		// Removes buttons from an earlier display so repeated visits don't add duplicates.
		SWTHelper.disposeAllChildren(composite);
		
		for(final ISDMUConnectorFactory factory : SDMUConnectorManager.getInstance().getConnectorFactories()) {
			Button btnConnectorType = new Button(composite, SWT.RADIO);
			btnConnectorType.setText(factory.getText());
			// Preselects the factory whose scheme matches the URI; with no URI the scheme is null
			// and no button is selected.
			btnConnectorType.setSelection(factory.getScheme().equals(getGroup().getURIScheme()));
			if (btnConnectorType.getSelection()) {
				// A preselected factory also sets the route, so the user can go Next without
				// clicking.
				setNextPageID(getGroup().getMapFirstPageName().get(factory));
			}
			btnConnectorType.addSelectionListener(new SelectionListener() {
				
				@Override
				public void widgetSelected(SelectionEvent e) {
					setNextPageID(getGroup().getMapFirstPageName().get(factory));
				}
				
				@Override
				public void widgetDefaultSelected(SelectionEvent e) {
				}
			});
		}
		
		// New children are added after the first layout, so the composite must be laid out again
		// to size and show them.
		composite.layout();
		composite.update();
	}
	
	@Override
	protected void hidePage(boolean goNext) {
	}
}
