/*
 * A TreeViewer that shows an EMF editing domain's model while letting a replaceable
 * MyTrainContentOverrider filter and restyle it. After construction, initializeTreeViewer must be
 * called to install the providers. These read the overrider and iconSize fields on every call, so
 * later changes to either apply at the next refresh. The content provider drops any element the
 * overrider rejects, and each label query asks the overrider first and falls back to the adapter
 * factory when it returns null. The same call adds an in-place cell editor, optional move-only
 * drag and drop, and a context menu built by MyTrainMenuManager.
 */
package org.d2002.mytrain.core.emf.actionbarcontributor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.ui.celleditor.AdapterFactoryTreeEditor;
import org.eclipse.emf.edit.ui.dnd.EditingDomainViewerDropAdapter;
import org.eclipse.emf.edit.ui.dnd.LocalTransfer;
import org.eclipse.emf.edit.ui.dnd.ViewerDragAdapter;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.emf.edit.ui.provider.UnwrappingSelectionProvider;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.part.WorkbenchPart;
import org.eclipse.wb.swt.ResourceManager;

/**
 * Default EMF Tree Viewer
 * 
 */
public class MyTrainTreeViewer extends TreeViewer {

	/**
	 * final grouping name
	 */
	public final static String MB_EDIT = "edit";

	/**
	 * final grouping name
	 */
	public final static String MB_ADDITIONS = "additions";

	/**
	 * final grouping name
	 */
	public final static String MB_ADDITIONS_END = "additions-end";

	/**
	 * Edge length passed to the image scaler for every tree icon; it is read at each getImage
	 * call.
	 */
	private int iconSize = 16;

	private MyTrainContentOverrider overrider = new MyTrainContentOverrider();

	public MyTrainTreeViewer(final Composite parent) {
		super(parent);

	}

	/**
	 * Create TreeViewer with an existing SWT tree
	 * 
	 * @param tree
	 */
	public MyTrainTreeViewer(final Tree tree) {
		super(tree);
	}

	/**
	 * Creates a tree viewer on a newly-created tree control under the given parent,
	 * using the given SWT style bits.
	 * 
	 * @param parent
	 * @param style
	 * @see Tree#Tree(Composite, int)
	 */
	public MyTrainTreeViewer(final Composite parent, final int style) {
		super(parent, style);

	}

	public int getIconSize() {
		return this.iconSize;
	}

	public void setIconSize(int iconSize) {
		this.iconSize = iconSize;
	}

	public MyTrainContentOverrider getContentOverrider() {
		return this.overrider;
	}

	/**
	 * Must not be null once the providers are installed, since every filter and label call
	 * dereferences it.
	 */
	public void setContentOverrider(MyTrainContentOverrider overrider) {
		this.overrider = overrider;
	}

	@SuppressWarnings("restriction")
	public void initializeTreeViewer(final WorkbenchPart parent, final AdapterFactoryEditingDomain domain, boolean enableDnDSupport,
			IMenuListener menuListener) {
		setContentProvider(new AdapterFactoryContentProvider(domain.getAdapterFactory()) {

			// Answers from the filtered child list, so a node whose children are all rejected
			// shows no expand arrow; this builds the full child array on each call.
			@Override
			public boolean hasChildren(final Object object) {
				// only the accepted children count
				if (getChildren(object).length > 0) 
					return true;
				else
					return false;

			}

			@Override
			public Object[] getElements(final Object object) {

				List<Object> res = new ArrayList<Object>();

				// The adapter factory's order is kept and only rejected elements are dropped; if
				// all are rejected the tree shows nothing.
				for (Object obj : super.getElements(object)) {

					// check if the element should be accepted or not

					if (MyTrainTreeViewer.this.overrider.acceptElement(obj)) {
						res.add(obj);
					}
				}

				return res.toArray();
			}

			@Override
			public Object[] getChildren(final Object object) {

				List<Object> res = new ArrayList<Object>();

				// Same filtering as for root elements, so a rejected element hides its whole
				// subtree.
				for (Object obj : super.getChildren(object)) {

					// check if the element should be accepted or not

					if (MyTrainTreeViewer.this.overrider.acceptElement(obj)) {
						res.add(obj);
					}
				}

				return res.toArray();
			};

		});

		setLabelProvider(new AdapterFactoryLabelProvider.FontAndColorProvider(domain.getAdapterFactory(), this) {

			@Override
			public String getText(final Object object) {

				// A null from the overrider means no override, so the adapter factory's label is
				// used; the same rule holds for images, colours and fonts below.
				String res = MyTrainTreeViewer.this.overrider.getText(object);
				return res != null ? res : super.getText(object);
			}

			@Override
			public Image getImage(final Object object) {
				Image img = MyTrainTreeViewer.this.overrider.getImage(object);
				if (img == null) {
					img = super.getImage(object);
				}

				// Without an image from either source the item shows none; otherwise the icon is
				// scaled to iconSize, 16 by default.
				if (img == null) {
					return null;
				}

				// scale image
				Image simg = ResourceManager.getScaledImage(img, MyTrainTreeViewer.this.iconSize);

				return simg;
			}

			@Override
			public Color getForeground(final Object object) {
				Color res = MyTrainTreeViewer.this.overrider.getForeground(object);
				return res != null ? res : super.getForeground(object);
			}

			@Override
			public Color getForeground(final Object object, final int columnIndex) {
				Color res = MyTrainTreeViewer.this.overrider.getForeground(object, columnIndex);
				return res != null ? res : super.getForeground(object, columnIndex);
			}

			@Override
			public Color getBackground(final Object object) {
				Color res = MyTrainTreeViewer.this.overrider.getBackground(object);
				return res != null ? res : super.getBackground(object);
			}

			@Override
			public Color getBackground(final Object object, final int columnIndex) {
				Color res = MyTrainTreeViewer.this.overrider.getBackground(object, columnIndex);
				return res != null ? res : super.getBackground(object, columnIndex);
			}

			@Override
			public Font getFont(final Object object) {
				Font res = MyTrainTreeViewer.this.overrider.getFont(object);
				return res != null ? res : super.getFont(object);
			}

			@Override
			public Font getFont(final Object object, final int columnIndex) {
				Font res = MyTrainTreeViewer.this.overrider.getFont(object, columnIndex);
				return res != null ? res : super.getFont(object, columnIndex);
			}

		});

		// Create the editor that will be used to provide editing of values when
		// an item in the viewer is slow-clicked.
		new AdapterFactoryTreeEditor(getTree(), domain.getAdapterFactory());

		// add drag-drop adapters
		if (enableDnDSupport) {
			// Only move with LocalTransfer is offered, so items can be dragged only within the
			// running application, and the drop adapter applies the move through commands on the
			// editing domain.
			int dndOperations = DND.DROP_MOVE;
			Transfer[] transfers = new Transfer[] { LocalTransfer.getInstance() };

			addDragSupport(dndOperations, transfers, new ViewerDragAdapter(this));
			addDropSupport(dndOperations, transfers, new EditingDomainViewerDropAdapter(domain, this));
		}

		// With this viewer as selection provider and showing enabled, the menu is emptied and
		// rebuilt at each opening. The caller's listener runs first, then the edit, additions and
		// additions-end groups are added if missing, and contributions for the first selected
		// EObject follow.
		MenuManager contextMenu = new MyTrainMenuManager(this, menuListener, "#ContextMenu", true);
		contextMenu.setRemoveAllWhenShown(true);
		Menu menu = contextMenu.createContextMenu(getControl());
		getControl().setMenu(menu);

		// With a null part the menu still works but is not registered with the workbench site; the
		// unwrapping provider hands contributors the model objects rather than their wrappers.
		if (parent != null) { // allow menu contributions on the part's context menu
			parent.getSite().registerContextMenu(contextMenu, new UnwrappingSelectionProvider(this));
		}

	}

	/**
	 * Returns null when the selection is not structured or is empty.
	 */
	public Object getFirstSelectedElement() {
		if (getSelection() instanceof IStructuredSelection) {
			return ((IStructuredSelection) getSelection()).getFirstElement();
		}

		return null;
	}

	/**
	 * Returns the selected elements, or an empty array if the selection is not structured.
	 * 
	 * @return
	 */
	public Object[] getSelectedElements() {
		if (getSelection() instanceof IStructuredSelection) {
			return ((IStructuredSelection) getSelection()).toArray();
		}

		return new Object[0];
	}

	/**
	 * Accepts every element.
	 * 
	 * @param element
	 * @return always true
	 */
	public final boolean acceptElement(final Object element) {
		// Filtering in initializeTreeViewer goes through the overrider's acceptElement, not this
		// method.
		return true;
	}

}
