/*
 * Final wizard page that confirms pairing and shows the address held by the shared
 * SdmuDetectGroup. The address label is filled each time the page is shown and reset to "?" when
 * it is left, so it always reflects the group's current URI.
 */
package org.d2002.mytrain.cube.sdmu.gui.wizard;

import org.d2002.swt.widget.wizard3.AbstractWizardPage3;
import org.d2002.util.misc.FontHelper;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class EndPage extends AbstractWizardPage3<SdmuDetectGroup> {
	public static final String ID = EndPage.class.getName();
	
	private Label lblCompleted;
	private Label lblURI;

	/**
	 * Create the page.
	 */
	public EndPage() {
		super(ID);
		setTitle("Selection du système de mesure de vitesse");
		setDescription("Procédure d'appairage avec un système de mesure de vitesse");
		// After this page the wizard moves to the page registered under this fixed ID, not to
		// another page of this group.
		setNextPageID("AbstractWizardPage3.finishpage");
	}

	/**
	 * Create contents of the page.
	 */
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		setControl(container);
		container.setLayout(new GridLayout(1, false));
		
		lblCompleted = new Label(container, SWT.NONE);
		lblCompleted.setAlignment(SWT.CENTER);
		lblCompleted.setLayoutData(new GridData(SWT.FILL, SWT.BOTTOM, true, true, 1, 1));
		lblCompleted.setText("Procedure d'appairage complétée");
		// Enlarges the confirmation text; the label fills the upper grid cell and sits at its
		// bottom, so it stays just above the address label.
		FontHelper.modifyFont(lblCompleted, 1, 16, null, null);
		
		lblURI = new Label(container, SWT.NONE);
		lblURI.setAlignment(SWT.CENTER);
		lblURI.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, true, 1, 1));
		FontHelper.modifyFont(lblURI, 2, null, null, null);
	}

	@Override
	protected void showPage(boolean goNext) {
		// Rebuilt on every entry so the label shows whatever URI the connector pages stored in the
		// group, rendered with non-ASCII characters escaped.
		this.lblURI.setText(getGroup().getURI().toASCIIString());
	}
	
	@Override
	protected void hidePage(boolean goNext) {
		// Clears the address when the page is left so a later entry never shows stale text before
		// the group is read again.
		this.lblURI.setText("?");
	}
}
