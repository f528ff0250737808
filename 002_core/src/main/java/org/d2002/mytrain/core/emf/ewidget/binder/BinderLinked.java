/*
 * Makes a binder whose model follows the value of a parent binder. Linking registers one listener
 * on the parent: each value change of the parent becomes the model of this binder, and disposing
 * the parent disposes this binder. The parent's current value is taken as the model at once,
 * because the listener only hears later changes. Disposing this binder removes that listener while
 * the parent is still alive.
 */
package org.d2002.mytrain.core.emf.ewidget.binder;

import org.eclipse.swt.widgets.Control;

/**
 * Binder which may be linked to a parent binder: its model is then the value of the parent, and
 * it is disposed with the parent.
 */
public abstract class BinderLinked<T> extends BinderGUI<T>
{
  /*
   * ***********************************************************************************************
   * Members
   ************************************************************************************************/
  private BinderAbstract<Object> parentBinder;

  private IBinderListener<Object> parentListener;

  /*
   * ***********************************************************************************************
   * Constructors
   ************************************************************************************************/
  public BinderLinked()
  {
  }

  public BinderLinked(final BinderAbstract<?> parentBinder)
  {
    linkTo(parentBinder);
  }

  public BinderLinked(final Control control)
  {
    super(control);
  }

  public BinderLinked(final BinderAbstract<?> parentBinder, final Control control)
  {
    super(control);
    linkTo(parentBinder);
  }

  /*
   * ***********************************************************************************************
   * Public methods
   ************************************************************************************************/
  @Override
  public void dispose()
  {
    // A disposed parent has already cleared its listeners, so there is nothing to remove.
    if((parentBinder != null) && !parentBinder.isDisposed())
    {
      parentBinder.removeListener(parentListener);
    }
    super.dispose();
  }

  /*
   * ***********************************************************************************************
   * Private methods
   ************************************************************************************************/
  @SuppressWarnings("unchecked")
  private void linkTo(final BinderAbstract<?> parent)
  {
    parentBinder = (BinderAbstract<Object>) parent;
    parentListener = new IBinderAdpater<Object>()
    {
      @Override
      public void notifyValueChanged(final IBinder<Object> binder, final Object oldValue, final Object newValue)
      {
        // setModel asserts that the binder is not disposed, so a late call would throw without
        // this check.
        if(!isDisposed())
        {
          setModel(newValue);
        }
      }

      @Override
      public void notifyDisposed(final IBinder<Object> binder)
      {
        // The parent sets its disposed flag only after its listener loop, so this dispose still
        // removes the listener, which the copy-on-write list allows during iteration.
        dispose();
      }
    };
    parentBinder.addListener(parentListener);
    setModel(parentBinder.getEValue());
  }
}
