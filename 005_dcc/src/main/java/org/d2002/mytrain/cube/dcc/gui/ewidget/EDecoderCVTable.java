/*
 * Lists the CVs of the decoder held by the inherited binder in a five-column table. When the
 * binder's decoder changes, the viewer's input becomes an observable list of that decoder's CVs,
 * or null, which clears the table. The content provider tracks the CVs it shows. The label
 * provider observes five features of each of them, so a change to one redraws its row, while the
 * text itself is read straight from the CV.
 */
package org.d2002.mytrain.cube.dcc.gui.ewidget;

import org.d2002.mytrain.core.emf.ewidget.binder.IBinder;
import org.d2002.mytrain.core.emf.ewidget.binder.IBinderAdpater;
import org.d2002.mytrain.core.emf.ewidget.widget.EObjectBindedComposite;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.ConfigurationVariable;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.map.IObservableMap;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.databinding.viewers.ObservableMapLabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Table of the CVs of the bound decoder: number, value, value read from the decoder, status and
 * last read/write error. A row is drawn again when one of its CV's features changes.
 */
public class EDecoderCVTable extends EObjectBindedComposite<Decoder> {

	private TableViewer tableViewer;
	/**
	 * Kept as a field because the observed maps watch its known-elements set.
	 */
	private ObservableListContentProvider contentProvider;

	public EDecoderCVTable(Composite parent, int style) {
		super(parent, style);
		setLayout(new FillLayout());

		tableViewer = new TableViewer(this, SWT.BORDER | SWT.FULL_SELECTION | SWT.V_SCROLL);
		Table table = tableViewer.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		createColumn(table, "CV", 48);
		createColumn(table, "Valeur", 64);
		createColumn(table, "D\u00E9codeur", 72);
		createColumn(table, "Etat", 96);
		createColumn(table, "Erreur", 160);

		contentProvider = new ObservableListContentProvider();
		// The status is computed from the other features, which are the ones observed: any change
		// of them draws the whole row again, status included.
		IObservableMap[] observeMaps = EMFObservables.observeMaps(contentProvider.getKnownElements(), new EStructuralFeature[] {
				Cube_dccPackage.Literals.CONFIGURATION_VARIABLE__NUMBER, Cube_dccPackage.Literals.CONFIGURATION_VARIABLE__VALUE,
				Cube_dccPackage.Literals.CONFIGURATION_VARIABLE__DECODER_VALUE, Cube_dccPackage.Literals.CONFIGURATION_VARIABLE__READ,
				Cube_dccPackage.Literals.CONFIGURATION_VARIABLE__RW_EXCEPTION });
		tableViewer.setContentProvider(contentProvider);
		// The observed maps only raise label changes for the rows. getColumnText ignores them and
		// reads each feature from the CV, status included.
		tableViewer.setLabelProvider(new ObservableMapLabelProvider(observeMaps) {
			@Override
			public String getColumnText(Object element, int columnIndex) {
				ConfigurationVariable cv = (ConfigurationVariable) element;
				// Column indexes follow the order of the createColumn calls: 0 number, 1 value, 2
				// decoder value, 3 status. The default case serves column 4, the error, which
				// stays empty while there is none.
				switch (columnIndex) {
				case 0:
					return Integer.toString(cv.getNumber());
				case 1:
					return Integer.toString(cv.getValue());
				case 2:
					// -1: never read nor written
					return cv.getDecoderValue() < 0 ? "?" : Integer.toString(cv.getDecoderValue());
				case 3:
					return cv.getStatus().getLiteral();
				default:
					return cv.getRWException() == null ? "" : cv.getRWException();
				}
			}
		});

		getBinder().addListener(new IBinderAdpater<Decoder>() {
			@Override
			public void notifyValueChanged(IBinder<Decoder> binder, Decoder oldValue, Decoder newValue) {
				// A new observable list is made for each decoder, so the table follows CVs added
				// to or removed from that decoder's list.
				tableViewer.setInput(newValue == null ? null : EMFObservables.observeList(Realm.getDefault(), newValue,
						Cube_dccPackage.Literals.DECODER__CV));
			}
		});
	}

	/**
	 * Columns must be created in the order their index is used in getColumnText.
	 */
	private static void createColumn(Table table, String text, int width) {
		TableColumn column = new TableColumn(table, SWT.NONE);
		column.setText(text);
		column.setWidth(width);
	}

	/**
	 * The selection holds the selected ConfigurationVariable.
	 */
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		tableViewer.addSelectionChangedListener(listener);
	}
}
