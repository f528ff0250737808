/*
 * Binder whose value is reached through a chain of EMF structural features. setEStructuralFeatures
 * turns the features into a linked binding. setEValue writes through the last feature's model and
 * then, if asked, schedules a GUI notification carrying the old and new values.
 */
package org.d2002.mytrain.core.emf.ewidget.binder;

import org.d2002.swt.util.SWTHelper;
import org.d2002.util.rap.Activator;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.widgets.Control;

/**
 * Binder following a path of EMF structural features
 */
public abstract class BinderFeaturePath<T> extends BinderLinked<T>
{
  /*
   * ***********************************************************************************************
   * Constructor
   ************************************************************************************************/
  public BinderFeaturePath()
  {
  }

  public BinderFeaturePath(final BinderAbstract<?> parentBinder)
  {
    super(parentBinder);
  }

  public BinderFeaturePath(final Control control)
  {
    super(control);
  }

  public BinderFeaturePath(final BinderAbstract<?> parentBinder, final Control control)
  {
    super(parentBinder, control);
  }

  /*
   * ***********************************************************************************************
   * Public methods
   ************************************************************************************************/
  public void setEStructuralFeatures(final EStructuralFeature... feature)
  {
    // With no features the binding is an identity binding, so the binder's value is the model
    // itself and getLastEStructuralFeature returns null.
    if(feature.length == 0)
    {
      final BindingAbstract binding = new BindingIdentity<EObject>()
      {
      };
      setBinding(binding);
    }
    else
    {
      BindingAbstract binding = null;
      for(int i = 0; i < feature.length; i++)
      {
        final BindingAbstract newBinding = new BindingFeature(feature[i]);
        if(binding == null)
        {
          binding = newBinding;
        }
        else
        {
          // For features a, b and c, the chain is built as a, then a.link(b), then that result
          // linked with c; the value link returns becomes the running binding.
          binding = binding.link(newBinding);
        }
      }
      setBinding(binding);
    }
  }

  public EStructuralFeature getLastEStructuralFeature()
  {
    if(getBinding().getLast() instanceof BindingFeature)
    {
      return ((BindingFeature) getBinding().getLast()).getFeature();
    }
    else
    {
      return null;
    }
  }

  @Override
  public final void setEValue(final T value, final boolean notifyWidget)
  {
    Assert.isTrue(!isDisposed(), "Binder has been disposed");
    // A setEValue call reached while another one on this binder is still running is rejected
    // instead of re-entering.
    if(isSettingValue())
    {
      throw new RuntimeException("Recursive invocation of setEValue");
    }
    // The old value is read before the write so the GUI notification can report both values.
    final T oldValue = getEValue();
    isSettingValue = true;
    try
    {
      // When the last binding is not a feature binding, nothing is written, yet a notification is
      // still scheduled if requested.
      if(getBinding().getLast() instanceof BindingFeature)
      {
        final BindingFeature binding = (BindingFeature) getBinding().getLast();
        if(debugLabel != null)
        {
          System.out.println(new StringBuilder(">>>>>>>>>>> SET VALUE of ").append(debugLabel)
            .toString());
          System.out.println(new StringBuilder("value=").append(value)
            .toString());
          System.out.println(new StringBuilder("notifyWidget=").append(notifyWidget)
            .toString());
        }

        binding.getModel()
          .eSet(binding.getFeature(), value);
      }
    }
    finally
    {
      // Cleared in finally so that an exception from eSet does not leave the binder refusing every
      // later setEValue.
      isSettingValue = false;
    }

    if(notifyWidget)
    {
      // The widget update runs on the control's GUI thread; its exceptions are logged so they do
      // not escape the runnable.
      SWTHelper.runInsideGUI(getControl(), new Runnable()
      {
        @Override
        public void run()
        {
          try
          {
            notifyValueChangedGUIImpl(oldValue, value);
          }
          catch(final SWTException e)
          {
            Activator.logger.error(e);
          }
          catch(final Exception e)
          {
            Activator.logger.error(e);
          }
        }
      });
    }
  }
}
