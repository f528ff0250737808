package org.d2002.mytrain.core.emf.ewidget.binder;

import org.d2002.swt.util.SWTHelper;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Binder following every feature of the value of a parent binder, on the parent's control. The
 * widget is told which feature changed, or null when the whole object changed.
 */
public abstract class BinderMultiFeature<T> extends BinderLinked<T>
{
  public BinderMultiFeature(final BinderGUI<?> parentBinder)
  {
    super(parentBinder, parentBinder.getControl());
    setBinding(new BindingIdentity<T>()
    {
      private final Adapter adapter = new AdapterImpl()
      {
        @Override
        public void notifyChanged(final Notification notification)
        {
          if(!notification.isTouch() && (notification.getEventType() != Notification.REMOVING_ADAPTER) && !isDisposed())
          {
            final EStructuralFeature feature = (notification.getFeature() instanceof EStructuralFeature)
              ? (EStructuralFeature) notification.getFeature()
              : null;
            SWTHelper.runInsideGUI(getControl(), new Runnable()
            {
              @Override
              public void run()
              {
                if(!isDisposed())
                {
                  notifyValueChangedGUI(feature);
                }
              }
            });
          }
        }
      };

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
    });
  }

  /**
   * A feature of the value changed, or the whole value when the feature is null. Called on the
   * UI thread.
   */
  protected abstract void notifyValueChangedGUI(EStructuralFeature feature);

  @Override
  protected void notifyValueChangedGUI(final T newValue)
  {
    notifyValueChangedGUI((EStructuralFeature) null);
  }

  @Override
  public void setEValue(final T value, final boolean notifyWidget)
  {
    throw new UnsupportedOperationException("The value follows the parent binder");
  }
}
