/*
 * Adapter that lets an inception manager build content into a wizard group. Groups and pages it
 * adds go into the wrapped group, a child's ID is its name, and an error message becomes an extra
 * page showing that message. Children must be wizard groups or wizard pages; any other object
 * fails the assertion.
 */
package org.d2002.mytrain.core.emf.ewidget.ewizard;

import org.d2002.mytrain.core.manager.factory.UWLInceptionManager;
import org.d2002.swt.widget.wizard3.AbstractWizardGroup3;
import org.d2002.swt.widget.wizard3.AbstractWizardPage3;
import org.d2002.util.misc.FontHelper;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wb.swt.SWTResourceManager;

public class UWLInceptionManagerWizardGroup extends UWLInceptionManager
{
  public UWLInceptionManagerWizardGroup(final AbstractWizardGroup3 parent)
  {
    this.parent = parent;
  }

  @Override
  public Object[] getChildren()
  {
    // Children are read from the wrapped group, so whatever this adapter adds shows up here.
    return parent.getChildren();
  }

  @Override
  public AbstractWizardGroup3 getParent()
  {
    return parent;
  }

  @Override
  public void addBefore(final Object child, final String nextID)
  {
    // Groups go to addGroup and pages go to addPage on the wrapped group.
    Assert.isTrue((child instanceof AbstractWizardGroup3) || (child instanceof AbstractWizardPage3),
      "Unsupported child type "
        + child);
    if(child instanceof AbstractWizardGroup3)
    {
      parent.addGroup((AbstractWizardGroup3) child);
    }
    else if(child instanceof AbstractWizardPage3)
    {
      parent.addPage((AbstractWizardPage3) child);
    }

  }

  @Override
  public void addAfter(final Object child, final String afterID)
  {
    // Handled the same way as addBefore: the child is added by type to the wrapped group.
    Assert.isTrue((child instanceof AbstractWizardGroup3) || (child instanceof AbstractWizardPage3),
      "Unsupported child type "
        + child);
    if(child instanceof AbstractWizardGroup3)
    {
      parent.addGroup((AbstractWizardGroup3) child);
    }
    else if(child instanceof AbstractWizardPage3)
    {
      parent.addPage((AbstractWizardPage3) child);
    }
  }

  @Override
  public String getChildID(final Object child)
  {
    Assert.isTrue((child instanceof AbstractWizardGroup3) || (child instanceof AbstractWizardPage3),
      "Unsupported child type "
        + child);
    // Groups and pages are both identified by getName(); because Assert throws for any other type,
    // the null branch is not reached.
    if(child instanceof AbstractWizardGroup3)
    {
      return ((AbstractWizardGroup3) child).getName();
    }
    else if(child instanceof AbstractWizardPage3)
    {
      return ((AbstractWizardPage3) child).getName();
    }
    else
    {
      return null;
    }
  }

  private void setChildID(final String ID, final Object child)
  {
    throw new UnsupportedOperationException();
  }

  /**
   * Add an error control for this parent
   */
  @Override
  public void addErrorMessage(final String message, final Exception exception)
  {
    // Errors are reported as an extra page appended to the wrapped group.
    parent.addPage(new ErrorPage(message, exception));
  }

  /**
   * Page displaying an exception with a short message
   */

  static class ErrorPage extends AbstractWizardPage3<AbstractWizardGroup3<?>>
  {
    private String message;
    private Exception exception;
    private Composite composite;
    private Label lblMessage;

    public ErrorPage(final String message, final Exception exception)
    {
      // The page name is the class name, so every error page carries the same name.
      super(ErrorPage.class.getName());
      this.message = message;
      this.exception = exception;
    }

    @Override
    public void createControl(final Composite parent)
    {
      // The parent gets a one-column grid so the message composite can be centred in both
      // directions and take up the free space.
      parent.setLayout(new GridLayout(1, false));

      composite = new Composite(parent, SWT.NONE);
      setControl(composite);
      composite.setLayout(new GridLayout(1, false));
      composite.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true, 1, 1));

      lblMessage = new Label(composite, SWT.WRAP);
      lblMessage.setText(message);
      lblMessage.setForeground(SWTResourceManager.getColor(SWT.COLOR_RED));
      // The message wraps and is drawn in red, bold italic, at size 20.
      FontHelper.modifyFont(lblMessage, SWT.BOLD | SWT.ITALIC, 20, null, null);

    }

  }

  private AbstractWizardGroup3 parent;

}
