/*
 * Binder for an SWT control that can show a decoration on the control and passes its value, when
 * that value is null or an EObject, down the control's composite tree as the composite model of
 * child binders. Each binder keeps two weak references: an explicit model set through setModel,
 * and a composite model received from an enclosing binder. The composite model reaches the base
 * binder only while no explicit model is set, and unsetModel returns to it. Decoration calls drop
 * the decoration once its control is disposed.
 */
package org.d2002.mytrain.core.emf.ewidget.binder;

import java.lang.ref.WeakReference;
import java.security.InvalidParameterException;

import org.d2002.swt.widget.ControlDecoration2;
import org.d2002.util.misc.Logger;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public abstract class BinderBindedControl<T> extends BinderFeaturePath<T>
{
  /*
   * ***********************************************************************************************
   * Members
   ************************************************************************************************/
  private ControlDecoration2 decoration;

  /*
   * ***********************************************************************************************
   * Constructors
   ************************************************************************************************/
  public BinderBindedControl(final IBindedControl control)
  {
    // Only SWT controls are accepted, because setControl needs a Control to attach the decoration
    // to; anything else fails with InvalidParameterException.
    if(control instanceof Control)
    {
      setControl((Control) control);
    }
    else
    {
      throw new InvalidParameterException("control parameter is not an instance of org.eclipse.swt.widgets.Control");
    }
  }

  public BinderBindedControl()
  {
  }

  /*
   * ***********************************************************************************************
   * Public methods
   ************************************************************************************************/
  @Override
  public void setControl(final Control control)
  {
    super.setControl(control);
    // The decoration sits on the left of the control and is rebuilt each time a control is set,
    // replacing any decoration given earlier through setDecoration.
    decoration = new ControlDecoration2(control, SWT.LEFT);
  }

  public void decorate(final Throwable exception)
  {
    Assert.isTrue(!isDisposed());
    System.out.println("-------------------------------");
    System.out.println("-- DECORATING WITH EXCEPTION --");
    System.out.println("-------------------------------");
    System.out.println("Binder : " + this);
    System.out.flush();
    System.err.flush();
    exception.printStackTrace();
    // After the stack trace is printed, the exception's localized message is shown through
    // decorate with type 1.
    decorate(1, Logger.getLocalizedMessage(exception));
  }

  public void decorate(final int type, final String message)
  {
    Assert.isTrue(!isDisposed());
    if(decoration != null)
    {
      // A decoration whose control is already disposed is dropped, so later decorate and
      // undecorate calls do nothing rather than touching a disposed widget.
      if(decoration.getControl().isDisposed())
      {
        decoration = null;
      }
      else
      {
        decoration.setType(type);
        decoration.setDescriptionText(message);
        decoration.show();
      }
    }
  }

  public void undecorate()
  {
    Assert.isTrue(!isDisposed());
    if(decoration != null)
    {
      // Same disposed-control check as decorate; while its control lives, the decoration is only
      // hidden, not released.
      if(decoration.getControl().isDisposed())
      {
        decoration = null;
      }
      else
      {
        decoration.hide();
      }
    }
  }

  public ControlDecoration2 getDecoration()
  {
    Assert.isTrue(!isDisposed());
    return decoration;
  }

  public void setDecoration(final ControlDecoration2 decoration)
  {
    Assert.isTrue(!isDisposed());
    this.decoration = decoration;
  }

  @Override
  protected void notifyValueChangedGUIImpl(final T oldValue, final T newValue)
  {
    super.notifyValueChangedGUIImpl(oldValue, newValue);
    // Only null or EObject values are pushed to children; a null value clears the composite model
    // of every child binder reached.
    if((newValue == null) || (newValue instanceof EObject))
    {
      setChildCompositeModel(getControl(), (EObject) newValue);
    }

  }

  /*
   * ***********************************************************************************************
   * Public methods related to model setting
   * 
   * setModel : When root composite is not controlled by binding, children composites could be tied
   * to anything by setModel().
   * 
   * unsetModel : Root composite not controlled by binding regain control over model by using this
   * method
   * 
   * setCompositeModel : Is called automatically when root composite value is changed (to model of
   * the new root). Exception being when model has been explicitly setted up by developer at which
   * point unsetModel() is required to cancel explicit model.
   ************************************************************************************************/

  @Override
  public void setModel(final Object model)
  {
    if(debugLabel != null)
    {
      System.out.println(new StringBuilder(">>>>>>>>>>> SET MODEL (MAIN) of ").append(debugLabel)
        .toString());
      System.out.println(new StringBuilder("model=").append(model)
        .toString());
    }
    Assert.isTrue(!isDisposed(), "Binder has been disposed");
    // Recording the explicit model, even a null one, makes isModelUnset false, so later
    // setCompositeModel calls only store their value and no longer reach the base binder.
    modelWR = new WeakReference<Object>(model);
    super.setModel(model);
  }

  public void unsetModel()
  {
    if(debugLabel != null)
    {
      System.out.println(new StringBuilder(">>>>>>>>>>> UNSET MODEL of ").append(debugLabel)
        .toString());
    }
    modelWR = null;
    // Falls back to the last composite model; if none has been received yet, or it has been
    // collected, get() yields null and the base binder gets null.
    super.setModel(compositeModelWR.get());
  }

  public boolean isModelUnset()
  {
    if(modelWR == null)
      return true;
    else
      return false;
  }

  protected void setCompositeModel(final Object model)
  {
    if(debugLabel != null)
    {
      System.out.println(new StringBuilder(">>>>>>>>>>> SET COMPOSITE MODEL of ").append(debugLabel)
        .toString());
      System.out.println(new StringBuilder("model=").append(model)
        .toString());
    }
    Assert.isTrue(!isDisposed(), "Binder has been disposed");
    compositeModelWR = new WeakReference<Object>(model);
    // The composite model is always stored, so a later unsetModel can restore it, but it is
    // applied only when no explicit model is set.
    if(isModelUnset())
    {
      super.setModel(compositeModelWR.get());
    }
  }

  public void forceControlChildrenNotification()
  {
    Assert.isTrue(!isDisposed());
    // Lets callers push the current value to child binders on demand, with the same
    // null-or-EObject rule as a value change.
    if((getControl() != null) && ((getEValue() == null) || (getEValue() instanceof EObject)))
    {
      setChildCompositeModel(getControl(), (EObject) getEValue());
    }
  }

  private void setChildCompositeModel(final Control control, final EObject model)
  {
    if(debugLabel != null)
    {
      System.out.println(new StringBuilder(">>>>>>>>>>> SET CHILD MODEL of ").append(debugLabel)
        .toString());
      System.out.println(new StringBuilder("model=").append(model)
        .toString());
      System.out.println(new StringBuilder("control=").append(control)
        .toString());
    }
    Assert.isTrue(!isDisposed());
    if(control instanceof Composite)
    {
      final Composite composite = (Composite) control;
      if(debugLabel != null)
      {
        for(final Control child : composite.getChildren())
        {
          if(child instanceof IBindedControl)
          {
            System.out.println(new StringBuilder("    - ").append(child)
              .append(" is binded to ")
              .append(((IBindedControl<?>) child).getBinder().debugLabel)
              .toString());
          }
          else if(child instanceof Composite)
          {
            System.out.println(new StringBuilder("    - ").append(child)
              .append(" propagate to children control")
              .toString());
          }
        }
      }

      // A child that has its own binder receives the model and the walk stops there; plain
      // composites are descended into, and other controls are skipped.
      for(final Control child : composite.getChildren())
      {
        if(child instanceof IBindedControl)
        {
          ((IBindedControl<?>) child).getBinder().setCompositeModel(model);
        }
        else if(child instanceof Composite)
        {
          setChildCompositeModel(child, model);
        }
      }
    }
  }

  /**
   * Null means no explicit model has been set; see isModelUnset.
   */
  private WeakReference<Object> modelWR = null;

  /**
   * Starts as a reference to null so unsetModel can call get() before any composite model has
   * arrived.
   */
  private WeakReference<Object> compositeModelWR = new WeakReference<Object>(null);

}
