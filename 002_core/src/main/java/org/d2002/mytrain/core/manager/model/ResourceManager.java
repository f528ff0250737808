package org.d2002.mytrain.core.manager.model;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.d2002.mytrain.core.Activator;
import org.d2002.mytrain.core.manager.model.externalresourcecontainer.ExternalResourceManager;
import org.d2002.mytrain.core.manager.model.objectcontainer2.ObjectContainerManager2;
import org.d2002.mytrain.core.manager.model.preference.PreferenceManager;
import org.d2002.swt.job.JobAnyWhere;
import org.d2002.swt.util.ComposedStatus;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Owns the stored data of the program, all under the database folder: the preference stores
 * (preferences/), the external resources (externalresources/) and the object containers.
 */
public class ResourceManager {

	/** Folder of the preference files, in the database folder */
	public static final String PREFERENCES_FOLDER = "preferences"; //$NON-NLS-1$
	/** Folder of the external resources, in the database folder */
	public static final String EXTERNALRESOURCES_FOLDER = "externalresources"; //$NON-NLS-1$

	private PreferenceManager preferenceManager;
	private ExternalResourceManager externalResourceManager;
	private ObjectContainerManager2 objectContainerManager2;

	/**
	 * Loads the preferences, the external resources, then the object containers (whose objects
	 * may refer to external resources).
	 */
	public IStatus initialize() {
		ComposedStatus res = new ComposedStatus("Chargement des ressources");
		File databasePath = ModelManager.getInstance().getDatabasePath();
		preferenceManager = new PreferenceManager(new File(databasePath, PREFERENCES_FOLDER));
		externalResourceManager = new ExternalResourceManager(new File(databasePath, EXTERNALRESOURCES_FOLDER));
		res.add(externalResourceManager.load());
		objectContainerManager2 = new ObjectContainerManager2();
		res.add(objectContainerManager2.initialize(this));
		Activator.logger.log(res);
		return res;
	}

	/**
	 * Saves the object containers, the external resources and the preferences.
	 * @param forced <code>true</code> saves the containers even when unchanged
	 * @param silent <code>true</code> only logs the result, else it is also shown to the user
	 */
	public IStatus save(IProgressMonitor monitor, boolean forced, boolean silent) {
		ComposedStatus res = new ComposedStatus("Sauvegarde des ressources");
		res.add(objectContainerManager2.save(monitor, forced));
		res.add(externalResourceManager.save());
		res.add(preferenceManager.save());
		Activator.logger.log(res);
		if (!silent) {
			JobAnyWhere.openActionStatus(monitor, "Sauvegarde", res, false);
		}
		return res;
	}

	public PreferenceManager getPreferenceManager() {
		return preferenceManager;
	}

	public ObjectContainerManager2 getObjectContainerManager2() {
		return objectContainerManager2;
	}

	public ExternalResourceManager getExternalResourceManager() {
		return externalResourceManager;
	}

	/**
	 * Every object of the loaded resources that is an instance of the class, subclasses included.
	 */
	public List<EObject> getObjectByClass(EClass eClass) {
		List<EObject> result = new ArrayList<EObject>();
		for (Resource resource : new ArrayList<Resource>(ModelManager.getInstance().getEditingDomain().getResourceSet().getResources())) {
			for (Iterator<EObject> iterator = resource.getAllContents(); iterator.hasNext();) {
				EObject eObject = iterator.next();
				if (eClass.isInstance(eObject)) {
					result.add(eObject);
				}
			}
		}
		return result;
	}
}
