/*
 * Identifiable item with an author, an int version, a creation date, a deleted flag and a
 * controller of any type, each readable and settable.
 */
package org.d2002.mytrain.core.model.MyTrain;

import java.util.Date;

public interface ObjectContainerDescriptor extends IdentifiableItem {
	String getAuthor();

	void setAuthor(String value);

	int getVersion();

	void setVersion(int value);

	Date getCreation();

	void setCreation(Date value);

	boolean isDeleted();

	void setDeleted(boolean value);

	Object getController();

	void setController(Object value);
}
