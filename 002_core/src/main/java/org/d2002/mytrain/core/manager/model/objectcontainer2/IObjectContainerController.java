package org.d2002.mytrain.core.manager.model.objectcontainer2;

import org.d2002.mytrain.core.model.MyTrain.ObjectFolder;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.graphics.Image;

/**
 * Controller of an object container: a tree of ObjectFolders rooted at an
 * ObjectContainerDescriptor, registered by name in ObjectContainerManager2.
 */
public interface IObjectContainerController {

	/**
	 * Root folder of the container (its ObjectContainerDescriptor).
	 */
	ObjectFolder getModel();

	String getName();

	/**
	 * Storage path, relative to the database folder.
	 */
	String getPath();

	String getDisplayName();

	Image getImage();

	/**
	 * Whether the container is shown in the explorer tree.
	 */
	boolean isVisible();

	/**
	 * @param forced <code>true</code> saves even when nothing changed
	 */
	IStatus save(IProgressMonitor monitor, boolean forced);

	IStatus load();

	IStatus unload();

	/**
	 * Whether value may be stored in feature of the folder object.
	 */
	boolean isValidValue(ObjectFolder object, EObject value, EStructuralFeature feature);

	/**
	 * Number of files marked for deletion.
	 */
	int requireSweep();

	/**
	 * Deletes the files marked for deletion.
	 */
	IStatus sweep(IProgressMonitor monitor);
}
