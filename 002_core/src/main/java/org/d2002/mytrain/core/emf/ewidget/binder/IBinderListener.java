package org.d2002.mytrain.core.emf.ewidget.binder;

/**
 * Listener of a binder. When a binder is changed from another thread than the one of the display
 * it was created on, its listeners are called later on that display's UI thread.
 */
public interface IBinderListener<T>
{
  /**
   * The value of the binder changed (or a notification was forced, then both values are the same).
   */
  void notifyValueChanged(IBinder<T> binder, T oldValue, T newValue);

  /**
   * The model of the binder changed.
   */
  void notifyModelChanged(IBinder<T> binder, Object oldModel, Object newModel);

  /**
   * The binder has been disposed.
   */
  void notifyDisposed(IBinder<T> binder);
}
