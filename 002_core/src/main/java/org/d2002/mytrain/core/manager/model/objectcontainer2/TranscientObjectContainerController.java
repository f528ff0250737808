/*
 * Provides an in-memory object container: the constructor builds one root folder descriptor and
 * puts it as the only root of a new EMF resource with a "transcient" URI. Every other method
 * returns a fixed value. Load, save, unload and sweep do nothing and report OK, and nothing is
 * ever reported as needing a sweep. The manager registers it under the temporary container id
 * without calling load.
 */
package org.d2002.mytrain.core.manager.model.objectcontainer2;

import java.util.Date;

import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.model.MyTrain.FolderedObjectContainerDescriptor;
import org.d2002.mytrain.core.model.MyTrain.MyTrainFactory;
import org.d2002.mytrain.core.model.MyTrain.ObjectFolder;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wb.swt.ResourceManager;

public class TranscientObjectContainerController implements IObjectContainerController {

	// ---------------------------------------------------------------------------------
	//	Constantes
	// ---------------------------------------------------------------------------------

	/** Définit le schéma de l'URI */
	public final static String SCHEME_TRANSCIENT = "transcient";

	// ---------------------------------------------------------------------------------
	//	Attributes
	// ---------------------------------------------------------------------------------

	// Racine du modèle
	private FolderedObjectContainerDescriptor model;
	// Nom du conteneur
	private String name;
	// Ressource EMF
	private Resource resource;
	/**
	 * Generic URI made from the transcient scheme with the container name as its opaque part; it
	 * names the resource inside the shared resource set.
	 */
	private URI uri;


	public TranscientObjectContainerController(String name) {
		this.name = name;


		/// URI de la ressource EMF
		uri = URI.createGenericURI(TranscientObjectContainerController.SCHEME_TRANSCIENT, name,"");

		/// modèle racine container racine pour les packages
		model = MyTrainFactory.eINSTANCE.createFolderedObjectContainerDescriptor();
		model.setAuthor("anonymous");
		model.setVersion(0);
		model.setCreation(new Date());
		model.setDeleted(false);

		// The descriptor holds a reference back to this controller.
		model.setController(this);
		// The model's name is the fixed display name, not the name given to the constructor.
		model.setName(getDisplayName());

		/// Création ressource EMF et ajout dans le modèle
		resource = ModelManager.getInstance().getEditingDomain().getResourceSet().createResource(uri);
		resource.getContents().add(model);

	}

	@Override
	public ObjectFolder getModel() {
		return model;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getPath() {
		// No file backs this container, so its path is just its name.
		return getName();
	}

	@Override
	public String getDisplayName() {
		return "Temporaire";
	}

	@Override
	public Image getImage() {
		return ResourceManager.getPluginImage("org.d2002.mytrain.core", "/icons/FOLDERTMP48.png");
	}

	@Override
	public boolean isVisible() {
		return true;
	}

	@Override
	public IStatus save(IProgressMonitor monitor, boolean forced) {
		// Nothing is written and the monitor is not consulted, even when forced is true.
		return Status.OK_STATUS;
	}

	@Override
	public IStatus load() {
		return Status.OK_STATUS;
	}

	@Override
	public IStatus unload() {
		return Status.OK_STATUS;
	}

	@Override
	public boolean isValidValue(ObjectFolder object, EObject value, EStructuralFeature feature) {
		// Every value is refused, whatever the folder or feature.
		return false;
	}

	@Override
	public int requireSweep() {
		// Zero means this container adds nothing to the count of marked items in the manager's
		// trash sweep.
		return 0;
	}

	@Override
	public IStatus sweep(IProgressMonitor monitor) {
		return Status.OK_STATUS;
	}


}
