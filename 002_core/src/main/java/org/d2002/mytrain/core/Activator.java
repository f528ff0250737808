/*
 * Activator for the core plugin: `start` records the shared instance, then creates the factory,
 * hardware-platform and model managers in that order, and finally tells the platform manager the
 * core is ready. Any `Throwable` from that sequence is caught and reported only on the console, so
 * `start` itself returns normally. In that case managers created after the failing step do not
 * exist. `stop` clears the shared instance before delegating to the superclass. The class also
 * holds shared constants: UI locations tied to the explorer view class, role names, the plugin id,
 * the core alarm category and the logger.
 */
package org.d2002.mytrain.core;

import org.d2002.mytrain.core.alarm.AlarmCategoryDefinition;
import org.d2002.mytrain.core.emf.MyTrainEMFPlugin;
import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.mytrain.core.manager.factory.UWL;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.manager.platform.HWPlatformManager;
import org.d2002.mytrain.core.views.MyTrainEMFObjectContainerExplorerView;
import org.d2002.util.misc.Logger;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.wb.swt.ResourceManager;
import org.osgi.framework.BundleContext;

/**
 * Global plugin activator
 */
public class Activator extends MyTrainEMFPlugin
{
    /**
     * All five locations use the same view class and are told apart by type and name; the three
     * `MENU` entries differ only by name.
     */
    public static final UWL UWL_BROWSER_CONTEXTMENU = new UWL(MyTrainEMFObjectContainerExplorerView.class, UWL.UWLType.MENU, "context");
    public static final UWL UWL_BROWSER_PULLDOWNMENU = new UWL(MyTrainEMFObjectContainerExplorerView.class, UWL.UWLType.MENU, "pulldown");
    public static final UWL UWL_EDITORMENU = new UWL(MyTrainEMFObjectContainerExplorerView.class, UWL.UWLType.MENU, "editor");
    public static final UWL UWL_EDITORTOOLBAR = new UWL(MyTrainEMFObjectContainerExplorerView.class, UWL.UWLType.TOOLBAR, "editor");
    public static final UWL UWL_WIZARD = new UWL(MyTrainEMFObjectContainerExplorerView.class, UWL.UWLType.WIZARD, "wizard");

    public static final String ROLE_USER = "mytrain-user";
    public static final String ROLE_ADMIN = "mytrain-admin";
    public static final String PLUGIN_ID = "org.d2002.mytrain.core";

    /**
     * The plugin id is written out again as a literal here; it has the same value as `PLUGIN_ID`.
     */
    public static final AlarmCategoryDefinition ALARM_CATEGORY = new AlarmCategoryDefinition(PLUGIN_ID, "MyTrain Core", ResourceManager.getPluginImageURL("org.d2002.mytrain.core", "icons/alarm32.png"));

    /**
     * Set in `start` and cleared in `stop`, so `getDefault` returns null before start and after
     * stop.
     */
    private static Activator plugin;

    public static final Logger logger = Logger.getInstance("org.d2002.mytrain.core");
    
    /**
     * @see org.eclipse.core.runtime.Plugin#start(BundleContext)
     */
    @Override
    public void start(BundleContext context) throws Exception
    {
        super.start(context);
        // Assigned before the managers are created, so code they run can already reach the plugin
        // through `getDefault`.
        plugin = this;
        try
        {
            System.out.println("START FactoryManager");
            // If one of these calls throws, the later `createInstance` calls and the ready
            // notification are skipped and control jumps to the catch block.
            FactoryManager.createInstance();
            System.out.println("START HWPlatformManager");
            HWPlatformManager.createInstance();
            System.out.println("START ModelManager");
            ModelManager.createInstance();
            System.out.println("START Notify");
            HWPlatformManager.getInstance().notifyPlatformCoreReady();
            System.out.println("START DONE");
        }
        catch (Throwable e)
        {
            // The `Throwable` is not rethrown, so the framework treats the bundle as started even
            // when manager creation failed.
            System.out.println("*************************************************************");
            System.out.println("*                                                           *");
            System.out.println("*           CRITICAL EXCEPTION SERVER STOPPED !             *");
            System.out.println("*                                                           *");
            System.out.println("*************************************************************");
            // Both streams are flushed before `printStackTrace` writes to `System.err`, so the
            // banner comes out ahead of the stack trace.
            System.out.flush();
            System.err.flush();
            e.printStackTrace();
        }
    }

    /**
     * @see org.eclipse.core.runtime.Plugin#stop(BundleContext)
     */
    @Override
    public void stop(BundleContext context) throws Exception
    {
        // Cleared before `super.stop`, so callers of `getDefault` during shutdown already get
        // null.
        plugin = null;
        super.stop(context);
    }

    /**
     * Returns the shared instance
     * 
     * @return the shared instance
     */
    public static Activator getDefault()
    {
        return plugin;
    }

    /**
     * Returns an image descriptor for a given pathRelative to
     * <code>org.d2002.mytrain.core</code>
     * 
     * @param path
     * @return le descriptor d'image on null
     */
    public static ImageDescriptor getImageDescriptor(String path)
    {
        return AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, path);
    }
}
