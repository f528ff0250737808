package org.d2002.mytrain.cube.product.rap;

import org.d2002.mytrain.core.views.MyTrainEMFObjectContainerExplorerView;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * The workbench perspective: the explorer of the object containers beside the editors.
 */
public class Perspective implements IPerspectiveFactory {

	public static final String ID = "org.d2002.mytrain.cube.product.rap.perspective";

	@Override
	public void createInitialLayout(IPageLayout layout) {
		layout.addStandaloneView(MyTrainEMFObjectContainerExplorerView.ID, true, IPageLayout.LEFT, 0.3f, layout.getEditorArea());
	}
}
