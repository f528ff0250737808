/*
 * Runs the CV transfer chosen on the option page. When entered moving forward, it starts a long
 * task that writes the group's write list and then reads its read list through the
 * DecoderController, using the active command station for reads. CVs that fail in either step are
 * gathered into one list and shown in a single error dialog, after which the wizard moves on by
 * itself. An exception shows an exception dialog instead, and the wizard does not move on.
 */
package org.d2002.mytrain.cube.dcc.gui.wizard.decoder.cvsynchro;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.d2002.mytrain.core.emf.ewidget.ETextString;
import org.d2002.mytrain.core.emf.ewidget.ewizard.EWizardPage3;
import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.mytrain.cube.dcc.controller.commandstation.CommandStationManager;
import org.d2002.mytrain.cube.dcc.controller.decoder.DecoderController;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.ConfigurationVariable;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.swt.job.JobAnyWhere;
import org.d2002.util.misc.FontHelper;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

// Writes then reads the selected CVs of the decoder when the page is shown
public class CVReadWritePage extends EWizardPage3<Decoder, CVSynchroGroup>
{	
	public static final String ID = CVReadWritePage.class.getCanonicalName();
	
	private ETextString txtName;
	private Label lblMessage;
	private Composite composite;
		
	public CVReadWritePage() 
	{
		super(ID);
		
		setTitle("Synchronisation du décodeur");
		setDescription("Lecture/Ecriture des CV afin de synchroniser MyCube et le décodeur.");
		// The page starts incomplete; the task advances the wizard itself through moveNext.
		setPageComplete(false);
	}
	
	public void createPageContent(Composite parent) 
	{
		parent.setLayout(new GridLayout(1, false));
		
		composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		composite.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true, 1, 1));
		
		lblMessage = new Label(composite, SWT.NONE);
		lblMessage.setText("Lecture/Ecriture des CV afin de\nsynchroniser MyCube et le décodeur.");
		FontHelper.modifyFont(lblMessage, SWT.BOLD | SWT.ITALIC, 20, null, null);
	}
	
	@Override
	public boolean skip(boolean goNext) 
	{
		// Same rule as the option page: without the decoder on the programming track, the transfer
		// page is skipped.
		return !getGroup().isDecoderOnProgrammingTrack();
	}

	@Override
	protected void showPage(boolean goNext) 
	{
		super.showPage(goNext);	
		if (goNext) 
		{
			runLongTask(new IRunnableWithProgress()
			{
				@Override
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException 
				{
					DecoderController decoderController = (DecoderController)FactoryManager.getInstance().getController(getModel(), true);
					
					// Total work is one unit per CV in both lists, for example 3 writes and 5
					// reads give 8.
					monitor.beginTask("Synchronization des CV", getGroup().getWriteCVList().size() + getGroup().getReadCVList().size());
					try 
					{
						// Write
						List<ConfigurationVariable> errorList = decoderController.writeCV(true, monitor, getGroup().getWriteCVList());
						
						// Read
						errorList.addAll(decoderController.readCV(monitor, CommandStationManager.getInstance().getActiveCommandStation(), getGroup().getReadCVList()));
						
						// Show error
						if (errorList.size() > 0) 
						{
							// Failed CVs from both steps are listed in one message, and the wizard
							// still moves on afterwards.
							JobAnyWhere.openError(monitor, "Lecture decodeur", new StringBuilder("Erreur lors de la lecture/écriture des CVs :\n").append(DecoderController.generateCVList(errorList)).toString());
						}
						
						// Reached after both steps, whether or not some CVs failed.
						moveNext();
					} 
					catch (Exception e) 
					{
						// Any exception from either controller call ends here, and moveNext is not
						// called.
						JobAnyWhere.openException(monitor, getWizard().getWindowTitle(), e, "Erreur durant la synchronization des CV du décodeur");
					}
				}
			}, false);
		}		
	}
}
