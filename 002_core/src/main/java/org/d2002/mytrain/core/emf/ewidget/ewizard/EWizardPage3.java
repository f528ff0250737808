package org.d2002.mytrain.core.emf.ewidget.ewizard;

import org.d2002.crossplatform.CrossPlatformHelper;
import org.d2002.mytrain.core.Activator;
import org.d2002.mytrain.core.emf.ewidget.binder.BinderBindedControl;
import org.d2002.mytrain.core.emf.ewidget.binder.BinderBindedControlReference;
import org.d2002.mytrain.core.emf.ewidget.binder.IBindedControl;
import org.d2002.swt.widget.wizard3.AbstractWizardPage3;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * Wizard page integrating with EMF; it requires access to EWizard to find out about the current
 * model
 */
public abstract class EWizardPage3<M extends EObject, G extends EWizardGroup3<M, ?>> extends
    AbstractWizardPage3<G> implements
    IBindedControl<M>
{
  /**
   * Constructor
   */
  public EWizardPage3(final String ID)
  {
    super(ID);
    // Created in the constructor so the binder exists before the wizard pushes a model to this
    // page.
    getBinder();
  }

  /**
   * Create page content without risk of creating incompatible object for RAP
   */
  public abstract void createPageContent(Composite shell);

  /**
   * Final create control handles construction of the page preventing developer from creating SWT
   * object not compatible with RAP
   */
  @Override
  public final void createControl(final Composite parent)
  {
    // Only under RAP is the binder attached to the container and notified. Exceptions there are
    // reported to the user in an error box.
    if(CrossPlatformHelper.isRAP())
    {
      try
      {
        final Composite container = new Composite(parent, SWT.NONE);

        setControl(container);
        getBinder().setControl(getControl()); // Page itself is a composite binded to its model.
        // Page control is then used to hold all other page related
        // control
        createPageContent(container);
        // Must follow createPageContent so that the child binders created there receive the
        // current model.
        getBinder().forceNotification();

      }
      catch(final Exception e)
      {
        Activator.logger.openErrorBox("createControl(" + getName() + ")", e);
      }
    }
    else
    {
      final Composite container = new Composite(parent, SWT.NONE);
      setControl(container);
      createPageContent(container);
    }
  }

  /**
   * Get binder of the page (the root binder of the page controls)
   */
  @Override
  public BinderBindedControl<M> getBinder()
  {
    // Created once, on first use. It has no widget of its own to refresh; the model reaches the
    // child controls through composite model propagation.
    if(binder == null)
    {
      binder = new BinderBindedControlReference<M>()
      {
        @Override
        protected void notifyValueChangedGUI(final M newValue)
        {
        }

      };
    }
    return binder;
  }

  /**
   * Get parent wizard
   */
  @Override
  public EWizard3<M> getWizard()
  {
    return (EWizard3<M>) super.getWizard();
  }

  public M getModel()
  {
    return getWizard().getModel();
  }

  public void setModel(final M model)
  {
    // Delegated to the wizard, so all pages share the same model.
    getWizard().setModel(model);
  }

  private BinderBindedControlReference<M> binder;

}
