package org.d2002.mytrain.core.emf.ewidget.ewizard;

import org.d2002.swt.widget.wizard3.AbstractWizard3;
import org.d2002.util.misc.Classes;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * Wizard integrating with EMF models : by calling setModel(), the model is given to the binders
 * of all loaded wizard pages
 */
public abstract class EWizard3<M extends EObject> extends AbstractWizard3
{
  public M getModel()
  {
    return model;
  }

  public Class getModelClass()
  {
    return modelClass;
  }

  /**
   * The model goes to the binders of EWizardPage3 pages only once pages are loaded; before that,
   * loadPages applies it.
   */
  public void setModel(final M model)
  {
    this.model = model;
    if(isPageLoaded())
    {
      for(final IWizardPage page : getPages())
      {
        if(page instanceof EWizardPage3)
        {
          ((EWizardPage3) page).getBinder()
            .setModel(model);
        }
      }
    }
  }

  @Override
  protected void loadPages()
  {
    super.loadPages();
    // A model set before the pages existed is applied now; a null model is not pushed.
    if(model != null)
    {
      setModel(model);
    }
  }

  private M model;

  /**
   * Resolved from the type argument M of the concrete subclass.
   */
  private Class<M> modelClass = (Class<M>) Classes.getParameterType(this, EWizard3.class, "M");
}
