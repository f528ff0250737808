package org.d2002.mytrain.core.emf.ewidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.d2002.mytrain.core.emf.ewidget.binder.IBinder;
import org.d2002.mytrain.core.emf.ewidget.binder.IBinderAdpater;
import org.d2002.mytrain.core.emf.ewidget.widget.EObjectBindedComposite;
import org.d2002.mytrain.core.model.MyTrain.MyNetDevice;
import org.d2002.mytrain.core.model.MyTrain.MyTrainFactory;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.eclipse.rap.rwt.internal.lifecycle.PhaseId;
import org.eclipse.rap.rwt.testfixture.TestContext;
import org.eclipse.rap.rwt.testfixture.internal.Fixture;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.Rule;
import org.junit.Test;

/**
 * A text bound through its composite to a feature of the composite's model, as on the editor pages.
 */
public class BinderTest {

	@Rule
	public TestContext context = new TestContext();

	@Test
	public void boundTextFollowsItsModelAndWritesUserInputBackOnTheUIThread() throws Exception {
		final Display display = new Display();
		Fixture.fakePhase(PhaseId.PROCESS_ACTION);
		EObjectBindedComposite<MyNetDevice> composite = new EObjectBindedComposite<MyNetDevice>(new Shell(display), SWT.NONE);
		ETextString text = new ETextString(composite, SWT.BORDER, MyTrainPackage.Literals.MY_NET_DEVICE__DEVICE_NAME);
		final List<Boolean> listenedOnUIThread = new ArrayList<Boolean>();
		text.getBinder().addListener(new IBinderAdpater<String>() {
			@Override
			public void notifyValueChanged(IBinder<String> binder, String oldValue, String newValue) {
				listenedOnUIThread.add(Display.getCurrent() == display);
			}
		});

		final MyNetDevice device = MyTrainFactory.eINSTANCE.createMyNetDevice();
		device.setDeviceName("first");
		composite.getBinder().setModel(device);
		dispatch(display);
		assertEquals("first", text.getText());

		// a device thread changes the model: the text changes later, on the UI thread
		Thread deviceThread = new Thread(() -> device.setDeviceName("second"));
		deviceThread.start();
		deviceThread.join();
		assertEquals("first", text.getText());
		dispatch(display);
		assertEquals("second", text.getText());
		assertTrue(listenedOnUIThread.size() >= 2);
		assertFalse(listenedOnUIThread.contains(Boolean.FALSE));

		// the program sets the text: the model takes it
		text.setText("typed");
		assertEquals("typed", device.getDeviceName());

		// another model for the composite: the text shows it
		MyNetDevice other = MyTrainFactory.eINSTANCE.createMyNetDevice();
		other.setDeviceName("other");
		composite.getBinder().setModel(other);
		dispatch(display);
		assertEquals("other", text.getText());
		assertEquals("typed", device.getDeviceName());
	}

	/**
	 * Job: what the user types reaches the model once typed, not keystroke by keystroke: when the
	 * user leaves the text, presses Enter, or selects a button (a wizard's Next, a page's action).
	 */
	@Test
	public void typedTextIsWrittenWhenTheUserHasFinishedIt() {
		Display display = new Display();
		Fixture.fakePhase(PhaseId.PROCESS_ACTION);
		Shell shell = new Shell(display);
		EObjectBindedComposite<MyNetDevice> composite = new EObjectBindedComposite<MyNetDevice>(shell, SWT.NONE);
		ETextString text = new ETextString(composite, SWT.BORDER, MyTrainPackage.Literals.MY_NET_DEVICE__DEVICE_NAME);
		Button next = new Button(shell, SWT.PUSH);
		MyNetDevice device = MyTrainFactory.eINSTANCE.createMyNetDevice();
		device.setDeviceName("first");
		composite.getBinder().setModel(device);
		dispatch(display);
		shell.open();
		text.setFocus();

		text.setText("t");
		text.setText("ty");
		assertEquals("first", device.getDeviceName());
		next.notifyListeners(SWT.Selection, new Event());
		assertEquals("ty", device.getDeviceName());

		text.setText("typed");
		text.notifyListeners(SWT.DefaultSelection, new Event());
		assertEquals("typed", device.getDeviceName());

		text.setText("left");
		next.setFocus();
		assertEquals("left", device.getDeviceName());
	}

	private static void dispatch(Display display) {
		while (display.readAndDispatch()) {
			// next runnable
		}
	}
}
