package org.d2002.mytrain.core.emf.ewidget.binder;

import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.eclipse.emf.ecore.EObject;

/**
 * Binder of a control showing its model itself (the value is the model), typically a composite
 * whose children are bound to features of that model.
 */
public abstract class BinderBindedControlReference<T> extends BinderBindedControl<T>
{
  public BinderBindedControlReference()
  {
    setEStructuralFeatures();
  }

  public BinderBindedControlReference(final IBindedControl control)
  {
    super(control);
    setEStructuralFeatures();
  }

  /**
   * The controller of the current value, which must exist and be of the given class.
   */
  public <C> C getController(final Class<C> clazz)
  {
    final Object value = getEValue();
    if(!(value instanceof EObject))
    {
      throw new IllegalStateException("No model to get a controller for");
    }
    final Object controller = FactoryManager.getInstance()
      .getController((EObject) value, true);
    if(!clazz.isInstance(controller))
    {
      throw new IllegalStateException(new StringBuilder("No controller of class ").append(clazz.getName())
        .append(" for ")
        .append(value)
        .toString());
    }
    return clazz.cast(controller);
  }
}
