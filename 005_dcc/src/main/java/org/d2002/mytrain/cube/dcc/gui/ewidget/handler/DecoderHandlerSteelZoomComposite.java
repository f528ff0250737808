/*
 * Resizes a SteelPlate that another part of the interface owns by writing width and height hints
 * into its GridData and laying the whole shell out again. The two spinners start at the plate's
 * current size and apply a new size on every change. The natural-size button clears the hints and
 * then copies the resulting size back into the spinners. A third button asks the browser for full
 * screen.
 */
package org.d2002.mytrain.cube.dcc.gui.ewidget.handler;

import org.d2002.swt.util.SWTHelper;
import org.d2002.swt.widget.steelseries4rap.SteelPlate;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.wb.swt.SWTResourceManager;

/**
 * Size control of the steel plate of a decoder handler: its width and height in pixels, the
 * return to its natural size, and the browser's full screen.
 */
public class DecoderHandlerSteelZoomComposite extends Composite {

	private final SteelPlate steelPlate;
	private Spinner spnWidth;
	private Spinner spnHeight;

	public DecoderHandlerSteelZoomComposite(Composite parent, int style, SteelPlate steelPlate) {
		super(parent, style);
		this.steelPlate = steelPlate;
		setLayout(new GridLayout(2, false));

		Label lblWidth = new Label(this, SWT.NONE);
		lblWidth.setForeground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		lblWidth.setText("Largeur :");

		spnWidth = new Spinner(this, SWT.BORDER);
		spnWidth.setForeground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		// Arguments in order: selection, minimum 160, maximum 4096, no decimal digits, steps of 10
		// and pages of 100 pixels.
		spnWidth.setValues(steelPlate.getSize().x, 160, 4096, 0, 10, 100);

		Label lblHeight = new Label(this, SWT.NONE);
		lblHeight.setForeground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		lblHeight.setText("Hauteur :");

		spnHeight = new Spinner(this, SWT.BORDER);
		spnHeight.setForeground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		spnHeight.setValues(steelPlate.getSize().y, 120, 4096, 0, 10, 100);

		// One listener serves both spinners, so changing either one applies both values together.
		SelectionAdapter resize = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				setPlateSize(spnWidth.getSelection(), spnHeight.getSelection());
			}
		};
		spnWidth.addSelectionListener(resize);
		spnHeight.addSelectionListener(resize);

		Button btnNaturalSize = new Button(this, SWT.NONE);
		btnNaturalSize.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		btnNaturalSize.setText("Taille normale");
		btnNaturalSize.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				setPlateSize(SWT.DEFAULT, SWT.DEFAULT);
				// Read after setPlateSize, whose layout has just given the plate its natural size.
				Point size = DecoderHandlerSteelZoomComposite.this.steelPlate.getSize();
				// Setting spinner selections from code raises no selection event, so this does not
				// call setPlateSize again.
				spnWidth.setSelection(size.x);
				spnHeight.setSelection(size.y);
			}
		});

		// The browser only enters full screen from a user gesture, so the request runs in the
		// client, on the click itself.
		Button btnFullScreen = new Button(this, SWT.NONE);
		btnFullScreen.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		btnFullScreen.setText("Plein \u00E9cran");
		btnFullScreen.addListener(SWT.MouseDown, SWTHelper.buildFullScreenClientListener());
	}

	/**
	 * SWT.DEFAULT gives the natural size back.
	 */
	private void setPlateSize(int width, int height) {
		// The plate's layout data must be a GridData. The hints take effect only when the layout
		// runs, hence laying out the shell with all its descendants changed.
		GridData gridData = (GridData) steelPlate.getLayoutData();
		gridData.widthHint = width;
		gridData.heightHint = height;
		steelPlate.getShell().layout(true, true);
	}
}
