package org.d2002.mytrain.core.emf.ewidget.binder;

/**
 * A binder, as its listeners receive it: it follows a model and gives the value its binding
 * computes from that model (see BinderAbstract).
 */
public interface IBinder<T>
{
}
