/*
 * Builds the decoder, function and folder form pages in a RAP test context, drives their widgets
 * and checks that the EMF model follows. Each test creates its own Display and fakes the
 * PROCESS_ACTION phase before any widget exists. Pages are drawn into a fresh Shell by open,
 * controls are located by the recursive find, and dispatch drains the runnables that updates queue
 * on the display. Pages whose tables observe the model are opened inside Realm.runWithDefault with
 * the display's realm.
 */
package org.d2002.mytrain.cube.dcc.inprogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.d2002.mytrain.core.emf.ewidget.ETextInteger;
import org.d2002.mytrain.core.emf.ewidget.ETextString;
import org.d2002.mytrain.cube.dcc.controller.commandstation.AbstractCommandStationController;
import org.d2002.mytrain.cube.dcc.controller.commandstation.CommandStationManager;
import org.d2002.mytrain.cube.dcc.controller.decoder.DecoderController;
import org.d2002.mytrain.cube.dcc.gui.emfformpages.DecoderConfigurationVariableFormPage;
import org.d2002.mytrain.cube.dcc.gui.emfformpages.DecoderFormPage;
import org.d2002.mytrain.cube.dcc.gui.emfformpages.DecoderFunctionFormPage;
import org.d2002.mytrain.cube.dcc.gui.emfformpages.FolderFormPage;
import org.d2002.mytrain.cube.dcc.gui.ewidget.EDecoderCVTable;
import org.d2002.mytrain.cube.dcc.gui.ewidget.EDecoderSpeedTable;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStationStatus;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccFactory;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Folder;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.rap.rwt.internal.lifecycle.PhaseId;
import org.eclipse.rap.rwt.testfixture.TestContext;
import org.eclipse.rap.rwt.testfixture.internal.Fixture;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.osgi.framework.FrameworkUtil;

/**
 * The pages of the decoder editor and of a legacy group, as the editor shows them (run inside the
 * program, in a RAP test context, by DccProgramTest).
 */
public class FormPageCheck {

	/**
	 * The JUnit rule sets up and tears down the RAP test context around each test, so every test
	 * starts with a fresh session.
	 */
	@Rule
	public TestContext context = new TestContext();

	/**
	 * Each test assigns this before calling open or dispatch, since both use it.
	 */
	private Display display;

	@BeforeClass
	public static void insideTheProgram() {
		// FrameworkUtil.getBundle returns null when the class was not loaded by an OSGi bundle,
		// and a failed assumption makes JUnit skip the whole class rather than fail it.
		Assume.assumeTrue("runs inside the program (DccProgramTest)", FrameworkUtil.getBundle(FormPageCheck.class) != null);
	}

	/**
	 * The editor the pages are in: only its tool kit is used.
	 */
	private static class Editor extends FormEditor {
		/**
		 * Display.getCurrent() is read when the editor is constructed, so an Editor must be
		 * created on the test thread after the test has made its Display.
		 */
		private final FormToolkit toolkit = new FormToolkit(Display.getCurrent());

		@Override
		public FormToolkit getToolkit() {
			return toolkit;
		}

		@Override
		protected void addPages() {
		}

		@Override
		public void doSave(IProgressMonitor monitor) {
		}

		@Override
		public void doSaveAs() {
		}

		@Override
		public boolean isSaveAsAllowed() {
			return false;
		}
	}

	/**
	 * Dispatching after createPartControl lets runnables queued while the page was built run
	 * before the test inspects the widgets.
	 */
	private Composite open(FormPage page) {
		Shell shell = new Shell(display);
		page.createPartControl(shell);
		dispatch();
		return shell;
	}

	/**
	 * Pre-order walk: a control is added before its children, and children in getChildren order.
	 * Index 0 is therefore the first match in tree order, and the tests rely on these positions,
	 * such as name before address. Matches are appended to the given list, which is also returned.
	 */
	private static <T> List<T> find(Control control, Class<T> type, List<T> found) {
		if (type.isInstance(control)) {
			found.add(type.cast(control));
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				find(child, type, found);
			}
		}
		return found;
	}

	/**
	 * readAndDispatch returns false once nothing is pending, which ends the loop.
	 */
	private void dispatch() {
		while (display.readAndDispatch()) {
			// next runnable
		}
	}

	/**
	 * Job: page "Decodeur" edits the name and the address; page "Variabes" lists the CVs, and its
	 * speed table shows the reset of the steps.
	 */
	@Test
	public void decoderPagesEditNameAddressAndCVs() {
		display = new Display();
		// Events and listeners run as if inside a request's action phase, which widget
		// notification needs in RAP.
		Fixture.fakePhase(PhaseId.PROCESS_ACTION);
		AbstractCommandStationController<?> station = CommandStationCheck.station(CommandStationStatus.POWER_ON);
		Decoder decoder = Cube_dccFactory.eINSTANCE.createDecoder();
		DecoderController controller = CommandStationManager.getInstance().getController(decoder);
		Editor editor = new Editor();

		DecoderFormPage decoderPage = new DecoderFormPage(editor, "", "Decodeur");
		decoderPage.getBinder().setModel(decoder);
		List<ETextString> texts = find(open(decoderPage), ETextString.class, new ArrayList<ETextString>());
		// Setting the text of the first two ETextString fields writes the name and the address
		// through the page's binder, as the asserts show.
		texts.get(0).setText("BB 9004");
		texts.get(1).setText("2002L");
		assertEquals("BB 9004", decoder.getName());
		assertEquals("2002L", decoder.getAddress());
		// The long address 2002 is 7 × 256 + 210, so CV17 holds 192 + 7 = 199.
		assertEquals(199, controller.getCVValue(17));

		decoder.setProgrammingCommandStation(station.getModel());
		final DecoderConfigurationVariableFormPage cvPage = new DecoderConfigurationVariableFormPage(editor, "", "Variabes");
		cvPage.getBinder().setModel(decoder);
		// the workbench's realm, in which the tables observe the model
		final List<Composite> opened = new ArrayList<Composite>();
		// Observables the tables create take the default realm, so one must be set while the page
		// is built.
		Realm.runWithDefault(DisplayRealm.getRealm(display), new Runnable() {
			@Override
			public void run() {
				opened.add(open(cvPage));
			}
		});
		Composite body = opened.get(0);
		// The Table is found inside the EDecoderCVTable, so another table on the page cannot be
		// picked by mistake. It has one row per CV of the decoder.
		Table table = find(find(body, EDecoderCVTable.class, new ArrayList<EDecoderCVTable>()).get(0), Table.class, new ArrayList<Table>()).get(0);
		assertEquals(decoder.getCV().size(), table.getItemCount());

		controller.getAction(DecoderController.ACTION_RESETSPEEDTABLECV).run();
		// The reset reaches the speed table widgets only after the queued updates are dispatched.
		dispatch();
		EDecoderSpeedTable speedTable = find(body, EDecoderSpeedTable.class, new ArrayList<EDecoderSpeedTable>()).get(0);
		List<ETextInteger> steps = find(speedTable, ETextInteger.class, new ArrayList<ETextInteger>());
		assertEquals("9", steps.get(0).getText());
		assertEquals("255", steps.get(27).getText());

		// a step typed wrong shows an error decoration; the next error's image replaces its image,
		// and closing the page releases the last one
		steps.get(1).setText("x");
		// The error image is read from the field's binder decoration after the first bad value.
		Image firstError = steps.get(1).getBinder().getDecoration().getImage();
		steps.get(1).setText("y");
		assertTrue(firstError.isDisposed());
		Image lastError = steps.get(1).getBinder().getDecoration().getImage();
		body.dispose();
		assertTrue(lastError.isDisposed());
	}

	/**
	 * Job: page "Fonctions" switches the function of a row on or off, by a double-click or by
	 * "Activer/Desactiver", on the decoder the page shows, also once it shows another decoder.
	 */
	@Test
	public void functionPageSwitchesTheFunctionsOfTheDecoderItShows() {
		display = new Display();
		Fixture.fakePhase(PhaseId.PROCESS_ACTION);
		final Decoder first = Cube_dccFactory.eINSTANCE.createDecoder();
		final Decoder second = Cube_dccFactory.eINSTANCE.createDecoder();
		// Each page gets its own Editor, built after the Display exists.
		final DecoderFunctionFormPage page = new DecoderFunctionFormPage(new Editor(), "", "Fonctions");
		page.getBinder().setModel(first);
		Realm.runWithDefault(DisplayRealm.getRealm(display), new Runnable() {
			@Override
			public void run() {
				Composite body = open(page);
				Table table = find(body, Table.class, new ArrayList<Table>()).get(0);
				Button activate = find(body, Button.class, new ArrayList<Button>()).get(0);
				assertEquals("Activer/Desactiver", activate.getText());
				// The starting state of F5 is recorded, so the asserts compare against it rather
				// than against a fixed default.
				boolean f5 = first.getFunctionDescription().get(5).isActivated();
				// notifyListeners does not select anything itself, so the row is selected first
				// and the Selection event is then fired by hand.
				table.select(5);
				table.notifyListeners(SWT.Selection, new Event());

				// Switching the page to the second decoder; the dispatch lets the table follow the
				// new model.
				page.getBinder().setModel(second);
				dispatch();
				// The test expects neither decoder's F5 to change here: the row chosen while the
				// first decoder was shown does not drive the button after the switch.
				activate.notifyListeners(SWT.Selection, new Event());
				assertEquals(f5, first.getFunctionDescription().get(5).isActivated());
				assertEquals(f5, second.getFunctionDescription().get(5).isActivated());

				table.select(5);
				// DefaultSelection is the double-click event; it toggles row 5 of the decoder now
				// shown.
				table.notifyListeners(SWT.DefaultSelection, new Event());
				assertEquals(!f5, second.getFunctionDescription().get(5).isActivated());
				// Re-selecting the row and then pressing the button toggles F5 back to its
				// starting state.
				table.notifyListeners(SWT.Selection, new Event());
				activate.notifyListeners(SWT.Selection, new Event());
				assertEquals(f5, second.getFunctionDescription().get(5).isActivated());
			}
		});
	}

	/**
	 * Job: a legacy group of decoders opens on page "Groupe", which edits its name.
	 */
	@Test
	public void groupPageEditsTheFolder() {
		display = new Display();
		// The same setup as the other tests: a new Display, then the faked action phase.
		Fixture.fakePhase(PhaseId.PROCESS_ACTION);
		Folder folder = Cube_dccFactory.eINSTANCE.createFolder();
		folder.setName("Vapeur");
		FolderFormPage page = new FolderFormPage(new Editor(), "", "Groupe");
		page.getBinder().setModel(folder);
		List<ETextString> texts = find(open(page), ETextString.class, new ArrayList<ETextString>());
		// The name field shows the model value on opening, before any edit.
		assertEquals("Vapeur", texts.get(0).getText());
		texts.get(0).setText("Club");
		assertEquals("Club", folder.getName());
		// The page holds exactly two ETextString fields.
		assertTrue(texts.size() == 2);
	}
}
