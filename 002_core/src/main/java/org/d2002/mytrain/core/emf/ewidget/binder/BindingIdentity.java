package org.d2002.mytrain.core.emf.ewidget.binder;

/**
 * Binding whose value is its model.
 */
public abstract class BindingIdentity<T> extends BindingAbstract
{
  @Override
  protected Object computeValue(final Object model)
  {
    return model;
  }
}
