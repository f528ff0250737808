/*
 * Shows a popup with no window trim in the bottom-right corner of its parent's monitor, holding an
 * icon, bold title, close button, wrapped message and optional action links that subclasses supply
 * through getActions. open builds the widgets, moves earlier popups of the same parent up by the
 * popup height, registers itself in a static list shared by all instances and starts fadeIn.
 * Fading and the display timeout are chained Display.timerExec callbacks: fadeIn raises the alpha
 * to FINAL_ALPHA, startTimer waits until fadeOutTimeStamp, and fadeOut lowers the alpha and calls
 * close. fadeOutTimeStamp doubles as the state flag: -1 means unopened, closed or fading out, and
 * any other value is the moment the fade-out should begin, which setMessage can push later.
 */
package org.ralrovex.swt.widget.notifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.d2002.swt.util.SWTHelper;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.wb.swt.ResourceManager;

import swing2swt.layout.FlowLayout;

/**
 * A popup notification dialog that fades in at the bottom right of the screen,
 * stays for a while and fades out again.
 */
public class NotifierDialog {

	/**
	 * Default palette, taken from ResourceManager and used as the initial values of the colour
	 * fields below.
	 */
	private final Color MYTRAIN_BLUE = ResourceManager.getColor(0x00, 0x58, 0x7f );
	private final Color MYTRAIN_BLUE2 = ResourceManager.getColor( 80,160,255 );
	private final Color MYCUBE_GREEN = ResourceManager.getColor( 0,119, 0 );
	private final Color MYTRAIN_GRAY  = ResourceManager.getColor( 0x55,0x55, 0x55);
	private final Color WHITE = ResourceManager.getColor( 255,255,255 );
	/**
	 * 16 by 16 close-button icon, loaded from plugin resources each time an instance is created.
	 */
	private final Image CLOSE_IMAGE = ResourceManager.getScaledImage(ResourceManager.getPluginImage("org.d2002.util", "/resources/notifier/delete.png"), 16, 16) ;
	
	/**
	 * Alpha the fade-in stops at, out of 255, so a fully shown popup stays slightly translucent.
	 */
	private static final int FINAL_ALPHA       = 225;

	/**
	 * Milliseconds at full alpha before fading out; the countdown restarts when the fade-in ends
	 * and on each accepted setMessage.
	 */
	private int               displayTime      = 10000;
	/**
	 * Milliseconds between alpha steps, used by both fades.
	 */
	private int               faderTimer   = 250;
	private int               fadeInSteps  = 64;
	private int               fadeOutSteps = 64;

	/**
	 * Title and message colours are applied to widgets in open, so changing them later does not
	 * restyle an open popup; the background and border colours are read on every repaint instead.
	 */
	private Color             titleForegroundColor     = MYTRAIN_BLUE;
	private Color             foregroundColor    = MYTRAIN_GRAY;
	/**
	 * Gradient end colours for the canvas paint listener; equal values give a flat background.
	 */
	private Color             backgroundTopColor = WHITE;
	private Color             backgroundBottomColor = WHITE;
	private Color             borderColor        = MYTRAIN_BLUE;
    
	/**
	 * Shared by all instances and all parents; open scans it for earlier popups to shift, and
	 * entries leave it through close or the shell's Dispose listener.
	 */
	private static   List<NotifierDialog> activeNotifications = new ArrayList<NotifierDialog>();
	

	private Shell shell;
	private Shell parentShell;
	private Canvas canvas;
	private Label text;

	/**
	 * -1 before open, after close and from the start of fadeOut; otherwise the time in
	 * milliseconds when fadeOut should begin.
	 */
	private long   fadeOutTimeStamp = -1;

	/**
	 * Creates a notifier for the given parent shell.
	 * 
	 * @param parent
	 */
	public NotifierDialog(Shell parent) {
		this.parentShell = parent;
	}

	/**
	 * @return the displayTime
	 */
	public int getDisplayTime() {
		return displayTime;
	}

	/**
	 * @param displayTime
	 *            the displayTime to set
	 */
	public void setDisplayTime(int displayTime) {
		this.displayTime = displayTime;
	}

	/**
	 * @return the faderTimer
	 */
	public int getFaderTimer() {
		return faderTimer;
	}

	/**
	 * @param faderTimer
	 *            the faderTimer to set
	 */
	public void setFaderTimer(int faderTimer) {
		this.faderTimer = faderTimer;
	}

	/**
	 * @return the fadeInSteps
	 */
	public int getFadeInSteps() {
		return fadeInSteps;
	}

	/**
	 * @param fadeInSteps
	 *            the fadeInSteps to set
	 */
	public void setFadeInSteps(int fadeInSteps) {
		this.fadeInSteps = fadeInSteps;
	}

	/**
	 * @return the fadeOutSteps
	 */
	public int getFadeOutSteps() {
		return fadeOutSteps;
	}

	/**
	 * @param fadeOutSteps
	 *            the fadeOutSteps to set
	 */
	public void setFadeOutSteps(int fadeOutSteps) {
		this.fadeOutSteps = fadeOutSteps;
	}

	/**
	 * @return the titleForegroundColor
	 */
	public Color getTitleForegroundColor() {
		return titleForegroundColor;
	}

	/**
	 * @param titleForegroundColor
	 *            the titleForegroundColor to set
	 */
	public void setTitleForegroundColor(Color titleForegroundColor) {
		this.titleForegroundColor = titleForegroundColor;
	}

	/**
	 * @return the foregroundColor
	 */
	public Color getForegroundColor() {
		return foregroundColor;
	}

	/**
	 * @param foregroundColor
	 *            the foregroundColor to set
	 */
	public void setForegroundColor(Color foregroundColor) {
		this.foregroundColor = foregroundColor;
	}

	/**
	 * @return the backgroundTopColor
	 */
	public Color getBackgroundTopColor() {
		return backgroundTopColor;
	}

	public void setBackgroundTopColor(Color backgroundTopColor) {
		this.backgroundTopColor = backgroundTopColor;
	}

	public Color getBackgroundBottomColor() {
		return backgroundBottomColor;
	}

	public void setBackgroundBottomColor(Color backgroundBottomColor) {
		this.backgroundBottomColor = backgroundBottomColor;
	}

	public Color getBorderColor() {
		return borderColor;
	}

	public void setBorderColor(Color borderColor) {
		this.borderColor = borderColor;
	}

	/**
	 * Returns the currently displayed message in the dialog.
	 * 
	 * @return
	 */
	public String getMessage() {
		return text.getText();
	}

	/**
	 * Set a new message for the dialog, and also reset the display time. If the
	 * dialog has been closed (or is fading out), this will return false.
	 * 
	 * @return
	 */
	public boolean setMessage(String message) {
		// Also returns false before open, since the deadline starts at -1.
		if (fadeOutTimeStamp == -1)
			return false;

		// The new deadline takes effect when startTimer's pending callback fires, finds it still
		// in the future and waits for the remainder.
		this.fadeOutTimeStamp = System.currentTimeMillis() + displayTime; // update display timer

		if (!text.isDisposed())
			text.setText(message);

		return true;
	}
    
	/**
	 * Returns true if the current dialog has been close (or is fading out),
	 * false otherwise.
	 * 
	 * @return
	 */
	public boolean isClosed() {
		// Also true for a notifier never opened and while a fade-out is still visible.
		if (fadeOutTimeStamp == -1)
			return true;

		return false;
	}

	/**
	 * Close this notifier.
	 */
	public void close() {
		// Closes at once with no fade; clearing the deadline stops pending fade-in and
		// display-timer callbacks, and a running fade-out stops on the disposed shell.
		this.fadeOutTimeStamp = -1;
		// The Dispose listener removes it again; removing an absent entry leaves the list
		// unchanged.
		activeNotifications.remove(this);
		shell.dispose();
	}

	/**
	 * Prepares the dialog and displays it.
	 */
	public void open(final String title, final String message, NotificationType type) {
		// Set before the timers start so setMessage accepts updates during the fade-in; fadeIn
		// replaces it once full alpha is reached.
		this.fadeOutTimeStamp = System.currentTimeMillis() + displayTime;
		shell = new Shell(parentShell, SWT.NO_FOCUS | SWT.NO_TRIM);
		shell.setLayout(new FillLayout());

		shell.setForeground(foregroundColor);
		shell.setBackgroundMode(SWT.INHERIT_DEFAULT);
		
		// Keeps the shared list in step however the shell gets disposed, not only through close.
		shell.addListener(SWT.Dispose, new Listener(){

			@Override
			public void handleEvent(Event event) {
				activeNotifications.remove(NotifierDialog.this);
			}});

		canvas = new Canvas(shell, SWT.NONE);
		// Three columns: icon, title taking the spare width, and close button; the message and
		// link rows span all three.
		GridLayout gridLayout = new GridLayout(3, false);
		gridLayout.verticalSpacing = 0;
		gridLayout.marginLeft = 3;
		gridLayout.marginTop = 0;
		gridLayout.marginRight = 3;
		gridLayout.marginBottom = 3;
		canvas.setLayout(gridLayout);

		// Paints a vertical gradient from the top to the bottom colour over the shell's client
		// area, then a 2-pixel border; offsetting by 1 keeps the wide line inside the area.
		canvas.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent event) {
				Rectangle rect = shell.getClientArea();
				GC gc = event.gc;

				gc.setForeground(backgroundTopColor);
				gc.setBackground(backgroundBottomColor);

				gc.fillGradientRectangle(rect.x, rect.y, rect.width, rect.height, true);
				gc.setLineWidth(2);
				gc.setForeground(borderColor);
				gc.drawRectangle(rect.x+1, rect.y+1, rect.width-2, rect.height-2);
				
			}
		});

		GC gc = new GC(shell);
		String[] lines = message.split("\n");
		Point longest = null;
		Point point    = null;
		int typicalHeight = gc.stringExtent("X").y;
		for( String line : lines ){
			point = gc.stringExtent(line);
			if( longest == null ) {
				longest = point;
			}
			else {
				if( point.x > longest.x ) longest = point;
			}
		}
		gc.dispose();
		
		int minHeight = typicalHeight * lines.length;
				
		
		final CLabel imgLabel = new CLabel(canvas, SWT.NONE);
		imgLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING));
		imgLabel.setImage(type.getImage());

        
		final CLabel titleLabel = new CLabel(canvas, SWT.NONE);
		titleLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER));
		titleLabel.setText(title);
		titleLabel.setForeground(titleForegroundColor);
		// Title uses the label's default font face at 11 points bold; the message and links reuse
		// that face at 8 and 10 points.
		titleLabel.setFont(ResourceManager.getFont(titleLabel.getFont().getFontData()[0].getName(),(int) 11,SWT.BOLD));
		
		ToolBar toolBar = new ToolBar(canvas, SWT.FLAT | SWT.RIGHT);
		toolBar.setLayoutData(new GridData(SWT.RIGHT, SWT.TOP, false, false, 1, 1));
		
		ToolItem tltmClose = new ToolItem(toolBar, SWT.NONE);
		tltmClose.setImage(CLOSE_IMAGE);
		tltmClose.setToolTipText("Fermer le message");
		tltmClose.addSelectionListener(new SelectionAdapter(){

			@Override
			public void widgetSelected( SelectionEvent e ) {
				// The close button disposes the popup immediately, skipping the fade-out.
				close();
			}});
		
		// ---------------------------------------------------------------------
		// Message Label
		text = new Label(canvas, SWT.WRAP);
		text.setFont(ResourceManager.getFont(titleLabel.getFont().getFontData()[0].getName(),8,SWT.BOLD));
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.heightHint = 24;
		gridData.horizontalSpan = 3;
		text.setLayoutData(gridData);
		text.setForeground(foregroundColor);
		
		text.setText(message);
		
		// A link row is added only for a non-empty array; null and empty both leave it out.
		final IAction[] actions = getActions();
		Font linkFont = ResourceManager.getFont(titleLabel.getFont().getFontData()[0].getName(),(int) 10,SWT.BOLD) ;
		if( actions !=null && actions.length > 0 ) {
			Composite cmpLinks = new Composite(canvas, SWT.NONE);
			cmpLinks.setLayout(new FlowLayout(4, 5, 0));
			cmpLinks.setLayoutData(new GridData(SWT.FILL, SWT.FILL,false,false,3,1));
			for( final IAction action : actions ){
				Link link = new Link(cmpLinks, SWT.NONE);
				// Wrapping the whole text in an anchor makes it one hyperlink.
				link.setText("<a>"+action.getText()+"</a>");
				link.setToolTipText(action.getToolTipText());
				link.setFont(linkFont);
				link.addSelectionListener(new SelectionAdapter(){
		
					@Override
					public void widgetSelected(SelectionEvent e) {
						// Brings the parent window forward, runs the action, then starts the
						// fade-out, which also halts any fade-in still running.
						parentShell.setActive();
						action.run();
						fadeOut();
					}});
			}
		}
        // The popup is always 350 by 100 pixels; the corner position and the 100-pixel shift of
        // older popups both rely on these sizes.
        minHeight = 100;
		shell.setSize(350, minHeight);

		// Without a monitor the shell stays invisible and is neither registered nor faded in.
		if (shell.getMonitor() == null)
			return;

		Rectangle clientArea = shell.getMonitor().getClientArea();
		// Leaves a 2-pixel margin from the right and bottom of the monitor's usable area; e.g. a
		// client area of 0,0,1920,1040 gives the location 1568,938.
		int startX = clientArea.x + clientArea.width - (350 + 2);
		int startY = clientArea.y + clientArea.height - (minHeight + 2);

		shell.setLocation(startX, startY);
		// Starts fully transparent so the shell can be made visible before fadeIn raises the
		// alpha.
		shell.setAlpha(0);
		
		// push older notifications of the same parent upwards, closing those that leave the screen
		if( !activeNotifications.isEmpty() ) {
			// A copy is iterated because close removes entries from activeNotifications, which
			// would break iteration over the live list.
			List<NotifierDialog> toBeModified = new ArrayList<NotifierDialog>( activeNotifications );
			Collections.reverse( toBeModified );
			for( NotifierDialog dlg : toBeModified ) {
				// Only popups of the same parent are stacked; others and disposed shells keep
				// their place.
				if( dlg.parentShell.equals(parentShell) && dlg.shell != null && !dlg.shell.isDisposed() ) {
					
					Point curLoc = dlg.shell.getLocation();
					
				
					dlg.shell.setLocation( curLoc.x, curLoc.y - 100 );

					// A popup pushed above the screen top is closed at once; e.g. one at y 38
					// moves to -62 and closes, while one at 938 moves to 838 and stays.
					if( curLoc.y - 100 < 0 ) {
						dlg.close();					
					}
				}
			}
		}
		// Registered after the shift so the loop above never moves the new popup.
		activeNotifications.add(this);
		shell.setVisible(true);
		SWTHelper.runInsideGUI(shell, new Runnable(){

			public void run() {
				NotifierDialog.this.fadeIn();
			}});
	}

	/**
	 * Sub-classes can override this method in order to associate actions with
	 * this pop-up dialog. These look like hyperlinks in the dialog. By default
	 * returns null.
	 * 
	 * @return
	 */
	protected IAction[] getActions() {
		return null;
	}

	/**
	 * Each tick, faderTimer ms apart, adds fadeInSteps to the alpha and re-queues itself until the
	 * sum passes FINAL_ALPHA; with defaults the alpha goes 64, 128, 192, then 256 is clamped to
	 * 225 on the fourth tick, about one second after open.
	 */
	private void fadeIn() {
		Runnable run = new Runnable() {
			public void run() {
				try {
					// A fade-out begun during the fade-in owns the rest of the dialog's life.
					if (shell == null || shell.isDisposed() || fadeOutTimeStamp == -1)
						return;
					int cur = shell.getAlpha();
					cur = cur + fadeInSteps;

					// A sum of exactly 225 takes the else branch and needs one more tick before
					// the display timer starts.
					if (cur > FINAL_ALPHA) {
						shell.setAlpha(FINAL_ALPHA);

						// The display time counts from the end of the fade-in, replacing the
						// deadline set in open.
						fadeOutTimeStamp = System.currentTimeMillis() + displayTime;
						startTimer();
					} else {
						shell.setAlpha(cur);
						Display.getDefault().timerExec(faderTimer, this);
					}
				} catch (Exception err) {
					err.printStackTrace();
				}
			}
		};
		Display.getDefault().timerExec(faderTimer, run);
	}

	/**
	 * Waits on the display timer until fadeOutTimeStamp; because setMessage can move the deadline
	 * later while waiting, the callback checks it again and, if still in the future, calls
	 * startTimer for the new remainder.
	 */
	private void startTimer() {
		Runnable run = new Runnable() {

			public void run() {
				// A fade-out that has already begun owns the rest of the dialog's life.
				if (fadeOutTimeStamp == -1)
					return;
				if (fadeOutTimeStamp > System.currentTimeMillis()) {
					startTimer();
					return;
				}
				try {
					if (shell == null || shell.isDisposed())
						return;

					fadeOut();
				} catch (Exception err) {
					err.printStackTrace();
				}
			}
		};
		// Recomputed on every call; e.g. a 10000 ms deadline moved at 6000 ms to 16000 ms makes
		// the callback at 10000 ms re-arm with a 6000 ms wait.
		int delay = (int) (fadeOutTimeStamp - System.currentTimeMillis());
		Display.getDefault().timerExec(delay, run);
	}

	/**
	 * Each tick lowers the alpha by fadeOutSteps and closes once it reaches zero or below; from
	 * 225 with the default 64 it goes 161, 97, 33, then -31 closes on the fourth tick.
	 */
	private void fadeOut() {
		// Clearing the deadline first makes a pending startTimer callback stop instead of
		// re-arming.
		this.fadeOutTimeStamp = -1;
		Runnable run = new Runnable() {
			public void run() {
				try {
					// Stops if the close button disposed the shell mid-fade.
					if (shell == null || shell.isDisposed())
						return;

					int cur = shell.getAlpha();
					cur -= fadeOutSteps;

					if (cur <= 0) {
						shell.setAlpha(0);
						close();
					} else {
						shell.setAlpha(cur);
						Display.getDefault().timerExec(faderTimer, this);
					}
				} catch (Exception err) {
					err.printStackTrace();
				}
			}
		};
		Display.getDefault().timerExec(faderTimer, run);
	}

}
