/*
 * Defines how a builder inserts children into a container: subclasses list, identify and insert
 * children, and prepare() and complete() are empty hooks. addFirst and addLast are addBefore and
 * addAfter with a null anchor.
 */
package org.d2002.mytrain.core.manager.factory;

public abstract class UWLInceptionManager {
  
  public static final String IDKEY = UWLInceptionManager.class.getCanonicalName();
  
  public abstract Object[] getChildren();
  
  public abstract Object getParent();
  
  public abstract void addBefore(Object child, String nextID);
  
  public abstract void addAfter(Object child, String afterID);
  
  public abstract String getChildID(Object child);

  public abstract void addErrorMessage(String message, Exception e);
  
  protected void prepare() {};
  
  protected void complete() {};
  
  public void addFirst(Object child) {
    addBefore(child, null);
  }

  public void addLast(Object child) {
    addAfter(child, null);
  }
  
  /**
   * Linear scan that returns the first child with this ID, or null when none has it. ID must not
   * be null.
   */
  public Object getChildByID(String ID) {
    for (Object child : getChildren()) {
      if (ID.equals(getChildID(child)) ) {
        return child;
      }
    }
    return null;
  }
}
