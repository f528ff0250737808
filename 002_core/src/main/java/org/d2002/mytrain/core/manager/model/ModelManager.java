/*
 * Holds one process-wide EMF editing setup for the model layer: a composed adapter factory, a
 * command stack, an editing domain, a resource manager and the database folder obtained from the
 * hardware platform manager. createInstance must run before getInstance. The constructor stores
 * itself in the static field, builds the editing domain, and only then creates and initializes the
 * resource manager, so the domain already exists at that point. When the platform enters its
 * shutting-down state, a registered runnable saves through the resource manager. Label providers
 * and property sheet pages are built from the same adapter factory.
 */
package org.d2002.mytrain.core.manager.model;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.d2002.mytrain.core.Activator;
import org.d2002.mytrain.core.emf.propertyview.CustomizableAdapterFactoryContentProvider;
import org.d2002.mytrain.core.emf.propertyview.DatePropertyCellEditor;
import org.d2002.mytrain.core.emf.propertyview.ImagePropertyCellEditor;
import org.d2002.mytrain.core.manager.platform.EHWPlatformLifeCyleState;
import org.d2002.mytrain.core.manager.platform.HWPlatformManager;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.ecore.plugin.RegistryReader;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.EMFEditPlugin;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.emf.edit.ui.view.ExtendedPropertySheetPage;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.ui.IActionBars;

public class ModelManager {

	private static ModelManager instance = null;

	/**
	 * Creates the instance and Launches initialization and start tasks and
	 * register exit handler.
	 */
	public static void createInstance() {
		// A second call keeps the existing instance. It only prints the banner and a stack trace
		// showing the caller, and nothing is thrown.
		if (instance == null) {
			// The result of new is not kept because the constructor assigns the static field
			// itself. That is why instance is already set when the shutdown runnable below reads
			// it.
			new ModelManager();// FIXME : Not sur this is needed , better to
								// avoid "this" in constructor
			HWPlatformManager.addRunnableOnLifeCycleChange2(EHWPlatformLifeCyleState.SHUTINGDOWN, 10, new Runnable() {
				@Override
				public void run() {
					instance.getResourceManager().save(new NullProgressMonitor(), false, true);
				}
			});
		} else {
			System.out.flush();
			System.err.flush();
			System.out.println("*************************************************************");
			System.out.println("*                                                           *");
			System.out.println("*           CRITICAL ERROR SERVER STOPPED !                 *");
			System.out.println("*                                                           *");
			System.out.println("*************************************************************");
			System.out.println("MODEL MANAGER creation requested twice"); //$NON-NLS-1$
			new Exception("MODEL MANAGER created in").printStackTrace(); //$NON-NLS-1$
		}
	}

	/**
	 * Return the ModelManager instance
	 * 
	 * @return the ModelManager instance
	 */
	public static ModelManager getInstance() {
		// If this is called before createInstance, the banner and stack trace are printed but null
		// is still returned, so callers get null rather than an exception.
		if (instance == null) {
			System.out.flush();
			System.err.flush();
			System.out.println("*************************************************************");
			System.out.println("*                                                           *");
			System.out.println("*           CRITICAL ERROR SERVER STOPPED !                 *");
			System.out.println("*                                                           *");
			System.out.println("*************************************************************");
			System.out.println("MODEL MANAGER not yet created"); //$NON-NLS-1$
			new Exception("MODEL MANAGER requested in").printStackTrace(); //$NON-NLS-1$
		}
		return instance;
	}

	/**
	 * The EMF editing domain. Single one created by run
	 */
	private AdapterFactoryEditingDomain editingDomain = null;

	private ComposedAdapterFactory adapterFactory;

	private CommandStack commandStack;

	private File databasePath = null;

	/**
	 * Creates the instance, initializes EMF and the resource manager
	 */
	ModelManager() {
		// Assigned before any other step, so getInstance returns this object even while the rest
		// of construction runs.
		instance = this;
		databasePath = HWPlatformManager.getInstance().getDataBasePath();
		System.out.println("Database path:["+databasePath.getAbsolutePath()+"]");
		// mkdirs also creates missing parent folders. Its boolean result is ignored, so an
		// existing folder and a failed creation both pass silently.
		databasePath.mkdirs();
		// The editing domain must exist before the resource manager is created and initialized on
		// the next lines.
		createEditingDomain();
		resourceManager = new ResourceManager();
		resourceManager.initialize();
	}

	private ResourceManager resourceManager = null;

	public  ResourceManager getResourceManager(){
		return resourceManager;
	}
	
	public  File getDatabasePath() {
		return databasePath;
	}

	/**
	 * Creates the EMF editing domain.
	 */
	private void createEditingDomain() {
		long startTS = System.currentTimeMillis();
		System.out.println(">>>>>>>>>>> CREATE EDITING DOMAIN <<<<<<<<<<");
		ComposedAdapterFactory.Descriptor.Registry registry = EMFEditPlugin.getComposedAdapterFactoryDescriptorRegistry();
		// The registry is read as a map whose values are treated as plugin class descriptors.
		HashMap regmap = (HashMap) registry;
		/*
		 * Force creation of every registered adapter factory
		 */
		for (Object object : regmap.values()) {
			RegistryReader.PluginClassDescriptor pcd = (RegistryReader.PluginClassDescriptor) object;
			// The returned factory is discarded. The call only makes each registered factory get
			// instantiated now, before first use.
			pcd.createInstance();
		}
		adapterFactory = new ComposedAdapterFactory(registry);
		// The resource and reflective factories are added after the registry-based delegates. The
		// reflective one serves objects for which no generated item provider exists.
		adapterFactory.addAdapterFactory(new ResourceItemProviderAdapterFactory());
		adapterFactory.addAdapterFactory(new ReflectiveItemProviderAdapterFactory());
		commandStack = new BasicCommandStack();
		// A non-null, initially empty map lets the editing domain cache the read-only status of
		// each resource the first time it is checked.
		HashMap<Resource, Boolean> map = new HashMap<Resource, Boolean>();

		editingDomain = new AdapterFactoryEditingDomain(adapterFactory, commandStack, map);
		// Load model features not defined in observed metamodels
		editingDomain.getResourceSet().getLoadOptions().put("RECORD_UNKNOWN_FEATURE", Boolean.TRUE);
		// The logged value is the elapsed time in milliseconds: for example, a start at 1000 and
		// an end at 1250 logs "Editing domain created in 250 ms".
		Activator.logger.ok(("Editing domain created in " + (System.currentTimeMillis() - startTS)) + " ms");
	}

	public AdapterFactoryEditingDomain getEditingDomain() {
		return editingDomain;
	}

	public ComposedAdapterFactory getAdapterFactory() {
		return adapterFactory;
	}

	private ILabelProvider labelProvider;

	public ILabelProvider getLabelProvider() {
		// Created lazily on the first call and reused afterwards, from the adapter factory that
		// this instance built.
		if (labelProvider == null) {
			labelProvider = new AdapterFactoryLabelProvider(getInstance().getAdapterFactory());
		}
		return labelProvider;
	}

	/**
	 * Returns EMF PropertySheetPage
	 * 
	 * @return EMF PropertySheetPage
	 */
	public ExtendedPropertySheetPage createPropertySheetPage() {
		// Each call returns a new page. Overriding setSelectionToViewer with an empty body stops
		// the sheet from pushing selections back to any viewer.
		ExtendedPropertySheetPage propertySheetPage = new ExtendedPropertySheetPage(editingDomain) {
			public void setSelectionToViewer(List<?> selection) {
				// Do nothing
			}

			@Override
			public void setActionBars(IActionBars actionBars) {
				super.setActionBars(actionBars);
			}
		};
		CustomizableAdapterFactoryContentProvider provider = new CustomizableAdapterFactoryContentProvider(adapterFactory);
		// Custom cell editors for image and date properties are registered on the provider before
		// it is attached to the page.
		provider.addCustomizedPropertyCellEditor(new ImagePropertyCellEditor());
		provider.addCustomizedPropertyCellEditor(new DatePropertyCellEditor());
		propertySheetPage.setPropertySourceProvider(provider);
		return propertySheetPage;
	}
}
