package org.d2002.mytrain.core.emf.ewidget.binder;

/**
 * Binder listener doing nothing, to override only the notifications needed.
 */
public class IBinderAdpater<T> implements IBinderListener<T>
{
  @Override
  public void notifyValueChanged(final IBinder<T> binder, final T oldValue, final T newValue)
  {
  }

  @Override
  public void notifyModelChanged(final IBinder<T> binder, final Object oldModel, final Object newModel)
  {
  }

  @Override
  public void notifyDisposed(final IBinder<T> binder)
  {
  }
}
