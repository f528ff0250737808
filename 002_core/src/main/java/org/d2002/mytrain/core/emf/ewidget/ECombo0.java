package org.d2002.mytrain.core.emf.ewidget;

import java.util.ArrayList;
import java.util.List;

import org.d2002.mytrain.core.manager.model.ModelManager;
import org.eclipse.emf.common.ui.celleditor.ExtendedComboBoxCellEditor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * Combo, not bound, to choose another object of the class of a model.
 */
public class ECombo0 extends Combo {

	private final ILabelProvider labelProvider;

	private final List<EObject> objects = new ArrayList<EObject>();

	public ECombo0(Composite parent, int style, ILabelProvider labelProvider) {
		super(parent, style);
		this.labelProvider = labelProvider;
	}

	/**
	 * Fills the combo with every object of the model's class but the model, sorted by label.
	 */
	public void setItemsFor(EObject model) {
		objects.clear();
		if (model != null) {
			for (EObject object : ModelManager.getInstance().getResourceManager().getObjectByClass(model.eClass())) {
				if (object != model) {
					objects.add(object);
				}
			}
		}
		setItems(ExtendedComboBoxCellEditor.createItems(objects, labelProvider, true));
	}

	/**
	 * The selected object, or null.
	 */
	public EObject getEMFSelection() {
		int index = getSelectionIndex();
		return index >= 0 && index < objects.size() ? objects.get(index) : null;
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}
}
