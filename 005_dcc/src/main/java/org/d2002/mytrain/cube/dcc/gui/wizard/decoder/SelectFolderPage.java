/*
 * Wizard page that picks the folder of the "Decoder" object container in which the model decoder
 * is filed. The tree shows that container's content with Decoder elements filtered out, so the
 * user chooses among folders and other items. On forward exit the model is added to the selected
 * folder, or to the container root when the selection is not an ObjectFolder. The page is shown
 * only going forward for a decoder that has no eContainer and is not transient.
 */
package org.d2002.mytrain.cube.dcc.gui.wizard.decoder;

import org.d2002.mytrain.core.emf.actionbarcontributor.MyTrainContentOverrider;
import org.d2002.mytrain.core.emf.actionbarcontributor.MyTrainTreeViewer;
import org.d2002.mytrain.core.emf.ewidget.ewizard.EWizardPage3;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.model.MyTrain.IdentifiableItem;
import org.d2002.mytrain.core.model.MyTrain.ObjectFolder;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;

public class SelectFolderPage extends EWizardPage3<Decoder, DecoderGroup> {

	public static final String ID = SelectFolderPage.class.getCanonicalName();

	private Label lblMessage;
	private Composite composite;
	private Tree tree;

	private MyTrainTreeViewer treeViewer;

	public SelectFolderPage() {
		super(ID);
		setTitle("Configuration du décodeur");
		setDescription(
				"Veuillez sélectionnez le dossier dans lequel vous voulez ranger ce décodeur");
		// Without a selection the decoder is filed at the root of the container (hidePage).
		setPageComplete(true);
	}

	@Override
	public void createPageContent(Composite parent) {
		parent.setLayout(new GridLayout(1, false));

		composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		composite.setLayoutData(
				new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));

		treeViewer = new MyTrainTreeViewer(composite, SWT.BORDER);
		tree = treeViewer.getTree();
		tree.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));

		treeViewer.initializeTreeViewer(null,
				ModelManager.getInstance().getEditingDomain(), false, null);

		// Decoders are hidden so the tree offers places to file the decoder rather than other
		// decoders.
		treeViewer.setContentOverrider(new MyTrainContentOverrider() {
			@Override
			public boolean acceptElement(Object element) {
				return !(element instanceof Decoder);
			}
		});

		treeViewer.setIconSize(32);

		// The input is the model of the container named "Decoder"; hidePage casts this same input
		// to ObjectFolder as its fallback target.
		treeViewer.setInput(ModelManager.getInstance().getResourceManager()
				.getObjectContainerManager2().getObjectContainerByName("Decoder")
				.getModel());

		treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// Any selection change, including clearing it, keeps the page completable.
				setPageComplete(true);

			}
		});

	}

	@Override
	public boolean skip(boolean goNext) {
		if (goNext) {
			// Example: a new, non-transient decoder with no container is shown the page; a
			// transient one, or one already contained, skips it.
			if (getModel().eContainer() == null && !getModel().isTranscient())
				return false;
			else
				return true;
		}
		return true;
	}

	@Override
	protected void hidePage(boolean goNext) {
		
		if(goNext) {
			Object selection = treeViewer.getFirstSelectedElement();
			// No selection, or a selected item that is not a folder, falls back to the container
			// root.
			ObjectFolder folder = selection instanceof ObjectFolder ? (ObjectFolder) selection : (ObjectFolder) treeViewer.getInput();
			// The model decoder is cast to IdentifiableItem to be added to the folder's items.
			folder.getItems().add((IdentifiableItem)getModel());
			
		}
	}

}
