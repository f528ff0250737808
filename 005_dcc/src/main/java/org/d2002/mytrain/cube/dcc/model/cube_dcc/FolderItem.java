package org.d2002.mytrain.cube.dcc.model.cube_dcc;

import org.d2002.mytrain.core.model.MyTrain.IdentifiableItem;

/**
 * A named item that a {@link Folder} may hold.
 */
public interface FolderItem extends IdentifiableItem
{
	String getName();

	void setName(String value);

	/**
	 * The folder holding this item: opposite of {@link Folder#getItems()}.
	 */
	Folder getParent();

	void setParent(Folder value);

} // FolderItem
