/*
 * Shows a read-only summary of the binder's decoder: its image in a browser on the left and labels
 * for name, address, model and identification on the right. updateValues fills every field from
 * the current decoder, or resets all of them to placeholders when there is none. It runs whenever
 * the binder receives a new decoder. It also runs, through a BinderMultiFeature, when the name,
 * address, programmed address or image feature reports a change, or when the reported feature is
 * null.
 */
package org.d2002.mytrain.cube.dcc.gui.ewidget;

import org.d2002.mytrain.core.emf.ewidget.binder.BinderGUI;
import org.d2002.mytrain.core.emf.ewidget.binder.BinderMultiFeature;
import org.d2002.mytrain.core.emf.ewidget.binder.IBinder;
import org.d2002.mytrain.core.emf.ewidget.binder.IBinderAdpater;
import org.d2002.mytrain.core.emf.ewidget.widget.EObjectBindedComposite;
import org.d2002.mytrain.core.manager.model.externalresourcecontainer.ExternalResourceHelper;
import org.d2002.mytrain.cube.dcc.Activator;
import org.d2002.mytrain.cube.dcc.Strings;
import org.d2002.mytrain.cube.dcc.controller.util.DccHelper;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.util.misc.FontHelper;
import org.d2002.util.misc.Misc;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class EDecoderSummary extends EObjectBindedComposite<Decoder> {

	/**
	 * Created with the composite and disposed by the dispose listener added in createContents.
	 */
	private final FormToolkit toolkit = new FormToolkit(Display.getCurrent());

	private Label lblUserID;
	private Label lblVersionID;
	private Label lblAddress;
	private Label lblName;
	private Browser browserDecoderImage;
	private BinderMultiFeature<Decoder> multibinder;

	public EDecoderSummary(Composite parent, int style) {
		super(parent, style);

		createContents();
		addBinders();

	}

	private void createContents() {
		addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				toolkit.dispose();
			}
		});
		toolkit.adapt(this);
		// Three columns: the browser takes the first column across four rows, so each caption and
		// value pair below fills columns two and three of one row.
		setLayout(new GridLayout(3, false));

		browserDecoderImage = new Browser(this, SWT.BORDER);
		// The vertical span of 4 matches the four caption and value pairs.
		GridData gd_browserDecoderImage = new GridData(SWT.FILL, SWT.FILL, false, false, 1, 4);
		gd_browserDecoderImage.widthHint = 128;
		browserDecoderImage.setLayoutData(gd_browserDecoderImage);
		toolkit.adapt(browserDecoderImage);

		Label lblNameLabel = new Label(this, SWT.NONE);
		toolkit.adapt(lblNameLabel, true, true);
		lblNameLabel.setText("Nom :");

		lblName = new Label(this, SWT.NONE);
		GridData gd_lblName = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		gd_lblName.widthHint = 128;
		lblName.setLayoutData(gd_lblName);
		toolkit.adapt(lblName, true, true);
		lblName.setText("...");
		FontHelper.modifyFont(lblName, SWT.ITALIC, null, null, null);

		Label lblAddressLabel = new Label(this, SWT.NONE);
		toolkit.adapt(lblAddressLabel, true, true);
		lblAddressLabel.setText("Adresse :");

		lblAddress = new Label(this, SWT.NONE);
		lblAddress.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		toolkit.adapt(lblAddress, true, true);
		lblAddress.setText("...");
		FontHelper.modifyFont(lblAddress, SWT.ITALIC, null, null, null);

		Label lblVersionIDLabel = new Label(this, SWT.NONE);
		toolkit.adapt(lblVersionIDLabel, true, true);
		lblVersionIDLabel.setText("Modèle :");

		lblVersionID = new Label(this, SWT.NONE);
		lblVersionID.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		toolkit.adapt(lblVersionID, true, true);
		lblVersionID.setText("...");
		FontHelper.modifyFont(lblVersionID, SWT.ITALIC, null, null, null);

		Label lblUserIDLabel = new Label(this, SWT.NONE);
		toolkit.adapt(lblUserIDLabel, true, true);
		lblUserIDLabel.setText("Identification :");

		lblUserID = new Label(this, SWT.NONE);
		lblUserID.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		toolkit.adapt(lblUserID, true, true);
		lblUserID.setText("...");
		FontHelper.modifyFont(lblUserID, SWT.ITALIC, null, null, null);
	}

	private void addBinders() {
		this.getBinder().addListener(new IBinderAdpater<Decoder>() {
			@Override
			public void notifyValueChanged(IBinder<Decoder> binder, Decoder oldValue, Decoder newValue) {
				updateValues();
			}
		});

		// Adds a feature-level listener on top of the value-level one, so edits to the current
		// decoder refresh the summary without a new decoder being set.
		multibinder = new BinderMultiFeature<Decoder>((BinderGUI) getBinder()) {
			@Override
			protected void notifyValueChangedGUI(EStructuralFeature feature) {
				try {
					// Only these features, or a null feature, trigger a refresh. A change to the
					// manufacturer or user ID alone does not reach updateValues here.
					if (feature == null || feature.equals(Cube_dccPackage.Literals.FOLDER_ITEM__NAME)
							|| feature.equals(Cube_dccPackage.Literals.DECODER__ADDRESS)
							|| feature.equals(Cube_dccPackage.Literals.DECODER__PROGRAMMED_ADDRESS)
							|| feature.equals(Cube_dccPackage.Literals.DECODER__IMAGE)) {
						updateValues();
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		};
	}

	private void updateValues() {
		// No decoder: every label shows "..." and the browser is emptied.
		if (this.getBinder().getEValue() == null) {
			lblName.setText("...");
			lblAddress.setText("...");
			lblVersionID.setText("...");
			lblUserID.setText("...");
			browserDecoderImage.setText("");
		} else {
			lblName.setText(this.getBinder().getEValue().getName());
			// Text is "address [p]", where p comes from Misc.Nz applied to the programmed address
			// and Strings.neverProgrammed. For example, address 3 gives "3 [" followed by that
			// value and "]".
			lblAddress.setText(String.format("%s [%s]", this.getBinder().getEValue().getAddress(),
				Misc.Nz(this.getBinder().getEValue().getProgrammedAddress(), Strings.neverProgrammed)));
			lblUserID.setText(Integer.toString(this.getBinder().getEValue().getUserID()));
			// Reads as the manufacturer name from DccHelper, then " version ", then the
			// manufacturer version.
			lblVersionID.setText(DccHelper.getManufacturerName(this.getBinder().getEValue().getManufacturerID()) + " version "
					+ this.getBinder().getEValue().getManufacturerVersion());
			// The same plugin image is registered and passed for both fallback arguments.
			ExternalResourceHelper.displayInBrowser(this.getBinder().getEValue().getImage(), browserDecoderImage, 4, 4,
				Activator.getDefault().registerPluginResource("/icons/MissingImageEngine.png"),
				Activator.getDefault().registerPluginResource("/icons/MissingImageEngine.png"));
		}
	}
}
