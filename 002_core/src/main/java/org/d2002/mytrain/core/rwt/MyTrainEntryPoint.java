/*
 * Abstract RAP entry point that builds the UI in createUI. It creates the Display, tells
 * HWPlatformManager the application context is ready, builds and opens a maximised shell through
 * the subclass's createShell and createContents, then reports the window as ready. It runs the SWT
 * event loop itself only under the blocking RWT life cycle. A subclass may build the toolbar strip
 * once through buildToolBars and read it back through getToolBars.
 */
package org.d2002.mytrain.core.rwt;

import org.d2002.mytrain.core.manager.platform.HWPlatformManager;
import org.d2002.util.rap.Activator;
import org.eclipse.core.runtime.Assert;
import org.eclipse.rap.rwt.application.AbstractEntryPoint;
import org.eclipse.rap.rwt.internal.lifecycle.RWTLifeCycle;
import org.eclipse.rap.rwt.internal.service.ContextProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public abstract class MyTrainEntryPoint extends AbstractEntryPoint {

	private Shell			shell;
	private Display			display;
	private MyTrainToolBars		toolbars;

	public MyTrainEntryPoint() {
		super();
		System.out.println("XXXXX");
	}


	/**
	 * Returns 0 on every path, including after a setup exception.
	 */
	@Override
	public int createUI() {
		try {
			System.out.println("--------------------------------------------------");
			System.out.println("-       DCC HANDLER ENTRY POINT                  -");
			System.out.println("--------------------------------------------------");
			System.out.println("Name : " + this.getClass().getCanonicalName());
			System.out.println("Version : " + HWPlatformManager.getInstance().getProperties("mycube.war.version"));
			this.display = new Display();
			Display.setAppName(this.getClass().getName());
			Display.setAppVersion(HWPlatformManager.getInstance().getProperties("mycube.war.version"));

			// The context-ready notice is sent after the Display exists but before any widget is
			// created; the window-ready notice follows only once the shell is open.
			HWPlatformManager.getInstance().notifyApplicationContextReady();

			shell = createShell(display);
			createContents(shell);
			shell.pack();
			shell.setMaximized(true);
			shell.layout();
			shell.open();

			HWPlatformManager.getInstance().notifyApplicationWindowReady();

			// Run the event loop only when the RAP life cycle is the blocking one
			if (ContextProvider.getApplicationContext().getLifeCycleFactory().getLifeCycle() instanceof RWTLifeCycle) {
				while (!shell.isDisposed()) {
					try {
						if (!display.readAndDispatch())
							display.sleep();
					} catch (Exception e) {
						Activator.logger.error("Error in GUI main loop [" + e.getClass().getCanonicalName() + "]", e);
						Activator.logger.openErrorBox(e);
					}
				}
				display.dispose();
				return 0;
			} 

		} catch (final Exception e) {
			System.out.println("--------------------------------------------------");
			System.out.println("-       ERROR IN MAIN LOOP OF ENTRY POINT        -");
			System.out.println("--------------------------------------------------");
			System.out.println("Entry Point : DccHandlerEntry");
			System.out.println("Exception : DccHandlerEntry");
			System.out.println("--------------------------------------------------");
			e.printStackTrace();
		}
		return 0;
	}

	public Shell getShell() {
		return shell;
	}

	public Display getDisplay() {
		return display;
	}


	/**
	 * May be called only once; a second call fails the assertion.
	 */
	protected MyTrainToolBars buildToolBars(final Composite parent) {
		Assert.isTrue(this.toolbars == null, "buildToolBars already invoked");
		this.toolbars = new MyTrainToolBars(parent, SWT.NONE);
		return this.toolbars;
	}

	/**
	 * Precondition: buildToolBars must already have run, or the assertion fails.
	 */
	protected MyTrainToolBars getToolBars() {
		Assert.isNotNull(this.toolbars, "buildToolBars shall be invoked first");
		return this.toolbars;
	}
}
