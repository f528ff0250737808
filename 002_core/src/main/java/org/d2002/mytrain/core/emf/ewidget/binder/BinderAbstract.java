package org.d2002.mytrain.core.emf.ewidget.binder;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.widgets.Display;

/**
 * Binder holding a model, the binding chain computing the value from that model, and the
 * listeners told of changes.
 * 
 * Listeners are called on the UI thread of the display the binder was created on: a change made
 * from another thread (an EMF notification from a device thread, say) reaches them later through
 * that display.
 */
public abstract class BinderAbstract<T> implements IBinder<T>
{
  /*
   * ***********************************************************************************************
   * Members
   ************************************************************************************************/
  /**
   * True while setEValue writes the model: the change then reaches the listeners only, the
   * widget being refreshed by setEValue itself if asked.
   */
  protected boolean isSettingValue = false;

  /**
   * When not null, the binder traces what it does under this label.
   */
  protected String debugLabel = null;

  private Object model;

  private T value;

  private BindingAbstract binding;

  private final List<IBinderListener<T>> listeners = new CopyOnWriteArrayList<IBinderListener<T>>();

  private final Display display = Display.getCurrent();

  private boolean disposed = false;

  private boolean notifying = false;

  /*
   * ***********************************************************************************************
   * Public methods
   ************************************************************************************************/
  public boolean isSettingValue()
  {
    return isSettingValue;
  }

  public Object getModel()
  {
    return model;
  }

  /**
   * Sets the model and computes the value again through the binding.
   */
  public void setModel(final Object model)
  {
    Assert.isTrue(!isDisposed(), "Binder has been disposed");
    final Object oldModel = this.model;
    this.model = model;
    if(oldModel != model)
    {
      fireModelChanged(oldModel, model);
    }
    if(binding != null)
    {
      binding.setModel(model);
    }
  }

  public T getEValue()
  {
    return value;
  }

  public abstract void setEValue(T value, boolean notifyWidget);

  public BindingAbstract getBinding()
  {
    return binding;
  }

  /**
   * Replaces the binding; the value is computed at once from the current model.
   */
  public void setBinding(final BindingAbstract binding)
  {
    Assert.isTrue(!isDisposed(), "Binder has been disposed");
    if(this.binding != null)
    {
      this.binding.dispose();
    }
    this.binding = binding;
    binding.setBinder(this);
    binding.setModel(model);
  }

  /**
   * Notifies the listeners and the widget even though the value did not change.
   */
  public void forceNotification()
  {
    Assert.isTrue(!isDisposed(), "Binder has been disposed");
    notifyValueChangedImpl(value, value);
  }

  public void addListener(final IBinderListener<T> listener)
  {
    listeners.add(listener);
  }

  public void removeListener(final IBinderListener<T> listener)
  {
    listeners.remove(listener);
  }

  public boolean isNotifing()
  {
    return notifying;
  }

  /**
   * Stops following the model and tells the listeners; later changes are ignored.
   */
  public void dispose()
  {
    if(disposed)
    {
      return;
    }
    if(binding != null)
    {
      binding.dispose();
    }
    for(final IBinderListener<T> listener : listeners)
    {
      listener.notifyDisposed(this);
    }
    listeners.clear();
    disposed = true;
  }

  public boolean isDisposed()
  {
    return disposed;
  }

  /*
   * ***********************************************************************************************
   * Notifications
   ************************************************************************************************/
  /**
   * Called by the binding with the value computed from the model.
   */
  @SuppressWarnings("unchecked")
  void bindingValueChanged(final Object newValue)
  {
    if(disposed)
    {
      return;
    }
    final T oldValue = value;
    value = (T) newValue;
    if(Objects.equals(oldValue, newValue))
    {
      return;
    }
    if(debugLabel != null)
    {
      System.out.println(new StringBuilder(">>>>>>>>>>> VALUE CHANGED of ").append(debugLabel)
        .toString());
      System.out.println(new StringBuilder("oldValue=").append(oldValue)
        .append(" newValue=")
        .append(newValue)
        .toString());
    }
    if(isSettingValue)
    {
      fireValueChanged(oldValue, value);
    }
    else
    {
      notifyValueChangedImpl(oldValue, value);
    }
  }

  protected void notifyValueChangedImpl(final T oldValue, final T newValue)
  {
    notifying = true;
    try
    {
      notifyValueChanged(oldValue, newValue);
      fireValueChanged(oldValue, newValue);
    }
    finally
    {
      notifying = false;
    }
  }

  /**
   * The value changed (or a notification is forced).
   */
  protected abstract void notifyValueChanged(T oldValue, T newValue);

  private void fireValueChanged(final T oldValue, final T newValue)
  {
    dispatch(new Runnable()
    {
      @Override
      public void run()
      {
        for(final IBinderListener<T> listener : listeners)
        {
          listener.notifyValueChanged(BinderAbstract.this, oldValue, newValue);
        }
      }
    });
  }

  private void fireModelChanged(final Object oldModel, final Object newModel)
  {
    dispatch(new Runnable()
    {
      @Override
      public void run()
      {
        for(final IBinderListener<T> listener : listeners)
        {
          listener.notifyModelChanged(BinderAbstract.this, oldModel, newModel);
        }
      }
    });
  }

  /**
   * Runs at once on the binder's UI thread (or when the binder has no display), otherwise later
   * on that thread unless the binder is disposed by then.
   */
  private void dispatch(final Runnable runnable)
  {
    if((display == null) || (Display.getCurrent() == display))
    {
      runnable.run();
    }
    else if(!display.isDisposed())
    {
      display.asyncExec(new Runnable()
      {
        @Override
        public void run()
        {
          if(!disposed)
          {
            runnable.run();
          }
        }
      });
    }
  }
}
