/*
 * Shows a MyNet device's update report in a bordered tree, with a button below it that empties the
 * report's entries. The tree viewer is built once in the constructor and only gets its input from
 * setModel. setModel must therefore be called before the clear button is used, because the button
 * handler reads the stored model.
 */
package org.d2002.mytrain.core.mynet;

import org.d2002.mytrain.core.emf.actionbarcontributor.MyTrainTreeViewer;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.model.MyTrain.MyNetDevice;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.wb.swt.ResourceManager;

public class MyNetProgressReportComposite extends Composite {

	private Tree tree;
	private MyTrainTreeViewer treeViewer;
	private MyNetDevice model; 
	private Button btnClear;

	public MyNetProgressReportComposite(Composite parent, int style) {
		super(parent, style);
		createContents();
	}

	private void createContents() {
		setLayout(new GridLayout(1, false));
		
		// The viewer owns the Tree; the tree field only holds its widget so that layout data can
		// be set on it.
		treeViewer = new MyTrainTreeViewer(this,SWT.BORDER);		
		tree = treeViewer.getTree();
		GridData gd_tree = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
		// Asks for 240 pixels of height; FILL plus grab in both directions still lets the tree
		// grow beyond that.
		gd_tree.heightHint = 240;
		tree.setLayoutData(gd_tree);

		// The menu listener contributes nothing, so this code adds no items to the tree's context
		// menu.
		treeViewer.initializeTreeViewer(
				null,
				ModelManager.getInstance().getEditingDomain(),
				false, new IMenuListener() {
					public void menuAboutToShow(IMenuManager manager) {
					}
				});
		
		btnClear = new Button(this, SWT.NONE);
		btnClear.setImage(ResourceManager.getPluginImage("org.d2002.util", "resources/common/DELETED16.PNG"));
		btnClear.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Clears the report's entry list in place; the viewer's input is that same report
				// object from setModel.
				getModel().getUpdateReport().getEntry().clear();
			}
		});
		GridData gd_btnClear = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_btnClear.widthHint = 120;
		btnClear.setLayoutData(gd_btnClear);
		btnClear.setText("Effacer");
		
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

	public MyNetDevice getModel() {
		return model;
	}

	public void setModel(MyNetDevice model) {
		this.model = model;
		// model must be non-null, since its update report is read at once and becomes the viewer
		// input.
		treeViewer.setInput(model.getUpdateReport());
	}
	
}
