/*
 * Keeps one registry of factories, loaded from the org.d2002.mytrain.core.factory extension point,
 * and a cache of controllers keyed by model object. createInstance must run once before
 * getInstance; the constructor loads the factories and orders them by bundle. getFactories picks
 * factories by interface and by supported model class, and getController, createSWTControl and the
 * contribute methods all go through it. For contributed items, getController also sets up
 * contributor items and their controllers.
 */
package org.d2002.mytrain.core.manager.factory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.d2002.crossplatform.CrossPlatformHelper;
import org.d2002.mytrain.core.Activator;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.manager.model.contributor.AbstractContributorController;
import org.d2002.mytrain.core.manager.model.contributor.ContributionHelper;
import org.d2002.mytrain.core.manager.model.contributor.IContributionFactory;
import org.d2002.mytrain.core.model.MyTrain.ContributedItem;
import org.d2002.mytrain.core.model.MyTrain.ContributorItem;
import org.d2002.util.misc.MapList;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.BasicEObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;

public class FactoryManager {

	/**
	 * Only the first call builds the manager; a second call prints an error banner and a stack
	 * trace and keeps the existing instance.
	 */
	public static void createInstance() {
		if (instance == null) {
			new FactoryManager();
		} else {
			System.out.flush();
			System.err.flush();
			System.out.println("*************************************************************");
			System.out.println("*                                                           *");
			System.out.println("*           CRITICAL ERROR SERVER STOPPED !                 *");
			System.out.println("*                                                           *");
			System.out.println("*************************************************************");
			System.out.println("FACTORY MANAGER creation requested twice");
			new Exception("FACTORY MANAGER created in").printStackTrace();
		}
	}

	public static FactoryManager getInstance() {
		// Before createInstance has run, this prints the banner and a stack trace and then returns
		// null.
		if (instance == null) {
			System.out.flush();
			System.err.flush();
			System.out.println("*************************************************************");
			System.out.println("*                                                           *");
			System.out.println("*           CRITICAL ERROR SERVER STOPPED !                 *");
			System.out.println("*                                                           *");
			System.out.println("*************************************************************");
			System.out.println("FACTORY MANAGER not yet created");
			new Exception("FACTORY MANAGER requested in").printStackTrace();
		}
		return instance;
	}

	private static FactoryManager instance;

	// factory ordered by bundle
	private List<IFactory> factoryList;
	// MVC controllers
	private Map<EObject, Object> mvcMap;

	// Private constructor
	private FactoryManager() {
		// Set before loading, so factory code that calls getInstance while being built finds this
		// manager.
		instance = this;

		Activator.logger.debug(0, ">>>>>>>>>>> LOADING FACTORIES <<<<<<<<<<", new Object[0]);

		factoryList = new ArrayList<IFactory>();
		MapList<String, IFactory> factoryMap = new MapList<String, IFactory>();

		IConfigurationElement[] configuration = Platform.getExtensionRegistry()
				.getConfigurationElementsFor("org.d2002.mytrain.core.factory"); //$NON-NLS-1$
		for (IConfigurationElement configElement : configuration) {
			try {
				// A factory whose class cannot be built is logged and skipped, and the others
				// still load.
				IFactory factory = (IFactory) configElement.createExecutableExtension("factory");
				factoryMap.put2(configElement.getNamespaceIdentifier(), factory);
			} catch (Exception e) {
				Activator.logger.error("Unable to build MVC factory", e);
			}
		}

		System.out.println("SORTING FACTORIES");
		// The walk starts at the core bundle; factories from bundles the walk never reaches are
		// not added to the list.
		sortFactoryList(factoryMap, Platform.getBundle("org.d2002.mytrain.core"));
		for (IFactory factory : factoryList) {
			Activator.logger.debug(0, "    - " + factory.getClass().getCanonicalName(), new Object[0]);
		}

		mvcMap = new HashMap<EObject, Object>();
	}

	private void sortFactoryList(MapList<String, IFactory> factoryMap, org.osgi.framework.Bundle bundle) {
		if (bundle == null) {
			return;
		}
		// removeAll then addAll moves a bundle's factories to the end each time that bundle is
		// reached. Example: core holds [A] and a bundle returned for core holds [B], which gives
		// [A, B].
		if (factoryMap.containsKey(bundle.getSymbolicName())) {
			factoryList.removeAll(factoryMap.get(bundle.getSymbolicName()));
			factoryList.addAll(factoryMap.get(bundle.getSymbolicName()));
		}
		for (org.osgi.framework.Bundle p : CrossPlatformHelper.getProvidedBundle(bundle)) {
			sortFactoryList(factoryMap, p);
		}
	}

	public IFactory[] getFactories() {
		// Returns a new array, so callers cannot reorder the manager's list.
		return factoryList.toArray(new IFactory[0]);
	}

	@SuppressWarnings("unchecked")
	public <I extends IFactory> List<I> getFactoriesByFactoryInterface(Class<I> factoryInterface) {
		List<I> factoryList = new ArrayList<I>();
		for (IFactory factory : this.factoryList) {
			if (factoryInterface.isInstance(factory)) {
				factoryList.add((I) factory);
			}
		}
		return factoryList;
	}

	@SuppressWarnings("unchecked")
	public static <I extends IFactory> List<I> getFactoriesByFactoryInterfaceStatic(Class<I> factoryInterface) {
		List<I> factoryList = new ArrayList<I>();
		IConfigurationElement[] configuration = Platform.getExtensionRegistry()
				.getConfigurationElementsFor("org.d2002.mytrain.core.factory"); //$NON-NLS-1$
		for (IConfigurationElement configElement : configuration) {
			try {
				IFactory factory = (IFactory) configElement.createExecutableExtension("factory");
				if (factoryInterface.isInstance(factory)) {
					factoryList.add((I) factory);
				}
			} catch (Exception e) {
				Activator.logger.error("Unable to build MVC factory", e);
			}
		}
		return factoryList;
	}

	@SuppressWarnings("unchecked")
	public <I extends IFactoryClassSupport> List<I> getFactories(Class<I> factoryInterface, Class requestedClass) {
		List<I> factoryList = new ArrayList<I>();
		// Labeled so that a match jumps straight to the next factory.
		factors: for (IFactoryClassSupport factory : getFactoriesByFactoryInterface(IFactoryClassSupport.class)) {
			if (factoryInterface == null || factoryInterface.isInstance(factory)) {
				List<Class> supportedClassList = factory.getClassSupported();
				// A factory that lists no classes, or a request with no class, matches everything.
				if (supportedClassList.size() == 0 || requestedClass == null) {
					if (!factoryList.contains(factory)) {
						factoryList.add((I) factory);
					}
				} else {
					// We have specialized class
					if (BasicEObjectImpl.class.isAssignableFrom(requestedClass)) {
						for (Class itf : requestedClass.getInterfaces()) {
							if (EObject.class.isAssignableFrom(itf))
								requestedClass = itf;
						}
					}
					// Still an implementation class here means none of its direct interfaces
					// extends EObject; this is logged and the class is matched as is.
					if (BasicEObjectImpl.class.isAssignableFrom(requestedClass)) {
						Activator.logger.warn("Invalid class for factory support %s",
								new Object[] { requestedClass.getCanonicalName() });
					}
					for (Class supportedClass : supportedClassList) {
						// An exact class match always counts; a supertype match counts only for
						// factories not marked IFactoryClassSupportNotForExtendedClass.
						if (supportedClass.equals(requestedClass)) {
							if (!factoryList.contains(factory)) {
								factoryList.add((I) factory);
							}
							continue factors;
						} else if (supportedClass.isAssignableFrom(requestedClass)) {
							if (!(factory instanceof IFactoryClassSupportNotForExtendedClass)) {
								if (!factoryList.contains(factory)) {
									factoryList.add((I) factory);
								}
								continue factors;
							}
						}
					}
				}
			}
		}
		return factoryList;
	}

	public <C> C getController(EObject model, boolean createIfNotExisting) {
		return getController(model, createIfNotExisting, false);
	}

	/**
	 * Returns the cached controller, and tries to build one only when none is cached and
	 * createIfNotExisting is set.
	 */
	public <C> C getController(EObject model, boolean createIfNotExisting, boolean allowNoController) {
		if (model == null) {
			return null;
		}
		C controller = (C) mvcMap.get(model);
		if (controller == null && createIfNotExisting) {

			List<IControllerFactory> controllerFactoryList = getFactories(IControllerFactory.class, model.getClass());
			// Exactly one matching controller factory is needed. None or several log an error, the
			// none case being silenced by allowNoController, and the controller stays null.
			if (controllerFactoryList.size() == 0) {
				if (!allowNoController) {
					Activator.logger.error("NO controller factory for model "
							+ model.getClass().getCanonicalName(), new Object[0]);
				}
			} else if (controllerFactoryList.size() > 1) {
				Activator.logger.error("Too many controller factory for model "
						+ model.getClass().getCanonicalName(), new Object[0]);
			} else {
				try {
					Activator.logger.debug(0, "FactoryManager>> Create controller for " + model, new Object[0]);
					controller = (C) controllerFactoryList.get(0).createController(model);
					Assert.isTrue(!(controller instanceof AbstractContributorController));
				} catch (Exception e) {
					Activator.logger
							.error("Unable to build controller for model "
									+ model.getClass().getCanonicalName(), e);
				}
			}
			// Stored even when null; since null counts as not cached, a later call with
			// createIfNotExisting tries again.
			mvcMap.put(model, controller);

			// Add supported menu or tools
			if (model instanceof ContributedItem) {
				ContributedItem cem = (ContributedItem) model;

				// ContributedElement which need contributed items
				contributeToContributedItem(cem);

				for (ContributorItem com : cem.getContributor()) {
					getController(com, createIfNotExisting, allowNoController);
				}
			}
		}
		return controller;
	}

	public EObject getModel(IController controller) {
		return controller.getModel();
	}

	/**
	 * The returned list holds the children added by the factories. With children [a,b] before and
	 * [a,b,c] after, it returns [c].
	 */
	public <M extends EObject, I extends ISWTControlFactory<M>> List<Object> createSWTControl(UWL location, M model,
			UWLInceptionManager manager) {
		List<Object> result = new ArrayList<Object>();
		List<Object> existing = new ArrayList<Object>();
		// Copied before prepare, so children that existed before this call are left out of the
		// result.
		existing.addAll(Arrays.asList(manager.getChildren()));
		Class clazz = null;
		if (model != null) {
			clazz = model.getClass();
		}
		manager.prepare();
		// A null model gives a null class, which makes every class-supporting ISWTControlFactory
		// match.
		for (ISWTControlFactory<M> factory : getFactories(ISWTControlFactory.class, clazz)) {
			try {
				factory.createGraphicalControl(location, model, manager);
			} catch (Exception e) {
				// A failing factory is logged and reported to the manager, and the remaining
				// factories still run.
				Activator.logger.error(e);
				manager.addErrorMessage(e.toString(), e);
			}
		}
		// Runs once after all factories, even when some failed.
		manager.complete();

		result.addAll(Arrays.asList(manager.getChildren()));
		result.removeAll(existing);

		return result;
	}

	public <M extends EObject, I extends ISWTControlFactory<M>> List<Object> contributeToToolBarManager(UWL location,
			M model, IToolBarManager manager) {
		return contributeToContributionManager(location, model, manager);
	}

	public <M extends EObject, I extends ISWTControlFactory<M>> List<Object> contributeToMenuManager(UWL location,
			M model, IMenuManager manager) {
		return contributeToContributionManager(location, model, manager);
	}

	private <M extends EObject, I extends ISWTControlFactory<M>> List<Object> contributeToContributionManager(UWL location,
			M model, IContributionManager manager) {
		// Wraps the JFace manager so toolbar and menu contributions go through the same
		// createSWTControl path as composites.
		UWLInceptionContributionManager inception = new UWLInceptionContributionManager(manager);
		List<Object> res = new ArrayList<Object>();
		// Factories are chosen for the top-level contributed item that ContributionHelper returns,
		// not for the model itself.
		res.addAll(createSWTControl(location, ContributionHelper.getTopLevelContributedItem(model), inception));
		return res;
	}

	public void contributeToContributedItem(ContributedItem contributedItem) {
		System.out.println("FactoryManager>> Contributing to "
				+ ModelManager.getInstance().getLabelProvider().getText(contributedItem));

		// Existing contributors by ID. If two share an ID, only the later one is in the map, so
		// the earlier one is neither reused nor deleted below.
		Map<String, ContributorItem> map = new HashMap<String, ContributorItem>();
		for (ContributorItem com : contributedItem.getContributor()) {
			map.put(com.getContributionID(), com);
		}

		for (IContributionFactory factory : FactoryManager.getInstance().getFactories(IContributionFactory.class,
				contributedItem.getClass())) {
			// Each factory builds a fresh contributor; when one with the same ID already exists,
			// the fresh one is dropped and the existing one is used.
			ContributorItem contributor = factory.createContributor(contributedItem);
			if (contributor.getContributionID() == null) {
				// A missing ID defaults to the contributor's EClass name.
				contributor.setContributionID(contributor.eClass().getName());
			}
			if (map.containsKey(contributor.getContributionID())) {
				// Contributor re-used
				System.out.println("   - " + contributor.getContributionID() + " already existing");
				contributor = map.remove(contributor.getContributionID());
				
			} else {
				System.out.println("   - " + contributor.getContributionID() + " added");
				contributedItem.getContributor().add(contributor);
			}
			// Passing false only reads the cache; the controller then comes from the contribution
			// factory, not from an IControllerFactory.
			if (getController(contributor, false) == null) {
				try {
					Activator.logger.debug(0, "FactoryManager>> Create controller for " + contributor, new Object[0]);
					IController controller = factory.createContributorController(contributor);
					mvcMap.put(contributor, controller);
				} catch (Exception e) {
					Activator.logger.error("Unable to build controller for model "
							+ contributor.getClass().getCanonicalName(), e);
				}
			}
		}

		// All other ContributorItem are deleted
		for (ContributorItem com : map.values()) {
			System.out.println("   - " + com.getContributionID() + " deleted");
			EcoreUtil.delete(com);
		}
	}

}
