package org.d2002.mytrain.core.emf.ewidget.binder;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Binding whose value is a feature of its model, followed through EMF notifications.
 */
public class BindingFeature extends BindingAbstract
{
  private final EStructuralFeature feature;

  private final Adapter adapter = new AdapterImpl()
  {
    @Override
    public void notifyChanged(final Notification notification)
    {
      if((notification.getFeature() == feature) && !notification.isTouch())
      {
        refresh();
      }
    }
  };

  public BindingFeature(final EStructuralFeature feature)
  {
    this.feature = feature;
  }

  public EStructuralFeature getFeature()
  {
    return feature;
  }

  @Override
  public EObject getModel()
  {
    return (EObject) super.getModel();
  }

  /**
   * A model without this feature (an object of another class reaching the control through its
   * composite) gives a null value.
   */
  @Override
  protected Object computeValue(final Object model)
  {
    if((model instanceof EObject) && ((EObject) model).eClass()
      .getEAllStructuralFeatures()
      .contains(feature))
    {
      return ((EObject) model).eGet(feature);
    }
    return null;
  }

  @Override
  protected void hook(final Object model)
  {
    if(model instanceof EObject)
    {
      ((EObject) model).eAdapters()
        .add(adapter);
    }
  }

  @Override
  protected void unhook(final Object model)
  {
    if(model instanceof EObject)
    {
      ((EObject) model).eAdapters()
        .remove(adapter);
    }
  }
}
