package org.d2002.mytrain.core.emf.ewidget.binder;

/**
 * A control bound to a value of type T through its binder.
 */
public interface IBindedControl<T>
{
  BinderBindedControl<T> getBinder();
}
