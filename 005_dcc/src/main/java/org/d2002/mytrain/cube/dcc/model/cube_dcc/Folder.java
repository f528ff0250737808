package org.d2002.mytrain.cube.dcc.model.cube_dcc;

import org.d2002.mytrain.core.model.MyTrain.ExternalResourceDescriptor;
import org.eclipse.emf.common.util.EList;

/**
 * A folder of decoders and sub-folders.
 */
public interface Folder extends FolderItem
{
	/**
	 * Contained items: opposite of {@link FolderItem#getParent()}.
	 */
	EList<FolderItem> getItems();

	String getDescription();

	void setDescription(String value);

	ExternalResourceDescriptor getImage();

	void setImage(ExternalResourceDescriptor value);

} // Folder
