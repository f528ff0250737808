/*
 * A form panel that edits one decoder function description and lets the user try that function on
 * the track. The constructor builds every widget once through createContents and lays them out as
 * label and editor pairs in a two-column grid, styled by a FormToolkit. Most editors are
 * E-widgets, each constructed with the model feature it edits. The category combo drives the
 * description field: any category but UNKNOWN locks the field and fills it with the category's
 * text. The test toggle finds the controller of the decoder that contains the bound description,
 * checks the command station, then switches the function on or off.
 */
package org.d2002.mytrain.cube.dcc.gui.ewidget;

import org.d2002.mytrain.core.emf.ewidget.EButtonBoolean;
import org.d2002.mytrain.core.emf.ewidget.ECombo;
import org.d2002.mytrain.core.emf.ewidget.ETextInteger;
import org.d2002.mytrain.core.emf.ewidget.ETextString;
import org.d2002.mytrain.core.emf.ewidget.widget.EObjectBindedComposite;
import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.cube.dcc.controller.commandstation.CommandStationManager;
import org.d2002.mytrain.cube.dcc.controller.decoder.DecoderController;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DecoderActionType;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DecoderFunctionDescription;
import org.d2002.swt.widget.onoff.OnOffButton;
import org.d2002.util.misc.FontHelper;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class EDecoderFunctionEditor extends EObjectBindedComposite<DecoderFunctionDescription> {
	private FormToolkit toolkit;
	private Label lblUnused;
	private Label lblNumberLabel;
	private Label lblDescriptionLabel;
	private ETextInteger txtNumber;
	private ETextString txtDescriptionValue;
	private Label lblActionLabel;
	private ECombo comboAction;
	private Label lblBehavior;
	private Combo comboBehavior;
	private Button btnActivated;
	private Label lblActivated;
	private Label lblTest;
	private OnOffButton btnTest;
	
	public EDecoderFunctionEditor(Composite parent, int style) {
		super(parent, style);
		createContents();
	}
	
	private void createContents() {
		// Display.getCurrent() only returns a display on the UI thread, so the editor must be
		// constructed on that thread.
		toolkit = new FormToolkit(Display.getCurrent());
		toolkit.adapt(this);
		// With two columns, creation order sets the rows: each label lands in the left column and
		// the widget created after it lands to its right.
		setLayout(new GridLayout(2, false));

		lblActivated = new Label(this, SWT.NONE);
		lblActivated.setLayoutData(new GridData(SWT.RIGHT, SWT.FILL, false, false, 1, 1));
		toolkit.adapt(lblActivated, true, true);
		lblActivated.setText("Active:");
		FontHelper.modifyFont(lblActivated, 1, null, null, null);

		btnActivated = new EButtonBoolean(this, SWT.CHECK, Cube_dccPackage.Literals.DECODER_FUNCTION_DESCRIPTION__ACTIVATED);
		toolkit.adapt(btnActivated, true, true);

		lblNumberLabel = new Label(this, SWT.NONE);
		toolkit.adapt(lblNumberLabel, true, true);
		lblNumberLabel.setText("Numéro de la fonction:");
		FontHelper.modifyFont(lblNumberLabel, 1, null, null, null);

		txtNumber = new ETextInteger(this, SWT.BORDER, Cube_dccPackage.Literals.DECODER_FUNCTION_DESCRIPTION__NUMBER);
		GridData gd_txtNumber = new GridData(SWT.LEFT, SWT.FILL, true, false, 1, 1);
		// Keeps the number field narrow even though the cell grabs the spare width; left alignment
		// stops it from stretching.
		gd_txtNumber.widthHint = 80;
		txtNumber.setLayoutData(gd_txtNumber);
		toolkit.adapt(txtNumber, true, true);

		lblActionLabel = new Label(this, SWT.NONE);
		lblActionLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		toolkit.adapt(lblActionLabel, true, true);
		lblActionLabel.setText("Categorie:");
		FontHelper.modifyFont(lblActionLabel, 1, null, null, null);

		comboAction = new ECombo(this, SWT.NONE, Cube_dccPackage.Literals.DECODER_FUNCTION_DESCRIPTION__ACTION, ModelManager.getInstance().getLabelProvider());
		comboAction.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		toolkit.adapt(comboAction);
		// The listener refers to txtDescriptionValue, which is created further down, so this
		// relies on it running only on a user selection after createContents has finished.
		comboAction.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Only an unknown action allows a free description; otherwise the action name is used
				if (comboAction.getSelectedObject().equals(DecoderActionType.UNKNOWN)) {
					txtDescriptionValue.setEnabled(true);
				} else {
					txtDescriptionValue.setEnabled(false);
					// The description field is overwritten with the selected category's string
					// form, replacing whatever name was typed before.
					txtDescriptionValue.setText(comboAction.getSelectedObject().toString());
				}
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		lblDescriptionLabel = new Label(this, SWT.NONE);
		lblDescriptionLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		toolkit.adapt(lblDescriptionLabel, true, true);
		lblDescriptionLabel.setText("Description:");
		FontHelper.modifyFont(lblDescriptionLabel, 1, null, null, null);

		// Its enabled state starts as the default and only changes once a category is selected in
		// the combo above.
		txtDescriptionValue = new ETextString(this, SWT.BORDER, Cube_dccPackage.Literals.DECODER_FUNCTION_DESCRIPTION__NAME);
		GridData gd_txtDescriptionValue = new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1);
		gd_txtDescriptionValue.widthHint = 255;
		txtDescriptionValue.setLayoutData(gd_txtDescriptionValue);
		toolkit.adapt(txtDescriptionValue, true, true);

		lblBehavior = new Label(this, SWT.NONE);
		lblBehavior.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		toolkit.adapt(lblBehavior, true, true);
		lblBehavior.setText("Type de bouton:");
		FontHelper.modifyFont(lblBehavior, 1, null, null, null);

		comboBehavior = new ECombo(this, SWT.NONE, Cube_dccPackage.Literals.DECODER_FUNCTION_DESCRIPTION__BEHAVIOR, ModelManager.getInstance().getLabelProvider());
		comboBehavior.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
		toolkit.adapt(comboBehavior);

		lblTest = new Label(this, SWT.NONE);
		lblTest.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		toolkit.adapt(lblTest, true, true);
		lblTest.setText("Essayer la fonction:");
		FontHelper.modifyFont(lblTest, 1, null, null, null);

		// SWT.TOGGLE makes the button keep a pressed or released state, which the listener below
		// reads to choose on or off.
		btnTest = new OnOffButton(this, SWT.TOGGLE);
		toolkit.adapt(btnActivated, true, true);
		btnTest.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				// A description must be bound and held in a container when the button is clicked,
				// since both are dereferenced here.
				DecoderController controller = (DecoderController) FactoryManager.getInstance().getController(getBinder().getEValue().eContainer(), false);
				if (controller == null) {
					// On either warning nothing is sent to the decoder, and the toggle keeps the
					// state the click gave it.
					MessageDialog.openWarning(btnTest.getShell(), "Test Function", "Impossible d'acc\u00e9der au d\u00e9codeur");
				} else if (!CommandStationManager.getInstance().isActiveCommandReadyForMain()) {
					MessageDialog.openWarning(btnTest.getShell(), "Test Function", "Centrale non disponible");
				} else {
					// The state after the click decides the command: pressed sends on, released
					// sends off.
					if (btnTest.getSelection()) {
						// The function number is read from the bound model at each click, not
						// taken from the text field.
						controller.turnOnFunction(getBinder().getEValue().getNumber());
					} else {
						controller.turnOffFunction(getBinder().getEValue().getNumber());
					}
				}
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
	}
	
	/**
	 * SWT's default checkSubclass rejects subclasses of its widgets outside SWT; the empty
	 * override lets this class extend a widget.
	 */
	@Override
	protected void checkSubclass() {
	}
}
