/*
 * Adapts a JFace menu or toolbar manager to the UWLInceptionManager insertion API, where children
 * are actions or contribution items and actions are wrapped in ExtendedActionContributionItem.
 * Anchor IDs that match no item turn the insertion into an append. In a toolbar, separators are
 * dropped, a MenuManager becomes a button that opens that menu, and image-less actions are held
 * back until complete() gathers them into a trailing "Autres actions" menu. In a toolbar,
 * addBefore reuses these addAfter rules and then moves the new item in front of its anchor.
 */
package org.d2002.mytrain.core.manager.factory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.d2002.mytrain.core.Activator;
import org.d2002.mytrain.core.emf.actionbarcontributor.MyTrainMenuManager;
import org.d2002.swt.util.ShowMenuListener;
import org.d2002.swt.widget.ExtendedActionContributionItem;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.wb.swt.ResourceManager;

public class UWLInceptionContributionManager extends UWLInceptionManager {

  private IContributionManager parent;
  /**
   * Set once from the parent's type in the constructor; it selects every toolbar-only rule below.
   */
  private boolean isToolBar = false;
  //Dans une barre d'outils, les actions sans image sont regroupées dans un menu ajouté à la fin
  private List<IAction> imageLessActions = new ArrayList<IAction>();

  public UWLInceptionContributionManager(IContributionManager parent) {
    this.parent = parent;
    isToolBar = parent instanceof IToolBarManager;
  }

  @Override
  public IContributionItem[] getChildren() {
    return parent.getItems();
  }

  @Override
  public IContributionManager getParent() {
    return parent;
  }

  @Override
  public void addBefore(Object child, String nextID) {
    Assert.isTrue(child instanceof IAction || child instanceof IContributionItem, "Unsupported child type " + child);
    if (parent.find(nextID) == null) { //On fait en sorte d'ajouter à la suite
      nextID = null;
    }
    // In a toolbar, apply the same rules as addAfter, then move the added item before nextID.
    if (isToolBar) {
      // The count is taken first because addAfter may add nothing, for example for a separator or
      // an image-less action; the length then stays unchanged and no item is moved.
      int count = parent.getItems().length;
      addAfter(child, null);
      IContributionItem[] items = parent.getItems();
      if (nextID != null && items.length > count) {
        // addAfter was called with a null anchor, so it appended, and the new item is the last
        // one.
        IContributionItem added = items[items.length - 1];
        // The item is detached before it is inserted again, so it appears only once, in front of
        // nextID.
        parent.remove(added);
        parent.insertBefore(nextID, added);
      }
      return;
    }
    if (child instanceof IAction) {
      if (nextID == null) {
        // Actions are wrapped so the manager only ever holds contribution items, as in addAfter.
        parent.add(new ExtendedActionContributionItem((IAction) child));
      }
      else {
        parent.insertBefore(nextID, new ExtendedActionContributionItem((IAction) child));
      }
    }
    if (child instanceof IContributionItem) {
      if (nextID == null) {
        parent.add((IContributionItem) child);
      }
      else {
        parent.insertBefore(nextID, (IContributionItem) child);
      }
    }
  }

  @Override
  public void addAfter(Object child, String afterID) {
    Assert.isTrue(child instanceof IAction || child instanceof IContributionItem, "Unsupported child type " + child);
    if (parent.find(afterID) == null) { //On fait en sorte d'ajouter à la fin
      afterID = null;
    }
    // Separators are not shown in toolbars.
    if (isToolBar && child instanceof Separator) {
      return;
    }
    //Dans une barre d'outils, on transforme le menu en menu déroulant
    if (isToolBar && child instanceof MenuManager) {
      // run() is declared before mm and eci exist, so both reach it through this map, which is
      // filled once eci is built.
      final Map<String, Object> map = new HashMap<String, Object>();
      Action action = new Action(((MenuManager) child).getId()) {
        @Override
        public final void run() {
          MenuManager mm = (MenuManager) map.get("mm");
          ExtendedActionContributionItem eci = (ExtendedActionContributionItem) map.get("eci");
          ToolItem widget = (ToolItem) eci.getWidget();
          ToolBarManager tbm = (ToolBarManager) parent;
          // A click shows the wrapped menu over the toolbar's control.
          ShowMenuListener.showMenu(mm, tbm.getControl());
        }
      };
      // The button takes the menu's image and text, so a menu with an image gets a visible button.
      action.setImageDescriptor(((MenuManager) child).getImageDescriptor());
      action.setText(((MenuManager) child).getMenuText());
      final MenuManager mm = (MenuManager) child;
      final ExtendedActionContributionItem eci = new ExtendedActionContributionItem(action);
      map.put("mm", mm);
      map.put("eci", eci);
      action.setMenuCreator(new IMenuCreator() {

        @Override
        public Menu getMenu(Menu parent) {
          // No menu is offered for a cascading parent menu; only the drop-down form on a control
          // is provided.
          return null;
        }

        @Override
        public Menu getMenu(Control parent) {
          // The menu is built lazily on first request and reused afterwards.
          if (mm.getMenu() == null) {
            mm.createContextMenu(parent);
          }
          return mm.getMenu();
        }

        @Override
        public void dispose() {
          // Disposing the creator also disposes the wrapped menu manager.
          mm.dispose();
        }

      });
      // From here the replacement item goes through the same insertion steps as any other child.
      child = eci;
    }
    if (child instanceof IAction) {
      // An image-less action is not shown in a toolbar; it waits in imageLessActions for
      // complete().
      if (isToolBar && ((IAction) child).getImageDescriptor() == null) {
        imageLessActions.add((IAction) child);
        return;
      }
      ExtendedActionContributionItem eci = new ExtendedActionContributionItem((IAction) child);
      if (afterID == null) {
        parent.add(eci);
      }
      else {
        parent.insertAfter(afterID, eci);
      }
    }
    else if (child instanceof IContributionItem) {
      if (afterID == null) {
        parent.add((IContributionItem) child);
      }
      else {
        parent.insertAfter(afterID, (IContributionItem) child);
      }
    }
  }

  @Override
  protected void complete() {
    // Only actions deferred before this runs end up in the menu; an image-less action added
    // afterwards stays hidden.
    if (imageLessActions.size() > 0) {
      MyTrainMenuManager menu = new MyTrainMenuManager("Autres actions");
      menu.setImageDescriptor(ResourceManager.getPluginImageDescriptor("org.d2002.mytrain.core", "icons/MENU32.PNG"));
      for (IAction a : imageLessActions) {
        menu.add(a);
      }
      // The separator goes straight to the parent because addAfter would drop it in a toolbar.
      parent.add(new Separator());
      // addLast goes through addAfter, so the toolbar rules above apply to this menu.
      addLast(menu);
    }
  }

  @Override
  public String getChildID(Object child) {
    // The child must be a contribution item; its own ID is returned.
    return ((IContributionItem) child).getId();
  }

  @Override
  public void addErrorMessage(final String message, final Exception exception) {
    // An error appears as an "Erreur" entry that opens the error box with the message and
    // exception when run.
    Action action = new Action("Erreur") {
      @Override
      public final void run() {
        Activator.logger.openErrorBox(message, exception);
      }
    };
    parent.add(action);
  }
}
