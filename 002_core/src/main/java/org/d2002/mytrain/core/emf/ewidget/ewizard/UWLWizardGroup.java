/*
 * Wizard group named after a UWL; its constructor asks FactoryManager to build the UWL's content,
 * passing an adapter that adds the created pages and groups to this group.
 */
package org.d2002.mytrain.core.emf.ewidget.ewizard;

import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.mytrain.core.manager.factory.UWL;
import org.d2002.swt.widget.wizard3.AbstractWizardGroup3;

public class UWLWizardGroup<G extends AbstractWizardGroup3<?>> extends AbstractWizardGroup3<G>
{
  public UWLWizardGroup(final UWL uwl)
  {
    super(uwl.toString());
    FactoryManager.getInstance()
      .createSWTControl(uwl, null, new UWLInceptionManagerWizardGroup(this));
  }
}
