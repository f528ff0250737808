package org.d2002.mytrain.cube.dcc.gui.ewidget.handler;

import org.d2002.swt.widget.steelseries4rap.EnumSteelBackgroundColor;
import org.d2002.swt.widget.steelseries4rap.SteelButton;
import org.d2002.swt.widget.steelseries4rap.SteelPlate;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog without trim drawn on a steel plate: a title and a close button on the first row, the
 * content below. Subclasses give the title and the content; both are built when the dialog opens.
 */
public abstract class DialogShell {

	private final Display display;
	private final EnumSteelBackgroundColor backgroundColor;
	private Shell shell;

	public DialogShell(Display display, EnumSteelBackgroundColor backgroundColor) {
		this.display = display;
		this.backgroundColor = backgroundColor;
	}

	protected abstract Control createTitle(Composite parent);

	protected abstract Control createContent(Composite parent);

	/**
	 * Builds the dialog and opens it in the middle of the display.
	 * 
	 * @param modal
	 *            true blocks the other shells of the session while the dialog is open
	 */
	public void open(boolean modal) {
		shell = new Shell(display, SWT.NO_TRIM | (modal ? SWT.APPLICATION_MODAL : SWT.MODELESS));
		shell.setLayout(new FillLayout());

		SteelPlate plate = new SteelPlate(shell, SWT.NONE);
		plate.setBackgroundColor(backgroundColor);
		plate.setLayout(new GridLayout(2, false));

		Control title = createTitle(plate);
		title.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		SteelButton btnClose = new SteelButton(plate, SWT.NONE);
		GridData gd_btnClose = new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1);
		gd_btnClose.widthHint = 96;
		gd_btnClose.heightHint = 32;
		btnClose.setLayoutData(gd_btnClose);
		btnClose.setText("Fermer");
		btnClose.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// A plain steel button reports the press and then the release: close on the release,
				// the last event the button handles.
				if (!((SteelButton) e.widget).isSelected()) {
					shell.close();
				}
			}
		});

		Control content = createContent(plate);
		content.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));

		shell.pack();
		Point size = shell.getSize();
		Rectangle bounds = display.getBounds();
		shell.setLocation(bounds.x + Math.max(0, (bounds.width - size.x) / 2), bounds.y + Math.max(0, (bounds.height - size.y) / 2));
		shell.open();
	}
}
