package org.d2002.mytrain.core.newwizard;

import org.d2002.mytrain.core.editors.EMFObjectEditor;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.model.MyTrain.IdentifiableItem;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wb.swt.ResourceManager;

/**
 * A button of the new-object view. Either the contributing factory listens to it, or it is given
 * the new object: a click then puts that object in the object container named by the category and
 * opens its editor.
 */
public class NewWizardSelectorButton extends Button {

	public NewWizardSelectorButton(Composite parent, int style, String text, String bundleId, String iconPath) {
		super(parent, style | SWT.PUSH);
		setText(text);
		setImage(ResourceManager.getPluginImage(bundleId, iconPath));
	}

	public NewWizardSelectorButton(Composite parent, int style, String text, final String category, final IdentifiableItem prototype) {
		super(parent, style | SWT.PUSH);
		setText(text);
		setImage(ResourceManager.getScaledImage(ModelManager.getInstance().getLabelProvider().getImage(prototype), 32));
		addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				IdentifiableItem item = EcoreUtil.copy(prototype);
				item.setId(EcoreUtil.generateUUID());
				ModelManager.getInstance().getResourceManager().getObjectContainerManager2().getObjectContainerByName(category).getModel().getItems()
						.add(item);
				EMFObjectEditor.openEditor(item);
			}
		});
	}

	@Override
	protected void checkSubclass() {
	}
}
