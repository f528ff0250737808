package org.d2002.swt.widget.wizard3;

import org.d2002.util.misc.FontHelper;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * This page is added to the wizard so that it is immediately shown when the
 * wizard is opened. The wizard can then be filled by pages.
 * 
 */
public class LoadingPage extends AbstractWizardPage3 <AbstractWizardGroup3<?>>
{

   public static final String ID = LoadingPage.class.getCanonicalName();
   private Label             label;

   public LoadingPage()
   {
      super(ID);
   }

   public void createControl(Composite parent)
   {
      Composite container = new Composite(parent, SWT.NULL);
      setControl(container);
      container.setLayout(new GridLayout(1, false));

      label = new Label(container, SWT.NONE);
      label.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true, 1, 1));
      label.setText("Chargement en cours");
      FontHelper.modifyFont(label, SWT.ITALIC, 20, false, true);

   }

   @Override
   protected void showPage(boolean goNext)
   {
      super.showPage(goNext);
      if (goNext) // au loading page
      {
         this.getWizard().loadPages();
         
      }
   }
   

}
