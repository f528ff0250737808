package org.d2002.mytrain.core.manager.model.objectcontainer2;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.d2002.mytrain.core.Activator;
import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.manager.model.ResourceManager;
import org.d2002.mytrain.core.model.MyTrain.IdentifiableItem;
import org.d2002.mytrain.core.model.MyTrain.MyTrainFactory;
import org.d2002.mytrain.core.model.MyTrain.ObjectContainerDescriptor;
import org.d2002.mytrain.core.model.MyTrain.ObjectFolder;
import org.d2002.mytrain.core.model.MyTrain.ObjectReferenceList;
import org.d2002.swt.job.JobAnyWhere;
import org.d2002.swt.util.ComposedStatus;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Registry of every object container, keyed by container name. initialize() must run first: until
 * then, and again after uninitialize(), the map is null and every other method that reads it
 * throws NullPointerException.
 */
public class ObjectContainerManager2 {

	// ---------------------------------------------------------------------------------
	//	Object Container manager
	// ---------------------------------------------------------------------------------

	/** Constante identifiant le container temporaire des objets */
	public static final String TRANSCIENT_OBJECT_CONTAINER_ID = "_Temporaire";
	/** Constante identifiant le container système des objets */
	public static final String SYSTEM_OBJECT_CONTAINER_ID = "_System";

	// Binding de tous les conteneurs
	private Map<String, IObjectContainerController> objectContainerMapByName = null;

	/**
	 * Initialisation du manager, chargement ressources,
	 * etc....
	 *
	 * @param resourceManager référence du manager de ressources.
	 * @return statut du chargement des différents conteneurs
	 */
	public IStatus initialize(ResourceManager resourceManager) {

		long startTS = System.currentTimeMillis();
		ComposedStatus res = new ComposedStatus("Chargement des containeurs");

		// A new map is built on each call, so a second initialize() drops the containers
		// registered before it without unloading them.
		objectContainerMapByName = new HashMap<String, IObjectContainerController>();

		Activator.logger.debug(0, ">>>>>>>>>>> LOADING OBJECT CONTAINERS (2) <<<<<<<<<<");

		// Chargement Container temporaire
		IObjectContainerController transcientOC =
				new TranscientObjectContainerController(ObjectContainerManager2.TRANSCIENT_OBJECT_CONTAINER_ID);
		objectContainerMapByName.put(transcientOC.getName(), transcientOC);

		//Chargement Container System utilisateur
		IObjectContainerController systemOC = new FolderedObjectContainerController("cube/_System", "_System","SYSTEM",
				org.d2002.mytrain.core.rwt.ResourceManager.getPluginImageDescriptor("org.d2002.mytrain.core", "/icons/FOLDERSYS48.png")){
			@Override
			public boolean acceptItem(ObjectFolder folder, EObject item) {
				// The system container accepts any item in any folder.
				return true;
			}
		};
		((FolderedObjectContainerController)systemOC).setAcceptSubFolder(false);
		((FolderedObjectContainerController)systemOC).setVisible(true);
		// The status of this load is added to the result, so a failure here is reported.
		res.add(systemOC.load());
		objectContainerMapByName.put(systemOC.getName(), systemOC);

		// Chargement des autres conteneurs
		for (IObjectContainerFactory factory: FactoryManager.getInstance().getFactoriesByFactoryInterface(IObjectContainerFactory.class)) {
			for (IObjectContainerController objectContainer : factory.createObjectContainers()) {
				// Entries are keyed by name, so a factory container whose name is already present
				// replaces the earlier one, even "_System" or "_Temporaire". The replaced
				// container is then no longer saved, swept or unloaded.
				objectContainerMapByName.put(objectContainer.getName(), objectContainer);
				// The container is registered before loading, so it stays in the map even if
				// load() fails.
				res.add(objectContainer.load());
			}
		}

		// The count includes the transient and system containers.
		res.add(Activator.logger.createINFOStatus("%d containeurs chargés en %d ms", objectContainerMapByName.size(), System.currentTimeMillis() - startTS));
		return res;

	}

	/**
	 * Déchargement du manager et de tous les conteneurs.
	 *
	 * @throws Exception
	 * @return statut de déchargement des différents conteneurs
	 */
	public IStatus uninitialize() throws Exception {

		long startTS = System.currentTimeMillis();
		ComposedStatus res = new ComposedStatus("Déchargement des containeurs");

		for (IObjectContainerController oc : getObjectContainers()) {
			res.add(oc.unload());
		}

		// The size is read before clear(); the other order would always log 0.
		res.add(Activator.logger.createINFOStatus("%d containeurs déchargés en %d ms", objectContainerMapByName.size(), System.currentTimeMillis() - startTS));
		objectContainerMapByName.clear();
		// From here on, every method that reads the map throws NullPointerException until
		// initialize() runs again.
		objectContainerMapByName = null;

		return res;
	}

	/**
	 * Sauvegarde de tous les conteneurs
	 *
	 * @param monitor moniteur de progression
	 * @param forced <code>true</code> indique une sauvegarde indépendante des dates de modifications
	 * @return stauts de la sauvegarde de tous les conteneurs
	 */
	public IStatus save(IProgressMonitor monitor, boolean forced) {
		long startTS = System.currentTimeMillis();
		ComposedStatus res = new ComposedStatus("Sauvegarde des containeurs");

		// There is one unit of work per container, reported before each save, so the monitor
		// reaches 100% while the last save is still running.
		monitor.beginTask("Sauvegarde Object Containers", objectContainerMapByName.values().size());

		for (IObjectContainerController oc : objectContainerMapByName.values()) {
			monitor.worked(1);
			if (monitor.isCanceled())
				return Status.CANCEL_STATUS;
			res.add(oc.save(monitor, forced));
		}

		res.add(Activator.logger.createINFOStatus("%d containeurs sauvergadés en %d ms",objectContainerMapByName.size(), System.currentTimeMillis() - startTS));
		return res;

	}

	/**
	 * Nettoyage des corbeilles de tous les conteneurs.
	 *
	 * @param monitor moniteur de progression
	 * @param silent <code>true</code> indique un mode sans interaction utilisateur. Les confirmations
	 *     sont donc désactivées.
	 * @return statut du nettoyage.
	 * @throws Exception
	 */
	public IStatus sweepTrashBox(IProgressMonitor monitor, boolean silent) throws Exception {

		long startTS = System.currentTimeMillis();
		ComposedStatus res = new ComposedStatus("Déchargement des containeurs");

		Assert.isNotNull(monitor);

		int count = 0;
		for (IObjectContainerController oc : getObjectContainers()) {
			// This total is shown to the user as the number of files to delete. The transient
			// container always adds 0.
			count = count + oc.requireSweep();
		}

		// With nothing to sweep, no dialog opens and no container's sweep() is called.
		if (count == 0) {
			res.add(Activator.logger.createINFOStatus("Aucun container avec une corbeille pleine"));
			return res;
		}

		boolean sweep = true;
		// In silent mode the sweep runs without confirmation.
		if (!silent)
			sweep =
					JobAnyWhere.openConfirm(monitor, "MyTrain", "Voulez vous supprimer les %d fichiers marqués", count);

		if (sweep) {
			// Every container is swept, including those that reported 0.
			for (IObjectContainerController oc : getObjectContainers()) {
				res.add(oc.sweep(monitor));
			}
			if (!silent)
				JobAnyWhere.openInformation(monitor, "MyTrain", "Fichier effacés");
		}

		// This is logged even when the user declined the sweep.
		res.add(Activator.logger.createINFOStatus("%d containeurs netoyés en %d ms", objectContainerMapByName.size(), System.currentTimeMillis() - startTS));

		return res;
	}

	/**
	 * Retourne le gestionnaire de ressources utilisé
	 *
	 * @return le gestionnaire de ressources
	 */
	public ResourceManager getResourceManager() {
		return ModelManager.getInstance().getResourceManager();
	}

	/**
	 * Retourne le conteneur d'objet à partir de son nom.
	 *
	 * @param name le nom du conteneur recherché
	 * @return le conteneur avec son nom correspondant et <code>null</code> s'il n'est pas trouvé
	 */
	public IObjectContainerController getObjectContainerByName(String name) {
		return objectContainerMapByName.get(name);
	}

	/**
	 * Retourne la liste des noms de containers présents.
	 *
	 * @return le liste des noms des conteneurs.
	 */
	public Set<String> getObjectContainerNames() {
		// This is the map's live key view: later registrations show up in it, and removing a name
		// unregisters that container.
		return objectContainerMapByName.keySet();
	}

	/**
	 * Retourne le liste des conteneurs d'objets.
	 *
	 * @return le liste des conteneurs.
	 */
	public IObjectContainerController[] getObjectContainers() {
		try {
			// The result is a fresh array, so callers may iterate it while the map changes.
			// HashMap gives no defined order.
			return objectContainerMapByName.values().toArray(new IObjectContainerController[0]);
		} catch (Exception e) {
			// The exception is rethrown as an Error, so callers catching Exception do not
			// intercept it.
			throw new Error(e);
		}
	}

	/**
	 * Retourne le conteneur utilisée pour le stockage des objet du cube (non métier).
	 *
	 * @return le conteneur.
	 */
	public IObjectContainerController getSystemObjectContainer() {
		try {
			return objectContainerMapByName.get(SYSTEM_OBJECT_CONTAINER_ID);
		} catch (Exception e) {
			throw new Error(e);
		}
	}

	/**
	 * Retourne le conteneur temporaire non persistant.
	 *
	 * @return le conteneur
	 */
	public IObjectContainerController getTranscientObjectContainer() {
		try {
			return objectContainerMapByName.get(TRANSCIENT_OBJECT_CONTAINER_ID);
		} catch (Exception e) {
			throw new Error(e);
		}
	}

	/**
	 * Retourne la liste de tous les conteneurs pour l'arbre de navigation.
	 *
	 * @return la liste des conteneurs d'objets
	 */
	public ObjectReferenceList getModel() {
		// A new list is built on each call. Containers are listed in map order.
		ObjectReferenceList ocList = MyTrainFactory.eINSTANCE.createObjectReferenceList();
		for (IObjectContainerController oc : getObjectContainers()) {
			// Ajout du conteneur que s'il est visible et a un model associé
			if (oc.isVisible() && oc.getModel() != null)
				ocList.getObjects().add(oc.getModel());
		}

		return ocList;
	}

	/**
	 * Retourn le descripteur de conteneurs correspondant à la ressource passée en paramètre
	 *
	 * @param resource la ressource à partir laquelle on recherche le descripteur
	 * @return le descripteur de conteneurs
	 */
	public ObjectContainerDescriptor getObjectContainerDescriptor(Resource resource) {

		if (resource == null)
			return null;

		// More than one root throws AssertionFailedException.
		Assert.isTrue(resource.getContents().size() <= 1, "Only one container per resource [uri=" + resource.getURI() + "]");

		ObjectContainerDescriptor descriptor = null;

		// An empty resource gives null rather than an assertion failure.
		if (resource.getContents().size() == 0)
			return null;

		Assert.isTrue(resource.getContents().get(0) instanceof ObjectContainerDescriptor, "Resource root element shall be a ObjectContainerDescriptor [uri=" +
				resource.getURI() +
				"]");
		descriptor = (ObjectContainerDescriptor)resource.getContents().get(0);
		return descriptor;
	}

	/**
	 * Retourn le descripteur de conteneurs correspondant à l'élément eObject  passé en paramètre
	 *
	 * @param eObject l'objet à partir duquel on recherche le descripteur
	 * @return le descripteur de conteneurs
	 */
	public ObjectContainerDescriptor getObjectContainerDescriptor(EObject eObject) {
		// A null eObject throws NullPointerException. An object outside any resource gives null.
		return getObjectContainerDescriptor(eObject.eResource());
	}

	/**
	 * Retourn le descripteur de conteneurs correspondant à l'objet eObject passé en paramètre
	 *
	 * @param object l'objet à partir duquel on recherche le descripteur
	 * @return le descripteur de conteneurs
	 */
	public ObjectContainerDescriptor getObjectContainerDescriptor(Object object) {
		// null and non-EMF objects give null.
		if (object instanceof EObject) {
			EObject eObject = (EObject)object;
			return getObjectContainerDescriptor(eObject.eResource());
		}
		return null;
	}

	/**
	 * Parcours en profondeur de tous les conteneurs d'objets
	 *
	 * @param visitor
	 */
	public void visit(IObjectContainerVisitor visitor) {
		// A null name means every container.
		visit(null, visitor);
	}

	/**
	 * Parcours en profondeur de tous les conteneurs d'objets
	 *
	 * @param visitor
	 */
	public void visit(String containerName, IObjectContainerVisitor visitor) {
		for (IObjectContainerController container : objectContainerMapByName.values()) {
			// Names are compared exactly.
			if ((containerName == null || container.getName().equals(containerName)) && container.getModel() != null)
				visit(container, visitor, container.getModel());
		}
	}

	/**
	 * Depth-first walk. Folders are descended into but never passed to the visitor; only
	 * non-folder items reach it.
	 */
	private void visit(IObjectContainerController container, IObjectContainerVisitor visitor, ObjectFolder folder) {
		for (IdentifiableItem item : folder.getItems()) {
			if (item instanceof ObjectFolder)
				visit(container, visitor, (ObjectFolder)item);
			else
				visitor.visit(container, item);
		}
	}

}
