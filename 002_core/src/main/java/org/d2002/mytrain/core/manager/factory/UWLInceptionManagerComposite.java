/*
 * Places SWT controls and actions into a Composite, identifying each child by an ID stored as
 * widget data under IDKEY. Actions become buttons made by JobAction.createButton and are keyed by
 * the action's ID. Controls must already belong to this composite and are keyed by a unique form
 * of their toString(). A new child is moved above or below an anchor found by ID, or next to the
 * first or last child when no ID is given. An unknown anchor ID fails an assertion.
 */
package org.d2002.mytrain.core.manager.factory;

import org.d2002.swt.job.JobAction;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wb.swt.SWTResourceManager;

public class UWLInceptionManagerComposite extends UWLInceptionManager {
    
  private Composite parent;
  
  public UWLInceptionManagerComposite(Composite parent) {
    this.parent = parent;
  }
  
  
  @Override
  public Control[] getChildren() {
    return parent.getChildren();
  }

  @Override
  public Composite getParent() {
    return parent;
  }

  @Override
  public void addBefore(Object child, String nextID) {
    Assert.isTrue(child instanceof Control || child instanceof IAction, "Unsupported child type " + child);
    // The anchor is chosen before the button is created, so the new button can never be its own
    // anchor. It stays null for an empty composite.
    Control next = null;
    if (nextID == null) {
      if (parent.getChildren().length > 0) {
        next = parent.getChildren()[0];
      }
    }
    else {
      next = (Control) getChildByID(nextID);
      Assert.isTrue(next != null, "Invalid next ID [" + nextID + "]");
    }
    if (child instanceof IAction) {
      IAction action = ((IAction) child);
      Button button = JobAction.createButton(parent, action);
      button.setText(((IAction) child).getText());
      // setChildID rejects an ID already held by another child.
      setChildID(((IAction) child).getId(), button);
      if (next != null) {
        button.moveAbove(next);
      }
    }
    else if (child instanceof Control){
      Control control = (Control) child;
      // A control is keyed by its toString(), numbered if taken, and must already belong to this
      // composite.
      setChildID(freeChildID(control), control);
      Assert.isTrue(control.getParent().equals(parent), "Invalid parent control");
      if (next != null) {
        control.moveAbove(next);
      }
    }
  }

  @Override
  public void addAfter(Object child, String afterID) {
    Assert.isTrue(child instanceof Control || child instanceof IAction, "Unsupported child type " + child);
    // The last child is taken before the button is created. For children [a, b], addAfter(action,
    // null) gives after = b, the button is created as the third child and moveBelow(b) leaves it
    // there.
    Control after = null;
    if (afterID == null) {
      if (parent.getChildren().length > 0) {
        after = parent.getChildren()[parent.getChildren().length-1];
      }
    }
    else {
      after = (Control) getChildByID(afterID);
      Assert.isTrue(after != null, "Invalid after ID [" + afterID + "]");
    }
    if (child instanceof IAction) {
      IAction action = ((IAction) child);
      Button button = JobAction.createButton(parent, action);
      button.setText(((IAction) child).getText());
      setChildID(((IAction) child).getId(), button);
      if (after != null) {
        button.moveBelow(after);
      }
    }
    else if (child instanceof Control){
      Control control = (Control) child;
      System.out.println(control);
      System.out.println(control.getClass());
      System.out.println(control.getClass().getName());
      setChildID(freeChildID(control), control);
      Assert.isTrue(control.getParent().equals(parent), "Invalid parent control");
      if (after != null) {
        control.moveBelow(after);
      }
    }
  }

  @Override
  public String getChildID(Object child) {
    Assert.isTrue(child instanceof Control, "Unsupported child type " + child);
    Control control = (Control) child;
    // A control that was not added through this manager has no stored ID and yields null.
    return control.getData(IDKEY) == null ? null : control.getData(IDKEY).toString();
  }

  private void setChildID(String ID, Object child) {
    Assert.isTrue(child instanceof Control, "Unsupported child type " + child);
    Control control = (Control) child;
    // The check runs before the ID is stored, so the control being keyed never counts as a
    // duplicate of itself.
    Assert.isTrue(getChildByID(ID)==null,  "Duplicated control ID [" + ID + "]");
    control.setData(IDKEY, ID);
  }


  @Override
  public void addErrorMessage(String message, Exception exception) {
    // The message appears as a red label appended after the existing children.
    Label label = new Label(parent, SWT.NONE);
    label.setBackground(SWTResourceManager.getColor(255, 0, 0));
    label.setText(message);
  }

  /**
   * The control's toString(), numbered when another child already has it.
   */
  private String freeChildID(Control control) {
    String id = control.toString();
    // If toString() gives T and T is taken, the ID becomes T#1, then T#2, and so on, until no
    // child has it.
    for (int n = 1; getChildByID(id) != null; n++) {
      id = control.toString() + "#" + n;
    }
    return id;
  }
}
