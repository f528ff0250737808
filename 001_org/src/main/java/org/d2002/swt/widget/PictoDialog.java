package org.d2002.swt.widget;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Edits the attributes shown by a PictoPanel: one picture combo per attribute, listing its
 * entries; OK sets each attribute to the value of the chosen entry.
 */
public class PictoDialog extends Dialog {

	/**
	 * Opens the dialog and waits for it to close. Without a model object there is nothing to
	 * edit, so nothing is shown.
	 */
	public static void show(Shell shell, Point size, EObject eObject, List<PictoPanel.PictoPanelLabel> labels) {
		if (eObject == null) {
			return;
		}
		new PictoDialog(shell, size, eObject, labels).open();
	}

	private Point size;
	private EObject eObject;
	private List<PictoPanel.PictoPanelLabel> labels;

	private PictoDialog(Shell shell, Point size, EObject eObject, List<PictoPanel.PictoPanelLabel> labels) {
		super(shell);
		this.size = size;
		this.eObject = eObject;
		this.labels = labels;
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText("Modifier");
	}

	@Override
	protected Point getInitialSize() {
		return size;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);
		container.setLayout(new GridLayout(2, false));
		for (PictoPanel.PictoPanelLabel label : labels) {
			Label name = new Label(container, SWT.NONE);
			name.setText(label.attribute.getName());
			label.combo = new ImageCombo(container, SWT.NONE);
			label.combo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			Object value = eObject.eGet(label.attribute);
			for (int i = 0; i < label.pictoEntryList.size(); i++) {
				PictoPanel.PictoPanelEntry entry = label.pictoEntryList.get(i);
				label.combo.add(entry.tooltip != null ? entry.tooltip : String.valueOf(entry.value), entry.image);
				if (entry.value.equals(value)) {
					label.combo.select(i);
				}
			}
		}
		return container;
	}

	@Override
	protected void okPressed() {
		for (PictoPanel.PictoPanelLabel label : labels) {
			int index = label.combo.getSelectionIndex();
			if (index >= 0) {
				eObject.eSet(label.attribute, label.pictoEntryList.get(index).value);
			}
		}
		super.okPressed();
	}
}
