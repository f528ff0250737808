/*
 * Wizard group for EMF-model wizards: getWizard narrows the parent wizard to EWizard3, and
 * getModel reads the current model from that wizard.
 */
package org.d2002.mytrain.core.emf.ewidget.ewizard;

import org.d2002.swt.widget.wizard3.AbstractWizardGroup3;
import org.eclipse.emf.ecore.EObject;

public abstract class EWizardGroup3<M extends EObject, G extends EWizardGroup3<M, ?>> extends AbstractWizardGroup3<G>
{
  public EWizardGroup3(final String name)
  {
    super(name);
  }

  @Override
  public EWizard3<M> getWizard()
  {
    return (EWizard3<M>) super.getWizard();
  }

  public M getModel()
  {
    return getWizard().getModel();
  }
}
