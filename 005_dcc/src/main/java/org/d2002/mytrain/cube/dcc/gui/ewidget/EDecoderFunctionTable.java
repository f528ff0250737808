/*
 * Shows the function descriptions of the binder's decoder in a five-column table and lets the user
 * toggle, edit, add, delete and reorder them. Each change is written straight into the decoder's
 * functionDescription list. The constructor builds the widgets, with every button but Add
 * disabled, then registers a binder listener. Each new decoder makes initDataBindings point the
 * viewer at an observable of that list and resets the selection. currentFD is the shared state:
 * selection and double-click set it through setCurrentFD, which also recomputes which buttons are
 * enabled, and every button handler reads it.
 */
package org.d2002.mytrain.cube.dcc.gui.ewidget;

import org.d2002.mytrain.core.emf.ewidget.binder.IBinder;
import org.d2002.mytrain.core.emf.ewidget.binder.IBinderAdpater;
import org.d2002.mytrain.core.emf.ewidget.widget.EObjectBindedComposite;
import org.d2002.mytrain.core.emf.propertyview.CheckBoxLabelProvider;
import org.d2002.mytrain.core.rwt.ResourceManager;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccFactory;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DecoderFunctionDescription;
import org.d2002.swt.widget.ExtendedMessageDialog;
import org.d2002.swt.widget.QuestionCustomAreaAbstract;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.map.IObservableMap;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.databinding.viewers.ObservableMapLabelProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class EDecoderFunctionTable extends EObjectBindedComposite<Decoder> {
	private FormToolkit toolkit;
	private Table table;
	private TableViewer tableViewer;
	private TableViewerColumn tableViewerColumnNumber;
	private Button btnActivate;
	private Button btnAdd;
	private Button btnDelete;
	private Button btnEdit;
	private Button btnUp;
	private Button btnDown;

	public EDecoderFunctionTable(Composite parent, int style) {
		super(parent, style);
		// Widgets are built before the binder listener is added, because its callback reaches
		// setCurrentFD, which enables and disables the buttons and so needs them to exist.
		createContents();
		addBinders();
	}

	private void addBinders() {
		this.getBinder().addListener(new IBinderAdpater<Decoder>() {
			@Override
			public void notifyValueChanged(IBinder<Decoder> binder, Decoder oldValue, Decoder newValue) {
				// Viewer input, label providers and listeners are set up only here, so the table
				// stays empty until the binder receives a decoder. A row of the previous decoder
				// is no longer the one the buttons act on.
				initDataBindings();
				setCurrentFD(null);
			}
		});
	}

	private void createContents() {
		toolkit = new FormToolkit(Display.getCurrent());

		// Two grid columns: the table on the left and a one-column stack of buttons on the right.
		setLayout(new GridLayout(2, false));

		tableViewer = new TableViewer(this, SWT.BORDER | SWT.FULL_SELECTION);
		table = tableViewer.getTable();
		table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true, 1, 1));
		table.setHeaderVisible(true);
		toolkit.adapt(table);

		// Column order must match the order of the five features given to observeMaps in
		// initDataBindings, since ObservableMapLabelProvider draws column i from map i: activated,
		// number, action, name, behavior.
		tableViewerColumnNumber = new TableViewerColumn(tableViewer, SWT.CHECK);
		TableColumn tblclmnNumber = tableViewerColumnNumber.getColumn();
		tblclmnNumber.setWidth(64);
		tblclmnNumber.setText("Active");

		// This local shadows the field of the same name, so the field still refers to the Active
		// column, which is the one that later gets the check-box label provider.
		TableViewerColumn tableViewerColumnNumber = new TableViewerColumn(tableViewer, SWT.NONE);
		TableColumn tblclmnValue = tableViewerColumnNumber.getColumn();
		tblclmnValue.setWidth(64);
		tblclmnValue.setText("Numero");

		TableViewerColumn tableViewerColumnAction = new TableViewerColumn(tableViewer, SWT.NONE);
		TableColumn tblclmnDecoderValue = tableViewerColumnAction.getColumn();
		tblclmnDecoderValue.setWidth(256);
		tblclmnDecoderValue.setText("Action");

		TableViewerColumn tableViewerColumnName = new TableViewerColumn(tableViewer, SWT.NONE);
		TableColumn tblclmnStatus = tableViewerColumnName.getColumn();
		tblclmnStatus.setWidth(128);
		tblclmnStatus.setText("Nom");

		TableViewerColumn tableViewerColumnBehavior = new TableViewerColumn(tableViewer, SWT.NONE);
		TableColumn tableColumnBehavior = tableViewerColumnBehavior.getColumn();
		tableColumnBehavior.setWidth(128);
		tableColumnBehavior.setText("Comportement");

		Composite cmpButton = new Composite(this, SWT.NONE);
		cmpButton.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		toolkit.adapt(cmpButton);
		cmpButton.setLayout(new GridLayout(1, false));

		btnActivate = new Button(cmpButton, SWT.NONE);
		btnActivate.setImage(ResourceManager.getPluginImage("org.d2002.mytrain.core", "icons/check.png"));
		GridData gd_btnActivate = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
		gd_btnActivate.heightHint = 32;
		btnActivate.setLayoutData(gd_btnActivate);
		toolkit.adapt(btnActivate, true, true);
		btnActivate.setEnabled(false);
		btnActivate.setText("Activer/Desactiver");
		btnActivate.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Flips the flag on the model object itself; with no row selected the click does
				// nothing.
				if (currentFD != null) {
					currentFD.setActivated(!currentFD.isActivated());
				}
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		btnEdit = new Button(cmpButton, SWT.NONE);
		btnEdit.setImage(ResourceManager.Overlay.OVL_EDIT.getImage());
		btnEdit.setEnabled(false);
		GridData gd_btnEdit = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
		gd_btnEdit.heightHint = 32;
		btnEdit.setLayoutData(gd_btnEdit);
		toolkit.adapt(btnEdit, true, true);
		btnEdit.setText("Editer");
		btnEdit.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (currentFD != null) {
					// The editor is bound directly to currentFD, and the dialog's return value is
					// not read here.
					ExtendedMessageDialog.open(2, btnEdit.getShell(), "Edition d'une fonction",
						"Veuillez modifier les propriétés de la fonctions puis cliquez sur OK", SWT.OK | SWT.CANCEL,
							new QuestionCustomAreaAbstract() {
								@Override
								public Control createCustomArea(Composite parent) {
									EDecoderFunctionEditor cmp = new EDecoderFunctionEditor(parent, SWT.NONE);
									cmp.getBinder().setModel(currentFD);
									return cmp;
								}
							});
				}
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		btnAdd = new Button(cmpButton, SWT.NONE);
		GridData gd_btnAdd = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
		gd_btnAdd.heightHint = 32;
		btnAdd.setLayoutData(gd_btnAdd);
		toolkit.adapt(btnAdd, true, true);
		btnAdd.setText("Ajouter une fonction");
		btnAdd.setImage(PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_ADD));
		btnAdd.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The new number ends one above the highest existing number, or 0 for an empty
				// list. For example, numbers 0, 3, 1 move it 0 to 1, then to 4, and 1 leaves it at
				// 4, giving name "F4".
				DecoderFunctionDescription newFD = Cube_dccFactory.eINSTANCE.createDecoderFunctionDescription();
				newFD.setNumber(0);
				for (DecoderFunctionDescription fd : getBinder().getEValue().getFunctionDescription()) {
					if (fd.getNumber() >= newFD.getNumber()) {
						newFD.setNumber(fd.getNumber() + 1);
					}
				}
				newFD.setName("F" + newFD.getNumber());
				newFD.setActivated(true);
				
				// A new row goes just above the selected one. With rows F0, F1, F2 and F1
				// selected, index is 1 and the list becomes F0, F3, F1, F2. With no selection,
				// indexOf returns -1 and the row is appended.
				int index=getBinder().getEValue().getFunctionDescription().indexOf(currentFD);
				if(index!=-1)
					getBinder().getEValue().getFunctionDescription().add(index,newFD);
				else
					getBinder().getEValue().getFunctionDescription().add(newFD);
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		btnDelete = new Button(cmpButton, SWT.NONE);
		btnDelete.setEnabled(false);
		GridData gd_btnDelete = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
		gd_btnDelete.heightHint = 32;
		btnDelete.setLayoutData(gd_btnDelete);
		toolkit.adapt(btnDelete, true, true);
		btnDelete.setText("Supprimer");
		btnDelete.setImage(PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_TOOL_DELETE));
		btnDelete.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (currentFD != null) {
					// Clearing the selection after removal turns Delete, Edit, Activate, Up and
					// Down off again.
					getBinder().getEValue().getFunctionDescription().remove(currentFD);
					setCurrentFD(null);
				}
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		btnUp = new Button(cmpButton, SWT.NONE);
		btnUp.setEnabled(false);
		GridData gd_btnUp = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
		gd_btnUp.heightHint = 32;
		btnUp.setLayoutData(gd_btnUp);
		toolkit.adapt(btnUp, true, true);
		btnUp.setText("Déplacer vers le haut");
		btnUp.setImage(PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_DND_TOP_SOURCE));
		btnUp.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (currentFD != null) {
					// Up is only enabled for index > 0, so index - 1 is a valid position. Rows A,
					// B, C with B at 1: removing index 0 takes A, giving B, C, and adding A at 1
					// gives B, A, C.
					int index = getBinder().getEValue().getFunctionDescription().indexOf(currentFD);
					DecoderFunctionDescription movedFD = getBinder().getEValue().getFunctionDescription().remove(index - 1);
					getBinder().getEValue().getFunctionDescription().add(index, movedFD);
					// Recomputes Up and Down for the row's new position, then refreshes the rows
					// without forcing label updates and keeps the selection in view.
					setCurrentFD(currentFD);
					tableViewer.refresh(false, true);
				}
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		btnDown = new Button(cmpButton, SWT.NONE);
		btnDown.setEnabled(false);
		GridData gd_btnDown = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
		gd_btnDown.heightHint = 32;
		btnDown.setLayoutData(gd_btnDown);
		toolkit.adapt(btnDown, true, true);
		btnDown.setText("Déplacer vers le bas");
		btnDown.setImage(PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_DND_BOTTOM_SOURCE));
		btnDown.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (currentFD != null) {
					// Down is only enabled below the last index, so index + 1 exists. Rows A, B, C
					// with B at 1: removing index 2 takes C, giving A, B, and adding C at 1 gives
					// A, C, B.
					int index = getBinder().getEValue().getFunctionDescription().indexOf(currentFD);
					DecoderFunctionDescription movedFD = getBinder().getEValue().getFunctionDescription().remove(index + 1);
					getBinder().getEValue().getFunctionDescription().add(index, movedFD);
					setCurrentFD(currentFD);
					tableViewer.refresh(false, true);
				}
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
	}

	@Override
	protected void checkSubclass() {
	}

	/**
	 * Called on every binder value change. It rebuilds providers and input for the current decoder;
	 * both listeners are added with the first decoder only. The returned context holds no bindings.
	 */
	protected DataBindingContext initDataBindings() {
		DataBindingContext bindingContext = new DataBindingContext();

		ObservableListContentProvider listContentProvider = new ObservableListContentProvider();
		// The maps observe the five features on every element the content provider knows, so edits
		// to a row's model object show in its cells.
		IObservableMap[] observeMaps = EMFObservables.observeMaps(listContentProvider.getKnownElements(),
			new EStructuralFeature[] { Cube_dccPackage.Literals.DECODER_FUNCTION_DESCRIPTION__ACTIVATED,
				Cube_dccPackage.Literals.DECODER_FUNCTION_DESCRIPTION__NUMBER, Cube_dccPackage.Literals.DECODER_FUNCTION_DESCRIPTION__ACTION,
				Cube_dccPackage.Literals.DECODER_FUNCTION_DESCRIPTION__NAME, Cube_dccPackage.Literals.DECODER_FUNCTION_DESCRIPTION__BEHAVIOR });
		tableViewer.setLabelProvider(new ObservableMapLabelProvider(observeMaps));
		// The Active column shows the activated flag as a check box; elements of any other type
		// fall back to the base behaviour.
		tableViewerColumnNumber.setLabelProvider(new CheckBoxLabelProvider() {
			@Override
			protected boolean isChecked(Object element) {
				if (element instanceof DecoderFunctionDescription) {
					return ((DecoderFunctionDescription) element).isActivated();
				}
				return super.isChecked(element);
			}
		});
		tableViewer.setContentProvider(listContentProvider);
		// The list observable belongs to the decoder the binder holds at this call, so each new
		// decoder gets a fresh observable as viewer input.
		IObservableList decoderCVObserveList = EMFObservables.observeList(Realm.getDefault(), (EObject) getBinder().getEValue(),
			Cube_dccPackage.Literals.DECODER__FUNCTION_DESCRIPTION);
		// The input is read before it is replaced, so a null value marks the first call and only
		// that call goes on to add the listeners.
		Object previousInput = tableViewer.getInput();
		tableViewer.setInput(decoderCVObserveList);
		if (previousInput != null) {
			// The listeners below, added with the first decoder, serve every later one.
			return bindingContext;
		}

		tableViewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				try {
					IStructuredSelection selection = (IStructuredSelection) event.getSelection();
					if (selection.getFirstElement() instanceof DecoderFunctionDescription)
						setCurrentFD((DecoderFunctionDescription) selection.getFirstElement());
					// A double-click selects the clicked row and toggles its activation; any
					// exception is printed rather than passed to the viewer.
					currentFD.setActivated(!currentFD.isActivated());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				try {
					IStructuredSelection selection = (IStructuredSelection) event.getSelection();
					// An empty selection or a non-function element leaves currentFD and the button
					// states unchanged.
					if (selection.getFirstElement() instanceof DecoderFunctionDescription)
						setCurrentFD((DecoderFunctionDescription) selection.getFirstElement());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		return bindingContext;
	}

	/**
	 * The row the buttons act on, or null for none; it is assigned only in setCurrentFD, so the
	 * enabled states follow it.
	 */
	private DecoderFunctionDescription currentFD = null;

	private void setCurrentFD(DecoderFunctionDescription fd) {
		currentFD = fd;
		btnDelete.setEnabled(currentFD != null);
		btnEdit.setEnabled(currentFD != null);
		btnActivate.setEnabled(currentFD != null);
		// indexOf(null) gives -1, which disables both moves when nothing is selected.
		int index = this.getBinder().getEValue().getFunctionDescription().indexOf(currentFD);
		btnUp.setEnabled(index > 0);
		// With 3 rows, index 0 enables only Down, index 1 enables both, and index 2 enables only
		// Up.
		btnDown.setEnabled(index < this.getBinder().getEValue().getFunctionDescription().size() - 1 && index != -1);
	}
}
