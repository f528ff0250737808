/*
 * A composite that fills itself with controls built for a UWL location and an EObject, stacked
 * vertically with 5 px spacing and styled by its own FormToolkit, which it disposes when it is
 * disposed. Under RAP, contribute asks FactoryManager to build the controls through a
 * UWLInceptionManagerComposite on this composite. Elsewhere it only adds green labels showing the
 * location. Exceptions raised while contributing are logged, not thrown.
 */
package org.d2002.mytrain.core.manager.factory;

import org.d2002.crossplatform.CrossPlatformHelper;
import org.d2002.swt.util.SWTHelper;
import org.d2002.util.rap.Activator;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.wb.swt.SWTResourceManager;

public class UWLRendererComposite extends Composite {
  private final FormToolkit toolkit;
  
  private UWL location;
  
  public UWLRendererComposite(Composite parent, int style) {
   // Without a location, only contribute(UWL, EObject) can be used; contribute(EObject) asserts
   // that a location is set.
   this(parent, style, null);
  }
  
  public UWLRendererComposite(Composite  parent, int style, UWL location) {
    super(parent, style);
    this.toolkit = new FormToolkit(parent.getDisplay());  
    this.location = location;
    addDisposeListener(new DisposeListener() {
      public void widgetDisposed(DisposeEvent e) {
        toolkit.dispose();
      }
    });    
    toolkit.adapt(this);
    FillLayout fl_cmpDashBoard = new FillLayout();
    fl_cmpDashBoard.type = SWT.VERTICAL;
    fl_cmpDashBoard.spacing = 5;
    fl_cmpDashBoard.marginHeight = 0;
    fl_cmpDashBoard.marginWidth = 0;
    setLayout(fl_cmpDashBoard);    
    if (!CrossPlatformHelper.isRAP()) {
      // Without a location, the label shows the class name.
      this.buildNotInRAP(location != null ? location.toString() : "UWLRendererComposite");
    }
     
  }
  
  public void uncontribute() {
    // Disposes every child and lays out again, so the composite can be contributed to afresh.
    SWTHelper.disposeAllChildren(this);
    layout();
    update();
  }
  
  public void contribute(final EObject eObject) {
    Assert.isNotNull(location);
    this.contribute(location, eObject);
  }
  
  public void contribute(final UWL location, final EObject eObject) {
    try {
      if (CrossPlatformHelper.isRAP()) {
        Object[] objects = FactoryManager.getInstance().createSWTControl(location, eObject, new UWLInceptionManagerComposite(this)).toArray();
        for (Object child : objects) {
          if (child instanceof Composite) {
            // A Composite is adapted without the border and tracking flags that are passed for
            // plain controls.
            toolkit.adapt((Composite) child);
          }
          else if (child instanceof Control) {
            toolkit.adapt((Control) child, true, true);
          }
          else {
            Activator.logger.error("Unsupported child type %", child);
          }
        }
      }
      else {
        // Each call appends another label; labels from earlier calls stay in place.
        this.buildNotInRAP(location.toString());
      }
      // Every direct child is adapted, including those from the factory and the labels from
      // buildNotInRAP.
      for (Control c : this.getChildren()) {
        toolkit.adapt(c, true, true);
      }
      // Layout and update make the new children appear at once.
      layout();
      update();
    }
    catch (Exception e) {
      // A failure part-way leaves any children already added in place.
      Activator.logger.error(e);
    }
  }

  private void buildNotInRAP(String txt) {
    this.setBackgroundMode(SWT.INHERIT_NONE);
    this.setBackground(SWTResourceManager.getColor(SWT.COLOR_GREEN));
    Label lbl = new Label(this, 0);
    lbl.setText(txt);
    lbl.setBackground(SWTResourceManager.getColor(SWT.COLOR_GREEN));
  }
}
