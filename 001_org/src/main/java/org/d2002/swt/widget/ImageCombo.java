/*
 * Pairs a Label with a read-only Combo in a two-column grid with no margins. The label shows the
 * image stored at the combo's selected index. It is refreshed both when the user picks an entry
 * and when select is called from code.
 */
package org.d2002.swt.widget;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * A read-only combo whose entries have a picture: the picture of the selected entry is shown in
 * front of the list.
 */
public class ImageCombo extends Composite {

	private Label imageLabel;
	private Combo combo;
	/**
	 * Index i holds the image of combo item i; add is the only method that grows either list, so
	 * both keep the same length.
	 */
	private List<Image> imageList = new ArrayList<Image>();

	public ImageCombo(Composite parent, int style) {
		super(parent, style);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		imageLabel = new Label(this, SWT.NONE);
		imageLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));
		combo = new Combo(this, SWT.READ_ONLY);
		combo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		combo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateImage();
			}
		});
	}

	public void add(String text, Image image) {
		combo.add(text);
		imageList.add(image);
	}

	public void select(int index) {
		combo.select(index);
		updateImage();
	}

	public int getSelectionIndex() {
		return combo.getSelectionIndex();
	}

	private void updateImage() {
		int index = combo.getSelectionIndex();
		// A negative index (no selection) clears the image; layout re-packs the row because the
		// image width may change.
		imageLabel.setImage(index < 0 ? null : imageList.get(index));
		layout();
	}
}
