/*
 * Declares the shared "SDMU" object container, rooted at "cube/SDMUs" with subfolders allowed. Its
 * acceptItem filter admits plain Sdmu items and rejects Sdmu2. Both SDMU factories look this
 * container up by OBJECT_CONTAINER_ID to store newly created items.
 */
package org.d2002.mytrain.cube.sdmu.factory;

import java.util.Arrays;
import java.util.List;

import org.d2002.mytrain.core.manager.model.objectcontainer2.FolderedObjectContainerController;
import org.d2002.mytrain.core.manager.model.objectcontainer2.IObjectContainerController;
import org.d2002.mytrain.core.manager.model.objectcontainer2.IObjectContainerFactory;
import org.d2002.mytrain.core.model.MyTrain.ObjectFolder;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.Sdmu;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.Sdmu2;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wb.swt.ResourceManager;

public class SdmuXFactory implements IObjectContainerFactory {

	/**
	 * The key Sdmu1Factory and Sdmu2Factory pass to getObjectContainerByName.
	 */
	public static final String OBJECT_CONTAINER_ID = "SDMU";

	public List<IObjectContainerController> createObjectContainers() {
		final FolderedObjectContainerController oc = new FolderedObjectContainerController(
				"cube/SDMUs", OBJECT_CONTAINER_ID, "SDMU",
				ResourceManager.getPluginImageDescriptor(
						"org.d2002.mytrain.cube.sdmu",
						"icons/misc/SDMU32.PNG")) {
			// Returns true only for an Sdmu that is not an Sdmu2; an Sdmu2 is refused even when it
			// is also an Sdmu, and any other object gives false.
			public boolean acceptItem(final ObjectFolder folder,
					final EObject item) {
				// les sdmu 2 sont exclus
				if (item instanceof Sdmu && !(item instanceof Sdmu2))
					return true;
				return false;
			}
		};
		// Lets items sit in nested folders under the container's root folder.
		oc.setAcceptSubFolder(true);
		return Arrays.asList(oc);
	}
}
