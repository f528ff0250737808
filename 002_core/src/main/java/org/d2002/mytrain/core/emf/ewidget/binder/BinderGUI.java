/*
 * Base binder tied to one SWT control: it holds the control reference, starts a server push
 * session for it under RAP, and disposes itself when the control is disposed. Value changes are
 * forwarded to the control by scheduling notifyValueChangedGUIImpl on the GUI thread. A
 * lock-guarded counter keeps isNotifing true until every scheduled update has run.
 */
package org.d2002.mytrain.core.emf.ewidget.binder;

import org.d2002.crossplatform.CrossPlatformHelper;
import org.d2002.mytrain.core.Activator;
import org.d2002.swt.util.SWTHelper;
import org.eclipse.core.runtime.Assert;
import org.eclipse.rap.rwt.service.ServerPushSession;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Control;

public abstract class BinderGUI<T> extends BinderAbstract<T>
{
  public BinderGUI(final Control control)
  {
    setControl(control);
  }

  public BinderGUI()
  {
  }

  public void setControl(final Control control)
  {
    // A binder takes its control only once; a second setControl call or a null control fails the
    // assertion.
    Assert.isTrue(this.control == null, "Control already defined");
    Assert.isTrue(control != null, "Invalid Control parameter");
    this.control = control;
    if(CrossPlatformHelper.isRAP())
    {
      // Under RAP the push session lets updates scheduled from other threads reach the client; it
      // is stopped again when the control is disposed.
      pushSession = new ServerPushSession();
      pushSession.start();
    }
    control.addDisposeListener(new DisposeListener()
    {
      @Override
      public void widgetDisposed(final DisposeEvent event)
      {
        // Disposing the control disposes this binder too, after stopping the push session and
        // clearing the control reference.
        if(CrossPlatformHelper.isRAP())
        {
          pushSession.stop();
        }
        BinderGUI.this.control = null;
        BinderGUI.this.dispose();
      }
    });
  }

  public Control getControl()
  {
    Assert.isTrue(!isDisposed());
    return control;
  }

  /**
   * True while at least one scheduled GUI update has not yet finished; guarded by pendingGUILock.
   */
  private boolean isNotifying2 = false;

  private int pendingGUINotifications = 0;

  private final Object pendingGUILock = new Object();

  @Override
  public boolean isNotifing()
  {
    // Reports notifying only when the base binder does and a GUI update is still pending.
    if((super.isNotifing()) && (isNotifying2))
      return true;
    else
      return false;
  }

  /***********************************************************************************************
   *************************************** Widget notification *************************************
   ***********************************************************************************************/
  /**
   * Notify the control that value has changed
   * 
   * @param newValue
   */
  protected abstract void notifyValueChangedGUI(T newValue);

  /**
   * Shared by every binder of this class; it numbers requests so that the trigger and GUI log
   * lines of one update can be matched.
   */
  private static int counter = 1;

  protected void notifyValueChangedGUIImpl(final T oldValue, final T newValue)
  {
    notifyValueChangedGUI(newValue);
  }

  /**
   * Left empty: changes reach the control only through the update scheduled in
   * notifyValueChangedImpl.
   */
  @Override
  protected void notifyValueChanged(final T oldValue, final T newValue)
  {
  }

  @Override
  protected void notifyValueChangedImpl(final T oldValue, final T newValue)
  {
    super.notifyValueChangedImpl(oldValue, newValue);

    if(getControl() == null)
    {
      // Silence notification can happen if a value is set before the GUI
      System.out.println(new StringBuilder("Notification skipped as control not ready old=").append(oldValue)
        .append(" new=")
        .append(newValue)
        .toString());
      return;
    }

    Assert.isTrue(!isDisposed());
    // Set before the update is scheduled and cleared after the last pending one runs, even when
    // it throws, so isNotifing covers the pending period.
    synchronized(pendingGUILock)
    {
      pendingGUINotifications++;
      isNotifying2 = true;
    }
    final int id = counter++;
    if(debugLabel != null)
    {
      System.out.println(new StringBuilder(">>>>>>>>>>> TIGGER GUI Notification of ").append(debugLabel)
        .toString());
      System.out.println(new StringBuilder("request=").append(id)
        .toString());
      System.out.println(new StringBuilder("oldValue=").append(oldValue)
        .toString());
      System.out.println(new StringBuilder("newValue=").append(newValue)
        .toString());
    }

    SWTHelper.runInsideGUI(getControl(), new Runnable()
    {
      @Override
      public void run()
      {
        try
        {
          if(debugLabel != null)
          {
            System.out.println(new StringBuilder(">>>>>>>>>>> GUI Notification of ").append(debugLabel)
              .toString());
            System.out.println(new StringBuilder("request=").append(id)
              .toString());
            System.out.println(new StringBuilder("oldValue=").append(oldValue)
              .toString());
            System.out.println(new StringBuilder("newValue=").append(newValue)
              .toString());
          }
          notifyValueChangedGUIImpl(oldValue, newValue);
        }
        catch(final SWTException e)
        {
          Activator.logger.error(e);
        }
        catch(final Exception e)
        {
          Activator.logger.error(e);
        }
        synchronized(pendingGUILock)
        {
          // For two updates queued back to back, the count goes to 2, then to 1 with the flag
          // still set, then to 0, when the flag is cleared.
          if(--pendingGUINotifications == 0)
            isNotifying2 = false;
        }
      }
    });
  }

  /***********************************************************************************************
   * Members
   ***********************************************************************************************/
  private Control control;

  private ServerPushSession pushSession;

}
