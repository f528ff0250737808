package org.d2002.mytrain.cube.dcc.gui.ewidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.d2002.mytrain.core.emf.ewidget.widget.EObjectBindedComposite;
import org.d2002.mytrain.cube.dcc.gui.ewidget.handler.DecoderHandlerSteelZoomComposite;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.ConfigurationVariable;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccFactory;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.impl.DecoderImpl;
import org.d2002.swt.widget.steelseries4rap.SteelPlate;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.rap.rwt.internal.lifecycle.PhaseId;
import org.eclipse.rap.rwt.testfixture.TestContext;
import org.eclipse.rap.rwt.testfixture.internal.Fixture;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.Rule;
import org.junit.Test;

/**
 * The widgets of the decoder editor's CV page, bound to a decoder as the page binds them, and the
 * zoom of the throttle page.
 */
public class DecoderEditorWidgetsTest {

	@Rule
	public TestContext context = new TestContext();

	/**
	 * Job: on the CV page, the table lists the decoder's CVs and gives the selected one to the
	 * editor; the editor's bits, the speed table's steps and the NMRA variables write the CVs.
	 */
	@Test
	public void cvPageShowsAndEditsTheDecoderCVs() {
		final Display display = new Display();
		Fixture.fakePhase(PhaseId.PROCESS_ACTION);
		final Shell shell = new Shell(display);
		final DecoderImpl decoder = (DecoderImpl) Cube_dccFactory.eINSTANCE.createDecoder();
		decoder.setAddress("3");
		decoder.getCV(29).setValue(6);

		Realm.runWithDefault(DisplayRealm.getRealm(display), new Runnable() {
			@Override
			public void run() {
				EObjectBindedComposite<Decoder> page = new EObjectBindedComposite<Decoder>(shell, SWT.NONE);
				EDecoderCVTable cvTable = new EDecoderCVTable(page, SWT.NONE);
				final EDecoderCVEditor cvEditor = new EDecoderCVEditor(page, SWT.NONE);
				EDecoderSpeedTable speedTable = new EDecoderSpeedTable(page, SWT.NONE);
				EDecoderNmraVariables nmraVariables = new EDecoderNmraVariables(page, SWT.NONE);
				cvTable.addSelectionChangedListener(new ISelectionChangedListener() {
					@Override
					public void selectionChanged(SelectionChangedEvent event) {
						// as the CV page does
						cvEditor.setCv((ConfigurationVariable) ((IStructuredSelection) event.getSelection()).getFirstElement());
					}
				});
				// the page gives the editor its first CV before its own decoder
				cvEditor.setCv(decoder.getCV().get(0));
				page.getBinder().setModel(decoder);
				dispatch(display);

				Table table = (Table) cvTable.getChildren()[0];
				assertEquals(decoder.getCV().size(), table.getItemCount());
				int row29 = decoder.getCV().indexOf(decoder.getCV(29));
				assertEquals("29", table.getItem(row29).getText(0));
				assertEquals("6", table.getItem(row29).getText(1));
				assertEquals("conflit", table.getItem(row29).getText(3));

				// selecting CV29 in the table edits it: bit 5 on gives the long address
				table.select(row29);
				table.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
				dispatch(display);
				Button bit5 = (Button) ((Composite) cvEditor.getChildren()[4]).getChildren()[7 - 5];
				bit5.setSelection(true);
				bit5.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
				assertEquals(6 | 32, decoder.getCV(29).getValue());
				dispatch(display);
				assertEquals("38", table.getItem(row29).getText(1));

				// step 1 of the speed table is CV67
				Text step1 = (Text) speedTable.getChildren()[2];
				step1.setText("12");
				assertEquals(12, decoder.getCV(67).getValue());

				// start voltage is CV2
				Text vstart = (Text) nmraVariables.getChildren()[1];
				vstart.setText("4");
				assertEquals(4, decoder.getVstart());
				assertEquals(4, decoder.getCV(2).getValue());
			}
		});
	}

	/**
	 * Job: the zoom dialog of the throttle page sets the size of the handler's plate, and gives its
	 * natural size back.
	 */
	@Test
	public void zoomResizesThePlate() {
		Display display = new Display();
		Fixture.fakePhase(PhaseId.PROCESS_ACTION);
		Shell shell = new Shell(display);
		shell.setLayout(new GridLayout());
		SteelPlate plate = new SteelPlate(shell, SWT.NONE);
		plate.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true, 1, 1));
		shell.setSize(800, 600);
		shell.layout();
		DecoderHandlerSteelZoomComposite zoom = new DecoderHandlerSteelZoomComposite(new Shell(display), SWT.NONE, plate);

		Spinner width = (Spinner) zoom.getChildren()[1];
		Spinner height = (Spinner) zoom.getChildren()[3];
		width.setSelection(500);
		height.setSelection(300);
		height.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
		assertEquals(500, ((GridData) plate.getLayoutData()).widthHint);
		assertEquals(300, plate.getSize().y);

		((Button) zoom.getChildren()[4]).notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
		assertEquals(SWT.DEFAULT, ((GridData) plate.getLayoutData()).heightHint);
		assertTrue(plate.getSize().y != 300);
	}

	private static void dispatch(Display display) {
		while (display.readAndDispatch()) {
			// next runnable
		}
	}
}
