/*
 * Eclipse view that lets the user pick a command station from a combo and shows the chosen one in
 * an ECommandStationSummary below it. createPartControl fills the combo from
 * CommandStationManager's list, preselects the active station (or the first entry when none is
 * active), and binds the summary to the station at the selected index. A Modify listener rebinds
 * the summary on each selection change. A manager listener reselects the combo and refreshes the
 * title image whenever the manager reports a command station change. The title image is always the
 * original image plus a status overlay.
 */
package org.d2002.mytrain.cube.dcc.gui.views;

import java.util.List;

import org.d2002.crossplatform.eclipse.ui.forms.widgets.FormToolkitHelper;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.rwt.ResourceManager;
import org.d2002.mytrain.cube.dcc.Activator;
import org.d2002.mytrain.cube.dcc.controller.commandstation.CommandStationManager;
import org.d2002.mytrain.cube.dcc.controller.commandstation.ICommandStationListener;
import org.d2002.mytrain.cube.dcc.gui.ewidget.ECommandStationSummary;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStation;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.provider.CommandStationItemProvider;
import org.d2002.swt.util.SWTHelper;
import org.eclipse.emf.common.ui.celleditor.ExtendedComboBoxCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.part.ViewPart;

public class CommandStationView extends ViewPart
{

	public static final String ID = "org.d2002.mytrain.cube.dcc.gui.views.CommandStationView"; //$NON-NLS-1$

	/**
	 * Built at construction with Display.getCurrent(), which is null off the UI thread, so the
	 * view has to be instantiated on the UI thread; it is released in dispose().
	 */
	private final FormToolkit toolkit = new FormToolkit(Display.getCurrent());

	private  Label lblCentrale;

	private Combo comboCentrale;

	private ECommandStationSummary commandStationSummary;

	private Image titleBaseImage;

	/**
	 * Create contents of the view part.
	 *
	 * @param parent the parent
	 */
	@Override
	public void createPartControl(Composite parent)
	{
		// Captured once before any overlay is applied, so each updateTitleImage call decorates the
		// plain image instead of stacking overlays on an already decorated one.
		titleBaseImage = getTitleImage();
		Composite container = toolkit.createComposite(parent, SWT.NONE);
		FormToolkitHelper.paintBordersFor(toolkit, container);
		container.setLayout(new GridLayout(1, false));

		lblCentrale = new Label(container, SWT.NONE);
		lblCentrale.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		toolkit.adapt(lblCentrale, true, true);
		lblCentrale.setText("Centrale:");

		comboCentrale = new Combo(container, SWT.NONE);
		comboCentrale.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		toolkit.adapt(comboCentrale);
		// create combo items list.
		final List<CommandStation> commandStationlist = CommandStationManager.getInstance().getCommandStationList();
		// The selection handlers below use the combo index to read commandStationlist, so they
		// rely on item i being the label of list element i.
		final String[] items = ExtendedComboBoxCellEditor.createItems(commandStationlist, ModelManager.getInstance().getLabelProvider(), true);
		comboCentrale.setItems(items);
		CommandStation activeCS = CommandStationManager.getInstance().getActiveCommandStation();
		if (activeCS != null)
		{
			// Matches labels against the active station. The loop does not stop at a hit, so if
			// several items share the label the last one stays selected; if none matches, nothing
			// is selected.
			for (int i = 0; i < items.length; i++)
			{
				if (items[i].equals(ModelManager.getInstance().getLabelProvider().getText(activeCS)))
					comboCentrale.select(i);
			}
		}
		else
		{
			// An empty station list leaves the combo with no selection, index -1.
			if (items.length > 0)
				comboCentrale.select(0);
		}
		comboCentrale.addListener(SWT.Modify, new Listener()
			{
				@Override
				public void handleEvent(Event event)
				{
					try
					{
						// Index -1 means no item is selected, so the summary keeps its previous
						// model.
						if (comboCentrale.getSelectionIndex() >= 0)
							commandStationSummary.getBinder().setModel(commandStationlist.get(comboCentrale.getSelectionIndex()));
					}
					catch (Exception e)
					{
						// Binding errors are shown to the user in an error box instead of escaping
						// the SWT event handler.
						Activator.logger.openErrorBox(e);
					}
				}
			});

		commandStationSummary = new ECommandStationSummary(container, SWT.NONE);
		commandStationSummary.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		toolkit.adapt(commandStationSummary);

		createActions();

		//Display current Command station.
		if (comboCentrale.getSelectionIndex() >= 0)
			commandStationSummary.getBinder().setModel(commandStationlist.get(comboCentrale.getSelectionIndex()));
		// Widget work is handed to SWTHelper.runInsideGUI on the combo; the outer disposed check
		// avoids scheduling anything once the view is closed.
		CommandStationManager.getInstance().addListener(new ICommandStationListener()
			{
				@Override
				public void notifyCommandStationChange(final CommandStation commandStation)
				{
					if (comboCentrale.isDisposed() == false)
					{
						SWTHelper.runInsideGUI(comboCentrale, new Runnable()
							{
								@Override
								public void run()
								{
									// Checked again because the combo can be disposed between the
									// outer check and the moment the runnable executes.
									if (comboCentrale.isDisposed() == false)
									{
										for (int i = 0; i < comboCentrale.getItemCount(); i++)
										{
											// Selects the item whose label equals the reported
											// station's label, but the overlay refreshed next
											// always reflects the active station's status.
											if (comboCentrale.getItem(i).equals(ModelManager.getInstance().getLabelProvider().getText(commandStation)))
												comboCentrale.select(i);
										}
										updateTitleImage();
									}
								}
							});
					}
				}
			});
		updateTitleImage();
	}

	/**
	 * Passes the active station's status overlay as the third argument after the base image, with
	 * the other overlay slots null.
	 */
	private void updateTitleImage()
	{
		// overlay decorate the title image if needed.
		setTitleImage(ResourceManager.getOverlayImage(titleBaseImage, //
				null, //
				CommandStationItemProvider.getCommandStationStatusOverlay(CommandStationManager.getInstance().getActiveCommandStation().getStatus()), //
				null, null));
	}

	/**
	 * Dispose.
	 */
	@Override
	public void dispose()
	{
		// Releases the toolkit created with the view before the part's own teardown.
		toolkit.dispose();
		super.dispose();
	}

	/**
	 * Create the actions.
	 */
	private void createActions()
	{
	}

	@Override
	public void setFocus()
	{
	}
}
