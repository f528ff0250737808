package org.d2002.mytrain.core.manager.model.objectcontainer2;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.d2002.mytrain.core.Activator;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.model.MyTrain.FolderedObjectContainerDescriptor;
import org.d2002.mytrain.core.model.MyTrain.IdentifiableItem;
import org.d2002.mytrain.core.model.MyTrain.MyTrainFactory;
import org.d2002.mytrain.core.model.MyTrain.ObjectFolder;
import org.d2002.util.misc.MapList;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * Container kept in the XMI file <code>&lt;database&gt;/&lt;path&gt;/&lt;name&gt;.xmi</code>, in the
 * resource set of the editing domain. The root of the file is a FolderedObjectContainerDescriptor
 * whose items are the objects and the sub-folders. Subclasses choose the accepted items.
 */
public class FolderedObjectContainerController implements IObjectContainerController {

	/** Extension of the container files */
	public static final String FILE_EXTENSION = "xmi";

	private final String path;
	private final String name;
	private final String displayName;
	private final ImageDescriptor imageDescriptor;
	private Image image;
	private boolean acceptSubFolder = false;
	private boolean visible = true;

	// Racine du modèle
	private FolderedObjectContainerDescriptor model;
	// Ressource EMF
	private Resource resource;

	/**
	 * @param path folder of the container, relative to the database folder
	 * @param name name (key) of the container
	 * @param displayName name shown to the user
	 * @param image image of the container
	 */
	public FolderedObjectContainerController(String path, String name, String displayName, ImageDescriptor image) {
		this.path = path;
		this.name = name;
		this.displayName = displayName;
		this.imageDescriptor = image;
	}

	/**
	 * Whether the item may be stored in the folder. Accepts everything.
	 */
	public boolean acceptItem(ObjectFolder folder, EObject item) {
		return true;
	}

	public void setAcceptSubFolder(boolean acceptSubFolder) {
		this.acceptSubFolder = acceptSubFolder;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * Called at load for each item of the root that is neither a folder nor an accepted item (an
	 * item of an older file format). The item is put in the map under the path of its folder: the
	 * folder names joined with File.separator, "" for the root. The folders are then created and
	 * the items moved into them.
	 */
	protected void migrateItem(MapList<String, IdentifiableItem> map, IdentifiableItem item) {
		map.put2("", item);
	}

	/**
	 * The XMI file of the container.
	 */
	public File getFile() {
		return new File(new File(ModelManager.getInstance().getDatabasePath(), path), name + "." + FILE_EXTENSION);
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
		return path;
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public Image getImage() {
		if (image == null && imageDescriptor != null) {
			image = imageDescriptor.createImage();
		}
		return image;
	}

	@Override
	public boolean isVisible() {
		return visible;
	}

	@Override
	public IStatus load() {
		File file = getFile();
		ResourceSet resourceSet = ModelManager.getInstance().getEditingDomain().getResourceSet();
		// Objects keep an XMI id, which the references from the other files use.
		resource = new XMIResourceImpl(URI.createFileURI(file.getAbsolutePath())) {
			@Override
			protected boolean useUUIDs() {
				return true;
			}
		};
		resourceSet.getResources().add(resource);
		try {
			if (file.exists()) {
				resource.load(resourceSet.getLoadOptions());
			}
		} catch (Exception e) {
			// The file is left untouched: nothing is saved over it.
			resourceSet.getResources().remove(resource);
			resource = null;
			return Activator.logger.createERRORStatus("Chargement du containeur " + name + " impossible [" + file + "]", e);
		}

		boolean created = false;
		model = (FolderedObjectContainerDescriptor) ModelManager.getInstance().getResourceManager().getObjectContainerManager2()
				.getObjectContainerDescriptor(resource);
		if (model == null) {
			model = MyTrainFactory.eINSTANCE.createFolderedObjectContainerDescriptor();
			model.setAuthor("anonymous");
			model.setVersion(0);
			model.setCreation(new Date());
			model.setDeleted(false);
			resource.getContents().add(model);
			created = true;
		}
		model.setController(this);
		model.setName(getDisplayName());
		boolean migrated = migrate();

		resource.setTrackingModification(true);
		// A new or migrated container is written at the next save.
		resource.setModified(created || migrated);
		return Status.OK_STATUS;
	}

	/**
	 * Moves the items of the root that are neither folders nor accepted (see migrateItem).
	 */
	private boolean migrate() {
		MapList<String, IdentifiableItem> map = new MapList<String, IdentifiableItem>();
		for (IdentifiableItem item : new ArrayList<IdentifiableItem>(model.getItems())) {
			if (!(item instanceof ObjectFolder) && !acceptItem(model, item)) {
				migrateItem(map, item);
			}
		}
		boolean migrated = false;
		for (Map.Entry<String, List<IdentifiableItem>> entry : map.entrySet()) {
			ObjectFolder folder = acceptSubFolder ? getFolder(entry.getKey()) : model;
			for (IdentifiableItem item : entry.getValue()) {
				if (item.eContainer() != folder) {
					folder.getItems().add(item);
					migrated = true;
				}
			}
		}
		return migrated;
	}

	/**
	 * The folder of the path (names joined with File.separator), created if missing.
	 */
	private ObjectFolder getFolder(String folderPath) {
		ObjectFolder folder = model;
		for (String folderName : folderPath.split(Pattern.quote(File.separator))) {
			if (folderName.length() == 0) {
				continue;
			}
			ObjectFolder child = null;
			for (IdentifiableItem item : folder.getItems()) {
				if (item instanceof ObjectFolder && folderName.equals(((ObjectFolder) item).getName())) {
					child = (ObjectFolder) item;
					break;
				}
			}
			if (child == null) {
				child = MyTrainFactory.eINSTANCE.createObjectFolder();
				child.setName(folderName);
				folder.getItems().add(child);
			}
			folder = child;
		}
		return folder;
	}

	@Override
	public IStatus save(IProgressMonitor monitor, boolean forced) {
		if (resource == null || (!forced && !resource.isModified())) {
			return Status.OK_STATUS;
		}
		try {
			resource.save(null);
			return Activator.logger.createOKStatus("Containeur %s sauvegardé", name);
		} catch (Exception e) {
			return Activator.logger.createERRORStatus("Sauvegarde du containeur " + name + " impossible [" + getFile() + "]", e);
		}
	}

	@Override
	public IStatus unload() {
		if (resource != null) {
			resource.unload();
			ModelManager.getInstance().getEditingDomain().getResourceSet().getResources().remove(resource);
			resource = null;
		}
		model = null;
		return Status.OK_STATUS;
	}

	@Override
	public boolean isValidValue(ObjectFolder object, EObject value, EStructuralFeature feature) {
		if (value instanceof ObjectFolder) {
			return acceptSubFolder;
		}
		return acceptItem(object, value);
	}

	/**
	 * 1 when the container is marked deleted, else 0.
	 */
	@Override
	public int requireSweep() {
		return (model != null && model.isDeleted()) ? 1 : 0;
	}

	/**
	 * Deletes the file of a container marked deleted.
	 */
	@Override
	public IStatus sweep(IProgressMonitor monitor) {
		if (requireSweep() == 0) {
			return Status.OK_STATUS;
		}
		File file = getFile();
		unload();
		if (file.exists() && !file.delete()) {
			return Activator.logger.createERRORStatus("Suppression du fichier %s impossible", file);
		}
		return Activator.logger.createINFOStatus("Containeur %s supprimé", name);
	}
}
