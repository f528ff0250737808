/*
 * Wizard page that reconciles the decoder read on the programming track (the group's new decoder)
 * with the model decoder. The page is shown only going forward when the addresses, the programmed
 * address and a nonzero user ID all fail to match. Whether the page is left or skipped forward,
 * validateDecoder copies the read decoder's synchronized CVs and user-ID CVs into the model. It
 * then assigns a user ID if the model has none and places the model on the active command
 * station's programming track. showPage fills the two address labels for comparison.
 */
package org.d2002.mytrain.cube.dcc.gui.wizard.decoder;

import org.d2002.mytrain.core.emf.ewidget.ewizard.EWizardPage3;
import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.mytrain.cube.dcc.controller.commandstation.CommandStationManager;
import org.d2002.mytrain.cube.dcc.controller.decoder.DecoderController;
import org.d2002.mytrain.cube.dcc.controller.util.DccHelper;
import org.d2002.mytrain.cube.dcc.gui.ewidget.EDecoderSummary;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.ConfigurationVariable;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.ConfigurationVariableStatus;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.util.misc.FontHelper;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wb.swt.SWTResourceManager;

public class ValidateDecoderOnProgrammingTrackPage extends EWizardPage3<Decoder,DecoderGroup> {

	public static final String ID = ValidateDecoderOnProgrammingTrackPage.class.getCanonicalName();
	
	private Label lblMessage;
	private Composite composite;
	private Label lblReadAddress;
	private Label lblDecoderAddress;
	private Label lblMsg2;
	private EDecoderSummary decoderSummary;
	
	public ValidateDecoderOnProgrammingTrackPage() {
		super(ID);
		setTitle("Configuration du décodeur");
		setDescription("Incohérence entre l'adresse lue et celle sauvegardée dans MyCube");
	}
	
	@Override
	public void createPageContent(Composite parent) {
		parent.setLayout(new GridLayout(1, false));
		
		composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		// The content composite is centred in the page area.
		composite.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true, 1, 1));
		
		decoderSummary = new EDecoderSummary(composite, SWT.NONE);
		decoderSummary.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false, 1, 1));
		lblMessage = new Label(composite, SWT.NONE);
		lblMessage.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false, 1, 1));
		lblMessage.setForeground(SWTResourceManager.getColor(SWT.COLOR_RED));
		lblMessage.setText("Attention l'adresse du décodeur sur la voie\r\nde programmation ne correspond pas à celle\r\ndu décodeur sélectionné.");
		FontHelper.modifyFont(lblMessage, SWT.BOLD, 20, null, null);
		
		lblMsg2 = new Label(composite, SWT.NONE);
		lblMsg2.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false, 1, 1));
		lblMsg2.setForeground(SWTResourceManager.getColor(SWT.COLOR_RED));
		lblMsg2.setText("En cliquant sur next, l'adresse de la machine dans MyCube deviendra celle lue sur la voie de programmation");
		FontHelper.modifyFont(lblMsg2, SWT.ITALIC, null, null, null);
		
		lblReadAddress = new Label(composite, SWT.NONE);
		lblReadAddress.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false, 1, 1));
		// Placeholder text, replaced with the real address in showPage.
		lblReadAddress.setText("New Label");
		
		lblDecoderAddress = new Label(composite, SWT.NONE);
		lblDecoderAddress.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false, 1, 1));
		lblDecoderAddress.setText("New Label");
	}

	@Override
	protected void showPage(boolean goNext) {
		if(goNext) {
			// Shows the address read on the track beside the one stored on the model so the
			// mismatch is visible.
			lblReadAddress.setText("Adresse lue sur la voie de programmation : "+getGroup().getNewDecoder().getAddress());
			lblDecoderAddress.setText("Adresse connue du décodeur  : "+getModel().getAddress());
		}
	}

	@Override
	protected void hidePage(boolean goNext) {
		if(goNext) {
			validateDecoder();
		}
		// Validation runs before the base class handles leaving the page.
		super.hidePage(goNext);
	}

	@Override
	protected void skipPage(boolean goNext) {
		if(goNext) {
			validateDecoder();
		}
		// The same validation runs when the page is skipped, so a matching decoder is also updated
		// and put on the programming track.
		super.skipPage(goNext);
	}

	@Override
	public boolean skip(boolean goNext) {
		if(goNext) {
			// Example: read address 3 and model address 3 skip the page; so does a read address
			// equal to the model's programmed address. A user ID of 0 never counts as a match, so
			// two unset IDs do not skip it. Backward navigation always skips.
			if(
					getGroup().getNewDecoder().getAddress().equals(getModel().getAddress())
					||
					(getGroup().getNewDecoder().getAddress().equals(getModel().getProgrammedAddress()))
					 ||
					( (getGroup().getNewDecoder().getUserID()!=0)&&(getGroup().getNewDecoder().getUserID()==getModel().getUserID()) )
					)
				return true;
			else
				return false;
		}
		else return true;
	}
	
	private void validateDecoder() {
		try {
			//Update the decoder CV from the new decoder
			if(!getModel().equals(getGroup().getNewDecoder())) {
				DecoderController controller = (DecoderController)FactoryManager.getInstance().getController(getModel(), true);
				DecoderController newController = (DecoderController)FactoryManager.getInstance().getController(getGroup().getNewDecoder(), true);
				
					// Only SYNCHRONIZED CVs of the read decoder are taken; each goes in through
					// setDecoderValue and is flagged read, unlike the user-ID CVs below, which use
					// setValue.
					for(ConfigurationVariable newCV:newController.getCVByStatus(ConfigurationVariableStatus.SYNCHRONIZED)) {
						ConfigurationVariable cv = controller.getCV(newCV.getNumber());
						cv.setDecoderValue(newCV.getValue());
						cv.setRead(true);
					}
				
				// The first two entries of userIDRelatedCVList are copied by value so the model
				// takes the user ID read from the track.
				controller.getCV(DccHelper.userIDRelatedCVList[0]).setValue(newController.getCV(DccHelper.userIDRelatedCVList[0]).getValue());
				controller.getCV(DccHelper.userIDRelatedCVList[1]).setValue(newController.getCV(DccHelper.userIDRelatedCVList[1]).getValue());
				
			}
			//Required to generate not exiting userID !
			if(getModel().getUserID()==0)getModel().setUserID(CommandStationManager.getInstance().getNewUserID());
			
			// Runs after any user ID has been assigned, so the model placed on the programming
			// track carries it.
			CommandStationManager.getInstance().getActiveCommandStation().setDecoderOnProgrammingTrack(getModel());

		} catch (Exception e) {
			// Any failure is printed and swallowed, so navigation continues without the update.
			e.printStackTrace();
		}
	}
}
