/*
 * Shows a form of five integer fields and three check boxes, each bound to one attribute of
 * Decoder, in a two-column grid. Each integer row takes a caption label and a text. Each check box
 * carries its own caption and spans both columns. The constructor builds every row, and no code in
 * this class reacts to model changes itself.
 */
package org.d2002.mytrain.cube.dcc.gui.ewidget;

import org.d2002.mytrain.core.emf.ewidget.EButtonBoolean;
import org.d2002.mytrain.core.emf.ewidget.ETextInteger;
import org.d2002.mytrain.core.emf.ewidget.widget.EObjectBindedComposite;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * The NMRA variables of the bound decoder, each stored in its CV: start, middle and high voltage
 * (CV2, CV6, CV5), acceleration and deceleration (CV3, CV4), and the configuration bits of CV29.
 */
public class EDecoderNmraVariables extends EObjectBindedComposite<Decoder> {

	/**
	 * Created from Display.getCurrent(), so the form must be built on the UI thread. The dispose
	 * listener disposes the toolkit with the composite.
	 */
	private final FormToolkit toolkit = new FormToolkit(Display.getCurrent());

	public EDecoderNmraVariables(Composite parent, int style) {
		super(parent, style);
		addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				toolkit.dispose();
			}
		});
		toolkit.adapt(this);
		setLayout(new GridLayout(2, false));

		createInteger("Tension de d\u00E9marrage (CV2) :", Cube_dccPackage.Literals.DECODER__VSTART);
		createInteger("Tension moyenne (CV6) :", Cube_dccPackage.Literals.DECODER__VMID);
		createInteger("Tension maximale (CV5) :", Cube_dccPackage.Literals.DECODER__VHIGH);
		createInteger("Acc\u00E9l\u00E9ration (CV3) :", Cube_dccPackage.Literals.DECODER__ACCELERATION);
		createInteger("D\u00E9c\u00E9l\u00E9ration (CV4) :", Cube_dccPackage.Literals.DECODER__DECELERATION);
		createBoolean("Sens de marche invers\u00E9 (CV29)", Cube_dccPackage.Literals.DECODER__INVERTED_DIRECTION);
		createBoolean("Marche en analogique (CV29)", Cube_dccPackage.Literals.DECODER__DC_ENABLED);
		createBoolean("RailCom (CV29)", Cube_dccPackage.Literals.DECODER__BIDIR_ENABLED);
	}

	/**
	 * The label is created before the text because GridLayout fills cells in creation order: the
	 * label goes in column one and the text in column two.
	 */
	private void createInteger(String caption, EAttribute attribute) {
		Label label = new Label(this, SWT.NONE);
		label.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
		toolkit.adapt(label, true, true);
		label.setText(caption);

		ETextInteger text = new ETextInteger(this, SWT.BORDER, attribute);
		GridData gd_text = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		gd_text.widthHint = 48;
		text.setLayoutData(gd_text);
		toolkit.adapt(text, true, true);
	}

	private void createBoolean(String caption, EAttribute attribute) {
		EButtonBoolean button = new EButtonBoolean(this, SWT.CHECK, attribute);
		// Spans both columns so the label and text pairs on the surrounding rows stay aligned.
		button.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		toolkit.adapt(button, true, true);
		button.setText(caption);
	}
}
