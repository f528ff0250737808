package org.d2002.mytrain.core.views;

import org.d2002.mytrain.core.editors.EMFObjectEditor;
import org.d2002.mytrain.core.emf.actionbarcontributor.MyTrainTreeViewer;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * Tree of all the object containers and their objects. The context menu gets the factories'
 * contributions for the selected object; a double click opens the object's editor.
 */
public class MyTrainEMFObjectContainerExplorerView extends ViewPart {

	public static final String ID = "org.d2002.mytrain.core.views.MyTrainEMFObjectContainerExplorerView";

	private MyTrainTreeViewer treeViewer;

	@Override
	public void createPartControl(Composite parent) {
		treeViewer = new MyTrainTreeViewer(parent, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL);
		// the context menu gets the factories' contributions for the selected object itself
		treeViewer.initializeTreeViewer(this, ModelManager.getInstance().getEditingDomain(), true, null);
		treeViewer.setInput(ModelManager.getInstance().getResourceManager().getObjectContainerManager2().getModel());
		treeViewer.addDoubleClickListener(new IDoubleClickListener() {
			@Override
			public void doubleClick(DoubleClickEvent event) {
				Object selected = treeViewer.getFirstSelectedElement();
				if (selected instanceof EObject)
					EMFObjectEditor.openEditor((EObject) selected);
			}
		});
		getSite().setSelectionProvider(treeViewer);
	}

	@Override
	public void setFocus() {
		treeViewer.getControl().setFocus();
	}
}
