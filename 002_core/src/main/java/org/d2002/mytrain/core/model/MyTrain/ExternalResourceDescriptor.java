/*
 * Identifiable model item that describes an outside resource by category, name, path, integer
 * width and height, and a date, each with a getter and a setter.
 */
package org.d2002.mytrain.core.model.MyTrain;

import java.util.Date;

public interface ExternalResourceDescriptor extends IdentifiableItem {
	String getCategory();

	void setCategory(String value);

	String getName();

	void setName(String value);

	String getPath();

	void setPath(String value);

	int getWidth();

	void setWidth(int value);

	int getHeight();

	void setHeight(int value);

	Date getDate();

	void setDate(Date value);
}
