/*
 * Composite that shows an alarm supervisor's model in a scrollable tree and keeps an optional
 * summary label in step with it. setProvider swaps the supervisor: it detaches from the old one,
 * sets the tree input to the new model and registers this viewer as a listener. Create and delete
 * events from the supervisor then refresh the label. The label shows the supervisor's alarm count
 * and is refreshed whenever the provider or the label itself changes.
 */
package org.d2002.mytrain.core.alarm;

import org.d2002.mytrain.core.emf.actionbarcontributor.MyTrainTreeViewer;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.model.MyTrain.AlarmInstance;
import org.d2002.mytrain.core.model.MyTrain.AlarmInstanceState;
import org.d2002.swt.util.SWTHelper;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.part.WorkbenchPart;
import org.eclipse.wb.swt.SWTResourceManager;

/**
 * Arbre d'affichage du superviseur d'alarmes. Contient un
 * <code>MyTrainTreeViewer</code> et met à jour un label de résumé.
 */
class AlarmViewer extends org.eclipse.swt.widgets.Composite implements AlarmSupervisorListener {

	private final FormToolkit toolkit = new FormToolkit(Display.getCurrent());
	private MyTrainTreeViewer treeViewer;
	private Label maintenanceSummaryLabel;
	private IAlarmSupervisorProvider provider;
	private ScrolledComposite scrolledComposite;

	/**
	 * Create the composite.
	 * 
	 * @param parent
	 * @param style
	 */
	public AlarmViewer(Composite parent, int style) {
		super(parent, style);
		createContents();
	}

	private void createContents() {
		// The toolkit is created for each instance, so it is disposed together with this
		// composite.
		addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				toolkit.dispose();
			}
		});

		toolkit.adapt(this);
		setLayout(new GridLayout(1, false));

		scrolledComposite = new ScrolledComposite(this, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		scrolledComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		toolkit.adapt(scrolledComposite);

		scrolledComposite.setExpandHorizontal(true);
		scrolledComposite.setExpandVertical(true);

		treeViewer = new MyTrainTreeViewer(scrolledComposite, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		Tree tree = treeViewer.getTree();
		toolkit.adapt(tree);
		scrolledComposite.setContent(tree);
		// The minimum size is measured only once, from the tree as it is first built.
		scrolledComposite.setMinSize(tree.computeSize(SWT.DEFAULT, SWT.DEFAULT));

	}

	/**
	 * Create the viewer
	 * 
	 * @param parent
	 * @param style
	 * @param provider
	 */
	public AlarmViewer(Composite parent, int style, IAlarmSupervisorProvider provider) {
		this(parent, style);
		final WorkbenchPart part = null;
		// The tree viewer gets no workbench part and no menu listener.
		treeViewer.initializeTreeViewer(part, ModelManager.getInstance().getEditingDomain(), false, null);

		setProvider(provider);
	}

	public IAlarmSupervisorProvider getProvider() {
		return provider;
	}

	public void setProvider(IAlarmSupervisorProvider newProvider) {
		// Detaching the old supervisor and clearing the input stops a replaced provider's events
		// from reaching this viewer.
		if (provider != null) {
			provider.getAlarmSupervisor().removeListener(this);
			treeViewer.setInput(null);
		}
		provider = newProvider;
		if (provider != null) {
			treeViewer.setInput(provider.getAlarmSupervisor().getModel());
			provider.getAlarmSupervisor().addListener(this);
			// The dispose listener reads the provider field at disposal, so it detaches whichever
			// provider is current then. Each call with a non-null provider adds another such
			// listener.
			addDisposeListener(new DisposeListener() {
				public void widgetDisposed(DisposeEvent event) {
					if (provider != null) {
						provider.getAlarmSupervisor().removeListener(AlarmViewer.this);
					}
				}
			});
			updateMaintenanceSummary();
		}
	}

	public Label getMaintenanceSummaryLabel() {
		return maintenanceSummaryLabel;
	}

	public void setMaintenanceSummaryLabel(Label maintenanceSummaryLabel) {
		this.maintenanceSummaryLabel = maintenanceSummaryLabel;
		// Refreshing at once makes a newly attached label show the current count.
		updateMaintenanceSummary();
	}

	

	@Override
	public void onAlarmStateChange(AlarmInstance alarmInstance, AlarmInstanceState state) {

	}


	@Override
	public void onAlarmDeleted(AlarmInstance alarmInstance) {
		updateMaintenanceSummary();
	}

	@Override
	public void onAlarmCreated(AlarmInstance alarmInstance) {
		updateMaintenanceSummary();
	}

	private void updateMaintenanceSummary() {
		// Without a label this does nothing; otherwise the text and colour are set through
		// SWTHelper.runInsideGUI on the label.
		if (maintenanceSummaryLabel != null) {
			SWTHelper.runInsideGUI(maintenanceSummaryLabel, new Runnable() {
				@Override
				public void run() {
					if (provider == null) {
						maintenanceSummaryLabel.setText("inconnu");
						maintenanceSummaryLabel.setForeground(SWTResourceManager.getColor(28));
					} else {
						int alarmCount = provider.getAlarmSupervisor().getAlarmCount();
						// A count of 0 gives "Aucune" in black, and 3 gives "3 alarme(s) en cours"
						// in dark red.
						maintenanceSummaryLabel.setText(alarmCount == 0 ? "Aucune" : alarmCount + " alarme(s) en cours");
						maintenanceSummaryLabel.setForeground(alarmCount == 0 ? SWTResourceManager
								.getColor(SWT.COLOR_BLACK) : SWTResourceManager.getColor(SWT.COLOR_DARK_RED));
					}
				}
			});
		}
	}

}
