package org.d2002.mytrain.core.emf.ewidget.widget;

import org.d2002.mytrain.core.emf.ewidget.ECombo;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * A label and a combo to choose the object a reference of the given model points to. The model
 * is set explicitly, so the model of the surrounding composite does not replace it; without a
 * model the panel is disabled.
 */
public abstract class EReferenceSelectionPanel<M extends EObject> extends EObjectBindedComposite<M> {

	public EReferenceSelectionPanel(Composite parent, int style, String label, EReference reference, M model) {
		super(parent, style);
		setLayout(new GridLayout(2, false));

		Label lblReference = new Label(this, SWT.NONE);
		lblReference.setText(label);

		ECombo comboReference = new ECombo(this, SWT.READ_ONLY, reference, ModelManager.getInstance().getLabelProvider());
		comboReference.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		setEnabled(model != null);
		getBinder().setModel(model);
	}
}
