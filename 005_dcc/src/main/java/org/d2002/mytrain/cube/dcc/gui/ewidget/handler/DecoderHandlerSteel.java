/*
 * Builds a steel-styled control panel for one Decoder bound through the inherited binder. An LCD
 * block shows name, address, driving mode, speed, throttle state and function flags, while a STOP
 * button and a throttle send speed and direction to the DecoderController obtained from
 * FactoryManager. Model changes reach the widgets through a BinderMultiFeature that calls
 * updateValues with the changed feature. Below the dashboard, a StackLayout holds decoder panels
 * whose kind depends on the height chosen in computeSize; a change of DisplayMode disposes the old
 * panels and builds new ones. The joystick switches between stacked panels, but first lets the
 * visible IDecoderPanel consume the event.
 */
package org.d2002.mytrain.cube.dcc.gui.ewidget.handler;

import org.d2002.mytrain.core.emf.ewidget.binder.BinderGUI;
import org.d2002.mytrain.core.emf.ewidget.binder.BinderMultiFeature;
import org.d2002.mytrain.core.emf.ewidget.widget.EObjectBindedComposite;
import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.mytrain.core.manager.factory.UWLInceptionManagerComposite;
import org.d2002.mytrain.core.manager.model.externalresourcecontainer.ExternalResourceHelper;
import org.d2002.mytrain.cube.dcc.Activator;
import org.d2002.mytrain.cube.dcc.controller.decoder.DecoderController;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DccDirection;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.swt.widget.steelseries4rap.EnumSteelBackgroundColor;
import org.d2002.swt.widget.steelseries4rap.SteelButton;
import org.d2002.swt.widget.steelseries4rap.SteelJoystick;
import org.d2002.swt.widget.steelseries4rap.SteelLCD;
import org.d2002.swt.widget.steelseries4rap.SteelLCDText;
import org.d2002.swt.widget.steelseries4rap.SteelPlate;
import org.d2002.swt.widget.steelseries4rap.SteelThrottle;
import org.d2002.util.misc.FontHelper;
import org.d2002.util.misc.Logger;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wb.swt.SWTResourceManager;

public class DecoderHandlerSteel extends EObjectBindedComposite<Decoder> {

	/**
	 * Height thresholds in pixels that computeSize uses both as default heights and as the
	 * boundaries between modes: below 245 there is no panel, from 245 to 319 the mini panel is
	 * used, and at 320 or more the full panel.
	 */
	private static final int HEIGHT_NOPANEL = 160;
	private static final int HEIGHT_MINIPANEL = 245;
	private static final int HEIGHT_PANEL = 320;

	private SteelLCD steelLCD;
	private SteelLCDText lcdName;
	private SteelLCDText lcdDrivingMode;
	private SteelLCDText lcdTraction;
	private SteelLCDText lcdFunction;
	private SteelLCDText lcdSpeed;
	private SteelLCDText lcdAddress;
	private Browser browserDecoderImage;

	private SteelPlate steelPlate;
	private SteelThrottle throttleTraction;
	private Composite compositeControlBoards;
	private SteelLCDText lcdNormal;
	private SteelLCDText lcdReverse;
	private Composite compositeSpeed;
	private SteelButton btnSTOP;
	private Composite compositeDashBoard;
	private Composite compositeDashControl;
	private Composite compositeStackControl;
	private SteelJoystick steelJoystick;

	private Composite compositeDash;
	private Composite compositeStack;
	private StackLayout compositeStackLayout;
	private BinderMultiFeature multibinder;

	public enum DisplayMode {
		undefined, nopanel, minipanel, panel
	};

	/**
	 * Starts as undefined so that the first computeSize call always finds a different mode and
	 * builds the panels; currentPanelIndex stays -1 while no stacked panel is on top.
	 */
	private DisplayMode displayMode;
	private int currentPanelIndex;

	/**
	 * UI Compositi/Handler associato ad un Decoder
	 * 
	 * @param parent
	 * @param style
	 */
	public DecoderHandlerSteel(Composite parent, int style) {
		super(parent, style);

		displayMode = DisplayMode.undefined;
		currentPanelIndex = -1;

		setSize(480, 320);
		setLayout(new GridLayout(1, false));

		steelPlate = new SteelPlate(this, SWT.NONE);
		steelPlate.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true, 1, 1));
		steelPlate.setBackgroundColor(EnumSteelBackgroundColor.BRUSHED_METAL);
		steelPlate.setLayout(new GridLayout(1, false));

		compositeDashBoard = new Composite(steelPlate, SWT.NONE);
		compositeDashBoard.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1));
		GridLayout gl_compositeBoard = new GridLayout(2, false);
		gl_compositeBoard.marginHeight = 0;
		gl_compositeBoard.marginWidth = 0;
		compositeDashBoard.setLayout(gl_compositeBoard);

		// Two-column grid: an empty 32x32 label fills the first cell, and the LCD takes the second
		// column across two rows.
		compositeDash = new Composite(compositeDashBoard, SWT.NONE);
		GridLayout gl_dash = new GridLayout(2, false);
		gl_dash.marginHeight = 0;
		gl_dash.marginWidth = 0;
		compositeDash.setLayout(gl_dash);
		GridData gd_compositeDashboard = new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1);
		gd_compositeDashboard.widthHint = 340;
		compositeDash.setLayoutData(gd_compositeDashboard);

		/////// Dummy
		{
			Label labelReserved = new Label(compositeDash, SWT.NONE);
			GridData gd_lblReserved = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
			gd_lblReserved.heightHint = 32;
			gd_lblReserved.widthHint = 32;
			labelReserved.setLayoutData(gd_lblReserved);
		}

		steelLCD = new SteelLCD(compositeDash, SWT.NONE);
		GridData gd_steelLCD = new GridData(SWT.RIGHT, SWT.CENTER, true, true, 1, 2);
		gd_steelLCD.heightHint = 150;
		gd_steelLCD.widthHint = 300;
		steelLCD.setLayoutData(gd_steelLCD);

		steelLCD.setSize(340, 150);
		steelLCD.setLayout(new GridLayout(3, false));

		lcdName = new SteelLCDText(steelLCD, SWT.NONE);
		lcdName.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 2, 1));
		lcdName.setTextValue("?");

		browserDecoderImage = new Browser(steelLCD, SWT.NONE);
		GridData gd_browserDecoderImage = new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1);
		gd_browserDecoderImage.heightHint = 32;
		browserDecoderImage.setLayoutData(gd_browserDecoderImage);
		// Re-runs only the image branch of updateValues on every resize, so the decoder image is
		// displayed again against the browser's new size.
		browserDecoderImage.addControlListener(new ControlListener() {

			public void controlResized(ControlEvent e) {
				updateValues(Cube_dccPackage.Literals.DECODER__IMAGE);
			}

			public void controlMoved(ControlEvent e) {
			}
		});

		lcdDrivingMode = new SteelLCDText(steelLCD, SWT.NONE);
		GridData gd_lcdDrivingMode = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
		gd_lcdDrivingMode.heightHint = 17;
		lcdDrivingMode.setLayoutData(gd_lcdDrivingMode);

		lcdAddress = new SteelLCDText(steelLCD, SWT.NONE);
		lcdAddress.setTextValue("@: ?");
		GridData gd_lcdAddress = new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1);
		gd_lcdAddress.heightHint = 14;
		lcdAddress.setLayoutData(gd_lcdAddress);

		// Tre controlli LCD all'interno di un composite in pratica non visibile
		compositeSpeed = new Composite(steelLCD, SWT.NO_BACKGROUND);
		// These three LCDs sit side by side with no spacing or margins; lcdNormal and lcdReverse
		// are later handed to the throttle together with lcdTraction through setThrottleLCD.
		GridLayout gl_compositeSpeed = new GridLayout(3, false);
		gl_compositeSpeed.verticalSpacing = 0;
		gl_compositeSpeed.marginWidth = 0;
		gl_compositeSpeed.marginHeight = 0;
		gl_compositeSpeed.horizontalSpacing = 0;
		compositeSpeed.setLayout(gl_compositeSpeed);

		lcdNormal = new SteelLCDText(compositeSpeed, SWT.NONE);
		GridData gd_lcdNormal = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_lcdNormal.heightHint = 24;
		gd_lcdNormal.widthHint = 24;
		lcdNormal.setLayoutData(gd_lcdNormal);

		lcdSpeed = new SteelLCDText(compositeSpeed, SWT.NONE);
		GridData gd_lcdSpeed = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_lcdSpeed.heightHint = 24;
		gd_lcdSpeed.widthHint = 75;
		lcdSpeed.setLayoutData(gd_lcdSpeed);
		lcdSpeed.setNumericValue(571.4);
		lcdSpeed.setDecimals(1);

		lcdReverse = new SteelLCDText(compositeSpeed, SWT.NONE);
		GridData gd_lcdReverse = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_lcdReverse.heightHint = 24;
		gd_lcdReverse.widthHint = 24;
		lcdReverse.setLayoutData(gd_lcdReverse);

		lcdTraction = new SteelLCDText(steelLCD, SWT.NONE);
		GridData gd_lcdTraction = new GridData(SWT.FILL, SWT.CENTER, false, false, 3, 1);
		gd_lcdTraction.heightHint = 14;
		lcdTraction.setLayoutData(gd_lcdTraction);

		lcdFunction = new SteelLCDText(steelLCD, SWT.NONE);
		lcdFunction.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 3, 1));

		compositeDashControl = new Composite(compositeDashBoard, SWT.NONE);
		GridLayout gl_compositeDash2 = new GridLayout(1, false);
		gl_compositeDash2.marginWidth = 0;
		gl_compositeDash2.marginHeight = 0;
		compositeDashControl.setLayout(gl_compositeDash2);
		compositeDashControl.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));

		btnSTOP = new SteelButton(compositeDashControl, SWT.NONE);
		GridData gd_btnStop = new GridData(SWT.CENTER, SWT.FILL, true, true, 1, 1);
		gd_btnStop.heightHint = 32;
		gd_btnStop.widthHint = 96;
		btnSTOP.setLayoutData(gd_btnStop);
		FontHelper.modifyFont(btnSTOP, SWT.BOLD | SWT.ITALIC, 24, null, null);
		btnSTOP.setText("STOP");
		btnSTOP.setForeground(SWTResourceManager.getColor(SWT.COLOR_RED));
		// Acts only when the button reports itself selected; the controller is looked up for the
		// currently bound decoder on each press.
		btnSTOP.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				if (btnSTOP.isSelected()) {
					try {
						DecoderController controller = (DecoderController) FactoryManager.getInstance().getController(
								getBinder().getEValue(), true);
						System.out.println(getBinder().getEValue().getSpeed());
						// When the decoder is already at speed 0, the button sends -1 instead of
						// 0, so a press while stopped issues a different command than a press
						// while moving; the direction is set to UNDEFINED in both cases.
						if (getBinder().getEValue().getSpeed() == 0)
							controller.setDecoderSpeedAndDirection(-1, DccDirection.UNDEFINED);
						else
							controller.setDecoderSpeedAndDirection(0, DccDirection.UNDEFINED);
					} catch (Throwable e1) {
						// Any failure, including a controller that cannot be cast to
						// DecoderController, is shown in an error box instead of being propagated
						// into the SWT event loop.
						Activator.logger.openErrorBox(Logger.getLocalizedMessage(e1));
					}
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		throttleTraction = new SteelThrottle(compositeDashControl, SWT.NONE);
		GridData gd_steelThrottle = new GridData(SWT.CENTER, SWT.TOP, false, false, 1, 1);
		gd_steelThrottle.heightHint = 96;
		gd_steelThrottle.widthHint = 96;
		throttleTraction.setLayoutData(gd_steelThrottle);
		throttleTraction.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				try {
					DecoderController controller = (DecoderController) FactoryManager.getInstance().getController(
							getBinder().getEValue(), true);
					// Throttle direction -1, 0 and 1 maps to NORMAL, UNDEFINED and REVERSE;
					// updateValues applies the inverse mapping, so the two switches must change
					// together. Any other direction value sends nothing.
					switch (throttleTraction.getThrottleDirection()) {
					case -1:
						controller.setDecoderSpeedAndDirection(throttleTraction.getThrottleValue(),
								DccDirection.NORMAL);
						break;
					case 0:
						controller.setDecoderSpeedAndDirection(throttleTraction.getThrottleValue(),
								DccDirection.UNDEFINED);
						break;
					case 1:
						controller.setDecoderSpeedAndDirection(throttleTraction.getThrottleValue(),
								DccDirection.REVERSE);
						break;
					}
				} catch (Throwable ex) {
					Activator.logger.openErrorBox(Logger.getLocalizedMessage(ex));
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		// Initial throttle state shown before any decoder values arrive; updateValues overwrites
		// it once the binder notifies.
		throttleTraction.setThrottle(10, 1);

		compositeControlBoards = new Composite(steelPlate, SWT.NONE);
		GridLayout gl_compositeControlBoards = new GridLayout(2, false);
		gl_compositeControlBoards.marginWidth = 0;
		gl_compositeControlBoards.marginHeight = 0;
		compositeControlBoards.setLayout(gl_compositeControlBoards);
		{
			GridData gd_compositeControlBoards = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
			compositeControlBoards.setLayoutData(gd_compositeControlBoards);
		}

		{
			compositeStack = new Composite(compositeControlBoards, SWT.NONE);
			GridData gd_compositeStack = new GridData(SWT.FILL, SWT.FILL, false, true, 1, 1);
			gd_compositeStack.widthHint = 340;
			compositeStack.setLayoutData(gd_compositeStack);

			compositeStackLayout = new StackLayout();
			compositeStack.setLayout(compositeStackLayout);
		}

		/////////////////////////////
		compositeStackControl = new Composite(compositeControlBoards, SWT.NONE);
		GridLayout gl_compositeStackControl = new GridLayout(1, false);
		gl_compositeStackControl.marginWidth = 0;
		gl_compositeStackControl.marginHeight = 0;
		compositeStackControl.setLayout(gl_compositeStackControl);
		{
			GridData gd_compositeStackControl = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
			compositeStackControl.setLayoutData(gd_compositeStackControl);
		}

		steelJoystick = new SteelJoystick(compositeStackControl, SWT.NONE);
		GridData gd_steelJoystick = new GridData(SWT.CENTER, SWT.CENTER, true, true, 1, 1);
		gd_steelJoystick.heightHint = 96;
		gd_steelJoystick.widthHint = 96;
		steelJoystick.setLayoutData(gd_steelJoystick);
		steelJoystick.addSelectionListener(new SelectionListener() {

			// Starts at 4 so that the very first event can never count as a transition from detail
			// 3 to detail 4.
			private int lastDetail = 4;

			public void widgetSelected(SelectionEvent e) {
				boolean change = true;
				try {
					if (compositeStackLayout.topControl instanceof IDecoderPanel) {
						IDecoderPanel panel = (IDecoderPanel) compositeStackLayout.topControl;
						// delegazione per consentire eventuale gestione di cambio panel
						// se il ritorno e' false il pannello ha gestito l'azione e quindi non si
						// effettuano operazioni sul cambio.
						change = panel.notifyJoystickChange(e);
					}
					// A panel switch needs the stick beyond ±750 on x in an event whose detail is
					// 4, right after an event whose detail was 3. For example, x = 800 with
					// details 3 then 4 moves to the next panel, while repeated events with detail
					// 4 do nothing, so one gesture switches once.
					if (change && compositeStack.getChildren().length > 0) {
						if (e.x < -750 && e.detail == 4 && lastDetail == 3) {
							moveToPreviousPanel();
						}
						if (e.x > 750 && e.detail == 4 && lastDetail == 3) {
							moveToNextPanel();
						}
					}
				} catch (Exception e2) {
					Activator.logger.error(e2);
				}
				// Set outside the try so that a failing panel or move still records this detail
				// for the next transition check.
				lastDetail = e.detail;
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		String script;

		// Builds the script for lcdFunction, which tests args[0] bit by bit. Bit 0 draws 'FL' at
		// the left of the first row, bits 1 to 12 draw their numbers at 22-pixel steps on that
		// row, and bits 13 to 25 draw 13 to 25 on a second row 17 pixels lower. A function state
		// of 5 (bits 0 and 2) shows FL and 2.
		script = "";
		script += "if (args[0] & 1) mainCtx.drawRoundedText(4,0,20,15,'FL',-1,1.25,2,0,'bolder');";
		script += "for (i = 1; i <= 12; i++) {";
		script += "if (args[0] & (1<<i)) mainCtx.drawRoundedText(4+i *22,0,20,15,i,-1,1.25,2,0,'bold');";
		script += "}";
		script += "for (i = 0; i <= 12; i++) {";
		script += "if (args[0] & (1<<(i+13))) mainCtx.drawRoundedText(4+i *22,17,20,15,i+13,-1,1.25,2,0,'bold')";
		script += "}";

		// The initial argument -1 is the same value updateValues sets when no decoder is bound;
		// later calls pass decoder.getFunctionState().
		lcdFunction.setScript(script, -1);

		throttleTraction.setThrottleLCD(lcdTraction, lcdNormal, lcdReverse);

		// Forwards each model change notification, with its feature, to updateValues. Errors are
		// only printed, so the widgets after the failing step keep their old values.
		multibinder = new BinderMultiFeature<Decoder>((BinderGUI) getBinder()) {
			@Override
			protected void notifyValueChangedGUI(EStructuralFeature feature) {
				try {
					updateValues(feature);
				} catch (Throwable e) {
					// da sostituire con notifica di errore
					e.printStackTrace();
				}
			}
		};
	}

	/**
	 * Clears topControl and the index before disposing, so nothing keeps pointing at a disposed
	 * panel; the removed panel receives no notifyHide.
	 */
	protected void unbuildPanels() {
		compositeStackLayout.topControl = null;
		currentPanelIndex = -1;
		Control[] children = compositeStack.getChildren();
		for (int i = 0; i < children.length; i++) {
			children[i].dispose();
		}
	}

	/**
	 * Creates the panel set for the current displayMode inside compositeStack through
	 * FactoryManager; undefined and nopanel create nothing. The binder is asked for
	 * forceNotification only after the panels exist, and the first child, if any, is then shown.
	 */
	protected void buildPanels() {
		switch (displayMode) {
		case undefined:
		case nopanel:
			break;
		case minipanel:
			FactoryManager.getInstance().createSWTControl(Activator.UWL_DECODERPANELMINI, getBinder().getEValue(), new UWLInceptionManagerComposite(compositeStack));
			break;
		case panel:
			FactoryManager.getInstance().createSWTControl(Activator.UWL_DECODERPANEL, getBinder().getEValue(), new UWLInceptionManagerComposite(compositeStack));
			break;
		}
		getBinder().forceNotification();
		if (compositeStack.getChildren().length > 0)
			setCurrentPanelIndex(0);
	}

	/**
	 * Returns -1 while the stack is empty or before buildPanels has shown a panel.
	 */
	public int getCurrentPanelIndex() {
		return currentPanelIndex;
	}

	/**
	 * The index must be from 0 to the child count minus one, or Assert throws. The outgoing
	 * IDecoderPanel gets notifyHide before topControl changes and the incoming one gets notifyShow
	 * after; then layout() makes the StackLayout show it. Plain controls are switched without
	 * notifications.
	 */
	public void setCurrentPanelIndex(int index) {
		Assert.isTrue(index >= 0);
		Assert.isTrue(index < compositeStack.getChildren().length);
		if (compositeStackLayout.topControl instanceof IDecoderPanel) {
			IDecoderPanel panel = (IDecoderPanel) compositeStackLayout.topControl;
			panel.notifyHide();
		}
		Control panel = compositeStack.getChildren()[index];
		compositeStackLayout.topControl = panel;
		currentPanelIndex = index;
		if (compositeStackLayout.topControl instanceof IDecoderPanel) {
			IDecoderPanel panel2 = (IDecoderPanel) compositeStackLayout.topControl;
			panel2.notifyShow();
		}
		compositeStack.layout();
	}

	/**
	 * Wraps around: with three panels, index 2 goes to 0.
	 */
	public void moveToNextPanel() {
		if (currentPanelIndex == compositeStack.getChildren().length - 1) {
			setCurrentPanelIndex(0);
		} else {
			setCurrentPanelIndex(currentPanelIndex + 1);
		}
	}

	/**
	 * Wraps around: with three panels, index 0 goes to 2.
	 */
	public void moveToPreviousPanel() {
		if (currentPanelIndex == 0) {
			setCurrentPanelIndex(compositeStack.getChildren().length - 1);
		} else {
			setCurrentPanelIndex(currentPanelIndex - 1);
		}
	}

	/**
	 * Panel indexes are read from this composite's children, so any control added here becomes
	 * reachable by joystick navigation.
	 */
	public Composite getPanelStack() {
		return compositeStack;
	}

	/**
	 * Without this override, SWT rejects subclasses of Composite outside its own packages.
	 */
	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

	/**
	 * Default hints become 480 wide and, for height, the largest threshold that fits the display:
	 * a display 300 pixels high gives 245. The height then selects the mode, so 200 gives nopanel,
	 * 245 gives minipanel, and 320 or more gives panel. As a result, a layout pass can rebuild the
	 * panel stack as a side effect.
	 */
	@Override
	public Point computeSize(int wHint, int hHint, boolean changed) {
		if (wHint == SWT.DEFAULT)
			wHint = 480;

		if (hHint == SWT.DEFAULT) {
			if (Display.getCurrent().getBounds().height < HEIGHT_MINIPANEL)
				hHint = HEIGHT_NOPANEL;
			else if (Display.getCurrent().getBounds().height < HEIGHT_PANEL)
				hHint = HEIGHT_MINIPANEL;
			else
				hHint = HEIGHT_PANEL;
		}

		DisplayMode newMode = DisplayMode.panel;
		if (hHint < HEIGHT_MINIPANEL)
			newMode = DisplayMode.nopanel;
		else if (hHint < HEIGHT_PANEL)
			newMode = DisplayMode.minipanel;

		// Only a real mode change rebuilds, so repeated layout passes at the same height keep the
		// existing panels and their current index.
		if (!newMode.equals(displayMode)) {
			displayMode = newMode;
			// Non mi interesso di gestire il passaggio da mini a piccolo panel e viceversa
			// altrimenti rischio di perdere la referenza allo stesso
			unbuildPanels();
			buildPanels();
		}

		return super.computeSize(wHint, hHint, changed);
	}

	/**
	 * A null feature refreshes every widget; otherwise only the widgets tied to that feature
	 * change. When no decoder is bound, every field is reset to a placeholder regardless of the
	 * feature.
	 */
	private void updateValues(EStructuralFeature feature) {
		Decoder decoder = getBinder().getEValue();
		if (decoder == null) {
			lcdName.setTextValue("<no decoder>");
			lcdAddress.setTextValue("@: ?");
			lcdFunction.setScriptArgs(-1);
			throttleTraction.setThrottle(0, 0);
			browserDecoderImage.setText("");
			lcdSpeed.setTextValue("- - -");
		} else {
			if (feature == null || feature.equals(Cube_dccPackage.Literals.FOLDER_ITEM__NAME))
				lcdName.setTextValue(decoder.getName());
			if (feature == null || feature.equals(Cube_dccPackage.Literals.DECODER__ADDRESS))
				lcdAddress.setTextValue("@: " + decoder.getAddress());
			if (feature == null || feature.equals(Cube_dccPackage.Literals.DECODER__FUNCTION_STATE))
				lcdFunction.setScriptArgs(decoder.getFunctionState());
			if (feature == null || feature.equals(Cube_dccPackage.Literals.DECODER__DIRECTION)
					|| feature.equals(Cube_dccPackage.Literals.DECODER__SPEED)) {
				// Inverse of the throttle listener's mapping: UNDEFINED gives direction 0, NORMAL
				// gives -1 and REVERSE gives 1, always with the decoder's current speed.
				switch (decoder.getDirection()) {
				case UNDEFINED:
					throttleTraction.setThrottle(decoder.getSpeed(), 0);
					break;
				case NORMAL:
					throttleTraction.setThrottle(decoder.getSpeed(), -1);
					break;
				case REVERSE:
					throttleTraction.setThrottle(decoder.getSpeed(), 1);
					break;
					
				}

			}
			if (feature == null || feature.equals(Cube_dccPackage.Literals.DECODER__KPH))
				lcdSpeed.setTextValue(decoder.getKph());
			// Shows the decoder's image in the small browser, passing the plugin's
			// MissingImageEngine icon for both fallback arguments of displayInBrowser.
			if (feature == null || feature.equals(Cube_dccPackage.Literals.DECODER__IMAGE)) {
				System.out.println(Activator.getDefault().registerPluginResource("/icons/MissingImageEngine.png"));
				ExternalResourceHelper.displayInBrowser(((Decoder) getBinder().getEValue()).getImage(),
						browserDecoderImage, 4, 4, Activator.getDefault().registerPluginResource(
								"/icons/MissingImageEngine.png"), Activator.getDefault().registerPluginResource(
								"/icons/MissingImageEngine.png"));
			}
		}
	}

	/**
	 * Reflects the mode chosen by the last computeSize call; it is undefined until that first
	 * call.
	 */
	public DisplayMode getDisplayMode() {
		return displayMode;
	}

	public SteelPlate getSteelPlate() {
		return steelPlate;
	}

}
