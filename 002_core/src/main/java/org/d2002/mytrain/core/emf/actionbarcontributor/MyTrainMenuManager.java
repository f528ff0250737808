package org.d2002.mytrain.core.emf.actionbarcontributor;

import org.d2002.mytrain.core.Activator;
import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.swt.widget.ExtendedActionContributionItem;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * <p>
 * This class extends org.eclipse.jface.action.MenuManager and wraps added actions
 * in an ExtendedActionContributionItem.
 * </p>
 * 
 * <p>
 * When enabled, the groups below are added each time the menu is about to show:
 * <li> {@link MyTrainTreeViewer#MB_EDIT} "edit"
 * <li> {@link MyTrainTreeViewer#MB_ADDITIONS} "additions"
 * <li> {@link MyTrainTreeViewer#MB_ADDITIONS_END} "additions-end"
 * 
 */
public class MyTrainMenuManager extends MenuManager {

	/**
	 * Creates a menu without the rebuild-on-show behaviour, so no standard groups are added.
	 */
	public MyTrainMenuManager(String text) {
		this(null, null, text, false);
	}
	
	/**
	 * @param text
	 */
	public MyTrainMenuManager(String text, boolean menuAboutToShowEnabled) {
		this(null, null,  text, menuAboutToShowEnabled);
	}
	

	/**
	 * Creates a menu manager 
	 *
	 * @param ISelectionProvider
	 * @param IMenuListener
	 * @param text
	 * @param menuAboutToShowEnabled 
	 */
	public MyTrainMenuManager(ISelectionProvider selectionProvided, final IMenuListener menuListener, String text, boolean menuAboutToShowEnabled) {
		// When menuAboutToShowEnabled is set, the menu is emptied and rebuilt each time it opens.
		// The caller's listener runs first, then the standard groups are added if missing, then
		// factory contributions for the first selected EObject.
		super(text);

		if (menuAboutToShowEnabled) {
			// Because every show starts from an empty menu, the groups must be re-added inside the
			// listener each time.
			setRemoveAllWhenShown(true);
			addMenuListener(new IMenuListener() {
				@Override
				public void menuAboutToShow(IMenuManager manager) {

					if (menuListener != null) {
						// A failing caller listener is only logged, so the standard groups are
						// still added.
						try {
							menuListener.menuAboutToShow(manager);
						}
						catch (Exception e) {
							Activator.logger.error(e);
						}
					}

					try {
						// The find checks avoid a duplicate group when the caller's listener
						// already created one. Items the caller adds before creating groups land
						// above "edit".
						if (manager.find(MyTrainTreeViewer.MB_EDIT) == null) {
							manager.add(new Separator(MyTrainTreeViewer.MB_EDIT));
						}

						if (manager.find(MyTrainTreeViewer.MB_ADDITIONS) == null) {
							manager.add(new Separator(MyTrainTreeViewer.MB_ADDITIONS));
						}

						if (manager.find(MyTrainTreeViewer.MB_ADDITIONS_END) == null) {
							manager.add(new Separator(MyTrainTreeViewer.MB_ADDITIONS_END));
						}

						if (selectionProvided != null) {
							// Any failure here, including a selection that is not a
							// StructuredSelection, is logged. The menu then keeps whatever was
							// added so far.
							StructuredSelection selection = (StructuredSelection) selectionProvided.getSelection();
							if (selection.getFirstElement() instanceof EObject) {
								FactoryManager.getInstance().contributeToMenuManager(Activator.UWL_BROWSER_CONTEXTMENU,
										(EObject) selection.getFirstElement(), MyTrainMenuManager.this);
							}
						}

					}
					catch (Exception e) {
						Activator.logger.error(e);
					}

				}
			});
		}

	}
	


	/**
	 * Add the action.
	 */
	@SuppressWarnings("restriction")
	@Override
	public void add(final IAction action) {
		Assert.isNotNull(action, "Action must not be null");
		// Every plain action is wrapped before it enters the menu; the group and insert variants
		// below do the same.
		add(new ExtendedActionContributionItem(action));
	}

	/**
	 * Appends the specified contribution item to the end of the group with the
	 * given name.
	 * 
	 * @param groupName the name of the group
	 * @param action
	 * 
	 * @see #appendToGroup(String, IContributionItem)
	 */
	@Override
	@SuppressWarnings("restriction")
	public void appendToGroup(final String groupName, final IAction action) {

		super.appendToGroup(groupName, new ExtendedActionContributionItem(action));

	}

	/**
	 * Inserts the specified contribution item at the beginning of the group
	 * with the given name.
	 * 
	 * @param groupName the name of the group
	 * @param action
	 * 
	 * @see #prependToGroup(String, IContributionItem)
	 */
	@Override
	@SuppressWarnings("restriction")
	public void prependToGroup(final String groupName, final IAction action) {

		super.prependToGroup(groupName, new ExtendedActionContributionItem(action));

	}

	/**
	 * Inserts the contribution item for the given action data after the item with the given id 
	 * in this list.
	 *
	 * @param ID  the ID of the item after which to insert the new item
	 * @param action
	 */
	@Override
	@SuppressWarnings("restriction")
	public void insertAfter(final String ID, final IAction action) {
		// This resolves to the inherited IContributionItem overload, so it does not call itself.
		this.insertAfter(ID, new ExtendedActionContributionItem(action));
	}

	/**
	 * Inserts the contribution item for the given action data before the item with the given id 
	 * in this list.
	 *
	 * @param ID  the ID of the item before which to insert the new item
	 * @param action
	 */
	@Override
	@SuppressWarnings("restriction")
	public void insertBefore(final String ID, final IAction action) {
		// As with insertAfter, this uses the inherited IContributionItem overload.
		this.insertBefore(ID, new ExtendedActionContributionItem(action));
	}
}
