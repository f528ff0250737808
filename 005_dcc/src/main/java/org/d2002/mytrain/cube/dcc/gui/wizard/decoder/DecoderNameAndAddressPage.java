/*
 * Wizard page that edits a decoder's name and DCC address and shows read-only decoder data: image,
 * last programmed address, manufacturer, manufacturer version and user id. Each E-widget is bound
 * to a Cube_dccPackage feature, so values move between the widgets and the page's Decoder model
 * through those bindings, not through code here. The grid has three columns: captions, bound
 * values, and a bordered image panel on the right.
 */
package org.d2002.mytrain.cube.dcc.gui.wizard.decoder;

import java.util.List;

import org.d2002.mytrain.core.emf.ewidget.ELabel;
import org.d2002.mytrain.core.emf.ewidget.ETextString;
import org.d2002.mytrain.core.emf.ewidget.ewizard.EWizardGroup3;
import org.d2002.mytrain.core.emf.ewidget.ewizard.EWizardPage3;
import org.d2002.mytrain.core.manager.model.externalresourcecontainer.ERenderExternalResource;
import org.d2002.mytrain.cube.dcc.controller.commandstation.CommandStationManager;
import org.d2002.mytrain.cube.dcc.controller.util.DccAddress;
import org.d2002.mytrain.cube.dcc.controller.util.DccHelper;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.util.misc.FontHelper;
import org.d2002.util.misc.Misc;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class DecoderNameAndAddressPage extends EWizardPage3<Decoder, EWizardGroup3<Decoder, ?>>
{
	public static final String ID = DecoderNameAndAddressPage.class.getCanonicalName();

	public DecoderNameAndAddressPage()
	{
		super(ID);
		setTitle("Configuration du décodeur");
		setDescription("Veuillez entrer le nom et l'adresse du décodeur et son adresse.\r\nLes adresses longues doivent être suivies d'un 'L' majuscule.");
	}

	private Label lblName;

	private ETextString txtName;

	private Label lblAddress;

	private ETextString txtAdress;

	private Label lblManufacturer;

	private ERenderExternalResource renderExternalResource;

	private ELabel lblEManufacturer;

	private Label lblVersion;

	private ELabel lblEVersion;

	private Label lblId;

	private ELabel lblEId;

	private Composite composite;

	private Label lblProgrammedAddress;

	@Override
	public void createPageContent(Composite parent)
	{
		// Rows fill left to right; the image panel added in column three spans later rows, so
		// those rows only fill columns one and two.
		parent.setLayout(new GridLayout(3, false));

		lblName = new Label(parent, SWT.NONE);
		GridData gd_lblName = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_lblName.widthHint = 128;
		lblName.setLayoutData(gd_lblName);
		lblName.setText("Nom:");
		txtName = new ETextString(parent, SWT.BORDER, Cube_dccPackage.Literals.FOLDER_ITEM__NAME);
		txtName.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));

		composite = new Composite(parent, SWT.BORDER);
		composite.setLayout(new GridLayout(1, false));
		// Six rows match the rows that follow: name, address, programmed address, manufacturer,
		// version and identification.
		GridData gd_composite = new GridData(SWT.FILL, SWT.FILL, false, false, 1, 6);
		gd_composite.widthHint = 150;
		composite.setLayoutData(gd_composite);

		renderExternalResource = new ERenderExternalResource(composite, SWT.NONE, Cube_dccPackage.Literals.DECODER__IMAGE);
		renderExternalResource.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));

		lblAddress = new Label(parent, SWT.NONE);
		lblAddress.setText("Adresse:");
		// The stored value is addr.toString(), the normalised form of the typed text; any
		// exception from parsing in DccAddress propagates out of stringToValue.
		txtAdress = new ETextString(parent, SWT.BORDER, Cube_dccPackage.Literals.DECODER__ADDRESS) {
			@Override
			protected String stringToValue(String value) throws Exception
			{
				DccAddress addr = new DccAddress(value);
				// The lookup uses the text as typed. Existing users only add a warning decoration
				// and never reject the value. For example, if two decoders already hold the
				// address, the message reports 2 decoders and names the first one in the list.
				List<Decoder> list = CommandStationManager.getInstance().getDecoderByAddress(value);
				if (list.size() > 1)
					txtAdress.getBinder().decorate(IStatus.WARNING, "L'adresse " + value + " est déjà utilisé par " + list.size()
							+ " decodeurs (" + Misc.Nz(list.get(0).getName(), "sans nom") + ", ...)");
				else if (list.size() == 1)
					txtAdress.getBinder().decorate(IStatus.WARNING, "L'adresse " + value + " est déjà utilisé par le decodeurs: "
							+ Misc.Nz(list.get(0).getName(), "sans nom"));
				return addr.toString();
			}
		};
		txtAdress.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
		// Empty filler in column one, so the programmed-address label falls in column two under
		// the address field.
		new Label(parent, SWT.NONE);
		lblProgrammedAddress = new ELabel.ELabelString(parent, SWT.NONE, Cube_dccPackage.Literals.DECODER__PROGRAMMED_ADDRESS) {
			@Override
			protected String valueToString(String value)
			{
				// The fixed caption is added in front of the superclass rendering of the bound
				// address.
				return "Dernière adresse connue du décodeur : " + super.valueToString(value);
			}
		};
		lblProgrammedAddress.setText("Programmed address");
		FontHelper.modifyFont(lblProgrammedAddress, SWT.ITALIC, null, null, null);

		lblManufacturer = new Label(parent, SWT.NONE);
		lblManufacturer.setText("Fabricant:");
		lblEManufacturer = new ELabel.ELabelInteger(parent, SWT.NONE, Cube_dccPackage.Literals.DECODER__MANUFACTURER_ID) {
			@Override
			protected String valueToString(Integer value)
			{
				// A null id keeps the superclass rendering; any other id is shown as the name that
				// DccHelper.getManufacturerName returns for it.
				if (value == null)
					return super.valueToString(value);
				return DccHelper.getManufacturerName(value);
			}
		};
		lblEManufacturer.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		lblEManufacturer.setText("New Label");

		lblVersion = new Label(parent, SWT.NONE);
		lblVersion.setText("Version:");
		lblEVersion = new ELabel.ELabelInteger(parent, SWT.NONE, Cube_dccPackage.Literals.DECODER__MANUFACTURER_VERSION);
		lblEVersion.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		lblEVersion.setText("New Label");

		lblId = new Label(parent, SWT.NONE);
		lblId.setText("Identification:");
		lblEId = new ELabel.ELabelInteger(parent, SWT.NONE, Cube_dccPackage.Literals.DECODER__USER_ID);
		lblEId.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		lblEId.setText("New Label");
	}

	@Override
	protected void showPage(boolean goNext)
	{
		// Writes the page model and the binder's model to standard output, then delegates to the
		// normal page display.
		System.out.println("M=" + getModel());
		System.out.println("B.M=" + getBinder().getModel());
		super.showPage(goNext);
	};
}
