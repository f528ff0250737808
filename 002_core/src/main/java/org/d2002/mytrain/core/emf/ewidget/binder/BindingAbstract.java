package org.d2002.mytrain.core.emf.ewidget.binder;

/**
 * One step of a binding chain. Each step computes its value from its model, the value of the
 * previous step (the model of the binder for the first step); the value of the last step is the
 * value of the binder.
 * 
 * A step listening to its model does it in hook/unhook, and calls refresh when the value it
 * computes may have changed: the following steps and then the binder are updated.
 */
public abstract class BindingAbstract
{
  /*
   * ***********************************************************************************************
   * Members
   ************************************************************************************************/
  private BindingAbstract next;

  private BinderAbstract<?> binder;

  private Object model;

  /*
   * ***********************************************************************************************
   * Public methods
   ************************************************************************************************/
  /**
   * Appends a binding at the end of this chain.
   * 
   * @return the head of the chain (this)
   */
  public BindingAbstract link(final BindingAbstract binding)
  {
    getLast().next = binding;
    return this;
  }

  public BindingAbstract getLast()
  {
    BindingAbstract last = this;
    while(last.next != null)
    {
      last = last.next;
    }
    return last;
  }

  /**
   * The model of this step: the value of the previous step, or the model of the binder for the
   * first one.
   */
  public Object getModel()
  {
    return model;
  }

  /*
   * ***********************************************************************************************
   * Methods for the steps
   ************************************************************************************************/
  /**
   * Value of this step for a model, which is never null (a null model gives a null value).
   */
  protected abstract Object computeValue(Object model);

  /**
   * Starts listening to a new model of this step.
   */
  protected void hook(final Object model)
  {
  }

  /**
   * Stops listening to a model this step no longer has.
   */
  protected void unhook(final Object model)
  {
  }

  /**
   * Computes the value again and hands it down the chain, up to the binder.
   */
  protected void refresh()
  {
    final Object value = (model == null) ? null : computeValue(model);
    if(next != null)
    {
      next.setModel(value);
    }
    else if(binder != null)
    {
      binder.bindingValueChanged(value);
    }
  }

  /*
   * ***********************************************************************************************
   * Binder side
   ************************************************************************************************/
  void setBinder(final BinderAbstract<?> binder)
  {
    for(BindingAbstract binding = this; binding != null; binding = binding.next)
    {
      binding.binder = binder;
    }
  }

  void setModel(final Object model)
  {
    if(model != this.model)
    {
      if(this.model != null)
      {
        unhook(this.model);
      }
      this.model = model;
      if(model != null)
      {
        hook(model);
      }
    }
    refresh();
  }

  /**
   * Stops every step listening to its model, and detaches the chain from its binder.
   */
  void dispose()
  {
    for(BindingAbstract binding = this; binding != null; binding = binding.next)
    {
      if(binding.model != null)
      {
        binding.unhook(binding.model);
      }
      binding.model = null;
      binding.binder = null;
    }
  }
}
