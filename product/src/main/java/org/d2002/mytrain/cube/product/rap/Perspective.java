package org.d2002.mytrain.cube.product.rap;

import org.d2002.mytrain.core.views.MyTrainEMFObjectContainerExplorerView;
import org.d2002.mytrain.core.views.NewWizardSelectorView;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * The workbench perspective: the explorer of the object containers and the new-object view beside the editors.
 */
public class Perspective implements IPerspectiveFactory {

	public static final String ID = "org.d2002.mytrain.cube.product.rap.perspective";

	@Override
	public void createInitialLayout(IPageLayout layout) {
		layout.addStandaloneView(MyTrainEMFObjectContainerExplorerView.ID, true, IPageLayout.LEFT, 0.3f, layout.getEditorArea());
		layout.addStandaloneView(NewWizardSelectorView.ID, true, IPageLayout.BOTTOM, 0.6f, MyTrainEMFObjectContainerExplorerView.ID);
	}
}
